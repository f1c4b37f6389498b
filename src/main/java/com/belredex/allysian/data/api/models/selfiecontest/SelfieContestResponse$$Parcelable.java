package com.belredex.allysian.data.api.models.selfiecontest;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

/**
 * Wraps a SelfieContestResponse, which may be null. The contest list is written as its size (-1
 * for null) followed by each contest behind its own -1/1 marker.
 */
public class SelfieContestResponse$$Parcelable implements Parcelable, ParcelWrapper<SelfieContestResponse> {

    public static final Creator$$15 CREATOR = new Creator$$15();
    private SelfieContestResponse selfieContestResponse;

    public SelfieContestResponse$$Parcelable(Parcel parcel) {
        selfieContestResponse = parcel.readInt() == -1 ? null : readSelfieContestResponse(parcel);
    }

    public SelfieContestResponse$$Parcelable(SelfieContestResponse selfieContestResponse) {
        this.selfieContestResponse = selfieContestResponse;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (selfieContestResponse == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(1);
        if (selfieContestResponse.results == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(selfieContestResponse.results.size());
            for (VotingContest votingContest : selfieContestResponse.results) {
                if (votingContest == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    VotingContest$$Parcelable.writeVotingContest(votingContest, parcel);
                }
            }
        }
    }

    private SelfieContestResponse readSelfieContestResponse(Parcel parcel) {
        SelfieContestResponse selfieContestResponse = new SelfieContestResponse();
        int size = parcel.readInt();
        ArrayList<VotingContest> results = null;
        if (size >= 0) {
            results = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                results.add(parcel.readInt() == -1 ? null : VotingContest$$Parcelable.readVotingContest(parcel));
            }
        }
        selfieContestResponse.results = results;
        return selfieContestResponse;
    }

    @Override
    public SelfieContestResponse getParcel() {
        return selfieContestResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator$$15 implements Parcelable.Creator<SelfieContestResponse$$Parcelable> {

        @Override
        public SelfieContestResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new SelfieContestResponse$$Parcelable(parcel);
        }

        @Override
        public SelfieContestResponse$$Parcelable[] newArray(int size) {
            return new SelfieContestResponse$$Parcelable[size];
        }
    }
}
