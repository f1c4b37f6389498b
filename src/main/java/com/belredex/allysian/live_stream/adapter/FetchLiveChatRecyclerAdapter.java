/*
 * Renders a live-stream chat feed that mixes plain and paid messages, and opens a user popup on a
 * long press. getItemViewType sorts each SendMessageBean by whether it carries paid chat info.
 * onCreateViewHolder then inflates the matching layout; for paid rows, the layout depends on the
 * orientation given at construction. onBindViewHolder passes each row to bindMessageRow or
 * bindPaidRow. Both bind methods store the row position as a tag and register this adapter as the
 * long-click listener, so onLongClick can look the bean up in the shared list. The current user is
 * read once in the constructor and is used to skip the popup for that user's own messages.
 */
package com.belredex.allysian.live_stream.adapter;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.live_stream.ViewLiveStreamActivity;
import com.belredex.allysian.live_stream.YoutubeLiveStreamActivity;
import com.belredex.allysian.live_stream.model.SendMessageBean;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.DataMapper;

import java.util.List;

public class FetchLiveChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnLongClickListener {

    /**
     * Positions stored as row tags index into this list, so they are valid only while the list
     * matches what was last bound.
     */
    private List<SendMessageBean> mList;

    private BaseActivity mContext;

    private UserEntity mUser;

    /**
     * Chooses the paid row layout. It defaults to portrait, and the constructor replaces it with
     * the value passed in.
     */
    private int screenOrientation = Configuration.ORIENTATION_PORTRAIT;

