package com.belredex.allysian.presentation.auth.newsignup;

/**
 * The onboarding toolbar, tinted with the white-label branding colour.
 */
public interface ToolbarActivityView {

    void setBrandingColor(String brandingColorMain);
}
