/*
 * Detects when the app comes back to the foreground and then asks the server to record a module
 * streak for the stored user. Static flags shared by all activities track this: onStop marks the
 * app as backgrounded only if the window has lost focus, and the next onStart of any activity
 * makes the call once and clears the mark.
 */
package com.belredex.allysian.ui.base;

import android.content.Context;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.repository.UserProfileDataRepository;
import com.belredex.allysian.ui.welcome.SplashActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;

public class BaseLaunchActivity extends WhiteLabelSettingActivity implements BaseLaunchPresenter.View {

    private BaseLaunchPresenter baseLaunchPresenter;
    /**
     * Starts true so the first activity to start makes the call.
     */
    private static boolean isAppWentToBg = true;
    private static boolean isWindowFocused;
    private static boolean isBackPressed;

    @Override
    protected void onStart() {
        applicationWillEnterForeground();
        super.onStart();
    }

    private void applicationWillEnterForeground(){
        if (isAppWentToBg){
            isAppWentToBg = false;
            ServerAPI apiManager = Dependencies.getServerAPI();
            UserProfileDataRepository userProfileDataRepository = new UserProfileDataRepository(apiManager);
            baseLaunchPresenter = new BaseLaunchPresenter(userProfileDataRepository);
            baseLaunchPresenter.callModuleStreak();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        applicationDidenterBackground();
    }

    private void applicationDidenterBackground(){
        if (isWindowFocused == false){
            isAppWentToBg = true;
        }
    }

    @Override
    public void onBackPressed() {
        if (!(this instanceof SplashActivity)) {
            isBackPressed = true;
        }
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // After a back press the focus loss that follows counts as still focused, so the closing
        // screen's onStop does not mark the app as backgrounded.
        isWindowFocused = hasFocus;
        if(isBackPressed && !hasFocus) {
            isBackPressed = false;
            isWindowFocused = true;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
