/*
 * Lists languages in one row layout and marks the row whose code equals currentLanguageCode. Taps
 * on other rows are reported to a listener. A tap updates currentLanguageCode before calling the
 * listener and then rebinds every row, so the mark moves to the tapped language at once. Taps on
 * the marked row do nothing.
 */
package com.belredex.allysian.ui.setting.language;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.Language;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

public class LanguagesAdapter extends BaseAdapter<Language, BaseHolder> {

    private OnSelectLanguageListener onSelectLanguageListener;

    /**
     * Must be set before rows are bound, because bindData calls equals on it.
     */
    private String currentLanguageCode;

    public LanguagesAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share a single layout, so one view type is used.
        return 0;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageHolder(inflater.inflate(R.layout.language_item, parent, false));
    }

    public void setOnSelectLanguageListener(OnSelectLanguageListener onSelectLanguageListener) {
        this.onSelectLanguageListener = onSelectLanguageListener;
    }

    public void setCurrentLanguageCode(String currentLanguageCode) {
        this.currentLanguageCode = currentLanguageCode;
    }

    public class LanguageHolder extends BaseHolder<Language> {

        @BindView(R.id.tvLanguageName)
        TextView tvLanguageName;

        @BindView(R.id.ivSelector)
        ImageView ivSelector;

        @BindView(R.id.llLanguageItem)
        LinearLayout llLanguageItem;

        public LanguageHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Language data) {
            tvLanguageName.setText(data.title);
            // Fixed at bind time and used by the click handler. For example, with current "en" and
            // rows "en" and "fr", only "en" is marked. Tapping "fr" sets current to "fr", and the
            // rebind moves the mark.
            final boolean isSelected = currentLanguageCode.equals(data.code);
            ivSelector.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            llLanguageItem.setOnClickListener(view -> {
                // When clicking selected language
                if (isSelected) {
                    return;
                } else {
                    currentLanguageCode = data.code;
                    // The listener must be set before any tap reaches here.
                    onSelectLanguageListener.onSelectLanguage(data);
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface OnSelectLanguageListener {
        void onSelectLanguage(Language language);
    }
}
