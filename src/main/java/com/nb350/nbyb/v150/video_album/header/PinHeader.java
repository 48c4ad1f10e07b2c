/*
 * Fills the slim bar that stays pinned once the album header has collapsed, from the same album
 * info and album user beans the large header takes, and handles its taps. Only back and the follow
 * button have listeners; the logo and name are display only here. Null beans are ignored, so the
 * bar keeps its last content.
 */
package com.nb350.nbyb.v150.video_album.header;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.video.nmvideo_albumInfo;
import com.nb350.nbyb.bean.video.nmvideo_albumUser;
import com.nb350.nbyb.v150.video_album.VideoAlbumActivity;

/**
 * The small bar pinned at the top once the album header has collapsed: back, logo, name and the
 * follow button.
 */
public class PinHeader extends LinearLayout implements View.OnClickListener {

    private View llStatusBar;
    private ImageView ivBack;
    private SimpleDraweeView sdvLogo;
    private TextView tvName;
    private TextView tvSubBtn;

    public PinHeader(Context context) {
        this(context, null);
    }

    public PinHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates its own layout into this view and looks up the parts by id; the shorter
     * constructors arrive here with null attributes and style 0.
     */
    public PinHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.video_album_pin_header, this, true);
        llStatusBar = findViewById(R.id.ll_statusBar);
        ivBack = findViewById(R.id.iv_back);
        sdvLogo = findViewById(R.id.sdv_logo);
        tvName = findViewById(R.id.tv_name);
        tvSubBtn = findViewById(R.id.tv_subBtn);

        ivBack.setOnClickListener(this);
        tvSubBtn.setOnClickListener(this);
    }

    /**
     * The status bar spacer, sized by the activity.
     */
    public View getllStatusBar() {
        return llStatusBar;
    }

    public void set_nmvideo_albumInfo(nmvideo_albumInfo bean) {
        if (bean == null) return;
        // Unlike the large header, no plus-V badge is set here; String.valueOf keeps a null logo
        // from reaching Uri.parse.
        tvName.setText(String.valueOf(bean.getName()));
        sdvLogo.setImageURI(Uri.parse(String.valueOf(bean.getLogo())));
    }

    /**
     * Status 1 is followed, 2 not followed.
     */
    public void set_nmvideo_albumUser(nmvideo_albumUser bean) {
        if (bean == null) return;
        // Statuses other than 1 and 2 leave the button untouched.
        int status = bean.getStatus();
        if (status == 1) {
            tvSubBtn.setText("已关注");
            tvSubBtn.setSelected(true);
        } else if (status == 2) {
            tvSubBtn.setText("+ 关注");
            tvSubBtn.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        if (v == ivBack) {
            if (context instanceof Activity) ((Activity) context).finish();
        } else if (v == tvSubBtn) {
            // The follow tap does nothing unless the host is a VideoAlbumActivity, whose
            // initPresenter decides between follow and unfollow.
            if (context instanceof VideoAlbumActivity) ((VideoAlbumActivity) context).initPresenter();
        }
    }
}
