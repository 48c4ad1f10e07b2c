/*
 * Draws a looping spinner: an optional rounded shadow panel filling the view, a triangular arrow
 * in the middle and a stroked arc that first grows clockwise from the top to a full circle, then
 * shrinks from its start while the arrow turns. The constructor reads sizes and colours from
 * styled attributes. onSizeChanged fits the radius, stroke, arc rectangle and arrow path to the
 * view. onDraw advances the animation by one step each time it runs, then queues a delayed message
 * to MessageHandler, whose invalidate brings the next onDraw, so the loop drives itself once the
 * view is first drawn.
 */
package com.nb350.nbyb.widget.loadplay;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.nb350.nbyb.R;

import java.lang.ref.WeakReference;

/**
 * 自定义加载动画效果
 */
public class LoadingView extends View {

    /**
     * Phase flag: false while the arc grows, true while it shrinks and the arrow rotates.
     */
    private boolean rotating = false;
    private int sweepAngle = 0;// 初始角度为0度
    private int startAngle = -90;// 起始角度-90
    private int rotateAngle = 0;// 画布旋转的角度
    /**
     * Degrees added per frame to sweep, start and rotation; at 30 each phase lasts 12 frames.
     */
    private int angleStep = 30;// 角度滑动的步伐
    private int radius;// 圆弧的半径

    private int arcColor;// 圆弧的颜色
    private int strokeWidth;// 圆弧的宽度

    private int arrowSize;// 三角形的边长
    private int arrowColor;// 箭头的颜色

    private boolean showShadow;// 是否显示阴影
    private int shadowColor;// 阴影颜色

    private Paint arcPaint;// 弧线画笔
    private Paint pathPaint;// 箭头画笔
    private Paint shadowPaint;

    private RectF arcRect;// 圆弧所在矩形
    private Path arrowPath;// 箭头
    private PointF center;// 圆心
    private RectF bounds;

