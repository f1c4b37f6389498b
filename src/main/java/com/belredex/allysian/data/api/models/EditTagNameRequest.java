/*
 * Request body naming a user, a tag id, a title and title_only, plus the fields from BaseRequest.
 */
package com.belredex.allysian.data.api.models;

public class EditTagNameRequest extends BaseRequest {
    public String user_id;
    public int tag_id;
    public String title;
    public int title_only;
}
