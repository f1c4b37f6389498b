/*
 * Shows the tasks of one action stat in a frameless dialog over a blurred copy of the screen
 * behind it. newInstance stores the whole stat list and the chosen index in the fragment
 * arguments. onCreateView inflates the layout and binds the views, then setupUi reads both values
 * back to fill the title, the header image with its loading spinner, and a vertical task list. The
 * blur overlay is pointed at the swipe-refresh view of the host activity, so the dialog expects to
 * be shown over a screen that has one.
 */
package com.belredex.allysian.ui.user.action_stats;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.ActionStatsResponse;
import com.belredex.allysian.data.entities.Task;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.decorations.DividerItemDecoration;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.parceler.Parcels;

public class ActionStatsFragment extends DialogFragment {
    @BindView(R.id.recyclerActionStats)
    RecyclerView recyclerActionStats;

    @BindView(R.id.ivActionStats)
    ImageView ivActionStats;

    @BindView(R.id.txtTitleDialog)
    TextView txtTitleDialog;

    @BindView(R.id.progressBarImage)
    ProgressBar progressBarImage; // For Image Background

    @BindView(R.id.blurring_view)
    BlurringView mBlurringView;

    /**
     * The full list is stored rather than the single stat, and setupUi indexes it with position,
     * so position 2 selects the third stat. These keys must stay equal to the ones read in
     * setupUi.
     */
    public static ActionStatsFragment newInstance(List<ActionStatsResponse.UserActionStat> userActionStats, int position) {
        Bundle args = new Bundle();
        args.putParcelable("arg_user_obj", Parcels.wrap(userActionStats));
        args.putInt("arg_position_obj", position);
        ActionStatsFragment fragment = new ActionStatsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the standard dialog frame and title, which leaves the dialog's
        // appearance to the AppDialog_Panel theme.
        setStyle(STYLE_NO_FRAME, R.style.AppDialog_Panel);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_layout_action_stats, container, false);
        // Binding must come before setupUi, which writes to every bound view.
        ButterKnife.bind(this, rootView);
        setupUi();
        return rootView;
    }

    private void setupUi() {
        // Arguments are set only in newInstance, so the fragment must be created through it. The
        // system restores the same arguments when it recreates the fragment.
        List<ActionStatsResponse.UserActionStat> userActionStats = Parcels.unwrap(getArguments().getParcelable("arg_user_obj"));
        int position = getArguments().getInt("arg_position_obj");
        // Set RecyclerView Task Adapter.
        setupRecyclerViewDashboard(userActionStats.get(position).tasks, position);
        txtTitleDialog.setText(userActionStats.get(position).title);

        // The corner radius is read in pixels and applied only to the top corners of the header
        // image.
        int rounded = getActivity().getResources().getDimensionPixelSize(R.dimen.radius_action);
        AWSUtils.displayImage(ivActionStats.getContext(), ivActionStats, rounded, RoundedCornersTransformation.CornerType.TOP, progressBarImage,
                userActionStats.get(position).imgPath, userActionStats.get(position).imgFilename);
        // The blur source is looked up in the host activity, not in the dialog's own view.
        mBlurringView.setBlurredView(getActivity().findViewById(R.id.swipeRefreshLayout));
        mBlurringView.invalidate();

    }

    private void setupRecyclerViewDashboard(List<Task> tasks, int position) {
        ActionStatsAdapter adapter = new ActionStatsAdapter(getActivity().getLayoutInflater(), position);
        adapter.setDataSource(tasks);
        recyclerActionStats.setAdapter(adapter);
        recyclerActionStats.setLayoutManager(
                new LinearLayoutManager(recyclerActionStats.getContext(), LinearLayoutManager.VERTICAL, false));
        // Each call adds another divider decoration, so the list should be set up once per view.
        recyclerActionStats.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
    }

    @OnClick(R.id.ivClose)
    public void onClickClose() {
        dismiss();
    }
}
