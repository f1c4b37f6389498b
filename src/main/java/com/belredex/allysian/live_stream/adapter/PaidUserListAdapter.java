package com.belredex.allysian.live_stream.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.live_stream.ViewLiveStreamActivity;
import com.belredex.allysian.live_stream.model.BlockUserBean;
import com.belredex.allysian.live_stream.model.ModifiedPaidChatLiveStream;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Paid ("super chat") messages of a live stream, each shown until it expires; an expired one is
 * dropped and handed back to the screen so it is removed from the stream too.
 */
public class PaidUserListAdapter extends RecyclerView.Adapter<PaidUserListAdapter.PaidHolder> {

    private final List<ModifiedPaidChatLiveStream> items;
    private final Context context;
    private final int screenOrientation;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PaidUserListAdapter(List<ModifiedPaidChatLiveStream> items, Context context, int screenOrientation) {
        this.items = items;
        this.context = context;
        this.screenOrientation = screenOrientation;
    }

    /**
     * Replaces the whole list with the messages that have not expired yet.
     */
    public void addProduct1(List<ModifiedPaidChatLiveStream> messages) {
        handler.removeCallbacksAndMessages(null);
        items.clear();
        for (ModifiedPaidChatLiveStream message : messages) {
            add(message);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds one message unless the current user blocked its sender.
     */
    public void addProduct(ModifiedPaidChatLiveStream message, List<BlockUserBean> blockedUsers) {
        UserDBEntity user = UserDBEntity.get();
        if (user != null && blockedUsers != null) {
            for (BlockUserBean block : blockedUsers) {
                if (user.user_id.equalsIgnoreCase(block.getBlockBy()) && block.getBlockTo().equalsIgnoreCase(message.getUser_id())) {
                    return;
                }
            }
        }
        add(message);
        notifyDataSetChanged();
    }

    private void add(ModifiedPaidChatLiveStream message) {
        long left = message.getExpiredTime() - System.currentTimeMillis();
        if (left <= 0) {
            expire(message);
            return;
        }
        items.add(message);
        handler.postDelayed(() -> {
            int index = items.indexOf(message);
            if (index >= 0) {
                items.remove(index);
                notifyItemRemoved(index);
            }
            expire(message);
        }, left);
    }

    private void expire(ModifiedPaidChatLiveStream message) {
        if (context instanceof ViewLiveStreamActivity) {
            ((ViewLiveStreamActivity) context).passdataForDelete(message);
        }
    }

    @NonNull
    @Override
    public PaidHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = screenOrientation == Configuration.ORIENTATION_LANDSCAPE ? R.layout.paid_chat_itemview_land : R.layout.paid_chat_itemview;
        return new PaidHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PaidHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class PaidHolder extends RecyclerView.ViewHolder {
        private final ImageView ivProfile;
        private final TextView tvTitle;
        private final TextView tvPrice;
        private final TextView tvMessage;
        private final View profileLayout;
        private final View statusLayout;

        PaidHolder(View itemView) {
            super(itemView);
            ivProfile = itemView.findViewById(R.id.ivProfile);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            profileLayout = itemView.findViewById(R.id.displayProfileLayout);
            statusLayout = itemView.findViewById(R.id.displayStatusLayout);
        }

        void bind(ModifiedPaidChatLiveStream message) {
            tvTitle.setText(message.getName());
            tvPrice.setText(message.getAmount() == null ? "" : "$" + new DecimalFormat("##.##").format(message.getAmount()));
            tvMessage.setText(message.getText());
            try {
                profileLayout.setBackgroundColor(Color.parseColor(message.getColor_f().trim()));
                statusLayout.setBackgroundColor(Color.parseColor(message.getColor_s().trim()));
            } catch (RuntimeException ignored) {
                // no colour, or one that does not parse: the default background stays
            }
            Glide.with(itemView.getContext()).load(message.getImage())
                    .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.user_image).error(R.drawable.user_image))
                    .into(ivProfile);
        }
    }
}
