/*
 * A LinearLayout that shows VotingContest items in a vertical RecyclerView through a
 * VotingAdapter. onFinishInflate binds the recycler and starts an empty list. setUpViews must run
 * before setSelfies, which passes data to the adapter that setUpViews creates. remove clears the
 * recycler's views and drops the adapter, so setUpViews is needed again before new data.
 */
package com.belredex.allysian.ui.home.contests.voting;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.selfiecontest.VotingContest;
import com.belredex.allysian.ui.home.VotingAdapter;

import java.util.ArrayList;
import java.util.List;

public class VotingContestLayout extends LinearLayout {

  @BindView(R.id.recycler_Selfie_Contest) RecyclerView recycler_Selfie_Contest;

  private VotingAdapter votingAdapter;

  private List<VotingContest> votingContests;

  public VotingContestLayout(Context context) {
    super(context);
  }

  public VotingContestLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
    // getVotingContests returns this empty list, not null, until setSelfies replaces it.
    votingContests = new ArrayList<>();
  }

  public void remove() {
    recycler_Selfie_Contest.removeAllViewsInLayout();
    if (votingAdapter != null) {
      votingAdapter.remove();
    }
    votingAdapter = null;
  }

  public void setUpViews(VotingAdapter.VotingListener votingListener) {
    LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    linearLayoutManager.setAutoMeasureEnabled(true);
    recycler_Selfie_Contest.setLayoutManager(linearLayoutManager);
    // Tells the recycler that adapter content changes do not alter its own size.
    recycler_Selfie_Contest.setHasFixedSize(true);
    votingAdapter = new VotingAdapter(LayoutInflater.from(getContext()), votingListener);
    recycler_Selfie_Contest.setAdapter(votingAdapter);
  }

  public void setSelfies(List<VotingContest> votingContests) {
    // Keeps the caller's list itself, so later changes by the caller show in getVotingContests.
    this.votingContests = votingContests;
    votingAdapter.setDataSource(votingContests);
  }

  public List<VotingContest> getVotingContests() {
    return votingContests;
  }
}