    public FetchLiveChatRecyclerAdapter(List<SendMessageBean> sendMessageBeanList, BaseActivity context, int screenOrientation) {
        mList = sendMessageBeanList;
        mContext = context;
        if(this.screenOrientation != screenOrientation){
            this.screenOrientation = screenOrientation;
        }
        mUser = DataMapper.getUser();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder = null;
        // View type 1 is a plain message. Any other type is a paid row whose layout follows the
        // orientation; for example, landscape inflates paid_chat_itemview_land.
        if (viewType == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_row_live_chat, parent, false);
            holder = new MyViewHolder(v);
        } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_chat_itemview_land, parent, false);
            holder = new PaidViewHolder(view);
        }else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_chat_itemview, parent, false);
            holder = new PaidViewHolder(view);
        }

        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the type from getItemViewType, which is why each cast matches the holder
        // created for that type.
        switch (holder.getItemViewType()) {
            case 1:
                bindMessageRow((MyViewHolder) holder, position);
                break;
            case 2:
                bindPaidRow((PaidViewHolder) holder, position);
                break;
            default:
                break;
        }
    }

    private void bindMessageRow(MyViewHolder holder, int position) {
        SendMessageBean bean = mList.get(position);
        holder.txtMsg.setText(bean.getMsg());
        holder.txtName.setText(bean.getName());
        // The position tag is rewritten on every bind because rows are recycled, and onLongClick
        // reads it back.
        holder.relParent.setTag(position);
        holder.relParent.setOnLongClickListener(this);

        // Glide loads the avatar cropped to a circle. It shows the default user image while
        // loading and if the load fails.
        Glide.with(mContext).load(bean.getImgUrl())
                .apply(new RequestOptions().placeholder(R.drawable.user_image).fitCenter().error(R.drawable.user_image)
                        .apply(RequestOptions.circleCropTransform()))
                .into(holder.cirImageUser);
    }

    private void bindPaidRow(PaidViewHolder holder, int position) {
        SendMessageBean bean = mList.get(position);
        holder.linearLayout.setTag(position);
        holder.linearLayout.setOnLongClickListener(this);

        holder.tvTitle.setText(bean.getName());
        // The price is a dollar sign followed by the amount's string form; for example, an amount
        // of 5 shows as $5.
        holder.tvPrice.setText("$" + bean.getPaidChatInfo().getAmount());
        holder.tvMessage.setText("" + bean.getMsg());
        holder.linearLayout.setTag(position);
        // mutate gives this row its own drawable state, so the recoloring below does not change
        // the shared resource drawn behind other rows.
        LayerDrawable aDrawable = (LayerDrawable) ContextCompat.getDrawable(mContext, R.drawable.rounded_corner_paidchat).mutate();

        GradientDrawable shape = (GradientDrawable) aDrawable.findDrawableByLayerId(R.id.paid_chat_shape);
        // The color string is trimmed and then parsed. Color.parseColor accepts forms such as
        // #RRGGBB or #AARRGGBB and throws on anything else.
        shape.setColor(Color.parseColor(bean.getPaidChatInfo().getColor_f().trim()));

        holder.linearLayout.setBackground(aDrawable);

        LayerDrawable aDrawable1 = (LayerDrawable) ContextCompat.getDrawable(mContext, R.drawable.rounded_corner_paidchat1).mutate();

        GradientDrawable shape1 = (GradientDrawable) aDrawable1.findDrawableByLayerId(R.id.paid_chat_shape1);
        shape1.setColor(Color.parseColor(bean.getPaidChatInfo().getColor_s().trim()));

        holder.displayStatusLayout.setBackground(aDrawable1);


        // The status strip shows only when the message has non-whitespace text; for example, a
        // message of two spaces hides it. getMsg must not return null here.
        if (bean.getMsg().trim().length() > 0) {
            holder.displayStatusLayout.setVisibility(View.VISIBLE);
        } else {
            holder.displayStatusLayout.setVisibility(View.GONE);
        }
        Glide.with(mContext).load(bean.getImgUrl())
                .apply(new RequestOptions().placeholder(R.drawable.user_image).fitCenter().error(R.drawable.user_image)
                        .apply(RequestOptions.circleCropTransform()))
                .into(holder.ivProfile);
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Any bean with paid chat info is type 2 and every other bean is type 1, matching the cases in
     * onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if ((mList.get(position).getPaidChatInfo() != null)) {
            return 2;
        }
        return 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cir_image_user)
        ImageView cirImageUser;

        @BindView(R.id.txt_name)
        AppCompatTextView txtName;

        @BindView(R.id.txt_msg)
        AppCompatTextView txtMsg;

        @BindView(R.id.rel_parent)
        RelativeLayout relParent;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class PaidViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;
        @BindView(R.id.displayProfileLayout)
        LinearLayout displayProfileLayout;
        @BindView(R.id.displayStatusLayout)
        LinearLayout displayStatusLayout;
        @BindView(R.id.tvPrice)
        AppCompatTextView tvPrice;
        @BindView(R.id.tvTitle)
        AppCompatTextView tvTitle;
        @BindView(R.id.tvMessage)
        AppCompatTextView tvMessage;
        @BindView(R.id.ivProfile)
        AppCompatImageView ivProfile;

        public PaidViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The tag was set to the row position by bindMessageRow or bindPaidRow.
        int position = (int) v.getTag();
        SendMessageBean bean = mList.get(position);
        // The view id tells which kind of row was pressed: rel_parent for plain rows and
        // linearLayout for paid rows. Both kinds apply the same rules.
        switch (v.getId()) {
            case R.id.rel_parent:
                if (mContext != null && mContext instanceof ViewLiveStreamActivity) {
                    // In ViewLiveStreamActivity, the popup opens only for messages from another
                    // user that are not flagged as admin-started. User ids are compared ignoring
                    // case.
                    if (bean.getUserID() != null && !bean.getUserID().equalsIgnoreCase(mUser.user_id) && !bean.isAdminStarted()) {
                        ((ViewLiveStreamActivity) mContext).showPopup(bean, v);
                    }
                } else if (mContext != null && mContext instanceof YoutubeLiveStreamActivity) {
                    // YoutubeLiveStreamActivity skips the admin-started check and only requires
                    // that the message came from another user.
                    if (bean != null && bean.getUserID() != null && !bean.getUserID().equalsIgnoreCase(mUser.user_id)) {
                        ((YoutubeLiveStreamActivity) mContext).showPopup(bean, v);
                    }
                }
                break;

            case R.id.linearLayout:

                if (mContext != null && mContext instanceof ViewLiveStreamActivity) {
                    if (bean.getUserID() != null && !bean.getUserID().equalsIgnoreCase(mUser.user_id) && !bean.isAdminStarted()) {
                        ((ViewLiveStreamActivity) mContext).showPopup(bean, v);
                    }
                } else if (mContext != null && mContext instanceof YoutubeLiveStreamActivity) {
                    if (bean != null && bean.getUserID() != null && !bean.getUserID().equalsIgnoreCase(mUser.user_id)) {
                        ((YoutubeLiveStreamActivity) mContext).showPopup(bean, v);
                    }
                }
                break;
        }
        // Returning true consumes the long press, so no ordinary click follows, even when no popup
        // was shown.
        return true;
    }
}
