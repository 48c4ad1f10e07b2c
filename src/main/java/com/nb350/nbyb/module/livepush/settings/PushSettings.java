/*
 * Holds mutable public defaults for a push session, grouped into video quality, audio, encoding
 * and reconnection, beauty, and stream content. ConfigBuilder copies them into the SDK config
 * inside its constructor, so any change must be made before the builder is created.
 */
package com.nb350.nbyb.module.livepush.settings;

import com.alivc.live.pusher.AlivcAudioAACProfileEnum;
import com.alivc.live.pusher.AlivcAudioChannelEnum;
import com.alivc.live.pusher.AlivcBeautyLevelEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.alivc.live.pusher.AlivcVideoEncodeGopEnum;

public class PushSettings {

    /**
     * 推流分辨率
     */
    public AlivcResolutionEnum resolution = AlivcResolutionEnum.RESOLUTION_540P;
    public AlivcQualityModeEnum qualityMode = AlivcQualityModeEnum.QM_RESOLUTION_FIRST;
    /**
     * The defaults keep minimum 400 ≤ initial 900 ≤ target 1200.
     */
    public int initialVideoBitrate = 900;//初始码率
    public int minVideoBitrate = 400;//最低码率
    public int targetVideoBitrate = 1200;//目标码率
    /**
     * minFps and fps are enum values, not counts: FPS_8 and FPS_25.
     */
    public AlivcFpsEnum minFps = AlivcFpsEnum.FPS_8;// 8fps
    public AlivcFpsEnum fps = AlivcFpsEnum.FPS_25;// 25fps

    /**
     * 音频
     */
    public int audioBitrate = 64_000;// 音频码率
    public AlivcAudioAACProfileEnum audioProfile = AlivcAudioAACProfileEnum.AAC_LC;
    public AlivcAudioChannelEnum audioChannels = AlivcAudioChannelEnum.AUDIO_CHANNEL_TWO;// 双声道


    /**
     * 视频
     */
    public AlivcPreviewOrientationEnum previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT;
    public AlivcVideoEncodeGopEnum videoGop = AlivcVideoEncodeGopEnum.GOP_TWO;
    /**
     * retryInterval and retryCount pass unchanged to setConnectRetryInterval and
     * setConnectRetryCount.
     */
    public int retryInterval = 1000;// 重试连接时间间隔
    public int retryCount = 5; // 自动重试次数

    /**
     * 美颜
     */
    public boolean beautyOn = true;
    /**
     * Integer strengths. thinFace, shortenFace and bigEye default to 0, while cheekPink,
     * whiteness, buffing and ruddy do not.
     */
    public int cheekPink = 15;
    public int whiteness = 70;
    public int buffing = 40;
    public int ruddy = 40;
    public int thinFace = 0;
    public int shortenFace = 0;
    public int bigEye = 0;
    public AlivcBeautyLevelEnum beautyLevel = AlivcBeautyLevelEnum.BEAUTY_Professional;

    /**
     * 推流内容
     */
    public String pausePushImage = "";
    public String networkPoorImage = "";
    public AlivcLivePushCameraTypeEnum cameraType = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
    /**
     * ConfigBuilder copies mirror into its own field rather than into the SDK config, unlike
     * flash.
     */
    public boolean mirror = true;
    public boolean flash = false;

}
