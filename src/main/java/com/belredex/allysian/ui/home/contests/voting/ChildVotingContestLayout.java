package com.belredex.allysian.ui.home.contests.voting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.ui.home.VotingAdapter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * One photo of a home contest card (most recent, leader or winner): the photo, a heart with the
 * vote count and the author's name. The heart votes optimistically and hands the photo on.
 */
public class ChildVotingContestLayout extends LinearLayout {
    private final ImageView ivPhoto;
    private final ImageView ivVote;
    private final TextView tvVotes;
    private final TextView tvName;

    public ChildVotingContestLayout(Context context) {
        this(context, null);
    }

    public ChildVotingContestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int photoHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130, getResources().getDisplayMetrics());
        ivPhoto = new ImageView(context);
        ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivPhoto, new LayoutParams(LayoutParams.MATCH_PARENT, photoHeight));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        ivVote = new ImageView(context);
        tvVotes = new TextView(context);
        tvName = new TextView(context);
        tvName.setSingleLine(true);
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        // a gap, so the vote count and the name read apart ("0 votes  Bob Stone")
        tvName.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()), 0, 0, 0);
        row.addView(ivVote, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // a gap, so the heart and the vote count read apart ("Like  0 votes")
        tvVotes.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()), 0, 0, 0);
        row.addView(tvVotes, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        row.addView(tvName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** type is the slot: 1 most recent, 2 current leader, 3 last winner. */
    public void setData(SelfieContestPhoto photo, String contestId, int type, VotingAdapter.VotingListener listener) {
        if (!TextUtils.isEmpty(photo.image_path) && !TextUtils.isEmpty(photo.image_name)) {
            listener.showSelfieImage(AWSUtils.getUri(photo.image_path, photo.image_name).toString(), ivPhoto, -2.0f, 2);
        } else if (!TextUtils.isEmpty(photo.image_path) && new File(photo.image_path).exists()) {
            Picasso.with(getContext()).load(new File(photo.image_path)).fit().centerCrop().into(ivPhoto);
        }
        tvName.setText(photo.user == null ? "" : photo.user.first_name + " " + photo.user.last_name);
        showVotes(photo);
        // Opens the contest on the page of this slot: most recent 0, leaderboard 1, winners 3.
        int page = type == 1 ? 0 : type == 2 ? 1 : 3;
        ivPhoto.setOnClickListener(v -> listener.onSelfieClicked(page, contestId));
        // Winners of a closed contest cannot be voted for any more.
        ivVote.setOnClickListener(type == 3 ? null : v -> {
            if (!photo.voted) {
                photo.votes++;
                photo.voted = true;
                showVotes(photo);
                listener.vote(contestId, type, photo);
            } else {
                photo.votes--;
                photo.voted = false;
                showVotes(photo);
                listener.unVote(contestId, type, photo);
            }
        });
    }

    private void showVotes(SelfieContestPhoto photo) {
        ivVote.setImageResource(photo.voted ? R.drawable.icn_big_heart : R.drawable.icn_big_heart_empty);
        UIUtils.initValuesTextView(tvVotes, photo.votes, getContext().getString(R.string.txt_vote), getContext().getString(R.string.txt_votes));
    }
}
