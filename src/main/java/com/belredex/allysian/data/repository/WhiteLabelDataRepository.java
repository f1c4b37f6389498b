/*
 * Supplies white-label branding and feature settings to the app as RxJava 1 Observables that each
 * emit one value and then complete. The settings come from a JSON string stored under the
 * "white_label_setting_server" preference, which callWhiteLabel parses with Gson into the shared
 * whiteLabelSettingResponse field. The constructor parses it once, and every getter reads that
 * field lazily, at subscription time rather than when the Observable is created.
 * getHomeScreenFeature re-parses the preference before reading, so getters subscribed after it see
 * that newer copy and its pruned feature list.
 */
package com.belredex.allysian.data.repository;

import android.content.Context;

import com.applozic.mobicomkit.uiwidgets.AlCustomizationSettings;
import com.google.gson.Gson;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.rankings.RankingSettings;
import com.belredex.allysian.domain.model.LeaderboardStyle;
import com.belredex.allysian.domain.model.RankingStyle;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.presentation.auth.login.LoginScreenModel;
import com.belredex.allysian.presentation.auth.login.LoginScreenModelBuilder;
import com.belredex.allysian.presentation.auth.signup.SignUpScreen;
import com.belredex.allysian.presentation.auth.signup.SignUpScreenBuilder;
import com.belredex.allysian.ui.user.setting.user_interest.UserEditInterestWL;
import com.belredex.allysian.ui.welcome.WelcomeScreenModel;
import com.belredex.allysian.ui.welcome.WelcomeScreenModelBuilder;
import com.belredex.allysian.ui.white_label.AppInfoToShare;
import com.belredex.allysian.utils.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class WhiteLabelDataRepository implements WhiteLabelRepository {
    /**
     * Parsed settings shared by all getters and replaced on each callWhiteLabel call. Gson returns
     * null for a null or empty JSON string, and the getters dereference this field without a null
     * check.
     */
    private WhiteLabelSettingResponse whiteLabelSettingResponse;
    /**
     * Kept for reading the stored preference and, in getBrandingColor, app resources.
     */
    private Context context;


    public WhiteLabelDataRepository(Context context) {
        this.context = context;
        // Parsing happens here so the field is already set before any Observable below is
        // subscribed.
        callWhiteLabel();
    }


    @Override
    public Observable<LoginScreenModel> getLoginScreen() {
        // The builder runs inside call, so it uses whichever settings object the field holds when
        // a subscriber attaches.
        return Observable.create(new Observable.OnSubscribe<LoginScreenModel>() {
            @Override
            public void call(Subscriber<? super LoginScreenModel> subscriber) {
                // Login uses the same background, logo, close color and button color fields as
                // getSignUpScreen, so changing one of these settings restyles both screens.
                subscriber.onNext(new LoginScreenModelBuilder()
                        .setPathBackgroundImage(whiteLabelSettingResponse.onboarding_mobile_screen_login_bg_image.asset_path)
                        .setNameBackgroundImage(whiteLabelSettingResponse.onboarding_mobile_screen_login_bg_image.asset_name)
                        .setPathLogoImage(whiteLabelSettingResponse.branding_mobile_specific_logo.asset_path)
                        .setNameLogoImage(whiteLabelSettingResponse.branding_mobile_specific_logo.asset_name)
                        .setColorCloseButton(whiteLabelSettingResponse.onboarding_mobile_screen_login_close_fg_color.value)
                        .setColorLoginButton(whiteLabelSettingResponse.onboarding_mobile_screen_login_button_color.value)
                        .createLoginScreenModel());
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<WelcomeScreenModel> getWelcomeScreen() {
        return Observable.create(new Observable.OnSubscribe<WelcomeScreenModel>() {
            @Override
            public void call(Subscriber<? super WelcomeScreenModel> subscriber) {
                // The welcome button reuses the login button color; its message text comes from
                // HTML plus CSS, placed by the vertical-alignment setting.
                subscriber.onNext(new WelcomeScreenModelBuilder()
                        .setBackgroundButtom(whiteLabelSettingResponse.onboarding_mobile_screen_login_button_color.value)
                        .setNameBackground1Image(whiteLabelSettingResponse.onboarding_mobile_screen_welcome_bg1.asset_name)
                        .setPathBackground1Image(whiteLabelSettingResponse.onboarding_mobile_screen_welcome_bg1.asset_path)
                        .setNameBackground2Image(whiteLabelSettingResponse.onboarding_mobile_screen_welcome_bg2.asset_name)
                        .setPathBackground2Image(whiteLabelSettingResponse.onboarding_mobile_screen_welcome_bg2.asset_path)
                        .setNameLogoImage(whiteLabelSettingResponse.onboarding_mobile_screen_welcome_logo.asset_name)
                        .setPathLogoImage(whiteLabelSettingResponse.onboarding_mobile_screen_welcome_logo.asset_path)
                        .setWelcomeMessagePosition(whiteLabelSettingResponse.onboarding_mobile_screen_msg_screen_text_valign.value)
                        .setCss(whiteLabelSettingResponse.onboarding_mobile_message_screen_html.css)
                        .setHtml(whiteLabelSettingResponse.onboarding_mobile_message_screen_html.value)
                        .setColorMessage(whiteLabelSettingResponse.onboarding_mobile_screen_welcome_msg_color.value)
                        .createWelcomeScreenModel());
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<SignUpScreen> getSignUpScreen() {
        return Observable.create(new Observable.OnSubscribe<SignUpScreen>() {
            @Override
            public void call(Subscriber<? super SignUpScreen> subscriber) {
                // Only colors and images are mapped here; any other sign-up styling must come from
                // elsewhere.
                subscriber.onNext(new SignUpScreenBuilder()
                        .setCloseButtonColor(whiteLabelSettingResponse.onboarding_mobile_screen_login_close_fg_color.value)
                        .setLoginButtonColor(whiteLabelSettingResponse.onboarding_mobile_screen_login_button_color.value)
                        .setNameSpecificLogo(whiteLabelSettingResponse.branding_mobile_specific_logo.asset_name)
                        .setPathSpecificLogo(whiteLabelSettingResponse.branding_mobile_specific_logo.asset_path)
                        .setNameBackground(whiteLabelSettingResponse.onboarding_mobile_screen_login_bg_image.asset_name)
                        .setPathBackground(whiteLabelSettingResponse.onboarding_mobile_screen_login_bg_image.asset_path)
                        .createSignUpScreen());
                subscriber.onCompleted();
            }
        });
    }

    private void callWhiteLabel(){
        Gson gson = new Gson();
        // The JSON string stored under this preference key is the only source of the settings.
        String jsonInString = FileUtils.getStringPreference(context, "white_label_setting_server");

        whiteLabelSettingResponse = gson.fromJson(jsonInString, WhiteLabelSettingResponse.class);
    }

    @Override
    public Observable<String> getBrandingColor() {
        // Besides emitting the link color, subscribing configures the Applozic customization
        // singleton, so chat screens pick up the brand color only after this Observable has been
        // subscribed.
        return Observable.create(subscriber -> {
            // The same link color styles sent-message bubbles, their border, the send button and
            // the attachment icons.
            AlCustomizationSettings.getInstance().setSentMessageBackgroundColor(whiteLabelSettingResponse
                    .branding_colors_link_color.value);
            AlCustomizationSettings.getInstance().setSendButtonBackgroundColor(whiteLabelSettingResponse
                    .branding_colors_link_color.value);
            AlCustomizationSettings.getInstance().setSentMessageBorderColor(whiteLabelSettingResponse
                    .branding_colors_link_color.value);
            AlCustomizationSettings.getInstance().setAttachmentIconsBackgroundColor(whiteLabelSettingResponse
                    .branding_colors_link_color.value);
            // The theme colors come from app resources, not from the white-label settings.
            AlCustomizationSettings.getInstance().setThemeColorPrimary(context.getResources().getString(android.R.color.white));
            AlCustomizationSettings.getInstance().setThemeColorPrimaryDark(context.getResources().getString(R.color.colorPrimaryDark));

            subscriber.onNext(whiteLabelSettingResponse
                    .branding_colors_link_color.value);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<List<WhiteLabelSettingResponse.HomeScreenFeature.Item>> getHomeScreenFeature() {

        return Observable.create(subscriber -> {
            // Reloads the preference first, so this list reflects the latest stored settings. It
            // also replaces the shared field for every other getter.
            callWhiteLabel();
            // This is the parsed object's own list, so the removals below mutate the shared
            // settings. Later calls to getLeaderboardStyle then scan only the surviving items.
            List<WhiteLabelSettingResponse.HomeScreenFeature.Item> listHomeScreen = whiteLabelSettingResponse.home_screen_feature.items;
            // Iterates over a copy so that removing from listHomeScreen during the loop does not
            // throw ConcurrentModificationException.
            final List<WhiteLabelSettingResponse.HomeScreenFeature.Item> listTmp = new ArrayList<>(listHomeScreen);
            for (WhiteLabelSettingResponse.HomeScreenFeature.Item item :
                    listTmp) {
                if (checkCondition(item)) {
                    listHomeScreen.remove(item);
                }

            }
            // Sorts by ascending order. For example, items with orders 3, 1 and 2 come out as 1,
            // 2, 3. Collections.sort is stable, so items with equal order keep their stored
            // sequence.
            if (listHomeScreen.size() > 1) {
                Collections.sort(listHomeScreen, new Comparator<WhiteLabelSettingResponse.HomeScreenFeature.Item>() {
                    @Override
                    public int compare(WhiteLabelSettingResponse.HomeScreenFeature.Item ective, WhiteLabelSettingResponse.HomeScreenFeature.Item inactive) {
                        return ective.order < inactive.order ? -1 : ective.order > inactive.order ? 1 : 0;
                    }
                });
            }

            subscriber.onNext(listHomeScreen);
            subscriber.onCompleted();
        });
    }

    // Returns true for items to hide: unknown feature keys, or known features that are off or inactive.
    private boolean checkCondition(WhiteLabelSettingResponse.HomeScreenFeature.Item item){
        // The outer test is true only when the key matches none of the seven recognized feature
        // keys. Key matching is exact and case-sensitive, and a null key throws here.
        if (!item.key.equals("home_screen_feature_widget") && !item.key.equals("home_screen_feature_actions") &&
                !item.key.equals("home_screen_feature_leaderboard") && !item.key.equals("home_screen_feature_challengs") &&
                !item.key.equals("home_screen_feature_voting_contest") && !item.key.equals("home_screen_feature_virality_contest") &&
                !item.key.equals("home_screen_feature_badges")) {
            if (!item.key.equals("home_screen_feature_widget") || !item.key.equals("home_screen_feature_actions") ||
                    !item.key.equals("home_screen_feature_leaderboard") || !item.key.equals("home_screen_feature_challengs") ||
                    !item.key.equals("home_screen_feature_voting_contest") || !item.key.equals("home_screen_feature_virality_contest") ||
                    !item.key.equals("home_screen_feature_badges")) {
                return true;
            }
        }else {
            // A recognized feature is kept only when its value is not exactly "off" and active is
            // true. For example, value "on" with active false is removed. A null value throws.
            if (item.value.equals("off") || !item.active) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean callingFeatureAvailable() {
        // Calling is reported unavailable regardless of the stored settings.
        return false;
    }

    @Override
    public Observable<String> getTechnicalOtherCDNUrl() {
        return Observable.create(subscriber -> {
            // The CDN base is normalized to end with a slash before it is emitted.
            subscriber.onNext(getCmdUrl(whiteLabelSettingResponse
                    .technical_other_cdn_url.value));
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<UserEditInterestWL> getUserEditInterest() {
        return Observable.create(subscriber -> {
            UserEditInterestWL userEditInterestWL = new UserEditInterestWL();
            userEditInterestWL.mainColor = whiteLabelSettingResponse.branding_colors_link_color.value;
            userEditInterestWL.smartTagsColor = whiteLabelSettingResponse.branding_colors_smart_tags_color.value;
            userEditInterestWL.smartTagsSelectedColor = whiteLabelSettingResponse.branding_colors_smart_tags_selected_color.value;
            subscriber.onNext(userEditInterestWL);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<AppInfoToShare> shareAppInfo() {
        return Observable.create(new Observable.OnSubscribe<AppInfoToShare>() {
            @Override
            public void call(Subscriber<? super AppInfoToShare> subscriber) {
                String name = whiteLabelSettingResponse.branding_mobile_specific_app_icon.asset_name;
                String path = whiteLabelSettingResponse.branding_mobile_specific_app_icon.asset_path;
                // The share URL is built by concatenation: base "cdn" becomes "cdn/", then path
                // "img/" and name "icon.png" are appended to give "cdn/img/icon.png". The path is
                // appended as stored, so it must carry its own trailing separator.
                String url = getCmdUrl(whiteLabelSettingResponse
                        .technical_other_cdn_url.value) + path + name;
                // The share message is the configured SMS text, passed through unchanged.
                String message = whiteLabelSettingResponse.actions_share_action_sms_msg.value;
                subscriber.onNext(new AppInfoToShare(url, message));
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<RankingSettings> rankingSettings() {
        return Observable.create(subscriber -> {
            // Emits the raw ranking settings, which may be null; RxJava 1 permits null in onNext.
            subscriber.onNext(whiteLabelSettingResponse.rankingSettings);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<LeaderboardStyle> getLeaderboardStyle() {
        return Observable.create(subscriber -> {
            String linkColor = whiteLabelSettingResponse.branding_colors_link_color.value;
            // The title stays empty when no experience name is configured.
            String title = "";
            if (whiteLabelSettingResponse.experienceName != null) {
                title = whiteLabelSettingResponse.experienceName.singular;
            }
            // Stays null when no item has the leaderboard key. The first matching item supplies
            // the title. If getHomeScreenFeature already pruned a disabled leaderboard item from
            // the shared list, this title is null.
            String title_lead = null;
            WhiteLabelSettingResponse.HomeScreenFeature home_screen_feature =
                    whiteLabelSettingResponse.home_screen_feature;
            if (home_screen_feature != null && home_screen_feature.items != null) {
                for (WhiteLabelSettingResponse.HomeScreenFeature.Item item :
                        home_screen_feature.items) {
                    if ("home_screen_feature_leaderboard".equals(item.key)) {
                        title_lead = item.title;
                        break;
                    }
                }
            }

            LeaderboardStyle leaderboardStyle = new LeaderboardStyle(title_lead, linkColor, title);
            RankingSettings rankingSettings = whiteLabelSettingResponse.rankingSettings;
            // Ranking title, podium image, period and stat id are set only when ranking settings
            // exist; otherwise the LeaderboardStyle keeps whatever its constructor set.
            if (rankingSettings != null) {
                leaderboardStyle.setRankingTitle(rankingSettings.title);
                leaderboardStyle.setPodiumImageName(rankingSettings.podiumImageName);
                leaderboardStyle.setPodiumImagePath(rankingSettings.podiumImagePath);
                leaderboardStyle.setRankingPeriod(rankingSettings.period);
                leaderboardStyle.setRankingStatId(rankingSettings.statActionId);
            }

            subscriber.onNext(leaderboardStyle);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<RankingStyle> getRankingStyle() {
        return Observable.create(subscriber -> {
            // Uses the same color and experience-name rules as getLeaderboardStyle, without the
            // leaderboard title or ranking details.
            String linkColor = whiteLabelSettingResponse.branding_colors_link_color.value;
            String title = "";
            if (whiteLabelSettingResponse.experienceName != null) {
                title = whiteLabelSettingResponse.experienceName.singular;
            }
            RankingStyle leaderboardStyle = new RankingStyle(linkColor, title);
            subscriber.onNext(leaderboardStyle);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.HaveAbilityToAddContacts> getHaveAbilityToAddContacts() {
        return Observable.create(subscriber -> {
            // This getter and the ones below emit their settings sub-object as is, possibly null,
            // so subscribers must handle a missing section.
            subscriber.onNext(whiteLabelSettingResponse.have_ability_to_add_contacts);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.HaveAbilityToStartLiveStream> getHaveAbilityToAddStartLiveStream() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.have_ability_to_start_livestream);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.HaveAbilityToStartLiveStreamAcrossPlanet> getHaveAbilityToAddStartLiveStreamAcross() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.have_ability_to_start_livestream_across_planet);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.HomeScreenFeatureBadges> getHomeScreenFeatureBadges() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.home_screen_feature_badges);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.HaveAbilityToStartChat> getHaveAbilityToStartChat() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.have_ability_to_start_chat);
            subscriber.onCompleted();
        });
    }

    /**
     * Appends a slash only when the last character is not one: "cdn" becomes "cdn/", and "cdn/" is
     * returned unchanged. An empty string makes the index -1 and throws
     * ArrayIndexOutOfBoundsException; a null url throws NullPointerException.
     */
    private String getCmdUrl(String url) {
        char[] charArray;
        charArray = url.toCharArray();
        if (charArray[charArray.length - 1] != '/') {
            return url + "/";
        } else {
            return url;
        }
    }
}
