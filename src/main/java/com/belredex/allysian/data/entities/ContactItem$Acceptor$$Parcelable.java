/*
 * Carries a single ContactItem.Acceptor through an Android Parcel as a Parceler ParcelWrapper.
 * Writing emits an int marker, -1 for a null acceptor or 1 otherwise, followed by ten string
 * fields. The Parcel constructor reads the marker and, unless it is -1, reads the strings back in
 * the same order. The value layout after the marker matches the acceptor section that
 * ContactItem$$Parcelable writes.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ContactItem$Acceptor$$Parcelable implements Parcelable, ParcelWrapper<ContactItem.Acceptor> {
    
    private ContactItem.Acceptor acceptor;
    
    public ContactItem$Acceptor$$Parcelable(ContactItem.Acceptor acceptor) {
        this.acceptor = acceptor;
    }
    
    public ContactItem$Acceptor$$Parcelable(Parcel in) {
        // Any marker other than -1 counts as present, so reading must start exactly at the value
        // writeToParcel wrote first.
        this.acceptor = (in.readInt() == -1) ? null : readContactItemAcceptor(in);
        
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (acceptor == null) {
            parcel.writeInt(-1);
            
        } else {
            parcel.writeInt(1);
            writeContactItemAcceptor(acceptor, parcel, i);
            
        }
    }
    
    /**
     * Each readString pairs with the writeString in the same position below, so reordering either
     * list silently swaps fields such as first_name and last_name.
     */
    private ContactItem.Acceptor readContactItemAcceptor(Parcel in) {
        ContactItem.Acceptor acceptor = new ContactItem.Acceptor();
        acceptor.image_name = in.readString();
        acceptor.image_name_med = in.readString();
        acceptor.user_id = in.readString();
        acceptor.image_path = in.readString();
        acceptor.timezone = in.readString();
        acceptor.last_name = in.readString();
        acceptor.bio = in.readString();
        acceptor.image_name_small = in.readString();
        acceptor.first_name = in.readString();
        acceptor.image_name_large = in.readString();
        
        return acceptor;
    }
    
    private void writeContactItemAcceptor(ContactItem.Acceptor acceptor, Parcel parcel, int i) {
        parcel.writeString(acceptor.image_name);
        parcel.writeString(acceptor.image_name_med);
        parcel.writeString(acceptor.user_id);
        parcel.writeString(acceptor.image_path);
        parcel.writeString(acceptor.timezone);
        parcel.writeString(acceptor.last_name);
        parcel.writeString(acceptor.bio);
        parcel.writeString(acceptor.image_name_small);
        parcel.writeString(acceptor.first_name);
        parcel.writeString(acceptor.image_name_large);
    }
    
    @Override
    public ContactItem.Acceptor getParcel() {
        // Null when the wrapper was built with null or read a -1 marker.
        return acceptor;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * The platform looks up this field by name to rebuild instances; newArray only sizes an array
     * and fills nothing.
     */
    public static final Creator$$34 CREATOR = new Creator$$34();
    
    public static final class Creator$$34 implements Parcelable.Creator<ContactItem$Acceptor$$Parcelable> {
        
        @Override
        public ContactItem$Acceptor$$Parcelable createFromParcel(Parcel parcel) {
            return new ContactItem$Acceptor$$Parcelable(parcel);
        }
        
        @Override
        public ContactItem$Acceptor$$Parcelable[] newArray(int i) {
            return new ContactItem$Acceptor$$Parcelable[i];
        }
    }
}
