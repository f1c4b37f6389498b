/*
 * Feeds a profile screen's RecyclerView with a fixed run of header cards at the top, followed by
 * the activity items held in dataSource. Positions below headerSize() map to header view types
 * through the is* checks. Later positions map into dataSource by subtracting headerSize(), and
 * each activity item picks one of three card layouts by its cardSize. setHide drops the
 * action-stats header, which moves every header after it, and all items, up one position, so every
 * index conversion must use headerSize(). Header views come from outside through the set*Layout
 * methods, and comment and like events update cached items in place.
 */
package com.belredex.allysian.ui.user.profile;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.event_bus.socket.CommentEvent;
import com.belredex.allysian.event_bus.socket.LikeEvent;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.home.HomeAdapter;
import com.belredex.allysian.ui.home.activitycard.ActivityViewHolder;
import com.belredex.allysian.ui.home.contests.badges.home.BadgeHomeLayout;
import com.belredex.allysian.ui.user.StreakLayout;
import com.belredex.allysian.ui.user.UserDetailsLayout;
import com.belredex.allysian.ui.user.VirtualOfficeLayout;
import com.belredex.allysian.ui.user.action_stats.ProfileActionStatsLayout;
import com.belredex.allysian.ui.user.tags.ProfileTagsLayout;

import java.util.ArrayList;

class ProfileAdapter extends BaseAdapter<ActivityItem, BaseHolder> {

    //TODO: CHANGE WHEN ADD/REMOVE ITEM:
    private static final int HEADER_USER_INFORMATION = 1;
    /**
     * Header view types skip 5, 6 and 10, which the item card sizes use, so a new header needs a
     * number that is still free.
     */
    private static final int HEADER_TAGS = 2;
    private static final int HEADER_ACTION_STATS = 3;
    private static final int HEADER_BADGES = 4;
    private static final int HEADER_VIRTUAL_OFFICE = 7;
    private static final int HEADER_SHARES = 8;
    private static final int HEADER_STREAK = 9;

    /**
     * Static and changed by setHide, so every ProfileAdapter instance shares it. Each instance
     * computes its own card index from its own hide flag.
     */
    static int HEADER_SIZE = 7; // user information, streak, action stats, shares, badges, tags, virtual office
    /**
     * Item card view types; each must stay distinct from every header value above.
     */
    private static final int ITEM_SIZE_MEDIUM = 5;
    private static final int ITEM_SIZE_LARGE = 6;
    private static final int ITEM_SIZE_SMALL = 10;

    /**
     * Handed to each activity card holder when it is created, so it must be set before rows are
     * built.
     */
    private HomeAdapter.Listener listener;
    private UserDetailsLayout userDetailsLayout;
    private ProfileTagsLayout profileTagsLayout;
    private StreakLayout streakLayout;
    private  BadgeHomeLayout badgeLayout;
    private ProfileActionStatsLayout profileActionStatsLayout;
    private VirtualOfficeLayout virtualOfficeLayout;

    private SharesLayout sharesLayout;
    /**
     * Captured when the adapter is attached and passed to each activity card holder.
     */
    private RecyclerView recyclerView;

    /**
     * When true, the action-stats header is removed and seven headers become six.
     */
    private boolean isHide = false;

    ProfileAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Notifies nothing itself; flipping the flag shifts every later header and every item by one
     * position.
     */
    public void setHide(boolean hide) {
        this.isHide = hide;
        HEADER_SIZE = hide ? 6 : 7;
    }

    /**
     * Every position-to-index conversion in this class uses this value.
     */
    private int headerSize() {
        return isHide ? 6 : 7;
    }

