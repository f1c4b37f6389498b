/*
 * Adapter that draws contest photos as rows of the leaderboard grid. Each LeaderBoardHolder fills
 * its views from one SelfieContestPhoto. Remote images and every click are routed to the
 * ShowImageEvent passed to the constructor, and the fragment passes itself as that callback. Local
 * files are loaded with Picasso instead. remove() drops the inflater and the callback once the
 * list is torn down.
 */
package com.belredex.allysian.ui.home.contests.voting.leaderboard;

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
import com.squareup.picasso.Picasso;

import java.io.File;

public class LeaderBoardAdapter extends BaseAdapter<SelfieContestPhoto, BaseHolder> {
    /**
     * Receives remote image loads and all row clicks. remove() sets it to null, and bind() and the
     * click lambdas use it without a null check.
     */
    private ShowImageEvent showImageEvent;

    public LeaderBoardAdapter(LayoutInflater inflater, ShowImageEvent showImageEvent) {
        super(inflater);
        this.showImageEvent = showImageEvent;
    }

    @Override
    public LeaderBoardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new LeaderBoardHolder(inflater.inflate(R.layout.item_selfie_contest_common, parent, false));
    }

    /**
     * The class is not static, so its click lambdas can reach the enclosing adapter's callback
     * through getOuter().
     */
    public class LeaderBoardHolder extends BaseHolder<SelfieContestPhoto> {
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

        public LeaderBoardHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(SelfieContestPhoto data, int position) {
            if (data != null) {
                // Both path and name set means a remote image built by AWSUtils. A path alone is
                // read as a local file. If neither applies, iv_Photo is cleared.
                if(!TextUtils.isEmpty(data.image_path) && !TextUtils.isEmpty(data.image_name)) {
                    Uri uri = AWSUtils.getUri(data.image_path, data.image_name);
                    String imgPath = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
                    showImageEvent.showImage(imgPath, iv_Photo, -2.0F);
                } else if(!TextUtils.isEmpty(data.image_path)){
                    File file = new File(data.image_path);
                    if(file.exists()){
                        Picasso.with(itemView.getContext()).load(file).fit().centerCrop().into(iv_Photo);
                    } else {
                        // Rows are recycled, so a pending Picasso request for the previous item is
                        // cancelled before the image is cleared. Otherwise it could later paint
                        // the wrong photo into this row.
                        Picasso.with(itemView.getContext()).cancelRequest(iv_Photo);
                        iv_Photo.setImageDrawable(null);
                    }
                } else {
                    Picasso.with(itemView.getContext()).cancelRequest(iv_Photo);
                    iv_Photo.setImageDrawable(null);
                }
                Uri uri;
                // The avatar uses the small image name when one is present and falls back to the
                // full image_name otherwise. Both cases use the same image_path.
                if(!TextUtils.isEmpty(data.user.image_name_small)) {
                    uri = AWSUtils.getUri(data.user.image_path, data.user.image_name_small);
                } else {
                    uri = AWSUtils.getUri(data.user.image_path, data.user.image_name);
                }
                String avPath = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
                showImageEvent.showImage(avPath, iv_Avatar, -2.0F);
                tv_Name.setText(data.user.first_name + " " + data.user.last_name);
                // Both the singular and the plural vote label are passed, and the choice by
                // data.votes is left to UIUtils.
                UIUtils.initValuesTextView(tv_Vote_Count, data.votes, itemView.getContext().getString(R.string.txt_vote), itemView.getContext().getString(R.string.txt_votes));
                iv_Like.setImageResource(data.voted ? R.drawable.icn_big_heart : R.drawable.icn_big_heart_empty);
                // The listener reads data.voted when the click happens and calls vote or unVote to
                // match. The heart icon above changes only when the row is bound again.
                iv_Like.setOnClickListener(view -> {
                    if (!data.voted)
                        getOuter().showImageEvent.vote(data);
                    else getOuter().showImageEvent.unVote(data);
                });

                iv_Photo.setOnClickListener(view -> {
                    getOuter().showImageEvent.choosePhoto(data);
                });
                iv_Avatar.setOnClickListener(view -> {
                    // The user is converted with DataMapper into a UserEntity, and the position
                    // passed is the one given to bind.
                    getOuter().showImageEvent.detailProfile(DataMapper.mapperUserVoting(data.user), position);
                });
            }
        }

        public void remove() {

        }

        /**
         * Returns the enclosing adapter, so the lambdas read showImageEvent when clicked rather
         * than when bound.
         */
        private LeaderBoardAdapter getOuter() {
            return LeaderBoardAdapter.this;
        }
    }


    /**
     * After this runs, onCreateViewHolder has no inflater and bind has no callback, so no rows may
     * be created or bound afterwards.
     */
    public void remove(){
        this.inflater = null;
        this.showImageEvent = null;
    }

    /**
     * Contract between the rows and their host. The host loads remote images, sends votes and
     * unvotes, and opens a photo or a profile.
     */
    public interface ShowImageEvent {
        void showImage(String path, ImageView imageView, float ratio);

        void vote(SelfieContestPhoto data);

        void unVote(SelfieContestPhoto data);

        void choosePhoto(SelfieContestPhoto data);

        void detailProfile(UserEntity user, int position);
    }
}
