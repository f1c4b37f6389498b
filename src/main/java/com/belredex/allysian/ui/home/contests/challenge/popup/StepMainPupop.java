package com.belredex.allysian.ui.home.contests.challenge.popup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;
import com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager;

import java.util.List;

/**
 * Popup listing the steps of a challenge. The challenge is the id under "challengeCategory_id",
 * else the ChallengeCompletion under "challenge", else the one selected in ChallengeManager.
 */
public class StepMainPupop extends DialogFragment {

    public static StepMainPupop newInstance(Bundle bundle) {
        StepMainPupop popup = new StepMainPupop();
        popup.setArguments(bundle);
        return popup;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_step_main, container, false);
        ChallengeManager manager = ChallengeManager.getInstance();
        ChallengeCompletion challenge = manager.challengeCompletion;
        String challengeId = null;
        Bundle args = getArguments();
        if (args != null) {
            challengeId = args.getString("challengeCategory_id");
            if (args.getSerializable("challenge") instanceof ChallengeCompletion) {
                challenge = (ChallengeCompletion) args.getSerializable("challenge");
            }
        }
        if (challengeId == null && challenge != null) {
            challengeId = String.valueOf(challenge.id);
        }
        TextView title = ButterKnife.findById(view, R.id.step_main_popup_title);
        title.setText(challenge != null ? challenge.title : manager.title);
        RecyclerView list = ButterKnife.findById(view, R.id.step_main_popup_list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        AdapterPupop adapter = new AdapterPupop(inflater);
        List<ChallengeStep> steps = challengeId == null ? null : manager.getChallengeStepList(challengeId);
        adapter.setDataSource(steps);
        list.setAdapter(adapter);
        ButterKnife.findById(view, R.id.step_main_popup_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
