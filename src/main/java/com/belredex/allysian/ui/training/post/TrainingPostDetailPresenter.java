/*
 * Drives a training post detail screen: it loads a post through the training repository, turns
 * Vimeo page links into direct video URLs, then hands the post to the View. Other methods send
 * completion, open-status, recommendation, report, comment-deletion, activity and share-count
 * calls to the server. Every call subscribes on the IO scheduler and delivers results on the
 * Android main thread, so View methods run on the UI thread. Each method reads view() once, and
 * its callbacks use that captured reference. The last loaded post is kept in tPost, which both
 * detail loads write and which the Vimeo pass and postRecommend read.
 */
package com.belredex.allysian.ui.training.post;

import android.util.Log;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.CreateActivityRequest;
import com.belredex.allysian.data.api.models.GetVimeoVideoConfigResponse;
import com.belredex.allysian.data.api.models.PostCompleteContentRequest;
import com.belredex.allysian.data.api.models.RecommendPostRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.TraningPostDetail;
import com.belredex.allysian.data.enums.PostContentType;
import com.belredex.allysian.data.repository.ViralityStatsRepository;
import com.belredex.allysian.domain.repository.TaskRepository;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.pdf.PDFHelper;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.listener.ListenerDeleteContent;

import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import ul.media.youtube.helpers.OnCompleteListener;

@SuppressWarnings("deprecation")
class TrainingPostDetailPresenter extends Presenter<TrainingPostDetailPresenter.View> {

	/**
	 * Set once the Vimeo pass has shown the content UI; getTrainingPostDetail clears it before
	 * each unlocked load, so that pass shows the post at most once per load.
	 */
	boolean isAllVimeoLinksLoaded = false;
	private ServerAPI serverAPI;
	private TaskRepository taskRepository;
	private TrainingRepository trainingRepository;
	private ViralityStatsRepository viralityStatsRepository;
	/**
	 * Last post fetched by getTrainingPostDetail or getTrainingPostDetailCompleted; null until one
	 * of them succeeds with a non-empty list.
	 */
	private TraningPostDetail tPost;

	TrainingPostDetailPresenter(TrainingRepository trainingRepository, TaskRepository taskRepository) {
		this.serverAPI = Dependencies.getServerAPI();
		this.taskRepository = taskRepository;
		this.trainingRepository = trainingRepository;
		// The virality repository is built here on the same ServerAPI instance the presenter uses.
		this.viralityStatsRepository = new ViralityStatsRepository(serverAPI);
	}

	void updateCompletionContent(PostCompleteContentRequest request) {

		// Returns at once when no View is attached; a failure that is not HTTP is only printed and
		// shows nothing.
		final View view = view();
		if (view == null) return;

		serverAPI.updateCompletionContent(request)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(aVoid -> {
				view.updateContentSuccess();
			}, throwable -> {
				if (throwable instanceof HttpException) {
					view.showMessageError(((HttpException) throwable).message());
				}
				throwable.printStackTrace();
			});
	}

	/**
	 * Unlike updateCompletionContent, the request is sent even with no View attached, and each
	 * callback checks the captured view before using it.
	 */
	void postOpenStatus(String postID) {

		final View view = view();

		serverAPI.postOpenStatus(postID)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(postOpenStatusResponse -> {
				// The success flag in the response body picks the View callback; transport and
				// HTTP failures go to the error handler instead.
				if (postOpenStatusResponse.success) {
					if (null != view)
						view.showPostOpenStatusSuccess();
				} else {
					if (null != view)
						view.showPostOpenStatusFail();
				}
			}, throwable -> {
				throwable.printStackTrace();
				if (null != view)
					if (throwable instanceof HttpException) {
						view.showMessageError(((HttpException) throwable).message());
					}
			});
	}

	/**
	 * Only the first item of the returned list is used.
	 */
	void getTrainingPostDetail(String trainingID, String lvID, String tID) {

		final View view = view();

		if (view == null) return;

		subscriptions.add(trainingRepository.getTrainingPostDetail(trainingID, lvID, tID).subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(traningPostDetails -> {
				if (traningPostDetails != null && !traningPostDetails.isEmpty()) {

					tPost = traningPostDetails.get(0);

					// Locked posts go straight to the View with their Vimeo links left as they
					// are; unlocked posts reach the View only through loadVimeoDirectLinks.
					if (tPost.locked) { // is locked
						view.showContentUI(tPost);
					} else {

						isAllVimeoLinksLoaded = false;
						loadVimeoDirectLinks(tPost);
					}
				} else {
					// A null or empty result is treated as locked content.
					view.showContentLocked();
				}
			}, throwable -> {
				throwable.printStackTrace();
				// The "404" text check runs before the HttpException check, so a not-found failure
				// shows the paid-post message rather than the HTTP message; any other non-HTTP
				// failure is only printed.
				if (throwable.getMessage() != null && throwable.getMessage().contains("404")) {
					view.showMessageErrorPaidPost();
				} else if (throwable instanceof HttpException) {
					view.showMessageError(((HttpException) throwable).message());
				}
			}));
	}

