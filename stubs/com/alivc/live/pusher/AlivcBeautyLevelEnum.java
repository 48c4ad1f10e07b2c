// Stand-in for the Aliyun live pusher SDK's AlivcBeautyLevelEnum: beauty level.
package com.alivc.live.pusher;

public enum AlivcBeautyLevelEnum {
    BEAUTY_Normal,
    BEAUTY_Professional
}
