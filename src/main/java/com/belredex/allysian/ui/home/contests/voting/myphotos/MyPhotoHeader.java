package com.belredex.allysian.ui.home.contests.voting.myphotos;

import android.content.Context;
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
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.squareup.picasso.Picasso;

import java.io.File;

/** The user's first contest photo, large, with its vote count. Inflated from header_my_photos. */
public class MyPhotoHeader extends RelativeLayout {
    @BindView(R.id.iv_Large_Photo)
    ImageView iv_Large_Photo;
    @BindView(R.id.tv_Count_My_Photos)
    TextView tv_Count_My_Photos;
    private HeaderListener headerListener;

    public MyPhotoHeader(Context context) {
        super(context);
    }

    public MyPhotoHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setDatas(SelfieContestPhoto photo, HeaderListener headerListener) {
        this.headerListener = headerListener;
        if (!TextUtils.isEmpty(photo.image_path) && !TextUtils.isEmpty(photo.image_name)) {
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, getResources().getDisplayMetrics());
            ImageLoaderManager.getInstance().getImageLoader().DisplayImage(
                    AWSUtils.getUri(photo.image_path, photo.image_name).toString(), iv_Large_Photo, -2.0f,
                    UIUtils.getScreenWidth(getContext()), height);
        } else if (!TextUtils.isEmpty(photo.image_path) && new File(photo.image_path).exists()) {
            Picasso.with(getContext()).load(new File(photo.image_path)).fit().centerCrop().into(iv_Large_Photo);
        }
        UIUtils.initValuesTextView(tv_Count_My_Photos, photo.votes, getContext().getString(R.string.txt_vote),
                getContext().getString(R.string.txt_votes));
        iv_Large_Photo.setOnClickListener(v -> {
            if (this.headerListener != null) {
                this.headerListener.chooseHeaderPhoto(photo);
            }
        });
    }

    public void release() {
        headerListener = null;
    }
}
