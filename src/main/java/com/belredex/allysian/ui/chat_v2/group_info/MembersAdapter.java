/*
 * Lists a group's members in a RecyclerView. setData replaces the rows with the contacts from a
 * MemberModel and keeps its channel. Each row shows an avatar, a name, a location, an admin badge,
 * a message button and a remove button. The message button depends on a white-label setting that
 * is read on each bind, and the remove button appears only when the signed-in user is the channel
 * admin. Row clicks go to one listener held in a static field that the static holder class reads
 * directly, so it is shared by every adapter instance. The signed-in user is also static, and each
 * constructor refreshes it.
 */
package com.belredex.allysian.ui.chat_v2.group_info;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.contact.Contact;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.models.MemberModel;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

public class MembersAdapter extends RecyclerView.Adapter<MembersAdapter.MembersViewHolder> {
    /**
     * Static, so setting it on one adapter replaces it for all of them; the holders' click
     * handlers read it and need it set before any click.
     */
    private static ParticipantsClickListener listener;
    @Nullable
    private static UserDBEntity user;

    private Channel channel;
    private List<Contact> participantsList = new ArrayList<>();

    public MembersAdapter(){
        user = UserDBEntity.get();
    }

    /**
     * Clears the list and then copies the contacts, so the adapter keeps its own list;
     * notifyDataSetChanged rebuilds every row without diffing items.
     */
    public void setData(final MemberModel memberModel) {
        channel = memberModel.getChannel();
        participantsList.clear();
        participantsList.addAll(memberModel.getContacts());
        notifyDataSetChanged();
    }

    public void setParticipantsClickListener(ParticipantsClickListener listener) {
        // Writes the static field through this, so the change applies to every MembersAdapter.
        this.listener = listener;
    }

    public void removeParticipantsClickListener() {
        listener = null;
    }

    @NonNull
    @Override
    public MembersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_chat_info, parent, false);
        return new MembersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MembersViewHolder holder, int position) {
        holder.bind(participantsList.get(position), channel);
    }

    @Override
    public int getItemCount() {
        return participantsList.size();
    }

    public static class MembersViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivUser)
        ImageView ivUser;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCountry)
        TextView tvCountry;
        @BindView(R.id.ivPhone)
        ImageView ivPhone;
        @BindView(R.id.layoutRemove)
        FrameLayout layoutRemove;
        @BindView(R.id.ivMessage)
        ImageView ivMessage;
        @BindView(R.id.tvAdmin)
        TextView tvAdmin;
        @BindView(R.id.bottomView)
        LinearLayout llBottomView;

        private Contact contact;
        private Channel channel;
        private WhiteLabelRepository whiteLabelRepository;

        public MembersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One repository per holder, which a recycled row reuses across its binds.
            whiteLabelRepository = new WhiteLabelDataRepository(itemView.getContext());
        }

        @OnClick(R.id.ivMessage)
        public void onMessageClick() {
            // Passes this row's contact to the shared listener.
            listener.onClickParticipants(contact);
        }

        @OnClick(R.id.layoutRemove)
        void removeParticipant() {
            // Sends the contact's user id and the key of the channel given in the last bind.
            listener.onRemoveParticipant(contact.getUserId(), channel.getKey());
        }

        @OnClick(R.id.ivUser)
        void onUserAvatarClick(){
            Navigator.openUserProfile(itemView.getContext(), contact.getUserId());
        }

        /**
         * Sets every visibility on each call because holders are recycled; otherwise a row reused
         * from an earlier contact would keep that contact's state.
         */
        public void bind(Contact contact, Channel channel) {
            this.contact = contact;
            this.channel = channel;
            // Read again on each bind, unlike the static user captured in the constructor; the
            // admin checks below use this value.
            UserDBEntity userDBEntity = UserDBEntity.get();
            ivPhone.setVisibility(View.GONE);
            AWSUtils.displayCircularImageGif(itemView.getContext(), ivUser, contact.getImageURL());
            tvName.setText(contact.getDisplayName());
            // The signed-in user's own row shows the "you" string and hides the message button.
            if (user != null && user.user_id.equals(contact.getUserId())) {
                tvName.setText(itemView.getContext().getString(R.string.you));
                ivMessage.setVisibility(View.GONE);
            } else {
                tvName.setText(contact.getDisplayName());
                // The message button is shown when the setting's value is "all" or the signed-in
                // user is an admin; the visibility is set only when the subscription emits.
                if (whiteLabelRepository!=null)
                    whiteLabelRepository.getHaveAbilityToStartChat()
                            .subscribe(whiteLableResponse -> ivMessage.setVisibility("all".equals(whiteLableResponse.value) || (userDBEntity!=null && userDBEntity.isAdmin())?
                                            View.VISIBLE : View.GONE),
                                    Throwable::printStackTrace);
            }
            // The badge marks the contact whose user id equals the channel's admin key.
            if (channel.getAdminKey().equals(contact.getUserId())) {
                tvAdmin.setVisibility(View.VISIBLE);
            } else {
                tvAdmin.setVisibility(View.GONE);
            }
            // When the signed-in user is the channel admin, every row shows a remove button,
            // including the admin's own; otherwise no row does.
            if ((userDBEntity != null) && (userDBEntity.user_id.equals(channel.getAdminKey()))) {
                layoutRemove.setVisibility(View.VISIBLE);
            } else {
                layoutRemove.setVisibility(View.GONE);
            }
            // tvCountry is cleared, then set when metadata has a "location" key. An empty value shows "-".
            tvCountry.setText("");
            // Checking for null metadata first keeps the key lookups below from throwing.
            if((contact.getMetadata() != null) && !contact.getMetadata().isEmpty()){
                if(contact.getMetadata().containsKey("location")){
                    tvCountry.setText(!TextUtils.isEmpty(contact.getMetadata().get("location")) ? contact.getMetadata().get("location") : "-");
                }
            }
        }
    }

    /**
     * Receives row actions from every adapter instance through the static listener field.
     */
    public interface ParticipantsClickListener {
        void onClickParticipants(Contact contact);

        /**
         * Receives the contact's user id and the channel key.
         */
        void onRemoveParticipant(String userKey, Integer groupId);
    }
}
