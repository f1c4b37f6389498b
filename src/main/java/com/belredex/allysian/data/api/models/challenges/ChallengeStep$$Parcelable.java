package com.belredex.allysian.data.api.models.challenges;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wraps a ChallengeStep, which may be null, for passing through a Parcel. The nested photo is
 * written inline behind a -1/1 marker. Reader and writer must keep the same field order.
 */
public class ChallengeStep$$Parcelable implements Parcelable, ParcelWrapper<ChallengeStep> {

    public static final Creator$$10 CREATOR = new Creator$$10();
    private ChallengeStep challengeStep;

    public ChallengeStep$$Parcelable(Parcel parcel) {
        challengeStep = parcel.readInt() == -1 ? null : readChallengeStep(parcel);
    }

    public ChallengeStep$$Parcelable(ChallengeStep challengeStep) {
        this.challengeStep = challengeStep;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (challengeStep == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeChallengeStep(challengeStep, parcel);
        }
    }

    private ChallengeStep readChallengeStep(Parcel parcel) {
        ChallengeStep challengeStep = new ChallengeStep();
        challengeStep.id = parcel.readInt();
        challengeStep.challenge = parcel.readInt();
        challengeStep.title = parcel.readString();
        challengeStep.reward = parcel.readString();
        challengeStep.created = parcel.readString();
        challengeStep.type_of_action = parcel.readString();
        challengeStep.is_completed = parcel.readInt() == 1;
        challengeStep.redeemable = parcel.readInt() == 1;
        challengeStep.redeemed = parcel.readInt() == 1;
        challengeStep.redeemed_date = parcel.readLong();
        challengeStep.expiration_date = parcel.readLong();
        challengeStep.use_promo_code = parcel.readInt() == 1;
        challengeStep.promo_code = parcel.readString();
        challengeStep.show_address = parcel.readInt() == 1;
        challengeStep.address = parcel.readString();
        challengeStep.show_phone_number = parcel.readInt() == 1;
        challengeStep.phone_number = parcel.readString();
        challengeStep.text_color = parcel.readString();
        challengeStep.contest_banner_name = parcel.readString();
        challengeStep.contest_banner_path = parcel.readString();
        challengeStep.data = parcel.readInt() == -1 ? null : DataImageSelfie$$Parcelable.readDataImageSelfie(parcel);
        return challengeStep;
    }

    private void writeChallengeStep(ChallengeStep challengeStep, Parcel parcel) {
        parcel.writeInt(challengeStep.id);
        parcel.writeInt(challengeStep.challenge);
        parcel.writeString(challengeStep.title);
        parcel.writeString(challengeStep.reward);
        parcel.writeString(challengeStep.created);
        parcel.writeString(challengeStep.type_of_action);
        parcel.writeInt(challengeStep.is_completed ? 1 : 0);
        parcel.writeInt(challengeStep.redeemable ? 1 : 0);
        parcel.writeInt(challengeStep.redeemed ? 1 : 0);
        parcel.writeLong(challengeStep.redeemed_date);
        parcel.writeLong(challengeStep.expiration_date);
        parcel.writeInt(challengeStep.use_promo_code ? 1 : 0);
        parcel.writeString(challengeStep.promo_code);
        parcel.writeInt(challengeStep.show_address ? 1 : 0);
        parcel.writeString(challengeStep.address);
        parcel.writeInt(challengeStep.show_phone_number ? 1 : 0);
        parcel.writeString(challengeStep.phone_number);
        parcel.writeString(challengeStep.text_color);
        parcel.writeString(challengeStep.contest_banner_name);
        parcel.writeString(challengeStep.contest_banner_path);
        if (challengeStep.data == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            DataImageSelfie$$Parcelable.writeDataImageSelfie(challengeStep.data, parcel);
        }
    }

    @Override
    public ChallengeStep getParcel() {
        return challengeStep;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator$$10 implements Parcelable.Creator<ChallengeStep$$Parcelable> {

        @Override
        public ChallengeStep$$Parcelable createFromParcel(Parcel parcel) {
            return new ChallengeStep$$Parcelable(parcel);
        }

        @Override
        public ChallengeStep$$Parcelable[] newArray(int size) {
            return new ChallengeStep$$Parcelable[size];
        }
    }
}
