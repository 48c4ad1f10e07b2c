// Stand-in for Aliyun's beauty filter module: keeps the beauty settings, draws nothing and hands frames back unchanged.
package com.alivc.live.filter;

import com.alivc.component.custom.AlivcLivePushCustomFilter;

/**
 * Settings fill a seven-slot array in argument order; isOn holds only between create and destroy
 * with the switch on.
 */
public class TaoBeautyFilter implements AlivcLivePushCustomFilter {
    private boolean created;
    private boolean on = true;
    private final float[] params = new float[7];

    @Override
    public void customFilterCreate() {
        created = true;
    }

    @Override
    public void customFilterUpdateParam(float fSkinSmooth, float fWhiten, float fWholeFacePink, float fSkinRed, float fThinFace, float fShortenFace, float fBigEye) {
        params[0] = fSkinSmooth;
        params[1] = fWhiten;
        params[2] = fWholeFacePink;
        params[3] = fSkinRed;
        params[4] = fThinFace;
        params[5] = fShortenFace;
        params[6] = fBigEye;
    }

    @Override
    public void customFilterSwitch(boolean on) {
        this.on = on;
    }

    @Override
    public int customFilterProcess(int inputTexture, int textureWidth, int textureHeight, long extra) {
        return inputTexture;
    }

    @Override
    public void customFilterDestroy() {
        created = false;
    }

    public boolean isOn() {
        return created && on;
    }
}
