package com.nb350.nbybimclient.body;

/**
 * 用于获取直播流下行
 */
public class GetLiveStreamReqBody extends BaseBody {
}
