// Stand-in for the Aliyun live pusher SDK's AlivcLivePushConfig: the push settings, kept for the pusher.
package com.alivc.live.pusher;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder of push settings whose setters store any value without checks. The pusher stub both
 * reads and writes the same instance, so camera, flash and beauty changes made through the pusher
 * show up here.
 */
public class AlivcLivePushConfig {

    /** A watermark image and its place, as fractions of the preview. */
    public static class WaterMark {
        public final String path;
        public final float x;
        public final float y;
        public final float width;

        WaterMark(String path, float x, float y, float width) {
            this.path = path;
            this.x = x;
            this.y = y;
            this.width = width;
        }
    }

    private AlivcResolutionEnum resolution = AlivcResolutionEnum.RESOLUTION_540P;
    private AlivcQualityModeEnum qualityMode = AlivcQualityModeEnum.QM_RESOLUTION_FIRST;
    /**
     * Init requires the initial and minimum bitrates each to be at most the target; the defaults
     * 800 and 300 are under 1200, so they pass.
     */
    private int initialVideoBitrate = 800;
    private int minVideoBitrate = 300;
    private int targetVideoBitrate = 1200;
    private AlivcFpsEnum minFps = AlivcFpsEnum.FPS_8;
    private AlivcFpsEnum fps = AlivcFpsEnum.FPS_20;
    private int audioBitRate = 64000;
    private AlivcAudioAACProfileEnum audioProfile = AlivcAudioAACProfileEnum.AAC_LC;
    private AlivcAudioChannelEnum audioChannels = AlivcAudioChannelEnum.AUDIO_CHANNEL_TWO;
    private AlivcAudioSampleRateEnum audioSampleRate = AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_44100;
    private AlivcPreviewOrientationEnum previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
    private AlivcVideoEncodeGopEnum videoEncodeGop = AlivcVideoEncodeGopEnum.GOP_TWO;
    private int connectRetryInterval = 1000;
    private int connectRetryCount = 5;
    private AlivcLivePushCameraTypeEnum cameraType = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
    private boolean beautyOn = true;
    private AlivcBeautyLevelEnum beautyLevel = AlivcBeautyLevelEnum.BEAUTY_Professional;
    /**
     * Beauty values are on a 0..100 scale; the pusher stub divides by 100, so 70 reaches the
     * filter as 0.7.
     */
    private int beautyWhite = 70;
    private int beautyBuffing = 40;
    private int beautyRuddy = 40;
    private int beautyCheekPink = 15;
    private int beautyThinFace = 0;
    private int beautyShortenFace = 0;
    private int beautyBigEye = 0;
    private boolean flash;
    private String pausePushImage = "";
    private String networkPoorPushImage = "";
    private boolean externMainStream;
    private AlivcImageFormat externImageFormat = AlivcImageFormat.IMAGE_FORMAT_YUVNV12;
    private AlivcSoundFormat externSoundFormat = AlivcSoundFormat.SOUND_FORMAT_S16;
    /**
     * Watermarks are kept in insertion order with no limit, and getWaterMarks hands out this list
     * itself, so callers can change it.
     */
    private final List<WaterMark> waterMarks = new ArrayList<>();

    public void setResolution(AlivcResolutionEnum resolution) {
        this.resolution = resolution;
    }

    public AlivcResolutionEnum getResolution() {
        return resolution;
    }

    public void setQualityMode(AlivcQualityModeEnum qualityMode) {
        this.qualityMode = qualityMode;
    }

    public AlivcQualityModeEnum getQualityMode() {
        return qualityMode;
    }

    public void setInitialVideoBitrate(int initialVideoBitrate) {
        this.initialVideoBitrate = initialVideoBitrate;
    }

    public int getInitialVideoBitrate() {
        return initialVideoBitrate;
    }

    public void setMinVideoBitrate(int minVideoBitrate) {
        this.minVideoBitrate = minVideoBitrate;
    }

    public int getMinVideoBitrate() {
        return minVideoBitrate;
    }

    public void setTargetVideoBitrate(int targetVideoBitrate) {
        this.targetVideoBitrate = targetVideoBitrate;
    }

    public int getTargetVideoBitrate() {
        return targetVideoBitrate;
    }

    public void setMinFps(AlivcFpsEnum minFps) {
        this.minFps = minFps;
    }

    public AlivcFpsEnum getMinFps() {
        return minFps;
    }

    public void setFps(AlivcFpsEnum fps) {
        this.fps = fps;
    }

    public AlivcFpsEnum getFps() {
        return fps;
    }

    public void setAudioBitRate(int audioBitRate) {
        this.audioBitRate = audioBitRate;
    }

