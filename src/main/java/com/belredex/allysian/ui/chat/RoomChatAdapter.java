/*
 * Shows chat rooms as swipeable rows and filters them by a search string. Two lists are kept:
 * dataSource is what the rows render, and dataFilter is the full set that the filter searches.
 * setDataSource, updateDataSource and addItemAtFirst update both lists, while publishResults
 * replaces only dataSource. Each row's ViewHolder chooses its title, avatars and room-type icon
 * from the room mode and the signed-in user returned by UserDBEntity.get(). Its swipe panels pass
 * leave, explode, delete and snooze taps to the Listener given to the constructor.
 */
package com.belredex.allysian.ui.chat;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatMessage;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.ChatMessageType;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

class RoomChatAdapter extends BaseAdapter<ChatRoomItem, BaseHolder> implements Filterable {
    /**
     * View types returned by getItemViewType; the footer type is used for at most one position.
     */
    private final static int TYPE_ITEM = 1;
    private final static int TYPE_FOOTER = 2;

    /**
     * Full list that every filter pass searches. Filter results never replace it, so clearing the
     * search brings back all rooms.
     */
    private List<ChatRoomItem> dataFilter = new ArrayList<>();

    private Listener listener;

    /**
     * Colour string read once from the white-label presenter. It stays null when no presenter
     * exists, and then the dynamic-group icon is left untinted.
     */
    private String valueColorWLS = null;

