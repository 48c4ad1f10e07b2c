// Replacement for SpringView (not served by a registry): hosts one content view, pulls it down/up to show a header/footer and calls the listener.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;

/**
 * Lays out the first child that is neither header nor footer as the content, shifted down by
 * offset, with the header and footer drawn behind it. A drag starts once the finger passes the
 * touch slop in a direction the content cannot scroll, and it creates the default header and
 * footer if none were set. Each move adds half the finger travel to offset. Release at or past
 * getDragLimitHeight starts a refresh or load-more, which calls the listener and holds the offset
 * until onFinishFreshAndLoad resets it to zero. No new drag starts while refreshing or loading,
 * and the AttributeSet is passed only to ViewGroup.
 */
public class SpringView extends ViewGroup {

    public enum Type {OVERLAP, FOLLOW}

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** A header or footer: its view, how far it must be pulled, and its state changes. */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        int getDragLimitHeight(View rootView);

        void onPreDrag(View rootView);

        void onDropAnim(View rootView, int dy);

        void onLimitDes(View rootView, boolean upORdown);

        void onStartAnim();

        void onFinishAnim();
    }

    private static final float MOVE_PARA = 2f;

    private Type type = Type.OVERLAP;
    private OnFreshListener listener;
    private DragHander header;
    private DragHander footer;
    private View headerView;
    private View footerView;
    private View contentView;

    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean refreshing;
    private boolean loading;
    private boolean overLimit;
    /** Content offset: positive shows the header, negative the footer. */
    private int offset;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    private void findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                contentView = child;
                return;
            }
        }
    }

    public void setType(Type type) {
        this.type = type;
        requestLayout();
    }

    public Type getType() {
        return type;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DragHander header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        headerView = header.getView(LayoutInflater.from(getContext()), this);
        // Index 0 keeps the header drawn behind the content.
        addView(headerView, 0);
        updateVisibility();
    }

    public void setFooter(DragHander footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        this.footer = footer;
        footerView = footer.getView(LayoutInflater.from(getContext()), this);
        addView(footerView, 0);
        updateVisibility();
    }

    public View getContentView() {
        return contentView;
    }

    /** Shows the header as if pulled and calls onRefresh. */
    public void callFresh() {
        ensureHandlers();
        startRefresh();
    }

    /** Ends a refresh or load-more: hides the header and footer. */
    public void onFinishFreshAndLoad() {
        if (refreshing && header != null) {
            header.onFinishAnim();
        }
        if (loading && footer != null) {
            footer.onFinishAnim();
        }
        refreshing = false;
        loading = false;
        setOffset(0);
    }

    private void ensureHandlers() {
        if (header == null) {
            setHeader(new DefaultHeader(getContext()));
        }
        if (footer == null) {
            setFooter(new DefaultFooter(getContext()));
        }
        if (contentView == null) {
            findContent();
        }
    }

    private void startRefresh() {
        refreshing = true;
        setOffset(header.getDragLimitHeight(headerView));
        header.onStartAnim();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        loading = true;
        setOffset(-footer.getDragLimitHeight(footerView));
        footer.onStartAnim();
        if (listener != null) {
            listener.onLoadmore();
        }
    }

    private void setOffset(int value) {
        offset = value;
        updateVisibility();
        requestLayout();
        invalidate();
    }

    private void updateVisibility() {
        if (headerView != null) {
            headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (footerView != null) {
            footerView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return detectDrag(ev);
    }

    /** Starts a drag when the content is pulled past the touch slop and cannot scroll that way. */
    private boolean detectDrag(MotionEvent ev) {
        if (!isEnabled() || contentView == null || refreshing || loading) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop
                        && (dy > 0 && !contentView.canScrollVertically(-1)
                        || dy < 0 && !contentView.canScrollVertically(1))) {
                    ensureHandlers();
                    dragging = true;
                    overLimit = false;
                    lastY = ev.getY();
                    (dy > 0 ? header : footer).onPreDrag(dy > 0 ? headerView : footerView);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            // The content did not take the touch: watch it here.
            detectDrag(event);
            return contentView != null;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int value = offset + (int) ((event.getY() - lastY) / MOVE_PARA);
                lastY = event.getY();
                setOffset(value);
                if (value > 0) {
                    header.onDropAnim(headerView, value);
                    checkLimit(header, headerView, value);
                } else if (value < 0) {
                    footer.onDropAnim(footerView, value);
                    checkLimit(footer, footerView, -value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset > 0 && offset >= header.getDragLimitHeight(headerView)) {
                    startRefresh();
                } else if (offset < 0 && -offset >= footer.getDragLimitHeight(footerView)) {
                    startLoadMore();
                } else {
                    setOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void checkLimit(DragHander hander, View view, int distance) {
        boolean over = distance >= hander.getDragLimitHeight(view);
        if (over != overLimit) {
            overLimit = over;
            hander.onLimitDes(view, over);
        }
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (contentView == null) {
            findContent();
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView || child == footerView) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), unspecified);
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (contentView != null) {
            int contentTop = offset;
            contentView.layout(0, contentTop, width, contentTop + height);
        }
        if (headerView != null) {
            int h = headerView.getMeasuredHeight();
            // FOLLOW keeps the header just above the content; OVERLAP leaves it at the top, behind.
            int top = type == Type.FOLLOW ? offset - h : 0;
            headerView.layout(0, top, width, top + h);
        }
        if (footerView != null) {
            int h = footerView.getMeasuredHeight();
            int top = type == Type.FOLLOW ? height + offset : height - h;
            footerView.layout(0, top, width, top + h);
        }
    }
}
