/*
 * Builds the large header of a teacher or institution home page. The constructor inflates the
 * layout, binds its views through ButterKnife, and creates the tag adapter and a BrokerChecker. It
 * also hides the live, album and broker buttons until data arrives. The host then fills the header
 * one setter at a time, and setRoomInfo decides which of the three buttons come back. The broker
 * button waits on the checker's answer. Follow state lives in the like button's selected flag and
 * the fan count in a field, so the host can read both back. unbind is called once at teardown to
 * release the view bindings and the checker together.
 */
package com.nb350.nbyb.v150.teacher_homepage;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.config.BrokerChecker;
import com.nb350.nbyb.comm.adapter.TagListAdapter;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.util.LevelIconUtils;
import com.nb350.nbyb.util.NumberFormatUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;
import com.nb350.nbyb.v150.video_album.VideoAlbumActivity;

/**
 * 直播大咖页 - 大header
 */
public class LargeHeader extends RelativeLayout {

    @BindView(R.id.ll_statusBar)
    LinearLayout llStatusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sdv_img)
    SimpleDraweeView sdvImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_likeBtn)
    TextView tvLikeBtn;
    @BindView(R.id.rv_tag)
    RecyclerView rv_tag;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_descArrow)
    ImageView iv_descArrow;
    @BindView(R.id.tv_brokerBtn)
    TextView tv_brokerBtn;
    @BindView(R.id.tv_albumBtn)
    TextView tv_albumBtn;
    @BindView(R.id.tv_liveBtn)
    TextView tv_liveBtn;
    @BindView(R.id.ll_liveBtn)
    LinearLayout ll_liveBtn;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_certificationTag)
    ImageView iv_certificationTag;
    @BindView(R.id.iv_liveTag)
    ImageView iv_liveTag;

    /**
     * Host screen, set from the constructor's cast. The header must therefore be created with an
     * Activity context. The back button and every room button start or finish activities through
     * it.
     */
    private Activity activity;
    /**
     * Cleared after the first unbind so a repeat call never reaches the binding, which throws when
     * unbound twice.
     */
    private Unbinder unbinder;

    private TagListAdapter tagAdapter;
    /**
     * Created with a null second argument and released in unbind; setRoomInfo calls it, so
     * setRoomInfo must come before unbind.
     */
    private BrokerChecker brokerChecker;

    public LargeHeader(Context context) {
        this(context, null);
    }

    public LargeHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        activity = (Activity) context;

        // The layout is attached to this view itself before binding, so every annotated id can be
        // found inside it.
        LayoutInflater.from(context).inflate(R.layout.teacher_homepage_header_large, this, true);
        unbinder = ButterKnife.bind(this);

        tagAdapter = new TagListAdapter(rv_tag);

        brokerChecker = new BrokerChecker(context, null);

        // These stay hidden until setRoomInfo decides from the room data which to show.
        ll_liveBtn.setVisibility(GONE);
        tv_albumBtn.setVisibility(GONE);
        tv_brokerBtn.setVisibility(GONE);
    }

    public void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (brokerChecker != null) {
            brokerChecker.release();
            brokerChecker = null;
        }
    }

    public void setTitle(int cate) {
        // A cate of 1 gives 大咖主页; any other value, such as 2, gives 认证机构.
        tvTitle.setText(1 == cate ? "大咖主页" : "认证机构");
    }

    public void setAvatar(String head_pic) {
        // The server path is resolved to a full resource URL before the image view loads it.
        String avatar = ServerUrls.resolveResUrl(head_pic);
        sdvImg.setImageURI(Uri.parse(avatar));
    }

    public void setName(String name) {
        // String.valueOf shows a null name as the text "null" rather than failing.
        tvName.setText(String.valueOf(name));
    }

    public void setLevel(int level) {
        // A null drawable, for a level with no icon, hides the view instead of leaving an earlier
        // icon showing.
        Drawable levelRes = LevelIconUtils.getTeacherLevelIcon(ivLevel.getContext(), level);
        if (levelRes != null) {
            ivLevel.setVisibility(VISIBLE);
            ivLevel.setImageDrawable(levelRes);
        } else {
            ivLevel.setVisibility(GONE);
        }
    }

    /**
     * The raw count is stored next to the formatted text so getFanscount returns the number, not
     * the display string.
     */
    private double fansCount;

    public double getFanscount() {
        return fansCount;
    }

    public void setFansCount(double fansCount) {
        this.fansCount = fansCount;
        String num = NumberFormatUtils.formatCount(fansCount);
        tvFans.setText(num);
    }

    public void setLikeBtn(String isOther) {
        // Only the exact string "1" counts as followed; null or any other value shows 关注. The
        // selected flag doubles as the stored state that isLiked reads.
        boolean liked = "1".equals(isOther);
        tvLikeBtn.setText(liked ? "已关注" : "关注");
        tvLikeBtn.setSelected(liked);
    }

    public boolean isLiked() {
        return tvLikeBtn.isSelected();
    }

    public void setFollowButton(int target, OnClickListener listener) {
        LoginBean login = UserCache.getLoginBean();
        // The target id is compared as text with the logged-in user's id; with no login the button
        // is shown. In the hidden branch no listener is set, so any earlier one stays attached.
        if (null != login && String.valueOf(target).equals(login.userinfo.id)) {
            // 不能关注自己
            tvLikeBtn.setVisibility(GONE);
        } else {
            tvLikeBtn.setVisibility(VISIBLE);
            tvLikeBtn.setOnClickListener(listener);
        }
    }

    public void setShareClickListener(OnClickListener listener) {
        iv_share.setOnClickListener(listener);
    }

    // only the labels are shown; honor is not used
    public void setTags(String labels, String honor) {
        tagAdapter.setTagsFromString(labels);
    }

    public void setDesc(String ext_desc) {
        // Null and empty text both fall to the placeholder branch, which also removes the expand
        // toggle.
        if (!TextUtils.isEmpty(ext_desc)) {
            iv_descArrow.setVisibility(VISIBLE);
            tvDesc.setText(ext_desc);
            tvDesc.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap flips between two lines and no limit, and the arrow's selected state
                    // tracks expansion. Any max-lines value other than 2 counts as expanded, so
                    // the first tap collapses unless the layout starts at 2.
                    if (tvDesc.getMaxLines() == 2) {
                        tvDesc.setMaxLines(Integer.MAX_VALUE);
                        iv_descArrow.setSelected(true);
                    } else {
                        tvDesc.setMaxLines(2);
                        iv_descArrow.setSelected(false);
                    }

                }
            });
        } else {
            iv_descArrow.setVisibility(GONE);
            tvDesc.setText("暂无简介");
            tvDesc.setOnClickListener(null);
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back closes the host activity.
                activity.finish();
                break;
        }
    }

    public void setCertificationTag(int config_level) {
        // Only a config_level of 2 shows the certification badge; every other value hides it.
        if (2 == config_level) {
            iv_certificationTag.setVisibility(VISIBLE);
        } else {
            iv_certificationTag.setVisibility(GONE);
        }
    }

    public void setRoomInfo(int roomId, int onLive, int albumId, String url, int living) {

        // living drives only the small live tag, while onLive drives the button that opens the
        // room; both treat 1 as on.
        iv_liveTag.setVisibility(living == 1 ? VISIBLE : GONE);

        if (onLive == 1) {
            ll_liveBtn.setVisibility(VISIBLE);
            ll_liveBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The room id is passed as a string, so 1024 becomes "1024".
                    LiveRoomActivity.start(activity, roomId + "");
                }
            });
        } else {
            ll_liveBtn.setVisibility(GONE);
        }

        // An album id of 0 means there is no album, and the button stays hidden.
        if (0 != albumId) {
            tv_albumBtn.setVisibility(VISIBLE);
            tv_albumBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoAlbumActivity.start(activity, albumId);
                }
            });
        } else {
            tv_albumBtn.setVisibility(GONE);
        }

        // The broker button appears only when the checker reports true and url is non-empty.
        // Otherwise it is hidden, even if an earlier call showed it.
        brokerChecker.check(new BrokerChecker.Callback() {
            @Override
            public void onResult(boolean checkBroker) {
                boolean haveUrl = !TextUtils.isEmpty(url);
                if (checkBroker && haveUrl) {
                    tv_brokerBtn.setVisibility(VISIBLE);
                    tv_brokerBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebViewH5Activity.start(activity, url);
                        }
                    });
                } else {
                    tv_brokerBtn.setVisibility(GONE);
                }
            }
        });
    }

}
