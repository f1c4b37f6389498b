/*
 * Screen for writing a new comment on a channel or training post, or editing an existing comment,
 * returning the outcome to its caller through setResult. onCreate reads ids and text from intent
 * extras, binds a PostCommentPresenter, and pre-fills the editor when both a comment id and text
 * were given, which is what puts it in edit mode. The post button checks connectivity and length,
 * then actionPostComment picks a channel, training or edit request by which extras are set, and
 * the presenter reports back through the success, fail and loading callbacks. An empty message
 * instead slides a banner down from above the screen and back up.
 */
package com.belredex.allysian.ui.common.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.repository.TrainingDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import timber.log.Timber;

public class PostCommentActivity extends BaseActivity implements PostCommentPresenter.View {

    /**
     * Intent extra keys callers must use; COMMENT_RESULT names the result extra holding the posted
     * comment as JSON.
     */
    public static final String POST_ID_KEY = "POST_ID_KEY";
    public static final String CHANNEL_ID_KEY = "CHANNEL_ID_KEY";
    public static final String LEVEL_ID_KEY = "LEVEL_ID_KEY";
    public static final String TIER_ID_KEY = "TIER_ID_KEY";
    public static final String TEXT = "TEXT";
    public static final String COMMENT_ID = "COMMENT_ID";
    public static final String PARENT_TYPE = "PARENT_TYPE";
    public static final String COMMENT_RESULT = "comment_result";

    private String mPostId;
    private String mChannelId;
    private String mLevelId;
    private String mTierId;
    private String mText;
    private String mCommentId;

    /**
     * Banner shown when the user tries to post blank text; its height is 0 until the first layout
     * pass records it.
     */
    View forgotToComment;
    int forgotToCommentHeight;
    private String mParentType;
    private PostCommentPresenter postCommentPresenter;

