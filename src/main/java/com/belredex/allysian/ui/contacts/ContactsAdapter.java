/*
 * Shows contacts as list rows: each UserEntity is bound into a UserHolder showing name, location,
 * avatar, block state and call and message icons, and a footer row can be added after the items.
 * The host calls setIsNext and setTotalItem, and getItemViewType uses those values to choose which
 * of the two layouts onCreateViewHolder inflates. Row taps and swipe-menu actions are forwarded to
 * the Listener and ContactListener given to the constructor. All rows share swipeLayoutPre and
 * preID, so opening one row's swipe menu closes the row that was open before.
 */
package com.belredex.allysian.ui.contacts;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;

public class ContactsAdapter extends BaseAdapter<UserEntity, BaseHolder> {
    private static int TYPE_FOOTER = 2;
    private static int TYPE_ITEM = 1;
    private Listener listener;
    private ContactListener mContactListener;
    /**
     * True means more pages may follow, which keeps the footer from being shown.
     */
    private boolean isNext = true;
    private int totalItem = 0;
    private WhiteLabelSettingPresenter whiteLabelSettingPresenter;

    public ContactsAdapter(LayoutInflater inflater, Listener listener, ContactListener mContactListener){
        super(inflater);
        this.listener = listener;
        this.mContactListener = mContactListener;
        // The presenter is read once from a static field; if it is null at that moment, the
        // calling and colour checks below are skipped for this adapter.
        whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setTag(position);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than TYPE_FOOTER gets a contact row.
        if (viewType == TYPE_FOOTER){
            return new BaseHolder(inflater.inflate(R.layout.item_footer_contacts, parent, false));
        }else {
            return new ContactsAdapter.UserHolder(inflater.inflate(R.layout.item_user_address_book, parent, false));
        }
    }

