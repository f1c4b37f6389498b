package com.belredex.allysian.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.selfiecontest.VotingContest;

/**
 * "How to win" information of a selfie contest; the contest comes in the "selfie_object" argument.
 */
public class VotingHowToWinDialog extends DialogFragment {

    public static final int ACTION_CLOSE = 0;

    private ActionSelfieDialog listener;

    public static VotingHowToWinDialog newInstance(Bundle bundle) {
        VotingHowToWinDialog dialog = new VotingHowToWinDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(ActionSelfieDialog listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_how_to_win_informative_contest, container, false);
        VotingContest contest = getArguments() != null ? (VotingContest) getArguments().getSerializable("selfie_object") : null;
        TextView title = view.findViewById(R.id.tv_Title);
        if (contest != null && !TextUtils.isEmpty(contest.title)) {
            title.setText(contest.title);
        }
        view.findViewById(R.id.fl_Photo).setVisibility(View.GONE);
        view.findViewById(R.id.ll_reward_popup_layout).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.txt_how_to_win_descript)).setText(R.string.selfie_contest_how_to_win);
        view.findViewById(R.id.iv_Close).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDestroyView() {
        if (listener != null) listener.onAction(ACTION_CLOSE);
        listener = null;
        super.onDestroyView();
    }

    public interface ActionSelfieDialog {
        void onAction(int action);
    }
}
