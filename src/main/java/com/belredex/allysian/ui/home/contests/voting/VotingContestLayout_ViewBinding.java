/*
 * Binds VotingContestLayout's RecyclerView field by id, searching the layout itself when no root
 * is given. unbind clears the field and throws if called a second time.
 */
package com.belredex.allysian.ui.home.contests.voting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class VotingContestLayout_ViewBinding implements Unbinder {
  private VotingContestLayout target;

  @UiThread
  public VotingContestLayout_ViewBinding(VotingContestLayout target) {
    this(target, target);
  }

  @UiThread
  public VotingContestLayout_ViewBinding(VotingContestLayout target, View source) {
    this.target = target;

    target.recycler_Selfie_Contest = Utils.findRequiredViewAsType(source, R.id.recycler_Selfie_Contest, "field 'recycler_Selfie_Contest'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    VotingContestLayout target = this.target;
    // Guards against a repeated unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_Selfie_Contest = null;
  }
}
