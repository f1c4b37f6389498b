/*
 * Binds the voting contest screen to the contests repository and the branding color use case. It
 * uploads a selfie as a multipart form, loads a page of the user's own photos, and fetches a
 * branding color. The repository calls run on the io scheduler and deliver on the main thread, and
 * their subscriptions go into the base presenter's subscriptions. Upload and photo results are
 * written to the Selfie from VotingContestManager for this contest id. Each callback checks view()
 * for null before notifying, so a detached view only misses the UI update.
 */
package com.belredex.allysian.ui.home.contests.voting;

import android.widget.RadioGroup;

import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.repository.ContestsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.contests.voting.manager.ChangeStatusListener;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.utils.ProgressRequestBody;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class VotingContestActivityPresenter extends Presenter<VotingContestActivityPresenter.View> {

  /**
   * One object serves as the radio group listener, status listener, fragment action handler,
   * upload progress callback and count down control, besides the rendering callbacks below.
   */
  interface View extends MvpView, RadioGroup.OnCheckedChangeListener, ChangeStatusListener,
      FragmentHelper.FragmentAction, ProgressRequestBody.UploadCallbacks, ListenerCountDown {
    void renderTabsBar();

    void showDetailPhoto();

    void showErrorLoadingPhotos();

    void setupBrandingColor(String colorSlide);

    void uploadPhotoDone();

    void errorUploadPhoto();

    void showLoading();

    void hideLoading();
  }

  interface ListenerCountDown {
    void stopCountDown();
  }

  private ContestsRepository contestsRepository;
  private Selfie selfie;
  private String contest_id;
  private GetBrandingColor brandingColor;

  VotingContestActivityPresenter(String contest_id, ContestsRepository contestsRepository,
      GetBrandingColor brandingColor) {
    this.contestsRepository = contestsRepository;
    // Fetched once, by the contest id, from VotingContestManager's shared instance. Every later
    // callback mutates this object.
    this.selfie = VotingContestManager.getsInstance().getSelfie(contest_id);
    this.brandingColor = brandingColor;
    this.contest_id = contest_id;
  }

  /**
   * Uses the contestId argument, not the stored contest_id. The listener receives upload progress
   * through the request body.
   */
  void uploadPhoto(String contestId, final File file, ProgressRequestBody.UploadCallbacks listener) {
    VotingContestActivityPresenter presenter = this;
    RequestBody requestBody = generateFileRequestBody(file, listener);
    // Stamped before the request starts. A failure resets it to 0, and a success stamps it
    // again with the completion time.
    selfie.setTimeUploadPhoto(System.currentTimeMillis());
    // Only the response's result field goes on. It is handed to updateChildPhotos on success.
    subscriptions.add(contestsRepository.uploadSelfieContestPhoto(contestId, requestBody)
        .map(uploadSelfieConstestPhotoResponse -> uploadSelfieConstestPhotoResponse.result)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(selfieContestPhoto -> {
          // Uploading is allowed again and the time and child photos are updated even with no
          // view attached.
          presenter.selfie.updateCanUpload(true);
          presenter.selfie.setTimeUploadPhoto(System.currentTimeMillis());
          presenter.selfie.updateChildPhotos(selfieContestPhoto);
          View view = presenter.view();
          if (view != null) {
            view.uploadPhotoDone();
          }
        }, throwable -> {
          // On failure the timestamp goes back to 0, uploading is allowed again and the pending
          // upload photo is deleted.
          presenter.selfie.setTimeUploadPhoto(0);
          presenter.selfie.updateCanUpload(true);
          presenter.selfie.deletePhotoUpload();
          View view = presenter.view();
          if (view != null) {
            view.errorUploadPhoto();
          }
        }));
  }

  void countPhotos() {
    VotingContestActivityPresenter presenter = this;
    // Requests the page held in selfie.myPhotosPage. The map sits before observeOn, so setMyPhoto
    // runs on the io thread before the main-thread callback.
    subscriptions.add(contestsRepository.getMyPhotosSelfie(contest_id, presenter.selfie.myPhotosPage)
        .map(myPhotosResponse -> {
          presenter.selfie.setMyPhoto(myPhotosResponse, true);
          return myPhotosResponse;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(myPhotosResponse -> {
          // Set only on success. An error leaves the flag as it was and shows the loading error
          // instead.
          presenter.selfie.isRequestMyPhotos = true;
          View view = presenter.view();
          if (view != null) {
            view.renderTabsBar();
          }
        }, throwable -> {
          View view = presenter.view();
          if (view != null) {
            view.showErrorLoadingPhotos();
          }
        }));
  }

  void getBrandingColor() {
    // On error only the superclass handler runs, so the view never gets a color.
    brandingColor.execute(new DefaultSubscriber<String>() {
      @Override
      public void onError(Throwable e) {
        super.onError(e);
      }

      @Override
      public void onNext(String colorSlide) {
        super.onNext(colorSlide);

        View view = view();
        if (view != null) {
          view.setupBrandingColor(colorSlide);
        }
      }
    });
  }

  private RequestBody generateFileRequestBody(final File file,
      ProgressRequestBody.UploadCallbacks listener) {
    // Wrapping the file lets the listener see progress as the body is written. The form has a
    // single part named "file" that carries the file's own name.
    ProgressRequestBody fileBody = new ProgressRequestBody(file, listener);
    return new MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("file", file.getName(), fileBody)
        .build();
  }
}
