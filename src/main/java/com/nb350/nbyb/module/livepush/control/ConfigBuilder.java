/*
 * Turns a PushSettings object into an AlivcLivePushConfig for the pusher. Both constructors build
 * the config at once, so settings changed afterwards do not reach the held config. buildConfig
 * copies these groups in order: resolution, video bitrate and quality mode, fps, audio,
 * orientation, GOP, retry policy, camera, beauty values, flash and the substitute images. It also
 * copies the mirror flag into a field. getConfig returns the instance built in the constructor on
 * every call.
 */
package com.nb350.nbyb.module.livepush.control;

import com.alivc.live.pusher.AlivcAudioChannelEnum;
import com.alivc.live.pusher.AlivcAudioSampleRateEnum;
import com.alivc.live.pusher.AlivcImageFormat;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcSoundFormat;
import com.nb350.nbyb.module.livepush.settings.PushSettings;

public class ConfigBuilder {
    private final PushSettings settings;

    /**
     * SDK的推流配置类
     */
    private AlivcLivePushConfig config;

    /**
     * 是否打开预览镜像
     */
    private boolean mirror;

    /**
     * Uses the PushSettings defaults, for example 540P at 25 fps with an initial video bitrate of
     * 900.
     */
    public ConfigBuilder() {
        mirror = true;
        settings = new PushSettings();
        config = buildConfig();
    }

    /**
     * settings must be non-null, because buildConfig reads its fields right away.
     */
    public ConfigBuilder(PushSettings settings) {
        mirror = true;
        this.settings = settings;
        config = buildConfig();
    }

    private void applyAudio(AlivcLivePushConfig config) {
        config.setAudioBitRate(settings.audioBitrate);
        config.setAudioProfile(settings.audioProfile);
        config.setAudioChannels(settings.audioChannels);
    }

    private void applyBeauty(AlivcLivePushConfig config) {
        config.setBeautyCheekPink(settings.cheekPink);
        config.setBeautyWhite(settings.whiteness);
        config.setBeautyBuffing(settings.buffing);
        config.setBeautyRuddy(settings.ruddy);
        config.setBeautyThinFace(settings.thinFace);
        config.setBeautyShortenFace(settings.shortenFace);
        config.setBeautyBigEye(settings.bigEye);
        config.setBeautyLevel(settings.beautyLevel);
        config.setBeautyOn(settings.beautyOn);
    }

    /**
     * Assigns the config field as well as returning the new instance, and the constructors assign
     * the result again, so both refer to the same object. mirror is overwritten here from
     * settings, replacing the true set before the call.
     */
    private AlivcLivePushConfig buildConfig() {
        config = new AlivcLivePushConfig();
        config.setResolution(settings.resolution);
        applyVideoBitrate(config);
        config.setMinFps(settings.minFps);
        config.setFps(settings.fps);
        applyAudio(config);
        config.setPreviewOrientation(settings.previewOrientation);
        config.setVideoEncodeGop(settings.videoGop);
        config.setConnectRetryInterval(settings.retryInterval);
        config.setConnectRetryCount(settings.retryCount);
        config.setCameraType(settings.cameraType);
        applyBeauty(config);
        mirror = settings.mirror;
        config.setFlash(settings.flash);
        config.setPausePushImage(settings.pausePushImage);
        config.setNetworkPoorPushImage(settings.networkPoorImage);
        return config;
    }

    /**
     * 外部视频源推流的配置（当前未被调用）
     */
    private void applyExternalStream(AlivcLivePushConfig config, boolean externMainStream) {
        // Pairs the external main stream (NV12 frames, S16 samples) with mono 44100 Hz audio. The
        // channel setting replaces whatever audioChannels the config already held.
        config.setExternMainStream(externMainStream, AlivcImageFormat.IMAGE_FORMAT_YUVNV12, AlivcSoundFormat.SOUND_FORMAT_S16);
        config.setAudioChannels(AlivcAudioChannelEnum.AUDIO_CHANNEL_ONE);
        config.setAudioSamepleRate(AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_44100);
    }

    private void applyVideoBitrate(AlivcLivePushConfig config) {
        config.setInitialVideoBitrate(settings.initialVideoBitrate);
        config.setMinVideoBitrate(settings.minVideoBitrate);
        config.setTargetVideoBitrate(settings.targetVideoBitrate);
        // With the defaults, initial 900 lies between the minimum 400 and the target 1200.
        config.setQualityMode(settings.qualityMode);
    }


    /**
     * 添加水印（当前未被调用）
     */
    private void addWatermark(AlivcLivePushConfig config, boolean shouldAddWatermark) {
        // When false, the config is returned untouched.
        if (!shouldAddWatermark) return;

        String watermarkPath = "";
        float previewX = .2f;
        float previewY = .2f;
        float previewW = .3f;

        config.addWaterMark(watermarkPath, previewX, previewY, previewW);
    }


    /**
     * 获取推流配置信息
     *
     * @return 推流配置
     */
    public AlivcLivePushConfig getConfig() {
        return config;
    }


}
