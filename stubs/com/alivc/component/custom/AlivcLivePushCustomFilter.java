// Stand-in for the Aliyun live pusher SDK's AlivcLivePushCustomFilter: a video filter the pusher runs on each frame.
package com.alivc.component.custom;

public interface AlivcLivePushCustomFilter {
    void customFilterCreate();

    void customFilterUpdateParam(float fSkinSmooth, float fWhiten, float fWholeFacePink, float fSkinRed, float fThinFace, float fShortenFace, float fBigEye);

    void customFilterSwitch(boolean on);

    /**
     * @return the texture to push (the input one when nothing is drawn)
     */
    int customFilterProcess(int inputTexture, int textureWidth, int textureHeight, long extra);

    void customFilterDestroy();
}
