package com.belredex.allysian.di.module.chat;

import android.content.Context;

import com.belredex.allysian.chat.ChatManager;
import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.data.db.SkylabDatabase;
import com.belredex.allysian.data.repository.ChatRepositoryImpl;
import com.belredex.allysian.domain.interactor.chat.ChatInteractor;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The chat SDK bridge and the local chat store behind it, one of each for the app.
 */
@Module
public class ChatModule {

    @Provides
    @Singleton
    public ChatInteractor provideChatInteractor(Context context) {
        return new ChatInteractor(new ChatRepositoryImpl(SkylabDatabase.getDatabase(context)));
    }

    @Provides
    @Singleton
    public IChatManager provideChatManager(Context context, ChatInteractor chatInteractor) {
        return new ChatManager(context, chatInteractor);
    }
}
