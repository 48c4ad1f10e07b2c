// Replaces DanmakuFlameMaster's BaseDanmakuParser: turns a data source into danmakus for a view.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public abstract class BaseDanmakuParser {
    protected IDataSource<?> mDataSource;
    protected DanmakuTimer mTimer;
    protected IDisplayer mDisp;
    protected DanmakuContext mContext;
    protected float mDispDensity = 1;

    private IDanmakus mDanmakus;

    public BaseDanmakuParser setDisplayer(IDisplayer disp) {
        mDisp = disp;
        if (disp != null) {
            // Only the density is taken from the displayer here; DanmakuFlameMaster's parser also
            // keeps the display width, height and scaled density.
            mDispDensity = disp.getDensity();
        }
        return this;
    }

    public IDisplayer getDisplayer() {
        return mDisp;
    }

    public BaseDanmakuParser load(IDataSource<?> source) {
        mDataSource = source;
        return this;
    }

    public BaseDanmakuParser setTimer(DanmakuTimer timer) {
        mTimer = timer;
        return this;
    }

    public DanmakuTimer getTimer() {
        return mTimer;
    }

    public BaseDanmakuParser setConfig(DanmakuContext config) {
        mContext = config;
        return this;
    }

    public DanmakuContext getConfig() {
        return mContext;
    }

    /**
     * Parses once; later calls return the same danmakus.
     */
    public IDanmakus getDanmakus() {
        if (mDanmakus != null) {
            return mDanmakus;
        }
        mDanmakus = parse();
        releaseDataSource();
        return mDanmakus;
    }

    protected void releaseDataSource() {
        if (mDataSource != null) {
            mDataSource.release();
        }
        mDataSource = null;
    }

    protected abstract IDanmakus parse();

    public void release() {
        releaseDataSource();
        mDanmakus = null;
    }
}
