// Stand-in for the Aliyun live pusher SDK's AlivcAudioSampleRateEnum: audio sample rate.
package com.alivc.live.pusher;

public enum AlivcAudioSampleRateEnum {
    AUDIO_SAMPLE_RATE_16000(16000),
    AUDIO_SAMPLE_RATE_32000(32000),
    AUDIO_SAMPLE_RATE_44100(44100);

    private final int value;

    AlivcAudioSampleRateEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
