package com.belredex.allysian.data.api;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Error emitted by every ServerAPI observable: an HTTP status outside 2xx, a network failure, or
 * anything else that went wrong while making the call.
 */
public class RetrofitException extends RuntimeException {

    public enum Kind {
        /** A non-2xx HTTP status was received. */
        HTTP,
        /** An IOException occurred while talking to the server. */
        NETWORK,
        /** Any other error. */
        UNEXPECTED
    }

    private final String url;
    private final Response response;
    private final Kind kind;
    private final Retrofit retrofit;

    RetrofitException(String message, String url, Response response, Kind kind, Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    public static RetrofitException httpError(String url, Response response, Retrofit retrofit) {
        String message = response.code() + " " + response.message();
        return new RetrofitException(message, url, response, Kind.HTTP, null, retrofit);
    }

    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
    }

    public String getUrl() {
        return url;
    }

    /** The HTTP response, or null unless the kind is HTTP. */
    public Response getResponse() {
        return response;
    }

    public Kind getKind() {
        return kind;
    }

    /** Converts the HTTP error body to the given type; null when there is no body. */
    public <T> T getErrorBodyAs(Class<T> type) throws IOException {
        if (response == null || response.errorBody() == null) {
            return null;
        }
        Converter<ResponseBody, T> converter = retrofit.responseBodyConverter(type, new Annotation[0]);
        return converter.convert(response.errorBody());
    }
}
