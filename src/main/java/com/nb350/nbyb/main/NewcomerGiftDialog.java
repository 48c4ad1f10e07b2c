/*
 * Shows a centered popup image that opens a web page when tapped and closes on the close icon.
 * showPopup stores the popup data and the host activity before showing, so onCreateView can bind
 * the views and load the image. onActivityCreated and onResume then set the window's animation,
 * outside-touch behaviour and size. onDestroy clears the binder, data, host and request flag, so
 * the same instance can be shown again.
 */
package com.nb350.nbyb.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.common.act_popupAct;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.module.web.WebViewH5Bean;
import com.nb350.nbyb.widget.dialog.BaseDialogFragment;

/**
 * 新人礼 弹出框.
 */
public class NewcomerGiftDialog extends BaseDialogFragment {

    // 成员变量

    private Unbinder unbinder;
    @BindView(R.id.sdv_image)
    SimpleDraweeView sdvImage;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Popup data whose image url is loaded and whose link url opens on tap; it is set only in
     * showPopup.
     */
    private act_popupAct popup;

    private FragmentActivity hostActivity;

    /**
     * Covers the gap between show() and onCreateView, when unbinder is still null because the
     * fragment transaction is committed later.
     */
    private boolean showRequested;

    private void bindImage() {
        // Skips loading when the view is not bound yet or no data was given.
        if (sdvImage == null) return;
        if (popup == null) return;
        String popuph5img = popup.getPopuph5img();
        sdvImage.setImageURI(Uri.parse(popuph5img));
    }

    /**
     * 展示弹窗。
     */
    public void showPopup(FragmentActivity act, act_popupAct popup) {
        // A non-null unbinder or a requested show means the dialog is showing or about to, so a
        // repeat call is ignored. onDestroy resets both, which allows the dialog to be shown again.
        if (unbinder != null || showRequested) return;
        this.popup = popup;
        this.hostActivity = act;
        super.show(act.getSupportFragmentManager(), "hello");
        showRequested = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 设定进出动画
        Window win = getDialog().getWindow();
        if (win != null) {
            win.getAttributes().windowAnimations = R.style.newcomer_gift_act_dialog_animation;
        }
        //禁止触摸消失
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds right after inflating so bindImage below finds sdvImage. The binder stored here
        // also marks the dialog as shown for showPopup.
        View rootView = inflater.inflate(R.layout.dialog_newcomer_gift, container);
        unbinder = ButterKnife.bind(this, rootView);

        bindImage();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unbinding also removes the click listeners and nulls the bound views.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        popup = null;
        hostActivity = null;
        showRequested = false;
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // 设定窗口尺寸
        Window win = getDialog().getWindow();
        if (win != null) {
            win.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = win.getAttributes();
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            Activity activity = getActivity();
            // Without an attached activity the size step is skipped, though gravity and the
            // transparent background are already set.
            if (activity == null) return;
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = activity.getWindow().getWindowManager();
            wm.getDefaultDisplay().getMetrics(dm);
            int screenW = dm.widthPixels;
            int screenH = dm.heightPixels;
            // Width is 74.4% of the screen width, and height keeps a 279:399 aspect: a 1080 px
            // wide screen gives 803 by 1148 px.
            int dw = (int) (screenW * 0.744);
            int dh = dw * 399 / 279;
            params.width = dw;
            params.height = dh;
            win.setAttributes(params);
        }
    }

    @OnClick({R.id.sdv_image, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sdv_image: {
                // The link needs the popup. The intent starts from hostActivity, and the dialog is
                // dismissed after launching.
                if (popup == null) return;
                String anurl = popup.getAnurl();
                Intent intent = new Intent(hostActivity, WebViewH5Activity.class);
                intent.putExtra("WebViewH5Bean", new WebViewH5Bean(anurl));
                hostActivity.startActivity(intent);
                dismiss();
            }
            break;
            case R.id.iv_close: {
                dismiss();
            }
            break;
        }
    }
}
