/*
 * Carries a single ContactItem.Initiator through an Android Parcel as a Parceler ParcelWrapper.
 * writeToParcel emits 1 and then the initiator's ten string fields, or just -1 when there is
 * nothing to wrap. The Parcel constructor reverses this and treats only -1 as absent. The value
 * layout after the marker is the same as the initiator section in ContactItem$$Parcelable, with
 * the same ten fields in the same order as the acceptor wrapper.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ContactItem$Initiator$$Parcelable implements Parcelable, ParcelWrapper<ContactItem.Initiator> {
    
    private ContactItem.Initiator initiator;
    
    public ContactItem$Initiator$$Parcelable(ContactItem.Initiator initiator) {
        this.initiator = initiator;
    }
    
    public ContactItem$Initiator$$Parcelable(Parcel in) {
        // Consumes the marker before any field, so the Parcel must be positioned at the start of
        // this wrapper's data.
        this.initiator = (in.readInt() == -1) ? null : readContactItemInitiator(in);
        
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (initiator == null) {
            parcel.writeInt(-1);
            
        } else {
            parcel.writeInt(1);
            writeContactItemInitiator(initiator, parcel, i);
            
        }
    }
    
    /**
     * Ten reads in fixed order; a null string written by writeString reads back as null, so null
     * fields survive the round trip as null.
     */
    private ContactItem.Initiator readContactItemInitiator(Parcel in) {
        ContactItem.Initiator initiator = new ContactItem.Initiator();
        initiator.image_name = in.readString();
        initiator.image_name_med = in.readString();
        initiator.user_id = in.readString();
        initiator.image_path = in.readString();
        initiator.timezone = in.readString();
        initiator.last_name = in.readString();
        initiator.bio = in.readString();
        initiator.image_name_small = in.readString();
        initiator.first_name = in.readString();
        initiator.image_name_large = in.readString();
        
        return initiator;
    }
    
    private void writeContactItemInitiator(ContactItem.Initiator initiator, Parcel parcel, int i) {
        parcel.writeString(initiator.image_name);
        parcel.writeString(initiator.image_name_med);
        parcel.writeString(initiator.user_id);
        parcel.writeString(initiator.image_path);
        parcel.writeString(initiator.timezone);
        parcel.writeString(initiator.last_name);
        parcel.writeString(initiator.bio);
        parcel.writeString(initiator.image_name_small);
        parcel.writeString(initiator.first_name);
        parcel.writeString(initiator.image_name_large);
    }
    
    @Override
    public ContactItem.Initiator getParcel() {
        // Returns the same instance that was wrapped or rebuilt, not a copy.
        return initiator;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Android requires a public static CREATOR to recreate this Parcelable.
     */
    public static final Creator$$35 CREATOR = new Creator$$35();
    
    public static final class Creator$$35 implements Parcelable.Creator<ContactItem$Initiator$$Parcelable> {
        
        @Override
        public ContactItem$Initiator$$Parcelable createFromParcel(Parcel parcel) {
            return new ContactItem$Initiator$$Parcelable(parcel);
        }
        
        @Override
        public ContactItem$Initiator$$Parcelable[] newArray(int i) {
            return new ContactItem$Initiator$$Parcelable[i];
        }
    }
}
