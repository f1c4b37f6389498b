package com.belredex.allysian.presentation.auth.newsignup;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.widget.Toast;

import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;

public class ParentActivity extends WhiteLabelSettingActivity {

    /**
     * Helper method for adding a fragment to a container
     */
    protected void addFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(containerViewId, fragment);
        transaction.commit();
    }

    private void navigateBack() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (upIntent != null) {
            // This activity is NOT part of this app's task, so create a new task
            // when navigating up, with a synthesized back stack.
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                // Create a new task stack and start this new activity.
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(upIntent)
                        .startActivities();
            } else {
                // This activity is part of this app's task, so simply
                // navigate up to the next activity.
                NavUtils.navigateUpTo(this, upIntent);
            }
        } else {
            // No parent activity is declared, so simply finish this one.
            finish();
        }
    }

    protected void showToastMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }
}
