package danmaku.render;

import android.content.Context;
import android.graphics.Color;

import com.zenrovan.demo.aliyunplayer.R;

import app.danmaku.core.parser.CommentParser;
import danmaku.model.DanmakuStyle;

import g.a.a.c.f_2;
import g.a.a.d.b.m_2;
import g.a.a.d.b.s.d_2;

import java.io.InputStream;
import java.util.HashMap;

/**
 * 业务类
 */
public class DanmakuController {
    public d_2 danmakuContext;
    public g.a.a.d.c.a_2 parser;
    public f_2 danmakuView;

    /**
     * The context must exist before configureView, which needs the view, context and parser. A
     * null view leaves the context and view null.
     */
    public DanmakuController(f_2 danmakuView) {
        danmakuContext = createContext(danmakuView);
        parser = createParser();
        this.danmakuView = configureView(danmakuView, danmakuContext, parser);
    }

    private g.a.a.d.c.a_2 createParser() {
        return new g.a.a.d.c.a_2() {
            @Override
            protected g.a.a.d.b.s.f_2 e() {
                return new g.a.a.d.b.s.f_2();
            }
        };
    }

    /**
     * Returns early after release, when built with a null view, or when danmakuContext.A.a(1)
     * yields null.
     */
    public void addDanmaku(boolean islive, byte mode, CharSequence content, Integer size, DanmakuStyle style) {
        if (danmakuContext == null || danmakuView == null || parser == null) {
            return;
        }

        g.a.a.d.b.d_2 danmaku = danmakuContext.A.a(1);
        if (danmaku == null) {
            return;
        }

        danmaku.c = content;
        danmaku.o = mode;
        danmaku.z = islive;
        // Offset from the view's time, e.g. 5000 becomes 6200.
        danmaku.c(danmakuView.getCurrentTime() + 1200);
        // A null size falls back to 18. E.g. size 16 with parser.b().a() at 2.0 gives 16 × 1.4 =
        // 22.4.
        if (size == null) {
            danmaku.l = 18 * (parser.b().a() - 0.6f);
        } else {
            danmaku.l = size * (parser.b().a() - 0.6f);
        }
        // Fixed values for every item. Per-item appearance comes only from the style.
        danmaku.g_4 = Color.parseColor("#FFFFFF");
        danmaku.j = Color.TRANSPARENT;
        danmaku.k = Color.TRANSPARENT;
        danmaku.m = 0;
        danmaku.n = 0;

        // A null style leaves item.f as returned by A.a(1).
        if (style != null) {
            danmaku.f = style;
        }
        danmakuView.a(danmaku);
    }

    /**
     * Releases the view before the parser. The context is only dropped.
     */
    public void release() {
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
        if (parser != null) {
            parser.f();
            parser = null;
        }
        if (danmakuContext != null) {
            danmakuContext = null;
        }
    }

    /**
     * Returns null if any argument is null, which makes addDanmaku a permanent no-op.
     */
    private f_2 configureView(f_2 danmakuView, d_2 danmakuContext, g.a.a.d.c.a_2 parser) {
        if (danmakuView == null || danmakuContext == null || parser == null)
            return null;
        danmakuView.setCallback(new g.a.a.c.c_2.d_2() {
            @Override
            public void a(g.a.a.d.b.f_2 danmakus) {

            }

            @Override
            public void l() {

            }

            @Override
            public void b(g.a.a.d.b.d_2 danmaku) {

            }

            // Only this callback acts, calling danmakuView.start(). The others are empty.
            @Override
            public void m() {
                danmakuView.start();
            }
        });
        //设置监听
        danmakuView.setOnDanmakuClickListener(new f_2.a_2() {
            @Override
            public boolean b(m_2 danmakuItem) {
                return false;
            }

            @Override
            public boolean a(f_2 danmakus) {
                return false;
            }

            @Override
            public boolean a(m_2 danmakuItem) {
                return false;
            }
        });
        //关联视图与实体显示类
        danmakuView.a(parser, danmakuContext);
        danmakuView.b(false);
        danmakuView.c(true);
        return danmakuView;
    }


    private d_2 createContext(f_2 danmakuView) {
        if (danmakuView == null) {
            return null;
        }
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(6, 5);

        HashMap<Integer, Boolean> transparentTypes = new HashMap<>();
        transparentTypes.put(1, true);
        transparentTypes.put(5, true);

        d_2 danmakuContext = d_2.q();
        // Registers StyledDrawCallback and DanmakuCacheCleaner. Both read or clear item.f, which
        // addDanmaku sets to a DanmakuStyle.
        danmakuContext.a(1, new float[]{6})
                .d(false)
                .c(1.2f)
                .b(1.2f)
                .a(new StyledDrawCallback(), new DanmakuCacheCleaner())
                .b(maxLinesPair)
                .a(transparentTypes)
                .a(10);
        return danmakuContext;
    }

    private g.a.a.d.c.a_2 loadParser(Context context) {
        InputStream inputStream = context.getResources().openRawResource(R.raw.comments);
        //创建文件解析－加载器对象
        g.a.a.d.a.a_2 loader = g.a.a.d.a.c.c_2.a(g.a.a.d.a.c.c_2.a);
        try {
            //加载输入流
            loader.a(inputStream);
        } catch (g.a.a.d.a.b_2 e) {
            e.printStackTrace();
        }
        //从加载器中获得数据源
        g.a.a.d.c.b_2 dataSource = loader.a();
        //创建弹幕解析器
        g.a.a.d.c.a_2 parser = new CommentParser();
        //加载数据源
        parser.a(dataSource);
        return parser;
    }
}
