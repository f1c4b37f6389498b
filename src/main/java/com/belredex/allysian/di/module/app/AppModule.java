package com.belredex.allysian.di.module.app;

import android.app.Application;
import android.content.Context;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.repository.ChannelDataRepository;
import com.belredex.allysian.data.repository.ChatRoomsDataRepository;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.data.repository.TrainingDataRepository;
import com.belredex.allysian.data.repository.UserActivitiesDataRepository;
import com.belredex.allysian.data.repository.UserProfileDataRepository;
import com.belredex.allysian.data.repository.UserSecurityDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.interactor.wl_settings.ShareAppInfo;
import com.belredex.allysian.domain.repository.ChannelRepository;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.domain.repository.user.UserActivitiesRepository;
import com.belredex.allysian.domain.repository.user.UserProfileRepository;
import com.belredex.allysian.domain.repository.user.UserSecurityRepository;
import com.belredex.allysian.presentation.auth.login.GetLoginScreen;

import dagger.Module;
import dagger.Provides;

/**
 * Application-wide bindings: the context, the REST API (always the current one, since the base
 * URL can be switched) and the repositories and use cases built on them.
 */
@Module
public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    public Context provideContext() {
        return application;
    }

    @Provides
    public ServerAPI provideServerAPI() {
        return Dependencies.getServerAPI();
    }

    @Provides
    public WhiteLabelRepository provideWhiteLabelRepository(Context context) {
        return new WhiteLabelDataRepository(context);
    }

    @Provides
    public ContactsRepository provideContactsRepository(ContactsDataRepository repository) {
        return repository;
    }

    @Provides
    public ChatRoomsDataRepository provideChatRoomsDataRepository(ServerAPI serverAPI) {
        return new ChatRoomsDataRepository(serverAPI);
    }

    @Provides
    public ChatRoomsRepository provideChatRoomsRepository(ChatRoomsDataRepository repository) {
        return repository;
    }

    @Provides
    public UserActivitiesRepository provideUserActivitiesRepository(ServerAPI serverAPI) {
        return new UserActivitiesDataRepository(serverAPI);
    }

    @Provides
    public UserProfileRepository provideUserProfileRepository(ServerAPI serverAPI) {
        return new UserProfileDataRepository(serverAPI);
    }

    @Provides
    public UserSecurityRepository provideUserSecurityRepository(ServerAPI serverAPI) {
        return new UserSecurityDataRepository(serverAPI);
    }

    @Provides
    public TrainingRepository provideTrainingRepository(ServerAPI serverAPI) {
        return new TrainingDataRepository(serverAPI);
    }

    @Provides
    public ChannelRepository provideChannelRepository(ServerAPI serverAPI) {
        return new ChannelDataRepository(serverAPI);
    }

    @Provides
    public TagsRepository provideTagsRepository(ServerAPI serverAPI) {
        return new TagsDataRepository(serverAPI);
    }

    @Provides
    public GetBrandingColor provideGetBrandingColor(WhiteLabelRepository repository) {
        return new GetBrandingColor(repository, new JobExecutor(), new UIThread());
    }

    @Provides
    public ShareAppInfo provideShareAppInfo(WhiteLabelRepository repository) {
        return new ShareAppInfo(repository, new JobExecutor(), new UIThread());
    }

    @Provides
    public GetLoginScreen provideGetLoginScreen(WhiteLabelRepository repository) {
        return new GetLoginScreen(repository, new JobExecutor(), new UIThread());
    }
}
