package com.belredex.allysian.ui.chat_v2;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.db.relation.SingleChatsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat list of the v2 chat screen: one row per conversation, searchable by title, with swipe
 * actions to leave, explode (own groups) or clear a chat.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatHolder> implements Filterable {

    public interface OnChatClickListener {
        void onChatClick(SingleChatsInfo chatsInfo);

        void onLeaveClick(SingleChatsInfo chatsInfo);

        void onExplodeClick(SingleChatsInfo chatsInfo);

        void onDeleteClick(SingleChatsInfo chatsInfo);
    }

    private List<SingleChatsInfo> allChats = new ArrayList<>();
    private List<SingleChatsInfo> shownChats = new ArrayList<>();
    private OnChatClickListener listener;

    public void setData(List<SingleChatsInfo> data) {
        allChats = data != null ? data : new ArrayList<>();
        shownChats = new ArrayList<>(allChats);
        notifyDataSetChanged();
    }

    public void addOnChatClickListener(OnChatClickListener listener) {
        this.listener = listener;
    }

    public void removeOnChatClickListener() {
        listener = null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
    }

    @NonNull
    @Override
    public ChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_room, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatHolder holder, int position) {
        holder.bind(shownChats.get(position));
    }

    @Override
    public int getItemCount() {
        return shownChats.size();
    }

    private static String titleOf(SingleChatsInfo chat) {
        if (chat.groupEntity != null) return chat.groupEntity.getName();
        if (chat.contactEntity != null) return chat.contactEntity.getFullName();
        return chat.messageEntity != null ? chat.messageEntity.getTo() : "";
    }

    /**
     * Keeps the chats whose title contains the trimmed, lower-cased query; an empty query shows all.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                List<SingleChatsInfo> found = new ArrayList<>();
                for (SingleChatsInfo chat : allChats) {
                    String title = titleOf(chat);
                    if (query.isEmpty() || (title != null && title.toLowerCase().contains(query))) {
                        found.add(chat);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                shownChats = (List<SingleChatsInfo>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    class ChatHolder extends RecyclerView.ViewHolder {
        private final SwipeLayout swipeLayout;
        private final ImageView imvAvatar;
        private final ImageView imvBlueDot;
        private final TextView tvTitle;
        private final TextView tvTime;
        private final TextView tvSummary;
        private final View layoutLeave;
        private final View layoutExplode;
        private SingleChatsInfo chat;

        ChatHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.layoutSwipe);
            imvAvatar = itemView.findViewById(R.id.imvBigAvatar);
            imvBlueDot = itemView.findViewById(R.id.imvBlueDot);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvSummary = itemView.findViewById(R.id.tvSummary);
            layoutLeave = itemView.findViewById(R.id.layoutLeave);
            layoutExplode = itemView.findViewById(R.id.layoutExplode);
            itemView.findViewById(R.id.layoutSnooze).setVisibility(View.GONE);
            itemView.findViewById(R.id.tvBCC).setVisibility(View.GONE);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.getSurfaceView().setOnClickListener(v -> {
                if (listener != null) listener.onChatClick(chat);
            });
            layoutLeave.setOnClickListener(v -> act(() -> listener.onLeaveClick(chat)));
            layoutExplode.setOnClickListener(v -> act(() -> listener.onExplodeClick(chat)));
            itemView.findViewById(R.id.layoutDelete).setOnClickListener(v -> act(() -> listener.onDeleteClick(chat)));
        }

        private void act(Runnable action) {
            swipeLayout.close();
            if (listener != null) action.run();
        }

        /**
         * Groups offer explode to their admin and leave to everyone else; one-to-one chats offer
         * neither.
         */
        void bind(SingleChatsInfo chat) {
            this.chat = chat;
            tvTitle.setText(titleOf(chat));
            tvSummary.setText(chat.messageEntity != null ? chat.messageEntity.getMessage() : "");
            long time = chat.messageEntity != null ? chat.messageEntity.getSentMessageTimeAtServer() : 0;
            tvTime.setText(time > 0 ? DateUtils.getRelativeTimeSpanString(time) : "");
            imvBlueDot.setVisibility(chat.messageEntity != null && !chat.messageEntity.isRead() ? View.VISIBLE : View.INVISIBLE);
            if (chat.groupEntity != null) {
                UserDBEntity user = UserDBEntity.get();
                boolean isAdmin = user != null && user.user_id != null && user.user_id.equals(chat.groupEntity.getAdminKey());
                layoutExplode.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
                layoutLeave.setVisibility(isAdmin ? View.GONE : View.VISIBLE);
            } else {
                layoutExplode.setVisibility(View.GONE);
                layoutLeave.setVisibility(View.GONE);
            }
            String avatar = chat.contactEntity != null && chat.groupEntity == null ? chat.contactEntity.getImageURL() : null;
            if (!TextUtils.isEmpty(avatar)) {
                Glide.with(imvAvatar.getContext()).load(avatar)
                        .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.icn_empty_avatar))
                        .into(imvAvatar);
            } else {
                imvAvatar.setImageResource(R.drawable.icn_empty_avatar);
            }
        }
    }
}
