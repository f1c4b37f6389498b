/*
 * Supplies grid cells for a contest's winners, one common cell layout per photo. Each cell fills
 * in the photo, the winner's avatar and name, the vote count and a trophy icon. It hands all image
 * loading and clicks back through ShowImageEvent, which the fragment implements, so the adapter
 * itself holds no loader or navigation logic.
 */
package com.belredex.allysian.ui.home.contests.voting.winners;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.view.CirclePhoto;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.UIUtils;

public class WinnersAdapter extends BaseAdapter<SelfieContestPhoto, BaseHolder> {
    private static int CONTENT = 0x01;
    private static int HEADER = 0x00;

    private ShowImageEvent showImageEvent;

    public WinnersAdapter(LayoutInflater inflater, ShowImageEvent showImageEvent) {
        super(inflater);
        this.showImageEvent = showImageEvent;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same cell layout and the same holder class.
        return new WinnersHolder(inflater.inflate(R.layout.item_selfie_contest_common, parent, false));
    }

    /**
     * Drops the inflater and the event listener so the adapter no longer holds them once the
     * screen is torn down; it must not be bound again afterwards.
     */
    public void remove() {
        inflater = null;
        showImageEvent = null;
    }

    public class WinnersHolder extends BaseHolder<SelfieContestPhoto> {
        @BindView(R.id.iv_Photo)
        ImageView iv_Photo;
        @BindView(R.id.iv_Avatar)
        CirclePhoto iv_Avatar;
        @BindView(R.id.iv_Like)
        ImageView iv_Like;
        @BindView(R.id.tv_Name)
        TextView tv_Name;
        @BindView(R.id.tv_Vote_Count)
        TextView tv_Vote_Count;

        public WinnersHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(SelfieContestPhoto item, int position) {
            // A null item leaves the recycled cell showing whatever it held before.
            if (item != null) {
                Uri uriPhoto = AWSUtils.getUri(item.image_path, item.image_name);
                String photo = String.format("%s://%s%s", uriPhoto.getScheme(),
                        uriPhoto.getAuthority(), uriPhoto.getPath());
                showImageEvent.showImage(photo, iv_Photo, -2);

                Uri uriAvatar = AWSUtils.getUri(item.user.image_path, item.user.image_name);
                // The small avatar image replaces the full-size one whenever its name is
                // non-empty.
                if (!TextUtils.isEmpty(item.user.image_name_small))
                    uriAvatar = AWSUtils.getUri(item.user.image_path, item.user.image_name_small);

                String avatar = String.format("%s://%s%s", uriAvatar.getScheme(),
                        uriAvatar.getAuthority(), uriAvatar.getPath());
                showImageEvent.showImage(avatar, iv_Avatar, -2);
                tv_Name.setText(item.user.first_name + " " + item.user.last_name);

                UIUtils.initValuesTextView(tv_Vote_Count, item.votes, itemView.getContext().getString(R.string.txt_vote), itemView.getContext().getString(R.string.txt_votes));
                iv_Like.setImageResource(R.drawable.icn_trophy_small);
                // The listeners capture this bind's item and position; rebinding a recycled cell
                // replaces them.
                iv_Photo.setOnClickListener(v -> showImageEvent.choosePhoto(item));
                iv_Avatar.setOnClickListener(v -> showImageEvent.detailProfile(DataMapper.mapperUserVoting(item.user), position));
            }
        }
    }

    /**
     * Callbacks the cells use to load images and react to taps.
     */
    public interface ShowImageEvent {
        void showImage(String url, ImageView view, float radius);

        void choosePhoto(SelfieContestPhoto item_SelfieContestPhoto);

        void detailProfile(UserEntity userEntity, int position);
    }
}
