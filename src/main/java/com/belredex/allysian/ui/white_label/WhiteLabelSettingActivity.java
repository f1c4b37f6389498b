/*
 * Applies a white-label color scheme to many of the app's screens from one base activity that
 * those screens extend. On each onStart after a setContentView(int) call, applyWhileLabelSetting
 * runs a fixed list of screen methods. Each one acts only when this activity is a particular
 * subclass; it then finds that screen's views by id and tints them with color strings from the
 * static presenter, mostly colorMain. The presenter field is shared by every instance, and most
 * screen methods leave the layout untouched while the presenter or its color is null. The
 * setColorFilterWhiteLabel helpers let subclasses tint their own views, and onDestroy strips
 * drawables and children from the content tree.
 */
package com.belredex.allysian.ui.white_label;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.presentation.audioplayer.AudioFullScreenActivity;
import com.belredex.allysian.ui.card.CardDetailsActivity;
import com.belredex.allysian.ui.channel.post.ChannelPostDetailsActivity;
import com.belredex.allysian.ui.chat.compose.ComposeChatActivity;
import com.belredex.allysian.ui.chat.compose.select_tags.SelectedTagsActivity;
import com.belredex.allysian.ui.chat.conversations.ConversationActivitySkylab;
import com.belredex.allysian.ui.chat.details.one2one.ChatInfoOneToOneActivity;
import com.belredex.allysian.ui.chat.photo_manager.PhotosManagerActivity;
import com.belredex.allysian.ui.common.comment.CommentsActivity;
import com.belredex.allysian.ui.contacts.ContactsActivity;
import com.belredex.allysian.ui.contacts.find_existing_users.AddContactsActivity;
import com.belredex.allysian.ui.contacts.find_existing_users.ExistingUsersActivity;
import com.belredex.allysian.ui.contacts.invite_friends.InviteFriendsActivity;
import com.belredex.allysian.ui.contacts.invite_friends.SelectPrivateTagsActivity;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.tags.AssignTagActivity;
import com.belredex.allysian.ui.tags.TagMenuActivity;
import com.belredex.allysian.ui.tags.details.TagDetailsActivity;
import com.belredex.allysian.ui.tags.edit.EditContactActivity;
import com.belredex.allysian.ui.tags.edit.EditTagActivity;
import com.belredex.allysian.ui.tags.manager.EditPrivateTagsActivity;
import com.belredex.allysian.ui.tags.new_tag.AddContactsToTagActivity;
import com.belredex.allysian.ui.tags.new_tag.NewTagActivity;
import com.belredex.allysian.ui.tags.new_tag.SelectedContactsActivity;
import com.belredex.allysian.ui.top_user.TopUsersActivity;
import com.belredex.allysian.ui.training.post.TrainingPostDetailActivity;
import com.belredex.allysian.ui.user.change_ecosystems.ChangeEcosystemsActivity;
import com.belredex.allysian.ui.user.profile.ProfileActivity;
import com.belredex.allysian.ui.user.setting.user_edit.EditProfileActivity;
import com.belredex.allysian.ui.user.setting.user_identity.UserEditIdentityActivity;
import com.belredex.allysian.ui.welcome.WelcomeActivity;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

/**
 * Base activity that themed screens extend. It also acts as the presenter's View: it hands itself
 * out as the Context and receives the presenter's success callbacks.
 */
@Deprecated
public class WhiteLabelSettingActivity extends AppCompatActivity implements WhiteLabelSettingPresenter.View {
    /**
     * Static, so one presenter is shared by every activity built on this class and outlives any
     * single activity. Nothing in this class assigns it, and each method that reads it checks it
     * for null first, apart from the welcome screen, which never reads it.
     */
    public static WhiteLabelSettingPresenter whiteLabelSettingPresenter;
    /**
     * True once theming has run for the current layout. setContentView(int) clears it, so a newly
     * set layout is themed again on the next onStart.
     */
    private boolean isSettedWL = false;

