/*
 * Supplies the rows of a task list: each row shows a task's title, an optional completed-count
 * bubble and an icon loaded by Picasso. The adapter reads a white-label main color once, when it
 * is constructed, and each holder paints the bubble with that color. After the icon loads, the
 * title and icon are tinted by whether the task has any completions. The caller picks the row
 * layout through layoutId, and that layout must contain the three ids bound in TaskHolder.
 */
package com.belredex.allysian.ui.card;

import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.Task;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.UIUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

class TaskAdapter extends BaseAdapter<Task, TaskAdapter.TaskHolder> {
    private int layoutId;
    private Listener listener;
    private String valueColorWLS;

    TaskAdapter(LayoutInflater inflater, @LayoutRes int layoutId, Listener listener) {
        super(inflater);
        this.layoutId = layoutId;
        this.listener = listener;
        // Runs once, so a color change made after this adapter is built does not reach its rows
        // until a new adapter is created.
        settingWhiteLabel();
    }

    @Override
    public TaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutId, parent, false);
        return new TaskHolder(view, listener);
    }

    private void settingWhiteLabel() {
        // The presenter is a static field that can be null; then valueColorWLS stays null and
        // bubbles keep the layout's own background.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            valueColorWLS = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
        }
    }

    public interface Listener {
        void onActionIconClick(Task task);
    }

    /**
     * Not static, so bindData can read the adapter's valueColorWLS.
     */
    class TaskHolder extends BaseHolder<Task> {

        @BindView(R.id.iv_task_icon)
        ImageView ivTaskIcon;
        @BindView(R.id.txt_completed_count)
        TextView txtCompletedCount;
        @BindView(R.id.txt_task_name)
        AppCompatTextView txtTaskName;
        @BindColor(R.color.text_grey_light)
        int lightGray;
        @BindColor(R.color.dark_black)
        int darkGray;

        Listener listener;

        TaskHolder(View itemView, Listener listener) {
            super(itemView);
            this.listener = listener;
        }

        @Override
        public void bindData(Task task) {

            txtTaskName.setText(task.title);
            // The bubble shows only when both conditions hold. With completed at 3 and the flag
            // set, a bubble reading 3 appears; with completed at 0 or the flag unset, it is
            // hidden. The text is set either way.
            txtCompletedCount.setVisibility(task.completed > 0 && task.show_counter_bubble ? View.VISIBLE : View.GONE);
            txtCompletedCount.setText(String.valueOf(task.completed));
            if (valueColorWLS != null) {
                txtCompletedCount.setBackground(UIUtils.getShapeDrawableColor(txtCompletedCount, valueColorWLS));
            }
            if (listener != null) {
                itemView.setOnClickListener(view -> {
                });
            }

            // fit() waits until the image view has been measured and scales the image to its size;
            // white serves as both the placeholder and the error image.
            Picasso.with(itemView.getContext())
                    .load(getUri(task))
                    .placeholder(R.color.white)
                    .error(R.color.white)
                    .fit()
                    .centerCrop()
                    .into(ivTaskIcon, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Completed tasks are tinted dark, pending ones light
                            if (task.completed > 0) {
                                txtTaskName.setTextColor(darkGray);
                                // Applies an opaque dark gray filter to the icon; pending tasks
                                // get the lighter gray below.
                                ivTaskIcon.setColorFilter(Color.argb(255, 51, 51, 51));
                            } else {
                                txtTaskName.setTextColor ( lightGray);
                                ivTaskIcon.setColorFilter(Color.argb(255, 170, 170, 170));
                            }
                            // The icon becomes visible 200 ms after a successful load. On error
                            // this never runs, so its visibility stays as the layout set it.
                            ivTaskIcon.postDelayed(() -> ivTaskIcon.setVisibility(View.VISIBLE), 200);
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }

        /**
         * Prefers the PNG icon when both its path and name are non-empty; if either is empty it
         * falls back to imagePath and imageName.
         */
        public Uri getUri(Task task) {
            if (task != null && !TextUtils.isEmpty(task.png_icon_path) && !TextUtils.isEmpty(task.png_icon_name)) {
                return AWSUtils.getUri(task.png_icon_path, task.png_icon_name);
            } else {
                return AWSUtils.getUri(task.imagePath, task.imageName);
            }
        }
    }
}
