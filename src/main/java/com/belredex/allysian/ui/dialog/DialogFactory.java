/*
 * Creates the app's dialogs, pickers, toasts and fragment popups from static factory methods. Many
 * methods build a Dialog or support AlertDialog, inflate a layout, wire its buttons to a
 * caller-supplied listener or Runnable and return it unshown; the showX methods display it
 * themselves. In most custom-layout dialogs a click calls the listener and then dismisses, so the
 * listener can still use the dialog it receives. The photo and avatar pickers start camera,
 * gallery or picker activities with request codes that the calling activity must handle in
 * onActivityResult or onRequestPermissionsResult. The share path loads a remote image with
 * Picasso, saves it on a worker thread through RxJava and hands it to another app with
 * ACTION_SEND.
 */
package com.belredex.allysian.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.selfiecontest.VotingContest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.Task;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.common.CameraActivity;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.home.contests.badges.detail.BadgeDetailDialog;
import com.belredex.allysian.ui.home.contests.voting.PhotoDetailFragment;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.LocaleUtil;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.downloadimage.Utils;
import com.belredex.allysian.utils.listener.ActionListForActionIconsListener;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.belredex.allysian.utils.listener.Listener;
import com.belredex.allysian.utils.listener.ListenerDeleteContent;
import com.belredex.allysian.utils.listener.ListenerDeleteContentSuccess;
import com.belredex.allysian.utils.listener.ListenerForgotPassword;
import com.belredex.allysian.utils.listener.ListenerLocation;
import com.belredex.allysian.utils.listener.ListenerPhoneNumber;
import com.belredex.allysian.utils.listener.ListenerProfile;
import com.belredex.allysian.utils.listener.ListenerSendMessageAgain;
import com.belredex.allysian.utils.listener.ListenerUpdateRequireAccept;
import com.belredex.allysian.utils.listener.ListenerVerificationCode;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import ul.helpers.Validations;
import ul.helpers.imagepicker.MediaItem;
import ul.helpers.imagepicker.MediaPickerActivity;

/**
 * Being abstract, the class cannot be instantiated directly, and every member is static, so it is
 * used only through its factory calls.
 */
public abstract class DialogFactory {

