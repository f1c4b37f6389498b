/*
 * Dialog that shows a challenge's title, photo, how-to-win text, an optional reward block and a
 * call-to-action line over a blurred copy of the contest screen. newInstance stores the values
 * both on fields and in the arguments bundle; onCreate reads them back from the bundle so they
 * survive the fragment being recreated, and also fixes the photo size and the image loader.
 * onCreateView binds the views, fills them in initViews and then points the blur at the activity's
 * contest layout. The close icon dismisses the dialog, and the terms link opens a web page when
 * the device is online.
 */
package com.belredex.allysian.ui.home.contests.challenge.popup;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.RoundedImageView;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;

import timber.log.Timber;

public class ChallengePopup extends DialogFragment {
    @BindView(R.id.iv_Photo)
    RoundedImageView imageViewPhoto;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.img_reward)
    ImageView imageViewReward;
    @BindView(R.id.img_how_to_win)
    ImageView imageViewHowToWin;
    @BindView(R.id.blurringView)
    BlurringView mBlurringView;
    @BindView(R.id.txt_reward_popup_descript)
    TextView txt_reward_popup_descript;
    @BindView(R.id.txt_how_to_win_descript)
    TextView txt_how_to_win_descript;
    @BindView(R.id.txt_have_fun)
    TextView txt_have_fun;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.ll_reward_popup_layout)
    LinearLayout layoutReward;
    @BindView(R.id.llHowToWin)
    LinearLayout llHowToWin;
    private boolean isHaveReward;
    private String title = "";
    private String imagePath = "";
    private String imageName = "";
    private String howToWin = "";
    private String call_to_action = "";
    private String rewards ="";

    private ImageLoader imageLoader;

    /**
     * Target size for the photo: full screen width, and 150dp converted to pixels, e.g. 300 px on
     * a screen of density 2.0.
     */
    private int showWidth;
    private int showHeight;

    /**
     * Fields are set for immediate use; the same values go into the arguments because a recreated
     * fragment is rebuilt with the empty constructor and only the bundle comes back.
     */
    public static ChallengePopup newInstance(String title, String imagePath, String imageName, String howToWin, String rewards,String call_to_action,boolean isHaveReward) {
        ChallengePopup fragment = new ChallengePopup();
        fragment.howToWin = howToWin;
        fragment.rewards = rewards;
        fragment.title = title;
        fragment.isHaveReward = isHaveReward;
        fragment.call_to_action = call_to_action;
        fragment.imagePath = imagePath;
        fragment.imageName = imageName;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("imagePath", imagePath);
        args.putString("imageName", imageName);
        args.putString("howToWin", howToWin);
        args.putString("rewards", rewards);
        args.putString("call_to_action", call_to_action);
        args.putBoolean("isHaveReward", isHaveReward);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getString returns the default for a missing key or a stored null, so a null passed
            // to newInstance becomes an empty string here.
            title = args.getString("title", "");
            imagePath = args.getString("imagePath", "");
            imageName = args.getString("imageName", "");
            howToWin = args.getString("howToWin", "");
            rewards = args.getString("rewards", "");
            call_to_action = args.getString("call_to_action", "");
            isHaveReward = args.getBoolean("isHaveReward", false);
        }
        // setStyle only affects a dialog not yet created, so it has to run here, before
        // onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialog_Panel);
        showWidth = UIUtils.getScreenWidth(getActivity().getApplicationContext());
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getActivity().getResources().getDisplayMetrics());
        imageLoader =  ImageLoaderManager.getInstance().getImageLoader();
    }

    @Override
    public void onStart() {
        super.onStart();
        // There is no dialog when the fragment is shown embedded rather than as a dialog, so the
        // window animation is skipped.
        if (getDialog() == null) {
            return;
        }
        getDialog().getWindow().setWindowAnimations(R.style.dialog_animation_fade);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_how_to_win_informative_contest, container, false);
        ButterKnife.bind(this, view);

        // Must follow bind, since initViews writes to the bound fields.
        initViews();

        // Looks the view up in the activity, not in this dialog's layout; that view is what gets
        // drawn blurred behind the popup.
        mBlurringView.setBlurredView(getActivity().findViewById(R.id.llMainContest));
        mBlurringView.invalidate();

        return view;
    }

    private void initViews() {
        // An empty title falls back to a string resource.
        String titleStr = TextUtils.isEmpty(title)?getContext().getString(R.string.title_selfie_contest_popup):title;
        tv_Title.setText(titleStr);


        llHowToWin.setVisibility(TextUtils.isEmpty(howToWin)?View.GONE:View.VISIBLE);
        String descriptStr = TextUtils.isEmpty(howToWin)? "":howToWin;
        txt_how_to_win_descript.setText(descriptStr);

        if(isHaveReward){
            layoutReward.setVisibility(View.VISIBLE);
            // An empty rewards text falls back to the same string resource used for the title.
            String descriptRewards = TextUtils.isEmpty(rewards)?getContext().getString(R.string.title_selfie_contest_popup): rewards;
            txt_reward_popup_descript.setText(descriptRewards);
        }else{
            layoutReward.setVisibility(View.GONE);
        }

        // With no call-to-action text, the layout's own text is kept.
        if(!TextUtils.isEmpty(call_to_action)){
            txt_have_fun.setText(call_to_action);
        }

        // The photo is fetched only when both parts of its location are present; otherwise no
        // loading starts.
        if(!TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(imageName)){
            pbLoading.setVisibility(View.VISIBLE);
            Uri uri = AWSUtils.getUri(imagePath, imageName);

            Timber.d(uri.toString());
            imageLoader.DisplayImage(uri.toString(), imageViewPhoto, -2.0F, showWidth, showHeight, new ImageLoader.ImageLoadingListener() {
                @Override
                public void onLoadingCompleted(Bitmap loadedImage) {
                    // A null bitmap shows a gray placeholder; the spinner is hidden in both cases.
                    if(loadedImage!=null) {
                        if (imageViewPhoto != null)
                            imageViewPhoto.setImageBitmap(loadedImage);
                    }else{
                        if (imageViewPhoto != null)
                            imageViewPhoto.setImageResource(R.color.place_holder_gray);
                    }
                    pbLoading.setVisibility(View.GONE);

                }

            });


        }


    }



    @OnClick({R.id.iv_Close,  R.id.tvTermAndConditions})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Close: {
                dismiss();
                break;
            }
             case R.id.tvTermAndConditions: {
                 // Checks connectivity first; when offline, only an info dialog appears and no
                 // page is opened.
                 if (!CommonUtils.isNetworkOnline(view.getContext())) {
                     DialogFactory.createInfo(getActivity(),getString(R.string.errors_connection)).show();
                 } else
                    Navigator.openSkyLabWebView(getActivity(),"http://api.example/v3/terms/",view.getContext().getString(R.string.terms_and_conditions));
                 break;
            }
        }
    }
}
