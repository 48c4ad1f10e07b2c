// Stand-in for the Aliyun live pusher SDK's AlivcLivePushCameraTypeEnum: which camera.
package com.alivc.live.pusher;

public enum AlivcLivePushCameraTypeEnum {
    CAMERA_TYPE_BACK,
    CAMERA_TYPE_FRONT
}
