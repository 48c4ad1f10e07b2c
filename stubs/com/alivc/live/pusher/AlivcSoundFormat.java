// Stand-in for the Aliyun live pusher SDK's AlivcSoundFormat: external audio sample format.
package com.alivc.live.pusher;

public enum AlivcSoundFormat {
    SOUND_FORMAT_S16,
    SOUND_FORMAT_FLOAT
}
