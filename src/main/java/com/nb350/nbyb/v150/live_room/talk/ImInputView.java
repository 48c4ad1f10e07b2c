/*
 * A chat input bar for a live room. At construction it inflates its layout, binds views through
 * ButterKnife, and wires the emoji grid, the Enter key action and a gift dialog, then starts with
 * the field unfocused and the send button hidden. Taps reach onViewClicked: the field passes login
 * and phone-binding checks before the keyboard is shown, the emoji key toggles the grid, and the
 * other buttons open recharge, gifts or share. Showing the keyboard registers a soft-input
 * listener that shows the send button and focuses the field while the keyboard is up, then undoes
 * both and unregisters itself when the height drops to zero. loadRoomInfo fetches room flags that
 * can disable the field. Sending is left to the host's KeyboardListener, and release tears down
 * bindings, the dialog, requests and the keyboard listener.
 */
package com.nb350.nbyb.v150.live_room.talk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.module.login.BindMobileActivity;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.recharge.RechargeActivity;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;
import com.nb350.nbyb.v150.live_room.talk.emoji.EmojiAdapter;
import com.nb350.nbyb.widget.dialog.GiftDialog;
import com.zenrovan.rxtools.KeyboardUtils;

import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

/**
 * 聊天的输入区域
 */
public class ImInputView extends RelativeLayout {
    // init
    private Activity activity;
    /**
     * Handle returned by ButterKnife.bind; release uses it to null the bound view fields and
     * remove their click listeners.
     */
    private Unbinder unbinder;

