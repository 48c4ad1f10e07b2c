package com.nb350.nbyb.net.error;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * A request that ended without a usable response: no network, a timeout, an HTTP error status or
 * a body that could not be read. code is the HTTP status for HTTP errors, else one of the CODE_
 * values; message is ready to show to the user.
 */
public class ApiError {

    public static final int CODE_UNKNOWN = -1;
    public static final int CODE_NETWORK = -2;
    public static final int CODE_TIMEOUT = -3;
    public static final int CODE_PARSE = -4;

    public int code;
    public String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Maps a failure from the request chain to an ApiError.
     */
    public static ApiError from(Throwable e) {
        if (e instanceof com.nb350.nbyb.network.exception.ApiException) {
            com.nb350.nbyb.network.exception.ApiException apiException =
                    (com.nb350.nbyb.network.exception.ApiException) e;
            return new ApiError(apiException.code, apiException.message);
        }
        if (e instanceof HttpException) {
            int status = ((HttpException) e).code();
            return new ApiError(status, "服务器错误(" + status + ")");
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiError(CODE_TIMEOUT, "网络连接超时，请稍后重试");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiError(CODE_NETWORK, "网络连接失败，请检查网络");
        }
        if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            return new ApiError(CODE_PARSE, "数据解析错误");
        }
        if (e instanceof IOException) {
            return new ApiError(CODE_NETWORK, "网络异常，请稍后重试");
        }
        return new ApiError(CODE_UNKNOWN, e == null || e.getMessage() == null ? "未知错误" : e.getMessage());
    }

    @Override
    public String toString() {
        return "ApiError{code=" + code + ", message=" + message + "}";
    }
}
