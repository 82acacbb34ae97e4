package com.ixvirel.transformer;

import com.ixvirel.bean.HttpResult;
import com.ixvirel.http.exception.ApiException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Describe: requests run on io and answer on the main thread; code 100 hands on data (null
 * included), any other code becomes an ApiException with the server's errormessage.
 */
public class DefaultTransformer<T> implements Observable.Transformer<HttpResult<T>, T> {

    @Override
    public Observable<T> call(Observable<HttpResult<T>> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<HttpResult<T>, T>() {
                    @Override
                    public T call(HttpResult<T> result) {
                        if (result.getCode() != 100) {
                            throw new ApiException(result.getErrormessage(), result.getCode());
                        }
                        return result.getData();
                    }
                });
    }
}
