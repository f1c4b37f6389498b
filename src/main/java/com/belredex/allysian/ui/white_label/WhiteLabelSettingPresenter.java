/*
 * Turns tenant white-label settings into values and image files for the UI. callWhiteLabelUserEnv
 * first parses the bundled default JSON asset. It then fetches the tenant's server settings,
 * enriches the stored user with admin roles through GetCredentials, and applies the result on the
 * main thread. Both settings sets are persisted as JSON strings in preferences, so a later
 * presenter can rebuild them lazily. getWLData picks the server set, or the default when none
 * exists, and every getter reads from it. Branding images are downloaded over HTTP into local
 * files keyed by localKey. They count as present only when they decode as bitmaps. mContext is
 * shared state, refreshed from the attached view whenever one exists.
 */
package com.belredex.allysian.ui.white_label;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.client.ProductFactory;
import com.belredex.allysian.data.api.models.UserEnv;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingUserEnvResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.CDNRepository;
import com.belredex.allysian.data.repository.ExperiencesRepository;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.event_bus.socket.SocketManager;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.listener.SimpleCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ul.aws.AWSManager;

/**
 * Presenter whose lookups read the settings through getWLData. Most getters return null, not a
 * fallback value, when a settings group or value is absent, so views must supply their own
 * defaults.
 */
public class WhiteLabelSettingPresenter extends Presenter<WhiteLabelSettingPresenter.View> {

    /**
     * Filled by the white-label component injection in the constructor; the success handlers use
     * it to start chat with the server's API key.
     */
    @Inject
    protected IChatManager iChatManager;
    private ServerAPI serverAPI;
    private ExperiencesRepository experiencesRepository;
    /**
     * Parsed bundled settings, set by loadWhiteLabelDefault or rebuilt lazily from preferences by
     * getDataWhiteLabelSettingDefault.
     */
    private WhiteLabelSettingResponse whiteLabelSettingDefault;
    /**
     * Parsed server settings; replaced by each successful fetch and preferred over the default by
     * getWLData.
     */
    private WhiteLabelSettingResponse whiteLabelSettingServer;
    /**
     * Compacted list built by getActionsDashboardButtons; the index-based dashboard methods read
     * it directly, so they see nothing until that method has run at least once.
     */
    private List<WhiteLabelSettingResponse.ActionsDashboardButtons> actionsDashboardButtons;
    private OkHttpClient client;
    private Gson gson;
    /**
     * Most recent context seen. Lookups overwrite it from the attached view and otherwise keep the
     * last one, so lookups still work after the view detaches; setmContext can seed it.
     */
    private Context mContext = null;
    /**
     * User environment from the last successful fetch; stays null until then.
     */
    private UserEnv userEnv;
    private SocketManager socketManager;

    public UserEnv getUserEnv() {
        return userEnv;
    }

    /**
     * Injection must run first so iChatManager is set before any fetch result arrives; the OkHttp
     * client created here is shared by every image download.
     */
    public WhiteLabelSettingPresenter() {
        SkylabApplication.getAppComponent().getWlComponent().inject(this);
        serverAPI = Dependencies.getServerAPI();
        socketManager = Dependencies.getSocketManager();
        gson = new Gson();
        client = new OkHttpClient();
    }

    /**
     * Reads the bundled JSON, keeps the parsed form, and stores the raw text under the key that
     * getWhiteLabelSettingDefault reads back, so a new presenter can restore the default without
     * the asset.
     */
    private void loadWhiteLabelDefault(Context context) {
        String data = FileUtils.readFileFromAssets(context, "whitelabel/whitelabel.json");
        whiteLabelSettingDefault = gson.fromJson(data, WhiteLabelSettingResponse.class);
        FileUtils.setStringPreference(context, "white_label_setting_default_2", data);
    }

    /**
     * Initial load. It returns without calling the listener when no view is attached or the API is
     * missing. Otherwise it loads the default first, so getWLData has a fallback whether or not
     * the request succeeds. Then it requests the tenant's settings and user environment, runs
     * GetCredentials on the IO thread, and handles the outcome on the main thread. The listener
     * gets true after everything is applied and false on any error.
     */
    public void callWhiteLabelUserEnv(final OnLoanWhiteLabelFinishedListener listener) {
        View view = view();
        if (view == null) {
            return;
        }
        if (serverAPI == null) {
            return;
        }
        // Done before the request so the default set is in memory while the network call is
        // pending or if it fails.
        loadWhiteLabelDefault(view.getContext());
        // The tenant name from ProductFactory selects which white-label set and user environment
        // the server returns.
        serverAPI.callWhiteLabelSettingUserenvs(ProductFactory.getInstance(mContext).getTenantName())
                .flatMap(new GetCredentials())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view == null || view.getContext() == null) return;

                    // Persisting the JSON lets getWhiteLabelSettingServer rebuild the server set
                    // in a presenter that never fetched it.
                    FileUtils.setStringPreference(view.getContext(), "white_label_setting_server", gson.toJson(response.wl_items));
                    whiteLabelSettingServer = response.wl_items;
                    userEnv =  response.user_env;
                    if (userEnv != null && userEnv.company != null) {
                        Log.e("CompanyId>>>>>",userEnv.company);
                    }

                    Timber.e(">>>>>>>>>>>> APPLOZIC KEY --- received");

                    // Environment id and default-experience flag are written only when an
                    // environment id came back; otherwise earlier stored values stay.
                    if(userEnv != null && userEnv.user_env_id != null){
                        AppSharedPreferences.getInstance().putString(view.getContext(), AppSharedPreferences.PREF_KEY.ENV_ID, userEnv.user_env_id);
                        AppSharedPreferences.getInstance().putBoolean(view.getContext(), AppSharedPreferences.PREF_KEY.IS_DEFAULT_EXP, userEnv.is_default);
                        Log.e("CompanyId>>>>>",String.valueOf(userEnv.company));
                        Log.e("DefaultPlanet>>>>>",userEnv.is_default+"");
                    }



                    // The CDN address comes from the server settings, not the default, and the
                    // repository instance is registered globally so the rest of the app uses it.
                    CDNRepository cdnRepository = CDNRepository.getInstance();
                    cdnRepository.setCDNurl(whiteLabelSettingServer.technical_other_cdn_url.value);
                    SkylabApplication.setCdnRepository(cdnRepository);

