package com.belredex.allysian.presentation.auth.login;

/**
 * White-label look of the login screen.
 */
public class LoginScreenModel {
    private final String pathBackgroundImage;
    private final String nameBackgroundImage;
    private final String pathLogoImage;
    private final String nameLogoImage;
    private final String colorCloseButton;
    private final String colorLoginButton;

    LoginScreenModel(String pathBackgroundImage, String nameBackgroundImage, String pathLogoImage,
            String nameLogoImage, String colorCloseButton, String colorLoginButton) {
        this.pathBackgroundImage = pathBackgroundImage;
        this.nameBackgroundImage = nameBackgroundImage;
        this.pathLogoImage = pathLogoImage;
        this.nameLogoImage = nameLogoImage;
        this.colorCloseButton = colorCloseButton;
        this.colorLoginButton = colorLoginButton;
    }

    public String getPathBackgroundImage() {
        return pathBackgroundImage;
    }

    public String getNameBackgroundImage() {
        return nameBackgroundImage;
    }

    public String getPathLogoImage() {
        return pathLogoImage;
    }

    public String getNameLogoImage() {
        return nameLogoImage;
    }

    public String getColorCloseButton() {
        return colorCloseButton;
    }

    public String getColorLoginButton() {
        return colorLoginButton;
    }
}
