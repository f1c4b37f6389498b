/*
 * Request model whose values come only through its constructors; the fields are private and
 * nothing in the class reads them back. Each wider constructor adds tags and tag_operator, and
 * then all_users. Any field a constructor skips stays null, or 0 in the case of all_users.
 */
package com.belredex.allysian.data.api.models;

import java.util.List;

public class ExistChatRoomRequest {
    private String mode;
    private List<String> users;
    private List<Integer> tags;
    private String tag_operator;
    private int all_users;

    public ExistChatRoomRequest(String mode, List<String> users) {
        this.mode = mode;
        this.users = users;
    }

    public ExistChatRoomRequest(String mode, List<String> users, List<Integer> tags, String tag_operator) {
        this.mode = mode;
        this.users = users;
        this.tags = tags;
        this.tag_operator = tag_operator;
    }

    public ExistChatRoomRequest(String mode, List<String> users, List<Integer> tags, String tag_operator, int all_users) {
        this.mode = mode;
        this.users = users;
        this.tags = tags;
        this.tag_operator = tag_operator;
        this.all_users = all_users;
    }
}
