/*
 * Binds the channel grid holder's five views from an inflated item view by resource id, and clears
 * them again. The constructor fetches each id through Utils.findRequiredViewAsType, which fails
 * when the id is missing or is not of the expected view type. unbind nulls every bound field on
 * the holder and drops the target, so the holder and its views are no longer reachable from here.
 */
package com.belredex.allysian.ui.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChannelGridAdapter$ChannelHolder_ViewBinding implements Unbinder {
    private ChannelGridAdapter.ChannelHolder target;

    @UiThread
    public ChannelGridAdapter$ChannelHolder_ViewBinding(ChannelGridAdapter.ChannelHolder target, View source) {
        this.target = target;

        target.ivBlueDot = Utils.findRequiredViewAsType(source, R.id.ivBlueDot, "field 'ivBlueDot'", ImageView.class);
        target.ivChannel = Utils.findRequiredViewAsType(source, R.id.ivChannel, "field 'ivChannel'", ImageView.class);
        target.txtTitleChannel = Utils.findRequiredViewAsType(source, R.id.txtTitleChannel, "field 'txtTitleChannel'", TextView.class);
        target.txtHeart = Utils.findRequiredViewAsType(source, R.id.txtHeart, "field 'txtHeart'", TextView.class);
        target.txtComment = Utils.findRequiredViewAsType(source, R.id.txtComment, "field 'txtComment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelGridAdapter.ChannelHolder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBlueDot = null;
        target.ivChannel = null;
        target.txtTitleChannel = null;
        target.txtHeart = null;
        target.txtComment = null;
    }
}
