package com.belredex.allysian.data.api.models;

public class AvatarHighlightReponse {
    public boolean success;
    public Avatar avatar;

    public static class Avatar {
        public String image_name;
        public String image_path;
    }
}
