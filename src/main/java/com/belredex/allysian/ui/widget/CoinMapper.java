package com.belredex.allysian.ui.widget;

import com.belredex.allysian.data.api.models.WidgetResponse;
import com.belredex.allysian.ui.widget.model.CoinWidgetModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the widget answer of the server into the coin card's model.
 */
public final class CoinMapper {

    private CoinMapper() {
    }

    public static CoinWidgetModel mapFrom(WidgetResponse response) {
        List<CoinWidgetModel.Item> items = new ArrayList<>();
        double total = 0;
        if (response != null && response.coins != null) {
            for (WidgetResponse.Coin coin : response.coins) {
                items.add(new CoinWidgetModel.Item(coin.name, coin.logo, coin.price, coin.change));
                total += coin.price;
            }
        }
        return new CoinWidgetModel(response != null ? response.title : null, items, total);
    }
}
