package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.rankings.RankingSettings;
import com.belredex.allysian.domain.model.LeaderboardStyle;
import com.belredex.allysian.domain.model.RankingStyle;
import com.belredex.allysian.presentation.auth.login.LoginScreenModel;
import com.belredex.allysian.presentation.auth.signup.SignUpScreen;
import com.belredex.allysian.ui.user.setting.user_interest.UserEditInterestWL;
import com.belredex.allysian.ui.welcome.WelcomeScreenModel;
import com.belredex.allysian.ui.white_label.AppInfoToShare;

import java.util.List;

import rx.Observable;

public interface WhiteLabelRepository {

    Observable<LoginScreenModel> getLoginScreen();

    Observable<WelcomeScreenModel> getWelcomeScreen();

    Observable<SignUpScreen> getSignUpScreen();

    Observable<String> getBrandingColor();

    Observable<List<WhiteLabelSettingResponse.HomeScreenFeature.Item>> getHomeScreenFeature();

    boolean callingFeatureAvailable();

    Observable<String> getTechnicalOtherCDNUrl();

    Observable<UserEditInterestWL> getUserEditInterest();

    Observable<AppInfoToShare> shareAppInfo();

    Observable<RankingSettings> rankingSettings();

    Observable<LeaderboardStyle> getLeaderboardStyle();

    Observable<RankingStyle> getRankingStyle();

    Observable<WhiteLabelSettingResponse.HaveAbilityToAddContacts> getHaveAbilityToAddContacts();

    Observable<WhiteLabelSettingResponse.HaveAbilityToStartLiveStream> getHaveAbilityToAddStartLiveStream();

    Observable<WhiteLabelSettingResponse.HaveAbilityToStartLiveStreamAcrossPlanet> getHaveAbilityToAddStartLiveStreamAcross();

    Observable<WhiteLabelSettingResponse.HomeScreenFeatureBadges> getHomeScreenFeatureBadges();

    Observable<WhiteLabelSettingResponse.HaveAbilityToStartChat> getHaveAbilityToStartChat();
}
