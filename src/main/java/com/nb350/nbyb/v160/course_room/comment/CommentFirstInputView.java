/*
 * Comment entry bar for a course room, made of an input field, a submit button and a rating button
 * over a holder view. Taps on the field, rating button and submit button all go through
 * onViewClicked. It sends users who are not logged in to the login screen, opens the soft keyboard
 * for bound users, and hands submitted text or rating requests to the InputCallback. While the
 * keyboard shows, a soft-input listener makes the field editable, hides the rating button and
 * shows the holder; when the keyboard height returns to zero it reverses both. Call release when
 * the host is destroyed to unbind views and drop the callback, activity and keyboard listener.
 */
package com.nb350.nbyb.v160.course_room.comment;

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
import com.nb350.nbyb.module.login.BindMobileActivity;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.util.UserCache;
import com.zenrovan.rxtools.KeyboardUtils;

/**
 * 课程评论：输入框部分布局
 */
public class CommentFirstInputView extends RelativeLayout {

    /**
     * Request code passed to BindMobileActivity.start when a logged-in user has no bound mobile
     * number.
     */
    private static final int REQUEST_CODE_BIND_MOBILE = 1123; // 绑定手机号码
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.v_holderView)
    View vHolderView;

    /**
     * Set by ButterKnife.bind in initView; release unbinds it and sets it to null, so a second
     * release does not unbind again.
     */
    private Unbinder unbinder;
    /**
     * Set only when the context is an Activity. It is used to launch the login and binding screens
     * and to query keyboard visibility, and release clears it.
     */
    private Activity activity;

    /**
     * Set through setInputCallback and cleared by release; every use checks it for null first.
     */
    private InputCallback inputCallback; // 回调函数

    public CommentFirstInputView(Context context) {
        super(context);
        // All three constructors run the same initialization, which does nothing unless the
        // context is an Activity.
        initView();
    }

    public CommentFirstInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommentFirstInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 添加文本改变监听
     */
    private void bindTextWatcher() {
        // Submit starts disabled because the field starts empty; the watcher below then keeps it
        // in step with the text.
        tvSubmit.setEnabled(false);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s and trims it, so whitespace-only text such as
                // three spaces counts as empty and keeps submit disabled.
                String text = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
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

    /**
     * 编辑回车监听，回车时提交评论
     */
    private void bindEditorAction() {
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action reported for an Enter key. The isEnabled check reuses the
                // watcher's non-blank rule, and accepting only ACTION_DOWN (or a null event) keeps
                // the down and up of one Enter press from submitting twice.
                if (actionId == EditorInfo.IME_NULL && tvSubmit.isEnabled()
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) { // 软键盘的回车键
                    onViewClicked(tvSubmit);
                }

                // Returning false leaves the event unconsumed, so the field still handles it
                // normally.
                return false;
            }
        });
    }

    /**
     * 注册键盘状态监听
     */
    private void registerSoftInputListener() {
        // The keyboard utility needs an Activity; in any other context no listener is registered,
        // and the editable and holder state never follows the keyboard.
        if (getContext() instanceof Activity) {
            KeyboardUtils.registerSoftInputChangedListener((Activity) getContext(), new KeyboardUtils.OnSoftInputChangedListener() {
                @Override
                public void onSoftInputChanged(int softInputHeight) {
                    // A height of zero means the keyboard closed, so the field is locked and the
                    // rating button comes back.
                    if (softInputHeight == 0) {
                        setInputEditable(false);
                        setHolderVisible(false);
                    } else {
                        setInputEditable(true);
                        setHolderVisible(true);
                    }
                }
            });
        }
    }

    private void unregisterSoftInputListener() {
        if (getContext() instanceof Activity) {
            KeyboardUtils.unregisterSoftInputChangedListener((Activity) getContext());
        }
    }

    /**
     * 控制输入框的是否能够输入
     *
     * @param isEditable 是否可编辑
     */
    private void setInputEditable(boolean isEditable) {
        // Focus is requested last because a view must be focusable before it can take focus.
        if (isEditable) {
            etInput.setFocusable(true);
            etInput.setCursorVisible(true);
            etInput.setFocusableInTouchMode(true);
            etInput.requestFocus();
        } else {
            // Removing focusability also drops focus from the field, so a tap arrives as a click
            // in onViewClicked, which checks login before opening the keyboard.
            etInput.setCursorVisible(false);
            etInput.setFocusable(false);
            etInput.setFocusableInTouchMode(false);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 横竖屏切换时候，要收起软键盘
        toggleKeyboard(false);
    }

    /**
     * 按钮点击事件
     */
    @OnClick({R.id.et_input, R.id.tv_mark, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Each branch first checks UserCache for a logged-in user and opens LoginActivity when
        // there is none.
        switch (view.getId()) {
            case R.id.et_input:
                // 发表评论
                if (UserCache.getLoginBean() == null) {
                    // 未登录用户
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    // Input mode opens only when isBound(true) reports a bound mobile number;
                    // otherwise the binding screen is started for a result.
                    if (BindMobileActivity.isBound(true)) {
                        switchInputMode(true);
                    } else {
                        BindMobileActivity.start(activity, REQUEST_CODE_BIND_MOBILE);
                    }
                }
                break;
            case R.id.tv_mark:
                // 评分
                if (UserCache.getLoginBean() == null) {
                    // 未登录用户
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    if(inputCallback != null) {
                        inputCallback.onScoreRequested();
                    }
                }
                break;
            case R.id.tv_submit:
                // 提交评论，变成未输入状态
                if (UserCache.getLoginBean() == null) {
                    // 未登录用户
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                // The untrimmed text is sent, so leading or trailing spaces reach the callback.
                String input = etInput.getText().toString();
                if (inputCallback != null) {
                    inputCallback.onCommentSubmitted(input);
                }
                // Cleared after the callback has received the text; clearing also disables submit
                // through the text watcher.
                etInput.setText("");
                switchInputMode(false);
                break;
        }
    }

    /**
     * 设置是否已评分
     */
    public void setMyScore(boolean hasRated) {
        // tvMark is null once release has unbound the views, so calls arriving after release do
        // nothing.
        if(tvMark == null)
            return;
        if (hasRated) {
            // A rated course shows 已评分 with the button disabled, so the rating dialog cannot be
            // requested again.
            tvMark.setText("已评分");
            tvMark.setEnabled(false);
        } else {
            tvMark.setText("评分");
            tvMark.setEnabled(true);
        }
    }

    /**
     * 切换输入框状态
     */
    private void switchInputMode(boolean isOnInputMode) {
        if (isOnInputMode) {
            // Opening does nothing when the keyboard is already showing, so repeated taps on the
            // field do not show it again.
            if (!KeyboardUtils.isSoftInputVisible(activity)) {
                registerSoftInputListener();
                toggleKeyboard(true);
            }
        } else {
            if (KeyboardUtils.isSoftInputVisible(activity)) {
                registerSoftInputListener();
                toggleKeyboard(false);
            }
        }
    }

    private void toggleKeyboard(boolean isShow) {
        // Returns early once the views are unbound, for example when a configuration change
        // arrives after release.
        if (etInput == null)
            return;
        if (isShow) {
            KeyboardUtils.showSoftInput(getContext(), etInput);
        } else {
            KeyboardUtils.hideSoftInput(getContext(), etInput);
        }
    }

    /**
     * Public, but every constructor runs it. Inflating with attachToRoot true adds the layout as
     * children of this view before ButterKnife binds to it.
     */
    public void initView() {
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.course_room_input_view, this, true);
            // Binding must follow inflation, and the text and editor listeners need the bound
            // fields, so this order is required.
            unbinder = ButterKnife.bind(view, this);
            bindTextWatcher();
            bindEditorAction();

            // The field starts locked with the rating button visible, which matches the
            // keyboard-closed state the soft-input listener restores.
            setInputEditable(false);
            setHolderVisible(false);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        inputCallback = null;
        activity = null;
        // Runs after activity is cleared; this still works because it reads getContext rather than
        // the activity field.
        unregisterSoftInputListener();
    }

    /**
     * 设置遮罩是否可见
     *
     * @param visible true:透明遮罩可见，评分按钮隐藏
     *                false:透明遮罩隐藏，评分按钮可见
     */
    private void setHolderVisible(boolean visible) {
        if (visible) {
            tvMark.setVisibility(View.GONE);
            vHolderView.setVisibility(VISIBLE);
        } else {
            tvMark.setVisibility(View.VISIBLE);
            vHolderView.setVisibility(GONE);
        }
    }

    /**
     * 设置数据接口
     */
    public void setInputCallback(InputCallback callback) {
        this.inputCallback = callback;
    }

    /**
     * 输入完成的回调
     */
    public interface InputCallback {

        /**
         * 发表评论
         *
         * @param commentContent 评论内容
         */
        void onCommentSubmitted(String commentContent);

        /**
         * 打开评分弹窗
         */
        void onScoreRequested();
    }
}