    private MessageHandler handler;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取xml里面配置的自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);

        // Attributes are read by index into the LoadingView styleable array, and the defaults are
        // raw pixels (radius 50, arrow 25, stroke 5).
        radius = ta.getDimensionPixelSize(5, 50);
        arcColor = ta.getColor(4, 0xFF228B22);

        arrowSize = ta.getDimensionPixelSize(2, 25);
        arrowColor = ta.getColor(1, 0xFF228B22);

        showShadow = ta.getBoolean(3, true);
        shadowColor = ta.getColor(0, 0xbb222222);

        strokeWidth = ta.getDimensionPixelSize(6, 5);

        // 回收
        ta.recycle();

        // Runs after the attributes are read because the paints take their colours and stroke
        // width, and before layout because onSizeChanged reads arcPaint.
        initPaints();
    }

    private void initPaints() {
        // 设置圆弧画笔
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        // 设置箭头画笔
        pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathPaint.setColor(arrowColor);

        // 设置阴影画笔
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(shadowColor);

        arrowPath = new Path();
        center = new PointF();
        bounds = new RectF();
        handler = new MessageHandler(this);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 当圆弧半径大于view宽高时，自适应大小
        radius = (int) Math.min(radius,
                (Math
                        .min(w - getPaddingRight() - getPaddingLeft(), h
                                - getPaddingTop() - getPaddingBottom()) - 4 * arcPaint
                        .getStrokeWidth()) / 2);// 半径减去画笔宽度
        // The fit above caps radius at half the smaller content side minus twice the stroke.
        // Example: a 140x140 view with no padding and stroke 5 gives (140 - 20) / 2 = 60, so a
        // radius of 50 is kept. A 10x10 view gives (10 - 20) / 2 = -5, so this branch sets the
        // stroke to 5 and the radius to 2.
        if (radius < 0) {// 圆弧半径小于0时，自适应圆弧宽度及半径
            strokeWidth = Math.min(w - getPaddingRight() - getPaddingLeft(),
                    h - getPaddingTop() - getPaddingBottom()) / 2;
            arcPaint.setStrokeWidth(strokeWidth);
            radius = Math.min(w - getPaddingRight() - getPaddingLeft(),
                    h - getPaddingTop() - getPaddingBottom()) / 4;
        }

        // 设置矩形
        float left = (w - radius * 2) / 2;// 左边
        float top = (h - radius * 2) / 2;// 上边
        float right = left + radius * 2;// 右边
        float bottom = top + radius * 2;// 底部
        // The arc rectangle is a 2*radius square centred on w/2, h/2.
        arcRect = new RectF(left, top, right, bottom);

        // 设置箭头
        arrowSize = arrowSize < radius ? arrowSize : radius * 3 / 5;// 最大为半径的3/5
        // The arrow size is kept only while it is below radius, otherwise it becomes 3/5 of it
        // (radius 20 and size 25 give 12); this check then floors the result at 0.
        if (arrowSize < 0) {
            arrowSize = 0;
        }
        float ax = left + radius;
        float ay = top + radius;
        arrowPath.reset();
        // Each vertex lies arrowSize from (ax, ay) at 120-degree spacing, so the triangle points
        // toward +x; at size 20 the vertices are (ax-10, ay-17.3), (ax+20, ay) and (ax-10,
        // ay+17.3).
        arrowPath.moveTo(ax - arrowSize / 2, (float) (ay - Math.sqrt(3) * arrowSize / 2));
        arrowPath.lineTo(ax + arrowSize, ay);
        arrowPath.lineTo(ax - arrowSize / 2, (float) (ay + Math.sqrt(3) * arrowSize / 2));
        arrowPath.close();

        // Pivot for the arrow rotation in onDraw.
        center.set(getMeasuredWidth() / 2, getMeasuredHeight() / 2);

        // 设置阴影
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = w;
        bounds.bottom = h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an EXACTLY spec each side defaults to 140 px, capped by an AT_MOST size.
        int widthSize = measureSize(widthMeasureSpec, 140);
        int heightSize = measureSize(heightMeasureSpec, 140);
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * EXACTLY takes the parent's size. AT_MOST takes the default, capped at the spec's size.
     * UNSPECIFIED takes the default.
     */
    private int measureSize(int measureSpec, int defaultSize) {
        // 获取宽或者高的测量模式
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST:
                defaultSize = Math.min(size, defaultSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.EXACTLY:
                defaultSize = size;
                break;
            default:
                break;
        }
        return defaultSize;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn first so the arc and arrow paint over it.
        if (showShadow) {
            canvas.drawRoundRect(bounds, 8, 8, shadowPaint);
        }
        // Trace: the growing phase adds 30 per frame until sweep reaches 360 after 12 frames. The
        // shrinking phase then raises start by 30 and lowers sweep by 30, so the arc's end stays
        // at start + sweep = 270 (the top) while its start catches up. After 12 frames start
        // reaches 270 and resets to -90 with sweep at 0, and growth resumes.
        if (rotating) {// 当到达一个点时
            sweepAngle -= angleStep;// 恢复到0度状态
            startAngle += angleStep;// 恢复到初始-90度状态

            if (startAngle >= 270) {// 回到原来初始位置时
                startAngle = -90;
                rotating = false;
            }

            // Advances only in shrinking frames, so 12 frames make one full turn that wraps to 0,
            // leaving the arrow unrotated when growth restarts.
            rotateAngle += angleStep;
            if (rotateAngle >= 360) {
                rotateAngle = 0;
            }

            // save/restore limits the rotation to the arrow; the arc is drawn unrotated.
            canvas.save();// 保存画布
            canvas.rotate(rotateAngle, center.x, center.y);// canvas旋转rotateAngle角度
            canvas.drawPath(arrowPath, pathPaint);// 绘制path
            canvas.restore();// 恢复画布

        } else {// 没到达一个终点时
            sweepAngle += angleStep;
            if (sweepAngle >= 360) {// 当到达一个终点时
                rotating = true;// 设置可旋转
            }
            canvas.drawPath(arrowPath, pathPaint);
        }
        // Canvas angles start at three o'clock and run clockwise, so -90 starts the arc at the
        // top.
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);

        // 延时重绘下一帧
        handler.removeMessages(MessageHandler.MSG_INVALIDATE);
        handler.sendEmptyMessageDelayed(MessageHandler.MSG_INVALIDATE, 80);
    }

    private static class MessageHandler extends Handler {
        public static final int MSG_INVALIDATE = 0;
        /**
         * A weak reference, so a queued message does not keep the view reachable; handleMessage
         * returns quietly once it is cleared.
         */
        private final WeakReference<LoadingView> viewRef;

        public MessageHandler(LoadingView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case MSG_INVALIDATE:
                    // postInvalidate schedules the next onDraw, which queues the following message
                    // 80 ms later.
                    viewRef.get().postInvalidate();
                    break;
                default:
                    break;
            }
        }
    }
}
