/*
 * Lists the users who liked an activity and lets the viewer open a one-to-one chat with one of
 * them. onCreate injects LikerPresenter, binds views and sets up a TopUserAdapter on the
 * RecyclerView. It then binds itself as the presenter's view and asks the presenter to load likers
 * from the launching intent's extras. The presenter answers through the LikerPresenter.View
 * callbacks here, and chat icon taps from the list flow back into checkExistRoom.
 */
package com.belredex.allysian.ui.common.liker;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.top_user.TopUserAdapter;
import com.belredex.allysian.utils.Navigator;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class LikerActivity extends BaseActivity implements LikerPresenter.View {

    @Inject
    protected LikerPresenter likerPresenter;

    @BindView(R.id.liker_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.liker_rv_users)
    RecyclerView rvUsers;

    @BindView(R.id.pgUser)
    ProgressBar pgUser;

    private TopUserAdapter topUserAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before likerPresenter is used at the end of this method.
        SkylabApplication.getAppComponent().getLikerComponent().inject(this);
        setContentView(R.layout.activity_likers);
        // Binding runs after setContentView because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        topUserAdapter = new TopUserAdapter(getLayoutInflater(), R.layout.item_liker, null);
        rvUsers.setAdapter(topUserAdapter);
        rvUsers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvUsers.setHasFixedSize(true);
        // The activity itself, as a LikerPresenter.View, receives chat icon taps from the list.
        topUserAdapter.setOnChatClickListener(this);

        // The view is bound before loadUsers, because that method reads it once and drops results
        // when none is bound.
        likerPresenter.bindView(this);
        likerPresenter.loadUsers(getIntent().getExtras());
    }

    @Override
    public void showLoadingUi() {
        // Moves onto the UI thread, then posts to the layout so setRefreshing runs from its
        // message queue. refreshLayout is checked again inside the posted runnable because that
        // runnable runs later.
        runOnUiThread(() -> {
            if (refreshLayout != null) {
                refreshLayout.post(() -> {
                    if (refreshLayout != null) refreshLayout.setRefreshing(true);
                });
            }
        });
    }

    @Override
    public void showContentUi(@NonNull List<UserEntity> data) {
        // Stops the pull-to-refresh spinner before swapping in the new list.
        refreshLayout.setRefreshing(false);
        topUserAdapter.setDataSource(data);
    }

    @Override
    public void showErrorUi() {
        Toast.makeText(this, R.string.error_get_like, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openChatRoom(ChatRoomItem chatRoom) {
        if (chatRoom != null) {
            Navigator.openConversation(this, chatRoom);
        }
    }

    @Override
    public void showChatErrorMessage() {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChatIconClick(UserEntity userEntity) {
        // Wraps the tapped user as a one-element list, because the presenter opens the chat with
        // the first entry. The room mode passed is ONE_TO_ONE's value.
        likerPresenter.checkExistRoom(RoomMode.ONE_TO_ONE.getValue(), Collections.singletonList(userEntity));
    }

    @OnClick(R.id.liker_back)
    public void onBackButtonClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unbinds before super.onDestroy so the presenter stops addressing this activity.
        likerPresenter.unbindView(this);
        super.onDestroy();
    }

    @Override
    public void showLoadingUserUi() {
        // Any exception from updating the progress bar is swallowed, so a missing pgUser leaves
        // the screen unchanged.
        try {
            pgUser.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    @Override
    public void hideLoadingUserUi() {
        try {
            pgUser.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the spinner and clears the layout's cached drawing and animation when the screen
        // leaves the foreground.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }
}
