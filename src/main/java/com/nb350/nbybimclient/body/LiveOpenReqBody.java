package com.nb350.nbybimclient.body;

/**
 * Has no fields. It exists only as a distinct BaseBody type.
 */
public class LiveOpenReqBody extends BaseBody {
}
