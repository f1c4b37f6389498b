/*
 * Offers a list of photo sources in a full-width dialog and reports the picked one as an int code
 * through PhotoDialogChooseAction. Every button press ends in the overridden dismiss, which
 * reports CANCEL and then drops the callback. The callback therefore sees the chosen code followed
 * by CANCEL, or only CANCEL for the cancel button.
 */
package com.belredex.allysian.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;

public class ChoosePhotoDialog extends Dialog {
    /**
     * Codes passed to onAction. CANCEL is also sent by every dismiss.
     */
    public static final int LAST_PHOTO_TAKEN = 0;
    public static final int TAKE_PHOTO = 1;
    public static final int CHOOSE_FROM_LIBRARY = 2;
    public static final int CANCEL = 3;

    @BindView(R.id.tv_use_last_photo)
    TextView tv_use_last_photo;
    @BindView(R.id.tv_take_photo)
    TextView tv_take_photo;
    @BindView(R.id.tv_choose_photo_library)
    TextView tv_choose_photo_library;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    private PhotoDialogChooseAction photoDialogChooseAction;

    public ChoosePhotoDialog(Context context, PhotoDialogChooseAction action) {
        super(context);
        this.photoDialogChooseAction = action;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_photo_selection);
        ButterKnife.bind(this);

        Window window = this.getWindow();
        // Full width with height wrapping the content. The transparent background removes the
        // default dialog frame behind the layout.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void dismiss() {
        // Reported before the callback is cleared, so closing by any route, including cancel, ends
        // with CANCEL.
        photoDialogChooseAction.onAction(CANCEL);
        photoDialogChooseAction = null;
        super.dismiss();
    }

    @OnClick({R.id.tv_use_last_photo, R.id.tv_take_photo, R.id.tv_choose_photo_library, R.id.tv_cancel})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_use_last_photo:
                // super.dismiss closes the window without the CANCEL report. The dismiss() below
                // still sends CANCEL after LAST_PHOTO_TAKEN.
                super.dismiss();
                photoDialogChooseAction.onAction(LAST_PHOTO_TAKEN);
                break;
            case R.id.tv_take_photo:
                photoDialogChooseAction.onAction(TAKE_PHOTO);
                break;
            case R.id.tv_choose_photo_library:
                photoDialogChooseAction.onAction(CHOOSE_FROM_LIBRARY);
                break;
        }
        // tv_cancel has no case above and reaches only this call.
        dismiss();
    }


    public interface PhotoDialogChooseAction {
        void onAction(int status);
    }

}
