package com.belredex.allysian.ui.user.setting.user_interest;

/**
 * White-label colours of the interests editor: the link colour and the smart-tag chip colours.
 */
public class UserEditInterestWL {
    public String mainColor;
    public String smartTagsColor;
    public String smartTagsSelectedColor;
}
