/*
 * Quick-action panel for community features. Community management, check-in management and
 * homework management each open an H5 page in WebViewH5Activity. The grant's cflag sets whether
 * all three entries are visible. The stored cmtyflag decides whether check-in and homework open
 * their page or prompt the user to create a community first. Both values arrive through
 * set_cmty_mediaGrant, so clicks made before it arrives see the default flag 0 and go straight to
 * the page.
 */
package com.nb350.nbyb.im.t_mgr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.bean.user.cmty_mediaGrant;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.widget.TipDialog;

/**
 * 快捷功能
 */
public class TMgrQuickView extends RelativeLayout {

    @BindView(R.id.tv_imNum)
    TextView tvImNum;
    @BindView(R.id.ll_cmty)
    LinearLayout llCmty;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.ll_homework)
    LinearLayout llHomework;
    /**
     * Created on first use by getCmtyTipDialog and reused after that.
     */
    private TipDialog cmtyTipDialog;
    private Activity activity;
    /**
     * The last cmtyflag received from a grant, 0 until one arrives. Only the value 2 blocks
     * check-in and homework.
     */
    private int cmtyFlag = 0;


    public TMgrQuickView(Context context) {
        this(context, null);
    }

    public TMgrQuickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TMgrQuickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Throws ClassCastException for a non-Activity context; the activity launches pages and
        // owns the dialog.
        activity = (Activity) context;

        View root = LayoutInflater.from(context).inflate(R.layout.view_t_mgr_quick, this, true);
        ButterKnife.bind(root);

        // All community entries stay hidden until a grant with cflag 1 arrives.
        set_allCmty_visibility(GONE);
    }

    @OnClick({R.id.ll_cmty, R.id.ll_sign, R.id.ll_homework, R.id.ll_im})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cmty:
                // Community management is not gated by cmtyFlag; openWebPage only checks for a
                // login.
                openWebPage("/h5/appinlay/inlayunity/center/teacher/unitymanag/managlist.html");
                break;
            case R.id.ll_sign:
                // With cmtyFlag 2 the prompt replaces navigation, and the return skips opening the
                // page.
                if (cmtyFlag == 2) {
                    TipDialog tipDialog = getCmtyTipDialog();
                    tipDialog.setMessage("请先创建社群");
                    tipDialog.show(null);
                    return;
                }
                openWebPage("/h5/appinlay/inlayunity/center/teacher/punchclock/cardmanage.html");
                break;
            case R.id.ll_homework:
                // The same gate as check-in: cmtyFlag 2 shows the prompt instead of the homework
                // page.
                if (cmtyFlag == 2) {
                    TipDialog tipDialog = getCmtyTipDialog();
                    tipDialog.setMessage("请先创建社群");
                    tipDialog.show(null);
                    return;
                }
                openWebPage("/h5/appinlay/inlayunity/center/teacher/unitytask/tasklist.html");
                break;
            default:
                break;
        }
    }

    private void openWebPage(String url) {
        // Without a cached login the user is sent to the login screen and no page opens. Otherwise
        // the relative path is resolved through ServerUrls.resolveBaseUrl before it is opened.
        LoginBean loginBean = UserCache.getLoginBean();
        if (loginBean == null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }

        WebViewH5Activity.start(activity, ServerUrls.resolveBaseUrl(url));
    }

    private TipDialog getCmtyTipDialog() {
        // The dialog is built once, so repeated taps reuse it, and each caller sets the message
        // again before showing it.
        if (cmtyTipDialog == null) {
            cmtyTipDialog = new TipDialog(activity);
        }
        return cmtyTipDialog;
    }

    /**
     * The three community entries always share one visibility value.
     */
    public void set_allCmty_visibility(int visibility){
        llCmty.setVisibility(visibility);
        llSign.setVisibility(visibility);
        llHomework.setVisibility(visibility);
    }

    public void set_cmty_mediaGrant(cmty_mediaGrant mediaGrant) {
        if (mediaGrant == null) {
            return;
        }
        // Stored before visibility changes, so later clicks see the new flag even when the entries
        // end up hidden.
        int cmtyFlag = mediaGrant.getCmtyflag();
        this.cmtyFlag = cmtyFlag;

        int cflag = mediaGrant.getCflag();
        // cflag 1 shows the entries; 0, 2 or any other value hides them.
        set_allCmty_visibility(cflag==1?VISIBLE:GONE);
    }
}
