/*
 * Builds user-list rows whose type depends on the layout id fixed at construction. The simple user
 * layout yields top-user cells plus an optional trailing 'more' cell, the liker layout yields
 * LikerHolder rows, and any other layout yields TopUserHolder rows. The adapter keeps the latest
 * 'more' holder so its color can be refreshed and it can be released in remove, and it hands the
 * selected tag ids to that holder when it is created.
 */
package com.belredex.allysian.ui.top_user;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.common.liker.LikerHolder;
import com.belredex.allysian.ui.common.liker.LikerPresenter;
import com.belredex.allysian.ui.home.SimpleLastUserHolder;
import com.belredex.allysian.ui.home.SimpleTopUserHolder;

import java.util.ArrayList;
import java.util.List;

public class TopUserAdapter extends BaseAdapter<UserEntity, BaseHolder> {

    private final static int ITEM = 0;
    private final static int ITEM_MORE = 1;
    private UserLastListener listener;
    @LayoutRes private int layoutId;
    private SimpleLastUserHolder lastUserHolder;
    private List<Integer> idTags = new ArrayList<>();
    private boolean isShowMoreItem = false;
    private int indexLast = -1;
    private LikerPresenter.View onChatClickListener;

    public TopUserAdapter(LayoutInflater inflater, @LayoutRes int layoutId, UserLastListener listener) {
        super(inflater);
        this.layoutId = layoutId;
        this.listener = listener;
    }

    public void remove() {
        if (lastUserHolder != null) {
            lastUserHolder.remove();
        }
        lastUserHolder = null;
        listener = null;
    }

    public void setIdTags(List<Integer> idTags) {
        this.idTags = idTags;
        notifyDataSetChanged();
    }

    public interface UserLastListener {
        void onClick();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutId == R.layout.item_simple_user) {
            if (viewType == ITEM_MORE) {
                // Only the most recently created 'more' holder is kept, and it receives the idTags
                // list current at creation time.
                lastUserHolder = new SimpleLastUserHolder(inflater.inflate(R.layout.item_simple_user_last, parent, false), idTags);
                return lastUserHolder;
            } else {
                return new SimpleTopUserHolder(inflater.inflate(layoutId, parent, false));
            }
        } else if ((layoutId ==  R.layout.item_liker)) {
            // Holders take the chat listener set at creation, so setOnChatClickListener must run
            // before rows are built.
            return new LikerHolder(inflater.inflate(layoutId, parent, false), onChatClickListener);
        } else {
            return new TopUserHolder(inflater.inflate(layoutId, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the 'more' cell, and only while isShowMoreItem is true;
        // e.g. with 8 users, position 7 qualifies.
        if (isLastItem(position) && isShowMoreItem) {
            return ITEM_MORE;
        } else {
            return ITEM;
        }
    }

    public void updateMoreColor() {
        if (lastUserHolder != null){
            lastUserHolder.setcolorSetting();
        }
    }
    private boolean isLastItem(int position) {
        // On an empty list this compares with -1, so no position matches.
        return position == dataSource.size() - 1;
    }

    public void setOnChatClickListener(LikerPresenter.View onChatClickListener) {
        this.onChatClickListener = onChatClickListener;
    }

}
