/*
 * Turns a ContactItem into a flat sequence of Parcel values and back, so Android can carry it
 * between components as the Parcelable side of Parceler's ParcelWrapper. writeToParcel and the
 * Parcel constructor walk the same path: a presence marker for the item, then a marker and ten
 * strings for the acceptor, then the same for the initiator. The readers consume values strictly
 * in the order the writers emit them, so a change to one side must be mirrored on the other or
 * every later field shifts. CREATOR is the entry point the platform uses to rebuild the wrapper
 * from a Parcel.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ContactItem$$Parcelable implements Parcelable, ParcelWrapper<ContactItem> {
    /**
     * The wrapped item may be null, which the write side encodes as a lone -1 with nothing after
     * it.
     */
    private ContactItem contactItem;
    
    public ContactItem$$Parcelable(ContactItem contactItem) {
        this.contactItem = contactItem;
    }
    
    public ContactItem$$Parcelable(Parcel in) {
        // Only -1 marks null, and any other leading int is treated as present, matching the 1
        // written by writeToParcel.
        this.contactItem = (in.readInt() == -1) ? null : readContactItem(in);
        
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (contactItem == null) {
            parcel.writeInt(-1);
            
        } else {
            parcel.writeInt(1);
            writeContactItem(contactItem, parcel, i);
            
        }
    }
    
    private ContactItem readContactItem(Parcel in) {
        ContactItem contactItem = new ContactItem();
        // Acceptor and initiator each carry their own marker, so either can be null on its own; an
        // item with no acceptor reads -1, then 1 and ten initiator strings.
        contactItem.acceptor = (in.readInt() == -1) ? null : readContactItemAcceptor(in);
        contactItem.initiator = (in.readInt() == -1) ? null : readContactItemInitiator(in);
        
        return contactItem;
    }
    
    /**
     * Reads ten strings in exactly the order writeContactItemAcceptor writes them, and a null
     * written by writeString reads back as null.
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
    
    /**
     * Worked example: with acceptor null and initiator present this emits -1, 1, then ten
     * initiator strings, all after the outer 1 from writeToParcel.
     */
    private void writeContactItem(ContactItem contactItem, Parcel parcel, int i) {
        if (contactItem.acceptor == null) {
            parcel.writeInt(-1);
            
        } else {
            parcel.writeInt(1);
            writeContactItemAcceptor(contactItem.acceptor, parcel, i);
            
        }
        
        if (contactItem.initiator == null) {
            parcel.writeInt(-1);
            
        } else {
            parcel.writeInt(1);
            writeContactItemInitiator(contactItem.initiator, parcel, i);
            
        }
    }
    
    /**
     * Field order here must match readContactItemInitiator one for one.
     */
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
    
    /**
     * Returns the wrapped instance itself, which is null when a -1 marker was read.
     */
    @Override
    public ContactItem getParcel() {
        return contactItem;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Android looks up this public static field by name to recreate the wrapper from a Parcel.
     */
    public static final Creator$$33 CREATOR = new Creator$$33();
    
    public static final class Creator$$33 implements Parcelable.Creator<ContactItem$$Parcelable> {
        
        @Override
        public ContactItem$$Parcelable createFromParcel(Parcel parcel) {
            return new ContactItem$$Parcelable(parcel);
        }
        
        @Override
        public ContactItem$$Parcelable[] newArray(int i) {
            return new ContactItem$$Parcelable[i];
        }
    }
}
