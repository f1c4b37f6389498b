/*
 * Fills a grid cell holder's photo image and vote count fields from the cell's root view, and
 * clears them on unbind. Both lookups are required, so a layout lacking either id fails when the
 * holder is built.
 */
package com.belredex.allysian.ui.home.contests.voting.myphotos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class MyPhotosAdapter$MyPhotosHolder_ViewBinding implements Unbinder {
  private MyPhotosAdapter.MyPhotosHolder target;

  @UiThread
  public MyPhotosAdapter$MyPhotosHolder_ViewBinding(MyPhotosAdapter.MyPhotosHolder target,
      View source) {
    this.target = target;

    target.iv_Photo = Utils.findRequiredViewAsType(source, R.id.iv_Photo, "field 'iv_Photo'", ImageView.class);
    target.tv_Vote_Count = Utils.findRequiredViewAsType(source, R.id.tv_Vote_Count, "field 'tv_Vote_Count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPhotosAdapter.MyPhotosHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so any later unbind hits the exception above.
    this.target = null;

    target.iv_Photo = null;
    target.tv_Vote_Count = null;
  }
}
