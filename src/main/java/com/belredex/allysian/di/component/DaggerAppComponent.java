package com.belredex.allysian.di.component;

import android.content.Context;

import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.SkylabApplication_MembersInjector;
import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.repository.ChatRoomsDataRepository;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.data.repository.ContactsDataRepository_Factory;
import com.belredex.allysian.di.module.app.AppModule;
import com.belredex.allysian.di.module.chat.ChatModule;
import com.belredex.allysian.domain.interactor.chat.ChatInteractor;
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
import com.belredex.allysian.presentation.auth.SyncAddressBookPresenter;
import com.belredex.allysian.presentation.auth.login.GetLoginScreen;
import com.belredex.allysian.presentation.auth.login.LoginActivity;
import com.belredex.allysian.presentation.auth.login.LoginActivity_MembersInjector;
import com.belredex.allysian.presentation.auth.login.LoginPresenter;
import com.belredex.allysian.presentation.auth.login.LoginPresenter_Factory;
import com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred.FindReferActivity;
import com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred.FindReferActivity_MembersInjector;
import com.belredex.allysian.ui.chat.compose.list_participant.ListParticipantOfTagActivity;
import com.belredex.allysian.ui.chat.compose.list_participant.ListParticipantOfTagActivity_MembersInjector;
import com.belredex.allysian.ui.chat.compose.list_participant.ListParticipantOfTagPresenter;
import com.belredex.allysian.ui.chat.compose.list_participant.ListParticipantOfTagPresenter_Factory;
import com.belredex.allysian.ui.chat.details.group.EditParticipantActivity;
import com.belredex.allysian.ui.chat.details.group.EditParticipantActivity_MembersInjector;
import com.belredex.allysian.ui.chat.details.group.EditParticipantPresenter;
import com.belredex.allysian.ui.chat.details.group.EditParticipantPresenter_Factory;
import com.belredex.allysian.ui.chat.details.group.ParticipantListAvtivity;
import com.belredex.allysian.ui.chat.details.group.ParticipantListAvtivity_MembersInjector;
import com.belredex.allysian.ui.chat.details.group.ParticipantListPresenter;
import com.belredex.allysian.ui.chat_v2.CreateChatActivity;
import com.belredex.allysian.ui.chat_v2.CreateChatActivity_MembersInjector;
import com.belredex.allysian.ui.chat_v2.CreateChatPresenter_Factory;
import com.belredex.allysian.ui.chat_v2.MainChatActivity;
import com.belredex.allysian.ui.chat_v2.MainChatActivity_MembersInjector;
import com.belredex.allysian.ui.chat_v2.MainChatPresenter_Factory;
import com.belredex.allysian.ui.chat_v2.group_info.GroupInfoActivity;
import com.belredex.allysian.ui.chat_v2.group_info.GroupInfoActivity_MembersInjector;
import com.belredex.allysian.ui.chat_v2.group_info.GroupInfoPresenter_Factory;
import com.belredex.allysian.ui.chat_v2.group_info.SingleChatInfoActivity;
import com.belredex.allysian.ui.chat_v2.group_info.SingleChatInfoActivity_MembersInjector;
import com.belredex.allysian.ui.chat_v2.group_info.SingleChatInfoPresenter_Factory;
import com.belredex.allysian.ui.common.liker.LikerActivity;
import com.belredex.allysian.ui.common.liker.LikerActivity_MembersInjector;
import com.belredex.allysian.ui.common.liker.LikerPresenter_Factory;
import com.belredex.allysian.ui.contacts.AllContactsPresenter;
import com.belredex.allysian.ui.contacts.AllContactsPresenter_Factory;
import com.belredex.allysian.ui.contacts.ContactsActivity;
import com.belredex.allysian.ui.contacts.ContactsActivity_MembersInjector;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.main.MainActivity_MembersInjector;
import com.belredex.allysian.ui.main.MainPresenter;
import com.belredex.allysian.ui.tags.TagMenuActivity;
import com.belredex.allysian.ui.tags.TagMenuActivity_MembersInjector;
import com.belredex.allysian.ui.tags.TagsPresenter;
import com.belredex.allysian.ui.tags.TagsPresenter_Factory;
import com.belredex.allysian.ui.tags.details.TagDetailsActivity;
import com.belredex.allysian.ui.tags.details.TagDetailsActivity_MembersInjector;
import com.belredex.allysian.ui.tags.details.TagDetailsPresenter_Factory;
import com.belredex.allysian.ui.user.UserLogOut;
import com.belredex.allysian.ui.user.UserLogOut_Factory;
import com.belredex.allysian.ui.user.profile.ProfileActivity;
import com.belredex.allysian.ui.user.profile.ProfileActivity_MembersInjector;
import com.belredex.allysian.ui.user.profile.ProfilePresenter;
import com.belredex.allysian.ui.user.profile.ProfilePresenter_Factory;
import com.belredex.allysian.ui.verification_email.VerificationEmailActivity;
import com.belredex.allysian.ui.verification_email.VerificationEmailActivity_MembersInjector;
import com.belredex.allysian.ui.verification_email.presenter.VerificationEmailPresenterImpl;
import com.belredex.allysian.ui.welcome.SplashActivity;
import com.belredex.allysian.ui.welcome.SplashActivity_MembersInjector;
import com.belredex.allysian.ui.welcome.SplashPresenter;
import com.belredex.allysian.ui.welcome.WelcomeActivity;
import com.belredex.allysian.ui.welcome.WelcomeActivity_MembersInjector;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter_MembersInjector;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Written by hand in the shape dagger-compiler gives a component: module bindings become
 * providers, @Inject constructors are built through their _Factory classes, fields are set through
 * the _MembersInjector classes, and each getXComponent() returns a new subcomponent whose
 * activity-scoped presenters are created once per subcomponent.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private Provider<ServerAPI> provideServerAPIProvider;

  private Provider<WhiteLabelRepository> provideWhiteLabelRepositoryProvider;

  private Provider<ContactsRepository> provideContactsRepositoryProvider;

  private Provider<ChatRoomsDataRepository> provideChatRoomsDataRepositoryProvider;

  private Provider<ChatRoomsRepository> provideChatRoomsRepositoryProvider;

  private Provider<UserActivitiesRepository> provideUserActivitiesRepositoryProvider;

  private Provider<UserProfileRepository> provideUserProfileRepositoryProvider;

  private Provider<UserSecurityRepository> provideUserSecurityRepositoryProvider;

  private Provider<TrainingRepository> provideTrainingRepositoryProvider;

  private Provider<ChannelRepository> provideChannelRepositoryProvider;

  private Provider<TagsRepository> provideTagsRepositoryProvider;

  private Provider<GetBrandingColor> provideGetBrandingColorProvider;

  private Provider<ShareAppInfo> provideShareAppInfoProvider;

  private Provider<GetLoginScreen> provideGetLoginScreenProvider;

  private Provider<ChatInteractor> provideChatInteractorProvider;

  private Provider<IChatManager> provideChatManagerProvider;

  private Provider<UserLogOut> userLogOutProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final AppModule appModule = builder.appModule;
    final ChatModule chatModule = builder.chatModule;
    this.provideContextProvider = appModule::provideContext;
    this.provideServerAPIProvider = appModule::provideServerAPI;
    this.provideWhiteLabelRepositoryProvider =
        () -> appModule.provideWhiteLabelRepository(provideContextProvider.get());
    final Provider<ContactsDataRepository> contactsDataRepositoryProvider =
        ContactsDataRepository_Factory.create(provideServerAPIProvider);
    this.provideContactsRepositoryProvider =
        () -> appModule.provideContactsRepository(contactsDataRepositoryProvider.get());
    this.provideChatRoomsDataRepositoryProvider =
        () -> appModule.provideChatRoomsDataRepository(provideServerAPIProvider.get());
    this.provideChatRoomsRepositoryProvider =
        () -> appModule.provideChatRoomsRepository(provideChatRoomsDataRepositoryProvider.get());
    this.provideUserActivitiesRepositoryProvider =
        () -> appModule.provideUserActivitiesRepository(provideServerAPIProvider.get());
    this.provideUserProfileRepositoryProvider =
        () -> appModule.provideUserProfileRepository(provideServerAPIProvider.get());
    this.provideUserSecurityRepositoryProvider =
        () -> appModule.provideUserSecurityRepository(provideServerAPIProvider.get());
    this.provideTrainingRepositoryProvider =
        () -> appModule.provideTrainingRepository(provideServerAPIProvider.get());
    this.provideChannelRepositoryProvider =
        () -> appModule.provideChannelRepository(provideServerAPIProvider.get());
    this.provideTagsRepositoryProvider =
        () -> appModule.provideTagsRepository(provideServerAPIProvider.get());
    this.provideGetBrandingColorProvider =
        () -> appModule.provideGetBrandingColor(provideWhiteLabelRepositoryProvider.get());
    this.provideShareAppInfoProvider =
        () -> appModule.provideShareAppInfo(provideWhiteLabelRepositoryProvider.get());
    this.provideGetLoginScreenProvider =
        () -> appModule.provideGetLoginScreen(provideWhiteLabelRepositoryProvider.get());
    this.provideChatInteractorProvider =
        DoubleCheck.provider(() -> chatModule.provideChatInteractor(provideContextProvider.get()));
    this.provideChatManagerProvider =
        DoubleCheck.provider(
            () -> chatModule.provideChatManager(
                provideContextProvider.get(), provideChatInteractorProvider.get()));
    this.userLogOutProvider = UserLogOut_Factory.create(provideChatManagerProvider, provideContextProvider);
  }

  @Override
  public void inject(SkylabApplication application) {
    SkylabApplication_MembersInjector.injectChatManager(application, provideChatManagerProvider.get());
  }

  @Override
  public SplashComponent getSplashComponent() {
    return activity -> SplashActivity_MembersInjector.injectSplashPresenter(
        activity, new SplashPresenter(provideChatManagerProvider.get(), provideContextProvider.get()));
  }

  @Override
  public WelcomeSubcomponent getWelcomeSubcomponent() {
    return activity -> WelcomeActivity_MembersInjector.injectUserLogOut(activity, userLogOutProvider.get());
  }

  @Override
  public LoginComponent getLoginComponent() {
    Provider<LoginPresenter> loginPresenterProvider =
        DoubleCheck.provider(
            LoginPresenter_Factory.create(provideGetLoginScreenProvider, provideChatManagerProvider));
    return activity -> LoginActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
  }

  @Override
  public VerificationEmailComponent getVerificationEmailComponent() {
    return activity -> {
      VerificationEmailActivity_MembersInjector.injectUserLogOut(activity, userLogOutProvider.get());
      VerificationEmailActivity_MembersInjector.injectPresenter(
          activity, new VerificationEmailPresenterImpl(provideServerAPIProvider.get()));
    };
  }

  @Override
  public ReferredToMeSubcomponent getReferredToMeSubcomponent() {
    return activity -> FindReferActivity_MembersInjector.injectChatManager(activity, provideChatManagerProvider.get());
  }

  @Override
  public WlComponent getWlComponent() {
    return presenter -> WhiteLabelSettingPresenter_MembersInjector.injectIChatManager(
        presenter, provideChatManagerProvider.get());
  }

  @Override
  public MainSubComponent getMainSubComponent() {
    return activity -> {
      MainActivity_MembersInjector.injectMainPresenter(
          activity, new MainPresenter(
              userLogOutProvider.get(), provideChatManagerProvider.get(), provideContextProvider.get()));
      MainActivity_MembersInjector.injectSyncAddressBookPresenter(
          activity, new SyncAddressBookPresenter(provideContactsRepositoryProvider.get()));
    };
  }

  @Override
  public ProfileComponent getProfileComponent() {
    Provider<ProfilePresenter> profilePresenterProvider =
        DoubleCheck.provider(
            ProfilePresenter_Factory.create(
                provideChatManagerProvider,
                provideContactsRepositoryProvider,
                provideUserProfileRepositoryProvider,
                provideTrainingRepositoryProvider,
                provideChannelRepositoryProvider,
                provideUserSecurityRepositoryProvider));
    return activity -> ProfileActivity_MembersInjector.injectProfilePresenter(activity, profilePresenterProvider.get());
  }

  @Override
  public HomeChatComponent getHomeChatComponent() {
    return new HomeChatComponentImpl();
  }

  @Override
  public GroupInfoComponent getGroupInfoComponent() {
    return activity -> GroupInfoActivity_MembersInjector.injectPresenter(
        activity, GroupInfoPresenter_Factory.create(provideChatManagerProvider, provideChatInteractorProvider).get());
  }

  @Override
  public SingleChatInfoComponent getSingleChatInfoComponent() {
    return activity -> SingleChatInfoActivity_MembersInjector.injectPresenter(
        activity, SingleChatInfoPresenter_Factory.create(provideChatManagerProvider).get());
  }

  @Override
  public LikerComponent getLikerComponent() {
    return activity -> LikerActivity_MembersInjector.injectLikerPresenter(
        activity,
        LikerPresenter_Factory.create(
                provideUserActivitiesRepositoryProvider,
                provideChatRoomsDataRepositoryProvider,
                provideChatManagerProvider)
            .get());
  }

  @Override
  public ParticipantTagComponent getParticipantTagComponent() {
    Provider<ListParticipantOfTagPresenter> presenterProvider =
        DoubleCheck.provider(ListParticipantOfTagPresenter_Factory.create(provideChatManagerProvider));
    return activity -> ListParticipantOfTagActivity_MembersInjector.injectPresenter(activity, presenterProvider.get());
  }

  @Override
  public ParticipantListComponent getParticipantListComponent() {
    return activity -> ParticipantListAvtivity_MembersInjector.injectParticipantListPresenter(
        activity,
        new ParticipantListPresenter(provideChatRoomsRepositoryProvider.get(), provideChatManagerProvider.get()));
  }

  @Override
  public EditParticipantsComponent getEditParticipantsComponent() {
    Provider<EditParticipantPresenter> presenterProvider =
        DoubleCheck.provider(
            EditParticipantPresenter_Factory.create(
                provideContactsRepositoryProvider,
                provideChatRoomsRepositoryProvider,
                provideChatManagerProvider));
    return activity -> EditParticipantActivity_MembersInjector.injectEditParticipantPresenter(
        activity, presenterProvider.get());
  }

  @Override
  public AllContactsComponent getAllContactsComponent() {
    Provider<AllContactsPresenter> presenterProvider =
        DoubleCheck.provider(
            AllContactsPresenter_Factory.create(
                provideShareAppInfoProvider, provideContactsRepositoryProvider, provideChatManagerProvider));
    return activity -> ContactsActivity_MembersInjector.injectAllContactsPresenter(activity, presenterProvider.get());
  }

  @Override
  public TagMenuComponent getTagMenuComponent() {
    Provider<TagsPresenter> presenterProvider =
        DoubleCheck.provider(
            TagsPresenter_Factory.create(
                provideGetBrandingColorProvider,
                provideTagsRepositoryProvider,
                provideChatManagerProvider,
                provideChatInteractorProvider));
    return activity -> TagMenuActivity_MembersInjector.injectTagsPresenter(activity, presenterProvider.get());
  }

  @Override
  public TagDetailsComponent getTagDetailsComponent() {
    return activity -> TagDetailsActivity_MembersInjector.injectTagDetailsPresenter(
        activity, TagDetailsPresenter_Factory.create(provideChatManagerProvider).get());
  }

  public static final class Builder {
    private AppModule appModule;

    private ChatModule chatModule;

    private Builder() {}

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (chatModule == null) {
        this.chatModule = new ChatModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder chatModule(ChatModule chatModule) {
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }
  }

  private final class HomeChatComponentImpl implements AppComponent.HomeChatComponent {
    @Override
    public void inject(MainChatActivity activity) {
      MainChatActivity_MembersInjector.injectPresenter(
          activity, MainChatPresenter_Factory.create(provideChatManagerProvider, provideChatInteractorProvider).get());
    }

    @Override
    public void inject(CreateChatActivity activity) {
      CreateChatActivity_MembersInjector.injectComposeChatPresenter(
          activity, CreateChatPresenter_Factory.create(provideContactsRepositoryProvider, provideChatManagerProvider).get());
    }
  }
}
