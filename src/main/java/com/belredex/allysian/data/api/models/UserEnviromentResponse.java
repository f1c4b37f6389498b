package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * The planets (experiences) the user can choose from during onboarding.
 */
public class UserEnviromentResponse {
    public List<TagForPlanet> tags;

    public static class TagForPlanet {
        public List<Integer> tag_ids;
        public String title;
        public boolean isChecked;
    }
}