	/**
	 * Same fetch as getTrainingPostDetail, but the post goes to setPreviousCompleted as it is,
	 * with no locked check and no Vimeo pass.
	 */
	void getTrainingPostDetailCompleted(String trainingID, String lvID, String tID) {

		final View view = view();

		if (view == null) return;

		subscriptions.add(trainingRepository.getTrainingPostDetail(trainingID, lvID, tID).subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(traningPostDetails -> {
				if (traningPostDetails != null && !traningPostDetails.isEmpty()) {
					tPost = traningPostDetails.get(0);
					view.setPreviousCompleted(tPost);
				} else {
					view.showContentLocked();
				}
			}, throwable -> {
				throwable.printStackTrace();
				if (throwable.getMessage() != null && throwable.getMessage().contains("404")) {
					view.showMessageErrorPaidPost();
				} else if (throwable instanceof HttpException) {
					view.showMessageError(((HttpException) throwable).message());
				}
			}));
	}

	/**
	 * Success is reported through the View; any failure shows a fixed toast instead of the
	 * server's message.
	 */
	void reportActivityPost(String type, String postId, String reason) {

		final View view = view();

		subscriptions.add(serverAPI.reportActivityPost(type, postId, reason)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(aVoid -> {
				if (view != null) {
					view.reportFlagCommentSuccess();
				}
			}, throwable -> {

				if (view != null) {
					Toast.makeText(view.getContext(),
						R.string.message_error_report_activity,
						Toast.LENGTH_SHORT)
						.show();
				}
			}));
	}

	public void deleteComment(String contentId, String commentId) {

		final View view = view();

		if (view != null) {
			view.showProgressBar();
		}

		// The content type sent is always "lesson"; the progress bar shown above is hidden on both
		// outcomes.
		subscriptions.add(serverAPI.deleteComment("lesson", contentId, commentId)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(aVoid -> {

				if (view != null) {
					view.hideProgressBar();
					view.deleteCommentSuccess(commentId);
				}

			}, throwable -> {

				if (view != null) {
					view.hideProgressBar();
					view.deleteCommentFail();
				}
			}));
	}

	/**
	 * Returns silently when no user is stored locally; the response is ignored and failures are
	 * only printed.
	 */
	void createActivities(List<String> activities, CreateActivityRequest.Data data) {

		final UserDBEntity userDBEntity = UserDBEntity.get();

		if (userDBEntity == null) return;

		taskRepository.createActivity(userDBEntity.user_id,
			new CreateActivityRequest(activities, data))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(createActivityResponse -> {
			}, Throwable::printStackTrace);
	}

	/**
	 * One pass over the post contents: a Vimeo item whose file_name lacks ".mp4" counts as
	 * unresolved, and each one triggers a getVimeoVideo request. Each reply goes to updatePost,
	 * which rewrites the matching item and calls this method again. The post reaches the View only
	 * on a pass that finds no unresolved item. With two unresolved items, the first pass sends two
	 * requests. The rescan after the first reply still finds one item and requests it again. A
	 * later pass that finds none shows the UI. A failed request is only logged, and its item stays
	 * unresolved.
	 */
	private void loadVimeoDirectLinks(TraningPostDetail detail) {

		boolean loadAll = true;
		for (int i = 0; i < detail.contents.size(); i++) {

			if (PostContentType.VIMEO.toString().equals(detail.contents.get(i).content_type_id)
				&& !detail.contents.get(i).file_name.contains(".mp4")) {

				loadAll = false;
				serverAPI.getVimeoVideo(detail.contents.get(i).file_name)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(gVimeoVideoConfigResponse -> updatePost(detail, gVimeoVideoConfigResponse),
						throwable -> Log.d("Dependencies", "VIMEO Parsing Error: " + throwable.getMessage()));
			}
		}

		final View view = view();

		// The flag stops later passes, such as those run by extra replies, from showing the same
		// post twice.
		if (loadAll && view() != null && !isAllVimeoLinksLoaded) {//Update UI if it has not been shown before.
			isAllVimeoLinksLoaded = true;
			if (view != null) {
				view.showContentUI(tPost);
			}
		}
	}

