/*
 * Configures a master.flame danmaku view and feeds it live items. The constructor builds a
 * DanmakuContext, then an empty-source parser, then wires both into the view; with a null view the
 * context and view fields stay null. addDanmaku creates each item from the context's factory,
 * sizes it from the displayer density and tags it with an optional DanmakuStyle for
 * StyledDrawCallback. release tears down the view and parser and nulls the context, after which
 * addDanmaku returns early.
 */
package danmaku.render;

import android.content.Context;
import android.graphics.Color;

import com.zenrovan.demo.aliyunplayer.R;

import app.danmaku.core.parser.CommentParser;
import danmaku.model.DanmakuStyle;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;

import java.io.InputStream;
import java.util.HashMap;

/**
 * 业务类
 */
public class DanmakuController {
    public DanmakuContext danmakuContext;
    public BaseDanmakuParser parser;
    public IDanmakuView danmakuView;

    public DanmakuController(IDanmakuView danmakuView) {
        // Order matters: configureView needs the context and the parser created on these two
        // lines.
        danmakuContext = createContext(danmakuView);
        parser = createParser();
        this.danmakuView = configureView(danmakuView, danmakuContext, parser);
    }

    /**
     * The parser yields an empty Danmakus, so the view starts with no preloaded items and shows
     * only what addDanmaku adds.
     */
    private BaseDanmakuParser createParser() {
        return new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
    }

    /**
     * Returns early after release, when built with a null view, or when the factory's createDanmaku(1)
     * yields null.
     */
    public void addDanmaku(boolean islive, byte mode, CharSequence content, Integer size, DanmakuStyle style) {
        if (danmakuContext == null || danmakuView == null || parser == null) {
            return;
        }

        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
        if (danmaku == null) {
            return;
        }

        danmaku.text = content;
        // priority takes the mode byte; DanmakuManager always passes 0.
        danmaku.priority = mode;
        danmaku.isLive = islive;
        // Timed 1200 ahead of the view's current time, so at current time 5000 the item is set to
        // 6200.
        danmaku.setTime(danmakuView.getCurrentTime() + 1200);
        // A null size falls back to 18. E.g. size 16 with a display density of 2.0 gives 16 × 1.4 =
        // 22.4.
        if (size == null) {
            danmaku.textSize = 18 * (parser.getDisplayer().getDensity() - 0.6f);
        } else {
            danmaku.textSize = size * (parser.getDisplayer().getDensity() - 0.6f);
        }
        // Every item is white with transparent shadow and underline, no border and no padding;
        // margins and backgrounds come only from the style.
        danmaku.textColor = Color.parseColor("#FFFFFF");
        danmaku.textShadowColor = Color.TRANSPARENT;
        danmaku.underlineColor = Color.TRANSPARENT;
        danmaku.borderColor = 0;
        danmaku.padding = 0;

        // A null style leaves item.tag as returned by createDanmaku(1).
        if (style != null) {
            danmaku.tag = style;
        }
        danmakuView.addDanmaku(danmaku);
    }

    /**
     * The view is released before the parser; nulling all three fields makes addDanmaku's guard
     * return early from then on.
     */
    public void release() {
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
        if (parser != null) {
            parser.release();
            parser = null;
        }
        if (danmakuContext != null) {
            danmakuContext = null;
        }
    }

    /**
     * Returns null when any argument is null, which leaves danmakuView null and disables
     * addDanmaku.
     */
    private IDanmakuView configureView(IDanmakuView danmakuView, DanmakuContext danmakuContext, BaseDanmakuParser parser) {
        if (danmakuView == null || danmakuContext == null || parser == null)
            return null;
        // The callback is registered before prepare, so prepared() can start the view once
        // preparation completes.
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer danmakus) {

            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void prepared() {
                danmakuView.start();
            }
        });
        //设置监听
        danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
            @Override
            public boolean onDanmakuClick(IDanmakus danmakuItem) {
                // Returning false leaves the click unconsumed; the other two handlers do the same.
                return false;
            }

            @Override
            public boolean onViewClick(IDanmakuView danmakus) {
                return false;
            }

            @Override
            public boolean onDanmakuLongClick(IDanmakus danmakuItem) {
                return false;
            }
        });
        //关联视图与实体显示类
        danmakuView.prepare(parser, danmakuContext);
        danmakuView.showFPS(false);
        danmakuView.enableDanmakuDrawingCache(true);
        return danmakuView;
    }


    /**
     * A null view gives a null context, which later makes configureView return null.
     */
    private DanmakuContext createContext(IDanmakuView danmakuView) {
        if (danmakuView == null) {
            return null;
        }
        // Type 6 is capped at 5 lines, and overlap prevention is enabled for types 1 and 5.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(6, 5);

        HashMap<Integer, Boolean> transparentTypes = new HashMap<>();
        transparentTypes.put(1, true);
        transparentTypes.put(5, true);

        // Scroll speed and text scale are both 1.2, and duplicate merging is off, so repeated text
        // shows as separate items.
        DanmakuContext danmakuContext = DanmakuContext.create();
        // Registers StyledDrawCallback and DanmakuCacheCleaner. Both read or clear item.tag, which
        // addDanmaku sets to a DanmakuStyle.
        danmakuContext.setDanmakuStyle(1, new float[]{6})
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(new StyledDrawCallback(), new DanmakuCacheCleaner())
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(transparentTypes)
                .setDanmakuMargin(10);
        return danmakuContext;
    }

    /**
     * Builds a CommentParser from the raw comments resource through the Bili-format loader.
     */
    private BaseDanmakuParser loadParser(Context context) {
        InputStream inputStream = context.getResources().openRawResource(R.raw.comments);
        //创建文件解析－加载器对象
        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);
        try {
            //加载输入流
            loader.load(inputStream);
        } catch (IllegalDataException e) {
            // A load failure is only printed; the data source is still read from the loader and
            // handed to the parser.
            e.printStackTrace();
        }
        //从加载器中获得数据源
        IDataSource<?> dataSource = loader.getDataSource();
        //创建弹幕解析器
        BaseDanmakuParser parser = new CommentParser();
        //加载数据源
        parser.load(dataSource);
        return parser;
    }
}