    @BindView(R.id.et_comment)
    EditText txtComment;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.tv_cancel)
    TextView cancelTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_comment);

        ServerAPI serverAPI = Dependencies.getServerAPI();
        TrainingDataRepository trainingDataRepository = new TrainingDataRepository(serverAPI);
        postCommentPresenter = new PostCommentPresenter(trainingDataRepository);
        postCommentPresenter.bindView(this);

        ButterKnife.bind(this);

        // A missing key leaves its field null, and with no extras at all every field stays null,
        // so posting sends nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(POST_ID_KEY)) {
                mPostId = bundle.getString(POST_ID_KEY);
            }
            if (bundle.containsKey(CHANNEL_ID_KEY)) {
                mChannelId = bundle.getString(CHANNEL_ID_KEY);
            }
            if (bundle.containsKey(LEVEL_ID_KEY)) {
                mLevelId = bundle.getString(LEVEL_ID_KEY);
            }
            if (bundle.containsKey(TIER_ID_KEY)) {
                mTierId = bundle.getString(TIER_ID_KEY);
            }
            if (bundle.containsKey(TEXT)) {
                mText = bundle.getString(TEXT);
            }
            if (bundle.containsKey(COMMENT_ID)) {
                mCommentId = bundle.getString(COMMENT_ID);
            }
            if (bundle.containsKey(PARENT_TYPE)) {
                mParentType = bundle.getString(PARENT_TYPE);
            }
        }

        forgotToComment = findViewById(R.id.forgotToComment);
        // Swallow clicks on the banner
        forgotToComment.setOnClickListener(view -> {

        });
        // It is made visible here but moved above the screen after layout, so it never shows in
        // its resting place.
        forgotToComment.setVisibility(View.VISIBLE);
        // Hide the banner above the screen once its height is known
        forgotToComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The first layout gives the real height; with a height of 120, y becomes -120,
                // just above the top. The listener then removes itself so this runs once.
                forgotToCommentHeight = forgotToComment.getHeight();
                ViewHelper.setY(forgotToComment, forgotToCommentHeight * -1);
                forgotToComment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        txtComment.requestFocus();
        if (isEditComment()) {
            txtComment.setText(mText);
            // Puts the cursor after the pre-filled text; isEditComment has already ensured mText
            // is non-empty.
            txtComment.setSelection(mText.length());
        }
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(cancelTextView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        finish();
    }

    @OnClick(R.id.txtPost)
    public void post(View view) {
        Timber.d("txtPost");
        boolean networkAvailable = UIUtils.isOnline(this);
        // Offline, only a connection error toast is shown and nothing is sent.
        if (networkAvailable) {
            // Comments are limited to 512 characters
            if (txtComment.length() < 513) {
                actionPostComment(view);
            } else {
                Toast.makeText(this, R.string.limit_char_comment, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.errors_connection, Toast.LENGTH_SHORT).show();
        }
    }

    private void actionPostComment(View view) {
        final String message = txtComment.getText().toString();
        // Whitespace-only text counts as empty, so "   " shows the banner instead of sending a
        // request.
        if (message.trim().equals("")) {
            showEmptyComment();
        } else {
            // For a new comment the channel id takes priority over the level id; if neither extra
            // was supplied, no request is sent but the keyboard is still hidden.
            if (!isEditComment()) {
                if (mChannelId != null) {
                    postCommentPresenter.postChannelComment(mChannelId, mPostId, message);
                } else if (mLevelId != null) {
                    postCommentPresenter.postTrainingComment(mLevelId, mTierId, mPostId, message);
                }
            } else {
                // An edit is sent only when post id, comment id, text and parent type are all
                // non-empty; otherwise nothing happens.
                if (!StringUtil.isEmptyString(mPostId) && !StringUtil.isEmptyString(mCommentId)
                        && !StringUtil.isEmptyString(message) && !StringUtil.isEmptyString(mParentType)) {
                    postCommentPresenter.editComment(mPostId, mCommentId, message, mParentType);
                }
            }

            // The keyboard is hidden after any send attempt, using the clicked view's window
            // token.
            if (view != null) {
                ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void showEmptyComment() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Slides the banner from -height to 0 over 300 ms; if layout has not yet recorded a
        // height, both ends are 0 and it does not move.
        Animator fadeInAnimator = ObjectAnimator.ofFloat(forgotToComment, "translationY", -forgotToCommentHeight, 0f);
        animatorSet.playTogether(fadeInAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Any exception while hiding the keyboard is swallowed so the animation still
                // runs.
                try {
                    EditText editText = ((EditText) findViewById(R.id.et_comment));
                    ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Slide the banner back out after two seconds
                new Thread(() -> {
                    try {
                        Thread.sleep(2000);
                        runOnUiThread(() -> {
                            AnimatorSet fadeOutSet = new AnimatorSet();
                            // Reverses the slide-in, from 0 back to -height over 300 ms.
                            Animator fadeOutAnimator = ObjectAnimator.ofFloat(forgotToComment, "translationY", 0f, -forgotToCommentHeight);
                            fadeOutSet.playTogether(fadeOutAnimator);
                            fadeOutSet.setDuration(300).start();
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.setDuration(300).start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public <T> void postCommentSuccess(T comment) {

        // The extra is added after setResult, but to the same Intent object, which is read when
        // finish runs.
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);

        Gson gson = new Gson();
        // Gson serializes whatever type T the presenter passes; the caller reads COMMENT_RESULT as
        // a JSON string.
        String json = gson.toJson(comment);
        intent.putExtra(COMMENT_RESULT, json);

        finish();
    }

    @Override
    public void postCommentFail(String error) {
        // The error text is ignored; a connection error toast is shown for any failure and the
        // screen stays open.
        Toast.makeText(getContext(), R.string.errors_connection, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingUI() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingUI() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void editCommentSuccess() {
        // A successful edit returns RESULT_OK with no extras, unlike a new post.
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void editCommentFail() {
        if (getContext() != null) {
            Toast.makeText(getContext(), getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isEditComment() {
        // Edit mode needs both a comment id and original text; a comment id with empty text is
        // treated as a new post.
        return !StringUtil.isEmptyString(mCommentId) && !StringUtil.isEmptyString(mText);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the presenter from this activity once it is destroyed.
        postCommentPresenter.unbindView();
    }
}
