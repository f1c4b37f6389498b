// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.uiwidgets;

/** Colours for the chat screens (the stand-in screen keeps the platform look). */
public class AlCustomizationSettings {
    private static final AlCustomizationSettings INSTANCE = new AlCustomizationSettings();
    private String sentMessageBackgroundColor;
    private String sendButtonBackgroundColor;
    private String sentMessageBorderColor;
    private String attachmentIconsBackgroundColor;
    private String themeColorPrimary;
    private String themeColorPrimaryDark;

    public static AlCustomizationSettings getInstance() {
        return INSTANCE;
    }

    public void setSentMessageBackgroundColor(String color) {
        sentMessageBackgroundColor = color;
    }

    public void setSendButtonBackgroundColor(String color) {
        sendButtonBackgroundColor = color;
    }

    public void setSentMessageBorderColor(String color) {
        sentMessageBorderColor = color;
    }

    public void setAttachmentIconsBackgroundColor(String color) {
        attachmentIconsBackgroundColor = color;
    }

    public void setThemeColorPrimary(String color) {
        themeColorPrimary = color;
    }

    public void setThemeColorPrimaryDark(String color) {
        themeColorPrimaryDark = color;
    }
}
