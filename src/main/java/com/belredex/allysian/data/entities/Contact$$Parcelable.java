package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcels a Contact as a null marker followed by its name, phone and selection.
 */
public class Contact$$Parcelable implements Parcelable, ParcelWrapper<Contact> {
    private Contact contact;

    public Contact$$Parcelable(Contact contact) {
        this.contact = contact;
    }

    public Contact$$Parcelable(Parcel in) {
        this.contact = (in.readInt() == -1) ? null : readContact(in);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (contact == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeContact(contact, parcel, i);
        }
    }

    private Contact readContact(Parcel in) {
        Contact contact = new Contact();
        contact.first_name = in.readString();
        contact.phone = in.readString();
        contact.isSelected = in.readInt() == 1;
        return contact;
    }

    private void writeContact(Contact contact, Parcel parcel, int i) {
        parcel.writeString(contact.first_name);
        parcel.writeString(contact.phone);
        parcel.writeInt(contact.isSelected ? 1 : 0);
    }

    @Override
    public Contact getParcel() {
        return contact;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator$$71 CREATOR = new Creator$$71();

    public static final class Creator$$71 implements Parcelable.Creator<Contact$$Parcelable> {

        @Override
        public Contact$$Parcelable createFromParcel(Parcel parcel) {
            return new Contact$$Parcelable(parcel);
        }

        @Override
        public Contact$$Parcelable[] newArray(int i) {
            return new Contact$$Parcelable[i];
        }
    }
}
