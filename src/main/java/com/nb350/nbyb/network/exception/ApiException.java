package com.nb350.nbyb.network.exception;

import com.nb350.nbyb.net.error.ApiError;

/**
 * The failure that ResponseTransformer passes down the chain in place of the raw exception, with
 * the same code and message as ApiError.
 */
public class ApiException extends RuntimeException {

    public int code;
    public String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }

    public static ApiException from(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        ApiError error = ApiError.from(e);
        return new ApiException(error.code, error.message, e);
    }
}
