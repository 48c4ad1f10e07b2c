/*
 * A comment input bar made of an EditText and a submit TextView. It requires a login, and for
 * typing also a bound phone, before any text is taken. It reports submitted text through
 * ReplyListener, either as a reply to a chosen entry or as a plain comment. init inflates and
 * binds the views and leaves the field locked. Tapping the field or calling setReplyTarget goes
 * through showKeyboard, which registers a keyboard-height listener that unlocks the field while
 * the keyboard is up and locks it again when it closes. replyTo is the shared state that decides
 * which callback a submit uses, and release undoes the bindings and the keyboard listener.
 */
package com.nb350.nbyb.v160.course_room.comment.secondPage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.course.eduCom_replyList;
import com.nb350.nbyb.module.login.BindMobileActivity;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.util.UserCache;
import com.zenrovan.rxtools.KeyboardUtils;

public class CommentSecondInputView extends RelativeLayout {
    /**
     * Filled by the ButterKnife binding in init. It is set back to null by release through unbind,
     * which is why several methods check it for null.
     */
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    /**
     * Optional listener. Submit checks it for null, and release clears it.
     */
    private ReplyListener callback;
    private Unbinder unbinder;

    private Activity activity;
    /**
     * The entry being answered. Non-null makes submit call onReply; null makes it call onComment.
     * setReplyTarget sets it, and a tap on the field by a logged-in, phone-bound user clears it.
     */
    private eduCom_replyList.ListBean replyTo;

    // 显隐键盘
    private void setKeyboardVisible(boolean b) {
        // etInput stays null when init skipped binding (the context was not an Activity) or after
        // release.
        if (etInput == null) {
            return;
        }
        if (b) {
            KeyboardUtils.showSoftInput(getContext(), etInput);
        } else {
            KeyboardUtils.hideSoftInput(getContext(), etInput);
        }
    }

    // 软键盘完成监听
    private void setupEditorActionListener() {
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME_NULL action submits, and only while submit is enabled (the trimmed
                // text is non-empty). Returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_NULL && tvSubmit.isEnabled()) {
                    onViewClicked(tvSubmit);
                }
                return false;
            }
        });
    }

    // 输入框非空监听
    private void setupTextWatcher() {
        // Submit starts disabled so an empty field cannot be sent.
        tvSubmit.setEnabled(false);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming keeps whitespace-only input such as "   " from enabling submit.
                String str = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    tvSubmit.setEnabled(false);
                } else {
                    tvSubmit.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    // 软键盘变化
    private void observeSoftInput() {
        // Registering the keyboard listener needs an Activity, so other contexts get no height
        // updates.
        if (getContext() instanceof Activity) {
            KeyboardUtils.registerSoftInputChangedListener((Activity) getContext(), new KeyboardUtils.OnSoftInputChangedListener() {
                @Override
                public void onSoftInputChanged(int height) {
                    // A reported height of 0 counts as keyboard closed. The field is locked, and
                    // the hint is reset, which also replaces any "@nick" hint set by
                    // setReplyTarget.
                    if (height == 0) {
                        setInputEditable(false);
                        if (etInput != null)
                            etInput.setHint("写评论…");
                    } else {
                        setInputEditable(true);
                    }
                }
            });
        }
    }

    // 释放软键盘监听
    private void unregisterKeyboardListener() {
        if (getContext() instanceof Activity) {
            KeyboardUtils.unregisterSoftInputChangedListener((Activity) getContext());
        }
    }

    // 更新输入框样式
    private void setInputEditable(boolean b) {
        // Focusability is enabled before requestFocus, because a view that is not focusable cannot
        // take focus.
        if (b) {
            etInput.setFocusable(true);
            etInput.setCursorVisible(true);
            etInput.setFocusableInTouchMode(true);
            etInput.requestFocus();
        } else {
            etInput.setCursorVisible(false);
            etInput.setFocusable(false);
            etInput.setFocusableInTouchMode(false);
        }
    }


    // 横竖屏切换时
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hides the keyboard on any configuration change, such as rotation.
        setKeyboardVisible(false);
    }


    // 输入框/点击事件
    @OnClick({R.id.et_input, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_input:
                // Not logged in: open the login screen. The field is left as it was and the
                // keyboard is not opened.
                if (UserCache.getLoginBean() == null) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                } else if (!BindMobileActivity.isBound(true)) {
                    BindMobileActivity.start(activity, 1123);
                    // Focus is cleared so the field does not stay focused while the phone-binding
                    // screen is open.
                    etInput.clearFocus();
                } else {
                    // Tapping the field switches to plain-comment mode and drops any earlier reply
                    // target.
                    replyTo = null;
                    showKeyboard(true);
                }
                break;
            case R.id.tv_submit:
                if (UserCache.getLoginBean() == null) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    // The text is passed untrimmed, so "  hi " is delivered exactly as typed.
                    if (replyTo != null) {
                        if (callback != null)
                            callback.onReply(replyTo, etInput.getText().toString());
                    } else {
                        if (callback != null)
                            callback.onComment(etInput.getText().toString());
                    }
                    // After dispatch, the keyboard is hidden and the field is emptied. setText("")
                    // fires the TextWatcher, which disables submit again.
                    showKeyboard(false);
                    etInput.setText("");
                }
                break;
        }
    }


    public CommentSecondInputView(Context context) {
        super(context);
        // Every constructor funnels into init, so inflation and listener setup happen once per
        // instance.
        init();
    }

    public CommentSecondInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentSecondInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void setCallBack(ReplyListener callback) {
        this.callback = callback;
    }

    public interface ReplyListener {
        void onReply(eduCom_replyList.ListBean reply, String content);

        void onComment(String content);
    }

    /**
     * With a non-Activity context nothing is inflated and activity stays null. showKeyboard then
     * returns at once, and onViewClicked is never wired.
     */
    public void init() {
        if (getContext() instanceof Activity) {
            this.activity = (Activity) getContext();

            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.course_room_comment_input_view, this, true);
            unbinder = ButterKnife.bind(this, view);

            setupEditorActionListener();
            setupTextWatcher();
            setInputEditable(false);
        }
    }

    /**
     * After release, etInput and activity are null, so setReplyTarget and showKeyboard return
     * early. The keyboard listener is removed from the host Activity.
     */
    public void release() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        this.callback = null;
        this.activity = null;
        unregisterKeyboardListener();
    }


    public void setReplyTarget(eduCom_replyList.ListBean replyTo) {
        // Null input or unbound views are ignored. Otherwise the hint becomes "@" plus the
        // target's nick and the keyboard opens.
        if (etInput == null || replyTo == null) {
            return;
        }
        this.replyTo = replyTo;
        etInput.setHint("@" + this.replyTo.getNick());
        showKeyboard(true);
    }


    /**
     * Acts only when the keyboard state differs from the request. It registers the height listener
     * before toggling, so the resulting height change updates the field's editability.
     */
    public void showKeyboard(boolean show) {
        if (activity == null) {
            return;
        }
        if (show) {
            if (!KeyboardUtils.isSoftInputVisible(activity)) {
                observeSoftInput();
                setKeyboardVisible(true);
            }
        } else {
            if (KeyboardUtils.isSoftInputVisible(activity)) {
                observeSoftInput();
                setKeyboardVisible(false);
            }
        }
    }

}
