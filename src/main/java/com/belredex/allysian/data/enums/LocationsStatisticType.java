package com.belredex.allysian.data.enums;

/**
 * What part of a location a statistic is about; sent as its lower-case value.
 */
public enum LocationsStatisticType {

    ENTITY("entity"),
    ADDRESS("address"),
    PHONE("phone"),
    URL("url");

    private String value;

    LocationsStatisticType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
