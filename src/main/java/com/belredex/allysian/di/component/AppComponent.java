package com.belredex.allysian.di.component;

import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.di.module.app.AppModule;
import com.belredex.allysian.di.module.chat.ChatModule;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.presentation.auth.login.LoginActivity;
import com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred.FindReferActivity;
import com.belredex.allysian.ui.chat.compose.list_participant.ListParticipantOfTagActivity;
import com.belredex.allysian.ui.chat.details.group.EditParticipantActivity;
import com.belredex.allysian.ui.chat.details.group.ParticipantListAvtivity;
import com.belredex.allysian.ui.chat_v2.CreateChatActivity;
import com.belredex.allysian.ui.chat_v2.MainChatActivity;
import com.belredex.allysian.ui.chat_v2.group_info.GroupInfoActivity;
import com.belredex.allysian.ui.chat_v2.group_info.SingleChatInfoActivity;
import com.belredex.allysian.ui.common.liker.LikerActivity;
import com.belredex.allysian.ui.contacts.ContactsActivity;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.tags.TagMenuActivity;
import com.belredex.allysian.ui.tags.details.TagDetailsActivity;
import com.belredex.allysian.ui.user.profile.ProfileActivity;
import com.belredex.allysian.ui.verification_email.VerificationEmailActivity;
import com.belredex.allysian.ui.welcome.SplashActivity;
import com.belredex.allysian.ui.welcome.WelcomeActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;

import javax.inject.Singleton;

import dagger.Component;
import dagger.Subcomponent;

/**
 * Application component: the chat manager and repositories for the whole app, and one
 * subcomponent per screen that injects it.
 */
@Singleton
@Component(modules = {AppModule.class, ChatModule.class})
public interface AppComponent {

    void inject(SkylabApplication application);

    SplashComponent getSplashComponent();

    WelcomeSubcomponent getWelcomeSubcomponent();

    LoginComponent getLoginComponent();

    VerificationEmailComponent getVerificationEmailComponent();

    ReferredToMeSubcomponent getReferredToMeSubcomponent();

    WlComponent getWlComponent();

    MainSubComponent getMainSubComponent();

    ProfileComponent getProfileComponent();

    HomeChatComponent getHomeChatComponent();

    GroupInfoComponent getGroupInfoComponent();

    SingleChatInfoComponent getSingleChatInfoComponent();

    LikerComponent getLikerComponent();

    ParticipantTagComponent getParticipantTagComponent();

    ParticipantListComponent getParticipantListComponent();

    EditParticipantsComponent getEditParticipantsComponent();

    AllContactsComponent getAllContactsComponent();

    TagMenuComponent getTagMenuComponent();

    TagDetailsComponent getTagDetailsComponent();

    @ActivityScope @Subcomponent
    interface SplashComponent { void inject(SplashActivity activity); }

    @ActivityScope @Subcomponent
    interface WelcomeSubcomponent { void inject(WelcomeActivity activity); }

    @ActivityScope @Subcomponent
    interface LoginComponent { void inject(LoginActivity activity); }

    @ActivityScope @Subcomponent
    interface VerificationEmailComponent { void inject(VerificationEmailActivity activity); }

    @ActivityScope @Subcomponent
    interface ReferredToMeSubcomponent { void inject(FindReferActivity activity); }

    @ActivityScope @Subcomponent
    interface WlComponent { void inject(WhiteLabelSettingPresenter presenter); }

    @ActivityScope @Subcomponent
    interface MainSubComponent { void inject(MainActivity activity); }

    @ActivityScope @Subcomponent
    interface ProfileComponent { void inject(ProfileActivity activity); }

    @ActivityScope @Subcomponent
    interface HomeChatComponent {
        void inject(MainChatActivity activity);

        void inject(CreateChatActivity activity);
    }

    @ActivityScope @Subcomponent
    interface GroupInfoComponent { void inject(GroupInfoActivity activity); }

    @ActivityScope @Subcomponent
    interface SingleChatInfoComponent { void inject(SingleChatInfoActivity activity); }

    @ActivityScope @Subcomponent
    interface LikerComponent { void inject(LikerActivity activity); }

    @ActivityScope @Subcomponent
    interface ParticipantTagComponent { void inject(ListParticipantOfTagActivity activity); }

    @ActivityScope @Subcomponent
    interface ParticipantListComponent { void inject(ParticipantListAvtivity activity); }

    @ActivityScope @Subcomponent
    interface EditParticipantsComponent { void inject(EditParticipantActivity activity); }

    @ActivityScope @Subcomponent
    interface AllContactsComponent { void inject(ContactsActivity activity); }

    @ActivityScope @Subcomponent
    interface TagMenuComponent { void inject(TagMenuActivity activity); }

    @ActivityScope @Subcomponent
    interface TagDetailsComponent { void inject(TagDetailsActivity activity); }
}
