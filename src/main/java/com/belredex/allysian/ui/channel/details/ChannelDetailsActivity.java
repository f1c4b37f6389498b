/*
 * Hosts the channel detail screen and serves as the presenter's View. onCreate builds repositories
 * over the shared ServerAPI, binds the presenter, reads the channel id and starts the detail load;
 * onResume reloads posts and reports the channel as opened. Posts appear in a RecyclerView whose
 * header is a ChannelDetailsHeaderLayout, and its follow button and item clicks go to the
 * presenter, which replies through the show callbacks. A single loading dialog covers follow and
 * unsubscribe requests and is also dismissed when content first arrives. onDestroy unbinds the
 * presenter, then releases the dialog and the image cache.
 */
package com.belredex.allysian.ui.channel.details;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ChannelDetail;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.repository.ChannelDataRepository;
import com.belredex.allysian.data.repository.TaskDataRepository;
import com.belredex.allysian.domain.repository.ChannelRepository;
import com.belredex.allysian.domain.repository.TaskRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.training.post.ScrollPositionObserver;
import com.belredex.allysian.ui.view.BetterViewAnimator;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class ChannelDetailsActivity extends BaseActivity
        implements ChannelDetailAdapter.OnItemClickListener,
        ChannelDetailsHeaderLayout.OnFollowClickListener,
        ChannelDetailPresenter.View{

    /**
     * Assigned by ChannelDetailsActivity_ViewBinding; they must be bound before setupRecyclerView
     * runs in onCreate, which uses them at once.
     */
    @BindView(R.id.layoutImage) FrameLayout layoutImage;
    @BindView(R.id.imgCover) ImageView imgCover;
    @BindView(R.id.backBtn) ImageView backBtn;
    @BindView(R.id.tvImageTitle) TextView tvImageTitle;
    @BindView(R.id.rvChannelFollow) RecyclerView rvChannelFollow;
    @BindView(R.id.pbChannelFollow) ProgressBar pbChannelFollow;
    @BindView(R.id.viewMidLayer) View viewMidLayer;
    @BindView(R.id.channel_detail_animator) BetterViewAnimator animator;

    private ChannelDetailsHeaderLayout channelDetailsHeaderLayout;
    private ChannelDetailAdapter adapter;
    private ImageLoader imageLoader;
    private ChannelDetailPresenter channelDetailPresenter;
    private Dialog loadingDialog;

    /**
     * Pixel target size for images loaded through imageLoader: the full screen width by 150dp.
     */
    private int showWidth;
    private int showHeight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_channel_details);

        // Runs before the presenter starts loading, so the adapter and header already exist when
        // showContentUi or showChannelPostUi arrives.
        setupRecyclerView();

        ServerAPI serverAPI = Dependencies.getServerAPI();
        TaskRepository taskRepository = new TaskDataRepository(serverAPI);
        ChannelRepository channelRepository = new ChannelDataRepository(serverAPI);

        List<String> keys = new ArrayList<>();
        keys.add("complete");
        setBadgeKeys(keys);

        // Created once with an empty message and reused for every follow and unsubscribe request.
        loadingDialog = DialogFactory.createLoadingDialog(this, "");
        channelDetailPresenter = new ChannelDetailPresenter(taskRepository, channelRepository);
        // bindView must come first, since getIntentData reads the intent through the bound view's
        // context.
        channelDetailPresenter.bindView(this);
        channelDetailPresenter.getIntentData();
        channelDetailPresenter.getChannelDetail();

        setColorFilterWhiteLabel(backBtn);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws existing rows on return, then fetches the posts again and updates the open
        // status.
        if (adapter != null) adapter.notifyDataSetChanged();
        channelDetailPresenter.callGetChannelPost();
        channelDetailPresenter.updateOpenStatusChannel();
        Timber.e("ChannelDetailsActivity");
    }

    private void setupRecyclerView() {
        // Converts 150dp to pixels for the screen density, for example 450px at density 3.0.
        showHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
        showWidth = UIUtils.getScreenWidth(getApplicationContext());

        imageLoader = ImageLoaderManager.getInstance().getImageLoader();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvChannelFollow.setLayoutManager(linearLayoutManager);

        adapter = new ChannelDetailAdapter(getLayoutInflater());
        adapter.setOnItemClickListener(this);
        rvChannelFollow.setAdapter(adapter);

        // Inflated with the RecyclerView as parent only to get layout params; it is not attached
        // and is handed to the adapter instead.
        channelDetailsHeaderLayout = (ChannelDetailsHeaderLayout) getLayoutInflater().inflate(R.layout.channel_detail_title, rvChannelFollow, false);
        adapter.setChannelDetailsHeaderLayout(channelDetailsHeaderLayout);
        channelDetailsHeaderLayout.setOnFollowListener(this);

        ScrollPositionObserver scrollPositionObserver = new ScrollPositionObserver(this,
                rvChannelFollow, layoutImage, imgCover, tvImageTitle, viewMidLayer);
        rvChannelFollow.getViewTreeObserver().addOnScrollChangedListener(scrollPositionObserver);
    }

    @OnClick(R.id.flBack)
    public void OnClickBack(View view) {
        super.onBackPressed();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Locked posts only show a notice. Otherwise the same position is used as an index into
        // the presenter's post list, which showChannelPostUi sorted in place.
        if (adapter.getDataSource().get(position).locked) {
            DialogFactory.raiseDialogSingleButton("",
                    getString(R.string.msg_content_is_locked),
                    this,
                    getString(R.string.okay));
        } else {
            channelDetailPresenter.openChannelPostDetail(position);
        }
    }

    @Override
    public void showImage(String url, ImageView imageView, float vrad) {
        imageLoader.DisplayImage(url, imageView, vrad, showWidth, showHeight);
    }

    /**
     * Asks for confirmation, naming the post's title and price; only the positive button opens the
     * post.
     */
    public void showDialog(String channelId, Post2 postObj, String channelTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.fragment_login_new_seventh__refer_confirm);
        builder.setMessage(getString(R.string.message_question_confirm_channel, postObj.title, postObj.price))
                .setCancelable(true)
                .setNegativeButton(R.string.dialog_no_button_title, (dialog, id) -> {
                })
                .setPositiveButton(R.string.dialog_yes_button_title, (dialog, id) -> {
                    dialog.cancel();
                    Navigator.openChannelPostDetail(this, channelId, postObj.id, channelTitle);
                });

        builder.create().show();
    }

    @Override
    public void onFollowClicked() {
        channelDetailPresenter.onFollowClicked();
    }

    @Override
    public void showLoadingContentUi() {

    }

    @Override
    public void showContentUi(ChannelDetail channel) {
        // Runs its work on the UI thread, whatever thread calls it.
        runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            animator.setDisplayedChildId(R.id.channel_detail_content);
            channelDetailsHeaderLayout.setData(channel);
            tvImageTitle.setText(channel.title);

            // The medium-size image name is used when present; otherwise the full image name is
            // used.
            Uri uri = AWSUtils.getUri(channel.image_path, channel.image_name);
            if (!TextUtils.isEmpty(channel.image_name_med)) {
                uri = AWSUtils.getUri(channel.image_path, channel.image_name_med);
                Timber.d(uri.toString());
            }
            String url = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
            int coverViewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 145,
                    getResources().getDisplayMetrics());

            int screenWidth = UIUtils.getScreenWidth(getApplicationContext());
            // A null or non-numeric image_vrad leaves rad at 0.
            float rad = 0;
            try {
                rad = Float.parseFloat(channel.image_vrad);
            } catch (Exception ex) {
            }
            // Fits the cover within screen width by 145dp using centerInside, and shows a gray
            // color if loading fails.
            Glide.with(this).load(url)
                    .apply(new RequestOptions()
                            .placeholder(android.R.color.transparent)
                            .override(screenWidth, coverViewHeight)
                            .centerInside()
                            .error(R.color.place_holder_gray))
                    .into(imgCover);
        });
    }

    @Override
    public void showChannelDetailFail() {
        Toast.makeText(this, R.string.message_error_channel_detail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showHeaderChannelFollowUi(ChannelDetail channel) {
        runOnUiThread(() -> {
            // Closes the dialog opened by showLoadingHeaderChannelFollowUi and redraws the header
            // from the channel the presenter changed in place.
            loadingDialog.dismiss();
            channelDetailsHeaderLayout.setData(channel);
        });
    }

    @Override
    public void showLoadingHeaderChannelFollowUi() {
        loadingDialog.show();
    }

    @Override
    public void showErrorHeaderChannelFollowUi() {
        loadingDialog.dismiss();
    }

    @Override
    public void showChannelPostUi(@NonNull List<Post2> chanelPosts) {
        pbChannelFollow.setVisibility(View.GONE);
        // Sorts in place by descending order, so order 5 comes before order 2; the presenter's
        // list is the same object, so its indexes follow this order.
        Collections.sort(chanelPosts, (obj1, obj2) -> (obj2.order - obj1.order) );
        adapter.setDataSource(chanelPosts);
    }

    @Override
    public void showLoadingChannelPostUi() {
        pbChannelFollow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorChannelPostUi() {
        if (pbChannelFollow != null) {
            pbChannelFollow.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDialogConfirmWithPriceUi(@NonNull ChannelDetail channel) {
        // Its subscribe button calls callUserFollowsPost directly, without repeating
        // onFollowClicked's price checks.
        Dialog dialog = DialogFactory.createDialogConfirmWithPrice(ChannelDetailsActivity.this, channel.title, channel.price);
        dialog.show();
        dialog.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
            dialog.dismiss();
            channelDetailPresenter.callUserFollowsPost();
        });
    }

    @Override
    protected void onDestroy() {
        // Unbinding comes first so the presenter is no longer tied to this screen when the dialog
        // and cache are released.
        channelDetailPresenter.unbindView(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (imageLoader != null){
            imageLoader.clearCache();
        }
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

}
