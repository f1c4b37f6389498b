package com.belredex.allysian.ui.welcome;

/**
 * White-label look of the welcome carousel.
 */
public class WelcomeScreenModel {
    private final String backgroundButtom;
    private final String pathBackgroundImage;
    private final String nameBackgroundImage;
    private final String pathBackground2Image;
    private final String nameBackground2Image;
    private final String pathLogoImage;
    private final String nameLogoImage;
    private final String welcomeMessagePosition;
    private final String css;
    private final String html;
    private final String colorMessage;

    WelcomeScreenModel(String backgroundButtom, String pathBackgroundImage, String nameBackgroundImage,
            String pathBackground2Image, String nameBackground2Image, String pathLogoImage,
            String nameLogoImage, String welcomeMessagePosition, String css, String html,
            String colorMessage) {
        this.backgroundButtom = backgroundButtom;
        this.pathBackgroundImage = pathBackgroundImage;
        this.nameBackgroundImage = nameBackgroundImage;
        this.pathBackground2Image = pathBackground2Image;
        this.nameBackground2Image = nameBackground2Image;
        this.pathLogoImage = pathLogoImage;
        this.nameLogoImage = nameLogoImage;
        this.welcomeMessagePosition = welcomeMessagePosition;
        this.css = css;
        this.html = html;
        this.colorMessage = colorMessage;
    }

    public String getBackgroundButtom() {
        return backgroundButtom;
    }

    public String getPathBackgroundImage() {
        return pathBackgroundImage;
    }

    public String getNameBackgroundImage() {
        return nameBackgroundImage;
    }

    public String getPathBackground2Image() {
        return pathBackground2Image;
    }

    public String getNameBackground2Image() {
        return nameBackground2Image;
    }

    public String getPathLogoImage() {
        return pathLogoImage;
    }

    public String getNameLogoImage() {
        return nameLogoImage;
    }

    public String getWelcomeMessagePosition() {
        return welcomeMessagePosition;
    }

    public String getCss() {
        return css;
    }

    public String getHtml() {
        return html;
    }

    public String getColorMessage() {
        return colorMessage;
    }
}
