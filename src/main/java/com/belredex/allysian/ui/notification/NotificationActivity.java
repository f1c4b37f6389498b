package com.belredex.allysian.ui.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.main.MainActivity;

/**
 * The notification centre: hosts NotificationFragment and switches its two segments through the
 * fragment's "notification.reload" broadcast.
 */
public class NotificationActivity extends BaseActivity {

    /** Non-empty pages received since the list was last reset; 0 shows the empty state. */
    int countNotify;
    /** Set when an un-opened notification was opened, so the list restarts on return. */
    boolean isNeedToRefreshUnOpenNotification;
    private View tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        View back = findViewById(R.id.ivNotificationBack);
        // As a tab of the main screen there is nothing to go back to.
        back.setVisibility(getParent() instanceof MainActivity ? View.GONE : View.VISIBLE);
        back.setOnClickListener(v -> onBackPressed());

        tvEmpty = findViewById(R.id.tvNotificationEmpty);
        RadioGroup segments = findViewById(R.id.rgNotificationSegments);
        segments.setOnCheckedChangeListener((group, checkedId) -> {
            countNotify = 0;
            sendBroadcast(new Intent("notification.reload")
                    .putExtra("position", checkedId == R.id.rbNotificationArchived ? 1 : 0));
        });

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flNotificationContainer, NotificationFragment.getInstance(0))
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        // The fragment reloads its first page on resume; after an opened item that page starts anew.
        if (isNeedToRefreshUnOpenNotification) {
            isNeedToRefreshUnOpenNotification = false;
            countNotify = 0;
        }
        super.onResume();
    }

    void setupEmptyNotifications(boolean isVisible) {
        runOnUiThread(() -> tvEmpty.setVisibility(isVisible ? View.VISIBLE : View.GONE));
    }
}
