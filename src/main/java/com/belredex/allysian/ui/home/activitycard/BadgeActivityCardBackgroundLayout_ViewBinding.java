/*
 * Looks up the badge card's child views by id and assigns them to the layout's fields, then clears
 * them again on unbind. Only one lookup is optional; the others fail loudly if their id is
 * missing.
 */
package com.belredex.allysian.ui.home.activitycard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class BadgeActivityCardBackgroundLayout_ViewBinding implements Unbinder {
  private BadgeActivityCardBackgroundLayout target;

  /**
   * The one-argument form searches from the layout itself. That matches the ButterKnife.bind(this)
   * call the layout makes in onFinishInflate.
   */
  @UiThread
  public BadgeActivityCardBackgroundLayout_ViewBinding(BadgeActivityCardBackgroundLayout target) {
    this(target, target);
  }

  @UiThread
  public BadgeActivityCardBackgroundLayout_ViewBinding(BadgeActivityCardBackgroundLayout target,
      View source) {
    this.target = target;

    // The condition text view is the only optional lookup, matching its @Nullable field. The other
    // five throw if their id is missing from the inflated layout.
    target.conditionTextView = Utils.findOptionalViewAsType(source, R.id.badge_activity_card_condition_text_view, "field 'conditionTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.badge_activity_card_name_text_view, "field 'nameTextView'", TextView.class);
    target.setNameTextView = Utils.findRequiredViewAsType(source, R.id.badge_activity_card_set_name_text_view, "field 'setNameTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.badge_activity_card_description_text_view, "field 'descriptionTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.badge_activity_card_image_view, "field 'imageView'", ImageView.class);
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.badge_activity_card_background_view, "field 'backgroundImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing the fields means a second unbind throws instead of running
    // again.
    BadgeActivityCardBackgroundLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conditionTextView = null;
    target.nameTextView = null;
    target.setNameTextView = null;
    target.descriptionTextView = null;
    target.imageView = null;
    target.backgroundImageView = null;
  }
}
