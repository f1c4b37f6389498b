package com.belredex.allysian.presentation.auth.signup;

/**
 * White-label look of the sign-up screen.
 */
public class SignUpScreen {
    private final String closeButtonColor;
    private final String loginButtonColor;
    private final String nameSpecificLogo;
    private final String pathSpecificLogo;
    private final String nameBackground;
    private final String pathBackground;

    SignUpScreen(String closeButtonColor, String loginButtonColor, String nameSpecificLogo,
            String pathSpecificLogo, String nameBackground, String pathBackground) {
        this.closeButtonColor = closeButtonColor;
        this.loginButtonColor = loginButtonColor;
        this.nameSpecificLogo = nameSpecificLogo;
        this.pathSpecificLogo = pathSpecificLogo;
        this.nameBackground = nameBackground;
        this.pathBackground = pathBackground;
    }

    public String getCloseButtonColor() {
        return closeButtonColor;
    }

    public String getLoginButtonColor() {
        return loginButtonColor;
    }

    public String getNameSpecificLogo() {
        return nameSpecificLogo;
    }

    public String getPathSpecificLogo() {
        return pathSpecificLogo;
    }

    public String getNameBackground() {
        return nameBackground;
    }

    public String getPathBackground() {
        return pathBackground;
    }
}
