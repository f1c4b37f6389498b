package com.belredex.allysian.presentation.auth.signup;

/**
 * Collects the white-label values of a SignUpScreen.
 */
public class SignUpScreenBuilder {
    private String closeButtonColor;
    private String loginButtonColor;
    private String nameSpecificLogo;
    private String pathSpecificLogo;
    private String nameBackground;
    private String pathBackground;

    public SignUpScreenBuilder setCloseButtonColor(String closeButtonColor) {
        this.closeButtonColor = closeButtonColor;
        return this;
    }

    public SignUpScreenBuilder setLoginButtonColor(String loginButtonColor) {
        this.loginButtonColor = loginButtonColor;
        return this;
    }

    public SignUpScreenBuilder setNameSpecificLogo(String nameSpecificLogo) {
        this.nameSpecificLogo = nameSpecificLogo;
        return this;
    }

    public SignUpScreenBuilder setPathSpecificLogo(String pathSpecificLogo) {
        this.pathSpecificLogo = pathSpecificLogo;
        return this;
    }

    public SignUpScreenBuilder setNameBackground(String nameBackground) {
        this.nameBackground = nameBackground;
        return this;
    }

    public SignUpScreenBuilder setPathBackground(String pathBackground) {
        this.pathBackground = pathBackground;
        return this;
    }

    public SignUpScreen createSignUpScreen() {
        return new SignUpScreen(closeButtonColor, loginButtonColor, nameSpecificLogo, pathSpecificLogo,
            nameBackground, pathBackground);
    }
}