                    iChatManager.initApplozicChat(whiteLabelSettingServer.applozic_api_key.value);
                    // The environment (possibly null) is recorded as the current experience before
                    // language and tags are applied.
                    getExperiencesRepository().saveCurrentUserExperience(userEnv);
                    changeLanguage(view.getContext(), userEnv);
                    // Tag sync runs in the background; the success UI and listener below do not
                    // wait for it.
                    syncTags();
                    view.showSuccessUi();
                    if (listener != null) listener.onLoanWhiteLabelFinished(true);
                }, e -> {
                    e.printStackTrace();
                    if (listener != null) listener.onLoanWhiteLabelFinished(false);
                    getExperiencesRepository().saveCurrentUserExperience(null);
                });
    }

    /**
     * Refreshes the three tag kinds for the stored user. It does nothing when no user row exists.
     * Local tag data is reset first, then three independent requests start on the IO thread with
     * no ordering between them. Results are only logged, and errors are printed without being
     * passed on.
     */
    private void syncTags() {
        UserDBEntity mUserDBEntity = UserDBEntity.get();
        if (mUserDBEntity == null) return;

        String userId = UserDBEntity.get().user_id;
        TagsDataRepository tagsDataRepository = new TagsDataRepository(Dependencies.getServerAPI());
        tagsDataRepository.resetAllData();
        tagsDataRepository.getBehaviorTags(userId)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response != null) Timber.e("getBehaviorTags ----> " + response.count);
                }, Throwable::printStackTrace);

        tagsDataRepository.getIdentityTags(userId)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response != null) Timber.e("getIdentityTags ----> " + response.count);
                }, Throwable::printStackTrace);

        tagsDataRepository.getLocalTags(userId)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response != null) Timber.e("getLocalTags ----> " + response.count);
                }, Throwable::printStackTrace);
    }

    /**
     * Copies the environment's language code and title into stored preferences; a null environment
     * or language leaves the current language untouched.
     */
    public void changeLanguage(Context context, UserEnv userEnv) {
        if (userEnv == null || userEnv.language == null) return;
        FileUtils.setCurrentLanguageCode(context, userEnv.language.code);
        FileUtils.setCurrentLanguageName(context, userEnv.language.title);
    }

    /**
     * Refresh path used on socket events. It fetches the same data as callWhiteLabelUserEnv, but
     * it skips the default asset, CDN, language and environment-preference steps. Instead it sends
     * an update broadcast so screens can re-read settings. It needs an attached view to get a
     * context; errors are only logged.
     */
    public void updateWLSetting() {
        View view = view();
        if (view == null) return;
        mContext = view.getContext();
        if (mContext != null) {
            serverAPI.callWhiteLabelSettingUserenvs(ProductFactory.getInstance(mContext).getTenantName())
                    .flatMap(new GetCredentials())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (mContext != null) {
                            FileUtils.setStringPreference(mContext, "white_label_setting_server", gson.toJson(response.wl_items));
                            whiteLabelSettingServer = response.wl_items;
                            Timber.e(">>>>>>>>>>>> APPLOZIC KEY --- received");
                            // Chat is re-initialised with the key from the new server set before
                            // the environment field is replaced.
                            iChatManager.initApplozicChat(whiteLabelSettingServer.applozic_api_key.value);
                            userEnv =  response.user_env;
                            syncTags();
                            getExperiencesRepository().saveCurrentUserExperience(userEnv);
                            Navigator.sendBroadUpdateWL(mContext);
                        }
                    }, e -> Timber.e("Throwable"));
        }

    }

    /**
     * Creates the repository once, using the view's context, the first time it is needed while a
     * view is attached. Until then it returns null.
     */
    private ExperiencesRepository getExperiencesRepository() {
        View view = view();
        if (experiencesRepository == null && view != null) {
            experiencesRepository = new ExperiencesRepository(serverAPI, view.getContext());
        }
        return experiencesRepository;
    }

    /**
     * home screen
     * home_screen_feature_activity
     **/

    public String getTitleHomeWallTitle() {
        // Null when there are no settings at all or when the home-screen feature group is missing.
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.home_screen_feature_activity != null ? response.home_screen_feature_activity.title : null;
        } else {
            return null;
        }
    }

    /**
     * The local file key of an asset: its name up to the first dot ("logo.png" and "logo.v2.png"
     * both give "logo"). A name with no dot is its own key.
     */
    public static String localKey(String assetName) {
        // A name starting with a dot gives an empty key: ".png" → "". Because downloadImage skips
        // empty titles, such an asset is never downloaded. Callers check for empty before calling,
        // since a null name would throw here.
        return assetName.contains(".") ? assetName.substring(0, assetName.indexOf(".")) : assetName;
    }

    /**
     * onboarding_mobile_screen_welcome_bg2
     **/
    private String getTitleWelcomeBg2() {
        // The key returned here names the local file for this background.
        WhiteLabelSettingResponse.OnboardingMobileScreenWelcomeBg2 response = onBoardingMobileScreenWelcomeBg2();
        if (response != null) {
            String assetName = response.asset_name;
            if (!TextUtils.isEmpty(assetName)) {
                // The title is used only when the asset name is empty.
                return localKey(assetName);
            }
            if (!TextUtils.isEmpty(response.title)) {
                return response.title;
            }
        }
        return null;
    }

    private WhiteLabelSettingResponse.OnboardingMobileScreenWelcomeBg2 onBoardingMobileScreenWelcomeBg2() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.onboarding_mobile_screen_welcome_bg2;
        }
        return null;
    }

    /**
     * branding_mobile_specific_logo_top_nav
     **/
    private String getTitleLogoTopNav() {
        // The same key is used by downloadBrandingMobileSpecificLogoTopNav to save the file and by
        // getBrandingMobileSpecificLogoTopNav to find it, so both sides resolve it through this
        // method. For asset_name "logo.png" the file key is "logo".
        WhiteLabelSettingResponse.BrandingMobileSpecificLogoTopNav response = onBrandingMobileSpecificLogoTopNav();
        if (response != null) {
            String assetName = response.asset_name;
            if (!TextUtils.isEmpty(assetName)) {
                return localKey(assetName);
            }
            if (!TextUtils.isEmpty(response.title)) {
                return response.title;
            }
        }
        return null;
    }

    public WhiteLabelSettingResponse.BrandingMobileSpecificLogoTopNav onBrandingMobileSpecificLogoTopNav() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.branding_mobile_specific_logo_top_nav;
        }
        return null;
    }

    /**
     * Starts a background download unless a decodable file already exists under the key; nothing
     * happens when the path, name or key is empty.
     */
    public void downloadBrandingMobileSpecificLogoTopNav() {
        WhiteLabelSettingResponse.BrandingMobileSpecificLogoTopNav response = onBrandingMobileSpecificLogoTopNav();
        if (response != null) {
            downloadImage(response.asset_path, response.asset_name, getTitleLogoTopNav());
        }
    }

    /**
     * Returns the local file only when it exists and decodes as an image; null tells the caller to
     * use its own fallback.
     */
    public File getBrandingMobileSpecificLogoTopNav() {
        if (onBrandingMobileSpecificLogoTopNav() != null
                && isImageExist(getTitleLogoTopNav())) {
            return getLocalImage(getTitleLogoTopNav());
        } else {
            return null;
        }
    }

    /**
     * actions_dashboard_buttons_body
     **/
    private String getTitleButtonsBody() {
        // Key for the dashboard body image; asset name first, then title.
        WhiteLabelSettingResponse.ActionsDashboardButtonsBody response = actionsDashboardButtonsBody();
        if (response != null) {
            String assetName = response.asset_name;
            if (!TextUtils.isEmpty(assetName)) {
                return localKey(assetName);
            }
            if (!TextUtils.isEmpty(response.title)) {
                return response.title;
            }
        }
        return null;
    }

    private WhiteLabelSettingResponse.ActionsDashboardButtonsBody actionsDashboardButtonsBody() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.actions_dashboard_buttons_body;
        }
        return null;
    }

    /**
     * Package-private download of the dashboard body image, with the same skip rules as the other
     * single-image downloads.
     */
    void downloadDashboardButtonsDaily() {
        WhiteLabelSettingResponse.ActionsDashboardButtonsBody response = actionsDashboardButtonsBody();
        if (response != null) {
            downloadImage(response.asset_path, response.asset_name, getTitleButtonsBody());
        }
    }

    /**
     * Null until the body image has been downloaded and decodes correctly.
     */
    public File getDashboardButtonsDaily() {
        if (actionsDashboardButtonsBody() != null
                && isImageExist(getTitleButtonsBody())) {
            return getLocalImage(getTitleButtonsBody());
        } else {
            return null;
        }
    }

    /**
     * mobile_main_navigation
     **/
    private String getTitleNavigationList(WhiteLabelSettingResponse.MobileMainNavigation.Item mainNavigation) {
        // Key for an item's inactive icon, built from png_icon_name; an item with only a title
        // uses the title itself as the file name.
        if (mainNavigation != null) {
            String assetName = mainNavigation.png_icon_name;
            if (!TextUtils.isEmpty(assetName)) {
                return localKey(assetName);
            }
            if (!TextUtils.isEmpty(mainNavigation.title)) {
                return mainNavigation.title;
            }
        }
        return null;
    }

    /**
     * Same as getTitleNavigationList but from png_active_icon_name. If both icon names are empty,
     * active and inactive icons share the title as one file key.
     */
    private String getTitleActiveNavigationList(WhiteLabelSettingResponse.MobileMainNavigation.Item mainNavigation) {
        if (mainNavigation != null) {
            String assetName = mainNavigation.png_active_icon_name;
            if (!TextUtils.isEmpty(assetName)) {
                return localKey(assetName);
            }
            if (!TextUtils.isEmpty(mainNavigation.title)) {
                return mainNavigation.title;
            }
        }
        return null;
    }

    private WhiteLabelSettingResponse.MobileMainNavigation mobileMainNavigation() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.mobile_main_navigation;
        }
        return null;
    }

    /**
     * Keeps only items whose value is exactly "on", in server order. It returns an empty list,
     * never null, when settings, the group or its items are missing.
     */
    public List<WhiteLabelSettingResponse.MobileMainNavigation.Item> mainMobileNavigationList() {
        WhiteLabelSettingResponse.MobileMainNavigation response = mobileMainNavigation();
        List<WhiteLabelSettingResponse.MobileMainNavigation.Item> listResult = new ArrayList<>();

        if (response != null && response.items != null) {
            for (WhiteLabelSettingResponse.MobileMainNavigation.Item model : response.items) {
                if ("on".equals(model.value)) {
                    listResult.add(model);
                }
            }
        }

        return listResult;
    }

    /**
     * One download per enabled item. The listener is called at once for icons already on disk.
     * Otherwise it is called later on the HTTP callback thread, once per finished file, and never
     * for skipped items.
     */
    public void downloadMainNavigation(final OnDownloadImageCompleteListener downloadImageCompleteListener) {
        List<WhiteLabelSettingResponse.MobileMainNavigation.Item> listResponse = mainMobileNavigationList();
        if (listResponse != null) {
            for (WhiteLabelSettingResponse.MobileMainNavigation.Item response : listResponse) {
                downloadImage(response.png_icon_path, response.png_icon_name, getTitleNavigationList(response), downloadImageCompleteListener);
            }
        }
    }

    /**
     * Same as downloadMainNavigation for the active-state icons.
     */
    public void downloadMainNavigationActive(final OnDownloadImageCompleteListener downloadImageCompleteListener) {
        List<WhiteLabelSettingResponse.MobileMainNavigation.Item> listResponse = mainMobileNavigationList();
        if (listResponse != null) {
            for (WhiteLabelSettingResponse.MobileMainNavigation.Item response : listResponse) {
                downloadImage(response.png_active_icon_path, response.png_active_icon_name, getTitleActiveNavigationList(response), downloadImageCompleteListener);
            }
        }
    }

    /**
     * Local inactive icon for one item, or null when not yet downloaded or not decodable.
     */
    public File getMainNavigation(WhiteLabelSettingResponse.MobileMainNavigation.Item mainNavigation) {
        if (mainNavigation != null
                && isImageExist(getTitleNavigationList(mainNavigation))) {
            return getLocalImage(getTitleNavigationList(mainNavigation));
        } else {
            return null;
        }
    }

    /**
     * Builds a path from the asset prefix, asset_path and png_icon_name joined with no separator,
     * so asset_path must end with its own slash. The file is returned only if File.exists reports
     * it.
     */
    public File getMainNavigationDefault(WhiteLabelSettingResponse.MobileMainNavigation.Item mainNavigation) {
        if (mainNavigation != null) {
            File file = new File(String.format("file:///android_asset/whitelabel/%s%s", mainNavigation.asset_path, mainNavigation.png_icon_name));
            if (file.exists()) return file;
        }
        return null;
    }

    /**
     * Local active-state icon for one item, or null when absent or not decodable.
     */
    public File getMainNavigationActive(WhiteLabelSettingResponse.MobileMainNavigation.Item mainNavigation) {
        if (mainNavigation != null
                && isImageExist(getTitleActiveNavigationList(mainNavigation))) {
            return getLocalImage(getTitleActiveNavigationList(mainNavigation));
        } else {
            return null;
        }
    }

    /**
     * Active-state counterpart of getMainNavigationDefault, using png_active_icon_name.
     */
    public File getMainNavigationActiveDefault(WhiteLabelSettingResponse.MobileMainNavigation.Item mainNavigation) {
        if (mainNavigation != null) {
            File file = new File(String.format("file:///android_asset/whitelabel/%s%s", mainNavigation.asset_path, mainNavigation.png_active_icon_name));
            if (file.exists()) return file;
        }
        return null;
    }

    /**
     * mobile_secondary_navigation
     **/
    private String getTitleSecondNavigationList(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item secondaryNavigation) {
        // Key rules match the main navigation: icon name up to its first dot, else title.
        if (secondaryNavigation != null) {
            String assetName = secondaryNavigation.png_icon_name;
            if (!TextUtils.isEmpty(assetName)) {
                return localKey(assetName);
            }
            if (!TextUtils.isEmpty(secondaryNavigation.title)) {
                return secondaryNavigation.title;
            }
        }
        return null;
    }

    private String getTitleSecondActiveNavigationList(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item secondaryNavigation) {
        if (secondaryNavigation != null) {
            String assetName = secondaryNavigation.png_active_icon_name;
            if (!TextUtils.isEmpty(assetName)) {
                return localKey(assetName);
            }
            if (!TextUtils.isEmpty(secondaryNavigation.title)) {
                return secondaryNavigation.title;
            }
        }
        return null;
    }

    private WhiteLabelSettingResponse.MobileSecondaryNavigation mobileSecondaryNavigation() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.mobile_secondary_navigation;
        }
        return null;
    }

    /**
     * Filters the secondary navigation items on value "on"; returns an empty list when nothing is
     * configured.
     */
    public List<WhiteLabelSettingResponse.MobileSecondaryNavigation.Item> mainSecondaryNavigationList() {
        WhiteLabelSettingResponse.MobileSecondaryNavigation response = mobileSecondaryNavigation();
        List<WhiteLabelSettingResponse.MobileSecondaryNavigation.Item> listResult = new ArrayList<>();

        if (response != null && response.items != null) {
            for (WhiteLabelSettingResponse.MobileSecondaryNavigation.Item model : response.items) {
                if ("on".equals(model.value)) {
                    listResult.add(model);
                }
            }
        }

        return listResult;
    }

    /**
     * No download method exists in this class for secondary icons, so this finds a file only if
     * one was saved under the same key elsewhere.
     */
    public File getSecondMainNavigation(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item secondaryNavigation) {
        if (secondaryNavigation != null
                && isImageExist(getTitleSecondNavigationList(secondaryNavigation))) {
            return getLocalImage(getTitleSecondNavigationList(secondaryNavigation));
        } else {
            return null;
        }
    }

    /**
     * Active-state secondary icon, or null when not present and decodable.
     */
    public File getSecondMainNavigationActive(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item secondaryNavigation) {
        if (secondaryNavigation != null
                && isImageExist(getTitleSecondActiveNavigationList(secondaryNavigation))) {
            return getLocalImage(getTitleSecondActiveNavigationList(secondaryNavigation));
        } else {
            return null;
        }
    }

    /**
     * branding_colors_smart_tags_selected_color
     **/
    private WhiteLabelSettingResponse.BrandingColorsSmartTagsSelectedColor brandingColorsSmartTagsSelectedColor() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.branding_colors_smart_tags_selected_color;
        }
        return null;
    }

    /**
     * Returns the raw configured value unparsed; null when the settings or the group are missing.
     */
    public String smartTagsSelectedColor() {
        WhiteLabelSettingResponse.BrandingColorsSmartTagsSelectedColor response = brandingColorsSmartTagsSelectedColor();
        if (response != null) {
            return response.value;
        }
        return null;
    }

    /**
     * branding_colors_smart_tags_color
     **/
    private WhiteLabelSettingResponse.BrandingColorsSmartTagsColor brandingColorsSmartTagsColor() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.branding_colors_smart_tags_color;
        }
        return null;
    }

    /**
     * Raw value of the smart-tags color setting, or null.
     */
    public String smartTagsColor() {
        WhiteLabelSettingResponse.BrandingColorsSmartTagsColor response = brandingColorsSmartTagsColor();
        if (response != null) {
            return response.value;
        }
        return null;
    }

    /**
     * branding_colors_private_tags_color
     **/
    private WhiteLabelSettingResponse.BrandingColorsPrivateTagsColor brandingColorsPrivateTagsColor() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.branding_colors_private_tags_color;
        }
        return null;
    }

    /**
     * Raw value of the private-tags color setting, or null.
     */
    public String privateTagsColor() {
        WhiteLabelSettingResponse.BrandingColorsPrivateTagsColor response = brandingColorsPrivateTagsColor();
        return response != null ? response.value : null;
    }

    /**
     * branding_colors_private_tags_selected_color
     **/
    private WhiteLabelSettingResponse.BrandingColorsPrivateTagsSelectedColor brandingColorsPrivateTagsSelectedColor() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.branding_colors_private_tags_selected_color;
        }
        return null;
    }

    /**
     * Raw value of the selected private-tags color, or null.
     */
    public String privateTagsSelectedColor() {
        WhiteLabelSettingResponse.BrandingColorsPrivateTagsSelectedColor response = brandingColorsPrivateTagsSelectedColor();
        if (response != null) {
            return response.value;
        }
        return null;
    }



    /**
     * branding_colors_link_color
     **/
    private WhiteLabelSettingResponse.BrandingColorsLinkColor getBrandingColorsLinkColor() {
        WhiteLabelSettingResponse response =getWLData();
        if(response != null){
            return response.branding_colors_link_color;
        }
        return null;
    }

    /**
     * Uses the link-color setting, the same source as colorMain, but without writing it to
     * preferences.
     */
    public String PhotoDialogSelectedColor(){
        return getBrandingColorsLinkColor() != null ? getBrandingColorsLinkColor().value : null;
    }


    // Action dashboard
    private WhiteLabelSettingResponse.ActionsActionDashboardLayout actionsActionDashboardLayout() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.actions_action_dashboard_layout;
        }
        return null;
    }

    /**
     * Layout kind as the raw string from settings; null when absent.
     */
    public String getKindActionDashBoardLayout() {
        WhiteLabelSettingResponse.ActionsActionDashboardLayout response = actionsActionDashboardLayout();
        if (response != null && response.value != null) {
            return response.value;
        }
        return null;
    }

    private WhiteLabelSettingResponse.ActionsActionDashboardHeights actionsActionDashboardHeights() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.actions_action_dashboard_heights;
        }
        return null;
    }

    /**
     * Height is returned as the raw configured string; callers parse it.
     */
    public String getHeightActionsActionDashboard() {
        WhiteLabelSettingResponse.ActionsActionDashboardHeights response = actionsActionDashboardHeights();
        if (response != null && response.value != null) {
            return response.value;
        }
        return null;
    }

    private WhiteLabelSettingResponse.ActionsActionDashboardButtonAlignment actionsActionDashboardButtonAlignment() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.actions_action_dashboard_button_alignment;
        }
        return null;
    }

    /**
     * Raw alignment value, or null.
     */
    public String alignmentActionsActionDashboard() {
        if (actionsActionDashboardButtonAlignment() != null) {
            return actionsActionDashboardButtonAlignment().value;
        }
        return null;
    }

    /**
     * Rebuilds the list from slots 1 to 8 in order, skipping empty ones, so indexes refer to the
     * compacted list. If only slots 2 and 5 are set, index 0 is slot 2 and index 1 is slot 5. When
     * there are no settings, the previous list (or null) is returned unchanged.
     */
    public List<WhiteLabelSettingResponse.ActionsDashboardButtons> getActionsDashboardButtons() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            actionsDashboardButtons = new ArrayList<>();
            if (response.actions_dashboard_buttons_1 != null) {
                actionsDashboardButtons.add(response.actions_dashboard_buttons_1);
            }
            if (response.actions_dashboard_buttons_2 != null) {
                actionsDashboardButtons.add(response.actions_dashboard_buttons_2);
            }
            if (response.actions_dashboard_buttons_3 != null) {
                actionsDashboardButtons.add(response.actions_dashboard_buttons_3);
            }
            if (response.actions_dashboard_buttons_4 != null) {
                actionsDashboardButtons.add(response.actions_dashboard_buttons_4);
            }
            if (response.actions_dashboard_buttons_5 != null) {
                actionsDashboardButtons.add(response.actions_dashboard_buttons_5);
            }
            if (response.actions_dashboard_buttons_6 != null) {
                actionsDashboardButtons.add(response.actions_dashboard_buttons_6);
            }
            if (response.actions_dashboard_buttons_7 != null) {
                actionsDashboardButtons.add(response.actions_dashboard_buttons_7);
            }
            if (response.actions_dashboard_buttons_8 != null) {
                actionsDashboardButtons.add(response.actions_dashboard_buttons_8);
            }
        }
        return actionsDashboardButtons;
    }

    /**
     * Key for the button at an index in the list from getActionsDashboardButtons; null when the
     * index is past the end.
     */
    private String getTitleDashboardButtons(int index) {
        if (actionsDashboardButtons != null && actionsDashboardButtons.size() > index) {
            WhiteLabelSettingResponse.ActionsDashboardButtons button = actionsDashboardButtons.get(index);
            if (button != null) {
                String assetName = button.png_icon_name;
                if (!TextUtils.isEmpty(assetName)) {
                    return localKey(assetName);
                }
                if (!TextUtils.isEmpty(button.title)) {
                    return button.title;
                }
            }
        }
        return null;
    }

    /**
     * Remote URI for a button's icon, built by AWSUtils from path and name; null when either is
     * empty or the index is beyond the list.
     */
    public Uri getUriActionsDashboardButtons(int index) {
        if (actionsDashboardButtons != null && actionsDashboardButtons.size() > index) {
            WhiteLabelSettingResponse.ActionsDashboardButtons response = actionsDashboardButtons.get(index);
            if (response != null
                    && !TextUtils.isEmpty(response.png_icon_path)
                    && !TextUtils.isEmpty(response.png_icon_name)) {
                return AWSUtils.getUri(response.png_icon_path, response.png_icon_name);
            }
        }
        return null;
    }

    /**
     * Downloads one button's icon under its key; does nothing when the list hasn't been built or
     * the index is past the end.
     */
    public void downloadActionsDashboardButtons(int index) {
        if (actionsDashboardButtons != null && actionsDashboardButtons.size() > index) {
            WhiteLabelSettingResponse.ActionsDashboardButtons response = actionsDashboardButtons.get(index);
            if (response != null)
                downloadImage(response.png_icon_path, response.png_icon_name, getTitleDashboardButtons(index));
        }
    }

    /**
     * Local icon for one button, or null when the button is missing or its file isn't a decodable
     * image.
     */
    public File getLocalImageActionsDashboardButtons(int index) {
        if (actionsDashboardButtons != null && actionsDashboardButtons.size() > index) {
            WhiteLabelSettingResponse.ActionsDashboardButtons button = actionsDashboardButtons.get(index);
            if (button != null && isImageExist(getTitleDashboardButtons(index))) {
                return getLocalImage(getTitleDashboardButtons(index));
            }
        }
        return null;
    }

    /**
     * Unlike the other key builders, a non-null but empty title is returned as is, and
     * downloadImage then skips it.
     */
    private String getTitleBackgroundActionDashboard() {
        WhiteLabelSettingResponse.ActionsActionDashboardBackground response = actionsActionDashboardBackground();
        if (response != null) {
            String assetName = response.asset_name;
            if (!TextUtils.isEmpty(assetName)) {
                return localKey(assetName);
            }
            if (response.title != null) {
                return response.title;
            }
        }
        return null;
    }

    private WhiteLabelSettingResponse.ActionsActionDashboardBackground actionsActionDashboardBackground() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.actions_action_dashboard_background;
        }
        return null;
    }

    /**
     * Starts the background download for the dashboard background under its key.
     */
    public void downloadActionsDashboardBackground() {
        WhiteLabelSettingResponse.ActionsActionDashboardBackground response = actionsActionDashboardBackground();
        if (response != null) {
            downloadImage(response.asset_path, response.asset_name, getTitleBackgroundActionDashboard());
        }
    }

    /**
     * Remote URI for the background, so a view can load it directly instead of waiting for the
     * local copy.
     */
    public Uri getUriActionsDashboardBackground() {
        WhiteLabelSettingResponse.ActionsActionDashboardBackground response = actionsActionDashboardBackground();
        if (response != null
                && !TextUtils.isEmpty(response.asset_path)
                && !TextUtils.isEmpty(response.asset_name)) {
            return AWSUtils.getUri(response.asset_path, response.asset_name);
        }
        return null;
    }

    /**
     * Local copy of the background, or null when missing or not decodable.
     */
    public File getActionsDashboardBackground() {
        if (actionsActionDashboardBackground() != null
                && isImageExist(getTitleBackgroundActionDashboard())) {
            return getLocalImage(getTitleBackgroundActionDashboard());
        } else {
            return null;
        }
    }

    private WhiteLabelSettingResponse.ActionsActionDashboardButtonRowPadding actionsActionDashboardButtonRowPadding() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.actions_action_dashboard_button_row_padding;
        }
        return null;
    }

    /**
     * Row padding as the raw configured string, or null.
     */
    public String getPaddingActionDashboard() {
        WhiteLabelSettingResponse.ActionsActionDashboardButtonRowPadding response = actionsActionDashboardButtonRowPadding();
        if (response != null && response.value != null) {
            return response.value;
        }
        return null;
    }

    private WhiteLabelSettingResponse.ActionsActionDashboardButtonMobileIconColor actionsActionDashboardButtonMobileIconColor() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.actions_action_dashboard_button_mobile_icon_color;
        }
        return null;
    }

    /**
     * Icon color as the raw configured string, or null.
     */
    public String getIconColorActionDashBoard() {
        WhiteLabelSettingResponse.ActionsActionDashboardButtonMobileIconColor response = actionsActionDashboardButtonMobileIconColor();
        if (response != null && response.value != null) {
            return response.value;
        }
        return null;
    }

    private WhiteLabelSettingResponse.ActionsActionDashboardButtonMobileRingColor actionsActionDashboardButtonMobileRingColor() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.actions_action_dashboard_button_mobile_ring_color;
        }
        return null;
    }

    /**
     * Ring color as the raw configured string, or null.
     */
    public String getRingColorActionDashBoard() {
        WhiteLabelSettingResponse.ActionsActionDashboardButtonMobileRingColor response = actionsActionDashboardButtonMobileRingColor();
        if (response != null && response.value != null) {
            return response.value;
        }
        return null;
    }

    private WhiteLabelSettingResponse.ActionsActionDashboardButtonMobileRingEnabled actionsActionDashboardButtonMobileRingEnabled() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.actions_action_dashboard_button_mobile_ring_enabled;
        }
        return null;
    }

    /**
     * The enabled flag is returned as a string, not a boolean, so callers compare the text.
     */
    public String getEnableRingActionDashBoard() {
        WhiteLabelSettingResponse.ActionsActionDashboardButtonMobileRingEnabled response = actionsActionDashboardButtonMobileRingEnabled();
        if (response != null && response.value != null) {
            return response.value;
        }
        return null;
    }

    private WhiteLabelSettingResponse.ActionsActionDashboardButtonMobileRingWidth actionsActionDashboardButtonMobileRingWidth() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.actions_action_dashboard_button_mobile_ring_width;
        }
        return null;
    }

    /**
     * Ring width as the raw configured string, or null.
     */
    public String getWidthRingActionDashBoard() {
        WhiteLabelSettingResponse.ActionsActionDashboardButtonMobileRingWidth response = actionsActionDashboardButtonMobileRingWidth();
        if (response != null && response.value != null) {
            return response.value;
        }
        return null;
    }

    private WhiteLabelSettingResponse.ActionsActionDashboardButtonMobileTextColor actionsActionDashboardButtonMobileTextColor() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.actions_action_dashboard_button_mobile_text_color;
        }
        return null;
    }

    /**
     * Button text color as the raw configured string, or null.
     */
    public String getActionDashboardButtonMobileTextColor() {
        WhiteLabelSettingResponse.ActionsActionDashboardButtonMobileTextColor response = actionsActionDashboardButtonMobileTextColor();
        if (response != null && response.value != null) {
            return response.value;
        }
        return null;
    }

    private WhiteLabelSettingResponse.SupportEmail supportEmail() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.support_email;
        }
        return null;
    }

    /**
     * Empty values are reported as null too, so callers only need one check.
     */
    public String getSupportEmail() {
        if (supportEmail() != null
                && !TextUtils.isEmpty(supportEmail().value)) {
            return supportEmail().value;
        }
        return null;
    }

    private WhiteLabelSettingResponse.SupportEmailSubject supportEmailSubject() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.support_email_subject;
        }
        return null;
    }

    /**
     * Like getSupportEmail, an empty subject comes back as null.
     */
    public String getSupportEmailSubject() {
        if (supportEmailSubject() != null
                && !TextUtils.isEmpty(supportEmailSubject().value)) {
            return supportEmailSubject().value;
        }
        return null;
    }

    /**
     * functions get, save, return WhiteLabelSettingServer, WhiteLabelSettingDefault
     **/
    private WhiteLabelSettingResponse getDataWhiteLabelSettingServer() {
        // Memoises the server set. If preferences hold nothing, Gson parses the missing text to
        // null, the field stays null and the read is retried on the next call.
        if (whiteLabelSettingServer == null) {
            whiteLabelSettingServer = getWhiteLabelSettingServer();
        }
        return whiteLabelSettingServer;
    }

    /**
     * Memoises the default set the same way, reading the stored copy written by
     * loadWhiteLabelDefault.
     */
    private WhiteLabelSettingResponse getDataWhiteLabelSettingDefault() {
        if (whiteLabelSettingDefault == null) {
            whiteLabelSettingDefault = getWhiteLabelSettingDefault();
        }
        return whiteLabelSettingDefault;
    }

    /**
     * Parses the stored server JSON with the view's context or the last known one; null when no
     * context was ever seen.
     */
    private WhiteLabelSettingResponse getWhiteLabelSettingServer() {
        View view = view();
        if (view != null) {
            mContext = view.getContext();
        }
        if (mContext != null) {
            String json = FileUtils.getStringPreference(mContext, "white_label_setting_server");
            return gson.fromJson(json, WhiteLabelSettingResponse.class);
        }
        return null;
    }

    /**
     * Public reader for the stored default copy; it re-parses on every call instead of using the
     * cached field.
     */
    public WhiteLabelSettingResponse getWhiteLabelSettingDefault() {
        View view = view();
        if (view != null) {
            mContext = view.getContext();
        }
        if (mContext != null) {
            String json = FileUtils.getStringPreference(mContext, "white_label_setting_default_2");
            return gson.fromJson(json, WhiteLabelSettingResponse.class);
        }
        return null;
    }

    /**
     * Lets a caller without an attached view give the presenter a context for preference and file
     * lookups.
     */
    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public WhiteLabelSettingResponse.MobileMainNavigationItemColor getMobileMainNavigationItemColor() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.mobile_main_navigation_item_color;
        }
        return null;
    }

    public WhiteLabelSettingResponse.MobileMainNavigationItemColor getMobileMainNavigationItemColorActive() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.mobile_main_navigation_item_color_active;
        }
        return null;
    }

    /**
     * Returns the bottom bar background color, which shares the item-color type.
     */
    public WhiteLabelSettingResponse.MobileMainNavigationItemColor getMobileMainNavigationBackgroundColor() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.mobile_main_navigation_bottom_bar_bg_color;
        }
        return null;
    }

    public WhiteLabelSettingResponse.HomeScreenFeatureWidgetType getHomeScreenFeatureWidgetType() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.home_screen_feature_widget_type;
        }
        return null;
    }

    /**
     * Returns the settings group itself; null when there are no settings or no such group.
     */
    public WhiteLabelSettingResponse.HaveAbilityToAddContacts getHaveAbilityToAddContacts() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.have_ability_to_add_contacts;
        }
        return null;
    }

    public WhiteLabelSettingResponse.HaveAbilityToStartChat getHaveAbilityToStartChat(){
        WhiteLabelSettingResponse response = getWLData();
        if(response !=null){
            return response.have_ability_to_start_chat;
        }
        return null;
    }

    /**
     * Fire-and-forget form: passes a listener that ignores the result, because the full form does
     * nothing when given null.
     */
    private void downloadImage(String path, String name, String title) {
        downloadImage(path, name, title, urlImage -> { });
    }

    /**
     * Downloads only when path, asset name and key are all non-empty. If a decodable file already
     * exists under the key, the listener is called synchronously. Otherwise the request is queued
     * on the shared client and the listener runs on its callback thread after the body is saved.
     * In both cases the listener gets the path part of the remote URI, not the local file path.
     */
    private void downloadImage(String path, String assetName, String title, final OnDownloadImageCompleteListener downloadImageCompleteListener) {
        if (downloadImageCompleteListener == null) return;
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(assetName) && !TextUtils.isEmpty(title)) {
            View view = view();
            if (view != null) {
                mContext = view.getContext();
            }
            final Uri uriDownload = AWSUtils.getUri(path, assetName);
            // This check is what keeps repeated download calls from fetching a file again once a
            // valid copy exists.
            if (isImageExist(title)) {
                downloadImageCompleteListener.onDownloadImageComplete(uriDownload.getPath());
            } else {
                Request request = new Request.Builder()
                        .url(uriDownload.toString())
                        .build();

                Call call = client.newCall(request);
                call.enqueue(new SimpleCallBack() {
                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        super.onResponse(call, response);
                        // The body is saved and the listener called only when a context is known;
                        // without one the response is dropped and the listener is never called.
                        if (mContext != null) {
                            FileUtils.saveImageFile(mContext, response.body().byteStream(), title);
                            downloadImageCompleteListener.onDownloadImageComplete(uriDownload.getPath());
                        }
                    }
                });
            }
        }
    }

    private WhiteLabelSettingResponse.BrandingColorsLinkColor getColorMainResponse() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.branding_colors_link_color;
        }
        return null;
    }

    /**
     * Besides returning the link color, it saves it under "color_value" in a separate preferences
     * file, so code without the presenter can read the last brand color. A missing value returns
     * null and leaves the stored one unchanged.
     */
    public String colorMain() {
        View view = view();
        if (view != null) {
            mContext = view.getContext();
        }
        SharedPreferences preferences = mContext.getSharedPreferences("ColorWLPreferences", Context.MODE_PRIVATE);
        WhiteLabelSettingResponse.BrandingColorsLinkColor response = getColorMainResponse();
        if (response != null && response.value != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("color_value", response.value);
            editor.apply();
            return response.value;
        } else {
            return null;
        }
    }

    private WhiteLabelSettingResponse.DefaultLanguage getDefaultLanguage() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.default_language;
        }
        return null;
    }

    /**
     * Language string from settings, or null when the group or value is missing.
     */
    public String defaultLanguage() {
        WhiteLabelSettingResponse.DefaultLanguage response = getDefaultLanguage();
        if (response != null && response.language != null) {
            return response.language;
        }
        return null;
    }

    private WhiteLabelSettingResponse.TechnicalOtherS3BucketName getTechnicalOtherS3BucketName() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.technical_other_s3_bucket_name;
        }
        return null;
    }

    /**
     * The value is returned even if null; s3BucketWLSetting treats null and empty alike through
     * its emptiness checks.
     */
    private String technicalOtherS3BucketName() {
        WhiteLabelSettingResponse.TechnicalOtherS3BucketName response = getTechnicalOtherS3BucketName();
        if (response != null) {
            return response.value;
        }
        return null;
    }

    private WhiteLabelSettingResponse.TechnicalOtherCognitoPoolId getTechnicalOtherCognitoPoolId() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.technical_other_cognito_pool_id;
        }
        return null;
    }

    /**
     * Cognito pool id from settings, or null.
     */
    private String technicalOtherCognitoPoolId() {
        WhiteLabelSettingResponse.TechnicalOtherCognitoPoolId response = getTechnicalOtherCognitoPoolId();
        if (response != null && response.value != null) {
            return response.value;
        }
        return null;
    }

    private WhiteLabelSettingResponse.TechnicalOtherAwsAccountId getTechnicalOtherAwsAccountId() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.technical_other_aws_account_id;
        }
        return null;
    }

    /**
     * AWS account id from settings, or null.
     */
    private String technicalOtherAwsAccountId() {
        WhiteLabelSettingResponse.TechnicalOtherAwsAccountId response = getTechnicalOtherAwsAccountId();
        if (response != null && response.value != null) {
            return response.value;
        }
        return null;
    }

    private WhiteLabelSettingResponse.TechnicalOtherCognitoRoleAuth getTechnicalOtherCognitoRoleAuth() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.technical_other_cognito_role_auth;
        }
        return null;
    }

    /**
     * Authenticated-role value from settings, or null.
     */
    private String technicalOtherCognitoRoleAuth() {
        WhiteLabelSettingResponse.TechnicalOtherCognitoRoleAuth response = getTechnicalOtherCognitoRoleAuth();
        if (response != null && response.value != null) {
            return response.value;
        }
        return null;
    }

    private WhiteLabelSettingResponse.TechnicalOtherCognitoRoleUnauth getTechnicalOtherCognitoRoleUnauth() {
        WhiteLabelSettingResponse response = getWLData();
        if (response != null) {
            return response.technical_other_cognito_role_unauth;
        }
        return null;
    }

    /**
     * Unauthenticated-role value from settings, or null.
     */
    private String technicalOtherCognitoRoleUnauth() {
        WhiteLabelSettingResponse.TechnicalOtherCognitoRoleUnauth response = getTechnicalOtherCognitoRoleUnauth();
        if (response != null) {
            return response.value;
        }
        return null;
    }

    /**
     * Decodes only the bounds, so no pixels are allocated. BitmapFactory leaves width and height
     * at -1 when the file cannot be decoded, so a partial or non-image file counts as missing and
     * will be downloaded again.
     */
    private boolean isImageExist(String title) {
        File fileTemp = getLocalData(title);
        if (fileTemp != null && fileTemp.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileTemp.getPath(), options);
            return options.outWidth != -1 && options.outHeight != -1;
        }
        return false;
    }

    /**
     * Re-checks decodability before returning the file, so callers never get an undecodable file.
     */
    private File getLocalImage(String title) {
        if (isImageExist(title)) {
            return getLocalData(title);
        } else {
            return null;
        }
    }

    /**
     * Resolves the key to a file through FileUtils using the current context; null when there is
     * no context or the file is absent.
     */
    private File getLocalData(String title) {
        View view = view();
        if (view != null) {
            mContext = view.getContext();
        }
        if (mContext != null) {
            File fileTemp = FileUtils.getLocalImageFilePath(mContext, title);
            if (fileTemp.exists()) {
                return fileTemp;
            }
        }
        return null;
    }

    /**
     * Receives the remote URI's path for each finished or already-present image; it may run on the
     * caller's thread or on the HTTP callback thread.
     */
    public interface OnDownloadImageCompleteListener {
        void onDownloadImageComplete(String urlImage);
    }

    /**
     * Initialises the AWS manager only when all five technical values are non-empty; any missing
     * value leaves it untouched. Image loading is reconfigured afterwards only if a view is
     * attached.
     */
    @Deprecated
    public void s3BucketWLSetting() {
        String s3BucketName = technicalOtherS3BucketName();
        String pollId = technicalOtherCognitoPoolId();
        String awsAccountId = technicalOtherAwsAccountId();
        String cognitoRoleAuth = technicalOtherCognitoRoleAuth();
        String cognitoRoleUnAuth = technicalOtherCognitoRoleUnauth();
        if (!TextUtils.isEmpty(s3BucketName)
                && !TextUtils.isEmpty(pollId)
                && !TextUtils.isEmpty(awsAccountId)
                && !TextUtils.isEmpty(cognitoRoleAuth)
                && !TextUtils.isEmpty(cognitoRoleUnAuth)) {
            AWSManager.getInstance().init(awsAccountId, pollId, cognitoRoleAuth, cognitoRoleUnAuth, s3BucketName);
            View view = view();
            if (view != null) {
                Dependencies.configPicasso(view.getContext());
            }
        }
    }

    /**
     * Falls back as a whole object, not per field: once server settings exist, a setting missing
     * from them returns null even when the default has it.
     */
    public WhiteLabelSettingResponse getWLData() {
        WhiteLabelSettingResponse dataWhiteLabelSettingServer = getDataWhiteLabelSettingServer();
        if (dataWhiteLabelSettingServer == null) {
            dataWhiteLabelSettingServer = getDataWhiteLabelSettingDefault();
        }
        return dataWhiteLabelSettingServer;
    }

    /**
     * Each update signalled by the socket manager runs updateWLSetting, which refetches the
     * settings and sends the update broadcast.
     */
    public void listenSocketEvent() {
        socketManager.connect(this::updateWLSetting);
    }

    /**
     * Always false, whatever the settings say.
     */
    public boolean callingFeatureEnabled() {
        return false;
    }

    /**
     * flatMap stage between the settings request and the main-thread handler. With no user
     * environment or no stored user, it emits the response unchanged. Otherwise it fetches the
     * user's admin roles for that environment, writes the planet and world flags onto the stored
     * user, saves it, and emits the original response. An admin-role failure reaches the caller's
     * error handler.
     */
    private class GetCredentials implements Func1<WhiteLabelSettingUserEnvResponse, Observable<WhiteLabelSettingUserEnvResponse>> {
        @Override
        public Observable<WhiteLabelSettingUserEnvResponse> call(WhiteLabelSettingUserEnvResponse response) {
            UserDBEntity user = UserDBEntity.get();

            if (response.user_env == null || user == null) {
                // Emits the untouched response once and completes, so downstream code runs the
                // same way as in the admin-role branch.
                return Observable.create(subscriber -> {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                });
            }


            return serverAPI
                    .getAdminRole(user.user_id, response.user_env.user_env_id)
                    .map(getAdminRoleResponse -> {
                        user.admin_planet = getAdminRoleResponse.admin_planet;
                        user.admin_world = getAdminRoleResponse.admin_world;

                        // The save happens on the IO thread, before the main-thread handler sees
                        // the response.
                        user.save();
                        return response;
                    });
        }
    }

    /**
     * Gets true once callWhiteLabelUserEnv has applied server settings, false when the request
     * chain fails.
     */
    public interface OnLoanWhiteLabelFinishedListener {
        void onLoanWhiteLabelFinished(boolean successful);
    }

    /**
     * showSuccessUi is called after the initial load has applied the server settings.
     */
    public interface View extends MvpView {
        void showSuccessUi();

        void showSuccessUpdate();
    }
}
