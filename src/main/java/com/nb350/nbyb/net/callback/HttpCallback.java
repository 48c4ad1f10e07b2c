package com.nb350.nbyb.net.callback;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.error.ApiError;

import java.util.concurrent.atomic.AtomicInteger;

import rx.Subscriber;

/**
 * Receives one API call. Every envelope that arrives goes to onResponse, ok or not, except a
 * "token expired" answer (code CODE_TOKEN_EXPIRED): then onRetry is called so the caller can send
 * the same request again, at most MAX_RETRIES times in a row, after which the answer goes to
 * onResponse like any other. Failures without an envelope go to onError(ApiError).
 */
public abstract class HttpCallback<T> extends Subscriber<NbybHttpResponse<T>> {

    public static final int CODE_TOKEN_EXPIRED = 1004;
    public static final int MAX_RETRIES = 3;

    private static final AtomicInteger retriesInARow = new AtomicInteger();

    public abstract void onResponse(NbybHttpResponse<T> response);

    public abstract void onError(ApiError error);

    /**
     * The session had expired; the cookie sent back with this answer is already stored. By default
     * the answer is handled as a normal response.
     */
    public void onRetry(NbybHttpResponse<T> response) {
        onResponse(response);
    }

    @Override
    public void onNext(NbybHttpResponse<T> response) {
        if (response == null) {
            onError(new ApiError(ApiError.CODE_PARSE, "数据解析错误"));
            return;
        }
        if (!response.ok && response.code == CODE_TOKEN_EXPIRED
                && retriesInARow.incrementAndGet() <= MAX_RETRIES) {
            onRetry(response);
            return;
        }
        retriesInARow.set(0);
        onResponse(response);
    }

    @Override
    public void onError(Throwable e) {
        onError(ApiError.from(e));
    }

    @Override
    public void onCompleted() {
    }
}
