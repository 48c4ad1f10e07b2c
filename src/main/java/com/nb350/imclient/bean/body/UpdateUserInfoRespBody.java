package com.nb350.imclient.bean.body;

/**
 * 更新用户信息协议体
 */
public class UpdateUserInfoRespBody extends BaseBody {
}
