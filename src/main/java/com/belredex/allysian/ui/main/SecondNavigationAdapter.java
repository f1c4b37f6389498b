package com.belredex.allysian.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;

import java.io.File;

/**
 * Rows of the side menu, built from the white-label secondary navigation. A tap is routed to the
 * listener by the item's link value.
 */
public class SecondNavigationAdapter extends BaseAdapter<WhiteLabelSettingResponse.MobileSecondaryNavigation.Item, BaseHolder> {

    private final Listener listener;

    public SecondNavigationAdapter(LayoutInflater inflater, Listener listener) {
        super(inflater);
        this.listener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavigationHolder(inflater.inflate(R.layout.item_second_navigation, parent, false));
    }

    private void onItemClick(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
        String link = item.linkto != null && item.linkto.value != null ? item.linkto.value : "";
        switch (link) {
            case "home":
                listener.onHomeListener();
                break;
            case "contacts":
                listener.tapedOnContact(item);
                break;
            case "internal_url":
            case "external_url":
                listener.tapedOnStore(link, item.linkto_url, item);
                break;
            case "channels":
                listener.onChannelClick(item);
                break;
            case "training":
                listener.onTrainingClick(item);
                break;
            case "chat":
                listener.onChatClick();
                break;
            case "share_the_app":
                listener.onShareClick();
                break;
            case "selfie":
                listener.onSelfieClick();
                break;
            case "notification_center":
                listener.onNotificationCenter();
                break;
            case "next_available_lesson":
                listener.onNextAvailableLesson();
                break;
            case "profile":
                listener.onProfileClick();
                break;
            case "tags":
                listener.onTagsListener(item);
                break;
            case "set-interests":
                listener.onInterestsClick(item);
                break;
            case "change-ecosystem":
                listener.onChangeEcosystems(item);
                break;
            case "email_support":
                WhiteLabelSettingPresenter presenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
                listener.onSupportEmailClick(presenter != null ? presenter.getSupportEmail() : null,
                        presenter != null ? presenter.getSupportEmailSubject() : null);
                break;
            default:
                listener.onComingSoonListener();
                break;
        }
    }

    class NavigationHolder extends BaseHolder<WhiteLabelSettingResponse.MobileSecondaryNavigation.Item> {
        final ImageView ivIcon;
        final TextView tvTitle;
        final View vDivider;

        NavigationHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivSecondNavigation);
            tvTitle = itemView.findViewById(R.id.tvSecondNavigation);
            vDivider = itemView.findViewById(R.id.vSecondNavigationDivider);
        }

        @Override
        public void bindData(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
            boolean divider = item.linkto != null && "divider".equals(item.linkto.value);
            vDivider.setVisibility(divider ? View.VISIBLE : View.GONE);
            tvTitle.setVisibility(divider ? View.GONE : View.VISIBLE);
            ivIcon.setVisibility(divider ? View.GONE : View.VISIBLE);
            itemView.setOnClickListener(divider ? null : v -> onItemClick(item));
            if (divider) return;

            tvTitle.setText(item.title);
            WhiteLabelSettingPresenter presenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
            File icon = presenter != null ? presenter.getSecondMainNavigation(item) : null;
            if (icon != null) {
                ivIcon.setImageURI(android.net.Uri.fromFile(icon));
            } else {
                AWSUtils.displayImage(itemView.getContext(), ivIcon, item.png_icon_path, item.png_icon_name);
            }
        }
    }

    /**
     * The side-menu actions, one per kind of link.
     */
    public interface Listener {
        void onHomeListener();

        void tapedOnContact(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item);

        void tapedOnStore(String linkto, String linkto_url, WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item);

        void onComingSoonListener();

        void onChannelClick(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item);

        void onTrainingClick(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item);

        void onChatClick();

        void onShareClick();

        void onSelfieClick();

        void onNotificationCenter();

        void onNextAvailableLesson();

        void onProfileClick();

        void onTagsListener(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item);

        void onInterestsClick(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item);

        void onChangeEcosystems(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item);

        void onSupportEmailClick(String email, String subject);
    }
}
