/*
 * Shows the top leaderboard photo as a header: the large photo, the owner's avatar and name, the
 * vote count and a heart that toggles the vote. Views are bound and pixel sizes are computed in
 * onFinishInflate, so setDatas must run only after inflation. Vote and photo clicks go to a
 * HeaderListener, which is kept until release clears it and are ignored after that. Avatar clicks
 * open the user's profile directly.
 */
package com.belredex.allysian.ui.home.contests.voting.leaderboard;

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

public class LeaderBoardheader extends RelativeLayout{
    private ImageLoader imageLoader;
    /**
     * Pixel sizes passed to the image loader as target dimensions.
     */
    private int avatarSize, headerHeight, headerWidth;
    private HeaderListener headerListener;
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
    public LeaderBoardheader(Context context) {
        super(context);
    }

    public LeaderBoardheader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeaderBoardheader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(Context context) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The dp values are converted to pixels and truncated by the cast. At a density of 2.0,
        // 40dp gives 80 and 220dp gives 440.
        avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getContext().getResources().getDisplayMetrics());
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, getContext().getResources().getDisplayMetrics());
        // The large photo is sized to the full screen width.
        headerWidth = UIUtils.getScreenWidth(getContext());
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();

    }
    public void release() {
        // With the listener gone, the click handlers below return without calling it.
        headerListener = null;
    }

    public void setDatas(final SelfieContestPhoto photo, HeaderListener headerListener) {
        this.headerListener = headerListener;
        // A remote image needs both a path and a name. Otherwise a non-empty path is read as a
        // local file.
        if (!TextUtils.isEmpty(photo.image_path) && !TextUtils.isEmpty(photo.image_name)) {
            Uri photoUri = AWSUtils.getUri(photo.image_path, photo.image_name);
            // Rebuilt from scheme, authority and path only, so any query string or fragment in the
            // URI is dropped.
            String mainImageUrl = String.format("%s://%s%s", photoUri.getScheme(), photoUri.getAuthority(), photoUri.getPath());
            imageLoader.DisplayImage(mainImageUrl, iv_Large_Photo, -2.0F, headerWidth, headerHeight);
        } else {
            if (!TextUtils.isEmpty(photo.image_path)) {
                File file = new File(photo.image_path);
                // If the file is missing nothing is loaded, and the view keeps whatever it showed
                // before.
                if (file.exists()) {
                    Picasso.with(getContext()).load(file).fit().centerCrop().into(iv_Large_Photo);
                }
            }
        }
        Uri uri = AWSUtils.getUri(photo.user.image_path, photo.user.image_name_small);
        // The small avatar is preferred, and an empty small name falls back to the full-size image
        // name.
        if (TextUtils.isEmpty(photo.user.image_name_small)) {
            uri = AWSUtils.getUri(photo.user.image_path, photo.user.image_name);
        }
        String avatarUrl = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
        imageLoader.DisplayImage(avatarUrl, iv_Avatar, -2.0F, avatarSize, avatarSize);
        // A null first or last name is printed as the text "null" by string concatenation.
        tv_Name.setText(photo.user.first_name + " " + photo.user.last_name);
        // The vote count is passed with both the singular and plural labels.
        UIUtils.initValuesTextView(tv_Vote_Count, photo.votes, getContext().getString(R.string.txt_vote), getContext().getString(R.string.txt_votes));
        iv_Vote.setImageResource(photo.voted ? R.drawable.icn_big_heart : R.drawable.icn_big_heart_empty);
        iv_Vote.setOnClickListener(v -> {
            HeaderListener listener = LeaderBoardheader.this.headerListener;
            if (listener == null) {
                return;
            }
            // photo.voted is read at click time, not when setDatas ran, so a changed flag switches
            // the call between vote and unvote.
            if (!photo.voted) {
                listener.voteHeader(photo);
            } else {
                listener.unVoteheader(photo);
            }
        });
        iv_Large_Photo.setOnClickListener(v -> {
            HeaderListener listener = LeaderBoardheader.this.headerListener;
            if (listener != null) {
                listener.chooseHeaderPhoto(photo);
            }
        });
        // This handler does not use headerListener, so it still works after release.
        iv_Avatar.setOnClickListener(view -> Navigator.openUserProfile(LeaderBoardheader.this.getContext(), DataMapper.mapperUserVoting(photo.user).user_id));
    }
}
