/*
 * Uploads a photo or GIF picked for a task, has the server resize it, posts it as a task selfie,
 * then posts any queued comments on the activity that results. Each step starts from the previous
 * step's success callback on the main thread. Progress and state go out on the Rx bus, and errors
 * go to the default EventBus as Error objects. Comments that arrive before the activity id is
 * known wait in a FIFO queue and are later sent one at a time, guarded by commentPosting. A
 * CancelSelfiePostEvent on the bus tears down the pending requests and stops the service.
 */
package com.belredex.allysian.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.PostCommentRequest;
import com.belredex.allysian.data.api.models.ResizeImageRequest;
import com.belredex.allysian.data.api.models.SelfieRequest;
import com.belredex.allysian.data.api.models.UpdateTasksRequest;
import com.belredex.allysian.data.api.models.UpdateTasksResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.ActionTasksUpdateRepository;
import com.belredex.allysian.data.repository.TaskDataRepository;
import com.belredex.allysian.data.repository.UserActivitiesDataRepository;
import com.belredex.allysian.domain.repository.user.UserActivitiesRepository;
import com.belredex.allysian.event_bus.rxbus.RxBusPublish;
import com.belredex.allysian.event_bus.rxbus.events.CancelSelfiePostEvent;
import com.belredex.allysian.event_bus.rxbus.events.ErrorUploadSelfieEvent;
import com.belredex.allysian.event_bus.rxbus.events.SelfieStateEvent;
import com.belredex.allysian.event_bus.rxbus.events.SelfieUploadProgressEvent;
import com.belredex.allysian.event_bus.rxbus.events.SelfieUploadingState;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.ProgressRequestBody;
import com.belredex.allysian.utils.downloadimage.FileUtil;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Queue;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class PostSelfieService extends Service {

    private String activityId;
    private String contentType;
    /**
     * Comment texts from "add_comment" intents, in arrival order; postNextComment drains them from
     * the head.
     */
    private Queue<String> commentTexts = new ArrayDeque<>();
    private final ServerAPI serverAPI = Dependencies.getServerAPI();
    private final TaskDataRepository taskRepository = new TaskDataRepository(serverAPI);
    private UserActivitiesRepository userActivitiesRepository = new UserActivitiesDataRepository(serverAPI);
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private RxBusPublish bus;
    /**
     * Set by each "upload_image" intent; while it stays NO_ID, postTaskSelfie does nothing, so the
     * chain ends after the resize.
     */
    private int taskTypeId = NO_ID;
    private String tashHashkey = null;
    private Notification.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * Every notify call uses this one id, so progress updates replace the same notification
     * instead of stacking new ones.
     */
    private Integer notificationID = 1100;

    private static final int NO_ID = -1;
    /**
     * Holds the upload and resize requests so that cancelPost can unsubscribe them together; task
     * and comment requests go into subscriptions instead.
     */
    private CompositeSubscription uploadSubscriptions = new CompositeSubscription();
    private Subscription busSubscription;
    /**
     * True while a comment request is in flight, so that an "add_comment" intent arriving
     * meanwhile only queues its text instead of starting a second posting chain.
     */
    private boolean commentPosting;


    /**
     * The bus subscription is made at construction, so cancel events are heard for the whole life
     * of this instance until onDestroy releases it.
     */
    public PostSelfieService() {
        bus = RxBusPublish.getInstance();

        busSubscription = bus.toObservable().subscribe(o -> {
            if (o instanceof CancelSelfiePostEvent) {

                Timber.e("---------> CANCEL POST <---------");
                cancelPost();
            }

        }, Throwable::printStackTrace);

    }

    @Override
    public void onDestroy() {
        busSubscription.unsubscribe();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {

        onHandleIntent(intent);
        // START_STICKY lets the system recreate the service after it is killed, but without
        // redelivering the intent, so onHandleIntent can receive null, which its guard ignores.
        return START_STICKY;
    }

    /**
     * Intents lacking an action or extras are ignored. For example, a comment sent while the
     * upload is still running finds activityId empty and is only queued; it goes out once
     * postTaskSelfie succeeds.
     */
    protected void onHandleIntent(@Nullable Intent intent) {

        if (intent != null && intent.getAction() != null && intent.getExtras() != null) {
            String action = intent.getAction();
            if (action.equals("upload_image")) {
                String filePath = intent.getExtras().getString("file_path");
                taskTypeId = intent.getExtras().getInt("task_type_id", NO_ID);
                tashHashkey = intent.getExtras().getString("task_hashkey_id", null);

                // A null or empty hash key is not recorded in the shared task list.
                if (!TextUtils.isEmpty(tashHashkey)) {
                    ActionTasksUpdateRepository.getInstance().getTaskList().add(tashHashkey);
                }
                // Without a file path nothing is uploaded, but the task type and hash key read
                // above are still kept.
                if (filePath != null) {
                    uploadImage(new File(filePath));
                }
            } else if (action.equals("add_comment")) {
                commentTexts.add(intent.getExtras().getString("text"));
                if (!TextUtils.isEmpty(activityId) && !commentPosting) {
                    postNextComment();
                }
            }
        }

    }

    /**
     * Builds an indeterminate progress notification. The GIF title depends on contentType, which
     * generateFileRequestBody sets, so that method must run first, as it does in uploadImage.
     */
    private void notificationProgress() {
        String NOTIFICATION_CHANNEL_ID = getString(R.string.app_name);
        CharSequence channelName = getString(R.string.app_name);

        String title = getString(R.string.cool_pic);
        String message = getString(R.string.optimizing_image_message);
        if (!TextUtils.isEmpty(contentType)) {
            if ("image/gif".equals(contentType))
                title = getString(R.string.cool_gif_title);
        }
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationBuilder = new Notification.Builder(this);

        notificationBuilder
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setProgress(0, 0, true);


        // For API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id and the channel name are both the app name; creating a channel that
            // already exists does not add a second one.
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(notificationID, notificationBuilder.build());
    }

    /**
     * Switches the bar to determinate with a maximum of 100, using the percentage reported by
     * ProgressRequestBody; it relies on the builder and manager that notificationProgress created.
     */
    private void updateProgress(int progress) {

        notificationBuilder.setProgress(100, progress, false);
        notificationManager.notify(notificationID, notificationBuilder.build());
    }

    /**
     * Does nothing if no notification was ever built. cancelAll removes every notification this
     * app has shown, not only notificationID.
     */
    private void hideNotificationProgress() {
        if (notificationBuilder != null) {
            notificationBuilder.setProgress(0, 0, false);
            notificationManager.cancelAll();
        }
    }

    /**
     * When offline, only an Error is posted and no state event is sent. When online, the request
     * body is built before the notification so that contentType is already known. On success,
     * progress 50 is reported and the server's name and path are passed on to the resize step.
     */
    public void uploadImage(File file) {

        if (CommonUtils.isNetworkOnline(this)) {
            RequestBody body = generateFileRequestBody(file);
            notificationProgress();
            bus.send(new SelfieStateEvent(SelfieUploadingState.UPLOADING_STATE.getValue()));
            uploadSubscriptions.add(serverAPI.uploadSelfiePhoto(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        bus.send(new SelfieUploadProgressEvent(50));

                        resizeImageRequest(response.image_name, response.image_path);

                    }, e -> {
                        bus.send(new ErrorUploadSelfieEvent());
                        hideNotificationProgress();
                        EventBus.getDefault().post(new Error(getString(R.string.error_upload_selfie_photo)));
                        e.printStackTrace();
                    }));

        } else {
            EventBus.getDefault().post(new Error(getString(R.string.errors_connection)));
        }
    }

    /**
     * UNDEFINED_STATE is always broadcast. The teardown and stopSelf run only while upload or
     * resize subscriptions exist, so a cancel that arrives while only comments are pending does
     * not stop the service.
     */
    private void cancelPost() {
        bus.send(new SelfieStateEvent(SelfieUploadingState.UNDEFINED_STATE.getValue()));
        if (uploadSubscriptions != null && uploadSubscriptions.hasSubscriptions()) {
            uploadSubscriptions.unsubscribe();
            subscriptions.unsubscribe();
            hideNotificationProgress();
            uploadSubscriptions = null;
            stopSelf();
        }
    }

    /**
     * Picks a random UUID name with a .gif or .jpg suffix based on the file extension, and as a
     * side effect sets contentType. For example, a.gif gives image_name "<uuid>.gif" and
     * contentType "image/gif". The file part is wrapped so that upload progress drives the
     * notification.
     */
    @NonNull
    private RequestBody generateFileRequestBody(File file) {
        String uniqueName = UUID.randomUUID().toString();
        String imageNameInfo;
        if (FileUtil.isGifExtension(file.getAbsolutePath())) {
            imageNameInfo = uniqueName + ".gif";
            contentType = "image/gif";
        } else {
            imageNameInfo = uniqueName + ".jpg";
            contentType = "image/jpeg";
        }
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percentage) {
                //Update notification progress
                updateProgress(percentage);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });

        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), progressRequestBody)
                .addFormDataPart("image_name", imageNameInfo)
                .addFormDataPart("image_path", "assets/")
                .build();
    }

    /**
     * Success requires both a true status and an image id above zero; then progress 100 is sent
     * and the id, as a string, becomes the preresized asset of the task post. For example, status
     * true with id 0 falls to the last branch and is reported as an upload error.
     */
    private void resizeImageRequest(String imageName, String imagePath) {
        bus.send(new SelfieStateEvent(SelfieUploadingState.RESIZE_STATE.getValue()));
        uploadSubscriptions.add(serverAPI.resizeImageRequest(new ResizeImageRequest(imageName, imagePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageResponse -> {

                    if (imageResponse.isImageStatus() && imageResponse.getImageId() > 0) {
                        bus.send(new SelfieUploadProgressEvent(100));
                        postTaskSelfie(String.valueOf(imageResponse.getImageId()));
                    } else if (!imageResponse.isImageStatus()) {
                        bus.send(new ErrorUploadSelfieEvent());
                        hideNotificationProgress();
                    } else {
                        bus.send(new ErrorUploadSelfieEvent());
                        hideNotificationProgress();
                    }
                }, e -> {
                    bus.send(new ErrorUploadSelfieEvent());
                    hideNotificationProgress();
                    e.printStackTrace();
                }));
    }

    /**
     * Sends the resized image as a selfie for the stored task type. The user id is "" when no user
     * is stored, the tasks list is always just "specialIcon", and exactly one photo task is sent.
     */
    private void postTaskSelfie(String preresized_asset) {

        if (taskTypeId != NO_ID) {
            UserDBEntity userDBEntity = UserDBEntity.get();
            String user_id = userDBEntity == null ? "" : userDBEntity.user_id;

            SelfieRequest request = new SelfieRequest();
            request.user_id = user_id;
            request.preresized_asset = preresized_asset;
            request.tasks = new ArrayList<>();
            request.tasks.add("specialIcon");

            // selfie task request
            SelfieRequest.PhotoTask task = new SelfieRequest.PhotoTask();
            task.task_type_id = taskTypeId;

            request.photo_tasks = new ArrayList<>();
            request.photo_tasks.add(task);

            bus.send(new SelfieStateEvent(SelfieUploadingState.TASK_STATE.getValue()));

            subscriptions.add(taskRepository.postTaskSelfie(request.user_id, request).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Storing activityId lets later "add_comment" intents post straight away.
                        // The sticky post keeps the activity available to subscribers that
                        // register later.
                        activityId = response.activity.activityId;
                        EventBus.getDefault().postSticky(response.activity);

                        hideNotificationProgress();

                        // Any comments queued during the upload are posted now. With none queued,
                        // the state is reset and the service stops, since its work is done.
                        if (!commentTexts.isEmpty()) {
                            postNextComment();
                        } else {
                            bus.send(new SelfieStateEvent(SelfieUploadingState.UNDEFINED_STATE.getValue()));
                            stopSelf();
                        }
                    }, e -> {
                        bus.send(new ErrorUploadSelfieEvent());
                        hideNotificationProgress();
                        EventBus.getDefault().post(new Error(getString(R.string.errors_connection)));
                        e.printStackTrace();
                    }));
        }
    }


    /**
     * Sends the hash keys gathered in ActionTasksUpdateRepository to the server; only the
     * successful result is logged.
     */
    private void updateTasks(String userId) {
        UpdateTasksRequest updateTasksRequest = new UpdateTasksRequest(ActionTasksUpdateRepository.getInstance().getTaskList());
        taskRepository.updateTasks(userId, updateTasksRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((UpdateTasksResponse updateTasksResponse) -> {
                    Timber.e(">>>>>>> updateTasks  COMPLETED <<<<<<<");
                });
    }

    /**
     * Posts the head of the queue. For example, with queue [a, b], a is posted, and its success
     * sees b left and recurses; b's success sees an empty queue, resets the state, posts that last
     * comment sticky and stops. On error, the flag is cleared and any remaining texts wait for the
     * next "add_comment" intent.
     */
    private void postNextComment() {
        UserDBEntity userDBEntity = UserDBEntity.get();
        String user_id = userDBEntity == null ? "" : userDBEntity.user_id;

        commentPosting = true;
        PostCommentRequest request = new PostCommentRequest();
        request.text = commentTexts.poll();
        request.activity_id = activityId;
        request.user_id = user_id;
        subscriptions.add(userActivitiesRepository.postCommentActivity(user_id, activityId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(comment -> {
                    commentPosting = false;
                    if (commentTexts.isEmpty()) {
                        bus.send(new SelfieStateEvent(SelfieUploadingState.UNDEFINED_STATE.getValue()));
                        EventBus.getDefault().postSticky(comment);
                        stopSelf();
                    } else
                        postNextComment();
                }, e -> {
                    commentPosting = false;
                    EventBus.getDefault().post(new Error(getString(R.string.errors_connection)));
                }));
    }

    /**
     * Message carried to EventBus subscribers, filled from user-facing string resources.
     */
    public class Error {
        public final String text;

        public Error(String text) {
            this.text = text;
        }
    }

}
