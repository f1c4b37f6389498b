package com.belredex.allysian.live_stream;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.belredex.allysian.R;

/**
 * Shared bits of the live stream screens: the heart drawables that float up, and the small
 * confirmation dialogs.
 */
public class Utils {

    public static final int[] heartRes = {R.drawable.icn_big_heart, R.drawable.icn_big_heart_selected,
            R.drawable.icn_big_heart_white};

    private static final Utils INSTANCE = new Utils();

    public static Utils getInstance() {
        return INSTANCE;
    }

    /**
     * Fills the dialog for its type (1: set up a live stream; 2: confirm blocking a chat user; 3: a
     * message with OK / cancel; 4: the stream has ended, with the viewer count) and gives it the
     * fade animation. The caller wires and shows it.
     */
    public void openAnimatedDialog(Dialog dialog, Activity activity, byte type) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(type == 1 ? R.layout.dialog_live_stream_setup : type == 3 ? R.layout.dialog_live_alert
                : type == 4 ? R.layout.dialog_live_stream_ended : R.layout.dialog_live_block_user);
        dialog.setCancelable(type != 4);
        dialog.setOwnerActivity(activity);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(R.style.dialog_animation_fade);
        }
    }
}
