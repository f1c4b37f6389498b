package com.belredex.allysian.ui.widget.widget_adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.widget.model.CoinWidgetModel;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * One row per coin: logo, name, price and the day's change, green and up or red and down.
 */
public class CoinWidgetAdapter extends BaseAdapter<CoinWidgetModel.Item, CoinWidgetAdapter.CoinWidgetViewHolder> {

    public CoinWidgetAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public CoinWidgetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoinWidgetViewHolder(inflater.inflate(R.layout.item_coin_widget, parent, false));
    }

    public static class CoinWidgetViewHolder extends BaseHolder<CoinWidgetModel.Item> {
        @BindView(R.id.imgLogo)
        ImageView imgLogo;
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.txtValue)
        TextView txtValue;
        @BindView(R.id.txtChange)
        TextView txtChange;
        @BindView(R.id.imgArrow)
        ImageView imgArrow;
        int colorChangeUp;
        int colorChangeDown;

        CoinWidgetViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(CoinWidgetModel.Item item) {
            txtName.setText(item.name);
            txtValue.setText("$" + NumberFormat.getNumberInstance(Locale.US).format(item.price));
            boolean up = item.change >= 0;
            txtChange.setText(String.format(Locale.US, "%+.2f%%", item.change));
            txtChange.setTextColor(up ? colorChangeUp : colorChangeDown);
            imgArrow.setImageResource(up ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
            imgArrow.setColorFilter(up ? colorChangeUp : colorChangeDown);
            if (!TextUtils.isEmpty(item.logoUrl)) {
                Picasso.with(itemView.getContext()).load(item.logoUrl).into(imgLogo);
            } else {
                imgLogo.setImageDrawable(null);
            }
        }
    }
}
