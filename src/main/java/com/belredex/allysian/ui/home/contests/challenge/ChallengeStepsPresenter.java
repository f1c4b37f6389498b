/*
 * Loads the steps of one challenge and completes a step, optionally uploading a selfie photo
 * first. getChallengeSteps fetches steps through the repository, sorts them by creation time on
 * the io thread and stores them in the shared ChallengeManager. The view then reads them from the
 * manager, since showContentChallengeSteps takes no data. Completing a step runs uploadImage,
 * which uploads the file as a multipart request, then calls completedOneChallengeStep with the
 * returned image path and name. That ends in view.completeSuccess. Each entry point first checks
 * that a view is bound and the network is online, and all subscriptions are kept in the inherited
 * subscriptions set.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ActionSelfieStep;
import com.belredex.allysian.data.api.models.UploadSelfiePhotoResponse;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;
import com.belredex.allysian.data.api.models.challenges.ChallengeStepRespone;
import com.belredex.allysian.data.api.models.challenges.CompletedStepResponse;
import com.belredex.allysian.data.api.models.challenges.DataImageSelfie;
import com.belredex.allysian.domain.repository.ChallengeRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager;
import com.belredex.allysian.ui.home.contests.challenge.manager.UpdateListenerChallenge;
import com.belredex.allysian.ui.home.contests.challenge.manager.UpdateListenerStep;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.ISO8601DateFormat;
import com.belredex.allysian.utils.ProgressRequestBody;

import java.io.File;
import java.text.ParseException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class ChallengeStepsPresenter extends Presenter<ChallengeStepsPresenter.View> {
    private ChallengeRepository challengeRepository;
    private ChallengeManager challengeManager;
    /**
     * Taken from Dependencies when the presenter is built; only the photo upload uses it directly,
     * while steps and completion go through challengeRepository.
     */
    private ServerAPI serverAPI = Dependencies.getServerAPI();

    /**
     * Joins the MVP view with the refresh, adapter and manager listener interfaces, so a single
     * implementing class receives every callback this screen needs.
     */
    public interface View extends MvpView, SwipeRefreshLayout.OnRefreshListener,
            ChallengeStepsAdapter.ChallengeStepEvent,
            ChallengeStepsAdapter.ListenerRedeem, UpdateListenerStep,
            UpdateListenerChallenge {
        void showContentChallengeSteps();
        void showLoadUI();
        void hideLoadUI();
        void showError();
        void showErrorComplete(Throwable e);
        void openCamera();
        void openLastPhoto();
        void openGallery();
        void updateChallengeStepUI(ChallengeStep model);
        void completeSuccess(ChallengeStep challengeStep);
    }

    /**
     * whiteLabelID is not stored; each request method takes it again. The manager is the shared
     * singleton, so steps cached here are visible to any other code holding the same instance.
     */
    ChallengeStepsPresenter(String whiteLabelID, ChallengeRepository challengeRepository) {
        this.challengeRepository = challengeRepository;
        this.challengeManager = ChallengeManager.getInstance();

    }

    void getChallengeSteps(String whiteLabelID, final String challengeId) {
        final View view = view();
        if (view == null) return;
        // When offline, loading is hidden and a toast is shown, but showError is not called.
        if (!CommonUtils.isNetworkOnline(view.getContext())) {
            view.hideLoadUI();
            Toast.makeText(view.getContext(), view.getContext()
                    .getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        subscriptions.add(challengeRepository.getStepsOfChallenges(whiteLabelID, challengeId)
                .map(new Func1<ChallengeStepRespone, ChallengeStepRespone>() {
                        @Override
                        public ChallengeStepRespone call(ChallengeStepRespone respone) {
                            // The sort works in place, so respone.results itself ends up sorted as
                            // well.
                            List<ChallengeStep> challengeSteps = sortListByCreated(respone.results);
                            challengeManager.addChallengeSteps(challengeId, challengeSteps);
                            return respone;
                        }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChallengeStepRespone>() {
                    @Override
                    public void call(ChallengeStepRespone challengeStepRespone) {
                        view.showContentChallengeSteps();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The throwable is dropped; a parse failure thrown by the comparator also
                        // ends here.
                        view.showError();
                    }
                }));
    }

    /**
     * Sorts oldest first; steps with an empty created value go before all dated ones, and
     * Collections.sort is stable, so ties keep their server order. A created value that cannot be
     * parsed aborts the whole sort with IllegalArgumentException.
     */
    private List<ChallengeStep> sortListByCreated(List<ChallengeStep> results) {
        Collections.sort(results, new Comparator<ChallengeStep>() {
            // One parser per sort call, shared by every comparison within that sort.
            ISO8601DateFormat format = new ISO8601DateFormat();
            @Override
            public int compare(ChallengeStep step1, ChallengeStep step2) {
                if (TextUtils.isEmpty(step1.created) && (TextUtils.isEmpty(step2.created))) {
                    return 0;
                } else if(TextUtils.isEmpty(step2.created)) {
                    return 1;
                } else if(TextUtils.isEmpty(step1.created)){
                    return -1;
                }
                try {
                    // Compares the parsed Date values, so the order follows actual time, not
                    // string order.
                    return format.parse(step1.created).compareTo(format.parse(step2.created));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });
        return results;
    }

    /**
     * A null actionStep means no photo: an empty ActionSelfieStep is sent and no image data is
     * attached to the result.
     */
    private void completedOneChallengeStep(String whiteLabelID, final String challengeId,
                                           final String stepId, final ActionSelfieStep actionStep,
                                           final ProgressRequestBody.UploadCallbacks callbacks) {
        final View view = view();
        // With no view, it returns without calling any callback; only the offline case with a view
        // reports callbacks.onError.
        if(view == null || !CommonUtils.isNetworkOnline(view.getContext())) {
            if(view != null){
                callbacks.onError();
                view.hideLoadUI();
                Toast.makeText(view.getContext(), view.getContext()
                        .getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Empty strings act as "no image"; the success handler attaches image data only when both
        // are non-empty.
        String image_path = "";
        String image_name = "";
        ActionSelfieStep action = actionStep;
        if(actionStep == null) {
            action = new ActionSelfieStep();
        } else {
            image_path = actionStep.image_path;
            image_name = actionStep.image_name;
        }
        final String finalImagePath = image_path;
        final String finalImageName = image_name;
        subscriptions.add(challengeRepository.completedOneChallengeStep(whiteLabelID,
                challengeId, stepId, action).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CompletedStepResponse>() {
            @Override
            public void call(CompletedStepResponse completedStepResponse) {
                // Any data object on the returned step is replaced by one built from the uploaded
                // image's path and name.
                ChallengeStep challengeStep = completedStepResponse.result;
                if (!TextUtils.isEmpty(finalImagePath) && !TextUtils.isEmpty(finalImageName)){
                    challengeStep.data = new DataImageSelfie();
                    challengeStep.data.image_path = finalImagePath;
                    challengeStep.data.image_name = finalImageName;
                }
                view.completeSuccess(challengeStep);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // Order is callbacks.onError, then hide loading, then pass the throwable to the
                // view.
                callbacks.onError();
                view.hideLoadUI();
                view.showErrorComplete(e);
            }
        }));
    }

    /**
     * A null file skips the upload and completes the step directly. In both paths
     * callbacks.onFinish fires before the completion request, so callbacks.onError can still
     * follow if completion then fails.
     */
    public void uploadImage(final File file, final String whiteLabelID,
                            final String challengeId,
                            final String stepId, final ProgressRequestBody.UploadCallbacks callbacks) {
        final View view = view();
        if(view == null) return;
        if (CommonUtils.isNetworkOnline(view.getContext())) {
            if (file == null) {
                callbacks.onFinish();
                completedOneChallengeStep(whiteLabelID, challengeId,
                        stepId, null, callbacks);
                return;
            }
            // The file is wrapped together with the callbacks, and that wrapper is what the server
            // upload sends.
            RequestBody requestFile = generateFileRequestBody(file, callbacks);
            subscriptions.add(serverAPI.uploadSelfiePhoto(requestFile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UploadSelfiePhotoResponse>() {
                        @Override
                        public void call(UploadSelfiePhotoResponse response) {
                            // The server's path and name for the uploaded photo become the action
                            // sent with the step completion.
                            ActionSelfieStep actionStep = new ActionSelfieStep();
                            actionStep.image_path = response.image_path;
                            actionStep.image_name = response.image_name;
                            callbacks.onFinish();
                            completedOneChallengeStep(whiteLabelID, challengeId,
                                    stepId, actionStep, callbacks);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Upload failure stops here; no completion request is made.
                            callbacks.onError();
                            view.hideLoadUI();
                            Toast.makeText(view.getContext(), R.string.error_upload_selfie_photo, Toast.LENGTH_SHORT).show();
                        }
                    }));
        } else {
            // Unlike the offline path of completedOneChallengeStep, no callback is invoked here.
            view.hideLoadUI();
            Toast.makeText(view.getContext(),
                    view.getContext().getString(R.string.errors_connection),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @NonNull
    private RequestBody generateFileRequestBody(File file, ProgressRequestBody.UploadCallbacks callbacks) {
        RequestBody fileRequestBody = new ProgressRequestBody(file, callbacks);
        return new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), fileRequestBody)
                    .build();
    }

    /**
     * Returns false for a null context or an empty package name, otherwise true exactly when the
     * package manager knows the package.
     */
    boolean isAppInstalled(Context context, String packageName) {
        if(context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        try {
            // The returned info is discarded; only whether NameNotFoundException is thrown
            // matters.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
