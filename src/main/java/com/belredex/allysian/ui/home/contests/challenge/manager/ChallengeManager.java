/*
 * Keeps the app's challenge data in memory in one shared instance: a list of challenge completions
 * sorted by created time, and a map from a string id to that challenge's step list. Callers load
 * data with addChallenge and addChallengeSteps, then change entries in place through the update
 * methods, which match by id, edit only the first match and do nothing when the list or key is
 * missing. Step and challenge listeners sit in two lists. The publish methods only forward events
 * to them, and no state change here notifies anyone by itself.
 */
package com.belredex.allysian.ui.home.contests.challenge.manager;

import android.text.TextUtils;

import com.belredex.allysian.data.api.models.challenges.Challenge;
import com.belredex.allysian.data.api.models.challenges.ChallengeCategory;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;
import com.belredex.allysian.utils.ISO8601DateFormat;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ChallengeManager implements ChallengeAction {
    /**
     * Built when the class loads, so getInstance never returns null and every caller of it gets
     * this same object.
     */
    private static ChallengeManager sInstance = new ChallengeManager();

    /**
     * Public getter for singleton
     *
     * @return ChallengeManager instance
     */
    public static ChallengeManager getInstance() {
        synchronized (sInstance) {
            return sInstance;
        }
    }

    public String title ="SUMMER 2016 CHALLENGE";
    /**
     * Held apart from the list; updateChallengeStepCount replaces it with the list element of the
     * same id, so edits through either reference reach one object.
     */
    public ChallengeCompletion challengeCompletion;
    /**
     * Null until addChallenge runs, which is why the readers below check for null first.
     */
    public List<ChallengeCompletion> challengeCompletionList;
    public ChallengeCategory challengeContest;
    /**
     * Maps a challenge id string to its steps; the lists stored here are the same objects callers
     * passed in or get back from getChallengeStepList.
     */
    public HashMap<String,List<ChallengeStep>> challengeSteps = new HashMap<>();
    public boolean isFirstTime = true;
    public boolean isUploading = false;

    private List<UpdateListenerStep> updateListenerSteps= new ArrayList<>();
    private List<UpdateListenerChallenge> updateListenerChallenges = new ArrayList<>();

    public ChallengeManager() {

    }

    /**
     * An existing key keeps its list object and only swaps the contents, so anyone already holding
     * that list sees the new steps; a new key stores the caller's list itself.
     */
    public void addChallengeSteps(String id, List<ChallengeStep> challengeStepList) {
        if (challengeSteps.containsKey(id)) {
            // Copy first because the incoming list may be the stored one: addChallengeSteps(id,
            // getChallengeStepList(id)) would otherwise clear the source and then add nothing,
            // leaving the steps empty.
            List<ChallengeStep> newSteps = new ArrayList<>(challengeStepList);
            challengeSteps.get(id).clear();
            challengeSteps.get(id).addAll(newSteps);
        }else {
            challengeSteps.put(id,challengeStepList);
        }
    }

    public void addChallenge(List<ChallengeCompletion> challengeCompletion){
        // Sorts a copy, so the caller's list keeps its order, though both lists hold the same
        // completion objects.
        this.challengeCompletionList = sortListByCreated(copyData(challengeCompletion));
    }

    private List<ChallengeCompletion> copyData(List<ChallengeCompletion> challengeModels){
        List<ChallengeCompletion> datas = new ArrayList<>();

        for (ChallengeCompletion item:challengeModels) {
            datas.add(item);
        }
        return datas;

    }

    /**
     * Sorts in place, earliest created first. Empty or null created values count as earliest:
     * comparing A with a date against B with none returns 1, so B goes before A. A non-empty value
     * the formatter can't parse throws IllegalArgumentException out of the sort.
     */
    private List<ChallengeCompletion> sortListByCreated(List<ChallengeCompletion> data) {
        Collections.sort(data, new Comparator<ChallengeCompletion>() {
            ISO8601DateFormat format = new ISO8601DateFormat();
            @Override
            public int compare(ChallengeCompletion o1, ChallengeCompletion o2) {
                if(TextUtils.isEmpty(o1.created) && TextUtils.isEmpty(o2.created))
                    return 0;
                else if(TextUtils.isEmpty(o2.created))
                    return 1;
                else if(TextUtils.isEmpty(o1.created))
                    return -1;
                try{
                    Date date1 = format.parse(o1.created);
                    Date date2 = format.parse(o2.created);

                    return date1.compareTo(date2);

                }catch (ParseException e){
                    throw new IllegalArgumentException(e);
                }
            }
        });

        return data;
    }
    /**
     * Copies is_completed from the given step onto the stored step with the same id. Its data is
     * copied only when both are selfie steps and the new data is non-null, so a null never wipes
     * existing data.
     */
    public void completeStep(String id , ChallengeStep selfieStep) {
        if(challengeSteps!=null && challengeSteps.containsKey(id)){
            List<ChallengeStep> tempSteps = challengeSteps.get(id);
            for (ChallengeStep step: tempSteps) {
               if(step!=null && step.id == selfieStep.id){
                   step.is_completed = selfieStep.is_completed;
                   if(step.type_of_action.equals("selfie") && selfieStep.type_of_action.equals("selfie") && selfieStep.data!=null){
                       step.data = selfieStep.data;
                   }
                   break;
               }
            }

        }

    }



    /**
     * Applies a selfie upload result: success marks the step done and takes the new data, failure
     * marks it not done and clears its data. A matching step of another type is left unchanged,
     * but the search still stops there.
     */
    public void updateStep(String id , ChallengeStep selfieStep,boolean isUploadSuccess) {
       if(challengeSteps!=null && challengeSteps.containsKey(id)){
           List<ChallengeStep> tempSteps = challengeSteps.get(id);
           for (ChallengeStep step: tempSteps) {
               if(step!=null && step.id == selfieStep.id){
                   if(step.type_of_action.equals("selfie") && selfieStep.type_of_action.equals("selfie")){
                       if(isUploadSuccess) {
                           step.is_completed = true;
                           step.data = selfieStep.data;
                       }else {
                           step.is_completed = false;
                           step.data = null;
                       }
                   }
                   break;
               }
           }

       }
    }

    /**
     * Unknown ids give 0; null steps are not counted.
     */
    public int countCompleteStep(String id) {
        int countComplete = 0;
        if(challengeSteps.containsKey(id)){
            List<ChallengeStep> tempSteps = challengeSteps.get(id);
            for (ChallengeStep step: tempSteps) {
                if(step!=null && step.is_completed)
                    countComplete++;
            }
        }
        return countComplete;
    }

    /**
     * Only the id of selfieStep is used; the redeem flag, code and date come from the other
     * arguments.
     */
    public void updateStepRedeemCode(String id , ChallengeStep selfieStep, long redeem_date,String redeem_code) {
        if(challengeSteps.containsKey(id)){
            List<ChallengeStep> tempSteps = challengeSteps.get(id);
            for (ChallengeStep step: tempSteps) {
                if(step!=null && step.id == selfieStep.id){
                    step.redeemed = true;
                    step.promo_code = redeem_code;
                    step.redeemed_date = redeem_date;
                    break;
                }
            }

        }
    }


    /**
     * Also sets is_completed to true whatever the challenge says; an empty list or a null
     * challenge changes nothing.
     */
    public void updateRedeemChallenge(Challenge challenge) {
        if(challengeCompletionList!=null && challengeCompletionList.size()>0 && challenge!=null){
            for (ChallengeCompletion item: challengeCompletionList) {
                if(item.id== challenge.id){
                    item.redeemed = challenge.redeemed;
                    item.redeemed_date = challenge.redeemed_date;
                    item.is_completed = true;

                    break;
                }
            }
        }

    }



    /**
     * Linear search returning the first completion with that id, or null when none matches or
     * nothing is loaded yet.
     */
    public ChallengeCompletion getChallengeCompletionId(int id){
        if (challengeCompletionList == null) {
            return null;
        }
        for (ChallengeCompletion item: challengeCompletionList) {
            if(item.id == id){
                return item;
            }

        }
        return null;
    }

    /**
     * Returns the stored list itself, not a copy, so changes to it change the manager's state;
     * null for an unknown id.
     */
    public List<ChallengeStep> getChallengeStepList(String challengeCategoryId){
        if(challengeSteps.containsKey(challengeCategoryId)){
            return challengeSteps.get(challengeCategoryId);
        }
        return null;
    }


    //                          method publish/unsubscribe




    @Override
    public void registerStep(UpdateListenerStep updateListener) {
        // Adds without checking, so a listener registered twice is called twice per event.
        updateListenerSteps.add(updateListener);

    }

    @Override
    public void unRegisterStep(UpdateListenerStep updateListener) {
        // remove drops only the first equal entry, so a listener registered twice stays registered
        // once.
        if (updateListenerSteps.contains(updateListener)) {
            updateListenerSteps.remove(updateListener);
        }
    }

    @Override
    public void updateChallengeStepRedeem(ChallengeStep step , String promoCode) {
        for (UpdateListenerStep item : updateListenerSteps) {
            item.updateRedeemStep(step,promoCode);
        }

    }

    @Override
    public void updateChallengeRedeem(Challenge challenge,String promoCode) {
        for (UpdateListenerStep item : updateListenerSteps) {
            item.updateRedeemChallenge(challenge,promoCode);
        }
    }

    @Override
    public void updateChallengeComplete(Challenge challenge) {
        // Updates local state only; updateListenerChallengeComplete is what tells challenge
        // listeners.
        if(challengeCompletionList!=null && challengeCompletionList.size()>0){
            for (ChallengeCompletion item:challengeCompletionList) {
                if(item.id==challenge.id){
                    item.is_completed = true;
                    break;
                }
            }

        }
    }

    public void updateListenerChallengeComplete(Challenge challenge){
        for (UpdateListenerChallenge item :updateListenerChallenges) {
            item.updateChallengeComplete(challenge);
        }
    }

    public void updateListenerChallengeCountStep(){
        for (UpdateListenerChallenge item :updateListenerChallenges) {
            item.updateChallengeStepCount();
        }
    }

    @Override
    public void updateChallengeStepCount(ChallengeCompletion challengeCompletion) {
        // Copies the completion flag and step counts from the incoming object onto the stored one
        // with the same id.
        if(challengeCompletionList!=null && challengeCompletionList.size()>0){
            for (ChallengeCompletion item:challengeCompletionList) {
                if(item.id== challengeCompletion.id){
                    item.is_completed = challengeCompletion.is_completed;
                    item.total_steps = challengeCompletion.total_steps;
                    item.completed_steps = challengeCompletion.completed_steps;
                    // If the separately held challengeCompletion has this id, it is pointed at the
                    // list element so later reads see the new counts.
                    if(ChallengeManager.this.challengeCompletion!=null
                            && ChallengeManager.this.challengeCompletion.id==item.id){
                        ChallengeManager.this.challengeCompletion = item ;
                    }
                    break;
                }

            }
        }
    }

    @Override
    public void registerChallenge(UpdateListenerChallenge updateListenerChallenge) {
        updateListenerChallenges.add(updateListenerChallenge);

    }

    @Override
    public void unRegisterChallenge(UpdateListenerChallenge updateListenerChallenge) {
        if (updateListenerChallenges.contains(updateListenerChallenge)) {
            updateListenerChallenges.remove(updateListenerChallenge);
        }

    }

    /**
     * Forwards to step listeners only; challengeSteps itself is not changed here.
     */
    @Override
    public void updateChallengeStep(ChallengeStep challengeStep) {
        for (UpdateListenerStep item : updateListenerSteps) {
            item.updateStepSocket(challengeStep);
        }
    }
}