    /**
     * The white-label colour is read only here, so a colour set after the adapter is built does
     * not reach it.
     */
    RoomChatAdapter(LayoutInflater inflater, Listener listener) {
        super(inflater);
        this.listener = listener;
        settingWhiteLabel();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<ChatRoomItem> dataFilter = new ArrayList<>();
                // The pattern is lower-cased and trimmed, so "  Jo " searches for "jo";
                // surrounding spaces never count.
                String filterPattern = constraint.toString().trim().toLowerCase().trim();

                // check search empty
                if (TextUtils.isEmpty(filterPattern)) {
                    // An empty search returns a copy of every room, in dataFilter order.
                    dataFilter.addAll(RoomChatAdapter.this.dataFilter);

                } else {
                    for (ChatRoomItem chatRoomItem : RoomChatAdapter.this.dataFilter) {
                        // check search with name room
                        boolean isRoomName = false;
                        // A room with a non-empty title is matched only on its title, as a
                        // substring anywhere: "team" matches "Sales Team". The continue skips the
                        // name checks below even when the title does not match.
                        if (!TextUtils.isEmpty(chatRoomItem.title)) {
                            isRoomName = chatRoomItem.title.toLowerCase().trim().contains(filterPattern);

                            if (isRoomName) {
                                dataFilter.add(chatRoomItem);
                            }
                            continue;
                        }

                        // For untitled rooms the mode decides whose name is searched. Inside this
                        // switch, continue and break both move on to the next room, so a missing
                        // user simply leaves the room out.
                        switch (RoomMode.get(chatRoomItem.mode)) {
                            case ONE_TO_ONE:
                                // check search with name user
                                UserEntity recipientUser = chatRoomItem.getRecipientUser();
                                if (recipientUser == null) continue;

                                if (matchesName(recipientUser, filterPattern)) {
                                    dataFilter.add(chatRoomItem);
                                }
                                break;

                            case BROADCAST:
                                UserEntity userOwner = chatRoomItem.getUserOwner();
                                if (userOwner == null) continue;

                                if (matchesName(userOwner, filterPattern)) {
                                    dataFilter.add(chatRoomItem);
                                }
                                break;

                            case GROUP:
                            case BCC:
                                // BCC and GROUP share this path. The BCC non-owner check runs
                                // first; otherwise a BCC room falls through to the group rules.
                                UserDBEntity currentUser = UserDBEntity.get();
                                // A BCC room seen by someone other than its author shows the owner's name.
                                if (RoomMode.BCC.getValue().equals(chatRoomItem.mode) && currentUser != null
                                        && !chatRoomItem.owner.equals(currentUser.user_id)) {
                                    UserEntity bccOwner = chatRoomItem.getUserOwner();
                                    if (bccOwner != null && matchesName(bccOwner, filterPattern)) {
                                        dataFilter.add(chatRoomItem);
                                    }
                                    break;
                                }
                                // A two-member group shows the other member's name.
                                UserEntity otherMember = null;
                                // Only exactly two members, with a known current user, count as a
                                // pair. The first member whose id differs from the current user is
                                // taken.
                                if (chatRoomItem.users != null && chatRoomItem.users.size() == 2 && currentUser != null) {
                                    for (UserEntity user : chatRoomItem.users) {
                                        if (!user.user_id.equals(currentUser.user_id)) {
                                            otherMember = user;
                                            break;
                                        }
                                    }
                                }
                                if (otherMember != null) {
                                    if (matchesName(otherMember, filterPattern)) {
                                        dataFilter.add(chatRoomItem);
                                    }
                                    break;
                                }
                                // Untitled groups are matched against synthesised text. With 5
                                // participants this is "group(4)", so "grou" or "4" matches.
                                String nameGroup = String.format("Group(%d)", chatRoomItem.total_participants - 1);
                                String nameGroupFilter = nameGroup.toLowerCase();
                                boolean isGroupName = nameGroupFilter.contains(filterPattern);

                                if (isGroupName) {
                                    dataFilter.add(chatRoomItem);
                                }
                                break;
                        }
                    }
                }

                results.values = dataFilter;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. A null result leaves the rows unchanged.
                if (results == null || results.values == null) return;
                // Copying keeps later edits to dataSource away from the list held in results.
                // dataFilter is not touched.
                dataSource = new ArrayList<>((ArrayList<ChatRoomItem>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Prefix match on the first name, the last name or "first last", each lower-cased and trimmed.
     * "jo" and "john s" both match John Smith, but "ohn" does not, unlike the substring match used
     * for titles.
     */
    private boolean matchesName(UserEntity user, String pattern) {
        String first = user.first_name.toLowerCase().trim();
        String last = user.last_name.toLowerCase().trim();
        return first.startsWith(pattern) || last.startsWith(pattern)
                || String.format("%s %s", first, last).startsWith(pattern);
    }

    @Override
    public void setDataSource(List<ChatRoomItem> dataSource) {
        super.setDataSource(dataSource);
        // A separate copy goes into dataFilter, so filtering still has the full list after filter
        // results replace dataSource.
        this.dataFilter = new ArrayList<>(dataSource);
    }

    /**
     * Replaces both lists with copies without calling the base setter and without notifying
     * observers.
     */
    void updateDataSource(List<ChatRoomItem> newList) {
        this.dataSource = new ArrayList<>(newList);
        this.dataFilter = new ArrayList<>(newList);
    }

    private void settingWhiteLabel() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            valueColorWLS = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
        }
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer rows get a plain BaseHolder on the footer layout, with none of the ViewHolder's
        // bindings or swipe actions.
        if (viewType == TYPE_FOOTER) {
            return new BaseHolder(inflater.inflate(R.layout.item_footer_contacts, parent, false));
        }

        View view = inflater.inflate(R.layout.item_chat_room, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void addItemAtFirst(ChatRoomItem item) {
        if (!dataSource.contains(item)) {
            super.addItemAtFirst(item);
        }
        if (!dataFilter.contains(item)) {
            dataFilter.add(0, item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With more than three rooms, the last position uses the footer view type. With 5 rooms,
        // position 4 is the footer and positions 0 to 3 are chat rows; three or fewer rooms have
        // no footer.
        if (dataSource.size() > 3 && position == (dataSource.size() - 1)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * Receives row actions. Each callback gets the room currently bound to the row whose panel was
     * tapped.
     */
    public interface Listener {
        void onLeave(ChatRoomItem roomItem);

        void onExplode(ChatRoomItem roomItem);

        void onDelete(ChatRoomItem roomItem);

        void onSnooze(ChatRoomItem roomItem);
    }

    public class ViewHolder extends BaseHolder<ChatRoomItem> {

        @BindView(R.id.layoutSwipe)
        SwipeLayout swipeLayout;
        @BindView(R.id.layoutLeave)
        FrameLayout layoutLeave;
        @BindView(R.id.layoutExplode)
        FrameLayout layoutExplode;
        @BindView(R.id.layoutDelete)
        FrameLayout layoutDelete;
        @BindView(R.id.layoutSnooze)
        FrameLayout layoutSnooze;
        @BindView(R.id.imvBigAvatar)
        ImageView imvBigAvatar;
        @BindView(R.id.imvNumberOtherUser)
        ImageView imvNumberOtherUser;
        @BindView(R.id.imvFirstAvatar)
        ImageView imvFirstAvatar;
        @BindView(R.id.imvSecondAvatar)
        ImageView imvSecondAvatar;
        @BindView(R.id.imvBlueDot)
        ImageView imvBlueDot;
        @BindView(R.id.imvRoomType)
        ImageView imvRoomType;
        @BindView(R.id.imvChatMsgType)
        ImageView imvChatMsgType;
        @BindView(R.id.layout3Images)
        FrameLayout layout3Images;
        @BindView(R.id.layoutNumberOtherUser)
        FrameLayout layoutNumberOtherUser;
        @BindView(R.id.tvNumberOtherUser)
        TextView tvNumberOtherUser;
        @BindView(R.id.tvBCC)
        TextView tvBCC;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvSummary)
        TextView tvSummary;
        @BindView(R.id.tvSnooze)
        TextView tvSnooze;

        /**
         * Room most recently bound. The click and tap handlers read it when the event happens, so
         * they act on whatever this recycled holder shows at that moment.
         */
        ChatRoomItem roomItem;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ChatRoomItem item) {
            super.bindData(item);
            this.roomItem = item;
            List<UserEntity> users = item.users;
            String title = item.title;

            // setting title
            if (title != null) {
                // Provisional title; the mode branches below may overwrite it.
                tvTitle.setText(title);
            }

            // seting list message
            imvBlueDot.setVisibility(View.INVISIBLE);
            List<ChatMessage> messages = item.last_messages;
            if (messages != null && messages.size() > 0) {
                // Only element 0 of last_messages feeds the summary, the unread dot and the time.
                ChatMessage chatMessage = messages.get(0);
                int chatType = chatMessage.type;
                if (chatType != ChatMessageType.PHOTO.getValue()) {
                    tvSummary.setText(chatMessage.message);
                    imvChatMsgType.setVisibility(View.GONE);

                } else {
                    tvSummary.setText("image");
                    imvChatMsgType.setVisibility(View.VISIBLE);
                }

                // check message is new
                if (item.last_opened <= chatMessage.published_at) {
                    imvBlueDot.setVisibility(View.VISIBLE);
                }

                // get time hien message
                long time = (long) (chatMessage.published_at * 1000.0);
                String displayTime = DateUtils.getDisplayTime(itemView.getContext(), time);
                tvTime.setText(displayTime);

            } else {
                imvChatMsgType.setVisibility(View.GONE);
                tvSummary.setText("");
                tvTime.setText("");
            }

            // seting image room type
            // Room BCC chi co nguoi tao moi dc enable
            imvRoomType.setVisibility(View.VISIBLE);

            // Both are hidden by default. Only the BCC-owner branch and the four-or-more-members
            // branch below show them again.
            tvBCC.setVisibility(View.GONE);
            tvNumberOtherUser.setVisibility(View.GONE);

            // get info user
            UserDBEntity savedUser = UserDBEntity.get();

            // room 1-1
            if (RoomMode.ONE_TO_ONE.getValue().equals(item.mode)) {
                layout3Images.setVisibility(View.GONE);
                imvBigAvatar.setVisibility(View.VISIBLE);

                if (users != null && users.size() > 0) {
                    UserEntity recipientUser = item.getRecipientUser();
                    if (recipientUser != null) {
                        AWSUtils.displayUserThumbnail(itemView.getContext(), imvBigAvatar, recipientUser);
                        tvTitle.setText(String.format("%s %s", recipientUser.first_name, recipientUser.last_name));
                    }

                } else if (users != null) {
                    int sizeUser = users.size();
                }

            } else if (RoomMode.BCC.getValue().equals(item.mode) && savedUser != null && !item.owner.equals(savedUser.user_id)) {
                layout3Images.setVisibility(View.GONE);
                imvBigAvatar.setVisibility(View.VISIBLE);

                UserEntity userOwner = item.getUserOwner();
                if (userOwner != null) {
                    AWSUtils.displayUserThumbnail(itemView.getContext(), imvBigAvatar, userOwner);
                    tvTitle.setText(String.format("%s %s", userOwner.first_name, userOwner.last_name));
                }

            } else {
                // Every other room starts with the three-image layout and the counter hidden. The
                // member-count branches below may switch back to the single avatar.
                layout3Images.setVisibility(View.VISIBLE);
                imvBigAvatar.setVisibility(View.GONE);
                layoutNumberOtherUser.setVisibility(View.GONE);
                boolean hasTitle = false;

                if (!TextUtils.isEmpty(item.title)) {
                    tvTitle.setText(item.title);
                    hasTitle = true;
                }

                // handle show hai avatar people
                if ((users != null && users.size() > 0)) {

                    // An untitled broadcast takes the owner's name as its title. In that case the
                    // single-member branch is skipped, but the size checks that follow still run.
                    if (RoomMode.BROADCAST.getValue().equals(item.mode) && !hasTitle) {
                        UserEntity userOwner = item.getUserOwner();
                        if (userOwner != null) {
                            tvTitle.setText(String.format("%s %s", userOwner.first_name, userOwner.last_name));
                            hasTitle = true;
                        }

                    } else if (users.size() == 1) {
                        layout3Images.setVisibility(View.GONE);
                        imvBigAvatar.setVisibility(View.VISIBLE);
                        Picasso.with(itemView.getContext()).load(R.drawable.user_image).fit().into(imvBigAvatar);
                    }

                    // With two members, the large avatar shows the member who is not the current
                    // user, and so does the title if it is still unset. With no saved user nobody
                    // is picked, and the title falls back to the group text below.
                    if (users.size() == 2) {
                        layout3Images.setVisibility(View.GONE);
                        imvBigAvatar.setVisibility(View.VISIBLE);
                        for (UserEntity user : users) {
                            if (savedUser != null && !user.user_id.equals(savedUser.user_id)) {
                                AWSUtils.displayUserThumbnail(itemView.getContext(), imvBigAvatar, user);
                                if (!hasTitle) {
                                    tvTitle.setText(String.format("%s %s", user.first_name, user.last_name));
                                }
                                hasTitle = true;

                                break;
                            }
                        }

                    } else if (users.size() == 3) {
                        // With three members, the first two others fill the first and second
                        // avatar slots, and any further non-current member overwrites the second
                        // slot. Entries with a null or empty id are skipped.
                        UserDBEntity currentUser = UserDBEntity.get();
                        boolean isFirstAvatar = false;

                        for (int index = 0; index < users.size(); index++) {
                            UserEntity user = users.get(index);
                            if (user == null) continue;
                            if (StringUtil.isEmptyString(user.user_id)) continue;
                            if (currentUser == null) continue;
                            if (StringUtil.isEmptyString(currentUser.user_id)) continue;

                            if (!user.user_id.equals(currentUser.user_id)) {

                                if (!isFirstAvatar) {
                                    AWSUtils.displayUserThumbnail(itemView.getContext(), imvFirstAvatar, user);
                                    isFirstAvatar = true;
                                } else {
                                    AWSUtils.displayUserThumbnail(itemView.getContext(), imvSecondAvatar, user);
                                }
                            }
                        }

                    } else if (users.size() >= 4) {
                        // With four or more members, the first two other members fill the avatar
                        // slots and the counter shows the participant count.
                        layoutNumberOtherUser.setVisibility(View.VISIBLE);
                        tvNumberOtherUser.setVisibility(View.VISIBLE);
                        imvNumberOtherUser.setImageResource(R.drawable.bg_darkgrey_radius);
                        int numberShowAvatar = 0;

                        for (int index = 0; index < users.size(); index++) {
                            UserEntity user = users.get(index);
                            if (user == null) continue;
                            if (StringUtil.isEmptyString(user.user_id)) continue;
                            if (savedUser == null) continue;

                            if (!user.user_id.equals(savedUser.user_id)) {
                                if (numberShowAvatar == 0) {
                                    AWSUtils.displayUserThumbnail(itemView.getContext(), imvFirstAvatar, user);

                                } else if (numberShowAvatar == 1) {
                                    AWSUtils.displayUserThumbnail(itemView.getContext(), imvSecondAvatar, user);

                                } else if (numberShowAvatar == 2) {
                                    // Reaching the third other member ends the loop, so
                                    // numberShowAvatar never goes above 2.
                                    break;
                                }

                                numberShowAvatar++;
                            }
                        }

                        // Text size and margin are reset on every bind because a recycled holder
                        // keeps the previous row's settings.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvNumberOtherUser.getLayoutParams();
                        tvNumberOtherUser.setTextSize(12);

                        // Below 1000, the counter shows participants minus one: 250 gives "249".
                        // From 1000 up it shows whole thousands: 1500 gives "1K+", and 12345 gives
                        // "12K+" with the text shrunk to 11 and a 2 dp left margin.
                        if (item.total_participants < 1000) {
                            tvNumberOtherUser.setText(String.format("%d", item.total_participants - 1));
                            params.leftMargin = UIUtils.dpToPx(0);

                        } else {
                            int total = item.total_participants / 1000;
                            tvNumberOtherUser.setText(String.format("%dK+", total));
                            params.leftMargin = UIUtils.dpToPx(2);

                            if (total >= 10) {
                                tvNumberOtherUser.setTextSize(11);
                            }
                        }

                        tvNumberOtherUser.setLayoutParams(params);
                    }
                }

                // truong hop khong co title, mac dinh show theo format Group
                if (TextUtils.isEmpty(item.title) && !hasTitle) {
                    // The fallback counts everyone but one, so 5 participants puts 4 into the
                    // group title string.
                    int numberParticipants = item.total_participants - 1;

                    String groupTitle = itemView.getContext().getString(R.string.chat_title_group, numberParticipants);
                    tvTitle.setText(groupTitle);
                }
            }

            // Cleared on each bind so a white-label tint from a dynamic group does not carry over
            // to a recycled row.
            imvRoomType.clearColorFilter();
            // The BCC icon and label show only to the room's owner. Other BCC viewers, one-to-one
            // rooms and non-dynamic groups get no icon.
            if (RoomMode.BCC.getValue().equals(item.mode) && isAuthor(item)) {
                imvRoomType.setImageResource(R.drawable.icn_chat_bcc);
                tvBCC.setVisibility(View.VISIBLE);

            } else if (RoomMode.BROADCAST.getValue().equals(item.mode)) {
                imvRoomType.setImageResource(R.drawable.icn_chat_broadcast);

            } else if (RoomMode.GROUP.getValue().equals(item.mode) && item.dynamic_status) {
                imvRoomType.setImageResource(R.drawable.icn_chat_composeoptions_pulse);
                // The tint applies only when a white-label colour was read at construction, and
                // Color.parseColor expects a form such as "#RRGGBB".
                if (RoomChatAdapter.this.valueColorWLS != null)
                    imvRoomType.setColorFilter(Color.parseColor(RoomChatAdapter.this.valueColorWLS));

            } else {
                imvRoomType.setVisibility(View.GONE);
            }

            // setting list friend hide
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

            // set visible leave or explode
            if (!isAuthor(item) && !RoomMode.BCC.getValue().equals(item.mode) && !RoomMode.ONE_TO_ONE.getValue().equals(item.mode)) {
                layoutLeave.setVisibility(View.VISIBLE);
                layoutExplode.setVisibility(View.GONE);
            } else {
                layoutLeave.setVisibility(View.GONE);
                layoutExplode.setVisibility(View.VISIBLE);
            }

            // settting text snooze/unsnooze
            if (item.isSnoozed()) {
                tvSnooze.setText(R.string.unsnooze);
            } else {
                tvSnooze.setText(R.string.snooze);
            }
        }

        @Override
        public void bindEvent() {
            // Opens the conversation for the room bound at click time, casting the row's context
            // to an Activity.
            itemView.setOnClickListener(view -> Navigator.openConversation((Activity) itemView.getContext(), roomItem));

            // Row clicks are disabled from the start of a swipe until 300 ms after the panel
            // closes, so the gesture that closes the panel does not also open the conversation.
            swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    itemView.setClickable(false);
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                    itemView.setClickable(false);
                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                    itemView.setClickable(false);
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    // Handler() uses the current thread's looper, so re-enabling happens on the
                    // same thread 300 ms later.
                    new Handler().postDelayed(() -> itemView.setClickable(true), 300);
                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                }
            });
        }

        private boolean isAuthor(ChatRoomItem item) {
            // Checks ownership against the saved user. With no saved user, or a null id, it
            // returns false.
            UserDBEntity savedUser = UserDBEntity.get();
            String userId = savedUser != null ? savedUser.user_id : null;

            return userId != null && userId.equals(item.owner);
        }

        @OnClick(R.id.layoutLeave)
        void tappedOnLeave() {
            // Each tap handler closes the swipe panel before notifying, and does nothing more when
            // no Listener was given.
            swipeLayout.close();
            if (listener != null) {
                listener.onLeave(roomItem);
            }
        }

        @OnClick(R.id.layoutExplode)
        void tappedOnExplode() {
            swipeLayout.close();
            if (listener != null) {
                listener.onExplode(roomItem);
            }
        }

        @OnClick(R.id.layoutDelete)
        void tappedOnDelete() {
            swipeLayout.close();
            if (listener != null) {
                listener.onDelete(roomItem);
            }
        }

        @OnClick(R.id.layoutSnooze)
        void tappedOnSnooze() {
            // The snooze tap reports the bound room; toggling the label happens on the next bind,
            // from isSnoozed.
            swipeLayout.close();
            if (listener != null) {
                listener.onSnooze(roomItem);
            }
        }
    }
}
