package com.belredex.allysian.ui.white_label;

/**
 * What sharing the app sends: the app icon URL and the white-label share message.
 */
public class AppInfoToShare {
    private final String appIconUrl;
    private final String description;

    public AppInfoToShare(String appIconUrl, String description) {
        this.appIconUrl = appIconUrl;
        this.description = description;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getDescription() {
        return description;
    }
}
