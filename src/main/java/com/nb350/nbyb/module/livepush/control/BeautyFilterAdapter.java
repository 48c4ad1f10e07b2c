/*
 * Wraps a TaoBeautyFilter behind the pusher's custom-filter callbacks. The inner filter is created
 * on customFilterCreate and released on customFilterDestroy, and the processing, on/off switch and
 * parameter-update calls in between are forwarded to it.
 */
package com.nb350.nbyb.module.livepush.control;

import com.alivc.component.custom.AlivcLivePushCustomFilter;
import com.alivc.live.filter.TaoBeautyFilter;

public class BeautyFilterAdapter implements AlivcLivePushCustomFilter {

    /**
     * Null before customFilterCreate and after customFilterDestroy; every forwarding method checks
     * it, so calls outside that window do nothing.
     */
    private TaoBeautyFilter beautyFilter;

    @Override
    public void customFilterCreate() {
        beautyFilter = new TaoBeautyFilter();
        beautyFilter.customFilterCreate();
    }

    @Override
    public void customFilterDestroy() {
        if (beautyFilter != null) {
            beautyFilter.customFilterDestroy();
        }
        beautyFilter = null;
    }

    @Override
    public int customFilterProcess(int textureId, int width, int height, long extra) {
        if (beautyFilter != null) {
            return beautyFilter.customFilterProcess(textureId, width, height, extra);
        }
        // With no inner filter the input texture id is returned unchanged, so frames still pass
        // through unfiltered.
        return textureId;
    }

    @Override
    public void customFilterSwitch(boolean open) {
        if (beautyFilter != null) {
            beautyFilter.customFilterSwitch(open);
        }
    }

    @Override
    public void customFilterUpdateParam(float smoothStrength, float whiteStrength, float buffingLevel, float ruddyStrength, float enlargeEyeStrength, float slimFaceStrength, float definitionLevel) {
        if (beautyFilter != null) {
            beautyFilter.customFilterUpdateParam(smoothStrength, whiteStrength, buffingLevel, ruddyStrength, enlargeEyeStrength,slimFaceStrength, definitionLevel);
        }
    }
}
