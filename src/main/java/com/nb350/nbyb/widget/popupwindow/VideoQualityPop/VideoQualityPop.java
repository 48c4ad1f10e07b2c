/*
 * Popup showing a vertical RecyclerView backed by a VideoQualityAdapter. The constructor inflates
 * and binds the layout and sets it as content. It then makes a tap on the content root dismiss the
 * popup, and also allows dismissal by tapping outside.
 */
package com.nb350.nbyb.widget.popupwindow.VideoQualityPop;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nb350.nbyb.R;

import razerdp.basepopup.BasePopupWindow;

public class VideoQualityPop extends BasePopupWindow {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    public VideoQualityAdapter adapter;

    public VideoQualityPop(Context context) {
        super(context, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // onCreatePopupView runs before setContentView, and getClickToDismissView reads the
        // content view, so the listener setup must follow this line.
        setContentView(onCreatePopupView());
        // The lambda dismisses only when the clicked view is the content root itself.
        setViewClickListener(v -> { if (v == getClickToDismissView()) dismiss(); }, getClickToDismissView(), onCreateAnimateView());

        setOutSideDismiss(true);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return null;
    }

    public View getClickToDismissView() {
        return getContentView();
    }

    public View onCreatePopupView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_video_resolution, null);
        // Binding fills recyclerView, so it must come before the layout manager and adapter calls
        // below.
        ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Only assigned here, so adapter stays null until onCreatePopupView() has run.
        adapter = new VideoQualityAdapter();
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    protected View onCreateAnimateView() {
        return null;
    }
}
