// Stand-in for the Aliyun live pusher SDK's AlivcAudioAACProfileEnum: AAC profile.
package com.alivc.live.pusher;

public enum AlivcAudioAACProfileEnum {
    AAC_LC,
    HE_AAC,
    HE_AAC_v2,
    AAC_LD
}
