package com.belredex.allysian.ui.home.dashboard;

import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;

import java.util.List;

/** Reloads the dashboard actions (after a socket update) and hands them to the view. */
public class ActionsDashboardPresenter {
    private final ActionsDashboardView view;
    private final GetAllActions getAllActions;

    public ActionsDashboardPresenter(ActionsDashboardView view, GetAllActions getAllActions) {
        this.view = view;
        this.getAllActions = getAllActions;
    }

    public void updateTask() {
        getAllActions.unsubscribe();
        getAllActions.execute(new DefaultSubscriber<List<Category>>() {
            @Override
            public void onNext(List<Category> categories) {
                view.renderActionDashboard(categories);
            }

            @Override
            public void onError(Throwable e) {
                view.showError();
            }
        });
    }
}
