/*
 * Binds the views of a LiveIMFragment layout into the fragment's fields and sends clicks on seven
 * views to the fragment's single onViewClicked(View) handler. The constructor looks up each id
 * under source. The Utils lookups fail with an exception naming the field if an id is absent or
 * the view has another type. References to the clickable views are kept here as well, because the
 * recharge view has no fragment field. unbind must run once when the fragment's views go away: it
 * nulls the fragment's fields and detaches every listener, and a second call throws.
 */
package com.nb350.nbyb.view.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.superGift.GiftLayout;

public class LiveIMFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the bindings as already cleared.
   */
  private LiveIMFragment target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener without going
   * through the fragment's fields, which unbind nulls first.
   */
  private View viewLectureArrow;

  private View viewSendMsg;

  private View viewNewMsgTip;

  private View viewGift;

  private View viewShare;

  private View viewEmoji;

  private View viewRecharge;

  @UiThread
  public LiveIMFragment_ViewBinding(final LiveIMFragment target, View source) {
    this.target = target;

    View view;
    // Views that only need a field are found and cast in one call.
    target.rv_message = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rv_message'", RecyclerView.class);
    // Clickable views are looked up as plain Views first, because the same reference is cast into
    // the fragment field and also given a listener.
    view = Utils.findRequiredView(source, R.id.iv_lecture_arrow, "field 'ivLectureArrow' and method 'onViewClicked'");
    target.ivLectureArrow = Utils.castView(view, R.id.iv_lecture_arrow, "field 'ivLectureArrow'", ImageView.class);
    viewLectureArrow = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same handler with the clicked view, so the fragment has to
        // tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.rlLectureRoot = Utils.findRequiredViewAsType(source, R.id.rl_lecture_root, "field 'rlLectureRoot'", RelativeLayout.class);
    target.sdvLectureAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_lecture_avatar, "field 'sdvLectureAvatar'", SimpleDraweeView.class);
    target.tvLectureNick = Utils.findRequiredViewAsType(source, R.id.tv_lecture_nick, "field 'tvLectureNick'", TextView.class);
    target.tvLectureLevel = Utils.findRequiredViewAsType(source, R.id.tv_lecture_level, "field 'tvLectureLevel'", TextView.class);
    target.tvRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_room_number, "field 'tvRoomNumber'", TextView.class);
    target.tvRoomFollowNumber = Utils.findRequiredViewAsType(source, R.id.tv_room_follow_number, "field 'tvRoomFollowNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sendMsg, "field 'tvSendMsg' and method 'onViewClicked'");
    target.tvSendMsg = Utils.castView(view, R.id.tv_sendMsg, "field 'tvSendMsg'", TextView.class);
    viewSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.rlInputParent = Utils.findRequiredViewAsType(source, R.id.rl_inputParent, "field 'rlInputParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_newMsgTip, "field 'tv_newMsgTip' and method 'onViewClicked'");
    target.tv_newMsgTip = Utils.castView(view, R.id.tv_newMsgTip, "field 'tv_newMsgTip'", TextView.class);
    viewNewMsgTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onViewClicked'");
    target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    viewGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'onViewClicked'");
    target.ivEmoji = Utils.castView(view, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    viewEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlEmojiContainer = Utils.findRequiredViewAsType(source, R.id.rl_emojiContainer, "field 'rlEmojiContainer'", RelativeLayout.class);
    target.emojiRecyclerView = Utils.findRequiredViewAsType(source, R.id.emojiRecyclerView, "field 'emojiRecyclerView'", RecyclerView.class);
    target.giftLayout = Utils.findRequiredViewAsType(source, R.id.giftLayout, "field 'giftLayout'", GiftLayout.class);
    // The recharge icon is bound only for its click; viewRecharge is the one place this binding
    // keeps it.
    view = Utils.findRequiredView(source, R.id.iv_recharge, "method 'onViewClicked'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveIMFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit the listener fields after they
    // have been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails at the guard above.
    this.target = null;

    target.rv_message = null;
    target.ivLectureArrow = null;
    target.rlLectureRoot = null;
    target.sdvLectureAvatar = null;
    target.tvLectureNick = null;
    target.tvLectureLevel = null;
    target.tvRoomNumber = null;
    target.tvRoomFollowNumber = null;
    target.tvSendMsg = null;
    target.etInput = null;
    target.rlInputParent = null;
    target.tv_newMsgTip = null;
    target.ivGift = null;
    target.ivShare = null;
    target.ivEmoji = null;
    target.rlEmojiContainer = null;
    target.emojiRecyclerView = null;
    target.giftLayout = null;

    // Removing the listeners drops the anonymous listeners, which capture the fragment, so the
    // views no longer keep it reachable.
    viewLectureArrow.setOnClickListener(null);
    viewLectureArrow = null;
    viewSendMsg.setOnClickListener(null);
    viewSendMsg = null;
    viewNewMsgTip.setOnClickListener(null);
    viewNewMsgTip = null;
    viewGift.setOnClickListener(null);
    viewGift = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewEmoji.setOnClickListener(null);
    viewEmoji = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
  }
}
