/*
 * Builds UserLogOut instances for dependency injection. Each get() call asks the two providers for
 * a chat manager and a context and passes them to the constructor, so how long those objects live
 * is decided by the providers. create is a static shortcut for the constructor.
 */
package com.belredex.allysian.ui.user;

import android.content.Context;

import com.belredex.allysian.chat.IChatManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * User Log Out
 */

public final class UserLogOut_Factory implements Factory<UserLogOut> {
    private final Provider<IChatManager> chatManagerProvider;
    private final Provider<Context> contextProvider;

    public UserLogOut_Factory(Provider<IChatManager> chatManagerProvider,
                           Provider<Context> contextProvider) {
        this.chatManagerProvider = chatManagerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public UserLogOut get() {
        // A new UserLogOut is returned on every call; the factory does not cache instances.
        return new UserLogOut(chatManagerProvider.get(),
                contextProvider.get());
    }

    public static UserLogOut_Factory create(Provider<IChatManager> chatManagerProvider,
                                         Provider<Context> contextProvider) {
        return new UserLogOut_Factory(chatManagerProvider, contextProvider);
    }
}
