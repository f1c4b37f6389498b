package com.belredex.allysian.data.api.models;

/**
 * The first training lesson the user has not opened yet.
 */
public class NextOpenLessonResponse {
    public String id;
    public Ref level;
    public Ref tier;

    public static class Ref {
        public String id;
        public String title;
    }
}