    // 业务
    private GiftDialog giftDialog;
    /**
     * Host's send handler; while it is null, the send button and Enter do nothing.
     */
    private KeyboardListener keyboardListener;
    // 数据
    private CompositeSubscription subscriptions = new CompositeSubscription(); // 订阅
    // 视图
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;    // 表情键
    @BindView(R.id.et_input)
    EditText etInput;   // 输入框
    @BindView(R.id.tv_sendMsg)
    TextView tvSendMsg; // 发送键
    @BindView(R.id.iv_recharge)
    ImageView ivRecharge; // 充值
    @BindView(R.id.iv_gift)
    ImageView ivGift; // 礼物
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rv_emojiList)
    RecyclerView rvEmojiList; // 表情列表

    public ImInputView(Context context) {
        this(context, null);
    }

    /**
     * Both shorter constructors chain down to the three-argument one, so all setup lives there.
     */
    public ImInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取实例
        activity = (Activity) context;

        // 视图
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.live_room_im_inputview, this, true);

        // 初始化butterknife
        unbinder = ButterKnife.bind(this, view);

        // 初始化emoji
        setupEmojiList();

        // 礼物列表
        giftDialog = new GiftDialog(activity);

        // 输入框点击完成监听
        setupEditorAction();

        // 初始化输入框状态
        setInputFocus(false); // 取消焦点
        tvSendMsg.setVisibility(GONE); // 隐藏发送按钮
    }

    /**
     * The unbinder runs first, and the keyboard listener is removed before activity is cleared,
     * because unregistering needs the activity.
     */
    public void release() {
        // 释放ButterKnife
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // 释放礼物
        if (giftDialog != null) {
            giftDialog.dismiss();
            giftDialog = null;
        }
        // 取消订阅
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        KeyboardUtils.unregisterSoftInputChangedListener(activity); // 取消键盘监听
        activity = null;
    }

    public GiftDialog getGiftDialog() {
        return giftDialog;
    }

    public void setOnKeyboardListener(KeyboardListener listener) {
        keyboardListener = listener;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 配置变化时收起键盘
        if (KeyboardUtils.isSoftInputVisible(activity)) {
            // Hides an open keyboard when the configuration changes, for example on rotation.
            KeyboardUtils.hideSoftInput(getContext(), etInput);
        }
    }

    /**
     * 加载房间信息
     * 根据房间信息调整输入框状态
     */
    public void loadRoomInfo(final String roomId) {

        // A null room id makes no request and leaves the input as it is.
        if (roomId == null) {
            return;
        }

        final Subscription subscription = ApiClient
                .getInstance(activity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchRoomInfo(
                        ApiParams.roomInfo(roomId)
                )
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<room_roomInfo>() {
                    // Network errors are silent, so the field keeps its current enabled state.
                    @Override
                    public void onError(ApiError apiError) {
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<room_roomInfo> httpResponse) {
                        // Retries with the same room id.
                        loadRoomInfo(roomId);
                    }

                    @Override
                    public void onResponse(NbybHttpResponse<room_roomInfo> httpResponse) {
                        // Responses whose ok is false leave the input unchanged.
                        if (httpResponse.ok) { // 业务处理成功
                            int openflag = httpResponse.data.openflag;
                            int onlinechatflag = httpResponse.data.onlinechatflag;
                            int recordflag = httpResponse.data.recordflag;
                            applyRoomFlags(openflag, onlinechatflag, recordflag);
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * 设置输入框状态
     */
    private void applyRoomFlags(int openflag, int onlinechatflag, int recordflag) {

        // 非直播时段禁止发言时，禁用输入框
        if ((onlinechatflag == 1 && openflag == 1 && recordflag == 2) || (onlinechatflag == 1 && openflag == 2)) {
            etInput.setEnabled(false);
            etInput.setHint("本房间在非直播时段禁止发言");
            // Clears any draft so nothing typed before the lock can still be sent.
            etInput.setText("");
            tvSendMsg.setVisibility(GONE); // 隐藏发送按钮
            // Disabling the emoji key stops the grid from being reopened while the field is
            // locked.
            ivEmoji.setEnabled(false);
            // 隐藏表情输入
            if (rvEmojiList.getVisibility() == View.VISIBLE) {
                rvEmojiList.setVisibility(View.GONE);
                ivEmoji.setImageResource(R.drawable.emoji);
            }
            // 收起键盘
            if (KeyboardUtils.isSoftInputVisible(activity)) {
                KeyboardUtils.hideSoftInput(getContext(), etInput);
            }
        } else {
            // Re-enabling leaves the send button hidden; only the keyboard listener shows it.
            etInput.setEnabled(true);
            etInput.setHint("来聊两句吧～");
            ivEmoji.setEnabled(true);
        }
    }

    /*
     **********************
     *       监听
     **********************
     */

    /**
     * 监听输入框完成事件
     */
    private void setupEditorAction() {
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the key-down of Enter is handled. A null event or another action returns
                // false so the default handling runs, and Enter is consumed even with no listener.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // 回车发送
                    if (keyboardListener != null) {
                        keyboardListener.onInputSubmit(etInput);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 声明键盘监听接口。用于在回调中触发
     */
    public interface KeyboardListener {
        /**
         * 输入框点了发送
         */
        void onInputSubmit(EditText etInput);
    }

    /**
     * 初始化 emoji
     */
    private void setupEmojiList() {
        // Seven emoji per row, scrolling vertically.
        rvEmojiList.setLayoutManager(new GridLayoutManager(activity, 7, GridLayoutManager.VERTICAL, false));

        // 表情适配器
        final EmojiAdapter adapter = new EmojiAdapter(activity);
        rvEmojiList.setAdapter(adapter);

        // 设置点击处理
        adapter.setOnEmojiSelectedListener(new EmojiAdapter.OnEmojiSelectedListener() {
            @Override
            public void onEmojiSelected(String emoji) {
                // Appends at the end of the text, not at the cursor position.
                etInput.getText().append(emoji);
            }
        });
        // The grid starts hidden; the emoji key and the keyboard listener toggle it later.
        rvEmojiList.setVisibility(View.GONE);
    }

    /**
     * 点击
     */
    @OnClick({R.id.iv_emoji, R.id.et_input, R.id.tv_sendMsg, R.id.iv_recharge, R.id.iv_gift, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // emoji按钮
            case R.id.iv_emoji:
                // 如果表情列表是显示的
                if (rvEmojiList.getVisibility() == View.VISIBLE) {
                    // 隐藏表情
                    rvEmojiList.setVisibility(View.GONE);
                    // The key's icon tracks the grid: the keyboard icon while the grid shows, the
                    // emoji icon while it is hidden.
                    ivEmoji.setImageResource(R.drawable.emoji);
                } else {
                    // 显示表情
                    rvEmojiList.setVisibility(View.VISIBLE);
                    ivEmoji.setImageResource(R.drawable.live_room_keyboard);
                }
                break;

            // 输入框
            case R.id.et_input:
                // A missing login opens the login screen and clears focus, so no keyboard appears.
                LoginBean lb = UserCache.getLoginBean();
                if (lb == null) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    etInput.clearFocus();
                    return;
                }
                // Users whose roles contain "3" skip the phone-binding check below.
                boolean isFreeze = lb.userinfo.roles.contains("3");
                // When isBound(true) is false and the user lacks role "3", the binding screen
                // starts with 1123 and the keyboard is not shown.
                if (!BindMobileActivity.isBound(true) && !isFreeze) {
                    BindMobileActivity.start(activity, 1123);
                    etInput.clearFocus();
                    return;
                }
                // Reached only after both checks pass.
                showInput();
                break;

            // 发送
            case R.id.tv_sendMsg:
                if (keyboardListener != null) {
                    keyboardListener.onInputSubmit(etInput);
                }
                break;

            // 充值
            case R.id.iv_recharge:
                checkAccessRechargeRoom();
                break;

            // 礼物列表
            case R.id.iv_gift:
                checkAccessGiftList();
                break;

            // 直播间分享
            case R.id.iv_share:
                // Share works only when the host is a LiveRoomActivity; elsewhere the tap is
                // ignored.
                if (activity instanceof LiveRoomActivity) {
                    ((LiveRoomActivity) activity).share();
                }
                break;
        }
    }

    /*
     **********************
     *       私有方法
     **********************
     */

    /**
     * 显示输入框
     */
    private void showInput() {
        // 监听键盘的弹出与关闭的事件
        observeSoftInput();

        // 键盘隐藏状态，则弹出
        if (!KeyboardUtils.isSoftInputVisible(activity)) {
            // Asks for the keyboard only if it is hidden; the listener registered just before
            // reacts once it appears.
            KeyboardUtils.showSoftInput(getContext(), etInput);
        }
    }

    /**
     * 观察键盘弹出状态
     */
    private void observeSoftInput() {
        // The listener unregisters itself when the height returns to 0, so each tap on the field
        // registers it again.
        KeyboardUtils.registerSoftInputChangedListener(activity, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height == 0) {  // 键盘被隐藏
                    tvSendMsg.setVisibility(GONE); // 隐藏发送按钮
                    // Dropping focus makes the next tap a click again, so the checks in
                    // onViewClicked rerun.
                    setInputFocus(false); // 取消输入框的焦点
                    KeyboardUtils.unregisterSoftInputChangedListener(activity); // 取消键盘监听
                } else { // 键盘被显示
                    tvSendMsg.setVisibility(VISIBLE); // 显示发送按钮
                    // The keyboard and the emoji grid are never shown together; opening the
                    // keyboard closes the grid.
                    if (rvEmojiList.getVisibility() == View.VISIBLE) { // 如果表情列表正在显示，则隐藏
                        rvEmojiList.setVisibility(View.GONE);
                        ivEmoji.setImageResource(R.drawable.emoji);
                    }
                    setInputFocus(true); // 获取输入框的焦点
                }
            }
        });
    }

    /**
     * 设置输入框焦点
     *
     * @param has 是否获取焦点
     */
    private void setInputFocus(boolean has) {
        if (has) {
            // The field is made focusable before requestFocus, because a view that is not
            // focusable refuses focus.
            etInput.setFocusable(true);
            etInput.setCursorVisible(true);             // 显示光标
            etInput.setFocusableInTouchMode(true);
            etInput.requestFocus();
        } else {
            etInput.setCursorVisible(false);             // 隐藏光标
            etInput.setFocusable(false);
            etInput.setFocusableInTouchMode(false);
        }
    }

    /**
     * 进入充值
     */
    private void checkAccessRechargeRoom() {
        // Not logged in opens the login screen; otherwise it opens recharge.
        LoginBean bean = UserCache.getLoginBean();
        if (bean == null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            activity.startActivity(new Intent(activity, RechargeActivity.class));
        }
    }

    private void checkAccessGiftList() {
        // The same login gate guards the gift dialog.
        LoginBean bean = UserCache.getLoginBean();
        if (bean == null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            giftDialog.show();
        }
    }
}
