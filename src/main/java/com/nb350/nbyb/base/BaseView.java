package com.nb350.nbyb.base;

import com.nb350.nbyb.net.error.ApiError;

/**
 * Common part of every MVP view: a request that failed before a response arrived is reported
 * here.
 */
public interface BaseView {

    void showError(ApiError error);
}
