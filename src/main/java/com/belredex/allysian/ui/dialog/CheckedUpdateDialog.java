/*
 * Shows an update prompt as a frameless dialog fragment, set up entirely from its argument bundle.
 * onCreate reads the version text and two flags. onCreateView points a blur at a view taken from
 * the host activity. onViewCreated uses the flags to pick the title, the message and the visible
 * buttons. Each button press goes to the UpdateDialogListener and then dismisses the dialog, so
 * setListener must be called before any click, and before destruction when the update is required,
 * because both paths call the listener directly.
 */
package com.belredex.allysian.ui.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BlurringView;

public class CheckedUpdateDialog extends DialogFragment {

    private UpdateDialogListener listener;

    public interface UpdateDialogListener {
        void goToGooglePlay();

        void ignore();

        void close();
    }

    private String current;
    private boolean alert;
    private boolean required;
    /**
     * View id searched in the host activity, or in its parent, to act as the source the blurring
     * view draws from.
     */
    private int blurId;

    public static CheckedUpdateDialog newInstance(Bundle datas) {
        CheckedUpdateDialog dialog = new CheckedUpdateDialog();
        if (datas != null) {
            dialog.setArguments(datas);
        }
        return dialog;
    }

    @BindView(R.id.blurringView)
    BlurringView blurringView;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.tv_Content)
    TextView tv_Content;
    @BindView(R.id.tv_Go_To_Store)
    TextView tv_Go_To_Store;
    @BindView(R.id.tv_Ignore)
    TextView tv_Ignore;
    @BindView(R.id.tv_Show)
    TextView tv_Show;
    @BindView(R.id.ln_Alert)
    LinearLayout ln_Alert;

    public void setListener(UpdateDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialog_Panel);

        // A missing key gives null for the version and false or 0 for the rest. A null bundle
        // leaves the same defaults, so with no flags the layout's own text is shown.
        Bundle bundle = getArguments();
        if (bundle != null) {
            current = bundle.getString("current_version");
            alert = bundle.getBoolean("alert_update");
            required = bundle.getBoolean("required_update");
            blurId = bundle.getInt("blur_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.popup_check_update, container, false);
        ButterKnife.bind(this, rootView);

        View blurredView = getActivity().findViewById(blurId);
        // The parent activity is searched only when the id is not found in the activity itself.
        if (blurredView == null && getActivity().getParent() != null) {
            blurredView = getActivity().getParent().findViewById(blurId);
        }
        blurringView.setBlurredView(blurredView);
        blurringView.invalidate();
        blurringView.setOverlayColor(getResources().getColor(R.color.background_snooze_fragment));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // required wins over alert. With both true the required text is shown and ln_Alert is
        // hidden. With neither, the layout's own title, text and buttons stay as inflated.
        if (required) {
            tv_Title.setText(R.string.title_update_required);
            // The first placeholder gets the current version and the second gets a fixed literal.
            String require = String.format(getResources().getString(R.string.message_require_update), current, "3.2.7");
            tv_Content.setText(require);
            ln_Alert.setVisibility(View.GONE);
        } else {
            if (alert) {
                tv_Title.setText(R.string.title_update_current);
                String message = String.format(getResources().getString(R.string.message_current_update), getResources().getString(R.string.app_name), current);
                tv_Content.setText(message);
                tv_Go_To_Store.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // For a required update, close() is sent here on destruction instead of from the tv_Show
        // click.
        if (required){
            listener.close();
        }
        // Cleared only after the close call, which needs the listener still set.
        listener = null;
        super.onDestroy();
    }

    @OnClick({R.id.tv_Show, R.id.tv_Go_To_Store, R.id.tv_Ignore})
    public void onClick(View view) {
        // With required false, tv_Show calls goToGooglePlay and then close. With required true it
        // calls only goToGooglePlay, and close follows later from onDestroy.
        switch (view.getId()) {
            case R.id.tv_Show:
                listener.goToGooglePlay();
                if (!required) {
                    listener.close();
                }
                break;
            case R.id.tv_Go_To_Store:
                listener.goToGooglePlay();
                break;
            case R.id.tv_Ignore:
                listener.ignore();
                break;
        }
        // Every button ends the dialog, whatever the listener did.
        dismiss();
    }
}
