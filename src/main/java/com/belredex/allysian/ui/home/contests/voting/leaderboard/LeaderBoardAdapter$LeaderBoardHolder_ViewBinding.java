/*
 * Fills the leaderboard row holder's five view fields from views found by id under the row's root
 * view, and clears them again on unbind. Each lookup fails at once if a view is missing or has the
 * wrong type. Because unbind nulls its own target, it works only once.
 */
package com.belredex.allysian.ui.home.contests.voting.leaderboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.CirclePhoto;

public class LeaderBoardAdapter$LeaderBoardHolder_ViewBinding implements Unbinder {
  private LeaderBoardAdapter.LeaderBoardHolder target;

  @UiThread
  public LeaderBoardAdapter$LeaderBoardHolder_ViewBinding(LeaderBoardAdapter.LeaderBoardHolder target,
      View source) {
    this.target = target;

    // The string names the field so that a failed lookup reports which binding broke. Passing the
    // class checks that the view found is a CirclePhoto or an ImageView before it is assigned.
    target.iv_Photo = Utils.findRequiredViewAsType(source, R.id.iv_Photo, "field 'iv_Photo'", ImageView.class);
    target.iv_Avatar = Utils.findRequiredViewAsType(source, R.id.iv_Avatar, "field 'iv_Avatar'", CirclePhoto.class);
    target.iv_Like = Utils.findRequiredViewAsType(source, R.id.iv_Like, "field 'iv_Like'", ImageView.class);
    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tv_Name'", TextView.class);
    target.tv_Vote_Count = Utils.findRequiredViewAsType(source, R.id.tv_Vote_Count, "field 'tv_Vote_Count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardAdapter.LeaderBoardHolder target = this.target;
    // A second call to unbind finds target already null and throws, so callers must not unbind
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Photo = null;
    target.iv_Avatar = null;
    target.iv_Like = null;
    target.tv_Name = null;
    target.tv_Vote_Count = null;
  }
}
