/*
 * Screen that lets the user pick an avatar from a four-column grid and returns the chosen image
 * path to the caller. onCreate reads optional extras, builds the presenter with a
 * WhiteLabelDataRepository, binds itself and asks for the CDN URL. The presenter later fills its
 * list and calls showUI. The adapter is first given the presenter's own listData and is then
 * replaced by whatever list showUI receives. A tap sets RESULT_OK with the 'selectedMedia' extra
 * and finishes, and onDestroy releases the adapter callback, the presenter binding and the image
 * loader cache.
 */
package com.belredex.allysian.ui.user.setting.user_edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;

import java.util.List;

public class ChooseAvatarActivity extends BaseActivity implements ChooseAvatarPresenter.View {
    private AvatartAdapter adapter;
    @BindView(R.id.gridView)
    RecyclerView gridView;
    /**
     * A quarter of the screen width, matching the four grid columns; set in setUpImageLoader.
     */
    private int avatarSize;
    private ImageLoader imageLoader;
    @BindView(R.id.progressBar)
    ProgressBar pbLoading;
    private ChooseAvatarPresenter presenter;
    private String avatarPath;
    @BindView(R.id.txtCancel)
    TextView txtCancel;

    /**
     * Optional color string from the 'color_main' extra, applied to the cancel text.
     */
    private String colorMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_chose_avatar_profile);
        // Extras must be read before the presenter is built, because avatarPath goes to its
        // constructor, and before initUI, which reads colorMain.
        getBundle();
        WhiteLabelRepository whiteLabelRepository = new WhiteLabelDataRepository(getContext());
        presenter = new ChooseAvatarPresenter(whiteLabelRepository, avatarPath);
        presenter.bindView(this);
        // The request starts before initUI creates the adapter. Its results are delivered through
        // the main-thread scheduler, so they arrive only after onCreate returns and the adapter
        // exists.
        presenter.getCDNUrl();
        setUpImageLoader();
        initUI();
    }

    /**
     * Missing extras or missing keys leave colorMain and avatarPath null.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        if (bundle.containsKey("color_main")) {
            colorMain = bundle.getString("color_main");
        }
        if (bundle.containsKey("avatar_path")) {
            avatarPath = bundle.getString("avatar_path");
        }
    }

    private void initUI() {
        // Color.parseColor throws on a string it cannot parse; an empty or missing value keeps the
        // layout's text color.
        if (!TextUtils.isEmpty(colorMain)) {
            int textColorMain = Color.parseColor(colorMain);
            txtCancel.setTextColor(textColorMain);
        }

        gridView.setLayoutManager(new GridLayoutManager(this, 4));
        gridView.setHasFixedSize(true);
        gridView.setItemViewCacheSize(20);
        gridView.setDrawingCacheEnabled(true);
        gridView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        adapter = new AvatartAdapter();
        adapter.addCallback(this);
        // Shares the presenter's listData object, so entries added there show once the adapter is
        // notified.
        adapter.setDataSource(presenter.listData);
        gridView.setAdapter(adapter);
    }

    private void setUpImageLoader() {
        avatarSize = UIUtils.getScreenWidth(getApplicationContext()) / 4;
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
    }

    @OnClick(R.id.txtCancel)
    protected void onCancelClick() {
        onBackPressed();
    }

    /**
     * Invoked when activity is exiting
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showUI(List<String> list) {
        // A null list keeps the data already shown.
        if (list != null) {
            adapter.setDataSource(list);
        }
    }

    @Override
    public void showErrorLoadingUI(@NonNull Throwable throwable) {
        if (pbLoading != null) pbLoading.setVisibility(View.GONE);
        Toast.makeText(this, getString(R.string.cant_load_image_data), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingUI() {
        if (pbLoading != null) pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingUI() {
        if (pbLoading != null) pbLoading.setVisibility(View.GONE);
    }

    /**
     * Release to release memory
     */
    private void release() {
        // Drops the adapter's reference to this activity before unbinding the presenter.
        if (adapter != null) {
            adapter.remove();
            adapter = null;
        }
        presenter.unbindView(this);
        if (imageLoader != null) {
            imageLoader.clearCache();
        }
        gridView = null;
        pbLoading = null;
    }

    @Override
    public void onItemClick(String media) {
        Intent intent = new Intent();
        intent.putExtra("selectedMedia", media);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
