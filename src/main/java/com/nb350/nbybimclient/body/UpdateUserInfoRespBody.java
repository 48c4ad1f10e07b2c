package com.nb350.nbybimclient.body;

/**
 * 更新用户信息协议体
 */
public class UpdateUserInfoRespBody extends BaseBody {
}