    public void setIsNext(boolean isNext) {
        this.isNext = isNext;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with isNext false and totalItem 20, position 20 (one past the last item, index
        // 19) is the footer; with isNext true or totalItem 0, every position is an item.
        if (!isNext && totalItem > 0 && (position == totalItem)){
            return TYPE_FOOTER;
        }else {
            return TYPE_ITEM;
        }
    }

    public class UserHolder extends BaseHolder<UserEntity> {

        @BindView(R.id.ivUser)
        ImageView ivUser;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCountry) TextView tvCountry;
        @BindView(R.id.ivPhone)
        ImageView ivPhone;
        @BindView(R.id.ivBlocked)
        ImageView ivBlocked;
        @BindView(R.id.txtBlocked)
        TextView txtBlocked;
        @BindView(R.id.ivMessage)
        ImageView ivMessage;
        @BindView(R.id.ivBlock)
        ImageView ivBlock;
        @BindView(R.id.ivContactLayout)
        LinearLayout ivContactLayout;
        @BindView(R.id.item_contact_swipe)
        SwipeLayout itemContactSwipe;
        /**
         * The entity last bound to this row; the click handlers read it.
         */
        UserEntity user;

        public UserHolder(View itemView) {
            super(itemView);
            setColorIconSettings();
        }

        @Override
        public void bindData(UserEntity user) {
            this.user = user;
            // Gives the swipe layout the contact's id so onOpen can tell rows apart through preID.
            itemContactSwipe.setId(user.id);
            // A missing first or last name becomes an empty string, so a contact with only a last
            // name shows it after a leading space.
            tvName.setText(String.format("%s %s",
                    StringUtil.isEmptyString(user.first_name) ? "" : user.first_name,
                    StringUtil.isEmptyString(user.last_name) ? "" : user.last_name));
            tvCountry.setText(!StringUtil.isEmptyString(user.location) ? user.location : "");
            ivBlocked.setVisibility(user.is_blocked ? View.VISIBLE : View.GONE);
            int resText = user.is_blocked ? R.string.unblock : R.string.block;
            int icon = user.is_blocked ? R.drawable.icn_contacts_unblock: R.drawable.icn_contacts_block;
            txtBlocked.setText(itemView.getContext().getString(resText));

            Uri avaUri = AWSUtils.getUri(user.image_path, user.image_name_small);
            String ava = String.format("%s://%s%s", avaUri.getScheme(), avaUri.getAuthority(), avaUri.getPath());
            Glide.with(itemView.getContext())
                    .load(ava)
                    .apply(new RequestOptions().placeholder(R.drawable.user_image).error(R.drawable.user_image)
                            .centerCrop()
                            .apply(RequestOptions.circleCropTransform()))
                    .into(ivUser);

            // Always set the icon so a recycled holder doesn't keep the previous user's state
            ivBlock.setImageResource(icon);
            if (whiteLabelSettingPresenter != null){
                // The phone icon is visible only when calling is enabled, the contact has a phone
                // number and the contact is not blocked.
                ivPhone.setVisibility(whiteLabelSettingPresenter.callingFeatureEnabled()  && !TextUtils.isEmpty(user.phone) && !user.is_blocked ? View.VISIBLE : View.GONE);
            }
            ivMessage.setVisibility(user.is_blocked ? View.GONE : View.VISIBLE);
        }

        @Override
        public void bindEvent() {
            itemContactSwipe.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    // Row clicks are disabled while the row swipes, so a drag is not taken as a
                    // tap.
                    itemView.setClickable(false);

                }

                @Override
                public void onOpen(SwipeLayout layout) {
                    itemView.setClickable(false);
                    // Closes the previously open row first. Example: with row A (id 5) open,
                    // opening row B (id 7) closes A and stores B with preID 7; if the stored id
                    // equals the opened one, both are reset to none.
                    if (swipeLayoutPre != null){
                        swipeLayoutPre.close();
                    }
                    if (preID != layout.getId()){
                        swipeLayoutPre = layout;
                        preID = layout.getId();
                    }else {
                        swipeLayoutPre = null;
                        preID = -1;
                    }

                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                    itemView.setClickable(false);

                }

                @Override
                public void onClose(SwipeLayout layout) {
                    // Clicks come back only after 300 ms, so the touch that ends the close does
                    // not also fire a tap; the Handler posts to the looper of the thread running
                    // this callback.
                    new Handler().postDelayed(
                            () -> itemView.setClickable(true), 300);
                    // Only the stored row clears the shared state; closing any other row leaves it
                    // unchanged.
                    if (layout == swipeLayoutPre){
                        swipeLayoutPre = null;
                        preID = -1;
                    }

                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

                }
            });
        }

        @OnClick(R.id.ivContactLayout)
        public void OnClickLayoutContact() {
            // Tapping the contact layout does the same as tapping the avatar.
            listener.onClickAvatar(itemView.getContext(), user);

        }

        @OnClick(R.id.ivPhone)
        public void callPhone() {
            // The row's context must be an Activity, or this cast throws.
            Navigator.openCallNumber((Activity) itemView.getContext(), user.phone);
        }

        @OnClick(R.id.ivMessage)
        public void callMessage(){
            mContactListener.onChatIconClick(user);
        }

        @OnClick(R.id.layoutTag)
        public void onClickTag() {
            listener.onTag(user);
        }

        @OnClick(R.id.layoutBlock)
        public void onClickBlockContact(){
            listener.onBlock(user);
        }

        @OnClick(R.id.layoutDelete)
        public void onClickDelete() {
            listener.onDelete(user);
        }

        @OnClick(R.id.ivUser)
        public void onClickAvatar(){
            listener.onClickAvatar(itemView.getContext(), user);
        }

        /**
         * Tints the message and phone icons with the presenter's main colour; a null colour leaves
         * them untinted, and a string that Color.parseColor cannot read throws.
         */
        public void setColorIconSettings() {
            if (whiteLabelSettingPresenter != null){
                String colorStr = whiteLabelSettingPresenter.colorMain();
                if (colorStr != null){
                    ivMessage.setColorFilter(Color.parseColor(colorStr));
                    ivPhone.setColorFilter(Color.parseColor(colorStr));
                }
            }
        }
    }

    public interface Listener{
        void onTag(UserEntity userEntity);
        void onBlock(UserEntity userEntity);
        void onDelete(UserEntity userEntity);
        void showImage(String avaURL, ImageView avaView, float angel);
        void onClickAvatar(Context context, UserEntity user);
    }

    public interface ContactListener {
        void onChatIconClick(UserEntity userEntity);
    }
    /**
     * Id of the row whose swipe menu is stored as open, or -1 when none; shared by all holders of
     * this adapter.
     */
    int preID = -1;

    /**
     * The swipe layout that onOpen closes when another row opens; null when no row is stored.
     */
    SwipeLayout swipeLayoutPre = null;
}
