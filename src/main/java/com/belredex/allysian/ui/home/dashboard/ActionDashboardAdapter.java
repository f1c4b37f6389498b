/*
 * Shows dashboard tasks as items with an icon, a title and a counter bubble, and handles what
 * happens when an item is tapped. A tap moves counts in two shared places: a task-id-to-count map
 * that, once setHomeActivity has been called, is the activity's own map, and root-task counts
 * keyed by hashkey in the ActionTasksUpdateRepository singleton. It also adds hashkeys to that
 * repository's task list and may move the fragment on to its next action list. The selected task,
 * the first tapped hashkey, the click flag and the current root task are static, so they are
 * shared by every adapter instance. The constructor resets all of them except rootTask.
 */
package com.belredex.allysian.ui.home.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.repository.ActionTasksUpdateRepository;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.SvgSoftwareLayerSetter;

import java.util.HashMap;
import java.util.Map;

class ActionDashboardAdapter extends BaseAdapter<Category.Task, BaseHolder> {

    private String circleColor;
    private onDashBoardListener adapterListener;
    /**
     * Starts as a private empty map. After setHomeActivity it is the activity's map, so counts
     * written by taps are seen outside this adapter.
     */
    private Map<Integer, Integer> mapTasksCount;
    private HomeActivity homeActivity;
    static Category.Task taskSelected;
    static String hashKeyTag;
    //true: click
    //false: not click
    static boolean onClickTag;
    @Nullable
    static Category.Task rootTask;
    private ActionsDashboardFragment actionsDashboardFragment;

    interface onDashBoardListener {
        void onUpdateTasks(String hashKey);
    }

    ActionDashboardAdapter(@NonNull LayoutInflater inflater) {
        super(inflater);
        hashKeyTag = "";
        onClickTag = false;
        taskSelected = null;
        mapTasksCount = new HashMap<>();
    }

    void setActionsDashboardFragment(ActionsDashboardFragment actionsDashboardFragment) {
        this.actionsDashboardFragment = actionsDashboardFragment;
    }

    void setHomeActivity(Context context) {
        // The context must be a HomeActivity, or this cast throws.
        this.homeActivity = (HomeActivity) context;
        mapTasksCount = homeActivity.getMapTasksCount();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is handed over when the holder is created, so setDashBoardListener only
        // affects holders created after it is called.
        return new ViewHolder(inflater.inflate(R.layout.item_dashboard, parent, false), adapterListener);
    }

    void setCircleColor(String circleColor) {
        this.circleColor = circleColor;
    }

    private Uri getUri(Category.Task mTask) {
        // Prefers the SVG icon when both its path and name are set, and otherwise uses the plain
        // image path and name.
        if (mTask == null || (TextUtils.isEmpty(mTask.svg_icon_path) || TextUtils.isEmpty(mTask.svg_icon_name)))
            return AWSUtils.getUri(mTask.image_path, mTask.image_name);

        return AWSUtils.getUri(mTask.svg_icon_path, mTask.svg_icon_name);
    }

