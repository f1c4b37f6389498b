/*
 * Shows the comments of one training post, identified by the post, tier and level ids from the
 * launching intent, and lets the user add, edit, delete and report them. onCreate builds the
 * presenter and binds this activity as its view. onResume asks it for the comment list, and the
 * presenter answers through showCommentUI, which filters, sorts and loads the list into the
 * adapter. Socket events for a comment or user on screen trigger the same reload. Delete, edit and
 * report actions come from the adapter rows through the callbacks at the end of the class.
 */
package com.belredex.allysian.ui.training.comment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.TComment;
import com.belredex.allysian.data.repository.TrainingDataRepository;
import com.belredex.allysian.event_bus.models.DeleteCommentEvent;
import com.belredex.allysian.event_bus.models.EditCommentEvent;
import com.belredex.allysian.event_bus.socket.listener.PostDetailListener;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DeleteCommentListener;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.belredex.allysian.utils.listener.ListenerDeleteContent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TrainingCommentActivity extends BaseActivity implements TrainingCommentPresenter.View, ListenerDeleteContent {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.backBtnTitle)
  TextView backBtnTitle;
  @BindView(R.id.progressBar2)
  ProgressBar progressBar;
  @BindView(R.id.imgAvatar)
  ImageView imgAvatar;
  @BindView(R.id.btnAddComment)
  Button btnAddComment;
  @BindView(R.id.btnBack)
  ImageView btnBack;

  private boolean openAddComment;
  private TrainingCommentAdapter adapter;

  public static final String OPEN_ADD_COMMENT = "add_comment";

  private String postId;
  private String tierId;
  private String levelId;


  private TrainingCommentPresenter trainingCommentPresenter;

  private List<TComment.Comment> commentUserList;

  /**
   * Socket callbacks reload the list only when the event concerns something currently shown;
   * events for other posts' comments fall through both checks and are ignored.
   */
  private PostDetailListener postDetailListener = new PostDetailListener() {
    @Override
    public void onDeleteCommentEvent(DeleteCommentEvent event) {
      checkCommentIdAndRefresh(event.deleted_comment_id);

    }

    @Override
    public void onEditCommentEvent(EditCommentEvent event) {
      checkCommentIdAndRefresh(event.comment_id);
    }

    @Override
    public void onHideUserContent(String reported_user_id) {
      checkCommentUserIdAndRefresh(reported_user_id);
    }
  };

  /**
   * Scans the adapter's rows, which already exclude comments the user flagged, and requests one
   * reload on the first comment by that user; the break keeps a user with several comments from
   * causing several reloads.
   */
  private void checkCommentUserIdAndRefresh(String userId) {
    if (adapter == null) return;
    List<TComment.Comment> commentUserList = adapter.getDataSource();
    for (int i = 0; i < commentUserList.size(); i++) {
      if (commentUserList.get(i).user != null && commentUserList.get(i).user.user_id != null
          && commentUserList.get(i).user.user_id.equals(userId)) {
        trainingCommentPresenter.getTrainingComment(levelId, tierId, postId);
        break;
      }
    }
  }

  /**
   * Before the first list arrives there is no adapter, so there is nothing to refresh and the
   * event is dropped.
   */
  private void checkCommentIdAndRefresh(String commentId) {
    if (adapter == null) return;
    List<TComment.Comment> commentUserList = adapter.getDataSource();
    for (int i = 0; i < commentUserList.size(); i++) {
      if (commentUserList.get(i).id.equals(commentId)) {
        trainingCommentPresenter.getTrainingComment(levelId, tierId, postId);
        break;
      }
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    // Each extra is optional; a missing id stays null and is passed to the presenter as is.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      if (bundle.containsKey("POST_ID_KEY")) {
        postId = bundle.getString("POST_ID_KEY");
      }
      if (bundle.containsKey("TIER_ID_KEY")) {
        tierId = bundle.getString("TIER_ID_KEY");
      }
      if (bundle.containsKey("LEVEL_ID_KEY")) {
        levelId = bundle.getString("LEVEL_ID_KEY");
      }
      if (bundle.containsKey(OPEN_ADD_COMMENT)) {
        openAddComment = bundle.getBoolean(OPEN_ADD_COMMENT);
      }
    }
    setContentView(R.layout.comment);

    ServerAPI api = Dependencies.getServerAPI();
    TrainingDataRepository repository = new TrainingDataRepository(api);

    trainingCommentPresenter = new TrainingCommentPresenter(repository);
    trainingCommentPresenter.bindView(this);

    // The add-comment screen opens on top straight away when the launcher asked for it; its result
    // comes back through onActivityResult.
    if (openAddComment) {
      Navigator.openAddComment(this, levelId, tierId, postId);
    }

    Dependencies.getSocketManager().connect(postDetailListener);
    setColorFilterWhiteLabel(btnBack);

    List<String> keys = new ArrayList<>();
    keys.add("commenting");
    // Marks this screen with the "commenting" badge key through the base activity.
    setBadgeKeys(keys);

  }


  /**
   * Reloads on every resume, so a comment added or edited on another screen shows up once the user
   * returns here.
   */
  @Override
  public void onResume() {
    super.onResume();
    trainingCommentPresenter.getTrainingComment(levelId, tierId, postId);
  }

  /**
   * Replaces the list held by the activity, drops comments the user flagged, loads the user's
   * avatar, sorts, updates the count title and hands the result to the adapter.
   */
  private void fillData(List<TComment.Comment> commentUserList) {
    this.commentUserList = commentUserList;
    this.commentUserList = hideCommentTrainningReportedByMe(this.commentUserList);

    AWSUtils.displayCircularImage(this, imgAvatar, UserDBEntity.get().image_path, UserDBEntity.get().image_name_small);

    // Newest first; timestamps may come in any of three formats
    Collections.sort(this.commentUserList, (o1, o2) -> {
      // Comments with no timestamp come first, then those whose timestamp matches no pattern,
      // then the rest newest first.
      if (o1.timestamp != null || o2.timestamp != null) {
        if (o2.timestamp == null) {
          return 1;
        } else if (o1.timestamp == null) {
          return -1;
        } else {
          Date date1 = null;
          Date date2 = null;
          // The first pattern is tried on the raw timestamp; the other two use the copy with the
          // fraction already cut.
          SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss z");
          SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSSZ");
          SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss.SSSZ");
          // S is read as milliseconds, so a longer fraction of a second is cut to three digits.
          String t1 = o1.timestamp.replaceFirst("(\\.\\d{3})\\d+", "$1");
          String t2 = o2.timestamp.replaceFirst("(\\.\\d{3})\\d+", "$1");
          try {
            date1 = sdf.parse(o1.timestamp);
          } catch (Exception ex) {
          }
          if (date1 == null) {
            try {
              date1 = sdf1.parse(t1);
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          }
          if (date1 == null) {
            try {
              date1 = sdf2.parse(t1);
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          }
          try {
            date2 = sdf.parse(o2.timestamp);
          } catch (Exception ex) {
          }
          if (date2 == null) {
            try {
              date2 = sdf1.parse(t2);
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          }
          if (date2 == null) {
            try {
              date2 = sdf2.parse(t2);
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          }
          // A timestamp that matches none of the patterns sorts before every parsed one.
          if (date1 != null && date2 != null) {
            // Arguments reversed so a later date sorts earlier, giving newest first.
            return date2.compareTo(date1);
          }

          // Here at most one date parsed: an unparsed o1 returns -1 and goes first, an unparsed o2
          // returns 1, and two unparsed ones compare equal.
          return date1 == null ? (date2 == null ? 0 : -1) : 1;
        }
      }
      return 0;

    });

    int count = this.commentUserList.size();
    // Exactly one comment uses the singular string; zero and all larger counts use the plural one.
    backBtnTitle.setText(count == 1 ?
        getString(R.string.channel_comment_txt_count_comment, count) :
        getString(R.string.channel_comment_txt_count_comments, count));
    if (this.commentUserList == null) return;
    // The layout manager and adapter are created once, on the first list; later reloads only
    // replace the data source.
    if (this.adapter == null) {
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
      this.adapter = new TrainingCommentAdapter(LayoutInflater.from(this.recyclerView.getContext()), R.layout.comment_list_items, this);
      this.recyclerView.setAdapter(adapter);
    }
    this.adapter.setDataSource(this.commentUserList);
    if (this.commentUserList.size() > 0) {
      this.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }
  }


  /**
   * Removes flagged comments in place from the list it is given and returns that same list.
   * Stepping i back after a removal keeps the next element from being skipped: with flags at
   * indices 1 and 2, removing index 1 shifts the second flag down to index 1, which is checked
   * again.
   */
  private List<TComment.Comment> hideCommentTrainningReportedByMe(List<TComment.Comment> commentUserList) {
    for (int i = 0; i < commentUserList.size(); i++) {
      if (commentUserList.get(i).bad_flagged_by_me) {
        commentUserList.remove(i);
        i--;
      }
    }
    return commentUserList;
  }



  @Override
  public void onPause() {
    // Plays the reverse of the slide animation set in onCreate.
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    // Detaches this activity from the presenter so later results are not delivered to a destroyed
    // screen.
    trainingCommentPresenter.unbindView();
    super.onDestroy();
  }

  @OnClick(R.id.btnAddComment)
  public void onAddCommentClick() {
    Navigator.openAddComment(this, levelId, tierId, postId);
  }

  @OnClick(R.id.flBack)
  public void goBack() {
    finish();
  }

  @Override
  public void showCommentUI(List<TComment.Comment> trainingComment) {
    runOnUiThread(() -> {
      // imgAvatar is null once the view bindings are cleared, so a result that arrives after that
      // is dropped.
      if (imgAvatar != null) {
        fillData(trainingComment);
        recyclerView.scrollToPosition(0);
      }

    });
  }

  @Override
  public void showErrorMessage() {
    runOnUiThread(() -> {
      android.widget.Toast.makeText(TrainingCommentActivity.this, R.string.message_error_occur, android.widget.Toast.LENGTH_SHORT).show();
    });
  }

  @Override
  public void showLoadingUI() {
    runOnUiThread(() -> {
      if (progressBar != null) {
        progressBar.setVisibility(View.VISIBLE);
      }
    });
  }

  @Override
  public void hideLoadingUI() {
    runOnUiThread(() -> {
      if (progressBar != null) {
        progressBar.setVisibility(View.GONE);
      }
    });
  }

  /**
   * The success dialog is shown only for information; all its buttons do nothing.
   */
  @Override
  public void showFlagContentSuccess() {

    DialogFactory.createReportContentSuccessDialog(getContext(), new FlagContentListener() {
      @Override
      public void onReportButtonListener(DialogInterface dialog) {

      }

      @Override
      public void onCancelButtonListener(DialogInterface dialog) {

      }

      @Override
      public void onDeleteButtonListener(DialogInterface dialog) {

      }

      @Override
      public void onSaveImageToLocal(DialogInterface dialog) {

      }
    }).show();
  }

  /**
   * Reloads from the server after a delete, and only when all three ids are present.
   */
  @Override
  public void deleteCommentSuccess() {
    if (trainingCommentPresenter != null && !StringUtil.isEmptyString(levelId) &&
            !StringUtil.isEmptyString(tierId) && !StringUtil.isEmptyString(postId)) {
      trainingCommentPresenter.getTrainingComment( levelId,tierId, postId);
    }
  }

  @Override
  public void deleteCommentFail() {
    if (getContext() != null) {
      Toast.makeText(getContext(), getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);
    // Any successful result is read as a comment in JSON under "comment_result", but only an
    // add-comment result is used.
    if (resultCode == RESULT_OK) {
      TComment.Comment commentBeforeUpdate = new Gson().fromJson(data.getStringExtra("comment_result"), TComment.Comment.class);
      if (requestCode == Navigator.REQUEST_ADD_COMMENT) {
        if (commentUserList != null) {
          // Inserted at index 0 to match the newest-first order; onResume, which runs after this,
          // fetches the list again anyway.
          commentUserList.add(0, commentBeforeUpdate);
          adapter.setDataSource(commentUserList);
          adapter.notifyDataSetChanged();
        }
      }
    }
  }


  /**
   * Opens the flagging dialog, with extra options when the current user is an admin.
   */
  @Override
  public void onCommentReport(TrainingCommentAdapter.CommentListHolder commentListHolder, TComment.Comment comment) {
    DialogFactory.createContentFlaggingDialog(getContext(), UserDBEntity.get().isAdmin(), false, new FlagContentListener() {
      @Override
      public void onReportButtonListener(DialogInterface dialog) {
        // The report is sent and the comment is removed from the local list and the adapter at
        // once, without waiting for the server's reply.
        trainingCommentPresenter.reportActivityPost(UserDBEntity.get().user_id, postId, comment.id);
        commentUserList.remove(comment);
        adapter.removeComment(comment);
      }
      @Override
      public void onCancelButtonListener(DialogInterface dialog) {
        // Cancelling closes that row's report control.
        commentListHolder.closeReportButton();
      }

      @Override
      public void onDeleteButtonListener(DialogInterface dialog) {
        // Delete from this dialog goes through the same confirmation step as the delete action.
        TrainingCommentActivity.this.onDeleteButtonListener(dialog, comment.id);
      }

      @Override
      public void onSaveImageToLocal(DialogInterface dialog) {

      }
    }).show();
  }

  @Override
  public void onCommentDelete(TrainingCommentAdapter.CommentListHolder commentListHolder, TComment.Comment comment) {
    // The activity is passed as the dialog's listener, so its onDeleteButtonListener and
    // onCancelButtonListener below handle the answer.
    DialogFactory.createDeleteContentDialog(this, this, comment.id).show();
  }

  @Override
  public void onCommentEdit(TrainingCommentAdapter.CommentListHolder commentListHolder, TComment.Comment comment) {
    // An edit opens only when the comment id, post id and text are all non-empty; otherwise the
    // tap does nothing.
    if (!StringUtil.isEmptyString(comment.id) && !StringUtil.isEmptyString(postId)
        && !StringUtil.isEmptyString(comment.text)) {
      Navigator.openEditComment(this, postId, comment.id, comment.text, 2, "lesson");
    }
  }



  /**
   * Asks for a second confirmation, then deletes; the presenter reports back through
   * deleteCommentSuccess or deleteCommentFail.
   */
  @Override public void onDeleteButtonListener(DialogInterface dialog, String id) {
    if (trainingCommentPresenter != null && !StringUtil.isEmptyString(id) && !StringUtil.isEmptyString(postId)) {
      DialogFactory.createDeleteComment(getContext(), new DeleteCommentListener() {
        @Override public void onClick() {
          trainingCommentPresenter.deleteComment( postId, id);
        }
      }).show();
    }
  }

  /**
   * Redraws every row when the delete dialog is cancelled.
   */
  @Override public void onCancelButtonListener(DialogInterface dialog) {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override public void onSaveImageToLocal(DialogInterface dialog) {

  }
}