	/**
	 * Matches the unresolved Vimeo item whose file_name equals the share URL's last path segment;
	 * for example, a share URL ending "/abc" matches file_name "abc". Only the first match is
	 * updated.
	 */
	private void updatePost(TraningPostDetail detail, GetVimeoVideoConfigResponse gVimeoVideoConfigResponse) {

		for (int i = 0; i < detail.contents.size(); i++) {
			if (PostContentType.VIMEO.toString().equals(detail.contents.get(i).content_type_id)
				&& !detail.contents.get(i).file_name.contains(".mp4")
				&& detail.contents.get(i).file_name.equals(gVimeoVideoConfigResponse.video.shareUrl.substring(gVimeoVideoConfigResponse.video.shareUrl.lastIndexOf('/') + 1))) {

				int height = 0;
				// Keeps the progressive file with the greatest height, and the first one on ties:
				// heights 360, 720, 540 leave the 720 URL in file_name. With no progressive files,
				// file_name is left unchanged.
				for (int j = 0; j < gVimeoVideoConfigResponse.request.files.progressive.size(); j++) {

					if (gVimeoVideoConfigResponse.request.files.progressive.get(j).height > height) {
						detail.contents.get(i).file_name = gVimeoVideoConfigResponse.request.files.progressive.get(j).url;
						height = gVimeoVideoConfigResponse.request.files.progressive.get(j).height;
					}
				}
				// file_path now holds the thumbnail base from the video config.
				detail.contents.get(i).file_path = gVimeoVideoConfigResponse.video.thumbs.thumbBase;
				break;
			}
		}

		// Rescans the whole post so the UI appears once no unresolved item remains.
		loadVimeoDirectLinks(detail);
	}

	/**
	 * postID, not tID, goes to the repository as the third id; tID is only passed on to
	 * goToTrainning. Navigation happens only when the post, its level and its tier are all
	 * published, and an empty list counts as unpublished.
	 */
	void checkTrainingPublished(String trainingID, String lvID, String tID, String postID) {

		final View view = view();

		if (view != null) {
			view.showProgressBar();
		}

		subscriptions.add(trainingRepository.getTrainingPostDetail(trainingID, lvID, postID)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(traningPostDetails -> {
				if (view != null) {
					if (!traningPostDetails.isEmpty() && traningPostDetails.get(0).is_published
						&& traningPostDetails.get(0).level.is_published
						&& traningPostDetails.get(0).tier.is_published) {
						view.goToTrainning(trainingID, lvID, tID, postID);
					} else {
						view.showUnPublished();
					}
					// Hidden on every success path that has a View, whichever branch ran.
					view.hideProgressBar();
				}
			}, throwable -> {
				if (view != null) {
					view.hideProgressBar();
					Toast.makeText(view.getContext(),
						view.getContext().getString(R.string.msg_common_error),
						Toast.LENGTH_SHORT)
						.show();
				}
			}));
	}

	/**
	 * tPost must already be set by a detail load, because a successful reply saves the like state
	 * under tPost.id. With no View, the request is sent without a network check. With a View, it
	 * is sent only while the device is online; otherwise a connection toast is shown.
	 */
	void postRecommend(RecommendPostRequest request, final boolean isLikeUnlike) {

		final View view = view();

		if (view == null || CommonUtils.isNetworkOnline(view.getContext())) {
			serverAPI.postRecommend(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(postRecommendResponse -> {
					if (postRecommendResponse.success) {
						if (null != view) {
							view.showRecommendSuccess(isLikeUnlike);
							// The like state is saved only when a View is attached.
							DataMapper.saveLikeTrainingPosts(tPost.id, isLikeUnlike);
						}
					} else {
						if (view != null) {
							view.showRecommendFail();
						}
					}
				}, throwable -> {
					throwable.printStackTrace();
					if (view != null) {
						if (throwable instanceof HttpException) {
							view.showMessageError(((HttpException) throwable).message());
						}
					}
				});
		} else {
			Toast.makeText(view.getContext(),
				R.string.errors_connection,
				Toast.LENGTH_SHORT)
				.show();
		}
	}

	/**
	 * Increments the share counter for the post; the result is ignored and failures are printed.
	 */
	public void setSharedContent(String postId, final int shareType) {
		subscriptions.add(viralityStatsRepository.increaseSharePostCount(shareType, postId)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(aVoid -> {
			}, Throwable::printStackTrace));
	}

	/**
	 * Contract the screen implements; besides these callbacks, it must also serve every listener
	 * interface extended here.
	 */
	public interface View extends MvpView, OnCompleteListener, ScrollPositionObserver.OnScrolledToEndListener,
		android.view.View.OnClickListener, PDFHelper.OpenPDFViewListener, ListenerDeleteContent,
		ul.media.video.helpers.OnCompleteListener {

		void showErrorMessage();

		void showRecommendSuccess(boolean isLikeUnlike);

		void showRecommendFail();

		void showContentUI(TraningPostDetail tPost);

		void showContentLocked();

		void showMessageError(String msg);

		void showMessageErrorPaidPost();

		void showPostOpenStatusSuccess();

		void showPostOpenStatusFail();

		void reportFlagCommentSuccess();

		void showProgressBar();

		void hideProgressBar();

		void deleteCommentSuccess(String commentId);

		void deleteCommentFail();

		void showUnPublished();

		void goToTrainning(String trainingID, String lvID, String tID, String postID);

		void updateContentSuccess();

		void setPreviousCompleted(TraningPostDetail tPost);
	}
}
