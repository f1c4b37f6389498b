/*
 * Base fragment that inflates the layout from getLayoutId, binds its views with ButterKnife and
 * picks enter or exit animations from flags set by FragmentHelper. When its entering animation
 * ends, it calls work() on the main thread once the view exists. isLoaded and isDead are shared
 * between the main thread and a background waiter, guarded by loadLock. It also keeps a
 * currentFlag/nextFlag counter pair for step navigation, an optional stack of child fragments
 * popped by stillPop, and runtime permission checks that lead to the openCamera and openGallery
 * hooks.
 */
package com.belredex.allysian.ui.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belredex.allysian.R;
import com.belredex.allysian.utils.ImagePickerUtil;

import java.util.Stack;

public abstract class NewBaseFragment extends Fragment {

    /**
     * Full class name of the runtime subclass, not of this base class.
     */
    protected String TAG = getClass().getName();
    private Unbinder unbinder;
    /**
     * Upper bound for currentFlag in stillNext. currentFlag itself moves only through doNext and
     * doPop.
     */
    private int nextFlag;
    private int currentFlag;
    private Stack<Fragment> childFragments;

    /**
     * isLoaded is set in onViewCreated and cleared in onDestroy. isDead is set in onDestroyView
     * and cleared in onCreateView. Both are written under loadLock because a background thread
     * waits on them.
     */
    boolean isLoaded = false;
    boolean isDead = false;

    /**
     * Set by FragmentHelper.showFragment before its transaction and read only in
     * onCreateAnimation.
     */
    public boolean isCurrentScreen;
    public boolean isOutLeft;
    public boolean isInLeft;

    protected abstract int getLayoutId();

    Object loadLock = new Object();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset so that a view created again after onDestroyView can reach work() once more.
        isDead = false;
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Wakes any thread started from onCreateAnimation that is waiting for the view.
        synchronized (loadLock) {
            isLoaded = true;
            loadLock.notifyAll();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim;
        // Returns an animation for every transaction, whatever transit and nextAnim are.
        // isCurrentScreen picks enter/exit; otherwise the direction flags choose between the left
        // and right slides.
        if (isCurrentScreen)
            anim = AnimationUtils.loadAnimation(getContext(), enter ? R.anim.enter : R.anim.exit);
        else if (enter)
            anim = AnimationUtils.loadAnimation(getContext(), isInLeft ? R.anim.slide_in_left : R.anim.slide_in_right);
        else
            anim = AnimationUtils.loadAnimation(getContext(), isOutLeft ? R.anim.slide_out_left : R.anim.slide_out_right);

        // Only an entering fragment schedules work().
        if (enter) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After 100 ms, a separate thread waits on loadLock until the view is created
                    // or destroyed, so the main thread never blocks. It then posts back to the
                    // main thread to run work().
                    new Handler(Looper.getMainLooper()).postDelayed(() -> new Thread(() -> {
                        // wait until the view has been created
                        synchronized (loadLock) {
                            // The loop re-checks isLoaded and isDead after every wakeup. An interrupt
                            // is only logged and the wait continues.
                            while (!isLoaded && !isDead) {
                                try {
                                    loadLock.wait();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // update UI
                        new Handler(Looper.getMainLooper()).post(() -> {
                            // Checked again on the main thread, because the view may be destroyed
                            // between the wakeup and this post.
                            if (!isDead)
                                work();
                        });
                    }).start(), 100);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        return anim;
    }

    /**
     * Hook that does nothing by default. It runs on the main thread after the enter animation and
     * view creation.
     */
    protected void work() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Setting isDead first releases a waiting thread, so work() is not run for this destroyed
        // view.
        synchronized (loadLock) {
            isDead = true;
            loadLock.notifyAll();
        }
        super.onDestroyView();
        if (childFragments != null) {
            childFragments = null;
        }
        // hide() runs after unbind, so overrides see the ButterKnife-bound views already released.
        unbinder.unbind();
        hide();
    }

    protected void hide() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing isLoaded after the remove() hook makes the next view lifecycle wait again.
        remove();
        isLoaded = false;
    }

    protected void remove() {

    }

    public void doPop() {
        currentFlag--;
    }

    /**
     * Child fragments are popped first. With two or more, both the child back stack and the local
     * stack are popped. With one, it is removed in an animated transaction. Either way the method
     * returns true.
     */
    public boolean stillPop() {
        if (childFragments != null) {
            if (childFragments.size() > 1) {
                getChildFragmentManager().popBackStack();
                childFragments.pop();
                return true;
            } else if (childFragments.size() == 1) {
                getFragmentTransaction()
                        .remove(childFragments.pop())
                        .commit();
                return true;
            }
        }

        // Example: currentFlag 0 returns true. After doPop it is -1, so it is reset to 0 and false
        // is returned.
        if (currentFlag >= 0) return true;
        currentFlag = 0;
        return false;
    }

    public void doNext() {
        currentFlag++;
    }

    public boolean stillNext() {
        // Example: with nextFlag 3, currentFlag 2 returns true. After doNext it is 3, so it is
        // clamped to 2 and false is returned.
        if (currentFlag < nextFlag) return true;
        currentFlag = nextFlag - 1;
        return false;
    }

    private FragmentTransaction getFragmentTransaction() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Entering child fragments use the enter animation; exit uses 0, meaning no animation.
        transaction.setCustomAnimations(R.anim.enter, 0);
        return transaction;
    }

    /**
     * Default no-op hooks for subclasses to override.
     */
    public void openFaceBook() {
        //Do nothing
    }

    public void openYelp() {
        //Do nothing
    }

    public void showShareApp() {
        //Do nothing
    }

    public void showPostInstagramApp() {
        //Do nothing
    }

    protected void checkCameraPermision() {
        // On API 23 and up, both permissions are requested together if either is missing, and
        // openCamera is not called here then. The result arrives at the activity with
        // ImagePickerUtil's camera request code. Below API 23, the camera opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        ImagePickerUtil.PERMISSION_CAMERA_REQUEST_CODE);
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }

    protected void checkGalleryPermision() {
        // Same pattern with READ_EXTERNAL_STORAGE only, using ImagePickerUtil's write-external
        // request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        ImagePickerUtil.PERMISSION_WRITE_EXTERNAL_REQUEST_CODE);
            } else {
                openGallery();
            }
        } else {
            openGallery();
        }
    }

    protected void openCamera() {
        //Do nothing
    }

    protected void openGallery() {
        //Do nothing
    }

    protected void openLastPhoto() {
        //Do nothing
    }
}
