/*
 * Binds UserFragment to its layout. The constructor looks up fifteen views into the fragment's
 * fields and attaches click listeners to nineteen views, all forwarding to onViewClicked(View),
 * which picks the action by view id. Each click view is kept in a field of this class so unbind
 * can remove its listener again. Binding happens on the UI thread against an existing layout, and
 * unbind may run only once; a second call throws.
 */
package com.nb350.nbyb.view.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.zenrovan.rxtools.widget.MyScrollView;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second unbind fails at once.
   */
  private UserFragment target;

  /**
   * These click-view fields exist only so unbind can remove their listeners. The listeners capture
   * the fragment passed to the constructor, so leaving them attached would keep the fragment
   * reachable from the views.
   */
  private View signInView;

  private View userInfoView;

  private View attentionView;

  private View collectionView;

  private View propertyView;

  private View lecturerView;

  private View feedbackView;

  private View remindView;

  private View rankingListView;

  private View historyView;

  private View msgView;

  private View rechargeView;

  private View taskView;

  private View loginView;

  private View registerView;

  private View guessView;

  private View awardView;

  private View invitationView;

  private View courseView;

  /**
   * source is the root of the fragment's layout, and every id below is looked up within it.
   */
  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with a message naming the field, when the id is missing from
    // the layout or the view has the wrong type. A layout change therefore fails at bind time
    // rather than as a null later.
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", MyScrollView.class);
    target.llStatusBar = Utils.findRequiredViewAsType(source, R.id.llStatusBar, "field 'llStatusBar'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.HeaderView = Utils.findRequiredViewAsType(source, R.id.HeaderView, "field 'HeaderView'", LinearLayout.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.llLogin, "field 'llLogin'", LinearLayout.class);
    target.llUnLogin = Utils.findRequiredViewAsType(source, R.id.llUnLogin, "field 'llUnLogin'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
    target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdvAvatar, "field 'sdvAvatar'", SimpleDraweeView.class);
    target.tvCowBall = Utils.findRequiredViewAsType(source, R.id.tvCowBall, "field 'tvCowBall'", TextView.class);
    target.tvCowCoin = Utils.findRequiredViewAsType(source, R.id.tvCowCoin, "field 'tvCowCoin'", TextView.class);
    // tvSignIn is both a field and a click target, so one lookup is cast to TextView for the field
    // and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.tvSignIn, "field 'tvSignIn' and method 'onViewClicked'");
    target.tvSignIn = Utils.castView(view, R.id.tvSignIn, "field 'tvSignIn'", TextView.class);
    signInView = view;
    // The debouncing listener ignores further clicks on such listeners until the main thread has
    // handled the first, so a fast double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, and its id selects the branch in onViewClicked.
        target.onViewClicked(v);
      }
    });
    target.tv_teacher_title = Utils.findRequiredViewAsType(source, R.id.tv_teacher_title, "field 'tv_teacher_title'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
    target.tvDebug = Utils.findRequiredViewAsType(source, R.id.tvDebug, "field 'tvDebug'", TextView.class);
    // From here the lookups serve click handling only and are not stored in the fragment; a
    // missing id still throws, with a message naming onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivUserInfo, "method 'onViewClicked'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_attention, "method 'onViewClicked'");
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_collection, "method 'onViewClicked'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_property, "method 'onViewClicked'");
    propertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lecturer_rl_container, "method 'onViewClicked'");
    lecturerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_rl_container, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_remind, "method 'onViewClicked'");
    remindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_rankinglist, "method 'onViewClicked'");
    rankingListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHistory, "method 'onViewClicked'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMsg, "method 'onViewClicked'");
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRecharge, "method 'onViewClicked'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTask, "method 'onViewClicked'");
    taskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGuess, "method 'onViewClicked'");
    guessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_award, "method 'onViewClicked'");
    awardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invitation, "method 'onViewClicked'");
    invitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Every id bound for clicks here matches one listed in the fragment's @OnClick annotation,
    // nineteen in all.
    view = Utils.findRequiredView(source, R.id.rl_course, "method 'onViewClicked'");
    courseView = view;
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
    // Reads the target into a local before clearing the field, so the fragment's fields can still
    // be nulled below.
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the fragment's references to the old view tree; fragment code
    // that touches them after this sees null.
    target.myScrollView = null;
    target.llStatusBar = null;
    target.tvTitle = null;
    target.HeaderView = null;
    target.llLogin = null;
    target.llUnLogin = null;
    target.tvName = null;
    target.ivLevel = null;
    target.sdvAvatar = null;
    target.tvCowBall = null;
    target.tvCowCoin = null;
    target.tvSignIn = null;
    target.tv_teacher_title = null;
    target.tvAppVersion = null;
    target.tvDebug = null;

    // Removing each listener cuts the link from the views back to the fragment. All nineteen click
    // views set up in the constructor are detached and dropped here.
    signInView.setOnClickListener(null);
    signInView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    propertyView.setOnClickListener(null);
    propertyView = null;
    lecturerView.setOnClickListener(null);
    lecturerView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    remindView.setOnClickListener(null);
    remindView = null;
    rankingListView.setOnClickListener(null);
    rankingListView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    taskView.setOnClickListener(null);
    taskView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    guessView.setOnClickListener(null);
    guessView = null;
    awardView.setOnClickListener(null);
    awardView = null;
    invitationView.setOnClickListener(null);
    invitationView = null;
    courseView.setOnClickListener(null);
    courseView = null;
  }
}
