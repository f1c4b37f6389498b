/*
 * A header view that shows one winning contest photo: a full-width photo, a round avatar, the
 * winner's name, the vote count, an optional recent-winners label and a title. onFinishInflate
 * binds the child views and works out pixel sizes and the image loader, so setDatas must only be
 * called after inflation. setDatas fills every view from one SelfieContestPhoto and wires two
 * clicks: the large photo goes to the HeaderListener and the avatar opens the user's profile.
 * release drops the listener reference and the large photo's click handler, but the avatar's
 * handler stays in place.
 */
package com.belredex.allysian.ui.home.contests.voting.winners;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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

public class WinnersHeader extends LinearLayout {
    @BindView(R.id.iv_Large_Photo)
    ImageView iv_Large_Photo;
    @BindView(R.id.iv_Avatar)
    CirclePhoto iv_Avatar;
    @BindView(R.id.tv_Name)
    TextView tv_Name;
    @BindView(R.id.tv_Recent_Winners)
    TextView tv_Recent_Winners;
    @BindView(R.id.tvWinners)
    TextView tvWinners;
    @BindView(R.id.tv_Vote_Count)
    TextView tv_Vote_Count;
    @BindView(R.id.ln_winner_title)
    LinearLayout ln_winner_title;
    private int avatarSize;
    private int headerWidth;
    private int headerHeight;
    private ImageLoader imageLoader;
    private HeaderListener headerListener;


    public WinnersHeader(Context context) {
        super(context);
    }

    public WinnersHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WinnersHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to happen first because every annotated view field stays null until this
        // call, and setDatas and release use those fields.
        ButterKnife.bind(this);
        // applyDimension multiplies the dp value by the screen density and the cast truncates, so
        // at density 3.0 the avatar is 120 px square and the header below is 660 px tall.
        avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getContext().getResources().getDisplayMetrics());
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, getContext().getResources().getDisplayMetrics());
        headerWidth = UIUtils.getScreenWidth(getContext());
        // The loader comes from a shared manager and is kept for every later setDatas call.
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
    }

    public void init(Context context) {
    }

    public void release() {
        headerListener = null;
        iv_Large_Photo.setOnClickListener(null);
    }


    /**
     * photoContest and its user must be non-null because both are dereferenced without checks. The
     * listener is only used when the large photo is clicked, so it must be non-null by then.
     */
    public void setDatas(SelfieContestPhoto photoContest, String winnerBarColor, String winnerBarTitle, HeaderListener headerListener, boolean isRecentWinner) {
        this.headerListener = headerListener;
        Uri resultImg = AWSUtils.getUri(photoContest.image_path, photoContest.image_name);
        String realPath = String.format("%s://%s%s", resultImg.getScheme(), resultImg.getAuthority(), resultImg.getPath());
        // The large photo is requested at the full screen width and the 220 dp height worked out
        // during inflation.
        imageLoader.DisplayImage(realPath, iv_Large_Photo, -2f, headerWidth, headerHeight);
        // fall back to the full-size avatar when no small one exists
        Uri resultImgAvatar = AWSUtils.getUri(photoContest.user.image_path, photoContest.user.image_name_small);
        if (TextUtils.isEmpty(photoContest.user.image_name_small)) {
            resultImgAvatar = AWSUtils.getUri(photoContest.user.image_path, photoContest.user.image_name);
        }
        realPath = String.format("%s://%s%s", resultImgAvatar.getScheme(), resultImgAvatar.getAuthority(), resultImgAvatar.getPath());
        // The shared user image is used as both placeholder and error image. The result is scaled
        // to the avatar size and circle-cropped after the center crop.
        Glide.with(getContext())
                .load(realPath)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.user_image)
                        .error(R.drawable.user_image)
                        .centerCrop()
                        .override(avatarSize, avatarSize)
                        .apply(RequestOptions.circleCropTransform()))
                .into(iv_Avatar);
        // Both the singular and plural vote strings are passed, so the helper can choose between
        // them from the vote count.
        UIUtils.initValuesTextView(tv_Vote_Count, photoContest.votes, getContext().getString(R.string.txt_vote), getContext().getString(R.string.txt_votes));
        // This lambda captures the headerListener parameter, not the field, so release() clears
        // the click handler as well.
        iv_Large_Photo.setOnClickListener(v -> headerListener.chooseHeaderPhoto(photoContest));
        // GONE, not INVISIBLE, so the label takes no space when the photo is not a recent winner.
        tv_Recent_Winners.setVisibility(isRecentWinner ? VISIBLE : GONE);
        // When winnerBarTitle is empty or null, tvWinners keeps its current text.
        if (!TextUtils.isEmpty(winnerBarTitle)) {
            tvWinners.setText(winnerBarTitle);
        }
        // The name is only written when both parts are non-empty, so otherwise a reused header
        // keeps whatever name it showed before.
        if (!TextUtils.isEmpty(photoContest.user.first_name) && !TextUtils.isEmpty(photoContest.user.last_name)) {
            tv_Name.setText(String.format("%s %s", photoContest.user.first_name, photoContest.user.last_name));
        }
        // The user is mapped when the avatar is clicked, not when the data is set, so the id comes
        // from the user object as it is at that moment.
        iv_Avatar.setOnClickListener(v -> Navigator.openUserProfile(getContext(), DataMapper.mapperUserVoting(photoContest.user).user_id));
    }

    // adds a 50% alpha to six-digit hex colors, with or without a leading '#'
    private int getColor(String colorHex) {
        // colorHex must be non-null, because startsWith runs outside the try. Examples: "3366FF"
        // and "#3366FF" both become "#803366FF", "#80112233" stays as it is, and "123" becomes
        // "#123". parseColor rejects "#123", so it falls back to white.
        String color = colorHex;
        if (!colorHex.startsWith("#")) {
            if (colorHex.length() == 6) {
                color = "80" + colorHex;
            }
            color = "#" + color;
        } else if (colorHex.length() == 7) {
            String midStr = "#80";
            color = colorHex.replace("#", midStr);
        }

        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.WHITE;
        }
    }
}
