/*
 * Shows a frameless panel dialog that offers snooze choices over a blurred copy of the host
 * screen's main container, plus a close control that dismisses it. ButterKnife.bind in
 * onCreateView wires the checkbox, the blurring view and every click handler through
 * SnoozeFragment_ViewBinding, so fragment_snooze must contain each bound id. The blur target is
 * looked up only after binding, because blurringView is null until then.
 */
package com.belredex.allysian.ui.chat.snooze;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BlurringView;

public class SnoozeFragment extends DialogFragment {

    @BindView(R.id.checkbox) CheckBox checkBox;
    @BindView(R.id.blurringView) BlurringView blurringView;

    public static SnoozeFragment newInstance() {
        return new SnoozeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here in onCreate, before the dialog is built, for the no-frame style
        // and the panel theme to take effect.
        setStyle(STYLE_NO_FRAME, R.style.AppDialog_Panel);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_snooze, container, false);
        // Binding must come before any use of blurringView, and it throws if a required id is
        // missing from fragment_snooze.
        ButterKnife.bind(this, view);
        // Blur the host's main container behind the dialog
        View activityRootLayout = (getActivity().getParent() != null
                ? getActivity().getParent() : getActivity()).findViewById(R.id.mainContainer);
        // The lookup uses the parent activity when the host is embedded in one (getParent
        // non-null), otherwise the host itself; findViewById yields null if mainContainer is not
        // in that layout.
        blurringView.setBlurredView(activityRootLayout);
        // invalidate schedules a redraw, so the blur is drawn against the view that was just set.
        blurringView.invalidate();
        blurringView.setOverlayColor(getResources().getColor(R.color.background_snooze_fragment));

        return view;
    }

    @OnClick(R.id.layoutLateToday)
    public void tappedOnLateToday() {

    }

    @OnClick(R.id.layoutTomorrow)
    public void tappedOnTomorrow() {

    }

    @OnClick(R.id.layout7Day)
    public void tappedOn7Day() {

    }

    @OnClick(R.id.layout30Day)
    public void tappedOn30Day() {

    }

    @OnClick(R.id.layoutPickDate)
    public void tappedOnPickDate() {

    }

    @OnClick(R.id.layoutNextMsg)
    public void tappedOnNextMsg() {

    }

    @OnClick(R.id.imvClose)
    public void tappedOnClose() {
        // The binding's debouncing listener on imvClose routes the tap here.
        this.dismiss();
    }
}
