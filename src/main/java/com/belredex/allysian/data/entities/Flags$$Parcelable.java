/*
 * Carries a Flags object of four booleans through an Android Parcel as a Parceler ParcelWrapper.
 * After a -1/1 presence marker, each boolean is stored as an int, 1 for true and 0 for false, in
 * the order show_name, show_avatar, show_timestamp, show_arrow.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Flags$$Parcelable implements Parcelable, ParcelWrapper<Flags> {
    private Flags flags;
    
    public Flags$$Parcelable(Flags flags) {
        this.flags = flags;
    }
    
    public Flags$$Parcelable(Parcel in) {
        // A -1 marker yields null flags, and anything else leads to four int reads.
        this.flags = (in.readInt() == -1) ? null : readFlags(in);
        
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (flags == null) {
            parcel.writeInt(-1);
            
        } else {
            parcel.writeInt(1);
            writeFlags(flags, parcel, i);
            
        }
    }
    
    private Flags readFlags(Parcel in) {
        Flags flags = new Flags();
        // Only an exact 1 becomes true; 0 or any other int reads as false.
        flags.show_name = in.readInt() == 1;
        flags.show_avatar = in.readInt() == 1;
        flags.show_timestamp = in.readInt() == 1;
        flags.show_arrow = in.readInt() == 1;
        
        return flags;
    }
    
    /**
     * Example: with only name and arrow shown this writes 1, 0, 0, 1 after the marker.
     */
    private void writeFlags(Flags flags, Parcel parcel, int i) {
        parcel.writeInt(flags.show_name ? 1 : 0);
        parcel.writeInt(flags.show_avatar ? 1 : 0);
        parcel.writeInt(flags.show_timestamp ? 1 : 0);
        parcel.writeInt(flags.show_arrow ? 1 : 0);
    }
    
    @Override
    public Flags getParcel() {
        return flags;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public static final Creator$$48 CREATOR = new Creator$$48();
    
    public static final class Creator$$48 implements Parcelable.Creator<Flags$$Parcelable> {
        
        @Override
        public Flags$$Parcelable createFromParcel(Parcel parcel) {
            return new Flags$$Parcelable(parcel);
        }
        
        @Override
        public Flags$$Parcelable[] newArray(int i) {
            return new Flags$$Parcelable[i];
        }
    }
}
