/*
 * Looks up the large photo image and the photo count text inside a MyPhotoHeader and stores them
 * in the header's fields, then clears those fields on unbind. The lookups use the required form,
 * so a missing id or a view of another type fails while this object is being built.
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

public class MyPhotoHeader_ViewBinding implements Unbinder {
  private MyPhotoHeader target;

  @UiThread
  public MyPhotoHeader_ViewBinding(MyPhotoHeader target) {
    // The header is itself the view to search, so it is passed as both target and source.
    this(target, target);
  }

  @UiThread
  public MyPhotoHeader_ViewBinding(MyPhotoHeader target, View source) {
    this.target = target;

    target.iv_Large_Photo = Utils.findRequiredViewAsType(source, R.id.iv_Large_Photo, "field 'iv_Large_Photo'", ImageView.class);
    target.tv_Count_My_Photos = Utils.findRequiredViewAsType(source, R.id.tv_Count_My_Photos, "field 'tv_Count_My_Photos'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPhotoHeader target = this.target;
    // Unbinding twice throws, because the first call nulls the stored target before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Large_Photo = null;
    target.tv_Count_My_Photos = null;
  }
}