    void setDashBoardListener(onDashBoardListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public Map<Integer, Integer> getMapsTaskCount() {
        return mapTasksCount;
    }

    private boolean isSubTask(Category.Task task) {
        // Tasks with no link, or with an internal or external URL link, count as sub-tasks. Any
        // other link value makes the task a root when it is tapped.
        return task.linkto == null || "internal_url".equals(task.linkto.value) || "external_url".equals(task.linkto.value);
    }

    public class ViewHolder extends BaseHolder<Category.Task> {
        @BindView(R.id.ivDashboard)
        ImageView ivDashboard;
        @BindView(R.id.txtDashboard)
        TextView txtDashboard;
        @BindView(R.id.txtSelect)
        TextView txtSelect;
        private onDashBoardListener viewHolderListener;
        int count;
        Category.Task task;

        public ViewHolder(View itemView, onDashBoardListener viewHolderListener) {
            super(itemView);
            this.viewHolderListener = viewHolderListener;
        }

        @Override
        public void bindData(Category.Task data) {
            task = data;

            if (!TextUtils.isEmpty(circleColor)) {
                // The bubble's background is only tinted when a circle color has been set.
                txtSelect.setBackground(UIUtils.getShapeDrawableColor(txtSelect, circleColor));
            }

            //for download
            ivDashboard.setColorFilter(Color.WHITE);
            // Tasks without both SVG parts load the plain image instead. Tasks with neither get
            // the view cleared.
            if ((!TextUtils.isEmpty(data.svg_icon_path) && !TextUtils.isEmpty(data.svg_icon_name))
                    || (!TextUtils.isEmpty(data.image_path) && !TextUtils.isEmpty(data.image_name))) {
                Glide.with(itemView.getContext())
                        .as(BitmapDrawable.class)
                        .listener(new SvgSoftwareLayerSetter())
                        .load(getUri(data))
                        .into(ivDashboard);

            } else {
                Glide.with(itemView.getContext()).clear(ivDashboard);
            }

            if (!TextUtils.isEmpty(data.title)) {
                txtDashboard.setText(data.title);
            } else {
                txtDashboard.setText("");
            }

            // The count is taken from three places, and each later one wins. Example: 2
            // completions from the server, a map entry of 5 for this id and a root count of 7 for
            // this hashkey give 7. A root count of 0 is ignored, so the 5 is kept.
            count = data.completions.count;
            //update from dashboard
            for (Map.Entry<Integer, Integer> item : mapTasksCount.entrySet()) {
                if (item.getKey() == data.id) {
                    count = item.getValue();
                    break;
                }
            }

            if (ActionTasksUpdateRepository.getInstance().getRootTaskCount().get(data.hashkey) != null) {
                Integer countTask = ActionTasksUpdateRepository.getInstance().getRootTaskCount().get(data.hashkey);
                if (countTask != 0) {
                    count = countTask;
                }
            }

            // The bubble is shown only for a non-zero count on a task that allows it.
            if (count != 0 && data.show_counter_bubble) {
                txtSelect.setText(String.valueOf(count));
                txtSelect.setVisibility(View.VISIBLE);
            } else {
                txtSelect.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindEvent() {
            // The handler reads the holder's task field, so it always acts on the task bound most
            // recently.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSubTask(task)) {
                        if (task.show_counter_bubble) {
                            txtSelect.setVisibility(View.VISIBLE);
                        }
                        // The local count and the map entry go up on every sub-task tap. If a root
                        // is set but has no repository count, the tap ends here without changing
                        // the bubble text, the map or the selection.
                        count++;
                        if (rootTask != null) {
                            Integer countTask = ActionTasksUpdateRepository.getInstance().getRootTaskCount().get(rootTask.hashkey);
                            if (countTask == null) {
                                return;
                            } else {
                                ActionTasksUpdateRepository.getInstance().getRootTaskCount().put(rootTask.hashkey, countTask + 1);
                            }
                        }

                        txtSelect.setText(String.valueOf(count));
                        mapTasksCount.put(task.id, count);
                    } else {
                        // A tapped non-sub-task becomes the root. Its current displayed count
                        // seeds the repository entry only if that hashkey has none yet.
                        rootTask = task;
                        //set root
                        if (ActionTasksUpdateRepository.getInstance().getRootTaskCount().get(rootTask.hashkey) == null) {
                            ActionTasksUpdateRepository.getInstance().getRootTaskCount().put(rootTask.hashkey, count);
                        }
                    }

                    // First tap since the constructor reset: records this task as the selected one
                    // and either opens the next list (when it has a link or needs photo
                    // verification) or adds its hashkey, and the root's if different, to the task
                    // list.
                    if ("".equals(hashKeyTag) && !onClickTag) {
                        hashKeyTag = task.hashkey;
                        onClickTag = true;
                        task.isOpenLinkto = true;
                        taskSelected = task;

                        if (task.linkto != null) {
                            actionsDashboardFragment.nextActionList();
                        } else if (task.linkto == null && task.photo_verify > 0) {
                            actionsDashboardFragment.nextActionList();
                        } else if (task.linkto == null && task.photo_verify == 0) {
                            ActionTasksUpdateRepository.getInstance().getTaskList().add(task.hashkey);
                            if (rootTask != null && !rootTask.hashkey.equals(task.hashkey)) {
                                ActionTasksUpdateRepository.getInstance().getTaskList().add(rootTask.hashkey);
                            }
                        }
                    } else if (!"".equals(hashKeyTag) && onClickTag && hashKeyTag.equals(task.hashkey)) {
                        taskSelected = task;

                        if (taskSelected.linkto != null) {
                            task.isOpenLinkto = true;
                        } else {
                            task.isOpenLinkto = false;
                        }

                        ActionTasksUpdateRepository.getInstance().getTaskList().add(task.hashkey);
                        if (rootTask != null && !rootTask.hashkey.equals(task.hashkey)) {
                            ActionTasksUpdateRepository.getInstance().getTaskList().add(rootTask.hashkey);
                        }
                    } else if (!"".equals(hashKeyTag) && onClickTag && !hashKeyTag.equals(task.hashkey) && task.linkto != null) {
                        taskSelected = task;

                        if (taskSelected.linkto != null) {
                            ActionTasksUpdateRepository.getInstance().getTaskList().add(task.hashkey);
                            task.isOpenLinkto = false;
                        } else {
                            task.isOpenLinkto = true;
                            actionsDashboardFragment.onClickApply();
                        }
                    } else {
                        // Any other tap, such as a different task with no link: adds the root's
                        // hashkey, if it differs, and then this task's hashkey.
                        if (rootTask != null && !rootTask.hashkey.equals(task.hashkey)) {
                            ActionTasksUpdateRepository.getInstance().getTaskList().add(rootTask.hashkey);
                        }
                        ActionTasksUpdateRepository.getInstance().getTaskList().add(task.hashkey);
                    }
                }
            });
        }

    }
}
