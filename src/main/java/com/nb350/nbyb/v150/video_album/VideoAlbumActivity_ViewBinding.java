/*
 * Wires the activity's view fields to views found by id and clears them again on unbind. Each
 * lookup fails with an exception when its id is absent or the view has another type, so the layout
 * must contain all seven views.
 */
package com.nb350.nbyb.v150.video_album;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.nb350.nbyb.R;
import com.nb350.nbyb.v150.video_album.header.CollapseHeader;
import com.nb350.nbyb.v150.video_album.header.PinHeader;
import com.nb350.nbyb.widget.NbRefreshLayout;

public class VideoAlbumActivity_ViewBinding implements Unbinder {
    private VideoAlbumActivity target;

    @UiThread
    public VideoAlbumActivity_ViewBinding(VideoAlbumActivity target) {
        // Searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoAlbumActivity_ViewBinding(VideoAlbumActivity target, View source) {
        this.target = target;

        // The package-private fields are written directly, which is why this class shares the
        // activity's package.
        target.collapseHeader = Utils.findRequiredViewAsType(source, R.id.collapseHeader, "field 'collapseHeader'", CollapseHeader.class);
        target.pinHeader = Utils.findRequiredViewAsType(source, R.id.pinHeader, "field 'pinHeader'", PinHeader.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.srlRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_refreshView, "field 'srlRefreshView'", NbRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoAlbumActivity target = this.target;
        // A second unbind throws rather than passing silently, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references keeps the activity from holding on to views after
        // unbinding.
        target.collapseHeader = null;
        target.pinHeader = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.rvTag = null;
        target.rvContent = null;
        target.srlRefreshView = null;
    }
}
