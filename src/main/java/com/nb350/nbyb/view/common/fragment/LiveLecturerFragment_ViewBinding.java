/*
 * Binds LiveLecturerFragment's nine display views into its fields and routes taps on the talk icon
 * to its onViewClicked(). The constructor fails with an exception naming the field if a required
 * id is missing or has the wrong type. unbind nulls those fields and detaches the click listener,
 * and it may run only once.
 */
package com.nb350.nbyb.view.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

public class LiveLecturerFragment_ViewBinding implements Unbinder {
  private LiveLecturerFragment target;

  /**
   * The talk icon has no field on the fragment, so this reference is what unbind uses to remove
   * its listener.
   */
  private View viewTalk;

  @UiThread
  public LiveLecturerFragment_ViewBinding(final LiveLecturerFragment target, View source) {
    this.target = target;

    View view;
    target.sdvLectureAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_lecture_avatar, "field 'sdvLectureAvatar'", SimpleDraweeView.class);
    target.tvLectureNick = Utils.findRequiredViewAsType(source, R.id.tv_lecture_nick, "field 'tvLectureNick'", TextView.class);
    target.lectureLevel = Utils.findRequiredViewAsType(source, R.id.lecture_level, "field 'lectureLevel'", ImageView.class);
    target.tvRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_room_number, "field 'tvRoomNumber'", TextView.class);
    target.tvRoomFollowNumber = Utils.findRequiredViewAsType(source, R.id.tv_room_follow_number, "field 'tvRoomFollowNumber'", TextView.class);
    target.tvLectureTag = Utils.findRequiredViewAsType(source, R.id.tv_lecture_tag, "field 'tvLectureTag'", TextView.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
    target.tvTeacherDesc = Utils.findRequiredViewAsType(source, R.id.tvTeacherDesc, "field 'tvTeacherDesc'", TextView.class);
    // Found only for its click; the message string names the method so a missing id reports the
    // handler that needed it.
    view = Utils.findRequiredView(source, R.id.ivTalk, "method 'onViewClicked'");
    viewTalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument handler, so the fragment is not told which view was tapped.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLecturerFragment target = this.target;
    // A second unbind throws here instead of dereferencing the already-nulled viewTalk.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvLectureAvatar = null;
    target.tvLectureNick = null;
    target.lectureLevel = null;
    target.tvRoomNumber = null;
    target.tvRoomFollowNumber = null;
    target.tvLectureTag = null;
    target.tvNoticeTitle = null;
    target.tvNoticeContent = null;
    target.tvTeacherDesc = null;

    // Detaching the listener drops the anonymous listener that captures the fragment.
    viewTalk.setOnClickListener(null);
    viewTalk = null;
  }
}
