package com.nb350.nbybimclient.body;

public class UpdateUserInfoReqBody extends BaseBody {
    /**
     * The only field. It is a String.
     */
    public String t;
}
