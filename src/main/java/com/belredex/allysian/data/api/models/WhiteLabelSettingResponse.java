package com.belredex.allysian.data.api.models;

import com.google.gson.annotations.SerializedName;
import com.belredex.allysian.data.api.models.rankings.RankingSettings;
import com.belredex.allysian.data.entities.LinkTo;

import java.util.List;

/**
 * White-label settings of the tenant (colours, images, navigation, feature switches). Each entry
 * is an object: plain settings carry a value, image settings an asset path and name.
 */
public class WhiteLabelSettingResponse {

    /** A setting held as one string value. */
    public static class Value {
        public String title;
        public String value;
    }

    /** A setting held as an image on the CDN. */
    public static class Asset {
        public String title;
        public String asset_name;
        public String asset_path;
    }

    public static class IntValue {
        public int value;
    }

    public static class Html extends Value {
        public String css;
    }

    public static class ExperienceName {
        public String singular;
    }

    public static class DefaultLanguage extends Value {
        public String language;
    }

    public static class BrandingColorsLinkColor extends Value {
    }

    public static class BrandingColorsPrivateTagsColor extends Value {
    }

    public static class BrandingColorsPrivateTagsSelectedColor extends Value {
    }

    public static class BrandingColorsSmartTagsColor extends Value {
    }

    public static class BrandingColorsSmartTagsSelectedColor extends Value {
    }

    public static class MobileMainNavigationItemColor extends Value {
    }

    public static class HomeScreenFeatureWidgetType extends Value {
    }

    public static class HomeScreenFeatureBadges extends Value {
    }

    public static class HaveAbilityToAddContacts extends Value {
    }

    public static class HaveAbilityToStartChat extends Value {
    }

    public static class HaveAbilityToStartLiveStream extends Value {
        public LinktoData linkto_data;
    }

    public static class HaveAbilityToStartLiveStreamAcrossPlanet extends Value {
    }

    public static class SupportEmail extends Value {
    }

    public static class SupportEmailSubject extends Value {
    }

    public static class TechnicalOtherS3BucketName extends Value {
    }

    public static class TechnicalOtherCognitoPoolId extends Value {
    }

    public static class TechnicalOtherAwsAccountId extends Value {
    }

    public static class TechnicalOtherCognitoRoleAuth extends Value {
    }

    public static class TechnicalOtherCognitoRoleUnauth extends Value {
    }

    public static class ActionsActionDashboardLayout extends Value {
    }

    public static class ActionsActionDashboardHeights extends Value {
    }

    public static class ActionsActionDashboardButtonAlignment extends Value {
    }

    public static class ActionsActionDashboardButtonRowPadding extends Value {
    }

    public static class ActionsActionDashboardButtonMobileIconColor extends Value {
    }

    public static class ActionsActionDashboardButtonMobileRingColor extends Value {
    }

    public static class ActionsActionDashboardButtonMobileRingEnabled extends Value {
    }

    public static class ActionsActionDashboardButtonMobileRingWidth extends Value {
    }

    public static class ActionsActionDashboardButtonMobileTextColor extends Value {
    }

    public static class OnboardingMobileScreenWelcomeBg2 extends Asset {
    }

    public static class BrandingMobileSpecificLogoTopNav extends Asset {
    }

    public static class ActionsDashboardButtonsBody extends Asset {
    }

    public static class ActionsActionDashboardBackground extends Asset {
    }

    /** Extra data of a link, such as the task type id of a "task_type" button. */
    public static class LinktoData {
        public String title;
        public int value;
        public String help_text;
    }

    public static class ActionsDashboardButtons {
        public String title;
        public String png_icon_name;
        public String png_icon_path;
        public LinkTo linkto;
        public LinktoData linkto_data;
        public String linkto_url;
    }

    public static class MobileMainNavigation {
        public List<Item> items;

        public static class Item {
            public String key;
            public String title;
            public String value;
            public String asset_path;
            public String png_icon_name;
            public String png_icon_path;
            public String png_active_icon_name;
            public String png_active_icon_path;
            public LinkTo linkto;
            public String linkto_url;
        }
    }

    public static class MobileSecondaryNavigation {
        public List<Item> items;

        public static class Item {
            public String title;
            public String value;
            public String png_icon_name;
            public String png_icon_path;
            public String png_active_icon_name;
            public String png_active_icon_path;
            public LinkTo linkto;
            public String linkto_url;
        }
    }

    public static class HomeScreenFeature {
        public List<Item> items;

        public static class Item {
            public String key;
            public String title;
            public String value;
            public boolean active;
            public int order;
        }
    }

