/*
 * Feeds a RecyclerView home screen. Header rows come first and are keyed by the configured
 * home-screen feature items. A recognition-wall row sits at position HEADER_SIZE, and activity
 * cards from dataSource follow. getItemViewType maps feature keys and card sizes to view types,
 * and onCreateViewHolder turns those types into holders that wrap header views handed in through
 * setters, or into newly inflated card layouts. Every card index is offset by HEADER_SIZE + 1 in
 * getItemAt, getItemCount and the notify calls. Socket comment and like events update matching
 * cards in place and refresh only those rows.
 */
package com.belredex.allysian.ui.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belredex.allysian.Constants;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.event_bus.socket.CommentEvent;
import com.belredex.allysian.event_bus.socket.LikeEvent;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.home.activitycard.ActivityViewHolder;
import com.belredex.allysian.ui.home.contests.appsharing.SharingContestLayout;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.home.contests.badges.home.BadgeHomeLayout;
import com.belredex.allysian.ui.home.contests.challenge.ChallengeCategoryLayout;
import com.belredex.allysian.ui.home.contests.voting.VotingContestLayout;
import com.belredex.allysian.ui.home.dashboard.ActionsDashboardLayout;
import com.belredex.allysian.ui.leaderboard.LeaderBoardLayout;
import com.belredex.allysian.ui.widget.WidgetLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseAdapter<ActivityItem, BaseHolder> {


    /**
     * Callbacks passed to every ActivityViewHolder this adapter creates.
     */
    public interface Listener {
        void showLoadingCommentUi(ActivityItem item);

        void deleteActivity(ActivityItem item);

        void reportActivity(ActivityItem item);

        void loadAvatar(ImageView imageView, ActivityItem item);

        void onUserAvatarClick(UserEntity user);

        void onCTATrainingPublished(String title, String description, String url, String id);

        void onCTAChannelPublished(String channelName, String channelDescription, String url);

        void showBadge(Badge item);
    }

    //---- HEADER SIZE
    static int HEADER_SIZE;

    /**
     * HEADER_SIZE is static, so this changes the offset for every HomeAdapter at once, including
     * which row shows the recognition wall.
     */
    public void setHeaderSize(int size) {
        HEADER_SIZE = size;
    }

    //----- ITEM SIZES

    private static final int ITEM_SIZE_MEDIUM = 1;
    /**
     * Card view types share one int space with the header types below, so all of these values are
     * kept distinct.
     */
    private static final int ITEM_SIZE_LARGE = 2;
    private static final int ITEM_SIZE_SMALL = 9;
    //----- HEADER TYPES
    private static final int HEADER_ACTION_WIDGET = 18;
    private static final int HEADER_ACTION_DASHBOARD = 3;
    private static final int HEADER_TOP_USER = 4;
    private static final int HEADER_ACTION_REWARDS_RECOGNITION = 5;
    private static final int HEADER_RECOGNITION_WALL = 6;
    private static final int HEADER_SCAVENGER_HUNT = 7;
    private static final int HEADER_CONTEST = 8;
    private static final int HEADER_VIRALITY_CONTEST = 15;

    // Keys
    public static final String KEY_WIDGET = "home_screen_feature_widget";
    /**
     * Compared against each feature item's key in getItemViewType; a key not listed here falls
     * back to a medium card.
     */
    public static final String KEY_ACTIONS = "home_screen_feature_actions";
    public static final String KEY_LEADERBOARD = "home_screen_feature_leaderboard";
    public static final String KEY_SCAVENGER_HUNT = "home_screen_feature_challengs";
    public static final String KEY_BADGES = "home_screen_feature_badges";
    public static final String KEY_VOTING_CONTESTS = "home_screen_feature_voting_contest";
    public static final String KEY_VIRALITY_CONTEST = "home_screen_feature_virality_contest";


    /**
     * Header views are built outside the adapter and handed in through setters; each header row
     * wraps that same instance rather than inflating a new one.
     */
    private WidgetLayout widgetLayout;
    private LeaderBoardLayout leaderBoardLayout;
    private ActionsDashboardLayout dashboardLayout;
    private ChallengeCategoryLayout challengeCategoryLayout;
    private RecognitionWallLayout recognitionWallLayout;
    private SharingContestLayout sharingContestLayout;
    private BadgeHomeLayout badgeHomeLayout;
    private VotingContestLayout votingContestLayout;
    private PreCachingLayoutManager layoutManager;
    private List<WhiteLabelSettingResponse.HomeScreenFeature.Item> items;
    private Listener listener;
    private int middlepos;
    private View oldFocusedLayout, currentFocusedLayout;
    /**
     * Captured in onAttachedToRecyclerView and handed to each new ActivityViewHolder.
     */
    private RecyclerView mRecyclerView;
    private RecyclerView recyclerView;

    HomeAdapter(
            @NonNull LayoutInflater inflater,
            List<WhiteLabelSettingResponse.HomeScreenFeature.Item> items,
            Listener listener,
            PreCachingLayoutManager layoutManager) {
        super(inflater);
        this.listener = listener;
        this.items = items;
        this.layoutManager = layoutManager;
        // With 3 feature items, positions 0 to 2 are feature headers, 3 is the recognition wall,
        // and the first activity card sits at 4.
        HEADER_SIZE = items.size();
    }


    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_SIZE_LARGE:
                return createActivityViewHolder(R.layout.item_card_single_action_large_new_design, parent);
            case ITEM_SIZE_MEDIUM:
                return createActivityViewHolder(R.layout.item_card_single_action_medium_new_design, parent);
            case ITEM_SIZE_SMALL:
                return createActivityViewHolder(R.layout.item_card_single_action_small_new_design, parent);

            case HEADER_TOP_USER:

                // The leaderboard is the only header the adapter creates itself, lazily and once;
                // later holders wrap the same view.
                if (leaderBoardLayout == null) {
                    leaderBoardLayout = new LeaderBoardLayout(parent.getContext());
                }
                return new BaseHolder(leaderBoardLayout);
            // This and the other shared-header cases rely on the matching setter having been
            // called before the row is first created.
            case HEADER_ACTION_DASHBOARD:
                return new BaseHolder(dashboardLayout);

            case HEADER_ACTION_WIDGET:
                return new BaseHolder(widgetLayout);
            case HEADER_SCAVENGER_HUNT:

                return new BaseHolder(challengeCategoryLayout);
            case HEADER_CONTEST:
                return new BaseHolder(votingContestLayout);
            case HEADER_ACTION_REWARDS_RECOGNITION:
                return new BaseHolder(badgeHomeLayout);

            case HEADER_RECOGNITION_WALL:

                return new BaseHolder(recognitionWallLayout);

            case HEADER_VIRALITY_CONTEST:

                return new BaseHolder(sharingContestLayout);

            // Unknown view types fall back to the medium card layout.
            default:
                return createActivityViewHolder(R.layout.item_card_single_action_medium_new_design, parent);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseHolder holder) {
        // Only card holders hold a subscription to release before the holder is reused; header
        // holders are left alone.
        if (holder instanceof ActivityViewHolder) {
            ((ActivityViewHolder) holder).clearSubscription();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    /**
     * Refers only to the most recently created card holder, since every call to
     * createActivityViewHolder overwrites it.
     */
    private ActivityViewHolder activityViewHolder;

    private BaseHolder createActivityViewHolder(int cardLayout, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        activityViewHolder = new ActivityViewHolder(inflater.inflate(cardLayout, parent, false), listener, mRecyclerView);
        return activityViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // A header row can also receive a data item here, because getItemAt maps it through the
        // same absolute-value formula.
        final ActivityItem item = getItemAt(position);
        // bindData is skipped when the mapped index lies past the end of dataSource.
        if (item != null) {
            holder.bindData(item);
        }
    }

    @Override
    public List<ActivityItem> activitydata() {
        // Returns the backing list itself, so callers that change it change the adapter's data.
        return dataSource;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        Log.e("Attach", holder.getAdapterPosition() + "");
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Log.e("Detach", holder.getAdapterPosition() + "");

        holder.getAdapterPosition();
    }

    @Override
    public int getItemViewType(int position) {
        // The wall check runs before the feature lookup, so the wall wins at position HEADER_SIZE.
        if (position == HEADER_SIZE) {
            return HEADER_RECOGNITION_WALL;
        } else if (position <= items.size()) {
            String key = items.get(position).key;
            // A string switch on a null key throws NullPointerException; unrecognised keys become
            // medium cards.
            switch (key) {
                case KEY_WIDGET:
                    return HEADER_ACTION_WIDGET;
                case KEY_ACTIONS:
                    return HEADER_ACTION_DASHBOARD;
                case KEY_LEADERBOARD:
                    return HEADER_TOP_USER;
                case KEY_BADGES:
                    return HEADER_ACTION_REWARDS_RECOGNITION;
                case KEY_SCAVENGER_HUNT:
                    return HEADER_SCAVENGER_HUNT;
                case KEY_VOTING_CONTESTS:
                    return HEADER_CONTEST;
                case KEY_VIRALITY_CONTEST:
                    return HEADER_VIRALITY_CONTEST;
                default:
                    return ITEM_SIZE_MEDIUM;
            }
        }
        final ActivityItem item = this.getItemAt(position);


        // Literal-first equals tolerates a null cardSize; a null item or any size other than
        // "large" or "small" yields a medium card.
        if (item != null && "large".equals(item.cardSize) ) {
            return ITEM_SIZE_LARGE;
        } else if (item != null && "small".equals(item.cardSize)) {
            return ITEM_SIZE_SMALL;
        } else {
            return ITEM_SIZE_MEDIUM;
        }
    }

    private ActivityItem getItemAt(int position) {
        // With HEADER_SIZE 3, position 4 maps to index 0 and position 6 to index 2; a header
        // position such as 1 maps to abs(1 - 4) = 3.
        int posInData = Math.abs(position - (HEADER_SIZE + 1));
        if (posInData < dataSource.size()) {
            return dataSource.get(posInData);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Card rows plus feature headers plus the single wall row, so 3 headers and 10 cards give
        // 14.
        return dataSource.size() + HEADER_SIZE + 1;
    }

    @Override
    public void addItemAtFirst(ActivityItem item) {
        if (this.dataSource.isEmpty()) {
            this.dataSource = new ArrayList<>();
        }

        // Duplicates are detected by activityId, and a duplicate leaves the list and the view
        // unchanged.
        int existItemPosition = -1;
        for (ActivityItem activity : this.dataSource) {
            if (activity.activityId.equals(item.activityId)) {
                existItemPosition = dataSource.indexOf(activity);
                break;
            }
        }

        // Index 0 in dataSource is adapter position HEADER_SIZE + 1, the first row after the wall.
        if (existItemPosition == -1) {
            // Add item into dataSource
            this.dataSource.add(0, item);
            // Add new item into adapter
            this.notifyItemInserted(HEADER_SIZE + 1);
        }
    }

    /**
     * function return the position of the item
     *
     * @param item: the item need to find position
     */
    public int getItemPosition(ActivityItem item) {
        if (item == null) {
            return -1;
        }

        // Returns an index into dataSource, not an adapter position; add getHeaderViewCount() to
        // reach the row, and -1 means no match.
        int existItemPosition = -1;
        for (ActivityItem activity : this.dataSource) {
            if (activity.activityId.equals(item.activityId)) {
                existItemPosition = dataSource.indexOf(activity);
                break;
            }
        }

        return existItemPosition;
    }

    public int getHeaderViewCount() {
        // Feature headers plus the recognition-wall row, which is the offset of the first card.
        return HEADER_SIZE + 1;
    }

    /**
     * Applies a comment count to the card whose activityId matches the event, keeping the old
     * count when the event carries none.
     */
    void updateItem(CommentEvent commentEvent) {
        int itemIndex = -1;
        for (ActivityItem item : this.dataSource) {
            if (item.activityId.equals(commentEvent.data.activity_id)) {
                itemIndex = dataSource.indexOf(item);
                // Update data
                item.commentCount = commentEvent.data.count == null ?
                        item.commentCount :
                        commentEvent.data.count;
                break;
            }
        }

        // With HEADER_SIZE 3, a match at index 2 refreshes adapter row 6; no match refreshes
        // nothing.
        if (itemIndex != -1) {
            // Update UI
            this.notifyItemChanged(itemIndex + HEADER_SIZE + 1);
        }
    }

    /**
     * Applies a like count and, for the current user's own event, the liked flag to the matching
     * card.
     */
    void updateItem(LikeEvent likeEvent) {
        int itemIndex = -1;
        for (ActivityItem item : this.dataSource) {
            if (item.activityId.equals(likeEvent.data.activity_id)) {
                itemIndex = dataSource.indexOf(item);
                // Update data
                item.likes = likeEvent.data.count == null ?
                        item.likes :
                        likeEvent.data.count;

                // Other users' likes change the count but never this user's liked state.
                if (likeEvent.isMyEvent()) {
                    item.userLiked = likeEvent.data.like;
                }
                break;
            }
        }

        if (itemIndex != -1) {
            // Update UI
            this.notifyItemChanged(itemIndex + HEADER_SIZE + 1);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    void setWidgetView(WidgetLayout widgetLayout) {
        this.widgetLayout = widgetLayout;
    }

    void setDashboardLayout(ActionsDashboardLayout dashboardLayout) {
        this.dashboardLayout = dashboardLayout;
    }

    void setChallengeCategoryLayout(ChallengeCategoryLayout challengeCategoryLayout) {
        this.challengeCategoryLayout = challengeCategoryLayout;
    }


    void setRecognitionWallLayout(RecognitionWallLayout recognitionWallLayout) {
        this.recognitionWallLayout = recognitionWallLayout;
    }

    void setSharingContestLayout(SharingContestLayout sharingContestLayout) {
        this.sharingContestLayout = sharingContestLayout;
    }


    void setBadgeHomeLayout(BadgeHomeLayout badgeHomeLayout) {
        // Unlike the other setters, a null argument is ignored and the previous layout stays.
        if (badgeHomeLayout != null) {
            this.badgeHomeLayout = badgeHomeLayout;
        }
    }

    void setVotingContestLayout(VotingContestLayout votingContestLayout) {
        this.votingContestLayout = votingContestLayout;
    }

    /**
     * Releases the header views, the feature list and the listener; getItemViewType dereferences
     * items, so calls after this throw for any position other than HEADER_SIZE.
     */
    public void remove() {
        if (leaderBoardLayout != null) {
            // The leaderboard gets remove() here because this adapter created it.
            leaderBoardLayout.remove();
            leaderBoardLayout = null;
        }
        challengeCategoryLayout = null;
        dashboardLayout = null;
        recognitionWallLayout = null;
        sharingContestLayout = null;
        badgeHomeLayout = null;
        votingContestLayout = null;
        if (items != null) {

            // The constructor stored the caller's list reference, so clearing it also empties that
            // list for the caller.
            items.clear();
        }
        items = null;
        listener = null;
    }

    public void setMiddlepos(int pos) {
        middlepos = pos;
        // Also published to Constants.middlePos, a static value shared outside this adapter.
        Constants.middlePos = pos;
    }
}
