package com.belredex.allysian.ui.widget.model;

import java.util.List;

/**
 * The coin-price card: a title, one row per coin and the sum of the coin prices.
 */
public class CoinWidgetModel {
    private final String title;
    private final List<Item> items;
    private final double globalPrice;

    public CoinWidgetModel(String title, List<Item> items, double globalPrice) {
        this.title = title;
        this.items = items;
        this.globalPrice = globalPrice;
    }

    public String getTitle() {
        return title;
    }

    public List<Item> getItems() {
        return items;
    }

    public double getGlobalPrice() {
        return globalPrice;
    }

    public static class Item {
        public final String name;
        public final String logoUrl;
        public final double price;
        /** Change over the last day, in percent. */
        public final double change;

        public Item(String name, String logoUrl, double price, double change) {
            this.name = name;
            this.logoUrl = logoUrl;
            this.price = price;
            this.change = change;
        }
    }
}