    public Value applozic_api_key;
    public Value technical_other_cdn_url;
    public TechnicalOtherS3BucketName technical_other_s3_bucket_name;
    public TechnicalOtherCognitoPoolId technical_other_cognito_pool_id;
    public TechnicalOtherAwsAccountId technical_other_aws_account_id;
    public TechnicalOtherCognitoRoleAuth technical_other_cognito_role_auth;
    public TechnicalOtherCognitoRoleUnauth technical_other_cognito_role_unauth;
    public DefaultLanguage default_language;
    public SupportEmail support_email;
    public SupportEmailSubject support_email_subject;
    public IntValue chat_max_participants;
    @SerializedName("experience_name")
    public ExperienceName experienceName;
    @SerializedName("ranking_settings")
    public RankingSettings rankingSettings;

    public BrandingColorsLinkColor branding_colors_link_color;
    public Value branding_colors_dark_brand_background_color;
    public BrandingColorsPrivateTagsColor branding_colors_private_tags_color;
    public BrandingColorsPrivateTagsSelectedColor branding_colors_private_tags_selected_color;
    public BrandingColorsSmartTagsColor branding_colors_smart_tags_color;
    public BrandingColorsSmartTagsSelectedColor branding_colors_smart_tags_selected_color;
    public Asset branding_mobile_specific_app_icon;
    public Asset branding_mobile_specific_logo;
    public BrandingMobileSpecificLogoTopNav branding_mobile_specific_logo_top_nav;

    public Asset onboarding_mobile_screen_login_bg_image;
    public Value onboarding_mobile_screen_login_button_color;
    public Value onboarding_mobile_screen_login_close_fg_color;
    public Value onboarding_mobile_screen_msg_screen_text_valign;
    public Html onboarding_mobile_message_screen_html;
    public Asset onboarding_mobile_screen_welcome_bg1;
    public OnboardingMobileScreenWelcomeBg2 onboarding_mobile_screen_welcome_bg2;
    public Asset onboarding_mobile_screen_welcome_logo;
    public Value onboarding_mobile_screen_welcome_msg_color;

    public MobileMainNavigation mobile_main_navigation;
    public MobileSecondaryNavigation mobile_secondary_navigation;
    public MobileMainNavigationItemColor mobile_main_navigation_item_color;
    public MobileMainNavigationItemColor mobile_main_navigation_item_color_active;
    public MobileMainNavigationItemColor mobile_main_navigation_bottom_bar_bg_color;

    public HomeScreenFeature home_screen_feature;
    public Value home_screen_feature_activity;
    public HomeScreenFeatureWidgetType home_screen_feature_widget_type;
    public HomeScreenFeatureBadges home_screen_feature_badges;

    public HaveAbilityToAddContacts have_ability_to_add_contacts;
    public HaveAbilityToStartChat have_ability_to_start_chat;
    public HaveAbilityToStartLiveStream have_ability_to_start_livestream;
    public HaveAbilityToStartLiveStreamAcrossPlanet have_ability_to_start_livestream_across_planet;

    public Value actions_share_action_sms_msg;
    public ActionsDashboardButtonsBody actions_dashboard_buttons_body;
    public ActionsDashboardButtons actions_dashboard_buttons_1;
    public ActionsDashboardButtons actions_dashboard_buttons_2;
    public ActionsDashboardButtons actions_dashboard_buttons_3;
    public ActionsDashboardButtons actions_dashboard_buttons_4;
    public ActionsDashboardButtons actions_dashboard_buttons_5;
    public ActionsDashboardButtons actions_dashboard_buttons_6;
    public ActionsDashboardButtons actions_dashboard_buttons_7;
    public ActionsDashboardButtons actions_dashboard_buttons_8;
    public ActionsActionDashboardLayout actions_action_dashboard_layout;
    public ActionsActionDashboardHeights actions_action_dashboard_heights;
    public ActionsActionDashboardBackground actions_action_dashboard_background;
    public ActionsActionDashboardButtonAlignment actions_action_dashboard_button_alignment;
    public ActionsActionDashboardButtonRowPadding actions_action_dashboard_button_row_padding;
    public ActionsActionDashboardButtonMobileIconColor actions_action_dashboard_button_mobile_icon_color;
    public ActionsActionDashboardButtonMobileRingColor actions_action_dashboard_button_mobile_ring_color;
    public ActionsActionDashboardButtonMobileRingEnabled actions_action_dashboard_button_mobile_ring_enabled;
    public ActionsActionDashboardButtonMobileRingWidth actions_action_dashboard_button_mobile_ring_width;
    public ActionsActionDashboardButtonMobileTextColor actions_action_dashboard_button_mobile_text_color;
}
