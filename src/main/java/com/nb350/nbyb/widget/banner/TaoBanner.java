/*
 * Builds its own pager and dot row in code, fetches the items for a position code one request at a
 * time, and feeds them to a PagerAdapter that reads the shared items list. A main-thread Handler
 * reposts turnPage every TURN_INTERVAL. Touches pause the timer, detaching stops it, attaching
 * restarts it, and setItems restarts it after each load. A page-change listener keeps the dot row
 * in step with the selected page. release cancels the timer and any pending request; detaching
 * alone does not drop the request.
 */
package com.nb350.nbyb.widget.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Banner header: loads the items of a position code, shows their images in a pager that turns
 * every 4 s, with dots below. A tap opens the item through BannerNavigator. Hidden while it has no
 * items. The host calls release() when done.
 */
public class TaoBanner extends RelativeLayout {

    /**
     * Milliseconds between automatic turns, and also the wait before the first turn after a load,
     * an attach or a touch.
     */
    private static final long TURN_INTERVAL = 4000;

    private final ViewPager viewPager;
    private final LinearLayout llDots;
    /**
     * The one list behind the adapter, the dots and the turn step; setItems refills it in place so
     * all three keep seeing the same list.
     */
    private final List<pstbiz_list> items = new ArrayList<>();
    private final BannerAdapter adapter = new BannerAdapter();
    /**
     * Bound to the main looper so turnPage, which moves the pager, always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The pending request, kept so a new load or release can cancel it.
     */
    private Subscription subscription;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // With one item or none there is no page to move to, but the task still reposts itself
            // and keeps the timer running.
            if (items.size() > 1) {
                // Wraps from the last page to the first: with 3 items, page 2 goes to (2 + 1) % 3
                // = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.size(), true);
            }
            // Reposting from inside run keeps the loop going until stopTurning removes it.
            handler.postDelayed(this, TURN_INTERVAL);
        }
    };

    public TaoBanner(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        viewPager = new ViewPager(context);
        // Giving the pager an id lets Android save and restore its state; views without an id are
        // skipped.
        viewPager.setId(R.id.vp_banner);
        viewPager.setAdapter(adapter);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        llDots = new LinearLayout(context);
        llDots.setOrientation(LinearLayout.HORIZONTAL);
        llDots.setGravity(Gravity.CENTER);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(16));
        // The dots overlay the bottom of the pager, since the pager fills the whole layout.
        dotsParams.addRule(ALIGN_PARENT_BOTTOM);
        dotsParams.bottomMargin = DensityUtils.dp2px(4);
        addView(llDots, dotsParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
        // Hidden until setItems receives at least one item.
        setVisibility(View.GONE);
    }

    /**
     * Height is 40% of the width (a 5:2 banner).
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 1080 px gives a height of 432 px; the height spec is forced to
        // EXACTLY whatever the parent asked for.
        int height = width * 2 / 5;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No turning while the user holds or drags the banner.
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            stopTurning();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Restarting waits a full interval, so the next turn comes 4 s after the finger lifts.
            startTurning();
        }
        // The touch is still passed on, so the pager can swipe and the images can take taps.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Loads the banner items of a position code, e.g. "banner_app", pageSize items at most.
     */
    public void loadData(String pstcode, String pageSize) {
        // Cancelling the older request keeps a late answer from overwriting newer items.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = ApiClient.getInstance(getContext()).builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchPstbizList(ApiParams.pstbizListParams(pstcode, pageSize, "1", null, null, null))
                .compose(new SchedulerTransformer<NbybHttpResponse<List<pstbiz_list>>>())
                .subscribe(new HttpCallback<List<pstbiz_list>>() {
                    @Override
                    public void onResponse(NbybHttpResponse<List<pstbiz_list>> response) {
                        // A failed response or an error only shows a toast; the old items stay on
                        // screen.
                        if (response.ok) {
                            setItems(response.data);
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }
                });
    }

    private void setItems(List<pstbiz_list> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page instead of
        // keeping views bound to old items.
        adapter.notifyDataSetChanged();
        llDots.removeAllViews();
        int size = DensityUtils.dp2px(6);
        int margin = DensityUtils.dp2px(3);
        // The extra size check builds no dots for a single item: 3 items give 3 dots, 1 item gives
        // none.
        for (int i = 0; i < items.size() && items.size() > 1; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageDrawable(createDot());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            llDots.addView(dot, lp);
        }
        // Goes back to the first page without animation, since the old position may be out of
        // range for the new list.
        viewPager.setCurrentItem(0, false);
        // Called directly because setCurrentItem(0) fires no page-selected event when the pager is
        // already on page 0.
        updateDots(0);
        setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        // Also runs when the list is empty; turnPage then only reposts itself.
        startTurning();
    }

    /**
     * White dot; the current page's dot is in the app colour.
     */
    private StateListDrawable createDot() {
        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.OVAL);
        normal.setColor(Color.WHITE);
        GradientDrawable selected = new GradientDrawable();
        selected.setShape(GradientDrawable.OVAL);
        selected.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, so the selected entry must come
        // before the empty catch-all state.
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    private void updateDots(int position) {
        for (int i = 0; i < llDots.getChildCount(); i++) {
            // A position with no dot, as with a single item, simply selects nothing.
            llDots.getChildAt(i).setSelected(i == position);
        }
    }

    private void startTurning() {
        // Removing first keeps at most one turn pending, so repeated starts never speed the
        // turning up.
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, TURN_INTERVAL);
    }

    private void stopTurning() {
        handler.removeCallbacks(turnPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so no turns are posted while the view is off screen.
        stopTurning();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when there are items; the first load starts the timer itself through
        // setItems.
        if (!items.isEmpty()) {
            startTurning();
        }
    }

    /**
     * Stops turning and drops the pending request.
     */
    public void release() {
        // The view stays usable afterwards: a later loadData starts a new request and setItems
        // restarts the timer.
        stopTurning();
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is the view that instantiateItem added.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE marks every page as changed on each notifyDataSetChanged, so each
            // shown page is destroyed and built again.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The item is captured as final, so a tap opens the item this page was built for even
            // after the list changes.
            final pstbiz_list item = items.get(position);
            SimpleDraweeView image = new SimpleDraweeView(container.getContext());
            image.getHierarchy().setPlaceholderImage(R.drawable.widget_banner_placeholder);
            image.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(DensityUtils.dp2px(6)));
            // The placeholder shows until the image from getBizImgSrc has loaded, and the corners
            // are rounded by 6 dp.
            image.setImageURI(Uri.parse(item.getBizImgSrc()));
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getContext here is the banner's own context; when it is not an Activity, the
                    // tap does nothing.
                    if (getContext() instanceof Activity) {
                        BannerNavigator.navigate((Activity) getContext(), item);
                    }
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view that instantiateItem added to the pager.
            container.removeView((View) object);
        }
    }
}
