/*
 * Shows the empty-tags message with a dotted arrow image, and every constructor inflates its
 * layout into itself. When the device is judged to have no navigation bar, the arrow's height is
 * picked from three dimension resources according to the navigation bar height the system reports.
 */
package com.belredex.allysian.ui.tags;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.util.AttributeSet;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;

public class EmptyTagLayout extends LinearLayout {

  @BindView(R.id.img_tags_dottedarrow) ImageView img_tags_dottedarrow;
  @BindView(R.id.txtContent) AppCompatTextView txtContent;

  public EmptyTagLayout(Context context) {
    super(context);
    init();
  }

  public EmptyTagLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public EmptyTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.layout_tag_empty, this);
    ButterKnife.bind(this);
    // The message string is parsed as HTML before display.
    txtContent.setText(Html.fromHtml(getContext().getString(R.string.txt_empty_tab_layout)));

    // Reached only when the device has both a back key and a home key.
    if (!isNavigationBarAvailable()) {
      int navigationBarHeight = getNavigationBarHeight();
      ViewGroup.LayoutParams params = img_tags_dottedarrow.getLayoutParams();
      int size = getResources().getDimensionPixelSize(R.dimen.height_imgTagsDottedArrow_medium_1);

      // A height of 0 picks the large size, 126 picks medium_2, and 140 or more keeps medium_1.
      if (navigationBarHeight == 0) {
        size = getResources().getDimensionPixelSize(R.dimen.height_imgTagsDottedArrow_large);
      } else if (navigationBarHeight < 140) {
        size = getResources().getDimensionPixelSize(R.dimen.height_imgTagsDottedArrow_medium_2);
      }

      params.height = size;
      img_tags_dottedarrow.setLayoutParams(params);
      img_tags_dottedarrow.requestLayout();
    }
  }

  private boolean isNavigationBarAvailable() {
    boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);

    return !(hasBackKey && hasHomeKey);
  }

  private int getNavigationBarHeight() {
    // Returns 0 when the device has a permanent menu key or the system has no
    // navigation_bar_height dimension.
    boolean hasMenuKey = ViewConfiguration.get(getContext()).hasPermanentMenuKey();

    int id = getResources().getIdentifier(
        "navigation_bar_height", "dimen", "android");
    return id > 0 && !hasMenuKey ? getResources().getDimensionPixelSize(id) : 0;
  }
}
