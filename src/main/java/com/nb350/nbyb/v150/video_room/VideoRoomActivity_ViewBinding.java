/*
 * Assigns VideoRoomActivity's four view fields from views found by id, in either the window's
 * decor view or a given root, and sets them back to null on unbind.
 */
package com.nb350.nbyb.v150.video_room;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.v150.video_room.view.VideoRoomBar;
import com.nb350.nbyb.v150.video_room.view.VideoRoomHeader;
import com.zenrovan.aliyunplayer.AliyunPlayerView;

public class VideoRoomActivity_ViewBinding implements Unbinder {
  private VideoRoomActivity target;

  @UiThread
  public VideoRoomActivity_ViewBinding(VideoRoomActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoRoomActivity_ViewBinding(VideoRoomActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.aliyunPlayerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'aliyunPlayerView'", AliyunPlayerView.class);
    target.videoRoomHeader = Utils.findRequiredViewAsType(source, R.id.videoRoomHeader, "field 'videoRoomHeader'", VideoRoomHeader.class);
    target.videoRoomBar = Utils.findRequiredViewAsType(source, R.id.videoRoomBar, "field 'videoRoomBar'", VideoRoomBar.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRoomActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so this check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aliyunPlayerView = null;
    target.videoRoomHeader = null;
    target.videoRoomBar = null;
    target.rvContent = null;
  }
}
