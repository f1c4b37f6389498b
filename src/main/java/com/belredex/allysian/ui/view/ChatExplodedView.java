/*
 * Compound view for an expanded chat notification. It shows a title, content text and a circular
 * avatar loaded through Picasso, and is shown or hidden with setVisibility.
 */
package com.belredex.allysian.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.utils.listener.PicassoListener;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class ChatExplodedView extends LinearLayout {

    @BindView(R.id.notification_chat_title)
    TextView titleTextView;

    @BindView(R.id.notification_chat_content)
    TextView contentTextView;

    @BindView(R.id.notification_chat_avatar)
    ImageView imageAvatar;

    /**
     * Inflates and binds nothing, so setData works only on instances built through the
     * AttributeSet constructor, which fills the three bound fields.
     */
    public ChatExplodedView(Context context) {
        super(context);
    }

    public ChatExplodedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached under this view, then ButterKnife fills the @BindView fields from
        // that tree.
        View view = LayoutInflater.from(context).inflate(R.layout.notification_explode_chat_room, this);
        ButterKnife.bind(this, view);
    }

    public void setData(String content, String title, String url) {
        titleTextView.setText(title);
        contentTextView.setText(content);
        // The same user_image drawable shows while loading and on failure. fit defers the load
        // until the avatar view has been measured, and the listener receives the avatar view to
        // act on when the load ends.
        Picasso.with(getContext())
                .load(url)
                .placeholder(R.drawable.user_image)
                .error(R.drawable.user_image)
                .transform(new CropCircleTransformation())
                .fit()
                .centerCrop()
                .into(imageAvatar,
                        new PicassoListener(imageAvatar, null));
    }
    public void showNotification() {
        setVisibility(VISIBLE);
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both return false.
     */
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void hideChatNotification() {
        setVisibility(View.GONE);
    }
}
