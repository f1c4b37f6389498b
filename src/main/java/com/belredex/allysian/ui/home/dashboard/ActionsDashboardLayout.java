/*
 * Builds the home screen's actions dashboard as a FrameLayout whose look comes from the static
 * white-label presenter held by WhiteLabelSettingActivity. After inflation the views are bound and
 * the title is read from a copy of the home screen text map. When a presenter exists, the
 * white-label frame is shown, a button layout is picked from a layout-kind string, and each button
 * is filled by its position in the presenter's button list. The background image is loaded into a
 * Picasso target, which then blurs a snapshot of the frame behind every button. Button taps
 * resolve a link key in kindLinkTo and go to the registered Listener, while public setters drive
 * the progress rings and their percentage labels.
 */
package com.belredex.allysian.ui.home.dashboard;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.view.ActionDashBoardView;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.UIUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public final class ActionsDashboardLayout extends FrameLayout {
  /**
   * Layout-kind keys matched against the presenter's getKindActionDashBoardLayout value in
   * settingActionDashboardItems. Several keys differ from the layout they select: the
   * "text_around" keys map to the "text_top" layouts.
   */
  private static final String ONE_BUTTON_CENTER = "1_button_center";
  private static final String ONE_BUTTON_RIGHT = "1_button_right";
  private static final String THREE_BUTTONS_TWO_LEVEL = "3_buttons_2_levels";
  private static final String THREE_BUTTONS_TWO_LEVEL_STRETCH = "3_button_2_levels_stretch";
  private static final String TWO_BUTTONS_ONE_LEVEL = "2_buttons_1_level";
  private static final String THREE_BUTTONS_ONE_LEVEL = "3_buttons_1_level";
  private static final String FIVE_BUTTONS_TWO_LEVEL_ALIGN_CENTER_TEXT_BOTTOM =
      "5_buttons_2_levels_button_align_center_text_bottom";
  private static final String FOUR_BUTTONS_ONE_LEVEL = "4_buttons_1_level";
  private static final String FIVE_BUTTONS_TWO_LEVEL_ALIGN_CENTER_TEXT_TOP =
      "5_buttons_2_levels_button_align_center_text_around";
  private static final String FIVE_BUTTONS_TWO_LEVEL_ALIGN_JUSTIFY_TEXT_TOP =
      "5_buttons_2_levels_button_align_justify_text_around";
  private static final String FIVE_BUTTONS_THREE_LEVEL_ALIGN_JUSTIFY_TEXT_TOP =
      "5_buttons_3_levels_button_align_justify_text_around";
  private static final String SIX_BUTTONS_TWO_LEVEL_TEXT_BOTTOM = "6_buttons_2_levels_text_bottom";
  private static final String SIX_BUTTONS_TWO_LEVEL_TEXT_TOP = "6_buttons_2_levels_text_around";
  private static final String SEVEN_BUTTONS_TWO_LEVEL_TEXT_TOP = "7_buttons_2_levels_text_around";
  private static final String EIGHT_BUTTONS_TWO_LEVEL_TEXT_TOP = "8_buttons_2_levels_text_around";
  private static final String EIGHT_BUTTONS_TWO_LEVEL_TEXT_BOTTOM =
      "8_buttons_2_levels_text_bottom";
  @Nullable @BindView(R.id.ivBackgroundDashBoard) ImageView ivBackgroundDashBoard;
  @Nullable @BindView(R.id.flDashBoardAllysian) FrameLayout flDashBoardAllysian;
  @Nullable @BindView(R.id.flDashBoardWhiteLabel) FrameLayout flDashBoardWhiteLabel;
  @Nullable @BindView(R.id.llTraining) LinearLayout llTraining;
  @Nullable @BindView(R.id.llActionDashBoard) LinearLayout llActionDashBoard;
  @Nullable @BindView(R.id.txtTitleActionBoard) TextView txtTitleActionBoard;
  @Nullable @BindView(R.id.ivDaily) ImageView ivDaily;
  @Nullable @BindView(R.id.pbLearn) CircularProgressBar pbLearn;
  @Nullable @BindView(R.id.pbWeekly) CircularProgressBar pbWeekly;
  @Nullable @BindView(R.id.pbNutrition) CircularProgressBar pbNutrition;
  @Nullable @BindView(R.id.txtNutritionValue) TextView txtNutritionValue;
  @Nullable @BindView(R.id.pbDaily) CircularProgressBar pbDaily;
  @Nullable @BindView(R.id.txtDailyValue) TextView txtDailyValue;
  @Nullable @BindView(R.id.txtWeeklyValue) TextView txtWeeklyValue;
  @Nullable @BindView(R.id.pbMonthly) CircularProgressBar pbMonthly;
  @Nullable @BindView(R.id.ivBrain) ImageView ivBrainBackGround;
  @Nullable @BindView(R.id.txtLearnValue) TextView txtLearnValue;
  @Nullable @BindView(R.id.txtMonthlyValue) TextView txtMonthlyValue;
  @Nullable @BindView(R.id.imgLearn) ImageView imgLearn;
  @Nullable @BindView(R.id.ivLearn) ImageView ivLearn;
  @Nullable @BindView(R.id.fmLearn) FrameLayout fmLearn;
  /**
   * These four bindings are required, so ButterKnife.bind throws if the inflated layout lacks any
   * of them.
   */
  @BindView(R.id.ll_action_second_level) LinearLayout actionSecondLevelView;
  @BindView(R.id.ll_action_one_level) LinearLayout actionOneLevelView;
  @BindView(R.id.item_brain_enhancing_actions_layout) View actionLayoutAllysian;
  @BindView(R.id.llBusinessAction) View bussinessActionView;
  /**
   * Points at llActionDashBoard once a button layout has been inflated into it, and stays null
   * until then. The blur callback and the per-button wiring both search it for the button views.
   */
  private LinearLayout actionDashBoard;
  /**
   * Private copy of the home screen text map, made in setupDashboard and released by remove.
   */
  private HashMap<String, String> mapInfoItems;
  private Listener listener;
  /**
   * Chooses between the cognifit and non-cognifit background images in setupBackground. It
   * defaults to false and is set only through isVisibleBusinessActions.
   */
  private boolean isCognifitVisible;
  /**
   * Animation length passed to every setProgressWithAnimation call on the progress rings.
   */
  private static final int DURATION_ANIMATION = 400;


  /**
   * Two-argument constructor used when the view is inflated from XML; all setup waits for
   * onFinishInflate.
   */
  public ActionsDashboardLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

/**
 * setupDashboard stores a copy of HomeActivity.mapInfoItems, so clearing it here leaves the
 * activity's map untouched for every other user of it.
 */
public void remove(){
  // With the listener nulled, every click handler and kindLinkTo branch does nothing, because each
  // checks listener for null first.
  mTarget = null;
  if (mapInfoItems!=null) mapInfoItems.clear();
  mapInfoItems = null;
  listener = null;
}
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
    setupDashboard();

  }
  /**
   * Applies the white-label styling first and then copies HomeActivity.mapInfoItems. A null static
   * map makes the HashMap copy constructor throw a NullPointerException, and a missing
   * "home_screen_feature_actions" key sets a null title.
   */
  public void setupDashboard(){
    settingWhiteLabel();
    mapInfoItems = new HashMap<>(HomeActivity.mapInfoItems);
    String titleActionBoard = mapInfoItems.get("home_screen_feature_actions");
    txtTitleActionBoard.setText(titleActionBoard);
  }

  /**
   * Does nothing when no presenter exists, leaving the XML defaults in place. Otherwise it loads
   * the daily button image only if the presenter has a local file for it, then applies the
   * dashboard settings.
   */
  private void settingWhiteLabel() {
    if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
      File fileDaily =
          WhiteLabelSettingActivity.whiteLabelSettingPresenter.getDashboardButtonsDaily();
      if (fileDaily != null){
        AWSUtils.loadingImageWithFile(getContext(), ivDaily, fileDaily);
      }
      settingActionDashboard();
    }
  }

  /**
   * The two literals differ, so the comparison is false: the first frame is gone, the white-label
   * frame is visible, and the item and background setup below always runs.
   */
  private void settingActionDashboard() {
    // Build flavor compared against the main app flavor
    flDashBoardAllysian.setVisibility(
        "sample-brand".equals("sample-main") ? View.VISIBLE : View.GONE);
    flDashBoardWhiteLabel.setVisibility(
        "sample-brand".equals("sample-main") ? View.GONE : View.VISIBLE);
    if (!"sample-brand".equals("sample-main")) {
      settingActionDashboardItems();
      settingActionDashboardBackground();
    }
  }
  /**
   * Routes taps on the daily image or its text through kindLinkTo as a "task_type" link with a
   * fixed LinktoData. The listener's onSelfieClick therefore receives value 29 and the title set
   * below.
   */
  @OnClick({R.id.ivDaily, R.id.txtDaily})
  public void comingSoonAction(){
    WhiteLabelSettingResponse.LinktoData linkToData = new WhiteLabelSettingResponse.LinktoData();
    linkToData.title = "Selfies/Selfie/Selfie";
    linkToData.value = 29;
    linkToData.help_text = "value is task type id";
    kindLinkTo("task_type",linkToData,"");
  }
  /**
   * Receives the dashboard background bitmap. Picasso keeps only a weak reference to a Target, and
   * holding it in this field keeps it reachable while the load runs.
   */
  private Target mTarget = new Target() {
    @Override
    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
      // The bitmap is dropped if either view is missing, which includes the case where no button
      // layout was ever inflated.
      if (ivBackgroundDashBoard == null || actionDashBoard == null) return;

      ivBackgroundDashBoard.setImageBitmap(bitmap);
      // The snapshot waits for the next layout pass, so the frame is captured after the new
      // background has been laid out rather than before it.
      final View view = findViewById(R.id.flDashBoardWhiteLabel);
      if (view != null) {
        view.getViewTreeObserver()
            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                // Removing the listener first makes the blur run once per loaded bitmap instead of
                // on every later layout pass.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Context context = getContext();
                try {
                  // Captures the whole white-label frame into a bitmap and blurs it once with
                  // radius 25. That single blurred bitmap is then shared by all eight button
                  // slots.
                  Bitmap frameBitmap = AWSUtils.FastBlur.drawViewToBitmap(null, view);
                  Bitmap blurredBitmap = AWSUtils.FastBlur.blur(context, 25, frameBitmap);
                  // Layouts with fewer than eight buttons return null for the missing ids, and
                  // those slots are skipped by the null checks.
                  ActionDashBoardView imagefirst =
                      (ActionDashBoardView) ButterKnife.findById(actionDashBoard,
                          R.id.item_action_dashboard_button_1);
                  if (imagefirst != null) imagefirst.ivBlurBackground.setImageBitmap(blurredBitmap);
                  ActionDashBoardView imagetwo =
                      (ActionDashBoardView) ButterKnife.findById(actionDashBoard,
                          R.id.item_action_dashboard_button_2);
                  if (imagetwo != null) imagetwo.ivBlurBackground.setImageBitmap(blurredBitmap);
                  ActionDashBoardView imagethree =
                      (ActionDashBoardView) ButterKnife.findById(actionDashBoard,
                          R.id.item_action_dashboard_button_3);
                  if (imagethree != null) imagethree.ivBlurBackground.setImageBitmap(blurredBitmap);
                  ActionDashBoardView imagefour =
                      (ActionDashBoardView) ButterKnife.findById(actionDashBoard,
                          R.id.item_action_dashboard_button_4);
                  if (imagefour != null) imagefour.ivBlurBackground.setImageBitmap(blurredBitmap);
                  ActionDashBoardView imagefive =
                      (ActionDashBoardView) ButterKnife.findById(actionDashBoard,
                          R.id.item_action_dashboard_button_5);
                  if (imagefive != null) imagefive.ivBlurBackground.setImageBitmap(blurredBitmap);
                  ActionDashBoardView imagesix =
                      (ActionDashBoardView) ButterKnife.findById(actionDashBoard,
                          R.id.item_action_dashboard_button_6);
                  if (imagesix != null) imagesix.ivBlurBackground.setImageBitmap(blurredBitmap);
                  ActionDashBoardView imageseven =
                      (ActionDashBoardView) ButterKnife.findById(actionDashBoard,
                          R.id.item_action_dashboard_button_7);
                  if (imageseven != null) imageseven.ivBlurBackground.setImageBitmap(blurredBitmap);
                  ActionDashBoardView imageeight =
                      (ActionDashBoardView) ButterKnife.findById(actionDashBoard,
                          R.id.item_action_dashboard_button_8);
                  if (imageeight != null) imageeight.ivBlurBackground.setImageBitmap(blurredBitmap);
                } catch (Exception ex) {
                  // Blur failures leave the buttons without a blurred background
                }
              }
            });
      }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }


    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
  };

  /**
   * Prefers a local background file when read permission is granted. With no local file and write
   * permission granted, it asks the presenter to download one, but this pass still falls back to
   * the remote URI when one exists. If neither source is available, nothing is loaded.
   */
  private void settingActionDashboardBackground() {
    WhiteLabelSettingPresenter whiteLabelSettingPresenter =
        WhiteLabelSettingActivity.whiteLabelSettingPresenter;
    if (whiteLabelSettingPresenter != null) {
      File fileActionDashboard = whiteLabelSettingPresenter.getActionsDashboardBackground();
      if (fileActionDashboard == null
          && ContextCompat.checkSelfPermission(getContext(),
          Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
        whiteLabelSettingPresenter.downloadActionsDashboardBackground();
      }
      if (fileActionDashboard != null && ContextCompat.checkSelfPermission(getContext(),
          Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
        Picasso.with(getContext())
            .load(fileActionDashboard)
            .priority(Picasso.Priority.HIGH)
            .noPlaceholder()
            .into(mTarget);
      } else {

        if (whiteLabelSettingPresenter.getUriActionsDashboardBackground() != null) {
          Picasso.with(getContext())
              .load(whiteLabelSettingPresenter.getUriActionsDashboardBackground())
              .into(mTarget);
        }
      }
      // The height string is parsed as a whole number and applied to both the background image and
      // the white-label frame; a non-numeric value throws NumberFormatException.
      String height =
          WhiteLabelSettingActivity.whiteLabelSettingPresenter.getHeightActionsActionDashboard();
      if (!TextUtils.isEmpty(height)) {
        int heightInt = Integer.parseInt(height);
        UIUtils.updateHeightLayout(ivBackgroundDashBoard, heightInt);
        UIUtils.updateHeightLayout(flDashBoardWhiteLabel, heightInt);
      }
    }
  }

  /**
   * Inflates the button layout only when a layout kind is set and llActionDashBoard exists. After
   * that it applies alignment, padding and title colour, then wires each button.
   */
  private void settingActionDashboardItems() {
    if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
      String kindActionDashBoardLayout =
          WhiteLabelSettingActivity.whiteLabelSettingPresenter.getKindActionDashBoardLayout();
      if (llActionDashBoard != null && !TextUtils.isEmpty(kindActionDashBoardLayout)) {
        // Clearing first keeps a repeated setup from stacking a second button layout under the
        // first.
        llActionDashBoard.removeAllViews();
        // Any unknown layout kind lands on the default branch, which selects the four-button
        // layout.
        int layoutId = R.layout.item_4_buttons_1_level;
        switch (kindActionDashBoardLayout) {
          case ONE_BUTTON_CENTER:
            layoutId = R.layout.item_1_button_center;
            break;
          case ONE_BUTTON_RIGHT:
            layoutId = R.layout.item_1_button_right;
            break;
          case THREE_BUTTONS_TWO_LEVEL:
            layoutId = R.layout.item_3_buttons_2_levels;
            break;
          case THREE_BUTTONS_TWO_LEVEL_STRETCH:
            layoutId = R.layout.item_3_buttons_2_levels_stretch;
            break;
          case TWO_BUTTONS_ONE_LEVEL:
            layoutId = R.layout.item_2_buttons_1_level;
            break;
          case FIVE_BUTTONS_TWO_LEVEL_ALIGN_CENTER_TEXT_BOTTOM:
            layoutId = R.layout.item_5_buttons_2_levels_align_center_text_bottom;
            break;
          case THREE_BUTTONS_ONE_LEVEL:
            layoutId = R.layout.item_3_buttons_1_level;
            break;
          case FIVE_BUTTONS_TWO_LEVEL_ALIGN_CENTER_TEXT_TOP:
            layoutId = R.layout.item_5_buttons_2_levels_align_center_text_top;
            break;
          case FIVE_BUTTONS_TWO_LEVEL_ALIGN_JUSTIFY_TEXT_TOP:
            layoutId = R.layout.item_5_buttons_2_levels_align_justify_text_top;
            break;
          case FIVE_BUTTONS_THREE_LEVEL_ALIGN_JUSTIFY_TEXT_TOP:
            layoutId = R.layout.item_5_buttons_3_levels_align_justify_text_top;
            break;
          case SIX_BUTTONS_TWO_LEVEL_TEXT_BOTTOM:
            layoutId = R.layout.item_6_buttons_2_levels_text_bottom;
            break;
          case SIX_BUTTONS_TWO_LEVEL_TEXT_TOP:
            layoutId = R.layout.item_6_buttons_2_levels_text_top;
            break;
          case SEVEN_BUTTONS_TWO_LEVEL_TEXT_TOP:
            layoutId = R.layout.item_7_buttons_2_levels_text_top;
            break;
          case EIGHT_BUTTONS_TWO_LEVEL_TEXT_TOP:
            layoutId = R.layout.item_8_buttons_2_levels_text_top;
            break;
          case EIGHT_BUTTONS_TWO_LEVEL_TEXT_BOTTOM:
            layoutId = R.layout.item_8_buttons_2_levels_text_bottom;
            break;
          case FOUR_BUTTONS_ONE_LEVEL:
          default:
            layoutId = R.layout.item_4_buttons_1_level;
            break;
        }
        // Inflating with a null root means the XML root's layout_* attributes are not applied.
        // addView then gives it the LinearLayout defaults.
        View mView = inflate(getContext(), layoutId, null);
        llActionDashBoard.addView(mView);
        actionDashBoard = llActionDashBoard;
      }
      // With an empty layout kind, actionDashBoard keeps whatever an earlier call set; on a first
      // call it is still null, so styling is skipped.
      if (actionDashBoard == null) {
        return;
      }
      String alignment =
          WhiteLabelSettingActivity.whiteLabelSettingPresenter.alignmentActionsActionDashboard();
      if (!TextUtils.isEmpty(alignment)) {
        actionDashBoard.setGravity(getGravity(alignment));
      }
      String padding =
          WhiteLabelSettingActivity.whiteLabelSettingPresenter.getPaddingActionDashboard();
      // The padding is a raw pixel count and only one edge gets it. For example, "16" with
      // alignment "top" gives 16 top padding, "middle" clears all padding, and any other or empty
      // alignment falls to BOTTOM and pads the bottom by 16.
      if (!TextUtils.isEmpty(padding)){
        int paddingInt = Integer.parseInt(padding);
        if (getGravity(alignment) == Gravity.TOP){
          actionDashBoard.setPadding(0,paddingInt,0,0);
        }else if (getGravity(alignment) == Gravity.CENTER_VERTICAL){
          actionDashBoard.setPadding(0,0,0,0);
        }else if (getGravity(alignment) == Gravity.BOTTOM){
          actionDashBoard.setPadding(0,0,0,paddingInt);
        }
      }
      String textColor =
          WhiteLabelSettingActivity.whiteLabelSettingPresenter.getActionDashboardButtonMobileTextColor();
      if (!TextUtils.isEmpty(textColor)){
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        txtTitleActionBoard.setTextColor(Color.parseColor(textColor));
      }
      kindIOfLayout(kindActionDashBoardLayout);
    }
  }

  // Buttons missing from the inflated layout are skipped by itemButton
  private void kindIOfLayout(String kindActionDashBoardLayout) {
    // Slot ids 1 to 8 map to list positions 0 to 7, so button_3 shows the third entry of the
    // presenter's button list.
    itemButton((ActionDashBoardView) ButterKnife.findById(actionDashBoard,
        R.id.item_action_dashboard_button_1), 0);
    itemButton((ActionDashBoardView) ButterKnife.findById(actionDashBoard,
        R.id.item_action_dashboard_button_2), 1);
    itemButton((ActionDashBoardView) ButterKnife.findById(actionDashBoard,
        R.id.item_action_dashboard_button_3), 2);
    itemButton((ActionDashBoardView) ButterKnife.findById(actionDashBoard,
        R.id.item_action_dashboard_button_4), 3);
    itemButton((ActionDashBoardView) ButterKnife.findById(actionDashBoard,
        R.id.item_action_dashboard_button_5), 4);
    itemButton((ActionDashBoardView) ButterKnife.findById(actionDashBoard,
        R.id.item_action_dashboard_button_6), 5);
    itemButton((ActionDashBoardView) ButterKnife.findById(actionDashBoard,
        R.id.item_action_dashboard_button_7), 6);
    itemButton((ActionDashBoardView) ButterKnife.findById(actionDashBoard,
        R.id.item_action_dashboard_button_8), 7);
  }

  /**
   * Both branches show imgLearn and hide fmLearn. True shows the training section with the
   * second-level actions, and false hides training and shows the one-level actions.
   */
  public void setCognifitTraining(boolean trainingCognifit){
    if (trainingCognifit){
      setupCognifitDashboard();
    }else{
      llTraining.setVisibility(GONE);
      imgLearn.setVisibility(View.VISIBLE);
      fmLearn.setVisibility(GONE);
      actionOneLevelView.setVisibility(VISIBLE);
      actionSecondLevelView.setVisibility(GONE);
    }

  }

  /**
   * The brain background and the actions layout are both sized to 290 dp. The business view is 210
   * dp with a 290 dp top margin, so it starts where the actions block ends. ivBrainBackGround gets
   * RelativeLayout params, so its parent has to be a RelativeLayout.
   */
  private void setupCognifitDashboard(){
    llTraining.setVisibility(VISIBLE);
    imgLearn.setVisibility(View.VISIBLE);
    fmLearn.setVisibility(GONE);
    actionOneLevelView.setVisibility(GONE);
    actionSecondLevelView.setVisibility(VISIBLE);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, convertDIPToPixels(290));
    ivBrainBackGround.setLayoutParams(params);
    ivBrainBackGround.setImageResource(R.drawable.img_brainactions_bg_bandw);

    FrameLayout.LayoutParams actionLayoutParam = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, convertDIPToPixels(290));
    actionLayoutAllysian.setLayoutParams(actionLayoutParam);

    FrameLayout.LayoutParams bussinessParam = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, convertDIPToPixels(210));
    bussinessParam.topMargin = convertDIPToPixels(290);
    bussinessActionView.setLayoutParams(bussinessParam);

  }

  /**
   * Scales by the display density and truncates toward zero, so 290 dp is 580 px at density 2.0
   * and 435 px at 1.5.
   */
  private int convertDIPToPixels(int dip) {
    int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        dip,
        getResources().getDisplayMetrics());
    return pixel;
  }

  /**
   * Maps "top" to TOP and "middle" to CENTER_VERTICAL. A null is turned into an empty string
   * first, so null, empty and any other text all give BOTTOM.
   */
  private int getGravity(String alignment) {
    switch (alignment == null ? "" : alignment) {
      case "top":
        return Gravity.TOP;
      case "middle":
        return Gravity.CENTER_VERTICAL;
      default:
        return Gravity.BOTTOM;
    }
  }
  /**
   * Collects the action ids of buttons linked as "action" while buttons are wired; entries are
   * added on each itemButton call.
   */
  private List<Integer> listIdActions = new ArrayList<>();
  /**
   * Fills one button from the presenter's list entry at position. Nothing happens when the
   * presenter or list is missing, when the list has no entry at that index, or when the layout
   * lacks this slot.
   */
  private void itemButton(ActionDashBoardView inClude, int position) {
    WhiteLabelSettingPresenter whiteLabelSettingPresenter =
        WhiteLabelSettingActivity.whiteLabelSettingPresenter;
    if (whiteLabelSettingPresenter != null
        && whiteLabelSettingPresenter.getActionsDashboardButtons() != null
        && whiteLabelSettingPresenter.getActionsDashboardButtons().size() > position
        && inClude != null) {
      final WhiteLabelSettingResponse.ActionsDashboardButtons homeScreenButtons =
          whiteLabelSettingPresenter.getActionsDashboardButtons().get(position);
      ImageView imageView = inClude.ivDashboard;
      if (imageView != null) {
        // Same source order as the background: a local file with read permission, otherwise the
        // remote URI. A download is requested when no local file exists and write permission is
        // granted.
        File fileButton = whiteLabelSettingPresenter.getLocalImageActionsDashboardButtons(position);
        if (fileButton == null
            && ContextCompat.checkSelfPermission(getContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
          whiteLabelSettingPresenter.downloadActionsDashboardButtons(position);
        }
        if (fileButton != null && ContextCompat.checkSelfPermission(getContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
          Picasso.with(getContext()).load(fileButton).into(imageView);
        } else {

          if (whiteLabelSettingPresenter.getUriActionsDashboardButtons(position) != null) {
            Picasso.with(getContext())
                .load(whiteLabelSettingPresenter.getUriActionsDashboardButtons(position))
                .into(imageView);
          }
        }
        // The icon tint replaces the image colours through a colour filter and is applied after
        // the load request, whichever source was used.
        if (!TextUtils.isEmpty(whiteLabelSettingPresenter.getIconColorActionDashBoard())){
          imageView.setColorFilter(Color.parseColor(whiteLabelSettingPresenter.getIconColorActionDashBoard()));
        }
      }
      TextView txtTitle = inClude.txtDashboard;
      if (txtTitle != null) {
        if (homeScreenButtons != null && homeScreenButtons.title != null)
          txtTitle.setText(homeScreenButtons.title);
        if (!TextUtils.isEmpty(whiteLabelSettingPresenter.getActionDashboardButtonMobileTextColor())){
          txtTitle.setTextColor(Color.parseColor(whiteLabelSettingPresenter.getActionDashboardButtonMobileTextColor()));
        }
      }
      // This local shadows the field of the same name, so the ring styling and the tap handler
      // below belong to the button's own ring view, not the dashboard background.
      ImageView ivBackgroundDashBoard = inClude.ivBackgroundDashBoard;
      if (ivBackgroundDashBoard != null) {
        // "on" makes the ring fully visible and any other non-empty value hides it with alpha 0;
        // an empty value leaves the alpha as inflated.
        if (!TextUtils.isEmpty(whiteLabelSettingPresenter.getEnableRingActionDashBoard())){
          ivBackgroundDashBoard.setAlpha("on".equals(whiteLabelSettingPresenter.getEnableRingActionDashBoard()) ? 1f : 0f);
        }
        // The ring drawable is rebuilt only when both a colour and a width are configured.
        if (!TextUtils.isEmpty(whiteLabelSettingPresenter.getRingColorActionDashBoard()) && !TextUtils.isEmpty(whiteLabelSettingPresenter.getWidthRingActionDashBoard())){
          ivBackgroundDashBoard.setImageDrawable(UIUtils.getShapeImageViewStrokeColor(ivBackgroundDashBoard,whiteLabelSettingPresenter.getRingColorActionDashBoard(),whiteLabelSettingPresenter.getWidthRingActionDashBoard()));
        }
        // The tap is forwarded only when the button has a non-null link key, so kindLinkTo never
        // switches on a null string from here.
        ivBackgroundDashBoard.setOnClickListener(v -> {
          if (homeScreenButtons != null
              && homeScreenButtons.linkto != null
              && homeScreenButtons.linkto.value != null) {
            kindLinkTo(homeScreenButtons.linkto.value, homeScreenButtons.linkto_data,
                homeScreenButtons.linkto_url);
          }
        });
      }
      // An id is kept only for "action" links whose data value is 0 or more; negative values are
      // left out.
      if (homeScreenButtons!=null
      && homeScreenButtons.linkto != null
          && homeScreenButtons.linkto.value != null
          && homeScreenButtons.linkto.value.equals("action")
          && homeScreenButtons.linkto_data != null
          && homeScreenButtons.linkto_data.value >-1
          ){
        listIdActions.add(homeScreenButtons.linkto_data.value);
      }
    }
  }

  /**
   * Dispatches a link key to the matching Listener callback. Unknown keys fall through the switch
   * and do nothing, and a null key would throw NullPointerException at the switch. The chat,
   * contacts, channels, tags and training callbacks receive the key itself as their argument.
   */
  private void kindLinkTo(String commandKey, WhiteLabelSettingResponse.LinktoData linkToData,
      String externalUrl) {
    switch (commandKey) {
      case "notification_center":
        if (listener != null) listener.onNotificationCenter();
        break;
      case "task_type":
        if (listener != null) {
          Log.e("Selfie", linkToData.title + " - " + linkToData.value);
          listener.onSelfieClick(linkToData);
        }
        break;
      case "share_the_app":
        if (listener != null) listener.onShareClick();
        break;
      case "coming":
        if (listener != null) listener.onComingSoonClick();
        break;
      case "chat":
        if (listener != null) listener.onChatClick(commandKey);
        break;
      case "contacts":
        if (listener != null) listener.onContactClick(commandKey);
        break;
      case "channels":
        if (listener != null) listener.onChannelClick(commandKey);
        break;
      case "tags":
        if (listener != null) listener.onTagsClick(commandKey);
        break;
      case "training":
        if (listener != null) listener.onTrainingClick(commandKey);
        break;
      case "external_url":
        // A URL link fires only for a non-null, non-empty URL; the same string is used for both
        // external and internal links.
        if (listener != null && externalUrl != null) {
          if (!TextUtils.isEmpty(externalUrl)) listener.onExternalUrlClick(externalUrl);
        }
        break;
      case "internal_url":
        if (listener != null && externalUrl != null) {
          if (!TextUtils.isEmpty(externalUrl)) listener.onInternalUrlClick(externalUrl);
        }
        break;
      case "email_support":
        if (listener != null) {
          // getSupportEmailSubject falls back to an empty string and never returns null, so only a
          // missing email address blocks this callback.
          if (getSupportEmail() != null && getSupportEmailSubject() != null) {
            listener.onSupportEmailClick(getSupportEmail(), getSupportEmailSubject());
          }
        }
        break;
      case "profile":
        if (listener != null) listener.onProfileClick();
        break;
      case "set-interests":
        if (listener != null) listener.onInterestsClick();
        break;
      case "action":
        if (linkToData != null) {
          // For "action" links the listener receives the integer id from the link data, not the
          // key.
          if (listener != null) listener.onLinkTo(linkToData.value);
        }
        break;
      case "next_available_lesson":
        if (listener != null) listener.onNextAvailableLesson();
        break;
      case "change-ecosystem":
        if (listener != null) {
          listener.onChangeEcosystems(linkToData);
        }
        break;
    }
  }

  /**
   * Returns the presenter's support address, or null when there is no presenter or no address.
   */
  @Nullable private String getSupportEmail() {
    WhiteLabelSettingPresenter whiteLabelSettingPresenter =
        WhiteLabelSettingActivity.whiteLabelSettingPresenter;
    if (whiteLabelSettingPresenter != null &&
        whiteLabelSettingPresenter.getSupportEmail() != null) {
      return whiteLabelSettingPresenter.getSupportEmail();
    }
    return null;
  }

  /**
   * Returns an empty string instead of null, so email links still work when no subject is
   * configured.
   */
  private String getSupportEmailSubject() {
    WhiteLabelSettingPresenter whiteLabelSettingPresenter =
        WhiteLabelSettingActivity.whiteLabelSettingPresenter;
    if (whiteLabelSettingPresenter != null &&
        whiteLabelSettingPresenter.getSupportEmailSubject() != null) {
      return whiteLabelSettingPresenter.getSupportEmailSubject();
    }
    return "";
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  /**
   * Five or more digits shrink the label to size 12, for example 10000. A zero value hides the
   * label and dims the ring to 0.3 alpha, and the value is formatted as a percent, so 45 becomes
   * "45%".
   */
  public void setNutritionValue(@IntRange(from = 0) int value) {
    if (String.valueOf(value).length() > 4) {
      txtNutritionValue.setTextSize(12);
    }
    txtNutritionValue.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
    txtNutritionValue.setText(String.format("%s%%", String.valueOf(value)));
    //  set color alpha
    pbNutrition.setAlpha(value > 0 ? 1f : 0.3f);
    //  Set Progress
    pbNutrition.setProgressWithAnimation((float) value, DURATION_ANIMATION);
    // The brain background image depends on this nutrition value as well as on isCognifitVisible,
    // so that flag should be set first.
    setupBackground(value);
  }

  /**
   * A value of 100 or more counts as finished. For example, 100 with cognifit visible loads the
   * colour image, while 99 without cognifit loads the black-and-white non-cognifit one.
   */
  private void setupBackground(int value) {
    boolean isFinished = value >= 100;
    int idResourceBackground = R.drawable.img_brainactions_bg_bandw;
    if (isFinished && isCognifitVisible) {
      idResourceBackground = R.drawable.img_brainactions_bg_color;
    } else if (!isFinished && isCognifitVisible) {
      idResourceBackground = R.drawable.img_brainactions_bg_bandw;
    } else if (isFinished && !isCognifitVisible) {
      idResourceBackground = R.drawable.img_brainactions_bg_color_non_cognifit;
    } else if (!isFinished && !isCognifitVisible) {
      idResourceBackground = R.drawable.img_brainactions_bg_bandw_non_cognifit;
    }
    Picasso.with(getContext())
        .load(idResourceBackground)
        .noPlaceholder()
        .into(ivBrainBackGround);
  }

  /**
   * The ring is animated and then hidden straight away, so only the percentage label shows the
   * learn value.
   */
  public void setLearnValue(@IntRange(from = 0) int value) {
    if (String.valueOf(value).length() > 4) {
      txtLearnValue.setTextSize(12);
    }
    txtLearnValue.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
    txtLearnValue.setText(String.format("%d%%", value));
    //  set color alpha
    pbLearn.setAlpha(value > 0 ? 1f : 0.3f);
    //  Set Progress
    pbLearn.setProgressWithAnimation((float) value, DURATION_ANIMATION);
    pbLearn.setVisibility(GONE); //Not use progress
  }

  public void setDailyValue(@IntRange(from = 0) int value) {
    if (String.valueOf(value).length() > 4) {
      txtDailyValue.setTextSize(12);
    }
    txtDailyValue.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
    txtDailyValue.setText(String.format("%d%%", value));
    //  set color alpha
    pbDaily.setAlpha(value > 0 ? 1f : 0.3f);
    //  Set Progress
    float progress = value > 100 ? (float) (value % 100) : ((float) value);
    pbDaily.setProgressWithAnimation(progress, DURATION_ANIMATION);
  }

  public void setWeeklyValue(@IntRange(from = 0) int value) {
    if (String.valueOf(value).length() > 4) {
      txtWeeklyValue.setTextSize(12);
    }
    txtWeeklyValue.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
    txtWeeklyValue.setText(String.format("%d%%", value));
    //  set color alpha
    pbWeekly.setAlpha(value > 0 ? 1f : 0.3f);
    //  Set Progress
    float progress = value > 100 ? (float) (value % 100) : ((float) value);
    pbWeekly.setProgressWithAnimation(progress, DURATION_ANIMATION);
  }

  public void setMonthlyValue(@IntRange(from = 0) int value) {
    if (String.valueOf(value).length() > 4) {
      txtMonthlyValue.setTextSize(12);
    }
    txtMonthlyValue.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
    txtMonthlyValue.setText(String.format("%d%%", value));
    //  set color alpha
    pbMonthly.setAlpha(value > 0 ? 1f : 0.3f);
    //  Set Progress
    float progress = value > 100 ? (float) (value % 100) : ((float) value);
    pbMonthly.setProgressWithAnimation(progress, DURATION_ANIMATION);
  }

  @OnClick(R.id.ivNutrition) public void onNutritionClick() {
    if (listener != null) listener.onNutritionViewClick();
  }

  /**
   * The learn image opens the next available lesson, the same callback used by the
   * "next_available_lesson" link.
   */
  @OnClick(R.id.ivLearn) public void onLearnClick() {
    if (listener != null) listener.onNextAvailableLesson();
  }

  @OnClick(R.id.txtLearn) public void onTrainingClick() {
    if (listener != null) listener.onTrainingViewClick();
  }

  /**
   * Taps on the body image go to onBodyViewClick, even though the method is named for the daily
   * ring.
   */
  @OnClick(R.id.ivBody) public void onDailyClick() {
    if (listener != null) {
      Timber.d("run onDailyClick pbDaily");
      listener.onBodyViewClick();
    }
  }

  @OnClick(R.id.ivWeekly) public void onWeeklyClick() {
    if (listener != null) listener.onWeeklyClick();
  }

  @OnClick(R.id.ivMonthly) public void onMonthlyClick() {
    if (listener != null) listener.onMonthlyClick();
  }

  /*
  * Cancels the pending background image load and drops its target
  * */
  public void cancel() {
    // Cancelling first stops a pending load from reaching the target. The field is then nulled, so
    // the blur callback cannot run from this instance.
    Picasso.with(getContext()).cancelRequest(mTarget);
    mTarget = null;
  }

  /**
   * Only stores the flag; it takes effect the next time setNutritionValue calls setupBackground.
   */
  public void isVisibleBusinessActions(boolean isCognifitVisible) {
    this.isCognifitVisible = isCognifitVisible;
  }

  /**
   * Callbacks for the dashboard's taps. Each one is invoked only while a listener is set, and
   * kindLinkTo picks which callback a configured button triggers.
   */
  public interface Listener {
    void onNutritionViewClick();

    void onTrainingViewClick();

    void onBodyViewClick();

    void onWeeklyClick();

    void onMonthlyClick();

    void onNotificationCenter();

    void onSelfieClick(WhiteLabelSettingResponse.LinktoData linkToData);

    void onShareClick();

    void onExternalUrlClick(String externalUrl);

    void onInternalUrlClick(String internalUrl);

    void onChatClick(String commandKey);

    void onContactClick(String commandKey);

    void onChannelClick(String commandKey);

    void onTagsClick(String commandKey);

    void onTrainingClick(String commandKey);

    void onProfileClick();

    void onComingSoonClick();

    void onSupportEmailClick(String email, String subject);

    void onInterestsClick();
    void onNextAvailableLesson();

    void onChangeEcosystems(WhiteLabelSettingResponse.LinktoData linkToData);

    void onLinkTo(int idAction);
  }

}
