/*
 * Builds the compact header of the same home page, with avatar, nickname, follow button and back
 * button. The constructor inflates the layout and binds the views. The host fills it through the
 * setters and calls unbind once at teardown. The status bar and nickname views are public so the
 * host can reach them directly.
 */
package com.nb350.nbyb.v150.teacher_homepage;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.util.UserCache;

/**
 * 直播大咖页 - 小header
 */
public class SmallHeader extends RelativeLayout {

    @BindView(R.id.ll_statusBar)
    public LinearLayout llStatusBar;
    @BindView(R.id.sdv_img)
    SimpleDraweeView sdvImg;
    @BindView(R.id.tv_nick)
    public TextView tvNick;
    @BindView(R.id.tv_likeBtn)
    TextView tvLikeBtn;

    /**
     * Set by the constructor's cast, so the context must be an Activity; the back button finishes
     * it.
     */
    private Activity activity;
    private Unbinder unbinder;

    public SmallHeader(Context context) {
        this(context, null);
    }

    public SmallHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        activity = (Activity) context;

        LayoutInflater.from(context).inflate(R.layout.teacher_homepage_header_small, this, true);
        unbinder = ButterKnife.bind(this);
    }

    public void unbind() {
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void setAvatar(String head_pic) {
        String avatar = ServerUrls.resolveResUrl(head_pic);
        sdvImg.setImageURI(Uri.parse(avatar));
    }

    public void setName(String name) {
        tvNick.setText(String.valueOf(name));
    }

    public void setLikeBtn(String isOther) {
        // Same rule as in LargeHeader: only "1" counts as followed, stored in the selected flag
        // that isLiked reads.
        boolean liked = "1".equals(isOther);
        tvLikeBtn.setText(liked ? "已关注" : "关注");
        tvLikeBtn.setSelected(liked);
    }

    public boolean isLiked() {
        return tvLikeBtn.isSelected();
    }

    public void setFollowButton(int target, OnClickListener listener) {
        LoginBean login = UserCache.getLoginBean();
        // An id match against the logged-in user hides the button. The other branch replaces the
        // listener the binding attached for onViewClicked, so taps then reach only the given
        // listener.
        if (null != login && String.valueOf(target).equals(login.userinfo.id)) {
            // 不能关注自己
            tvLikeBtn.setVisibility(GONE);
        } else {
            tvLikeBtn.setVisibility(VISIBLE);
            tvLikeBtn.setOnClickListener(listener);
        }
    }

    /**
     * Like-button clicks arrive here until setFollowButton replaces that listener. The switch
     * handles only back, so those clicks do nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_likeBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
        }
    }

}
