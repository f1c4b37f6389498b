package com.belredex.allysian.domain.model;

import java.util.List;

/**
 * The badge sections of the home screen.
 */
public class BadgeHome {
    private List<BadgeSection> sections;

    public BadgeHome(List<BadgeSection> sections) {
        this.sections = sections;
    }

    public List<BadgeSection> getSections() {
        return sections;
    }
}
