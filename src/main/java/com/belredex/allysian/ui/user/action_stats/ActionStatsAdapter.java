/*
 * Lists the tasks of one action stat as rows showing an icon, a title and a completion count. The
 * adapter inflates one row layout per holder. Each ViewHolder tints its icon with the white-label
 * main color when it is created. bindData then loads the icon through Picasso from a URI chosen by
 * getUri and fills the two text views.
 */
package com.belredex.allysian.ui.user.action_stats;

import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.Task;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.listener.PicassoListener;
import com.squareup.picasso.Picasso;

public class ActionStatsAdapter extends BaseAdapter<Task, BaseHolder> {
    public ActionStatsAdapter(@NonNull LayoutInflater inflater, int position) {
        super(inflater);
    }

    @Override
    public BaseHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving it to the RecyclerView to attach the view.
        return new ViewHolder(inflater.inflate(R.layout.item_action_stats_profile, parent, false));
    }

    public class ViewHolder extends BaseHolder<Task> {

        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtCount)
        TextView txtCount;
        @BindView(R.id.ivActionStats)
        ImageView ivActionStats;

        public ViewHolder(View itemView) {
            super(itemView);
            setColorIconSettings();
        }

        @Override
        public void bindData(Task data) {
            // fit and centerCrop scale the downloaded image to the ImageView's measured size and
            // crop the overflow. The request is asynchronous, so the image may arrive after the
            // texts below are set.
            Picasso.with(itemView.getContext()).load(getUri(data)).fit().centerCrop()
                    .into(ivActionStats, new PicassoListener(ivActionStats, null));
          // An empty title clears the text the row already shows.
          if (!TextUtils.isEmpty(data.title)) {
              txtTitle.setText(data.title);
          } else {
              txtTitle.setText("");
          }
            // A count of 3 shows as "3x"; without completions the count text is cleared.
            if (data.completions != null) {
                txtCount.setText(String.valueOf(data.completions.count) + "x");
            } else {
                txtCount.setText("");
            }
        }

        /**
         * The PNG icon fields win only when both the path and the name are non-empty. For example,
         * a task with png_icon_path set but png_icon_name empty falls back to imagePath and
         * imageName.
         */
        public Uri getUri(Task task) {
            if (task != null && !TextUtils.isEmpty(task.png_icon_path) && !TextUtils.isEmpty(task.png_icon_name)) {
                return AWSUtils.getUri(task.png_icon_path, task.png_icon_name);
            } else {
                return AWSUtils.getUri(task.imagePath, task.imageName);
            }
        }

        @Override
        public void bindEvent() {
            itemView.setOnClickListener(v -> {

            });
        }
        public void setColorIconSettings() {
            // The presenter is read from a static field of WhiteLabelSettingActivity, so the tint
            // depends on whether that field has been set. When it or its colorMain is null, the
            // icon keeps its own colors.
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                String color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
                if (color != null) {
                    // Color.parseColor accepts forms such as "#RRGGBB" and throws
                    // IllegalArgumentException on any string it cannot parse.
                    ivActionStats.setColorFilter(Color.parseColor(color));
                }
            }
        }
    }

}
