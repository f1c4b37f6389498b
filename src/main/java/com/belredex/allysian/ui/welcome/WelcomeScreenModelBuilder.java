package com.belredex.allysian.ui.welcome;

/**
 * Collects the white-label values of a WelcomeScreenModel.
 */
public class WelcomeScreenModelBuilder {
    private String backgroundButtom;
    private String pathBackgroundImage;
    private String nameBackgroundImage;
    private String pathBackground2Image;
    private String nameBackground2Image;
    private String pathLogoImage;
    private String nameLogoImage;
    private String welcomeMessagePosition;
    private String css;
    private String html;
    private String colorMessage;

    public WelcomeScreenModelBuilder setBackgroundButtom(String backgroundButtom) {
        this.backgroundButtom = backgroundButtom;
        return this;
    }

    public WelcomeScreenModelBuilder setPathBackground1Image(String pathBackgroundImage) {
        this.pathBackgroundImage = pathBackgroundImage;
        return this;
    }

    public WelcomeScreenModelBuilder setNameBackground1Image(String nameBackgroundImage) {
        this.nameBackgroundImage = nameBackgroundImage;
        return this;
    }

    public WelcomeScreenModelBuilder setPathBackground2Image(String pathBackground2Image) {
        this.pathBackground2Image = pathBackground2Image;
        return this;
    }

    public WelcomeScreenModelBuilder setNameBackground2Image(String nameBackground2Image) {
        this.nameBackground2Image = nameBackground2Image;
        return this;
    }

    public WelcomeScreenModelBuilder setPathLogoImage(String pathLogoImage) {
        this.pathLogoImage = pathLogoImage;
        return this;
    }

    public WelcomeScreenModelBuilder setNameLogoImage(String nameLogoImage) {
        this.nameLogoImage = nameLogoImage;
        return this;
    }

    public WelcomeScreenModelBuilder setWelcomeMessagePosition(String welcomeMessagePosition) {
        this.welcomeMessagePosition = welcomeMessagePosition;
        return this;
    }

    public WelcomeScreenModelBuilder setCss(String css) {
        this.css = css;
        return this;
    }

    public WelcomeScreenModelBuilder setHtml(String html) {
        this.html = html;
        return this;
    }

    public WelcomeScreenModelBuilder setColorMessage(String colorMessage) {
        this.colorMessage = colorMessage;
        return this;
    }

    public WelcomeScreenModel createWelcomeScreenModel() {
        return new WelcomeScreenModel(backgroundButtom, pathBackgroundImage, nameBackgroundImage, pathBackground2Image,
            nameBackground2Image, pathLogoImage, nameLogoImage, welcomeMessagePosition, css,
            html, colorMessage);
    }
}
