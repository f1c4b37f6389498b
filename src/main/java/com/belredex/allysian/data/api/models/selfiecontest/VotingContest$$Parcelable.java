package com.belredex.allysian.data.api.models.selfiecontest;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wraps a VotingContest, which may be null. The three photos are Serializable and travel as
 * serialized values. Reader and writer must keep the same field order.
 */
public class VotingContest$$Parcelable implements Parcelable, ParcelWrapper<VotingContest> {

    public static final Creator$$16 CREATOR = new Creator$$16();
    private VotingContest votingContest;

    public VotingContest$$Parcelable(Parcel parcel) {
        votingContest = parcel.readInt() == -1 ? null : readVotingContest(parcel);
    }

    public VotingContest$$Parcelable(VotingContest votingContest) {
        this.votingContest = votingContest;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (votingContest == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeVotingContest(votingContest, parcel);
        }
    }

    static VotingContest readVotingContest(Parcel parcel) {
        VotingContest votingContest = new VotingContest();
        votingContest.id = parcel.readString();
        votingContest.title = parcel.readString();
        votingContest.bg_color = parcel.readString();
        votingContest.winner_bar_title = parcel.readString();
        votingContest.winner_bar_color = parcel.readString();
        votingContest.is_closed = parcel.readInt() == 1;
        votingContest.show_countdown = parcel.readInt() == 1;
        votingContest.remaining_time = parcel.readDouble();
        votingContest.current_leader = (SelfieContestPhoto) parcel.readSerializable();
        votingContest.most_recent = (SelfieContestPhoto) parcel.readSerializable();
        votingContest.last_winner = (SelfieContestPhoto) parcel.readSerializable();
        return votingContest;
    }

    static void writeVotingContest(VotingContest votingContest, Parcel parcel) {
        parcel.writeString(votingContest.id);
        parcel.writeString(votingContest.title);
        parcel.writeString(votingContest.bg_color);
        parcel.writeString(votingContest.winner_bar_title);
        parcel.writeString(votingContest.winner_bar_color);
        parcel.writeInt(votingContest.is_closed ? 1 : 0);
        parcel.writeInt(votingContest.show_countdown ? 1 : 0);
        parcel.writeDouble(votingContest.remaining_time);
        parcel.writeSerializable(votingContest.current_leader);
        parcel.writeSerializable(votingContest.most_recent);
        parcel.writeSerializable(votingContest.last_winner);
    }

    @Override
    public VotingContest getParcel() {
        return votingContest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator$$16 implements Parcelable.Creator<VotingContest$$Parcelable> {

        @Override
        public VotingContest$$Parcelable createFromParcel(Parcel parcel) {
            return new VotingContest$$Parcelable(parcel);
        }

        @Override
        public VotingContest$$Parcelable[] newArray(int size) {
            return new VotingContest$$Parcelable[size];
        }
    }
}
