package com.belredex.allysian.data.enums;

/**
 * What the user did with a location; sent as its lower-case value.
 */
public enum LocationsStatisticAction {

    OPEN("open"),
    CLICK("click");

    private String value;

    LocationsStatisticAction(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
