// Stand-in for the Aliyun live pusher SDK's AlivcLivePushStats: the pusher's state.
package com.alivc.live.pusher;

public enum AlivcLivePushStats {
    IDLE,
    INITIALIZED,
    PREVIEWED,
    PUSHED,
    PAUSED,
    ERROR
}
