package com.nb350.nbyb.network.transformer;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.rx.SchedulerTransformer;

import rx.Observable;
import rx.functions.Func1;

/**
 * SchedulerTransformer for an API call that also turns every failure into an ApiException. The
 * envelope itself is passed on unchanged, ok or not.
 */
public class ResponseTransformer<T> implements Observable.Transformer<NbybHttpResponse<T>, NbybHttpResponse<T>> {

    @Override
    public Observable<NbybHttpResponse<T>> call(Observable<NbybHttpResponse<T>> observable) {
        return observable
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends NbybHttpResponse<T>>>() {
                    @Override
                    public Observable<? extends NbybHttpResponse<T>> call(Throwable throwable) {
                        return Observable.error(ApiException.from(throwable));
                    }
                })
                .compose(new SchedulerTransformer<NbybHttpResponse<T>>());
    }
}