    public int getAudioBitRate() {
        return audioBitRate;
    }

    public void setAudioProfile(AlivcAudioAACProfileEnum audioProfile) {
        this.audioProfile = audioProfile;
    }

    public AlivcAudioAACProfileEnum getAudioProfile() {
        return audioProfile;
    }

    public void setAudioChannels(AlivcAudioChannelEnum audioChannels) {
        this.audioChannels = audioChannels;
    }

    public AlivcAudioChannelEnum getAudioChannels() {
        return audioChannels;
    }

    public void setAudioSamepleRate(AlivcAudioSampleRateEnum audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public AlivcAudioSampleRateEnum getAudioSamepleRate() {
        return audioSampleRate;
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum previewOrientation) {
        this.previewOrientation = previewOrientation;
    }

    public AlivcPreviewOrientationEnum getPreviewOrientation() {
        return previewOrientation;
    }

    public void setVideoEncodeGop(AlivcVideoEncodeGopEnum videoEncodeGop) {
        this.videoEncodeGop = videoEncodeGop;
    }

    public AlivcVideoEncodeGopEnum getVideoEncodeGop() {
        return videoEncodeGop;
    }

    public void setConnectRetryInterval(int connectRetryInterval) {
        this.connectRetryInterval = connectRetryInterval;
    }

    public int getConnectRetryInterval() {
        return connectRetryInterval;
    }

    public void setConnectRetryCount(int connectRetryCount) {
        this.connectRetryCount = connectRetryCount;
    }

    public int getConnectRetryCount() {
        return connectRetryCount;
    }

    public void setCameraType(AlivcLivePushCameraTypeEnum cameraType) {
        this.cameraType = cameraType;
    }

    public AlivcLivePushCameraTypeEnum getCameraType() {
        return cameraType;
    }

    public void setBeautyOn(boolean beautyOn) {
        this.beautyOn = beautyOn;
    }

    public boolean isBeautyOn() {
        return beautyOn;
    }

    public void setBeautyLevel(AlivcBeautyLevelEnum beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public AlivcBeautyLevelEnum getBeautyLevel() {
        return beautyLevel;
    }

    public void setBeautyWhite(int beautyWhite) {
        this.beautyWhite = beautyWhite;
    }

    public int getBeautyWhite() {
        return beautyWhite;
    }

    public void setBeautyBuffing(int beautyBuffing) {
        this.beautyBuffing = beautyBuffing;
    }

    public int getBeautyBuffing() {
        return beautyBuffing;
    }

    public void setBeautyRuddy(int beautyRuddy) {
        this.beautyRuddy = beautyRuddy;
    }

    public int getBeautyRuddy() {
        return beautyRuddy;
    }

    public void setBeautyCheekPink(int beautyCheekPink) {
        this.beautyCheekPink = beautyCheekPink;
    }

    public int getBeautyCheekPink() {
        return beautyCheekPink;
    }

    public void setBeautyThinFace(int beautyThinFace) {
        this.beautyThinFace = beautyThinFace;
    }

    public int getBeautyThinFace() {
        return beautyThinFace;
    }

    public void setBeautyShortenFace(int beautyShortenFace) {
        this.beautyShortenFace = beautyShortenFace;
    }

    public int getBeautyShortenFace() {
        return beautyShortenFace;
    }

    public void setBeautyBigEye(int beautyBigEye) {
        this.beautyBigEye = beautyBigEye;
    }

    public int getBeautyBigEye() {
        return beautyBigEye;
    }

    public void setFlash(boolean flash) {
        this.flash = flash;
    }

    public boolean isFlash() {
        return flash;
    }

    public void setPausePushImage(String pausePushImage) {
        this.pausePushImage = pausePushImage;
    }

    public String getPausePushImage() {
        return pausePushImage;
    }

    public void setNetworkPoorPushImage(String networkPoorPushImage) {
        this.networkPoorPushImage = networkPoorPushImage;
    }

    public String getNetworkPoorPushImage() {
        return networkPoorPushImage;
    }

    public void setExternMainStream(boolean externMainStream, AlivcImageFormat imageFormat, AlivcSoundFormat soundFormat) {
        this.externMainStream = externMainStream;
        this.externImageFormat = imageFormat;
        this.externSoundFormat = soundFormat;
    }

    public boolean isExternMainStream() {
        return externMainStream;
    }

    public void addWaterMark(String path, float x, float y, float width) {
        waterMarks.add(new WaterMark(path, x, y, width));
    }

    public List<WaterMark> getWaterMarks() {
        return waterMarks;
    }
}
