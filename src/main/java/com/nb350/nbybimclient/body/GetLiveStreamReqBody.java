package com.nb350.nbybimclient.body;

import com.nb350.imclient.bean.body.BaseBody;

/**
 * 用于获取直播流下行
 */
public class GetLiveStreamReqBody extends BaseBody {
}
