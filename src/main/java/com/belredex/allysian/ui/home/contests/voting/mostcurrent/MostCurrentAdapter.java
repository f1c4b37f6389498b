/*
 * Shows contest photos as grid items, binding each photo's image, owner avatar, name, vote count
 * and like state. Image loading, voting and navigation go to the ShowImageEvent callback passed to
 * the constructor, which every holder reads from the enclosing adapter. updatePhoto and addPhoto
 * change the inherited dataSource in place and then notify only the position they touched. remove
 * drops the inflater and the callback, so holders must not be created or bound after it.
 */
package com.belredex.allysian.ui.home.contests.voting.mostcurrent;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.view.CirclePhoto;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class MostCurrentAdapter extends BaseAdapter<SelfieContestPhoto, BaseHolder> {

    private ShowImageEvent showImageEvent;

    private static int HEADER = 0;
    private static int CONTENT = 1;

    public MostCurrentAdapter(LayoutInflater inflater, ShowImageEvent showImageEvent) {
        super(inflater);
        this.showImageEvent = showImageEvent;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MostCurrentHolder(inflater.inflate(R.layout.item_selfie_contest_common, parent, false));
    }

    /**
     * Updates the first item whose id equals photo.id in place; the entry is not replaced. The
     * vote count is always copied, but the voted flag only when isMyPhoto is true or photoId
     * matches the stored user's id. For example, with isMyPhoto false and another user's photoId,
     * votes becomes the new count and voted keeps its old value. photoId must be non-null when
     * isMyPhoto is false. If no id matches, nothing is notified.
     */
    public void updatePhoto(SelfieContestPhoto photo, boolean isMyPhoto, String photoId) {
        int position = -1;
        for (int i = 0; i < dataSource.size(); i++) {
            SelfieContestPhoto data = dataSource.get(i);
            if (data.id.equals(photo.id)) {
                if(isMyPhoto){
                    data.votes = photo.votes;
                    data.voted = photo.voted;
                } else {
                    if(isMyPhoto(photoId)){
                        data.votes = photo.votes;
                        data.voted = photo.voted;
                    } else {
                        data.votes = photo.votes;
                    }
                }
                position = i;
                break;
            }
        }
        if(position > -1) notifyItemChanged(position);
    }

    public void addPhoto(SelfieContestPhoto photo){
        // Inserts at the top only when no item has the same id, so repeated calls with one photo
        // add it once. A null photo is ignored.
        if(photo == null) return;
        int index = -1;
        int i = 0;
        while(i < dataSource.size()){
            if(dataSource.get(i).id.equals(photo.id)) {
                index = i;
                break;
            }
            i++;
        }

        if(index == -1){
            Log.e("id", photo.id);
            // An empty source is replaced by a new list before the insert at index 0.
            if(dataSource.isEmpty()){
                dataSource = new ArrayList<>();
            }
            dataSource.add(0,photo);
            notifyItemInserted(0);
        }

    }



    private boolean isMyPhoto(String photoID) {
        // Compares against the user id from UserDBEntity.get(). photoID must not be null.
        if (photoID.equals(UserDBEntity.get().user_id)) return true;
        return false;
    }

    public void remove(){
        inflater = null;
        showImageEvent = null;
    }

    public class MostCurrentHolder extends BaseHolder<SelfieContestPhoto> {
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

        public MostCurrentHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(SelfieContestPhoto item, int position) {
            // A null item leaves the views as they were. item.user must be non-null, because the
            // avatar and name read it without a check.
            if (item != null) {
                if(!TextUtils.isEmpty(item.image_path) && !TextUtils.isEmpty(item.image_name)){
                    Uri photoUri = AWSUtils.getUri(item.image_path, item.image_name);
                    String urlStringFinal = String.format("%s://%s%s", photoUri.getScheme(), photoUri.getAuthority(), photoUri.getPath());
                    showImageEvent.showImage(urlStringFinal, iv_Photo, -2f);
                } else if(!TextUtils.isEmpty(item.image_path)){
                    File file = new File(item.image_path);
                    if(file.exists()){
                        Picasso.with(itemView.getContext()).load(file).fit().centerCrop().into(iv_Photo);
                    }
                }
                Uri avatarUri = AWSUtils.getUri(item.user.image_path, item.user.image_name);
                // The small image name is used for the avatar whenever it is present.
                if(!TextUtils.isEmpty(item.user.image_name_small)){
                    avatarUri = AWSUtils.getUri(item.user.image_path, item.user.image_name_small);
                }
                String urlAvatarString = String.format("%s://%s%s", avatarUri.getScheme(), avatarUri.getAuthority(), avatarUri.getPath());
                showImageEvent.showImage(urlAvatarString, iv_Avatar, -2f);
                tv_Name.setText(item.user.first_name + " " + item.user.last_name);
                UIUtils.initValuesTextView(tv_Vote_Count, item.votes, itemView.getContext().getString(R.string.txt_vote), itemView.getContext().getString(R.string.txt_votes));
                iv_Like.setImageResource(item.voted ? R.drawable.icn_big_heart : R.drawable.icn_big_heart_empty);
                // Listeners are set again on every bind so a recycled holder acts on its current
                // item. The heart calls vote or unVote depending on item.voted.
                iv_Like.setOnClickListener( v -> {
                    if (!item.voted)
                        showImageEvent.vote(item);
                    else
                        showImageEvent.unVote(item);
                });
                iv_Photo.setOnClickListener( v -> showImageEvent.choosePhoto(item));
                // The position is looked up at click time and is -1 if the item has since left
                // dataSource.
                iv_Avatar.setOnClickListener( v -> showImageEvent.detailProfile(DataMapper.mapperUserVoting(item.user), dataSource.indexOf(item)));
            }
        }
    }

    public interface ShowImageEvent{
        void showImage(String url, ImageView imageView, float round);
        void showAvatar(String url, ImageView imageView, float round);
        void vote(SelfieContestPhoto item);
        void unVote(SelfieContestPhoto item);
        void detailProfile(UserEntity userEntity, int position);
        void choosePhoto(SelfieContestPhoto item);
    }

}
