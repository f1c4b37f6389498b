/*
 * Shows channels in a grid sorted by rank and filters them by title. setDataSource sorts the
 * incoming list, passes it to the base adapter and keeps a full copy in dataFilter. The Filter
 * always searches that copy and replaces the displayed dataSource with the matches, so each new
 * query starts from the full list rather than from the previous result. Each holder loads the
 * channel image with Glide and fills in the title, like and comment counts. It shows a dot for
 * unopened channels, tinted with the white-label main color, and opens the channel detail on
 * click.
 */
package com.belredex.allysian.ui.channel;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

class ChannelGridAdapter extends BaseAdapter<CChannel, BaseHolder> implements Filterable {

    /**
     * Full, rank-sorted copy of the last list given to setDataSource; filtering reads it but never
     * changes it.
     */
    private List<CChannel> dataFilter = new ArrayList<>();
    private ShowImageEvent showImageEvent;

    ChannelGridAdapter(LayoutInflater inflater, ShowImageEvent showImageEvent) {
        super(inflater);
        this.showImageEvent = showImageEvent;
    }

    @Override
    public Filter getFilter() {
        // A fresh Filter on each call; per android.widget.Filter, performFiltering runs on a
        // worker thread and publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                List<CChannel> datas = new ArrayList<>();
                // Matching is a case-insensitive substring test on trimmed text, e.g. the query "
                // News " becomes "news" and matches the title "Daily NEWS ".
                String filterSeq = charSequence.toString().trim().toLowerCase().trim();
                // An empty or whitespace-only query brings back every channel.
                if (TextUtils.isEmpty(filterSeq)) {
                    datas.addAll(dataFilter);
                } else {
                    for (CChannel channel : dataFilter) {
                        // Channels with a null title never match a non-empty query.
                        if (channel.title != null && channel.title.toLowerCase().trim().contains(filterSeq)) {
                            datas.add(channel);
                        }
                    }
                }

                results.values = datas;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                if (filterResults != null && filterResults.values != null) {
                    // Results are copied into a new list; their rank order carries over from
                    // dataFilter because the loop keeps its order.
                    dataSource = new ArrayList<>((ArrayList) filterResults.values);
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelHolder(inflater.inflate(R.layout.channel_listitem, parent, false));
    }

    @Override
    public void setDataSource(List<CChannel> dataSource) {
        // Sorts the caller's list in place, ascending by rank, e.g. ranks 3, 1, 2 become 1, 2, 3.
        Collections.sort(dataSource, (channel, t1) -> channel.rank - t1.rank);
        super.setDataSource(dataSource);

        // Copied after sorting, so filter results keep rank order.
        this.dataFilter = new ArrayList<>(dataSource);
    }


    /**
     * The annotated view fields are filled by the generated binding class. channel holds the item
     * last bound, which the click listener reads.
     */
    class ChannelHolder extends BaseHolder<CChannel> {
        CChannel channel;
        @BindView(R.id.ivBlueDot)
        ImageView ivBlueDot;
        @BindView(R.id.ivChannel)
        ImageView ivChannel;
        @BindView(R.id.txtTitleChannel)
        TextView txtTitleChannel;
        @BindView(R.id.txtHeart)
        TextView txtHeart;
        @BindView(R.id.txtComment)
        TextView txtComment;

        ChannelHolder(View itemView) {
            super(itemView);
            // The comment icon is set once per holder, left of the count, rather than on every
            // bind.
            Drawable drawable = AppCompatResources.getDrawable(itemView.getContext(), R.drawable.ic_comment);

            if (txtComment != null) {
                txtComment.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }

        @Override
        public void bindData(CChannel data) {
            channel = data;

            // Uses image_name by default; a non-empty image_name_med switches the same path to the
            // medium-size file.
            Uri imagePathUri = AWSUtils.getUri(channel.image_path, channel.image_name);
            if (!TextUtils.isEmpty(channel.image_name_med)) {
                imagePathUri = AWSUtils.getUri(channel.image_path, channel.image_name_med);
                Timber.d(imagePathUri.toString());
            }

            String imagePath = String.format("%s://%s%s", imagePathUri.getScheme(), imagePathUri.getAuthority(), imagePathUri.getPath());
            if (channel.image_vrad != null) {
                Float.parseFloat(channel.image_vrad);
            }
            // Transparent while loading, scaled with centerInside, gray if loading fails.
            Glide.with(itemView.getContext())
                    .load(imagePath)
                    .apply(new RequestOptions().placeholder(android.R.color.transparent)
                            .centerInside()
                            .error(R.color.place_holder_gray))
                    .into(ivChannel);

            // With a null title, the TextView is cleared.
            if (data.title != null) {
                txtTitleChannel.setText(data.title);
            } else {
                txtTitleChannel.setText("");
            }
            // Counts are shown as plain decimal numbers.
            txtHeart.setText(String.valueOf(data.like_count));
            txtComment.setText(String.valueOf(data.comment_count));
            // The dot shows only for channels not yet opened.
            ivBlueDot.setVisibility(data.opened ? View.GONE : View.VISIBLE);

            // Tint is reapplied on each bind because holders are reused across items.
            setColorIconSettings();
        }

        @Override
        public void bindEvent() {
            // The listener reads channel when clicked, so a recycled holder opens whichever
            // channel it currently shows.
            itemView.setOnClickListener(v -> Navigator.openChannelDetail(itemView.getContext(), channel.id));
        }

        public void setColorIconSettings() {
            // Reads a static presenter on WhiteLabelSettingActivity. Without it or without a
            // color, the dot keeps whatever filter it already had; Color.parseColor throws on a
            // string it cannot parse.
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                String colorHex = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
                if (colorHex != null) {
                    ivBlueDot.setColorFilter(Color.parseColor(colorHex));
                }
            }
        }
    }

    /**
     * Callback for drawing an image at a path into a view with a ratio; the fragment implements
     * it.
     */
    public interface ShowImageEvent {
        void showImage(String path, ImageView imageView, float ratio);
    }

}
