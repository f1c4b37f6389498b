package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * Content of the home widget card: a title and the coins with their price and daily change.
 */
public class WidgetResponse {
    public String title;
    public List<Coin> coins;

    public static class Coin {
        public String name;
        public String logo;
        public double price;
        public double change;
    }
}
