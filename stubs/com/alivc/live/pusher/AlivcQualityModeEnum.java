// Stand-in for the Aliyun live pusher SDK's AlivcQualityModeEnum: what the encoder favours.
package com.alivc.live.pusher;

public enum AlivcQualityModeEnum {
    QM_RESOLUTION_FIRST,
    QM_FLUENCY_FIRST,
    QM_CUSTOM
}
