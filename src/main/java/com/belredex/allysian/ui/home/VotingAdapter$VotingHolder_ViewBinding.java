/*
 * Looks up each view a VotingAdapter.VotingHolder needs in its item view, writes it into the
 * holder's matching field, and clears all of them on unbind. The constructor runs on the UI thread
 * with the inflated item view as source. Every lookup here is required, so a layout missing any of
 * these ids fails at construction instead of leaving a null field. unbind drops the holder
 * reference before clearing anything, so it works once and a second call throws.
 */
package com.belredex.allysian.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.home.contests.voting.ChildVotingContestLayout;

public class VotingAdapter$VotingHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. unbind sets it to null, and that null also marks the
     * bindings as already cleared.
     */
    private VotingAdapter.VotingHolder target;

    @UiThread
    public VotingAdapter$VotingHolder_ViewBinding(VotingAdapter.VotingHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view by id under source and casts it to the given
        // class. The quoted field name is used only in the error raised when the id is absent or
        // the view has another type.
        target.fl_Last_Winner = Utils.findRequiredViewAsType(source, R.id.fl_Last_Winner, "field 'fl_Last_Winner'", FrameLayout.class);
        target.iv_Last_Winner_Avatar = Utils.findRequiredViewAsType(source, R.id.iv_Last_Winner_Avatar, "field 'iv_Last_Winner_Avatar'", ImageView.class);
        target.tv_Last_Title = Utils.findRequiredViewAsType(source, R.id.tv_Last_Title, "field 'tv_Last_Title'", TextView.class);
        target.tv_Current_Title = Utils.findRequiredViewAsType(source, R.id.tv_Current_Title, "field 'tv_Current_Title'", TextView.class);
        target.llChildSelfieWinner = Utils.findRequiredViewAsType(source, R.id.llChildSelfieWinner, "field 'llChildSelfieWinner'", ChildVotingContestLayout.class);
        target.llChildSelfieLeader = Utils.findRequiredViewAsType(source, R.id.llChildSelfieLeader, "field 'llChildSelfieLeader'", ChildVotingContestLayout.class);
        // divider and shadowView are kept as plain View, so only their presence is checked, not
        // their type.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.fl_Current_Leader = Utils.findRequiredViewAsType(source, R.id.fl_Current_Leader, "field 'fl_Current_Leader'", FrameLayout.class);
        target.iv_Leader_Avatar = Utils.findRequiredViewAsType(source, R.id.iv_Leader_Avatar, "field 'iv_Leader_Avatar'", ImageView.class);
        target.txt_selfie_contest_title = Utils.findRequiredViewAsType(source, R.id.txt_selfie_contest_title, "field 'txt_selfie_contest_title'", TextView.class);
        // The field name and the id differ here: shadowView is bound to R.id.voting_home_shadow.
        target.shadowView = Utils.findRequiredView(source, R.id.voting_home_shadow, "field 'shadowView'");
        target.ll_Submit_Photo = Utils.findRequiredViewAsType(source, R.id.ll_Submit_Photo, "field 'll_Submit_Photo'", LinearLayout.class);
        target.llTopBar = Utils.findRequiredViewAsType(source, R.id.llTopBar, "field 'llTopBar'", LinearLayout.class);
        target.tv_Submit_Photo = Utils.findRequiredViewAsType(source, R.id.tv_Submit_Photo, "field 'tv_Submit_Photo'", TextView.class);
        target.iv_Orange_Trophy = Utils.findRequiredViewAsType(source, R.id.iv_Orange_Trophy, "field 'iv_Orange_Trophy'", ImageView.class);
        target.ll_Be_First_Winner = Utils.findRequiredViewAsType(source, R.id.ll_Be_First_Winner, "field 'll_Be_First_Winner'", LinearLayout.class);
        target.tv_Be_First_Winner = Utils.findRequiredViewAsType(source, R.id.tv_Be_First_Winner, "field 'tv_Be_First_Winner'", TextView.class);
        target.iv_Orange_Camera = Utils.findRequiredViewAsType(source, R.id.iv_Orange_Camera, "field 'iv_Orange_Camera'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VotingAdapter.VotingHolder target = this.target;
        // Stops a second unbind. This depends on this.target being cleared on the next line,
        // before any field is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are nulled, bind must not run on this holder, because it reads them
        // without null checks.
        target.fl_Last_Winner = null;
        target.iv_Last_Winner_Avatar = null;
        target.tv_Last_Title = null;
        target.tv_Current_Title = null;
        target.llChildSelfieWinner = null;
        target.llChildSelfieLeader = null;
        target.divider = null;
        target.fl_Current_Leader = null;
        target.iv_Leader_Avatar = null;
        target.txt_selfie_contest_title = null;
        target.shadowView = null;
        target.ll_Submit_Photo = null;
        target.llTopBar = null;
        target.tv_Submit_Photo = null;
        target.iv_Orange_Trophy = null;
        target.ll_Be_First_Winner = null;
        target.tv_Be_First_Winner = null;
        target.iv_Orange_Camera = null;
    }
}
