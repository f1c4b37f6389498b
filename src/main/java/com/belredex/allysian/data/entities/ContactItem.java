package com.belredex.allysian.data.entities;

import org.parceler.Parcel;

/**
 * A contact (friend) request between an initiator and an acceptor.
 */
@Parcel
public class ContactItem {
    public Acceptor acceptor;
    public Initiator initiator;

    @Parcel
    public static class Acceptor {
        public String user_id;
        public String first_name;
        public String last_name;
        public String bio;
        public String timezone;
        public String image_path;
        public String image_name;
        public String image_name_small;
        public String image_name_med;
        public String image_name_large;
    }

    @Parcel
    public static class Initiator {
        public String user_id;
        public String first_name;
        public String last_name;
        public String bio;
        public String timezone;
        public String image_path;
        public String image_name;
        public String image_name_small;
        public String image_name_med;
        public String image_name_large;
    }
}
