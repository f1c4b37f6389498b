/*
 * Shows a contest's photos as grid cells, each with an image and a vote count, and reports taps on
 * a cell to a ShowImageEvent callback. Remote images go through that callback, and local files are
 * loaded with Picasso. The host keeps the list current with updatePhoto and addPhoto, which match
 * entries by id. Calling remove detaches the inflater and callback at teardown.
 */
package com.belredex.allysian.ui.home.contests.voting.myphotos;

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
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class MyPhotosAdapter extends BaseAdapter<SelfieContestPhoto, BaseHolder> {
    /**
     * The host implements this callback: showImage loads a remote image into a cell, and
     * choosePhoto handles a tap on a cell.
     */
    public interface ShowImageEvent {
        void showImage(String uri, ImageView imageView, float ratio);
        void choosePhoto(SelfieContestPhoto photo);
    }
    private ShowImageEvent showImageEvent;
    private static int CONTENT = 1;
    private static int HEADER = 0;
    public MyPhotosAdapter(LayoutInflater inflater, ShowImageEvent showImageEvent) {
        super(inflater);
        this.showImageEvent = showImageEvent;
    }
    public void updatePhoto(SelfieContestPhoto photo) {
        int index = -1;
        // The search is linear by id, and only the first match is replaced and redrawn. For
        // example, with ids a, b, c, an update for b replaces index 1 and calls
        // notifyItemChanged(1). An id that is not in the list is ignored.
        for(int i =0 ; i< dataSource.size(); i++) {
            if (dataSource.get(i).id.equals(photo.id)){
                dataSource.set(i, photo);
                index = i;
                break;
            }
        }
        if (index > -1) {
            notifyItemChanged(index);
        }
    }
    public void addPhoto(SelfieContestPhoto photo) {
        int index = -1;
        for(int i =0 ; i< dataSource.size(); i++) {
            if (dataSource.get(i).id.equals(photo.id)){
                index = i;
                break;
            }
        }
        // Only an id not yet present is appended, so adding the same photo twice inserts one row.
        // An empty source is swapped for a new ArrayList before the add.
        if (index == -1) {
            Log.e("id", photo.id);
            if (dataSource.isEmpty()) {
                dataSource = new ArrayList<>();
            }
            dataSource.add(photo);
            notifyItemInserted(dataSource.size() - 1);
        }
    }
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not checked, so every cell inflates the same layout and holder.
        return new MyPhotosHolder(inflater.inflate(R.layout.item_selfie_contest_photo, parent, false));
    }
    public class MyPhotosHolder extends BaseHolder<SelfieContestPhoto> {
        @BindView(R.id.iv_Photo)
        ImageView iv_Photo;
        @BindView(R.id.tv_Vote_Count)
        TextView tv_Vote_Count;
        public MyPhotosHolder(View itemView) {
            super(itemView);
        }
        @Override
        public void bind(SelfieContestPhoto photo, int position) {
            if (photo != null) {
                if (!TextUtils.isEmpty(photo.image_path) && !TextUtils.isEmpty(photo.image_name)) {
                    Uri uri = AWSUtils.getUri(photo.image_path, photo.image_name);
                    String url = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(),uri.getPath());
                    showImageEvent.showImage(url, iv_Photo, -2);
                } else if (!TextUtils.isEmpty(photo.image_path)) {
                    // With a path but no name, the path is read as a local file, and it is loaded
                    // only if it exists.
                    File file = new File(photo.image_path);
                    if (file.exists()) {
                        Picasso.with(itemView.getContext()).load(file).fit().centerCrop().into(iv_Photo);
                    }
                }
                UIUtils.initValuesTextView(tv_Vote_Count, photo.votes,
                        itemView.getContext().getString(R.string.txt_vote),
                        itemView.getContext().getString(R.string.txt_votes));
                iv_Photo.setOnClickListener(view -> showImageEvent.choosePhoto(photo));
            }
        }
    }
    public void remove() {
        // After this the adapter must not create or bind holders, since both the inflater and the
        // callback are gone.
        inflater = null;
        showImageEvent = null;
    }
}
