/*
 * Gives a GroupInfoActivity its presenter. The provider passed at construction is kept, and each
 * injectMembers call takes one instance from it and passes it to injectPresenter, which writes the
 * activity's presenter field.
 */
package com.belredex.allysian.ui.chat_v2.group_info;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupInfoActivity_MembersInjector implements MembersInjector<GroupInfoActivity> {
    private final Provider<IGroupInfoPresenter> presenterProvider;

    public GroupInfoActivity_MembersInjector(Provider<IGroupInfoPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GroupInfoActivity> create(Provider<IGroupInfoPresenter> presenterProvider) {
        return new GroupInfoActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GroupInfoActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static, so the assignment can run without an injector instance. It overwrites any presenter
     * the activity already holds.
     */
    public static void injectPresenter(GroupInfoActivity instance, IGroupInfoPresenter presenter) {
        instance.presenter = presenter;
    }
}
