package com.belredex.allysian.data.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Completable;
import rx.Observable;
import rx.Single;

/**
 * Wraps the RxJava 1 adapter so that every error reaching a subscriber is a RetrofitException
 * (HTTP, NETWORK or UNEXPECTED). Types that the RxJava adapter does not handle are left to the
 * next factory.
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    private final RxJavaCallAdapterFactory original;

    private RxErrorHandlingCallAdapterFactory() {
        original = RxJavaCallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> adapter = original.get(returnType, annotations, retrofit);
        if (adapter == null) {
            return null;
        }
        return new RxCallAdapterWrapper<>(retrofit, adapter);
    }

    private static class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        private final Retrofit retrofit;
        private final CallAdapter<R, ?> wrapped;

        @SuppressWarnings("unchecked")
        RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<?, ?> wrapped) {
            this.retrofit = retrofit;
            this.wrapped = (CallAdapter<R, ?>) wrapped;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            Object result = wrapped.adapt(call);
            if (result instanceof Observable) {
                return ((Observable<?>) result).onErrorResumeNext(t -> Observable.error(asRetrofitException(t)));
            }
            if (result instanceof Single) {
                return ((Single<?>) result).onErrorResumeNext(t -> Single.error(asRetrofitException(t)));
            }
            if (result instanceof Completable) {
                return ((Completable) result).onErrorResumeNext(t -> Completable.error(asRetrofitException(t)));
            }
            return result;
        }

        private RetrofitException asRetrofitException(Throwable throwable) {
            if (throwable instanceof RetrofitException) {
                return (RetrofitException) throwable;
            }
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                return RetrofitException.httpError(httpException.response().raw().request().url().toString(),
                        httpException.response(), retrofit);
            }
            if (throwable instanceof IOException) {
                return RetrofitException.networkError((IOException) throwable);
            }
            return RetrofitException.unexpectedError(throwable);
        }
    }
}
