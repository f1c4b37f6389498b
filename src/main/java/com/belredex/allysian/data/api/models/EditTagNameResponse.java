/*
 * Response wrapping one tag: its type, title, id and user count.
 */
package com.belredex.allysian.data.api.models;

public class EditTagNameResponse {
    public Tag tag;


    public static class Tag {
        public String type;
        public String title;
        public int tag_id;
        public int user_count;
    }

}
