/*
 * Shows one contest photo as a header: a large image, the owner's avatar and name, a vote count
 * and a heart toggle. onFinishInflate binds the child views and computes pixel sizes, so setDatas
 * can only run after inflation. setDatas fills every view from a SelfieContestPhoto and installs
 * click handlers that pass the photo to a HeaderListener or open the owner's profile. release
 * drops the listener reference and the vote and large-photo handlers.
 */
package com.belredex.allysian.ui.home.contests.voting.mostcurrent;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.ui.home.contests.voting.HeaderListener;
import com.belredex.allysian.ui.view.CirclePhoto;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.squareup.picasso.Picasso;

import java.io.File;

public class MostCurrentHeader extends RelativeLayout {

    @BindView(R.id.iv_Large_Photo)
    ImageView iv_Large_Photo;

    @BindView(R.id.iv_Avatar)
    CirclePhoto iv_Avatar;

    @BindView(R.id.iv_Vote)
    ImageView iv_Vote;

    @BindView(R.id.tv_Name)
    TextView tv_Name;

    @BindView(R.id.tv_Vote_Count)
    TextView tv_Vote_Count;

    private HeaderListener headerListener;

    private ImageLoader imageLoader;

    private int avatarSize;
    
    private int headerHeight;
    
    private int headerWidth;
    
    public MostCurrentHeader(Context context) {
        super(context);
    }

    public MostCurrentHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MostCurrentHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Converts 40dp to pixels for the current display; on a density of 2.0 this gives 80
        // pixels for both avatar dimensions.
        avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getContext().getResources().getDisplayMetrics());
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, getContext().getResources().getDisplayMetrics());
        // The header is requested at full screen width and a fixed 220dp height, so the loader can
        // size the large image to fit.
        headerWidth = UIUtils.getScreenWidth(getContext());
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
    }

    public void init(Context context) {
    }

    /**
     * The click handlers set in setDatas capture the listener passed to that call, not this field,
     * so they are cleared here as well.
     */
    public void release() {
        headerListener = null;
        iv_Vote.setOnClickListener(null);
        iv_Large_Photo.setOnClickListener(null);
    }

    public void setDatas(SelfieContestPhoto selfieContestPhoto, HeaderListener headerListener) {
        this.headerListener = headerListener;
        // Both path and name present means a remote image. Only a path means a local file. With no
        // path the large image keeps whatever it showed before.
        if (!TextUtils.isEmpty(selfieContestPhoto.image_path) && !TextUtils.isEmpty(selfieContestPhoto.image_name)) {
            Uri uri = AWSUtils.getUri(selfieContestPhoto.image_path, selfieContestPhoto.image_name);
            String photo_url = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
            imageLoader.DisplayImage(photo_url, iv_Large_Photo, -2.0f, headerWidth, headerHeight);
        } else if (!TextUtils.isEmpty(selfieContestPhoto.image_path)) {
            File file = new File(selfieContestPhoto.image_path);
            // A local path whose file no longer exists is skipped and leaves the image unchanged.
            if (file.exists()) {
                Picasso.with(getContext())
                        .load(file)
                        .fit()
                        .centerCrop()
                        .into(iv_Large_Photo);
            }
        }

        // The small avatar image is preferred; when its name is empty, the full-size image name is
        // used instead.
        Uri uri = AWSUtils.getUri(selfieContestPhoto.user.image_path, selfieContestPhoto.user.image_name_small);
        if (TextUtils.isEmpty(selfieContestPhoto.user.image_name_small)) {
            uri = AWSUtils.getUri(selfieContestPhoto.user.image_path, selfieContestPhoto.user.image_name);
        }
        String avatarUrl = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
        imageLoader.DisplayImage(avatarUrl, iv_Avatar, -2.0f, avatarSize, avatarSize);
        tv_Name.setText(selfieContestPhoto.user.first_name + " " + selfieContestPhoto.user.last_name);
        // The count goes through a helper that receives both the singular and the plural vote
        // strings.
        UIUtils.initValuesTextView(tv_Vote_Count, selfieContestPhoto.votes, getContext().getString(R.string.txt_vote), getContext().getString(R.string.txt_votes));
        iv_Vote.setImageResource(selfieContestPhoto.voted ? R.drawable.icn_big_heart : R.drawable.icn_big_heart_empty);

        // The voted flag is read at click time, not bind time, so once the photo's flag changes,
        // the same handler asks for the opposite action.
        iv_Vote.setOnClickListener(v -> {
            if (!selfieContestPhoto.voted) {
                headerListener.voteHeader(selfieContestPhoto);
            } else {
                headerListener.unVoteheader(selfieContestPhoto);
            }
        });
        iv_Large_Photo.setOnClickListener(v -> headerListener.chooseHeaderPhoto(selfieContestPhoto));
        // The profile is opened by the user id that DataMapper derives from the photo's user.
        iv_Avatar.setOnClickListener(v -> Navigator.openUserProfile(getContext(), DataMapper.mapperUserVoting(selfieContestPhoto.user).user_id));
    }

}
