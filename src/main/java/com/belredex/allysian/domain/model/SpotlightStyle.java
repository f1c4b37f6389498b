package com.belredex.allysian.domain.model;

/**
 * White-label look of the spotlight screen.
 */
public class SpotlightStyle {
    private String mainColor;

    public SpotlightStyle(String mainColor) {
        this.mainColor = mainColor;
    }

    public String getMainColor() {
        return mainColor;
    }
}
