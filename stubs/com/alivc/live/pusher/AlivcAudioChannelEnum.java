// Stand-in for the Aliyun live pusher SDK's AlivcAudioChannelEnum: audio channels.
package com.alivc.live.pusher;

public enum AlivcAudioChannelEnum {
    AUDIO_CHANNEL_ONE(1),
    AUDIO_CHANNEL_TWO(2);

    private final int value;

    AlivcAudioChannelEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
