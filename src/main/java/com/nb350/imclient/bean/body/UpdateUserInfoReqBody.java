/*
 * Request to update user info, carrying a single string field t.
 */
package com.nb350.imclient.bean.body;

public class UpdateUserInfoReqBody extends BaseBody {
    public String t;
}
