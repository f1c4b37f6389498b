/*
 * Builds and holds the app's shared networking objects as static singletons: one OkHttpClient for
 * API calls, a Retrofit ServerAPI built on it, a SocketManager, and a separate Picasso image
 * loader with its own client. init must run once with the Application before getServerAPI, because
 * the stored client and Application feed every later rebuild of the API. The base URL lives in
 * sBaseUrl. rebuildServerAPIWithUrl clears the API so that the next getServerAPI builds a new one
 * for that URL, or for the product's server address when none is given.
 */
package com.belredex.allysian;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.belredex.allysian.data.api.RxErrorHandlingCallAdapterFactory;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.client.ProductFactory;
import com.belredex.allysian.data.database.auth.Auth;
import com.belredex.allysian.event_bus.socket.SocketManager;
import com.belredex.allysian.presentation.auth.UserLogOutEvent;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public final class Dependencies {

    /**
     * Applied in seconds to connect, read and write timeouts on both the API client and the image
     * client.
     */
    private static final int TIMEOUT_MAXIMUM = 60;
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, used only for the image download cache; the API client
     * has its own 10 MB cache.
     */
    private static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;
    private static Application application;

    private static String sBaseUrl;

    private static ServerAPI serverAPI;
    private static OkHttpClient okHttpClient;
    private static SocketManager socketManager;

    /**
     * The order matters because the API is built on the client created first. The Application is
     * stored so that getServerAPI can rebuild later. This first API gets no configured URL, so its
     * base comes from ProductFactory.
     */
    public static void init(Application application) {
        Dependencies.application = application;
        okHttpClient = provideOkHttpClientDefault(application);
        serverAPI = provideRestApi(okHttpClient, application);
        socketManager = new SocketManager(application);
    }

    /**
     * Installs the shared Picasso singleton instance.
     *
     * @param appContext context used to build the Picasso instance
     */
    public static void configPicasso(@NonNull Context appContext) {
        // Picasso throws IllegalStateException when a singleton is already installed, so a repeat
        // call only logs and keeps the first instance.
        try {
            Picasso.setSingletonInstance(providePicasso(appContext));
        } catch (IllegalStateException e) {
            Timber.e("Picasso instance was already set");
        }
    }

    public static ServerAPI getServerAPI() {
        // Rebuilds lazily after rebuildServerAPIWithUrl has cleared the field, reusing the shared
        // client and the stored URL. It needs init to have run so that okHttpClient and
        // application are set.
        if (serverAPI == null) {
            serverAPI = provideRestApi(okHttpClient, application, sBaseUrl);
        }
        return serverAPI;
    }

    /**
     * Builds nothing itself: it records the URL and drops the current API so that the next
     * getServerAPI call builds against it. A null or empty URL makes that build fall back to the
     * product's server address.
     */
    public static void rebuildServerAPIWithUrl(Application application, String url) {
        sBaseUrl = url;
        serverAPI = null;
    }

    public static SocketManager getSocketManager() {
        return socketManager;
    }

    private static ServerAPI provideRestApi(@NonNull OkHttpClient client, final Application application) {
        return provideRestApi(client, application, null);
    }

    /**
     * Resolves the base URL and records it in sBaseUrl, so getBaseUrl reports the address actually
     * used, including the fallback. It then builds the Retrofit service on the given client.
     */
    private static ServerAPI provideRestApi(@NonNull OkHttpClient client, final Application application, String config_url) {
        String server_url = config_url;
        Timber.e("------------------------------ >>>>>>>> " + config_url);
        if (TextUtils.isEmpty(server_url)) {
            server_url = ProductFactory.getInstance(application.getApplicationContext()).getServerAddress();
        }
        sBaseUrl = server_url;

        // This replaces Gson's default exclusions, so final fields are skipped as well as
        // transient and static ones. Lenient mode accepts JSON that strict parsing would reject.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                .setLenient()
                .create();
        // Retrofit asks call adapter factories in the order they were added, so the error-handling
        // factory gets the first chance to adapt each Rx return type before the plain RxJava one.
        return new Retrofit.Builder()
                .baseUrl(server_url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ServerAPI.class);
    }

    private static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
            Timber.d(message);
        });

        // At level NONE the interceptor stays in the chain but logs nothing; a higher level would
        // send request and response lines to Timber at debug.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        return interceptor;
    }

    private static OkHttpClient provideOkHttpClientDefault(final Application application) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_MAXIMUM, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_MAXIMUM, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_MAXIMUM, TimeUnit.SECONDS);
        // Application interceptors run in list order. The logging step sees each request before
        // the auth headers are added, and the 401 check wraps the auth step, so it sees the final
        // response of every call.
        builder.interceptors().add(provideHttpLoggingInterceptor());
        builder.interceptors().add(intercepterResponse());
        builder.interceptors().add(chain -> {
            final Request.Builder requestBuilder = chain.request().newBuilder();
            // Headers are added only when a stored, non-empty token exists; otherwise the request
            // goes out unchanged. A token abc yields Authorization: Bearer abc, plus X-Tenant set
            // to the tenant name from ProductFactory.
            if (Auth.get() != null && !TextUtils.isEmpty(Auth.get().access_token)) {
                requestBuilder.addHeader("Accept", "*/*")
                        .addHeader("Authorization", String.format("Bearer %s", Auth.get().access_token))
                        .addHeader("X-Tenant", ProductFactory.getInstance(application.getApplicationContext()).getTenantName());
            }
            return chain.proceed(requestBuilder.build());
        });
        // provideCache may return null, and in that case the client is built without a disk cache.
        builder.cache(provideCache(application));
        return builder.build();
    }

    private static Interceptor intercepterResponse() {

        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                // A 401 posts a logout event on the default EventBus but still returns the
                // response, so the caller also receives the error.
                if (response.code() == 401) {
                    EventBus.getDefault().post(new UserLogOutEvent());
                }
                return response;
            }
        };
    }


    private static Cache provideCache(Application application) {
        Cache cache = null;
        try {
            // Allows 10 MB under http-cache in the app cache dir. Any failure is logged and null
            // is returned, so client setup is not aborted.
            cache = new Cache(new File(application.getCacheDir(), "http-cache"),
                    10 * 1024 * 1024); // 10 MB
        } catch (Exception e) {
            Timber.e(e, "Could not create Cache!");
        }
        return cache;
    }

    private static OkHttpClient provideOkHttpClientPicasso(final Context context) {
        // Uses its own http directory, so image responses and API responses do not share one
        // cache.
        File cacheDir = new File(context.getCacheDir(), "http");
        Cache cache = new Cache(cacheDir, DISK_CACHE_SIZE);
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_MAXIMUM, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_MAXIMUM, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_MAXIMUM, TimeUnit.SECONDS)
                .cache(cache)
                .build();
    }

    private static Picasso providePicasso(final Context context) {
        OkHttpClient client = provideOkHttpClientPicasso(context);
        // Failed loads are logged with only their URI, and the debug colour indicators are off.
        return new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(client))
                .listener((picasso, uri, e) -> Timber.e("Failed to load image: %s", uri))
                .indicatorsEnabled(false)
                .build();
    }

    /**
     * Returns the URL of the last built API, or the URL set by rebuildServerAPIWithUrl while the
     * rebuild is pending. It is null until one of these has run.
     */
    public static String getBaseUrl() {
        return sBaseUrl;
    }
}
