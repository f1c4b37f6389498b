/*
 * Shows the steps of one challenge in a RecyclerView with two fixed header rows in front of them.
 * Position 0 holds the step header view, position 1 the redeem layout, and each later position
 * binds the step at that position minus 2. Both header views come from outside through setters.
 * Step rows get the event and redeem listeners given to the constructor. updateChallengeStep swaps
 * one step by id and refreshes only its shifted row.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

class ChallengeStepsAdapter extends BaseAdapter<ChallengeStep, BaseHolder> {
  /**
   * Count of header rows ahead of the steps, used to convert between adapter positions and
   * dataSource indexes in both directions.
   */
  private static int HEADER_SIZE = 2;
  private final int HEADER_REDEEM_CHALLENGE = 1;
  private final int HEADER_STEP = 0;
  private RedeemChallengeLayout redeemChallengeLayout;
  private HeaderStep headerStep;
  private ChallengeStepEvent challengeStepEvent;
  private ListenerRedeem listenerRedeem;
  /**
   * Callbacks a step row uses to load an image and to start the action for a step; the fragment in
   * this document implements it.
   */
  interface ChallengeStepEvent {
    void showImage(String url, ImageView view, float radio);


    void dialogAction(ChallengeStep challengeStep, int postion, String type_action);
  }
  /**
   * Callbacks a step row uses to claim a reward and to open the photo saved on a step.
   */
  interface ListenerRedeem {
    void onClickClaim(ChallengeStep step, int position);


    void gotoDetailPhoto(ChallengeStep step);
  }
  private final int ITEM_NORMAL = 2;
  ChallengeStepsAdapter(LayoutInflater inflater, ChallengeStepEvent challengeStepEvent, ListenerRedeem listenerRedeem) {
    super(inflater);
    this.challengeStepEvent = challengeStepEvent;
    this.listenerRedeem = listenerRedeem;
  }

  /**
   * Each view type first gets a StepHolder on a freshly inflated step row; the two header types
   * then replace it with a BaseHolder around the stored header view, so setHeaderStep and
   * setRedeemChallengeLayout must run before the list creates its first holders.
   */
  @Override public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.item_step_of_challenge, parent, false);
    BaseHolder holder;
    holder = new StepHolder(view, challengeStepEvent, listenerRedeem);
    switch (viewType) {
      case HEADER_STEP:
        holder = new BaseHolder(headerStep);
        break;
      case HEADER_REDEEM_CHALLENGE:
        holder = new BaseHolder(redeemChallengeLayout);
        break;
      default:
        break;
    }
    return holder;
  }

  /**
   * Only positions 0 and 1 are headers; every other position is a step row, whatever the list
   * size.
   */
  @Override public int getItemViewType(int position) {
    if (isHeaderSteps(position)) {
      return HEADER_STEP;
    } else if (isRedeemChallenge(position)) {
      return HEADER_REDEEM_CHALLENGE;
    }
    return ITEM_NORMAL;
  }

  @Override public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
    holder.bind(getItemAt(position), position);
  }

  /**
   * Returns null for NO_POSITION and both header rows, so header holders are bound with a null
   * item; for example, position 5 reads dataSource index 3.
   */
  private ChallengeStep getItemAt(int position) {
    if (position == RecyclerView.NO_POSITION || isHeaderSteps(position) || isRedeemChallenge(position)) return null;
    return dataSource.get(position - HEADER_SIZE);
  }

  void setRedeemChallengeLayout(RedeemChallengeLayout redeemChallengeLayout) {
    this.redeemChallengeLayout = redeemChallengeLayout;
  }

  void setHeaderStep(HeaderStep headerStep) {
    this.headerStep = headerStep;
  }

  /**
   * Never below 2, so both headers still show when the step list is empty.
   */
  @Override public int getItemCount() {
    return dataSource.size() + HEADER_SIZE;
  }


  /**
   * Drops only the event listener; the redeem listener stays set.
   */
  public void remove() {
    this.challengeStepEvent = null;
  }

   /**
    * Matches on id and takes the first equal entry; a null step or an id not in the list changes
    * nothing, and a match at index 0 refreshes adapter row 2.
    */
   void updateChallengeStep(ChallengeStep challengeStep) {
    if (challengeStep == null) return;
    int index = -1;
    for (int i = 0; i < dataSource.size(); i++) {
      if (dataSource.get(i).id == challengeStep.id) {
        index = i;
        break;
      }
    }
    if (index > -1) {
      dataSource.set(index, challengeStep);
      // adapter positions are shifted by the header rows
      notifyItemChanged(index + HEADER_SIZE);
    }
  }

  private boolean isHeaderSteps(int position) {
    return position == 0;
  }

  private boolean isRedeemChallenge(int position) {
    return position == 1;
  }

}
