package com.belredex.allysian.data.entities;

import android.support.annotation.NonNull;

import org.parceler.Parcel;

/**
 * A phone-book entry to invite. Equal by name and phone; sorted by name, ignoring case.
 */
@Parcel
public class Contact implements Comparable<Contact> {
    public String first_name;
    public String phone;
    public boolean isSelected;

    @Override
    public int compareTo(@NonNull Contact other) {
        return String.valueOf(first_name).compareToIgnoreCase(String.valueOf(other.first_name));
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Contact)) {
            return false;
        }
        Contact other = (Contact) obj;
        return String.valueOf(first_name).equals(String.valueOf(other.first_name))
                && String.valueOf(phone).equals(String.valueOf(other.phone));
    }

    @Override
    public int hashCode() {
        return String.valueOf(first_name).hashCode() * 31 + String.valueOf(phone).hashCode();
    }
}
