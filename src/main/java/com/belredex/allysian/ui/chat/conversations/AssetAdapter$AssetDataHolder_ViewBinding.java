/*
 * Binds the asset row's image view into AssetAdapter.AssetDataHolder by id and clears it again in
 * unbind, which may be called only once.
 */
package com.belredex.allysian.ui.chat.conversations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class AssetAdapter$AssetDataHolder_ViewBinding implements Unbinder {
  private AssetAdapter.AssetDataHolder target;

  @UiThread
  public AssetAdapter$AssetDataHolder_ViewBinding(AssetAdapter.AssetDataHolder target,
      View source) {
    this.target = target;

    // Throws if the inflated item layout has no view with this id, or if that view is not an
    // ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_asset_image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetAdapter.AssetDataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
