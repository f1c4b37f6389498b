/*
 * Shows each VotingContest as one card with a colored top bar, a left panel for winners or recent
 * entries, and a right panel for the current leader or a prompt to submit a photo.
 * onCreateViewHolder inflates the card, and VotingHolder.bind picks what each panel shows from
 * is_closed and from which of last_winner, most_recent and current_leader are present. Clicks from
 * the card and its child layouts all go to the one VotingListener given to the constructor, as an
 * int type (1, 2 or 3 here) plus the contest id. remove clears the inflater and the listener.
 */
package com.belredex.allysian.ui.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.api.models.selfiecontest.VotingContest;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.home.contests.voting.ChildVotingContestLayout;
import com.belredex.allysian.utils.UIUtils;

public class VotingAdapter extends BaseAdapter<VotingContest, VotingAdapter.VotingHolder> {
    /**
     * Receives every click from the cards. It is not final because remove sets it to null.
     */
    private VotingListener votingListener;

    public VotingAdapter(LayoutInflater inflater, VotingListener votingListener) {
        super(inflater);
        this.votingListener = votingListener;
    }

    @Override
    public VotingAdapter.VotingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so parent only supplies layout params and the view comes back
        // unattached.
        View view = inflater.inflate(R.layout.child_item_selfie_contest_home, parent, false);
        return new VotingAdapter.VotingHolder(view);
    }

    class VotingHolder extends BaseHolder<VotingContest> {

        @BindView(R.id.fl_Last_Winner)
        FrameLayout fl_Last_Winner;

        @BindView(R.id.iv_Last_Winner_Avatar)
        ImageView iv_Last_Winner_Avatar;

        @BindView(R.id.tv_Last_Title)
        TextView tv_Last_Title;

        @BindView(R.id.tv_Current_Title)
        TextView tv_Current_Title;

        @BindView(R.id.llChildSelfieWinner)
        ChildVotingContestLayout llChildSelfieWinner;

        @BindView(R.id.llChildSelfieLeader)
        ChildVotingContestLayout llChildSelfieLeader;

        @BindView(R.id.divider)
        View divider;

        @BindView(R.id.fl_Current_Leader)
        FrameLayout fl_Current_Leader;

        @BindView(R.id.iv_Leader_Avatar)
        ImageView iv_Leader_Avatar;

        @BindView(R.id.txt_selfie_contest_title)
        TextView txt_selfie_contest_title;

        @BindView(R.id.voting_home_shadow)
        View shadowView;

        @BindView(R.id.ll_Submit_Photo)
        LinearLayout ll_Submit_Photo;

        @BindView(R.id.llTopBar)
        LinearLayout llTopBar;

        @BindView(R.id.tv_Submit_Photo)
        TextView tv_Submit_Photo;

        @BindView(R.id.iv_Orange_Trophy)
        ImageView iv_Orange_Trophy;

        @BindView(R.id.ll_Be_First_Winner)
        LinearLayout ll_Be_First_Winner;

        @BindView(R.id.tv_Be_First_Winner)
        TextView tv_Be_First_Winner;

        @BindView(R.id.iv_Orange_Camera)
        ImageView iv_Orange_Camera;

        public VotingHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(VotingContest data, int position) {
            // A null or empty bg_color falls back to #00c853. A non-empty value that
            // Color.parseColor cannot read throws IllegalArgumentException.
            String colorBg = TextUtils.isEmpty(data.bg_color) ? "#00c853" : data.bg_color;
            // Rounds only the top corners, with 4dp converted to pixels. If the drawable is null,
            // the bar keeps whatever background it already had.
            Drawable drawable = UIUtils.getDrawableRadiusTop(Color.parseColor(colorBg), UIUtils.dpToPx(4));
            if (drawable != null) {
                llTopBar.setBackground(drawable);
            }

            tv_Last_Title.setText(data.winner_bar_title);
            divider.setVisibility(View.VISIBLE);
            fl_Last_Winner.setVisibility(View.VISIBLE);
            fl_Last_Winner.setOnClickListener(null);

            // A closed contest shows a forward arrow in this icon; an open one shows a camera.
            iv_Orange_Camera.setImageResource(
                data.is_closed ? R.drawable.icn_arrow_forward : R.drawable.icn_camera_big);

            // The left panel has three cases. A closed contest with last_winner lists winners as
            // type 3. An open contest with most_recent lists recent entries as type 1. Anything
            // else shows the placeholder avatar and the be-first prompt, for example a closed
            // contest with no winner or an open one with no entries.
            if (data.last_winner != null && data.is_closed) {
                tv_Last_Title.setText(itemView.getContext().getString(R.string.txt_winners));
                tv_Last_Title.setVisibility(View.VISIBLE);

                llChildSelfieWinner.setVisibility(View.VISIBLE);
                llChildSelfieWinner.setData(data.last_winner, data.id, 3, votingListener);

                ll_Be_First_Winner.setVisibility(View.GONE);
                iv_Last_Winner_Avatar.setVisibility(View.GONE);
            } else if (data.most_recent != null && !data.is_closed) {
                tv_Last_Title.setText(itemView.getContext().getString(R.string.txt_most_recent));
                tv_Last_Title.setVisibility(View.VISIBLE);

                llChildSelfieWinner.setVisibility(View.VISIBLE);
                llChildSelfieWinner.setData(data.most_recent, data.id, 1, votingListener);

                ll_Be_First_Winner.setVisibility(View.GONE);
                iv_Last_Winner_Avatar.setVisibility(View.GONE);
            } else {
                iv_Last_Winner_Avatar.setVisibility(View.VISIBLE);

                llChildSelfieWinner.setVisibility(View.GONE);

                // INVISIBLE, unlike GONE, keeps the title's space in the layout.
                tv_Last_Title.setVisibility(View.INVISIBLE);
                ll_Be_First_Winner.setVisibility(View.VISIBLE);

                // Html.fromHtml lets the string resource carry inline markup.
                tv_Be_First_Winner.setText(Html.fromHtml(itemView.getContext().getString(R.string.txt_be_first_a_winner)));
                // Tapping the placeholder frame reports type 3 with the contest id.
                fl_Last_Winner.setOnClickListener(v -> getVotingAdapter().votingListener.onSelfieClicked(3, data.id));
            }

            // The right panel shows the leader list (type 2) only for an open contest with
            // current_leader. Otherwise it shows the placeholder image and the submit prompt, plus
            // the shadow when the contest is closed.
            if (data.current_leader != null && !data.is_closed) {
                tv_Current_Title.setVisibility(View.VISIBLE);
                tv_Current_Title.setText(itemView.getContext().getString(R.string.title_item_selfie_current_leader));

                iv_Leader_Avatar.setVisibility(View.GONE);
                ll_Submit_Photo.setVisibility(View.GONE);
                shadowView.setVisibility(View.GONE);

                llChildSelfieLeader.setVisibility(View.VISIBLE);
                llChildSelfieLeader.setData(data.current_leader, data.id, 2,
                    votingListener);
            } else {
                iv_Leader_Avatar.setVisibility(View.VISIBLE);
                // A closed contest gets the winner image. An open contest with no leader gets the
                // leaderboard picture.
                iv_Leader_Avatar.setImageResource(data.is_closed
                    ? R.drawable.challenge_winner_home : R.drawable.pic_leaderboard);

                // shadowView is shown only for a closed contest; the leader branch hides it.
                shadowView.setVisibility(data.is_closed ? View.VISIBLE : View.GONE);

                tv_Current_Title.setVisibility(View.INVISIBLE);
                ll_Submit_Photo.setVisibility(View.VISIBLE);

                llChildSelfieLeader.setVisibility(View.GONE);

                // The prompt text follows the same split: an open contest asks for a photo, a
                // closed one congratulates the winners.
                tv_Submit_Photo.setText(!data.is_closed ? Html.fromHtml(
                    itemView.getContext().getString(R.string.txt_submit_a_photo))
                    : Html.fromHtml(itemView.getContext().getString(
                    R.string.txt_congratulate_the_winners)));
            }
            // This listener is set outside the if, so both right-panel states report type 1 when
            // tapped, and so does the top bar below.
            fl_Current_Leader.setOnClickListener( v ->
                getVotingAdapter().votingListener.onSelfieClicked(1, data.id));

            llTopBar.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    votingListener.onSelfieClicked(1, data.id);
                }
            });
            txt_selfie_contest_title.setText(data.title);
        }

        /**
         * Gives the lambdas above the enclosing adapter instance.
         */
        private VotingAdapter getVotingAdapter() {
            return com.belredex.allysian.ui.home.VotingAdapter.this;
        }
    }

    /**
     * Drops the inflater and the listener. onCreateViewHolder and the click handlers read these
     * fields, so none of them should run after this.
     */
    public void remove() {
        inflater = null;
        votingListener = null;
    }

    /**
     * The callback that the cards report to. type is the same int passed to the child layouts and
     * the click handlers.
     */
    public interface VotingListener {
        void onSelfieClicked(int type, String selfieContestId);

        void showSelfieImage(String url, ImageView imageView, float aspectRadio, int size);

        void vote(String contestId, int type, SelfieContestPhoto photo);

        void unVote(String contestId, int type, SelfieContestPhoto photo);
    }
}