    /**
     * Recursively detaches drawables from a view tree so they no longer call back into the views.
     * Children are visited before their parent's children are removed; otherwise removeAllViews
     * would drop them from getChildCount before the loop reached them. An AdapterView rejects
     * removeAllViews with UnsupportedOperationException, so its adapter is cleared instead. Any
     * exception from either call is swallowed so teardown continues, and a null view returns at
     * once.
     */
    public static void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        // setCallback(null) breaks the drawable's link back to the view before the view lets go of
        // the drawable.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
            view.setBackground(null);
        }
        // An ImageView is not a ViewGroup, so only one of the two branches can run for a given
        // view.
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            if (imageView.getDrawable() != null) {
                imageView.getDrawable().setCallback(null);
                imageView.setImageDrawable(null);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            try {
                // Children were already unbound by the loop above, so clearing the adapter or
                // removing the children only detaches what is left.
                if (view instanceof AdapterView) {
                    ((AdapterView) view).setAdapter(null);
                } else ((ViewGroup) view).removeAllViews();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Theming runs before super.onStart, so views inflated in onCreate are colored before the
     * screen becomes visible. Trace: onCreate calls setContentView and the flag becomes false. The
     * first onStart themes the screen and sets the flag to true. Returning from another activity
     * calls onStart again; it sees true and skips, so neither the tinting nor the dashboard
     * request in screenDashBoard is repeated.
     */
    @Override
    protected void onStart() {
        if (!isSettedWL) {
            applyWhileLabelSetting();
        }
        super.onStart();

    }

    /**
     * System.gc is only a request to the runtime; the platform still decides when to collect.
     */
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    /**
     * Only the layout-resource overload resets the flag. setContentView(View) and the other
     * overloads are not overridden here and leave the flag as it was.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        isSettedWL = false;
    }

    /**
     * The flag is set before any screen method runs. If one of them throws, the flag stays true
     * and later onStart calls do not retry. Examples are Color.parseColor raising
     * IllegalArgumentException on a string it cannot parse, or a NullPointerException from a view
     * id missing in the layout. Each screen method begins with an instanceof test, so for a given
     * activity only the matching ones act. TagDetailsActivity matches both screenTagDetail and
     * screenDetailTags, which touch different views.
     */
    private void applyWhileLabelSetting() {
        isSettedWL = true;
        screenWelcome();
        screenDashBoard();
        screenEditTag();
        screenNewTag();
        screenAddContactsToTag();
        screenPhotoManager();
        screenTagDetail();
        screenTopUser();
        screenSelectedTags();
        screenContacts();
        screenDetailTags();
        screenEditContactTags();
        screenTagActivity();
        screenAudioFullScreen();
        screenAddContactsActivity();
        screenExistingUsersActivity();
        screenSelectedContactsActivityNewTag();
        screenSelectedContactsActivityInviteFriend();
        screenCardDetailsActivity();
        screenInviteFriendsActivity();
        screenChannelPostDetailsActivity();
        screenComposeChatActivity();
        screenConversationActivity();
        screenChatInfoActivity();
        screenSelectedContactsActivityChat();
        screenAssignTagActivity();
        screenEditPrivateTagsActivity();
        screenTrainingPostDetailActivity();
        screenSelectPrivateTagsActivity();
        screenEditProfileActivity();
        screenProfileActivity();
        screenUserEditIdentityActivity();
        screenUserChangeEcosystems();
        screenCommentActivity();
    }

    /**
     * Helper for subclasses that colors one text view with colorMain. TextUtils.isEmpty is true
     * for both null and an empty string, and either one leaves the text color as it was. A string
     * such as "#FF5722" parses to the opaque color 0xFFFF5722.
     */
    protected void setColorFilterWhiteLabel(final TextView item) {
        if (whiteLabelSettingPresenter != null) {
            String colorMainWl = whiteLabelSettingPresenter.colorMain();
            if (!TextUtils.isEmpty(colorMainWl)) {
                item.setTextColor(Color.parseColor(colorMainWl));
            }
        }
    }

    /**
     * Same as the single-view form, except colorMain is read once and then parsed again for each
     * view, in array order.
     */
    protected void setColorFilterWhiteLabel(final TextView[] listItems) {
        if (whiteLabelSettingPresenter != null) {
            String colorMainWl = whiteLabelSettingPresenter.colorMain();
            if (!TextUtils.isEmpty(colorMainWl)) {
                for (TextView item : listItems) {
                    item.setTextColor(Color.parseColor(colorMainWl));
                }
            }
        }
    }

    /**
     * ImageView.setColorFilter(int) tints in SRC_ATOP mode. It keeps the icon's transparent areas
     * and replaces the color of its visible pixels.
     */
    protected void setColorFilterWhiteLabel(final ImageView item) {
        if (whiteLabelSettingPresenter != null) {
            String colorMainWl = whiteLabelSettingPresenter.colorMain();
            if (!TextUtils.isEmpty(colorMainWl)) {
                item.setColorFilter(Color.parseColor(colorMainWl));
            }
        }
    }

    /**
     * Array form of the image tint. Unlike the other three helpers it is public, so callers
     * outside subclasses can use it too.
     */
    public void setColorFilterWhiteLabel(final ImageView[] listItems) {
        if (whiteLabelSettingPresenter != null) {
            String colorMainWl = whiteLabelSettingPresenter.colorMain();
            if (!TextUtils.isEmpty(colorMainWl)) {
                for (ImageView item : listItems) {
                    item.setColorFilter(Color.parseColor(colorMainWl));
                }
            }
        }
    }

    /**
     * Colors the floating action button of TagDetailsActivity with PhotoDialogSelectedColor rather
     * than colorMain. The button may be absent from the layout, so it is null-checked.
     */
    private void screenTagDetail() {
        if (this instanceof TagDetailsActivity) {
            FloatingActionButton fab = (FloatingActionButton) ButterKnife.findById(this, R.id.fab);
            if (whiteLabelSettingPresenter == null) return;
            if (whiteLabelSettingPresenter.PhotoDialogSelectedColor() != null) {
                // ColorStateList.valueOf gives one tint for every state, so the pressed and normal
                // button look the same.
                if (fab != null)
                    fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(whiteLabelSettingPresenter.PhotoDialogSelectedColor())));
            }
        }

    }

    /**
     * Photo manager theming uses PhotoDialogSelectedColor for the add button, the caption text and
     * its hint, the cancel and send labels, and the delete and rotate icons. The add button and
     * caption are null-checked. The two text buttons and two image buttons are used directly, so
     * the layout must contain all four ids.
     */
    private void screenPhotoManager() {
        if (this instanceof PhotosManagerActivity) {
            if (whiteLabelSettingPresenter == null) return;
            FloatingActionButton fabAddPhoto = (FloatingActionButton) findViewById(R.id.imvAddNewPhotos);
            EditText etCaption = (EditText) findViewById(R.id.edtMsg);
            AppCompatButton tvCancel = (AppCompatButton) findViewById(R.id.tvCancel);
            AppCompatButton tvSend = (AppCompatButton) findViewById(R.id.tvSend);
            ImageButton btnDel = (ImageButton) findViewById(R.id.imvDelete);
            ImageButton btnRotate = (ImageButton) findViewById(R.id.imvRotate);
            if (whiteLabelSettingPresenter.PhotoDialogSelectedColor() != null) {
                if (fabAddPhoto != null)
                    fabAddPhoto.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(whiteLabelSettingPresenter.PhotoDialogSelectedColor())));
                if (etCaption != null) {
                    etCaption.setTextColor(Color.parseColor(whiteLabelSettingPresenter.PhotoDialogSelectedColor()));
                    etCaption.setHintTextColor(Color.parseColor(whiteLabelSettingPresenter.PhotoDialogSelectedColor()));
                }

                tvCancel.setTextColor(Color.parseColor(whiteLabelSettingPresenter.PhotoDialogSelectedColor()));
                tvSend.setTextColor(Color.parseColor(whiteLabelSettingPresenter.PhotoDialogSelectedColor()));

                btnDel.setColorFilter(Color.parseColor(whiteLabelSettingPresenter.PhotoDialogSelectedColor()));
                btnRotate.setColorFilter(Color.parseColor(whiteLabelSettingPresenter.PhotoDialogSelectedColor()));
            }
        }
    }

    /**
     * Audio player theming applies colorMain to the seek bar's thumb and progress drawable and to
     * the backgrounds of the play, repeat and slow buttons. SRC_ATOP draws the color only where a
     * drawable is already opaque, so the shapes stay and only their color changes. None of the
     * five views is null-checked, so all must exist and the three buttons must have backgrounds.
     */
    private void screenAudioFullScreen() {
        if (this instanceof AudioFullScreenActivity) {
            if (whiteLabelSettingPresenter == null) return;
            if (whiteLabelSettingPresenter.colorMain() != null) {
                String colorMain = whiteLabelSettingPresenter.colorMain();
                ImageButton btnPlay = (ImageButton) ButterKnife.findById(this, R.id.playfsBtn);
                ImageButton btnRepeat = (ImageButton) ButterKnife.findById(this, R.id.repeatBtn);
                ImageButton btnRewind = (ImageButton) ButterKnife.findById(this, R.id.slowBtn);
                SeekBar seekBar = (SeekBar) ButterKnife.findById(this, R.id.timeBar);

                if (colorMain != null) {
                    // The thumb and the progress track are separate drawables, so each gets its
                    // own filter.
                    seekBar.getThumb().setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
                    seekBar.getProgressDrawable().setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
                    btnPlay.getBackground().setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
                    btnRepeat.getBackground().setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
                    btnRewind.getBackground().setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    /**
     * Add-contacts-to-tag theming. The tag strip gets a background that
     * UIUtils.getShapeDrawableColor makes from privateTagsSelectedColor, and the count icon, count
     * texts and done label get colorMain.
     */
    private void screenAddContactsToTag() {
        if (this instanceof AddContactsToTagActivity) {
            LinearLayout lnEditTags = (LinearLayout) ButterKnife.findById(this, R.id.lnEditTags);

            if (lnEditTags != null) {
                // A null presenter here returns from the whole method, so the colorMain section
                // below is skipped as well, not just the strip.
                if (whiteLabelSettingPresenter == null) return;
                if (whiteLabelSettingPresenter.privateTagsSelectedColor() != null) {
                    lnEditTags.setBackground(UIUtils.getShapeDrawableColor(this, whiteLabelSettingPresenter.privateTagsSelectedColor()));
                }
            }

            // Reached either when the strip is missing or after it was colored. The presenter is
            // checked again because the check above only runs when the strip exists.
            if (whiteLabelSettingPresenter == null) return;
            if (whiteLabelSettingPresenter.colorMain() != null) {
                // colorMain is read a second time into a local and null-checked again below, so a
                // value that became null between the two reads is still skipped. Most screen
                // methods below follow the same pattern.
                String colorMain = whiteLabelSettingPresenter.colorMain();
                AppCompatTextView txtDone = (AppCompatTextView) ButterKnife.findById(this, R.id.txtDone);
                ImageView ivCountPerson = (ImageView) ButterKnife.findById(this, R.id.ivCountUsers);
                AppCompatTextView txtTitleCountPerson = (AppCompatTextView) ButterKnife.findById(this, R.id.txtCountPerson);
                TextView txtCountPerson = (TextView) ButterKnife.findById(this, R.id.txtCountUsers);
                if (colorMain != null) {
                    // The count title goes through UIUtils.setColorFilter and then through a plain
                    // setTextColor, both with the same color string.
                    UIUtils.setColorFilter(colorMain, txtTitleCountPerson);
                    txtCountPerson.setTextColor(Color.parseColor(colorMain));
                    ivCountPerson.setColorFilter(Color.parseColor(colorMain));
                    txtTitleCountPerson.setTextColor(Color.parseColor(colorMain));
                    txtDone.setTextColor(Color.parseColor(colorMain));
                }
            }
        }
    }

    /**
     * New-tag theming: the tag strip is colored from privateTagsSelectedColor when both exist,
     * then the cancel label from colorMain. The cancel label is not null-checked.
     */
    private void screenNewTag() {
        if (this instanceof NewTagActivity) {
            if (whiteLabelSettingPresenter == null) return;
            LinearLayout lnEditTags = (LinearLayout) ButterKnife.findById(this, R.id.lnEditTags);
            if (lnEditTags != null) {
                if (whiteLabelSettingPresenter.privateTagsSelectedColor() != null) {
                    lnEditTags.setBackground(UIUtils.getShapeDrawableColor(this, whiteLabelSettingPresenter.privateTagsSelectedColor()));
                }
            }
            if (whiteLabelSettingPresenter.colorMain() != null) {
                String colorMain = whiteLabelSettingPresenter.colorMain();
                AppCompatTextView txtCancel = (AppCompatTextView) ButterKnife.findById(this, R.id.txtCancel);
                if (colorMain != null) {
                    txtCancel.setTextColor(Color.parseColor(colorMain));
                }
            }
        }
    }

    /**
     * Edit-tag theming. The tag strip and the edit-tag label both get a background made from
     * privateTagsSelectedColor, but only when the strip exists. The cancel label is looked up here
     * and colored in the colorMain block, together with the done label found there.
     */
    private void screenEditTag() {
        if (this instanceof EditTagActivity) {
            if (whiteLabelSettingPresenter == null) return;
            LinearLayout lnEditTags = (LinearLayout) ButterKnife.findById(this, R.id.lnEditTags);
            TextView txtEditTag = (TextView) ButterKnife.findById(this, R.id.txtEditTag);
            TextView txtCancel = (TextView) ButterKnife.findById(this, R.id.txtCancel);

            if (lnEditTags != null) {
                if (whiteLabelSettingPresenter.privateTagsSelectedColor() != null) {
                    String tagsColor = whiteLabelSettingPresenter.privateTagsSelectedColor();
                    lnEditTags.setBackground(UIUtils.getShapeDrawableColor(this, tagsColor));
                    txtEditTag.setBackground(UIUtils.getShapeDrawableColor(this, tagsColor));
                }
            }

            FloatingActionButton fabAddPhoto = (FloatingActionButton) ButterKnife.findById(this, R.id.fab);
            if (fabAddPhoto != null && whiteLabelSettingPresenter.PhotoDialogSelectedColor() != null) {
                // Like the other screens, the fab keeps its layout tint when no
                // PhotoDialogSelectedColor is configured.
                fabAddPhoto.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(whiteLabelSettingPresenter.PhotoDialogSelectedColor())));
            }

            if (whiteLabelSettingPresenter.colorMain() != null) {
                String colorMain = whiteLabelSettingPresenter.colorMain();
                AppCompatTextView txtDone = (AppCompatTextView) ButterKnife.findById(this, R.id.txtDone);
                if (colorMain != null) {
                    txtDone.setTextColor(Color.parseColor(colorMain));
                    txtCancel.setTextColor(Color.parseColor(colorMain));
                }
            }
        }
    }

    /**
     * On HomeActivity, theming only asks the presenter to run downloadDashboardButtonsDaily.
     * Because onStart skips repeat runs, this happens once per setContentView, not on every return
     * to the screen.
     */
    private void screenDashBoard() {
        if (this instanceof HomeActivity) {
            if (whiteLabelSettingPresenter == null) return;
            whiteLabelSettingPresenter.downloadDashboardButtonsDaily();
        }
    }

    /**
     * The welcome screen acts only on API level 23 (M) and above, where insertDummyContactWrapper
     * is called. The TargetApi annotation on that method matches this guard.
     */
    private void screenWelcome() {
        if (this instanceof WelcomeActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                insertDummyContactWrapper();
            }
        }

    }

    /**
     * The top-users back button gets a colorMain tint, so the layout must hold btn_back.
     */
    private void screenTopUser() {
        if (this instanceof TopUsersActivity) {
            if (whiteLabelSettingPresenter == null) return;
            if (whiteLabelSettingPresenter.colorMain() != null) {
                String colorMain = whiteLabelSettingPresenter.colorMain();
                ImageButton imgbtnTopUser = (ImageButton) ButterKnife.findById(this, R.id.btn_back);
                if (colorMain != null) {
                    imgbtnTopUser.setColorFilter(Color.parseColor(colorMain));
                }
            }

        }
    }

    /**
     * Selected-tags theming: the cancel, apply and user-count labels get colorMain text and the
     * count icon gets a tint. None of the four lookups is null-checked.
     */
    private void screenSelectedTags() {
        if (this instanceof SelectedTagsActivity) {
            if (whiteLabelSettingPresenter == null) return;
            if (whiteLabelSettingPresenter.colorMain() != null) {
                String colorMain = whiteLabelSettingPresenter.colorMain();
                AppCompatTextView txtCancel = (AppCompatTextView) ButterKnife.findById(this, R.id.tvCancel);
                AppCompatTextView txtTags = (AppCompatTextView) ButterKnife.findById(this, R.id.tvApplySelectedTag);
                AppCompatTextView txtNumOfUsers = (AppCompatTextView) ButterKnife.findById(this, R.id.tvNumOfUsers);
                ImageView imgPerson = (ImageView) ButterKnife.findById(this, R.id.ivNumOfUsersSelected);
                if (colorMain != null) {
                    txtCancel.setTextColor(Color.parseColor(colorMain));
                    txtTags.setTextColor(Color.parseColor(colorMain));
                    txtNumOfUsers.setTextColor(Color.parseColor(colorMain));
                    imgPerson.setColorFilter(Color.parseColor(colorMain));
                }
            }

        }
    }

    /**
     * The combined guard returns when the presenter or its colorMain is null. Tinting then
     * requires the back arrow, add icon and cancel label; txtSuccess is not part of that check.
     * setBackgroundColor replaces the txtSuccess background drawable with a flat color fill.
     */
    private void screenContacts() {
        if (this instanceof ContactsActivity) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null)
                return;
            String colorMain = whiteLabelSettingPresenter.colorMain();
            ImageButton ibBackArrow = (ImageButton) ButterKnife.findById(this, R.id.ivBackArrow);
            ImageView imgAdd = (ImageView) ButterKnife.findById(this, R.id.imgAdd);
            AppCompatTextView txtSuccess = (AppCompatTextView) ButterKnife.findById(this, R.id.txtSuccess);
            AppCompatTextView txtCancel = (AppCompatTextView) ButterKnife.findById(this, R.id.txtCancel);
            if (colorMain != null && ibBackArrow != null && imgAdd != null && txtCancel != null) {
                ibBackArrow.setColorFilter(Color.parseColor(colorMain));
                imgAdd.setColorFilter(Color.parseColor(colorMain));
                txtSuccess.setBackgroundColor(Color.parseColor(colorMain));
                txtCancel.setTextColor(Color.parseColor(colorMain));
            }
        }
    }

    /**
     * Second pass for TagDetailsActivity, after screenTagDetail has colored the fab. The edit,
     * cancel and count labels get colorMain text and the back arrow gets a tint.
     */
    private void screenDetailTags() {
        if (this instanceof TagDetailsActivity) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null)
                return;
            String colorMain = whiteLabelSettingPresenter.colorMain();
            AppCompatTextView txtEdit = (AppCompatTextView) ButterKnife.findById(this, R.id.txtEdit);
            AppCompatTextView txtCancel = (AppCompatTextView) ButterKnife.findById(this, R.id.txtCancel);
            AppCompatTextView txtTitleCountPerson = (AppCompatTextView) ButterKnife.findById(this, R.id.txtCountUsers);
            ImageButton ibBackArrow = (ImageButton) ButterKnife.findById(this, R.id.ivBackArrow);
            if (colorMain != null) {
                UIUtils.setColorFilter(colorMain, txtTitleCountPerson);
                txtTitleCountPerson.setTextColor(Color.parseColor(colorMain));
                txtCancel.setTextColor(Color.parseColor(colorMain));
                ibBackArrow.setColorFilter(Color.parseColor(colorMain));
                txtEdit.setTextColor(Color.parseColor(colorMain));
            }
        }
    }

    /**
     * Card-details theming. txtCardName and lblCardName are found by the same id, so both refer to
     * one view, which is colored twice with the same value. The back and summary images are
     * tinted, and the details and post-comment labels are recolored.
     */
    private void screenCardDetailsActivity() {
        if (this instanceof CardDetailsActivity) {
            if (whiteLabelSettingPresenter == null) return;

            if (whiteLabelSettingPresenter.colorMain() != null) {

                String colorMain = whiteLabelSettingPresenter.colorMain();

                ImageView ivBack = (ImageView) ButterKnife.findById(this, R.id.card_detail_back);
                TextView txtLikeCount = (TextView) ButterKnife.findById(this, R.id.card_detail_like_count);
                TextView txtCardName = (TextView) ButterKnife.findById(this, R.id.card_detail_name);
                AppCompatTextView lblCardName = (AppCompatTextView) ButterKnife.findById(this, R.id.card_detail_name);
                AppCompatTextView txtDetails = (AppCompatTextView) ButterKnife.findById(this, R.id.card_detail_link_details);
                AppCompatTextView txtPostComment = (AppCompatTextView) ButterKnife.findById(this, R.id.btnPostComment);
                ImageView ivSummary = (ImageView) ButterKnife.findById(this, R.id.card_detail_iv_summary);

                if (colorMain != null) {
                    ivBack.setColorFilter(Color.parseColor(colorMain));
                    lblCardName.setTextColor(Color.parseColor(colorMain));
                    txtDetails.setTextColor(Color.parseColor(colorMain));
                    txtPostComment.setTextColor(Color.parseColor(colorMain));
                    ivSummary.setColorFilter(Color.parseColor(colorMain));
                    txtCardName.setTextColor(Color.parseColor(colorMain));
                }

            }
        }
    }

    /**
     * Edit-contact theming colors the done and count labels with colorMain. The count label goes
     * through UIUtils.setColorFilter first.
     */
    private void screenEditContactTags() {
        if (this instanceof EditContactActivity) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null)
                return;
            String colorMain = whiteLabelSettingPresenter.colorMain();
            AppCompatTextView txtDone = (AppCompatTextView) ButterKnife.findById(this, R.id.txtDone);
            AppCompatTextView txtTitleCountPerson = (AppCompatTextView) ButterKnife.findById(this, R.id.txtCountPerson);
            if (colorMain != null) {
                UIUtils.setColorFilter(colorMain, txtTitleCountPerson);
                txtTitleCountPerson.setTextColor(Color.parseColor(colorMain));
                txtDone.setTextColor(Color.parseColor(colorMain));
            }

        }
    }

    /**
     * Tag-menu theming. Inside the outer test this activity is already a TagMenuActivity, so the
     * inner block always runs. Here & on booleans evaluates every operand, and since none has side
     * effects it gives the same answer as &&. The first block colors edit and cancel whenever both
     * exist. The second also tints the back icon and sets those two colors again, but only when
     * all three views exist.
     */
    private void screenTagActivity() {
        if (this instanceof TagMenuActivity) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null)
                return;
            String colorMain = whiteLabelSettingPresenter.colorMain();
            ImageView ivBack = (ImageView) ButterKnife.findById(this, R.id.ivBackTag);
            AppCompatTextView txtEdit = null;
            TextView txtCancel = null;
            if (this instanceof TagMenuActivity) {
                txtEdit = (AppCompatTextView) ButterKnife.findById(this, R.id.txtEdit);
                txtCancel = (TextView) ButterKnife.findById(this, R.id.txtCancel);
                if (colorMain != null & txtEdit != null & txtCancel != null) {
                    txtEdit.setTextColor(Color.parseColor(colorMain));
                    txtCancel.setTextColor(Color.parseColor(colorMain));
                }
            }
            if (colorMain != null & txtEdit != null & ivBack != null & txtCancel != null) {
                ivBack.setColorFilter(Color.parseColor(colorMain));
                txtEdit.setTextColor(Color.parseColor(colorMain));
                txtCancel.setTextColor(Color.parseColor(colorMain));
            }

        }
    }

    /**
     * Add-contacts theming: the cancel, select-all and apply labels get colorMain text, so all
     * three ids must exist.
     */
    private void screenAddContactsActivity() {
        if (this instanceof AddContactsActivity) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null)
                return;
            String colorMain = whiteLabelSettingPresenter.colorMain();
            AppCompatTextView txtCancel = (AppCompatTextView) ButterKnife.findById(this, R.id.txtCancel);
            AppCompatTextView txtSelect = (AppCompatTextView) ButterKnife.findById(this, R.id.txtSelectAll);
            AppCompatTextView txtApply = (AppCompatTextView) ButterKnife.findById(this, R.id.txtApply);
            if (colorMain != null) {
                txtApply.setTextColor(Color.parseColor(colorMain));
                txtSelect.setTextColor(Color.parseColor(colorMain));
                txtCancel.setTextColor(Color.parseColor(colorMain));
            }

        }
    }

    /**
     * The imported SelectedContactsActivity is the one from the new-tag package. The chat and
     * invite-friends classes with the same simple name are matched by fully qualified names in the
     * next two methods. This method colors the same three labels as add-contacts.
     */
    private void screenSelectedContactsActivityNewTag() {
        if (this instanceof SelectedContactsActivity) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null)
                return;
            String colorMain = whiteLabelSettingPresenter.colorMain();
            AppCompatTextView txtCancel = (AppCompatTextView) ButterKnife.findById(this, R.id.txtCancel);
            AppCompatTextView txtSelect = (AppCompatTextView) ButterKnife.findById(this, R.id.txtSelectAll);
            AppCompatTextView txtApply = (AppCompatTextView) ButterKnife.findById(this, R.id.txtApply);
            if (colorMain != null) {
                txtApply.setTextColor(Color.parseColor(colorMain));
                txtSelect.setTextColor(Color.parseColor(colorMain));
                txtCancel.setTextColor(Color.parseColor(colorMain));
            }

        }
    }

    /**
     * The chat package's SelectedContactsActivity, written out in full to tell it apart from the
     * imported new-tag class. Its labels use tv-prefixed ids, with a deselect-all label in place
     * of select-all.
     */
    private void screenSelectedContactsActivityChat() {
        if (this instanceof com.belredex.allysian.ui.chat.compose.selected_contacts.SelectedContactsActivity) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null)
                return;
            String colorMain = whiteLabelSettingPresenter.colorMain();
            AppCompatTextView txtCancel = (AppCompatTextView) ButterKnife.findById(this, R.id.tvCancel);
            AppCompatTextView txtApply = (AppCompatTextView) ButterKnife.findById(this, R.id.tvApply);
            AppCompatTextView txtSelect = (AppCompatTextView) ButterKnife.findById(this, R.id.tvDeselectAll);

            if (colorMain != null) {
                txtApply.setTextColor(Color.parseColor(colorMain));
                txtSelect.setTextColor(Color.parseColor(colorMain));
                txtCancel.setTextColor(Color.parseColor(colorMain));
            }

        }
    }

    /**
     * The invite-friends package's SelectedContactsActivity colors only its cancel and apply
     * labels.
     */
    private void screenSelectedContactsActivityInviteFriend() {
        if (this instanceof com.belredex.allysian.ui.contacts.invite_friends.SelectedContactsActivity) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null)
                return;
            String colorMain = whiteLabelSettingPresenter.colorMain();
            AppCompatTextView txtCancel = (AppCompatTextView) ButterKnife.findById(this, R.id.txtCancel);
            AppCompatTextView txtApply = (AppCompatTextView) ButterKnife.findById(this, R.id.txtApply);

            if (colorMain != null) {
                txtApply.setTextColor(Color.parseColor(colorMain));
                txtCancel.setTextColor(Color.parseColor(colorMain));
            }

        }
    }

    /**
     * Existing-users theming: the count label goes through UIUtils.setColorFilter and
     * setTextColor, and the done label and back arrow are colored too.
     */
    private void screenExistingUsersActivity() {
        if (this instanceof ExistingUsersActivity) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null)
                return;
            String colorMain = whiteLabelSettingPresenter.colorMain();
            AppCompatTextView textCountPerson = (AppCompatTextView) ButterKnife.findById(this, R.id.txtCountPerson);
            AppCompatTextView txtDone = (AppCompatTextView) ButterKnife.findById(this, R.id.txtDone);
            ImageButton ibBack = (ImageButton) ButterKnife.findById(this, R.id.ivBackArrow);
            if (colorMain != null) {
                UIUtils.setColorFilter(colorMain, textCountPerson);
                textCountPerson.setTextColor(Color.parseColor(colorMain));
                txtDone.setTextColor(Color.parseColor(colorMain));
                ibBack.setColorFilter(Color.parseColor(colorMain));
            }

        }
    }

    /**
     * Invite-friends theming. The invited label gets a flat colorMain background instead of a text
     * color, while the cancel, select-all and count labels get colorMain text.
     */
    private void screenInviteFriendsActivity() {
        if (this instanceof InviteFriendsActivity) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null)
                return;
            String colorMain = whiteLabelSettingPresenter.colorMain();
            AppCompatTextView txtCancel = (AppCompatTextView) ButterKnife.findById(this, R.id.txtCancelView);
            AppCompatTextView txtSelect = (AppCompatTextView) ButterKnife.findById(this, R.id.txtSelectAll);
            AppCompatTextView textCountPerson = (AppCompatTextView) ButterKnife.findById(this, R.id.txtCountPerson);
            AppCompatTextView txtIvited = (AppCompatTextView) ButterKnife.findById(this, R.id.txtInvited);
            if (colorMain != null) {
                UIUtils.setColorFilter(colorMain, textCountPerson);
                textCountPerson.setTextColor(Color.parseColor(colorMain));
                txtCancel.setTextColor(Color.parseColor(colorMain));
                txtSelect.setTextColor(Color.parseColor(colorMain));
                txtIvited.setBackgroundColor(Color.parseColor(colorMain));
            }

        }
    }

    /**
     * Channel post details. The back button's own image is tinted. The like, share and
     * view-all-comments buttons have their background drawables tinted with SRC_ATOP, so those
     * three must have backgrounds.
     */
    private void screenChannelPostDetailsActivity() {
        if (this instanceof ChannelPostDetailsActivity) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null)
                return;
            String colorMain = whiteLabelSettingPresenter.colorMain();
            ImageButton btnBack = (ImageButton) ButterKnife.findById(this, R.id.btnBack);
            ImageButton btnLike = (ImageButton) ButterKnife.findById(this, R.id.btnLike);
            ImageButton btnShare = (ImageButton) ButterKnife.findById(this, R.id.btnShare);
            ImageButton btnViewAllComments = (ImageButton) ButterKnife.findById(this, R.id.btnViewAllComments);
            if (colorMain != null) {
                btnBack.setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
                btnLike.getBackground().setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
                btnShare.getBackground().setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
                btnViewAllComments.getBackground().setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
            }

        }
    }

    /**
     * Assign-tag theming: the add-contact label gets a colorMain background fill, and the cancel
     * and count labels get colorMain text.
     */
    private void screenAssignTagActivity() {
        if (this instanceof AssignTagActivity) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null)
                return;
            String colorMain = whiteLabelSettingPresenter.colorMain();
            AppCompatTextView txtCancel = (AppCompatTextView) ButterKnife.findById(this, R.id.txtCancel);
            AppCompatTextView textCountPerson = (AppCompatTextView) ButterKnife.findById(this, R.id.txtCountPerson);
            TextView txtAddContacts = (TextView) ButterKnife.findById(this, R.id.txtAddContact);

            if (colorMain != null) {
                txtAddContacts.setBackgroundColor(Color.parseColor(colorMain));
                txtCancel.setTextColor(Color.parseColor(colorMain));
                UIUtils.setColorFilter(colorMain, textCountPerson);
                textCountPerson.setTextColor(Color.parseColor(colorMain));
            }

        }
    }

    /**
     * Edit-private-tags theming colors the done, delete, assign and cancel labels and the back
     * arrow. Each of them must be present in the layout.
     */
    private void screenEditPrivateTagsActivity() {
        if (this instanceof EditPrivateTagsActivity) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null)
                return;
            String colorMain = whiteLabelSettingPresenter.colorMain();
            AppCompatTextView txtDone = (AppCompatTextView) ButterKnife.findById(this, R.id.txtDone);
            TextView txtDelete = (TextView) ButterKnife.findById(this, R.id.txtDelete);
            TextView txtAdd = (TextView) ButterKnife.findById(this, R.id.txtAssign);
            TextView txtCancel = (TextView) ButterKnife.findById(this, R.id.txtCancel);
            ImageButton ibBack = (ImageButton) ButterKnife.findById(this, R.id.ivBackArrow);

            if (colorMain != null) {
                txtDone.setTextColor(Color.parseColor(colorMain));
                txtDelete.setTextColor(Color.parseColor(colorMain));
                txtAdd.setTextColor(Color.parseColor(colorMain));
                ibBack.setColorFilter(Color.parseColor(colorMain));
                txtCancel.setTextColor(Color.parseColor(colorMain));
            }

        }
    }

    /**
     * Compose-chat theming tints the contact-count, tag-count and camera icons and colors the
     * cancel, send and both count labels. The send view is cast to Button, so its id must name a
     * Button or a subclass of it.
     */
    private void screenComposeChatActivity() {
        if (this instanceof ComposeChatActivity) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null)
                return;
            String colorMain = whiteLabelSettingPresenter.colorMain();
            ImageView ivNumOfContacts = (ImageView) ButterKnife.findById(this, R.id.ivNumOfContacts);
            ImageView ivNumOfTags = (ImageView) ButterKnife.findById(this, R.id.ivNumOfTags);
            ImageView ivCamera = (ImageView) ButterKnife.findById(this, R.id.conversation_camera);

            AppCompatTextView tvNumOfContacts = (AppCompatTextView) ButterKnife.findById(this, R.id.tvNumOfContacts);
            AppCompatTextView tvCancel = (AppCompatTextView) ButterKnife.findById(this, R.id.tvCancel);
            AppCompatTextView tvNumOfTags = (AppCompatTextView) ButterKnife.findById(this, R.id.tvNumOfTags);

            Button btnSend = (Button) ButterKnife.findById(this, R.id.btn_send_message);

            if (colorMain != null) {
                ivNumOfTags.setColorFilter(Color.parseColor(colorMain));
                ivNumOfContacts.setColorFilter(Color.parseColor(colorMain));
                ivCamera.setColorFilter(Color.parseColor(colorMain));
                tvCancel.setTextColor(Color.parseColor(colorMain));
                btnSend.setTextColor(Color.parseColor(colorMain));
                tvNumOfTags.setTextColor(Color.parseColor(colorMain));
                tvNumOfContacts.setTextColor(Color.parseColor(colorMain));
            }
        }
    }

    /**
     * The only screen with a fallback. When the presenter or its colorMain is null, it reads a
     * color string from the "ColorWLPreferences" file under "color_value", with an empty string as
     * the default. Both branches tint the back, info and camera icons and color the send text. A
     * conversation opened before the presenter is set can therefore still be themed from the
     * stored value.
     */
    private void screenConversationActivity() {
        if (this instanceof ConversationActivitySkylab) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null) {
                // MODE_PRIVATE opens the preferences file for this app alone; the empty default is
                // what the isEmpty test below checks for.
                String color = getSharedPreferences("ColorWLPreferences", Context.MODE_PRIVATE).getString("color_value", "");
                ImageButton btnBack = (ImageButton) ButterKnife.findById(this, R.id.conversation_back);
                ImageButton btnInfo = (ImageButton) ButterKnife.findById(this, R.id.conversation_info);
                ImageView ivCamera = (ImageView) ButterKnife.findById(this, R.id.conversation_camera);
                Button btnSend = (Button) ButterKnife.findById(this, R.id.btn_send_message);
                // no stored color: keep the default colors
                if (!TextUtils.isEmpty(color)) {
                    btnInfo.setColorFilter(Color.parseColor(color));
                    btnBack.setColorFilter(Color.parseColor(color));
                    ivCamera.setColorFilter(Color.parseColor(color));
                    btnSend.setTextColor(Color.parseColor(color));
                }
            } else {
                // In this branch colorMain was non-null at the check above; it is read again and
                // null-checked like on the other screens.
                String colorMain = whiteLabelSettingPresenter.colorMain();
                ImageButton btnBack = (ImageButton) ButterKnife.findById(this, R.id.conversation_back);
                ImageButton btnInfo = (ImageButton) ButterKnife.findById(this, R.id.conversation_info);
                ImageView ivCamera = (ImageView) ButterKnife.findById(this, R.id.conversation_camera);
                Button btnSend = (Button) ButterKnife.findById(this, R.id.btn_send_message);
                if (colorMain != null) {
                    btnInfo.setColorFilter(Color.parseColor(colorMain));
                    btnBack.setColorFilter(Color.parseColor(colorMain));
                    ivCamera.setColorFilter(Color.parseColor(colorMain));
                    btnSend.setTextColor(Color.parseColor(colorMain));
                }
            }

        }
    }

    /**
     * Select-private-tags theming colors the cancel, exit and apply labels with colorMain.
     */
    private void screenSelectPrivateTagsActivity() {
        if (this instanceof SelectPrivateTagsActivity) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null)
                return;
            String colorMain = whiteLabelSettingPresenter.colorMain();
            AppCompatTextView txtCancel = (AppCompatTextView) ButterKnife.findById(this, R.id.txtCancel);
            AppCompatTextView txtExit = (AppCompatTextView) ButterKnife.findById(this, R.id.txtExit);
            AppCompatTextView txtApply = (AppCompatTextView) ButterKnife.findById(this, R.id.txtApply);
            if (colorMain != null) {
                txtCancel.setTextColor(Color.parseColor(colorMain));
                txtExit.setTextColor(Color.parseColor(colorMain));
                txtApply.setTextColor(Color.parseColor(colorMain));
            }

        }
    }

    /**
     * Chat info theming requires the back arrow, but the call icon is optional and tinted only
     * when present.
     */
    private void screenChatInfoActivity() {
        if (this instanceof ChatInfoOneToOneActivity) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null)
                return;
            String colorMain = whiteLabelSettingPresenter.colorMain();
            ImageButton ibBack = (ImageButton) ButterKnife.findById(this, R.id.ivBackArrow);
            ImageView ivCall = (ImageView) ButterKnife.findById(this, R.id.ivCall);
            if (colorMain != null) {
                ibBack.setColorFilter(Color.parseColor(colorMain));
                if (ivCall != null)
                    ivCall.setColorFilter(Color.parseColor(colorMain));
            }

        }
    }

    /**
     * Training post detail follows the channel post screen. The one difference is that its back
     * button uses the one-argument setColorFilter, which on an ImageView also uses SRC_ATOP, so
     * the result is the same.
     */
    private void screenTrainingPostDetailActivity() {
        if (this instanceof TrainingPostDetailActivity) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null)
                return;
            String colorMain = whiteLabelSettingPresenter.colorMain();
            ImageButton btnBack = (ImageButton) ButterKnife.findById(this, R.id.btnBack);
            ImageButton btnLike = (ImageButton) ButterKnife.findById(this, R.id.btnLike);
            ImageButton btnShare = (ImageButton) ButterKnife.findById(this, R.id.btnShare);
            ImageButton btnViewAllComments = (ImageButton) ButterKnife.findById(this, R.id.btnViewAllComments);
            if (colorMain != null) {
                btnBack.setColorFilter(Color.parseColor(colorMain));
                btnLike.getBackground().setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
                btnShare.getBackground().setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
                btnViewAllComments.getBackground().setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
            }

        }
    }

    /**
     * Edit-profile theming colors the cancel and done labels.
     */
    private void screenEditProfileActivity() {
        if (this instanceof EditProfileActivity) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null)
                return;
            String colorMain = whiteLabelSettingPresenter.colorMain();
            AppCompatTextView txtCancel = (AppCompatTextView) ButterKnife.findById(this, R.id.txtCancel);
            AppCompatTextView txtDone = (AppCompatTextView) ButterKnife.findById(this, R.id.txtDone);
            if (colorMain != null) {
                txtCancel.setTextColor(Color.parseColor(colorMain));
                txtDone.setTextColor(Color.parseColor(colorMain));
            }

        }
    }

    /**
     * Profile theming tints the back and edit images with colorMain.
     */
    private void screenProfileActivity() {
        if (this instanceof ProfileActivity) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null)
                return;
            String colorMain = whiteLabelSettingPresenter.colorMain();
            ImageView btnBack = (ImageView) ButterKnife.findById(this, R.id.user_details_back);
            ImageView imgEdit = (ImageView) ButterKnife.findById(this, R.id.user_details_edit);
            if (colorMain != null) {
                btnBack.setColorFilter(Color.parseColor(colorMain));
                imgEdit.setColorFilter(Color.parseColor(colorMain));
            }

        }
    }

    /**
     * This screen and the change-ecosystems screen below use the ids tvCancel and
     * tvApplySelectedTag, the same ids SelectedTagsActivity reads.
     */
    private void screenUserEditIdentityActivity() {
        if (this instanceof UserEditIdentityActivity) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null)
                return;
            String colorMain = whiteLabelSettingPresenter.colorMain();
            AppCompatTextView txtCancel = (AppCompatTextView) ButterKnife.findById(this, R.id.tvCancel);
            AppCompatTextView txtApply = (AppCompatTextView) ButterKnife.findById(this, R.id.tvApplySelectedTag);
            if (colorMain != null) {
                txtCancel.setTextColor(Color.parseColor(colorMain));
                txtApply.setTextColor(Color.parseColor(colorMain));
            }

        }
    }

    private void screenUserChangeEcosystems() {
        if (this instanceof ChangeEcosystemsActivity) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null)
                return;
            String colorMain = whiteLabelSettingPresenter.colorMain();
            AppCompatTextView txtCancel = (AppCompatTextView) ButterKnife.findById(this, R.id.tvCancel);
            AppCompatTextView txtApply = (AppCompatTextView) ButterKnife.findById(this, R.id.tvApplySelectedTag);
            if (colorMain != null) {
                txtCancel.setTextColor(Color.parseColor(colorMain));
                txtApply.setTextColor(Color.parseColor(colorMain));
            }

        }
    }

    /**
     * The comments screen tints only its back button.
     */
    private void screenCommentActivity() {
        if (this instanceof CommentsActivity) {
            if (whiteLabelSettingPresenter == null || whiteLabelSettingPresenter.colorMain() == null)
                return;
            String colorMain = whiteLabelSettingPresenter.colorMain();

            ImageButton ibBack = (ImageButton) ButterKnife.findById(this, R.id.comments_back);
            if (colorMain != null) {
                ibBack.setColorFilter(Color.parseColor(colorMain));
            }
        }
    }

    /**
     * Presenter callback after an update succeeds. It passes this activity to
     * Navigator.sendBroadUpdateWL and changes nothing on screen itself.
     */
    @Override
    public void showSuccessUpdate() {
        Navigator.sendBroadUpdateWL(this);
    }

    /**
     * super.onDestroy runs first. The tree is then stripped from android.R.id.content, so the
     * whole layout set by the activity is covered, and a collection is requested.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindDrawables(findViewById(android.R.id.content));
        System.gc();
    }

    @Override
    public void showSuccessUi() {

    }

    @TargetApi(Build.VERSION_CODES.M)
    private void insertDummyContactWrapper() {

    }

    /**
     * Fulfils the presenter's View contract by handing out the activity itself as the Context.
     */
    @Override
    public Context getContext() {
        return this;
    }

}
