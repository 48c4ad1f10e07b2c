/*
 * Binds ImInputView's view fields to the views in its layout, and sends clicks on six of them to
 * onViewClicked. Each clickable view is looked up as required, cast to the field's type and kept
 * in a private field, so unbind can later remove its listener. Clicks pass through a debouncing
 * listener that suppresses rapid repeats. rvEmojiList is only bound and gets no listener. unbind
 * clears everything and can run only once.
 */
package com.nb350.nbyb.v150.live_room.talk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class ImInputView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then marks the binding as cleared.
   */
  private ImInputView target;

  /**
   * Each view kept here, like the five after it, lets unbind detach the click listener set on it.
   */
  private View viewIvEmoji;

  private View viewEtInput;

  private View viewTvSendMsg;

  private View viewIvRecharge;

  private View viewIvGift;

  private View viewIvShare;

  @UiThread
  public ImInputView_ViewBinding(ImInputView target) {
    // Uses the target itself as the root to search, which fits because ImInputView inflates its
    // layout into itself.
    this(target, target);
  }

  @UiThread
  public ImInputView_ViewBinding(final ImInputView target, View source) {
    this.target = target;

    // findRequiredView fails with this description if the id is missing, naming both the field and
    // the click method it feeds.
    View view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'onViewClicked'");
    target.ivEmoji = Utils.castView(view, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    viewIvEmoji = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onViewClicked'");
    target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
    viewEtInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sendMsg, "field 'tvSendMsg' and method 'onViewClicked'");
    target.tvSendMsg = Utils.castView(view, R.id.tv_sendMsg, "field 'tvSendMsg'", TextView.class);
    viewTvSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recharge, "field 'ivRecharge' and method 'onViewClicked'");
    target.ivRecharge = Utils.castView(view, R.id.iv_recharge, "field 'ivRecharge'", ImageView.class);
    viewIvRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onViewClicked'");
    target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    viewIvGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The emoji list is bound by type only; it takes no click listener.
    target.rvEmojiList = Utils.findRequiredViewAsType(source, R.id.rv_emojiList, "field 'rvEmojiList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImInputView target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls the view fields inside ImInputView, so using them after unbind throws
    // NullPointerException.
    target.ivEmoji = null;
    target.etInput = null;
    target.tvSendMsg = null;
    target.ivRecharge = null;
    target.ivGift = null;
    target.ivShare = null;
    target.rvEmojiList = null;

    // Removing the listeners stops the views from holding anonymous listeners that still reference
    // the target.
    viewIvEmoji.setOnClickListener(null);
    viewIvEmoji = null;
    viewEtInput.setOnClickListener(null);
    viewEtInput = null;
    viewTvSendMsg.setOnClickListener(null);
    viewTvSendMsg = null;
    viewIvRecharge.setOnClickListener(null);
    viewIvRecharge = null;
    viewIvGift.setOnClickListener(null);
    viewIvGift = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
