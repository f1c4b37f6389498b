/*
 * Lays out the leaderboard list with one header row at position 0, taken from the shared
 * AppSharingHeader view, followed by one LeaderBoardHolder per LeaderBoardUser. Every position
 * past the header maps to dataSource at position minus HEADER_SIZE, and the item count adds that
 * offset back. The action type, main colour, user and listener are handed to each row holder when
 * the holder is created.
 */
package com.belredex.allysian.ui.home.contests.appsharing;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.viralitycontest.LeaderBoardUser;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

class AppSharingContestAdapter extends BaseAdapter<LeaderBoardUser, BaseHolder> {
    private static int HEADER = 0;
    private static int CONTENT = 1;
    /**
     * Number of leading rows that are not data; every index mapping below subtracts it.
     */
    private int HEADER_SIZE = 1;
    private String type_of_action;
    private String mainColor;

    private UserDBEntity user;
    private ListenerAppSharing listenerAppSharing;
    private AppSharingHeader appSharingHeader;

    AppSharingContestAdapter(LayoutInflater inflater,UserDBEntity user, ListenerAppSharing listenerAppSharing) {
        super(inflater);
        this.listenerAppSharing = listenerAppSharing;
        this.user = user;
    }

    void setTypeOfAction(String typeOfAction) {
        type_of_action = typeOfAction;
    }

    void setAppSharingHeader(AppSharingHeader appSharingHeader) {
        this.appSharingHeader = appSharingHeader;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if(viewType == HEADER) {
                // The single header view is wrapped in a holder; this works because only position
                // 0 is a header.
                return new BaseHolder<>(appSharingHeader);
            } else {
                // type_of_action and mainColor are read when a holder is created, so later setter
                // calls only reach holders created after them.
                return new LeaderBoardHolder(inflater
                        .inflate(R.layout.item_user_share_vilarity, parent, false), type_of_action,
                        mainColor,user,listenerAppSharing);
            }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // The header position binds a null item.
        holder.bind(getItemAt(position),position);
    }


    @Override
    public int getItemViewType(int position) {
        if (position < HEADER_SIZE) {
            return HEADER;
        }
        return CONTENT;
    }

    private LeaderBoardUser getItemAt(int position) {
        if (position < HEADER_SIZE) {
            return null;
        }
        // Position 3 reads dataSource index 2.
        return dataSource.get(position - HEADER_SIZE);
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, the header.
        return dataSource.size() + HEADER_SIZE;
    }


    interface ListenerAppSharing {
        void showAvatar(String avtPic, ImageView img, float rating);

        void detailProfile(UserDBEntity user, int pos);
    }

    void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }
}