    // UnPublished dialog
    public static void createDialogUnPublished(Context context, String message) {
        // Builds the error-layout dialog and shows it at once without returning it, so the caller
        // cannot close it in code; only the Okay button, back or an outside tap closes it.
        Dialog dialog = new Dialog(context);
        // requestWindowFeature has to come before setContentView, because Dialog throws
        // AndroidRuntimeException if a feature is requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background set the visible shape
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_error);
        TextView txtError = ButterKnife.findById(dialog, R.id.txtError);
        txtError.setText(message);
        View btnOkay = ButterKnife.findById(dialog,R.id.btnOkay);
        btnOkay.setOnClickListener(view -> dialog.cancel());
        dialog.show();
    }

    // TextView dailog
    public static Dialog createDialogError(Context context, String message) {
        // Same layout and wiring as createDialogUnPublished, but it returns the shown dialog so
        // the caller can close it or attach listeners. cancel() is used instead of dismiss(), so
        // any OnCancelListener set on the returned dialog also fires when Okay is tapped.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_error);
        TextView txtError = ButterKnife.findById(dialog, R.id.txtError);
        txtError.setText(message);
        ButterKnife.findById(dialog,R.id.btnOkay).setOnClickListener(view -> dialog.cancel());
        dialog.show();

        return dialog;
    }

    /**
     * Create alert dialog with hold delete and cancel button.
     *
     * @param tagSize is size tag will delete.
     * @param listener to hold click event.
     * @return alert dialog
     */
    public static AlertDialog createDeleteTagDialog(Context context, int tagSize, DialogInterface.OnClickListener listener) {
        // The title depends on tagSize. A value of 1 gives a fixed English singular text, 3 gives
        // the dialog_title_delete_tag resource formatted with 3, and 0 or a negative value leaves
        // the title empty.
        String title = "";
        if (tagSize == 1)
            title = "Delete 1 Tag?";
        else if (tagSize > 1)
            title = context.getString(R.string.dialog_title_delete_tag, tagSize);

        // Delete is placed on the negative button and cancel on the positive one. The shared
        // listener must therefore test which == DialogInterface.BUTTON_NEGATIVE to detect a
        // delete. The dialog is returned unshown.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(R.string.dialog_delete_tag_content_chatrooms_associated)
                .setNegativeButton(R.string.dialog_delete_tag_content_chatrooms_associated_option_confirm_delete, listener)
                .setPositiveButton(R.string.dialog_delete_tag_content_chatrooms_associated_option_confirm_cancel, listener)
                .create();
    }

    /**
     * Has a single OK button that forwards to listener, and AlertDialog closes itself after the
     * click whatever the listener does. The dialog is cancelable, so back or an outside tap closes
     * it without calling the listener.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {

        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.dialog_ok_button_title), listener)
                .setCancelable(true)
                .create();
    }

    /**
     * This overload takes no callback, and OK only dismisses. Passing isCancelable false blocks
     * back and outside taps, which leaves OK as the only way out.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, boolean isCancelable) {

        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.dialog_ok_button_title),
                        (dialogInterface, which) -> dialogInterface.dismiss())
                .setCancelable(isCancelable)
                .create();
    }

    /**
     * As in the tag dialog, report is the negative button and cancel the positive one, and both go
     * to the same listener, which tells them apart by which.
     */
    public static AlertDialog createReportDialog(Context context, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.dialog_report_message)
                .setNegativeButton(R.string.dialog_report_btn_report, listener)
                .setPositiveButton(R.string.dialog_report_btn_cancel, listener)
                .setCancelable(true)
                .create();
    }

    public static void showSimpleDialog(Context context, String title, String message) {
        // Shows the dialog from getSimpleDialog at once, and the caller gets no handle to it.
        getSimpleDialog(context, title, message).show();
    }

    /**
     * A null OK listener is allowed, since AlertDialog still closes on the click. The dialog is
     * returned unshown so that callers, such as the email-recovery dialog below, can replace the
     * button before showing it.
     */
    public static AlertDialog getSimpleDialog(Context context, String title, String message) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.dialog_ok_button_title), null)
                .setCancelable(true)
                .create();
    }

    /**
     * Unlike the three-argument overload, this dialog is not cancelable, so the user can leave
     * only through OK, and that always calls the listener.
     */
    public static void showSimpleDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.dialog_ok_button_title), listener)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Returns a non-cancelable two-button dialog for the caller to show. Either click listener may
     * be null, in which case that button only closes the dialog.
     */
    public static AlertDialog showSimpleYesNoDialog(Context context,
                                                    String title,
                                                    String message,
                                                    String positiveButtonText,
                                                    String negativeButtonText,
                                                    DialogInterface.OnClickListener positiveClick,
                                                    DialogInterface.OnClickListener negativeClick) {

        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, positiveClick)
                .setNegativeButton(negativeButtonText, negativeClick)
                .setCancelable(false)
                .create();
    }

    public static final void raiseDialogSingleButton(String strTitle, String strMsg, Context context, final String btnOk) {

        // Uses the framework android.app.AlertDialog builder instead of the support AlertDialog
        // used by the other methods here, so the look follows the platform dialog theme. The
        // dialog is created and shown at once.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle(strTitle);
        builder.setMessage(strMsg);
        builder.setPositiveButton(btnOk, (dialog, which) -> {
            // No action needed, the button only closes the dialog
        });
        android.app.AlertDialog dialog = builder.create();
        dialog.show();

    }

    public static void showSimpleDialog(Context context, String message) {

        // A message-only dialog with an OK button, shown at once and left cancelable by the
        // builder's default.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.dialog_ok_button_title), null)
                .create()
                .show();
    }

    public static ProgressDialog createLoadingDialog(Context context) {
        // Returned unshown, so the caller must call show() and later dismiss(). Because
        // setCancelable(false) stops back from closing it, a missed dismiss leaves the screen
        // blocked behind the spinner.
        ProgressDialog loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(context.getString(R.string.loading_dialog_message));
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    public static ProgressDialog createLoadingDialog(Context context, String message) {
        ProgressDialog loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    /**
     * Same as the other loading overloads, with a caller-supplied title added above the message.
     */
    public static ProgressDialog createLoadingDialog(Context context, String title, String message) {
        ProgressDialog loadingDialog = new ProgressDialog(context);
        loadingDialog.setTitle(title);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    /**
     * Builds a borderless spinner dialog with no title and a transparent window. Neither back nor
     * outside taps close it, so the owner must dismiss it. It is returned unshown.
     */
    public static Dialog createSimpleLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(50, 50));
        dialog.setContentView(progressBar);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    public static Dialog createDialogConfirmWithPrice(Context context, String price, String durationSubscription) {
        Dialog subscribeDialog = new Dialog(context);

        subscribeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        subscribeDialog.setContentView(R.layout.dialogue_channel_screen);
        // The dialog is non-cancelable, so the cancel button, or whatever the caller attaches to
        // the subscribe button, is the only way to close it.
        subscribeDialog.setCancelable(false);
        subscribeDialog.setCanceledOnTouchOutside(false);
        TextView valuesTV = ButterKnife.findById(subscribeDialog, R.id.txtMsg);
        Button btnCancel = ButterKnife.findById(subscribeDialog, R.id.btnCancel);
        // The format string takes the title first and the price second. Only cancel is wired; the
        // subscribe button is for the caller to handle through the returned dialog.
        valuesTV.setText(String.format(context.getString(R.string.confirm_subscribe_with_price), price, durationSubscription));

        btnCancel.setOnClickListener(v -> {
            subscribeDialog.dismiss();
        });

        // The window size is set after setContentView so the dialog spans the full screen width
        // and wraps its content height.
        Window window = subscribeDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return subscribeDialog;
    }

    public static Dialog createConfirmDialog(Context context,
                                             String title, String content,
                                             String cancel, String subcribe) {
        // A generic two-button confirmation that reuses the subscribe layout, with all four texts
        // supplied by the caller. Only cancel is wired here. The caller looks up R.id.btnSubscribe
        // on the returned dialog to attach the confirm action. Unlike
        // createDialogConfirmWithPrice, this one also makes the window background transparent.
        Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_channel_screen);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView headingTV = ButterKnife.findById(dialog, R.id.txtHeading);
        TextView valuesTV = ButterKnife.findById(dialog, R.id.txtMsg);
        Button btnCancel = ButterKnife.findById(dialog, R.id.btnCancel);
        Button btnSubscribe = ButterKnife.findById(dialog, R.id.btnSubscribe);


        headingTV.setText(title);
        valuesTV.setText(content);
        btnCancel.setText(cancel);
        btnSubscribe.setText(subcribe);

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    public static AlertDialog createSelectPhotoDialogChatConversation(final Activity activity,
                                                                      final Uri uri, final int selectMode, final String colorMain) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Row labels come from chat_photo_list, and the click handler treats them by position: 0
        // is the heading, 1 to 3 are actions and 4 dismisses. Reordering the array therefore
        // changes which action each row runs.
        final String[] items = activity.getResources().getStringArray(R.array.chat_photo_list);

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_1,
                items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setText(items[position]);

                // Row 0 is drawn larger and bold as the list's heading. Clicking it matches no
                // action branch below.
                if (position == 0) {
                    textView.setTextSize(22);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }

                // colorMain must be a string Color.parseColor accepts, such as "#FF8800"; a
                // malformed value throws IllegalArgumentException while the row is drawn. Null
                // keeps the default text color.
                if (colorMain != null)
                    textView.setTextColor(Color.parseColor(colorMain));

                return textView;
            }
        };

        builder.setAdapter(adapter,

                (dialog, pos) -> {

                    // Position 4 closes the list before any permission check runs.
                    if (pos == 4) {
                        dialog.dismiss();
                        return;
                    }

                    // Need Android 6+ for run-time permission
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Get the permissions we need
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Request the missing permissions
                            ActivityCompat.requestPermissions(activity, new String[]{
                                            Manifest.permission.CAMERA,
                                            Manifest.permission.READ_EXTERNAL_STORAGE},
                                    200);
                            // If either permission is missing, both are requested together under
                            // code 200, which the activity's onRequestPermissionsResult must
                            // recognise. The chosen action is dropped, so the user picks it again
                            // after granting.
                            dialog.dismiss();
                            return;
                        }
                    }

                    if (pos == 1) {
                        // Only _ID is requested, sorted by date taken newest first, so the first
                        // row is the most recent image in external storage.
                        String[] projection = {MediaStore.Images.ImageColumns._ID};
                        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                projection, null, null, "datetaken DESC");

                        // A null cursor or an empty result opens nothing. Otherwise the newest
                        // image id is wrapped in a single MediaItem and the photo manager opens on
                        // that one item.
                        if (cursor != null && cursor.moveToFirst()) {
                            int imageId = cursor.getInt(0);
                            MediaItem mediaItem = new MediaItem(imageId, 1, 1);
                            ArrayList<MediaItem> images = new ArrayList<>();
                            images.add(mediaItem);
                            Navigator.openPhotosManager(activity, images);
                        }

                        // The cursor is closed whether or not it had rows.
                        if (cursor != null)
                            cursor.close();

                    } else if (pos == 2) {

                        // uri goes to CameraActivity as EXTRA_OUTPUT, and the result comes back to
                        // the activity under Navigator.REQUEST_CAMERA.
                        Intent intent = new Intent(activity, CameraActivity.class);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        activity.startActivityForResult(intent, Navigator.REQUEST_CAMERA);
                    } else if (pos == 3) {
                        Intent intent = new Intent(activity, MediaPickerActivity.class);
                        // The selection limit follows selectMode: mode 1 allows one image and any
                        // other value allows eight. The mode itself is also passed under the
                        // picker's mode key. The result returns under request code 20.
                        intent.putExtra("max", selectMode == 1 ? 1 : 8);
                        intent.putExtra("type", "IMAGE");
                        intent.putExtra("color_main", colorMain);
                        intent.putExtra("MediaPickerActivity.MODE_KEY", selectMode);

                        activity.startActivityForResult(intent, 20);
                    }
                });

        return builder.create();
    }

    public static AlertDialog createSelectPhotoDialogSelfie(final Activity activity,
                                                            final Uri uri,
                                                            final int selectPhotoMode,
                                                            final String colorMain,
                                                            final TaskTypeResponse mTaskType,
                                                            DialogInterface.OnClickListener selfieMyPhotoClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Uses the same chat_photo_list labels and the same position layout as the chat dialog, so
        // the heading styling and the meaning of positions 1 to 4 match.
        final List<String> photoList = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.chat_photo_list)));

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_1,
                photoList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setText(photoList.get(position));

                if (position == 0) {
                    textView.setTextSize(22);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }

                if (colorMain != null) {
                    textView.setTextColor(Color.parseColor(colorMain));
                }

                return textView;
            }
        };

        builder.setAdapter(adapter,

                (dialog, pos) -> {

                    // Rows act without a runtime-permission step. Position 1 goes to
                    // selfieMyPhotoClick with the dialog and position, position 2 opens the
                    // camera, position 3 opens the picker and position 4 closes.
                    if (pos == 4) {
                        dialog.dismiss();
                        return;
                    }

                    if (pos == 1) {
                        selfieMyPhotoClick.onClick(dialog, pos);
                    } else if (pos == 2) {

                        Intent intent = new Intent(activity, CameraActivity.class);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        // The task type is attached under "task_id" next to the output uri, so
                        // CameraActivity receives both. The result arrives under
                        // Navigator.REQUEST_CAMERA, as in the chat version.
                        intent.putExtra("task_id", mTaskType);
                        activity.startActivityForResult(intent, Navigator.REQUEST_CAMERA);
                    } else if (pos == 3) {

                        // This picker is the com.belredex.allysian.utils.imagepicker class, not
                        // the ul.helpers MediaPickerActivity imported at the top that the other
                        // photo dialogs use.
                        Intent intent = new Intent(activity, com.belredex.allysian.utils.imagepicker.MediaPickerActivity.class);
                        // Same limit rule as the chat picker: mode 1 allows one image and anything
                        // else allows eight. Results come back under request code 20.
                        intent.putExtra("max", selectPhotoMode == 1 ? 1 : 8);
                        intent.putExtra("type", "IMAGE");
                        intent.putExtra("color_main", colorMain);
                        intent.putExtra("MediaPickerActivity.MODE_KEY", selectPhotoMode);

                        activity.startActivityForResult(intent, 20);
                    }
                });

        return builder.create();
    }

    public static AlertDialog createSelectAvatarDialog(final Activity activity,
                                                       final Uri uri,
                                                       final int mode,
                                                       final String colorMain,
                                                       DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Labels come from avatar_photo_list, and positions mean something different here: 1 is
        // the camera, 2 the media picker, 3 the avatar chooser and 4 dismiss.
        final List<String> photoList = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.avatar_photo_list)));

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_1,
                photoList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setText(photoList.get(position));

                // Row 0 stays a plain dark-grey 16sp heading. Other rows become 18sp in colorMain
                // only when a color is given; otherwise they keep the adapter's default size and
                // color.
                if (position == 0) {
                    textView.setTextSize(16);
                    textView.setTypeface(Typeface.DEFAULT);
                    textView.setTextColor(Color.DKGRAY);
                } else if (colorMain != null) {
                    textView.setTextSize(18);
                    textView.setTextColor(Color.parseColor(colorMain));
                }

                return textView;
            }
        };

        builder.setAdapter(adapter,

                (dialog, pos) -> {

                    if (pos == 4) {
                        dialog.dismiss();
                        return;
                    }

                    // Need Android 6+ for run-time permission
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Get the permissions we need
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Request the missing permissions
                            ActivityCompat.requestPermissions(activity, new String[]{
                                            Manifest.permission.CAMERA,
                                            Manifest.permission.READ_EXTERNAL_STORAGE},
                                    200);

                            // After requesting both permissions under code 200, the chosen action
                            // is skipped, so the user selects it again once access is granted.
                            return;
                        }
                    }

                    if (pos == 1) {

                        Intent intent = new Intent(activity, CameraActivity.class);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        activity.startActivityForResult(intent, Navigator.REQUEST_CAMERA);
                    } else if (pos == 2) {
                        Intent intent = new Intent(activity, MediaPickerActivity.class);
                        intent.putExtra("max", mode == 1 ? 1 : 8);
                        intent.putExtra("type", "IMAGE");
                        intent.putExtra("color_main", colorMain);
                        intent.putExtra("MediaPickerActivity.MODE_KEY", mode);

                        activity.startActivityForResult(intent, 20);
                    } else if (pos == 3) {
                        // The avatar chooser receives the same colorMain so its styling matches
                        // this list.
                        Navigator.openChooseAvatar(activity, colorMain);
                        dialog.dismiss();
                    }
                });

        return builder.create();
    }

    public static AlertDialog createDialogChatTypes(Activity activity,
                                                    DialogInterface.OnClickListener onClickListener) {
        // Each item fires onClickListener with its index in chat_type_list, and AlertDialog closes
        // the list after the pick.
        CharSequence[] items = activity.getResources().getTextArray(R.array.chat_type_list);

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(R.string.dialog_chat_type_title);
        dialog.setItems(items, onClickListener);

        return dialog.create();
    }

    public static AlertDialog createBlockContactDialog(Context context,
                                                       DialogInterface.OnClickListener onClickListener) {
        // Block sits on the negative button and cancel on the positive one, so callers tell them
        // apart with which.
        return new AlertDialog.Builder(context)
                .setMessage(R.string.dialog_block_confirm_title)
                .setNegativeButton(R.string.dialog_block_confirm_block_contact, onClickListener)
                .setPositiveButton(R.string.dialog_block_confirm_cancel, onClickListener)
                .setCancelable(true)
                .create();
    }

    public static AlertDialog createDeleteContactsDialog(Context context,
                                                         Listener onClickListener) {

        // The two rows are added in order: delete first, then cancel.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_list_item_1);

        adapter.add(context.getString(R.string.dialog_delete_confirm_delete_contact));
        adapter.add(context.getString(R.string.dialog_delete_confirm_cancel));

        return new AlertDialog.Builder(context)
                .setAdapter(adapter, (dialog, which) -> {
                    // Actions are matched by label text, not by index. Delete calls
                    // onNegativeButtonListener and cancel calls onPositiveButtonListener. The
                    // labels are read from resources again at click time, so they must equal the
                    // strings added above.
                    if (adapter.getItem(which).equals(context.getString(R.string.dialog_delete_confirm_delete_contact))) {
                        onClickListener.onNegativeButtonListener(dialog);
                    } else if (adapter.getItem(which).equals(context.getString(R.string.dialog_delete_confirm_cancel))) {
                        onClickListener.onPositiveButtonListener(dialog);
                    }
                })
                .create();
    }

    public static AlertDialog createProfileDialog(Context context,
                                                  boolean isContact,
                                                  boolean isBlock,
                                                  ListenerProfile profileListener) {

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        String unblockContact = context.getString(R.string.txt_unblock_contacts);
        String blockContact = context.getString(R.string.dialog_block_confirm_block_contact);
        String deleteContact = context.getString(R.string.dialog_delete_confirm_delete_contact);
        String cancel = context.getString(R.string.cancel);

        // Exactly one action row comes before cancel: unblock when isBlock is set, otherwise block
        // when isContact is set, otherwise delete. For example, isBlock=false and isContact=true
        // gives the rows block and cancel.
        adapter.add(isBlock ? unblockContact : (isContact ? blockContact : deleteContact));
        adapter.add(cancel);

        return new AlertDialog.Builder(context)
                .setAdapter(adapter, (dialog, which) -> {
                    // Dispatch compares the clicked label with the strings captured above. Note
                    // that block maps to onStatusButtonListener, unblock to
                    // onUnblockButtonListener and delete to onDeleteButtonListener.
                    if (adapter.getItem(which).equals(blockContact)) {
                        profileListener.onStatusButtonListener(dialog);
                    } else if (adapter.getItem(which).equals(unblockContact)) {
                        profileListener.onUnblockButtonListener(dialog);
                    } else if (adapter.getItem(which).equals(deleteContact)) {
                        profileListener.onDeleteButtonListener(dialog);
                    } else if (adapter.getItem(which).equals(cancel)) {
                        profileListener.onCancelButtonListener(dialog);
                    }
                })
                .create();
    }

    public static void showBottomPopup(Context context, String message) {
        // Builds a custom Toast, not a dialog. The inflated view stretches across the bottom edge
        // and stays for Toast.LENGTH_LONG. Inflating with a null parent means the layout root's
        // own layout params are not applied.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.view_bottom_popup, null);

        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(message);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    public static AlertDialog createLogoutDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.title_exit_app_dialog))
                .setMessage(activity.getString(R.string.message_exit_app_dialog))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.dialog_yes_button_title),
                        (dialog, id) -> {

                            // Yes disconnects the socket first, then finishes the activity. After
                            // that it unbinds the static WhiteLabelSettingActivity presenter, if
                            // one exists, and leaves that static field null. The warning is logged
                            // in both cases.
                            Dependencies.getSocketManager().disconnect();
                            activity.finish();
                            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                                WhiteLabelSettingActivity.whiteLabelSettingPresenter.unbindView();
                            }

                            Log.w("WhiteLabel", "WhiteLabelSettingActivity(1) = null");
                            WhiteLabelSettingActivity.whiteLabelSettingPresenter = null;
                        })
                .setNegativeButton(activity.getString(R.string.dialog_no_button_title),
                        (dialog, which) -> dialog.cancel());

        return builder.create();
    }

    public static AlertDialog createPermissionDialog(Context context,
                                                     DialogInterface.OnClickListener listener) {
        // The only button is the negative one, though it is labelled OK, so the listener receives
        // DialogInterface.BUTTON_NEGATIVE. Because the dialog is non-cancelable, that button is
        // the only way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.message_permission_dialog))
                .setNegativeButton(context.getString(R.string.dialog_ok_button_title), listener)
                .setCancelable(false);

        return builder.create();
    }

    private static AlertDialog createPermissionDialog(Context context,
                                                      String title,
                                                      String message,
                                                      DialogInterface.OnClickListener listener) {
        // Same single negative OK button and non-cancelable setup as the public overload, plus a
        // title.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setNegativeButton(context.getString(R.string.dialog_ok_button_title), listener)
                .setCancelable(false);

        return builder.create();
    }

    public static AlertDialog createPermissionDialog(Context context, int titleId, int messageId,
                                                     DialogInterface.OnClickListener listener) {
        // Resolves both resource ids to strings before delegating to the private String overload.
        return createPermissionDialog(context, context.getString(titleId), context.getString(messageId), listener);
    }

    public static Dialog createLocationDialog(final Activity activity) {
        final Dialog mLocationDialog = new Dialog(activity);
        mLocationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLocationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mLocationDialog.setContentView(R.layout.dialog_location_access);

        // The access button opens the location tag editor and then closes. No listener is
        // involved, unlike the overload that takes ListenerLocation, and this dialog stays
        // cancelable.
        ButterKnife.findById(mLocationDialog, R.id.tv_access_location).setOnClickListener(v -> {
            Navigator.openEditLocationTags(activity);
            mLocationDialog.dismiss();
        });

        ButterKnife.findById(mLocationDialog, R.id.tv_cancel_location).setOnClickListener(v -> mLocationDialog.dismiss());

        return mLocationDialog;
    }

    /**
     * Recover password when enter email belong to this account
     */
    public static Dialog createRecoverPasswordWithEmailDialog(Activity activity,
                                                              ListenerForgotPassword listenerForgotPassword) {
        final Dialog mPasswordDialog = new Dialog(activity);
        mPasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPasswordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mPasswordDialog.setContentView(R.layout.activity_change_email_alert_recover_when_not_login);

        // The field is read at click time, so the text present when OK is tapped is what gets
        // validated.
        AppCompatEditText edtEmail = (AppCompatEditText) mPasswordDialog.findViewById(R.id.edtEmailForRecoverPassword);

        ButterKnife.findById(mPasswordDialog, R.id.tv_recover_ok).setOnClickListener(v -> {
            String email = edtEmail.getText().toString();

            // Checks run in order and stop at the first failure, and the recovery dialog stays
            // open. An empty field shows the blank-email error; a non-empty but invalid address
            // shows the validity error instead.
            if (TextUtils.isEmpty(email)) {
                DialogFactory.showSimpleDialog(activity,
                        activity.getString(R.string.title_popup_error),
                        activity.getString(R.string.message_error_email_blank));
                return;
            }

            if (!Validations.isValidEmail(email)) {
                AlertDialog alertDialog = DialogFactory.getSimpleDialog(activity,
                        activity.getString(R.string.title_popup_error),
                        activity.getString(R.string.message_error_valid_email_login));
                // Replaces the OK button with a "got it" label before the dialog is first shown,
                // while AlertDialog still installs buttons. The null listener keeps the plain
                // close behavior.
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.got_it),
                        (DialogInterface.OnClickListener) null);
                alertDialog.show();
                return;
            }

            // Only a non-empty, valid address reaches the listener. The listener runs before
            // dismiss, so it can still use the dialog; with a null listener the dialog just
            // closes.
            if (listenerForgotPassword != null) {
                listenerForgotPassword.onRecoverPasswordButtonListener(mPasswordDialog, email);
            }
            mPasswordDialog.dismiss();
        });

        ButterKnife.findById(mPasswordDialog, R.id.tv_recover_cancel).setOnClickListener(v -> {
            if (listenerForgotPassword != null) {
                listenerForgotPassword.onCancelButtonListener(mPasswordDialog);
            }
            mPasswordDialog.dismiss();
        });

        return mPasswordDialog;
    }

    /**
     * Ask to recover the password for the given email
     */
    public static Dialog createRecoverPassworDialog(final Context context,
                                                    String email,
                                                    ListenerForgotPassword listenerForgotPassword) {
        final Dialog mPasswordDialog = new Dialog(context);
        mPasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPasswordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mPasswordDialog.setContentView(R.layout.activity_change_email_alert_recover);

        TextView tvContent = ButterKnife.findById(mPasswordDialog, R.id.tv_change_email_show_alert_recover_content);
        // The given email fills the placeholder in content_recovery_password. It is not checked
        // here, and OK passes it to the listener unchanged.
        tvContent.setText(context.getResources().getString(R.string.content_recovery_password, email));

        ButterKnife.findById(mPasswordDialog, R.id.tv_recover_ok).setOnClickListener(v -> {
            if (listenerForgotPassword != null) {
                listenerForgotPassword.onRecoverPasswordButtonListener(mPasswordDialog, email);
            }
            mPasswordDialog.dismiss();
        });

        ButterKnife.findById(mPasswordDialog, R.id.tv_recover_cancel).setOnClickListener(v -> {
            if (listenerForgotPassword != null) {
                listenerForgotPassword.onCancelButtonListener(mPasswordDialog);
            }
            mPasswordDialog.dismiss();
        });

        return mPasswordDialog;
    }

    public static Dialog createDeactivate(Context context, final DeactivateUserListener listener) {
        final Dialog deactivateDialog = new Dialog(context);
        deactivateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deactivateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        deactivateDialog.setContentView(R.layout.activity_confirm_deactivate);

        // The listener is called directly with no null check, so callers must supply one. It runs
        // before the dialog is dismissed, and cancel only dismisses.
        ButterKnife.findById(deactivateDialog, R.id.deactivate_access_deactivate).setOnClickListener(v -> {
            listener.onClick();
            deactivateDialog.dismiss();
        });
        ButterKnife.findById(deactivateDialog, R.id.deactivate_access_cancel).setOnClickListener(v -> deactivateDialog.dismiss());

        return deactivateDialog;
    }

    public static Dialog createDeleteComment(Context context, final DeleteCommentListener listener) {
        final Dialog deleteCommentDialog = new Dialog(context);
        deleteCommentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteCommentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        deleteCommentDialog.setContentView(R.layout.activity_confirm_delete_comment);

        // Same shape as createDeactivate, using the delete-comment layout and a required listener.
        ButterKnife.findById(deleteCommentDialog, R.id.delete_comment_delete_button).setOnClickListener(v -> {
            listener.onClick();
            deleteCommentDialog.dismiss();
        });
        ButterKnife.findById(deleteCommentDialog, R.id.delete_comment_cancel_button).setOnClickListener(v -> deleteCommentDialog.dismiss());

        return deleteCommentDialog;
    }

    public static Dialog createRemoveAccess(Context context, final RemoveAccessListener listener) {
        final Dialog removeAccessDialog = new Dialog(context);
        removeAccessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        removeAccessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        removeAccessDialog.setContentView(R.layout.activity_confirm_remove_access);

        // Same confirm-then-dismiss shape, using the remove-access layout.
        ButterKnife.findById(removeAccessDialog, R.id.remove_access_remove_access).setOnClickListener(v -> {
            listener.onClick();
            removeAccessDialog.dismiss();
        });
        ButterKnife.findById(removeAccessDialog, R.id.remove_access_cancel).setOnClickListener(v -> removeAccessDialog.dismiss());

        return removeAccessDialog;
    }

    public static Dialog createDeleteUser(Context context, final DeleteUserListener listener) {
        final Dialog deleteDialog = new Dialog(context);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        deleteDialog.setContentView(R.layout.activity_confirm_delete_user);

        // Same confirm-then-dismiss shape, using the delete-user layout.
        ButterKnife.findById(deleteDialog, R.id.delete_access_remove_access).setOnClickListener(v -> {
            listener.onClick();
            deleteDialog.dismiss();
        });
        ButterKnife.findById(deleteDialog, R.id.delete_access_cancel).setOnClickListener(v -> deleteDialog.dismiss());

        return deleteDialog;
    }

    public static Dialog createGiveAccess(Context context, final GiveAccessListener listener) {
        final Dialog giveAccessDialog = new Dialog(context);
        giveAccessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        giveAccessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        giveAccessDialog.setContentView(R.layout.activity_confirm_give_access);

        // Same confirm-then-dismiss shape, using the give-access layout.
        ButterKnife.findById(giveAccessDialog, R.id.give_access_give_access).setOnClickListener(v -> {
            listener.onClick();
            giveAccessDialog.dismiss();
        });
        ButterKnife.findById(giveAccessDialog, R.id.give_access_cancel).setOnClickListener(v -> giveAccessDialog.dismiss());

        return giveAccessDialog;
    }

    /**
     * Report content success
     */
    public static Dialog createReportContentSuccessDialog(Context context,
                                                          FlagContentListener flagContentListener) {
        final Dialog reportDialog = new Dialog(context);
        reportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        reportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        reportDialog.setContentView(R.layout.dialog_report_content_success);

        // The whole success layout acts as the button. Here the dialog is dismissed before the
        // listener runs, the reverse of the confirmation dialogs above.
        ButterKnife.findById(reportDialog, R.id.layout_report_content_success).setOnClickListener(v -> {
            reportDialog.dismiss();
            if (flagContentListener != null) {
                flagContentListener.onReportButtonListener(reportDialog);
            }
        });

        return reportDialog;
    }

    public static Dialog createInfo(Context context, String message) {
        final Dialog reportDialog = new Dialog(context);
        reportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        reportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        reportDialog.setContentView(R.layout.dialog_report_content_success);

        // Reuses the report-success layout but overwrites its txtMessage text. A tap anywhere on
        // the layout only dismisses.
        TextView messageTV = ButterKnife.findById(reportDialog, R.id.txtMessage);
        messageTV.setText(message);

        ButterKnife.findById(reportDialog, R.id.layout_report_content_success).setOnClickListener(v -> {
            reportDialog.dismiss();
        });

        return reportDialog;
    }

    public static Dialog createReportContentSuccessFromImageViewAcivity(Context context,
                                                                        FlagContentListener listener) {
        final Dialog reportDialog = new Dialog(context);
        reportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        reportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        reportDialog.setContentView(R.layout.dialog_report_content_success);

        ButterKnife.findById(reportDialog, R.id.layout_report_content_success)
                .setOnClickListener(v -> {
                    reportDialog.dismiss();
                    if (listener != null) {
                        listener.onReportButtonListener(reportDialog);
                    }
                });

        return reportDialog;
    }

    public static Dialog createContentFlaggingDialog(Context context,
                                                     boolean isMine,
                                                     boolean isSave,
                                                     FlagContentListener listener) {
        final Dialog mFlaggingDialog = new Dialog(context);
        mFlaggingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mFlaggingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mFlaggingDialog.setContentView(R.layout.activity_report_content);

        View txtDelete = ButterKnife.findById(mFlaggingDialog, R.id.tvDeleteContent);
        View txtDeleteLine = ButterKnife.findById(mFlaggingDialog, R.id.tvDeleteContent_line);
        View txtSave = ButterKnife.findById(mFlaggingDialog, R.id.tvSaveContent);

        // Delete and its divider start hidden and are shown below only for the user's own content.
        txtDeleteLine.setVisibility(View.GONE);
        txtDelete.setVisibility(View.GONE);

        View txtReport = ButterKnife.findById(mFlaggingDialog, R.id.tvReportContent);
        // viewDivide looks up the same id as txtDeleteLine, so both names refer to the same
        // divider view.
        View viewDivide = ButterKnife.findById(mFlaggingDialog, R.id.tvDeleteContent_line);

        // isSave true hides the save row, and false shows it.
        if (isSave) {
            txtSave.setVisibility(View.GONE);
        } else {
            txtSave.setVisibility(View.VISIBLE);
        }

        // For the owner's content, delete is shown and wired while report is hidden. For example,
        // isMine=true with isSave=false leaves the delete, save and cancel rows showing.
        if (isMine) {
            txtDeleteLine.setVisibility(View.VISIBLE);
            txtDelete.setVisibility(View.VISIBLE);
            txtDelete.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDeleteButtonListener(mFlaggingDialog);
                }
                mFlaggingDialog.dismiss();
            });

            txtReport.setVisibility(View.GONE);
            viewDivide.setVisibility(View.GONE);
        }


        // Report is wired in every case, including when it was hidden above, so its listener can
        // fire only while the row is visible.
        txtReport.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReportButtonListener(mFlaggingDialog);
            }
            mFlaggingDialog.dismiss();
        });

        ButterKnife.findById(mFlaggingDialog, R.id.tvCancelReportContent).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelButtonListener(mFlaggingDialog);
            }
            mFlaggingDialog.dismiss();
        });

        // Save forwards to onSaveImageToLocal and then closes, like the other rows.
        txtSave.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSaveImageToLocal(mFlaggingDialog);
            }
            mFlaggingDialog.dismiss();
        });

        return mFlaggingDialog;
    }

    /**
     * Shows the admin actions for a user. Planet and experience access options depend on
     * the user's current rights and on the rights of the signed-in user.
     *
     * @param userDBEntity is data from Database
     * @param user         is data from original data
     */
    public static Dialog createAdminAccessDialog(final Activity activity,
                                                 UserDBEntity userDBEntity,
                                                 UserEntity user,
                                                 AdminAccessListener listener) {
        final Dialog mAdminAccessDialog = new Dialog(activity);
        mAdminAccessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAdminAccessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mAdminAccessDialog.setContentView(R.layout.dialog_admin_access);

        View removeAccessToPlanet = ButterKnife.findById(mAdminAccessDialog, R.id.user_admin_remove_access_planet_button);
        View giveAccessToPlanetView = ButterKnife.findById(mAdminAccessDialog, R.id.user_admin_give_access_planet_view);
        View giveAccessToPlanet = ButterKnife.findById(mAdminAccessDialog, R.id.user_admin_give_access_planet_button);

        View removeAccessToExperience = ButterKnife.findById(mAdminAccessDialog, R.id.user_admin_remove_access_experience_button);
        View giveAccessToExperience = ButterKnife.findById(mAdminAccessDialog, R.id.user_admin_give_access_experience_button);

        // Visibility is settled in three passes, and each can override the ones before it. The
        // first pass uses the target user's admin_planet, the second the target's admin_world, and
        // the third the signed-in user's rights from userDBEntity.
        if (user.admin_planet) {
            giveAccessToPlanet.setVisibility(View.GONE);
            removeAccessToPlanet.setVisibility(View.VISIBLE);

            removeAccessToPlanet.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRemoveAccessToPlanet(mAdminAccessDialog);
                }
                mAdminAccessDialog.dismiss();
            });

            removeAccessToExperience.setVisibility(View.GONE);
            giveAccessToExperience.setVisibility(View.GONE);
        } else {
            removeAccessToPlanet.setVisibility(View.GONE);
            giveAccessToPlanet.setVisibility(View.VISIBLE);

            giveAccessToPlanet.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onGiveAccessToPlanet(mAdminAccessDialog);
                }
                mAdminAccessDialog.dismiss();
            });
        }

        // This pass sets both experience buttons whatever the planet pass did, so their state here
        // comes from admin_world alone.
        if (user.admin_world) {
            giveAccessToExperience.setVisibility(View.GONE);
            removeAccessToExperience.setVisibility(View.VISIBLE);

            removeAccessToExperience.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRemoveAccessToExperience(mAdminAccessDialog);
                }
                mAdminAccessDialog.dismiss();
            });
        } else {
            removeAccessToExperience.setVisibility(View.GONE);
            giveAccessToExperience.setVisibility(View.VISIBLE);

            giveAccessToExperience.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onGiveAccessToExperience(mAdminAccessDialog);
                }
                mAdminAccessDialog.dismiss();
            });
        }

        // The signed-in user's rights have the last word. Without admin_planet, every planet
        // control and its row view are hidden, and if admin_world is also missing, the experience
        // controls are hidden too. Example: a target with admin_planet=true and admin_world=false,
        // viewed by a signed-in user with admin_planet=false and admin_world=true, leaves only
        // give-experience, deactivate, delete and cancel.
        if (!userDBEntity.admin_planet) {
            giveAccessToPlanet.setVisibility(View.GONE);
            removeAccessToPlanet.setVisibility(View.GONE);
            giveAccessToPlanetView.setVisibility(View.GONE);

            if (!userDBEntity.admin_world) {
                giveAccessToExperience.setVisibility(View.GONE);
                removeAccessToExperience.setVisibility(View.GONE);
            }
        }

        // Deactivate and delete are wired unconditionally, and none of the passes above changes
        // their visibility.
        ButterKnife.findById(mAdminAccessDialog, R.id.user_admin_deactivate_user_button)
                .setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onDeactivateUser(mAdminAccessDialog);
                    }
                    mAdminAccessDialog.dismiss();
                });

        ButterKnife.findById(mAdminAccessDialog, R.id.user_admin_delete_user_button)
                .setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onDeleteUser(mAdminAccessDialog);
                    }
                    mAdminAccessDialog.dismiss();
                });

        ButterKnife.findById(mAdminAccessDialog, R.id.user_admin_cancel_button)
                .setOnClickListener(v -> mAdminAccessDialog.dismiss());

        return mAdminAccessDialog;
    }

    public static Dialog createChangeLanguageDialog(Activity activity, String language) {
        final Dialog mLanguageDialog = new Dialog(activity);
        mLanguageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLanguageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mLanguageDialog.setContentView(R.layout.dialog_accept_change_language);
        // The dialog is non-cancelable, and only the accept control is wired here, so accepting is
        // the only way to leave it.
        mLanguageDialog.setCancelable(false);

        ButterKnife.findById(mLanguageDialog, R.id.tv_accept_change_language).setOnClickListener(v -> {
            // The locale change runs before Navigator reopens the application, and the dialog is
            // dismissed last.
            LocaleUtil.changeLanguage(activity, language);
            Navigator.openApplication(activity);
            mLanguageDialog.dismiss();
        });

        return mLanguageDialog;
    }

    public static Dialog createPopupStartViralityContest(final Activity activity,
                                                         final int contestId,
                                                         final String imageBucket,
                                                         final String imageKey,
                                                         String description) {
        final Dialog popupViralityDialog;
        popupViralityDialog = new Dialog(activity, R.style.DialogTheme);
        popupViralityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Objects.requireNonNull makes a missing window fail immediately with a
        // NullPointerException, before any styling is applied.
        Objects.requireNonNull(popupViralityDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupViralityDialog.setContentView(R.layout.popup_notify_start_virality_contacts);

        //data
        ImageLoader imageLoader = ImageLoaderManager.getInstance().getImageLoader();

        // Converts 310dp to pixels for the current screen density; at density 2.0 this is 620 px.
        // Together with the screen width, it is the target size handed to the image loader.
        int imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                310.0F,
                activity.getResources().getDisplayMetrics());

        final int screenWidth = UIUtils.getScreenWidth(activity);

        // set blurringview for image prize
        BlurringView blurringView = ButterKnife.findById(popupViralityDialog, R.id.blurringView);
        ImageView ivBackground = ButterKnife.findById(popupViralityDialog, R.id.ivBackground);
        ImageView imageView = ButterKnife.findById(popupViralityDialog, R.id.image_prize);
        // The blur draws over ivBackground. It is invalidated now and again once the bitmap
        // arrives, so the blur is redrawn from the loaded image.
        blurringView.setBlurredView(ivBackground);
        blurringView.invalidate();
        blurringView.setOverlayColor(activity.getResources().getColor(R.color.background_dialog_detail_photo));

        // An image is requested only when both bucket and key are non-empty. Otherwise both image
        // views keep what the layout gives them.
        if (!TextUtils.isEmpty(imageBucket) && !TextUtils.isEmpty(imageKey)) {

            Uri uri = AWSUtils.getUri(imageBucket, imageKey);
            // The URL is rebuilt from scheme, authority and path only, so any query string or
            // fragment on the Uri from AWSUtils is not included.
            String url = String.format("%s://%s%s",
                    uri.getScheme(),
                    uri.getAuthority(),
                    uri.getPath());

            imageLoader.DisplayImage(url,
                    imageView,
                    -2.0F,
                    screenWidth,
                    imageHeight, bitmap -> {

                        // A loaded bitmap fills both the prize image and the blurred background. A
                        // null bitmap puts the gray placeholder into both instead.
                        if (bitmap != null) {
                            if (ivBackground != null) {
                                ivBackground.setImageBitmap(bitmap);
                            }
                            if (imageView != null) {
                                imageView.setImageBitmap(bitmap);
                            }
                        } else {
                            if (imageView != null) {
                                imageView.setImageResource(R.color.place_holder_gray);
                            }

                            if (ivBackground != null) {
                                ivBackground.setImageResource(R.color.place_holder_gray);
                            }
                        }

                        if (blurringView != null) {
                            blurringView.invalidate();
                        }
                    });
        }

        // A null or empty description is normalised to an empty string before it is displayed.
        description = !TextUtils.isEmpty(description) ? description : "";
        //info description

        TextView txtDescription = ButterKnife.findById(popupViralityDialog, R.id.txt_descript);
        // The scrolling movement method lets a long description scroll inside its fixed-size text
        // view.
        txtDescription.setMovementMethod(new ScrollingMovementMethod());
        txtDescription.setText(description);

        //close
        ButterKnife.findById(popupViralityDialog, R.id.image_close).setOnClickListener(v -> {

            // Each of the three button handlers clears the loader's cache before dismissing.
            if (imageLoader != null) {
                imageLoader.clearCache();
            }

            popupViralityDialog.dismiss();
        });

        // Share and rank both open the same virality-contest screen with the same arguments, then
        // clear the cache and close.
        ButterKnife.findById(popupViralityDialog, R.id.flShare)
                .setOnClickListener(view -> {
                    //Go to Virality Contest Screen

                    Navigator.openViralityContest(activity, contestId, 6);
                    if (imageLoader != null) {
                        imageLoader.clearCache();
                    }
                    popupViralityDialog.dismiss();

                });

        ButterKnife.findById(popupViralityDialog, R.id.flRank)
                .setOnClickListener(view -> {
                    //Go to Virality Contest Screen

                    Navigator.openViralityContest(activity, contestId, 6);
                    if (imageLoader != null) {
                        imageLoader.clearCache();
                    }

                    popupViralityDialog.dismiss();
                });

        UserDBEntity userDBEntity = UserDBEntity.get();

        // The key has the form <userId>-show-popup-app-sharing-<contestId>. With no stored user,
        // the id part is empty, so contest 42 gives "-show-popup-app-sharing-42".
        String key = (userDBEntity != null ? userDBEntity.user_id : "") +
                "-" +
                "show-popup-app-sharing" +
                "-" +
                contestId;

        // The flag is written when the dialog is built, not when it is shown or closed, so
        // creating the dialog alone records it for this user and contest.
        PreferencesManager.setPreferenceBooleanByKey(activity, key, true);
        return popupViralityDialog;
    }

    public static void showChoosePhotoDialog(Activity activity, ChoosePhotoDialog.PhotoDialogChooseAction action) {
        // Creates the ChoosePhotoDialog with the given action and shows it at once.
        new ChoosePhotoDialog(activity, action).show();
    }

    public static void showConfirmUploadImageDialog(Activity activity, String imagePath, ConfirmUploadImageDialog.ConfirmDialogListener confirmDialogListener) {
        // Creates ConfirmUploadImageDialog for imagePath with the listener and shows it
        // immediately.
        new ConfirmUploadImageDialog(activity, confirmDialogListener, imagePath).show();
    }

    public static void showSelfieHowToWinDialog(FragmentManager fm,
                                                VotingHowToWinDialog.ActionSelfieDialog actionSelfieDialog,
                                                VotingContest selfieObject) {
        Bundle bundle = new Bundle();
        // The contest is passed in the fragment arguments under "selfie_object". The listener is
        // set on this instance only, and the fragment is tagged with its class name.
        bundle.putSerializable("selfie_object", selfieObject);
        final VotingHowToWinDialog selfieHowToWinDialog = VotingHowToWinDialog.newInstance(bundle);
        selfieHowToWinDialog.setListener(actionSelfieDialog);
        selfieHowToWinDialog.show(fm, VotingHowToWinDialog.class.getName());
    }

    public static Dialog createVerificationCodeDialog(Activity activity, ListenerVerificationCode listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_enter_verification_code);
        AppCompatEditText edtEnterVerificationCode = ButterKnife.findById(dialog, R.id.edtEnterVerficationCode);

        // OK does not dismiss. A non-empty code goes to onApplyButtonListener with the dialog,
        // which leaves closing to the listener; an empty code shows a toast instead. With a null
        // listener, OK does nothing.
        ButterKnife.findById(dialog, R.id.tv_verification_code_ok).setOnClickListener(v -> {
            if (listener != null) {
                String verificationCode = Objects.requireNonNull(edtEnterVerificationCode.getText()).toString();
                if (verificationCode.length() > 0) {
                    listener.onApplyButtonListener(dialog, verificationCode);
                } else {
                    Toast.makeText(activity, R.string.show_toast_enter_verification_code, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Cancel notifies the listener, if there is one, and always closes.
        ButterKnife.findById(dialog, R.id.tv_verification_code_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelButtonListener(dialog);
            }
            dialog.dismiss();
        });

        return dialog;
    }

    public static Dialog createLocationDialog(final Activity activity, ListenerLocation listenerLocation) {
        final Dialog mLocationDialog = new Dialog(activity);
        mLocationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(mLocationDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mLocationDialog.setContentView(R.layout.dialog_location_access);

        // Non-cancelable, so one of the two buttons must be used. Each notifies the optional
        // listener before dismissing.
        mLocationDialog.setCancelable(false);

        ButterKnife.findById(mLocationDialog, R.id.tv_access_location).setOnClickListener(v -> {
            if (listenerLocation != null)
                listenerLocation.onAgreeButtonListener(mLocationDialog);
            mLocationDialog.dismiss();
        });

        ButterKnife.findById(mLocationDialog, R.id.tv_cancel_location).setOnClickListener(v -> {
            if (listenerLocation != null) {
                listenerLocation.onCancelButtonListener(mLocationDialog);
            }
            mLocationDialog.dismiss();
        });

        return mLocationDialog;
    }

    public static Dialog createPhoneNumberDialog(final Activity activity, ListenerPhoneNumber listenerPhone) {
        final Dialog mPhoneNumberDialog = new Dialog(activity);
        mPhoneNumberDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(mPhoneNumberDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mPhoneNumberDialog.setContentView(R.layout.dialog_access_phone_number);

        // Same pattern as the listener-based location dialog: non-cancelable, agree or cancel
        // notifies the optional listener, then the dialog closes.
        mPhoneNumberDialog.setCancelable(false);

        ButterKnife.findById(mPhoneNumberDialog, R.id.tv_access_phone_number).setOnClickListener(v -> {
            if (listenerPhone != null)
                listenerPhone.onAgreeButtonListener(mPhoneNumberDialog);
            mPhoneNumberDialog.dismiss();
        });

        ButterKnife.findById(mPhoneNumberDialog, R.id.tv_cancel_phone_number).setOnClickListener(v -> {
            if (listenerPhone != null) {
                listenerPhone.onCancelButtonListener(mPhoneNumberDialog);
            }
            mPhoneNumberDialog.dismiss();
        });

        return mPhoneNumberDialog;
    }

    public static Dialog createDeleteContentDialog(final Activity activity, ListenerDeleteContent deleteContent, String contentName) {
        final Dialog mDeleteContent = new Dialog(activity);
        mDeleteContent.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(mDeleteContent.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDeleteContent.setContentView(R.layout.activity_delete_content);

        // Non-cancelable. Delete passes contentName back to the listener unchanged along with the
        // dialog.
        mDeleteContent.setCancelable(false);

        ButterKnife.findById(mDeleteContent, R.id.tvDeleteContent).setOnClickListener(v -> {
            if (deleteContent != null)
                deleteContent.onDeleteButtonListener(mDeleteContent, contentName);
            mDeleteContent.dismiss();
        });

        ButterKnife.findById(mDeleteContent, R.id.tvCancelContent).setOnClickListener(v -> {
            if (deleteContent != null) {
                deleteContent.onCancelButtonListener(mDeleteContent);
            }
            mDeleteContent.dismiss();
        });

        return mDeleteContent;
    }

    public static Dialog createDeleteContentSuccessDialog(Activity activity,
                                                          ListenerDeleteContentSuccess contentSuccess) {
        // Passes a null message, so the layout's default text is kept.
        return createDialogWithInfo(activity, contentSuccess, null);
    }

    public static Dialog createDialogWithInfo(Context context,
                                              ListenerDeleteContentSuccess contentSuccess,
                                              String message) {
        final Dialog mDeleteContentSuccess = new Dialog(context);
        mDeleteContentSuccess.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = mDeleteContentSuccess.getWindow();
        // Here the window is null-checked instead of required. The message is set only when both
        // message and the text view are non-null.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        mDeleteContentSuccess.setContentView(R.layout.dialog_delete_content_success);
        mDeleteContentSuccess.setCancelable(false);

        if (message != null) {
            TextView messageTV = ButterKnife.findById(mDeleteContentSuccess, R.id.tvMessage);
            if (messageTV != null) {
                messageTV.setText(message);
            }
        }

        // Tapping the layout calls the optional listener, then closes this non-cancelable dialog.
        ButterKnife.findById(mDeleteContentSuccess, R.id.layout_delete_content_success)
                .setOnClickListener(v -> {
                    if (contentSuccess != null) contentSuccess.onSuccessButtonListener(mDeleteContentSuccess);
                    mDeleteContentSuccess.dismiss();
                });

        return mDeleteContentSuccess;
    }

    public static void showUpdateDialog(android.app.FragmentManager fragmentManager, Bundle bundle, CheckedUpdateDialog.UpdateDialogListener listener) {
        // Takes the framework FragmentManager, unlike the support one used by the other fragment
        // helpers. The dialog is tagged with its class name.
        final CheckedUpdateDialog checkedUpdateDialog = CheckedUpdateDialog.newInstance(bundle);
        checkedUpdateDialog.setListener(listener);
        checkedUpdateDialog.show(fragmentManager, CheckedUpdateDialog.class.getName());
    }

    public static Dialog createOpenAppDialog(Activity activity,
                                             String message,
                                             String leftButton,
                                             String rightButton,
                                             String imageBucket,
                                             String imageKey,
                                             int resultCode) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_open_app_access);

        TextView txtTitle = ButterKnife.findById(dialog, R.id.title);
        // A null or empty message or button text becomes an empty string.
        txtTitle.setText(TextUtils.isEmpty(message) ? "" : message);

        TextView txtLeft = ButterKnife.findById(dialog, R.id.tv_left);
        txtLeft.setText(TextUtils.isEmpty(leftButton) ? "" : leftButton);
        txtLeft.setOnClickListener(view -> dialog.dismiss());

        TextView txtRight = ButterKnife.findById(dialog, R.id.tv_right);
        txtRight.setText(TextUtils.isEmpty(rightButton) ? "" : rightButton);
        // The right button dismisses first and then starts the share. resultCode is forwarded so
        // the share result returns to the activity under it, and the literal "Title" is used as
        // the share subject.
        txtRight.setOnClickListener(view -> {
            dialog.dismiss();
            shareImageUrlToInstagram(activity, resultCode, "Title", message, imageBucket, imageKey);
        });
        return dialog;
    }

    public static Dialog createSendMessageAgainDialog(final Activity activity, ListenerSendMessageAgain listener) {
        final Dialog mResendDialog = new Dialog(activity);
        mResendDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(mResendDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mResendDialog.setContentView(R.layout.dialog_send_message_again);

        mResendDialog.setCancelable(false);

        // Try again and delete notify the optional listener before closing, while cancel only
        // closes. The dialog is non-cancelable.
        ButterKnife.findById(mResendDialog, R.id.tvTryAgain).setOnClickListener(v -> {
            if (listener != null)
                listener.onTryAgainButtonListener(mResendDialog);
            mResendDialog.dismiss();
        });

        ButterKnife.findById(mResendDialog, R.id.tvDeleteMessage).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteButtonListener(mResendDialog);
            }
            mResendDialog.dismiss();
        });

        ButterKnife.findById(mResendDialog, R.id.tvCancelMessage).setOnClickListener(v -> {
            mResendDialog.dismiss();
        });

        return mResendDialog;
    }


    public static void showBadgeDetailDialog(String badgeId, FragmentManager fragmentManager) {
        BadgeDetailDialog dialog = BadgeDetailDialog.newInstance(badgeId);
        // Added through a transaction with commitAllowingStateLoss, so the call does not throw if
        // the activity has already saved its state, though the popup may then be lost on restore.
        // The tag is "PopUp", not the class name used by the Badge overload.
        fragmentManager.beginTransaction()
                .add(dialog, "PopUp")
                .commitAllowingStateLoss();
    }

    public static void showBadgeDetailDialog(Badge badge, FragmentManager fragmentManager) {
        BadgeDetailDialog dialog = BadgeDetailDialog.newInstance(badge);
        // show() commits normally and throws IllegalStateException if called after the activity
        // has saved its state.
        dialog.show(fragmentManager, BadgeDetailDialog.class.getName());
    }

    public static void showPhotoDetailDialog(FragmentManager fm, Bundle bundle) {
        final PhotoDetailFragment photoDetailFragment = PhotoDetailFragment.newInstance(bundle);
        // The fragment is built from the caller's bundle and tagged with its class name.
        photoDetailFragment.show(fm, PhotoDetailFragment.class.getName());
    }

    /**
     * Loads the image named by bucket and key, saves it locally and sends it to one target app
     * through ACTION_SEND. Every failure ends in a toast.
     */
    private static void shareImageUrlToInstagram(final Activity context,
                                                 final int resultCode,
                                                 final String title,
                                                 final String message,
                                                 final String imageBucket,
                                                 final String imageKey) {
        // The offline check comes first and shows a connection toast. A missing bucket or key then
        // returns silently, before any progress dialog exists.
        if (!CommonUtils.isNetworkOnline(context)) {
            Toast.makeText(context, context.getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(imageBucket) || TextUtils.isEmpty(imageKey)) {
            return;
        }

        // Created here but shown only in onPrepareLoad, once Picasso starts the request. Every
        // outcome below dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        // Use Picasso to load image
        Uri uri = AWSUtils.getUri(imageBucket, imageKey);
        // The URL is rebuilt from scheme, authority and path, as in the virality popup. Picasso
        // delivers the Target callbacks on the main thread.
        Picasso.with(context)
                .load(String.format("%s://%s%s",
                        uri.getScheme(),
                        uri.getAuthority(),
                        uri.getPath()))
                .into(new Target() {
                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        progressDialog.show();
                    }

                    @Override
                    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

                        if (bitmap != null) {
                            // Saving the bitmap through Utils.getImageUri is deferred onto a new
                            // thread. The result is observed on the main thread, where the
                            // progress dialog, toasts and intent are handled.
                            Observable.defer(() -> Observable.just(Utils.getImageUri(context, bitmap, imageKey)))
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(imageUri -> {
                                        if (imageUri != null) {
                                            progressDialog.dismiss();
                                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                            shareIntent.setType("image/*");
                                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                                            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                                            shareIntent.setPackage("com.instagram.android");
                                            context.startActivityForResult(shareIntent, resultCode);
                                        } else {
                                            // A null Uri, a thrown error and a null bitmap all end
                                            // in the same cannot-share toast.
                                            progressDialog.dismiss();
                                            Toast.makeText(context, context.getString(R.string.error_cant_share_image_to_instagram), Toast.LENGTH_SHORT).show();
                                        }
                                    }, throwable -> {
                                        progressDialog.dismiss();
                                        Toast.makeText(context, context.getString(R.string.error_cant_share_image_to_instagram), Toast.LENGTH_SHORT).show();
                                    });
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(context, context.getString(R.string.error_cant_share_image_to_instagram), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        // A failed download shows a different toast, the cannot-load one.
                        progressDialog.dismiss();
                        Toast.makeText(context, context.getString(R.string.error_cant_load_image), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public static Dialog createUpdateTagRequireDialog(final Activity context, ListenerUpdateRequireAccept acceptListener) {
        final Dialog mUpdateRequireTagDialog = new Dialog(context);
        mUpdateRequireTagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(mUpdateRequireTagDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mUpdateRequireTagDialog.setContentView(R.layout.dialog_accept_update_require_tag);

        // Non-cancelable, and the accept tap is its only close path.
        mUpdateRequireTagDialog.setCancelable(false);

        ButterKnife.findById(mUpdateRequireTagDialog, R.id.layout_require_tag_accept)
                .setOnClickListener(v -> {
                    // Callers must pass a listener: with null, the tap is ignored and the dialog
                    // stays open. With a listener, the dialog is dismissed before the listener
                    // runs.
                    if (acceptListener != null) {
                        mUpdateRequireTagDialog.dismiss();
                        acceptListener.onSuccessButtonListener(mUpdateRequireTagDialog);
                    }
                });

        return mUpdateRequireTagDialog;
    }

    public static Dialog createSaveImageToLocalSuccessDialog(final Activity context) {
        final Dialog mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(mDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialog.setContentView(R.layout.dialog_save_image_to_local_success);

        // Cancelable, and tapping the success layout also closes it.
        ButterKnife.findById(mDialog, R.id.layout_save_image_to_local_success)
                .setOnClickListener(v -> mDialog.dismiss());

        return mDialog;
    }

    public static Dialog createNotContactDialog(final Activity context) {
        final Dialog mNotContactDialog = new Dialog(context);
        mNotContactDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(mNotContactDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mNotContactDialog.setContentView(R.layout.dialog_disappears_in_chats_main);

        // Non-cancelable, so only layout_ok closes it.
        mNotContactDialog.setCancelable(false);

        ButterKnife.findById(mNotContactDialog, R.id.layout_ok)
                .setOnClickListener(v -> mNotContactDialog.dismiss());

        return mNotContactDialog;
    }

    public static Dialog createAssignAdminDialog(final Activity context, String title, String message) {
        final Dialog mAssignAdmin = new Dialog(context);
        mAssignAdmin.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(mAssignAdmin.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mAssignAdmin.setContentView(R.layout.dialog_assign_admin);

        TextView titleTV = ButterKnife.findById(mAssignAdmin, R.id.tvTitle);
        TextView messageTV = ButterKnife.findById(mAssignAdmin, R.id.tvMessage);

        // Both texts are set only when both views are found. A layout missing either view keeps
        // its defaults for both.
        if (titleTV != null && messageTV != null) {
            titleTV.setText(title);
            messageTV.setText(message);
        }

        ButterKnife.findById(mAssignAdmin, R.id.tv_okay)
                .setOnClickListener(v -> mAssignAdmin.dismiss());

        return mAssignAdmin;
    }

    public static Dialog createActionListForActionIconsDialog(Activity context,
                                                              Task task,
                                                              ActionListForActionIconsListener listener) {
        final Dialog mActionList = new Dialog(context);
        mActionList.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(mActionList.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mActionList.setContentView(R.layout.dialog_action_list_for_action_icon);

        // Learn more, buy now and analytics each notify the optional listener before closing,
        // while cancel only closes.
        ButterKnife.findById(mActionList, R.id.txtLearnMoreButton)
                .setOnClickListener(v -> {
                    if (listener != null)
                        listener.onLearnMoreButtonListener(mActionList);
                    mActionList.dismiss();
                });

        ButterKnife.findById(mActionList, R.id.txtBuyNowButton)
                .setOnClickListener(v -> {
                    if (listener != null)
                        listener.onBuyNowButtonListener(mActionList);
                    mActionList.dismiss();
                });

        ButterKnife.findById(mActionList, R.id.txtAnalyticsButton)
                .setOnClickListener(v -> {
                    if (listener != null)
                        listener.onAnalyticsButtonListener(mActionList);
                    mActionList.dismiss();
                });

        ButterKnife.findById(mActionList, R.id.txtCancelButton)
                .setOnClickListener(v -> {
                    mActionList.dismiss();
                });

        return mActionList;
    }

    public static Dialog createChangePasswordSuccess(Context context, Runnable runnable) {
        final Dialog mChangePasswordSuccess = new Dialog(context);
        mChangePasswordSuccess.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(mChangePasswordSuccess.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mChangePasswordSuccess.setContentView(R.layout.activity_change_password_alert_success);

        ButterKnife.findById(mChangePasswordSuccess, R.id.tv_ok)
                .setOnClickListener(v -> {
                    // The optional runnable runs before the dialog is dismissed.
                    if (runnable != null) runnable.run();
                    mChangePasswordSuccess.dismiss();
                });

        return mChangePasswordSuccess;
    }

    public static Dialog createResetPasswordSuccess(Context context, Runnable runnable) {
        final Dialog mResetPasswordSuccess = new Dialog(context);
        mResetPasswordSuccess.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(mResetPasswordSuccess.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mResetPasswordSuccess.setContentView(R.layout.activity_reset_password_alert_success);

        ButterKnife.findById(mResetPasswordSuccess, R.id.tv_ok)
                .setOnClickListener(v -> {
                    // Same as createChangePasswordSuccess, using the reset-success layout.
                    if (runnable != null) runnable.run();
                    mResetPasswordSuccess.dismiss();
                });

        return mResetPasswordSuccess;
    }

    public static Dialog createResetPasswordFail(Context context, Runnable runnable) {
        final Dialog mResetPasswordFail = new Dialog(context);
        mResetPasswordFail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(mResetPasswordFail.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mResetPasswordFail.setContentView(R.layout.activity_reset_password_alert_fail);

        ButterKnife.findById(mResetPasswordFail, R.id.tv_ok)
                .setOnClickListener(v -> {
                    // Same pattern, using the reset-failure layout.
                    if (runnable != null) runnable.run();
                    mResetPasswordFail.dismiss();
                });

        return mResetPasswordFail;
    }

    public static ProgressDialog showProgressDialog(Context context) {
        ProgressDialog progressDialog = null;

        // Returns null when context is null or construction throws, so callers must null-check the
        // result. Otherwise the dialog is returned unshown, non-cancelable and using the
        // progressbar drawable as its indeterminate spinner.
        if (context != null) {
            try {
                progressDialog = new ProgressDialog(context, R.style.Widget_ProgressBar_Small);
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progressbar));
            } catch (Exception ignored) {
                progressDialog = null;
            }
        }

        return progressDialog;
    }
}
