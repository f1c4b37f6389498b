package com.belredex.allysian.ui.channel;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.TComment;
import com.belredex.allysian.data.repository.ChannelDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.belredex.allysian.utils.listener.ListenerDeleteContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * All comments of a channel post ("CHANNEL_ID_KEY", "POST_ID_KEY"), newest first, without those I
 * flagged. Adding and editing go through the comment composer; reporting and deleting are done here.
 * Lives beside CommentAdapter, whose rows it shows.
 */
public class ChannelCommentActivity extends BaseActivity implements CommentAdapter.Listener, ListenerDeleteContent {

    private static final int EDIT_REQUEST = 2;

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ServerAPI serverAPI;
    private CommentAdapter adapter;
    private String channelId;
    private String postId;
    private TextView titleView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        channelId = getIntent().getStringExtra("CHANNEL_ID_KEY");
        postId = getIntent().getStringExtra("POST_ID_KEY");
        setContentView(R.layout.comment);
        serverAPI = Dependencies.getServerAPI();
        titleView = findViewById(R.id.backBtnTitle);
        progressBar = findViewById(R.id.progressBar2);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter(LayoutInflater.from(this), R.layout.comment_list_items, this);
        recyclerView.setAdapter(adapter);

        UserDBEntity user = UserDBEntity.get();
        if (user != null) {
            AWSUtils.displayCircularImage(this, (ImageView) findViewById(R.id.imgAvatar), user.image_path, user.image_name_small);
        }
        findViewById(R.id.btnAddComment).setOnClickListener(v -> Navigator.openChannelComment(this, channelId, postId, true));
        findViewById(R.id.flBack).setOnClickListener(v -> finish());
        setColorFilterWhiteLabel((ImageView) findViewById(R.id.btnBack));

        List<String> keys = new ArrayList<>();
        keys.add("commenting");
        setBadgeKeys(keys);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also picks up comments added or edited in the composer.
        loadComments();
    }

    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /** The comments come with the post; they are read into the comment rows' type. */
    private void loadComments() {
        int channel;
        int post;
        try {
            channel = Integer.parseInt(channelId);
            post = Integer.parseInt(postId);
        } catch (NumberFormatException e) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        Gson gson = new Gson();
        subscriptions.add(new ChannelDataRepository(serverAPI).getChannelPostDetails(channel, post)
                .map(detail -> {
                    List<TComment.Comment> comments = detail.comments == null ? new ArrayList<>()
                            : gson.fromJson(gson.toJsonTree(detail.comments), new TypeToken<List<TComment.Comment>>() {
                    }.getType());
                    List<TComment.Comment> shown = new ArrayList<>();
                    for (TComment.Comment comment : comments) {
                        if (!comment.bad_flagged_by_me) shown.add(comment);
                    }
                    Collections.sort(shown, (c1, c2) -> String.valueOf(c2.timestamp).compareTo(String.valueOf(c1.timestamp)));
                    return shown;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(comments -> {
                    progressBar.setVisibility(View.GONE);
                    titleView.setText(getString(comments.size() == 1 ? R.string.channel_comment_txt_count_comment
                            : R.string.channel_comment_txt_count_comments, comments.size()));
                    adapter.setDataSource(comments);
                }, throwable -> {
                    throwable.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
                }));
    }

    private void call(Observable<Void> request, int errorMessage) {
        subscriptions.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> loadComments(),
                        throwable -> Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()));
    }

    // ---- CommentAdapter.Listener

    @Override
    public void onCommentReport(CommentAdapter.CommentListHolder holder, TComment.Comment comment) {
        UserDBEntity user = UserDBEntity.get();
        DialogFactory.createContentFlaggingDialog(this, user != null && user.isAdmin(), false, new FlagContentListener() {
            @Override
            public void onReportButtonListener(DialogInterface dialog) {
                if (user == null) return;
                adapter.removeComment(comment);
                call(serverAPI.reportActivityPost(user.user_id, postId, comment.id), R.string.message_error_report_activity);
            }

            @Override
            public void onDeleteButtonListener(DialogInterface dialog) {
                ChannelCommentActivity.this.onDeleteButtonListener(dialog, comment.id);
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {
                holder.closeReportButton();
            }

            @Override
            public void onSaveImageToLocal(DialogInterface dialog) {
            }
        }).show();
    }

    @Override
    public void onCommentDelete(CommentAdapter.CommentListHolder holder, TComment.Comment comment) {
        DialogFactory.createDeleteContentDialog(this, this, comment.id).show();
    }

    @Override
    public void onCommentEdit(CommentAdapter.CommentListHolder holder, TComment.Comment comment) {
        if (comment.id != null && comment.text != null && !comment.text.isEmpty()) {
            Navigator.openEditComment(this, postId, comment.id, comment.text, EDIT_REQUEST, "post");
        }
    }

    // ---- ListenerDeleteContent

    @Override
    public void onDeleteButtonListener(DialogInterface dialog, String commentId) {
        if (commentId == null) return;
        DialogFactory.createDeleteComment(this, () -> call(serverAPI.deleteComment("post", postId, commentId),
                R.string.msg_common_error)).show();
    }

    @Override
    public void onCancelButtonListener(DialogInterface dialog) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveImageToLocal(DialogInterface dialog) {
    }
}