    /**
     * Header types wrap the layout instance given to the matching setter instead of inflating a
     * new view. Activity items get a freshly inflated card of the size the view type names, and an
     * unknown type falls back to the medium card.
     */
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        System.out.println("VIEWTYPE:" + viewType);
        switch (viewType) {
            case HEADER_USER_INFORMATION:
                return new BaseHolder<>(userDetailsLayout);
            case HEADER_TAGS:
                return new BaseHolder<>(profileTagsLayout);
            case HEADER_ACTION_STATS:
                return new BaseHolder<>(profileActionStatsLayout);
            case HEADER_STREAK:
                return new BaseHolder<>(streakLayout);
            case HEADER_BADGES:
                return new BaseHolder<>(badgeLayout);
            case HEADER_VIRTUAL_OFFICE:
                return new BaseHolder<>(virtualOfficeLayout);
            case HEADER_SHARES:
                return new BaseHolder<>(sharesLayout);
            case ITEM_SIZE_LARGE:
                return new ActivityViewHolder(inflater.inflate(R.layout.item_card_single_action_large_new_design, parent, false), listener, recyclerView);
            case ITEM_SIZE_SMALL:
                return new ActivityViewHolder(inflater.inflate(R.layout.item_card_single_action_small_new_design, parent, false), listener, recyclerView);
            case ITEM_SIZE_MEDIUM:
            default:
                return new ActivityViewHolder(inflater.inflate(R.layout.item_card_single_action_medium_new_design, parent, false), listener, recyclerView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // Header positions bind null, because getItemAt returns null for them.
        holder.bindData(getItemAt(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The order of these checks does not matter: for either flag value, each position matches
        // at most one header.
        if (isUserInformation(position)) {
            return HEADER_USER_INFORMATION;
        }
        if (isTags(position)) {
            return HEADER_TAGS;
        }
        if (isActionStats(position)) {
            return HEADER_ACTION_STATS;
        }
        if (isStreaks(position)) {
            return HEADER_STREAK;
        }
        if (isVirtualOffice(position)) {
            return HEADER_VIRTUAL_OFFICE;
        }
        if(isShares(position)){
            return HEADER_SHARES;
        }
        if (isBadges(position)) {
            return HEADER_BADGES;
        }


        // Example: with all seven headers, position 7 is the first item. "large" picks the large
        // card and "small" the small one, while any other value, including a null cardSize, gets
        // the medium card.
        final ActivityItem item = getItemAt(position);
        if (item != null && "large".equals(item.cardSize)) {
            return ITEM_SIZE_LARGE;
        }
        if (item != null && "small".equals(item.cardSize)) {
            return ITEM_SIZE_SMALL;
        }
        return ITEM_SIZE_MEDIUM;
    }

    @Override
    public int getItemCount() {
        // Example: three items give 10 rows with all headers shown and 9 when hidden.
        return dataSource.size() + headerSize();
    }

    private ActivityItem getItemAt(int position) {
        // -1 (RecyclerView's NO_POSITION) and every header position yield null instead of an item.
        if (position == -1 || isUserInformation(position) || isStreaks(position) || isTags(position) || isActionStats(position)|| isBadges(position)
                || isVirtualOffice(position) || isShares(position)) return null;

        // Example: when hidden, position 6 reads index 0. When shown, position 6 is the virtual
        // office header and index 0 sits at position 7.
        return dataSource.get(position - headerSize());
    }

    private boolean isUserInformation(int position){
        return position == 0;
    }

    private boolean isStreaks(int position){
        return position == 1;
    }

    private boolean isActionStats(int position) {
        // When hidden only -1 matches, which is never a row position, so no row becomes the
        // action-stats header.
        return isHide ? position == -1 : position == 2;
    }

    private boolean isShares(int position){
        // Each header after action stats moves up one position when hidden.
        return  isHide ? position == 2 : position == 3;
    }

    private boolean isBadges(int position){
        return isHide ? position == 3 : position == 4;
    }

    private boolean isTags(int position) { return isHide ? position == 4 : position == 5; }

    private boolean isVirtualOffice(int position){
        return isHide ? position == 5 : position == 6;
    }

    public void setListener(HomeAdapter.Listener listener) {
        this.listener = listener;
    }

    /**
     * These setters must run before the header rows are created, because onCreateViewHolder reads
     * the fields at that moment.
     */
    void setUserDetailsLayout(UserDetailsLayout userDetailsLayout) {
        this.userDetailsLayout = userDetailsLayout;
    }

    void setProfileTagsLayout(ProfileTagsLayout profileTagsLayout) {
        this.profileTagsLayout = profileTagsLayout;
    }

    void setProfileActionStatsLayout(ProfileActionStatsLayout profileActionStatsLayout) {
        this.profileActionStatsLayout = profileActionStatsLayout;
    }

    void setStreakLayout(StreakLayout streakLayout){
        this.streakLayout = streakLayout;
    }

    void setVirtualOfficeLayout(VirtualOfficeLayout virtualOfficeLayout){
        this.virtualOfficeLayout = virtualOfficeLayout;
    }

    void setSharesLayout(final SharesLayout sharesLayout){
        this.sharesLayout = sharesLayout;
    }


    @Override
    public void addItemAtFirst(ActivityItem item) {
        if (dataSource.isEmpty()) {
            dataSource = new ArrayList<>();
        }
        dataSource.add(0, item);
        // The new item sits directly after the headers, so its adapter position is headerSize(),
        // for example 7 with all headers shown.
        notifyItemInserted(headerSize());
    }

    /**
     * Finds the first item with the event's activity ID and takes its comment count unless the
     * event's count is null. It then redraws that row at the item's index plus headerSize(). An
     * unknown ID changes nothing.
     */
    void updateItem(@NonNull final CommentEvent commentEvent) {
        int position = -1;

        for (ActivityItem item : dataSource) {
            if (item.activityId.equals(commentEvent.data.activity_id)) {
                position = dataSource.indexOf(item);
                item.commentCount = commentEvent.data.count == null ? item.commentCount : commentEvent.data.count;
                break;
            }
        }

        if (position != -1) {
            notifyItemChanged(position + headerSize());
        }
    }

    /**
     * Same lookup as the comment variant. Likes take the event's count when one is present, and
     * userLiked changes only when isMyEvent() is true.
     */
    void updateItem(@NonNull final LikeEvent likeEvent) {
        int position = -1;

        for (ActivityItem item : dataSource) {
            if (item.activityId.equals(likeEvent.data.activity_id)) {
                position = dataSource.indexOf(item);
                item.likes = likeEvent.data.count == null ? item.likes : likeEvent.data.count;
                if (likeEvent.isMyEvent()) {
                    item.userLiked = likeEvent.data.like;
                }
                break;
            }
        }

        if (position != -1) {
            notifyItemChanged(position + headerSize());
        }
    }

    void setBadgeLayout(BadgeHomeLayout badgeHomeLayout) {
        this.badgeLayout = badgeHomeLayout;
    }

}
