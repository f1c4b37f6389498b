/*
 * Fills a LanguageHolder's three view fields from its item view when the holder is built and sets
 * them back to null on unbind. A lookup throws if an id is missing or has the wrong type.
 */
package com.belredex.allysian.ui.setting.language;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class LanguagesAdapter$LanguageHolder_ViewBinding implements Unbinder {
  private LanguagesAdapter.LanguageHolder target;

  @UiThread
  public LanguagesAdapter$LanguageHolder_ViewBinding(LanguagesAdapter.LanguageHolder target,
      View source) {
    this.target = target;

    target.tvLanguageName = Utils.findRequiredViewAsType(source, R.id.tvLanguageName, "field 'tvLanguageName'", TextView.class);
    target.ivSelector = Utils.findRequiredViewAsType(source, R.id.ivSelector, "field 'ivSelector'", ImageView.class);
    target.llLanguageItem = Utils.findRequiredViewAsType(source, R.id.llLanguageItem, "field 'llLanguageItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguagesAdapter.LanguageHolder target = this.target;
    // target is cleared on the first unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLanguageName = null;
    target.ivSelector = null;
    target.llLanguageItem = null;
  }
}
