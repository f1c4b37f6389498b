package com.belredex.allysian.ui.home.dashboard;

import com.belredex.allysian.data.entities.Category;

import java.util.List;

/** Shows the dashboard action categories again after they were reloaded, or that reloading failed. */
public interface ActionsDashboardView {
    void renderActionDashboard(List<Category> categories);

    void showError();
}
