/*
 * Runs the screen for starting and stopping a live stream. initData builds the camera pusher on
 * the SurfaceView, the IM client, the beauty dialog and a countdown timer, then asks the presenter
 * for the current user. showUserCurr checks the liveId cookie and the role before requesting the
 * IM server address. showImServer then connects the IM client. The push button either asks IM for
 * a push URL or sends a stop request. When the pusher reports it has started, a countdown runs,
 * and when it finishes the start-live request is sent over IM. Exit is refused while IM is
 * connected and a stream is live.
 */
package com.nb350.nbyb.module.livepush;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePusher;
import com.nb350.imclient.bean.base.NbybPacket;
import com.nb350.imclient.client.ImClient;
import com.nb350.imclient.socket.SocketConnection;
import com.nb350.imclient.listener.PacketListener;
import com.nb350.nbyb.R;
import com.nb350.nbyb.app.AppPermissions;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.ImServerBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.api.ChannelUtil;
import com.nb350.nbyb.module.web.h5.CookieUtils;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.contract.LiveUserContract;
import com.nb350.nbyb.mvp.logic.LivePushContract;
import com.nb350.nbyb.mvp.presenter.LivePushPresenter;
import com.nb350.nbyb.util.DateUtils;
import com.nb350.nbyb.util.CountDownHelper2;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.module.livepush.control.ConfigBuilder;
import com.nb350.nbyb.module.livepush.control.ErrorDialogHelper;
import com.nb350.nbyb.module.livepush.control.LivePushListener;
import com.nb350.nbyb.module.livepush.control.LivePushManager;
import com.nb350.nbyb.module.livepush.dialog.BeautyDialogFragment;
import com.nb350.nbyb.module.livepush.listener.LivePushImHandler;
import com.nortanex.permission.request.PermissionRequester;

/**
 * The public fields (btnPush, userId, pushing, livePusher, imClient) can be reached from outside
 * this class, such as from the IM handler that is given this activity. Within this class, pushing
 * is only read.
 */
public class LivePushActivity extends MvpActivity<LivePushPresenter, LivePushContract>
        implements LiveUserContract.LiveUserView {
    @BindView(R.id.surfaceView)
    SurfaceView mSurfaceView;
    @BindView(R.id.btnPush)
    public Button btnPush;
    @BindView(R.id.ivExit)
    ImageView ivExit;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.ivFlash)
    ImageView ivFlash;
    @BindView(R.id.ivBeauty)
    ImageView ivBeauty;
    @BindView(R.id.etLog)
    EditText etLog;

    /**
     * Kept only locally and starts off. Each tap flips it and sends the new value to the pusher,
     * which is never queried for the real flash state.
     */
    private boolean flashOn = false; // 开关闪光灯

    /**
     * Only controls whether etLog is visible. appendLog still writes lines while the log is
     * hidden.
     */
    private boolean debugMode = false;

    private BeautyDialogFragment beautyDialog;

    private String liveId;
    public String userId;

    public boolean pushing = false;

    public LivePushManager livePusher;
    public ImClient imClient;

    private CountDownHelper2 countDownTimer;

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        // Window features must be requested before any content view is added, so this relies on
        // getLayoutId being called before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题栏
        // Keeps the display awake for the whole broadcast.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_live_push;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        btnPush.setText("开始直播");
        etLog.setVisibility(debugMode ? View.VISIBLE : View.GONE);

        // 申请权限
        new PermissionRequester(this).request(AppPermissions.LIVE_PUSH);

        // 创建推流器
        livePusher = createPusher(this, mSurfaceView, pushListener);

        // 创建IM
        imClient = new ImClient(this, ChannelUtil.getChannel());

        // Created once and reused on every beauty tap. It receives the raw AlivcLivePusher taken
        // from the manager, and its starting state is the icon's current selected state.
        beautyDialog = createBeautyDialog(ivBeauty, livePusher.getPusher());

        // 6000 ms in total with a tick every 1000 ms. Because onTick2 uses integer division, 5999
        // ms shows as 5, so the extra second lets the label begin near 5.
        countDownTimer = new CountDownHelper2(5 * 1000 + 1000, 1000, countDownListener);

        // 获取主播信息用于下面的连接IM服务器
        presenter.getUserCurr();

        // 长按开播按钮切换debug模式
        btnPush.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                debugMode = !debugMode;
                String label = "debug模式" + (debugMode ? "开启" : "关闭");
                etLog.setVisibility(debugMode ? View.VISIBLE : View.GONE);
                ToastUtils.show(label);
                // Returning true consumes the long press, so the normal click handler does not
                // also fire and start or stop a stream.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pusher follows the activity lifecycle: it resumes here and pauses in onPause.
        livePusher.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        livePusher.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pusher is destroyed before its reference is dropped. The listeners and views are
        // then nulled so nothing keeps pointing at the destroyed activity.
        livePusher.destroy();
        livePusher = null;

        pushListener = null;
        imClient.release();
        imClient = null;
        countDownTimer.release();
        countDownTimer = null;
        countDownListener = null;
        mSurfaceView = null;
        beautyDialog = null;
    }

    @OnClick(R.id.btnPush)
    public void onPushClicked(View view) {
        // Taps are ignored while the countdown runs, so a second tap cannot send a stop or a new
        // URL request before the start-live request has gone out.
        if (countDownTimer.isRunning()) {
            return;
        }

        try {
            // The stream counts as live if either the pusher or the pushing flag says so. The stop
            // request goes to IM first and the local push is stopped afterwards.
            if (livePusher.isPushing() || pushing) {
                // ========== 发送停播请求
                imClient.requestStopLive();
                livePusher.stopPush();
                appendLog("发送停播请求");
            } else {
                // ========== 获取推流地址
                imClient.requestPushUrl();
                appendLog("获取推流地址");
            }
        } catch (Exception e) {
            // Any exception from either branch is shown in an error dialog with its message.
            ErrorDialogHelper.getInstance().showErrorDialog(this, e.getMessage());
        }
    }

    @Override
    public void showError(ApiError apiError) {
        ToastUtils.show(apiError.message);
    }

    @Override
    public void showUserCurr(NbybHttpResponse<UserCurrBean> t) {
        // 1.读取liveId
        liveId = CookieUtils.getLiveId(this);
        // With no liveId cookie, the method returns silently and the IM client is never
        // initialised.
        if (liveId == null) {
            return;
        }

        // 2.判断是否是讲师
        if (!t.data.roles.contains("3")) {
            ToastUtils.show("你还不是讲师");
            return;
        }

        // 3.获取IM的连接地址
        userId = t.data.id;
        presenter.getImServer(userId);
    }

    // ============================================================ 推流配置

    private LivePushManager createPusher(Activity activity, SurfaceView surfaceView, LivePushListener pushStateListener) {
        AlivcLivePushConfig config = new ConfigBuilder().getConfig();
        LivePushManager manager = new LivePushManager(
                activity,
                config,
                surfaceView,
                true
        );
        // This listener receives the started and stopped callbacks, which drive the countdown.
        manager.setStateCallback(pushStateListener);
        return manager;
    }

    private BeautyDialogFragment createBeautyDialog(ImageView ivBeauty, AlivcLivePusher livePusher) {
        BeautyDialogFragment instance = BeautyDialogFragment.newInstance(ivBeauty.isSelected());
        instance.setPusher(livePusher);
        // Keeps the beauty icon's selected state in step with the toggle inside the dialog.
        instance.setListener(new BeautyDialogFragment.BeautyToggleListener() {
            @Override
            public void onBeautyToggled(boolean beautyEnabled) {
                if (ivBeauty != null) {
                    ivBeauty.setSelected(beautyEnabled);
                }
            }
        });
        return instance;
    }

    // ============================================================ 特效操作

    @OnClick({R.id.ivCamera, R.id.ivFlash, R.id.ivBeauty})
    public void onViewClicked(View view) {
        AlivcLivePusher alivcLivePusher = livePusher.getPusher();
        // Without an underlying pusher, camera, flash and beauty taps do nothing.
        if (alivcLivePusher == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivCamera:
                // 切换前后置摄像头
                alivcLivePusher.switchCamera();
                break;
            case R.id.ivFlash:
                // 开关闪光灯
                flashOn = !flashOn;
                alivcLivePusher.setFlash(flashOn);
                break;
            case R.id.ivBeauty:
                // 显示美颜弹窗
                beautyDialog.show(getSupportFragmentManager(), "beautyDialog");
                break;
            default:
                break;
        }
    }

    // ============================================================ IM服务器信息回调

    @Override
    public void showImServer(NbybHttpResponse<ImServerBean> t) {
        final String ip = t.data.ip;
        final int port = t.data.port;
        // 连接IM服务器
        imClient.init(ip, port, liveId, userId, new LivePushImHandler(this));
        imClient.connect();
        SocketConnection socketConnection = imClient.getConnection();
        // The listener is added only if a connection object exists, and only after connect has
        // been called.
        if (socketConnection != null) {
            socketConnection.addPacketListener(new PacketListener.Callback() {
                @Override
                public void onPacketSent(SocketConnection connection, NbybPacket packet) {
                    switch (packet.getType()) {
                        // Only packets of type -128 are logged; all other sent packets are
                        // ignored.
                        case -128: {
                            // 心跳包发送完成
                            appendLog("心跳包发送完成");
                            break;
                        }
                    }
                }
            });
        }
    }

    // ============================================================ 直播状态回调

    LivePushListener pushListener = new LivePushListener() {
        @Override
        public void onPushStarted(AlivcLivePusher pusher) {
            appendLog("阿里开始推流");

            // 启动倒计时器
            countDownTimer.start();
            appendLog("倒计时开始");
        }

        @Override
        public void onPushStopped(AlivcLivePusher pusher) {
            appendLog("阿里停止推流");
        }
    };

    // 调试log
    public void appendLog(String content) {
        // etLog is null after the views are unbound, so late callbacks are dropped.
        if (etLog == null) {
            return;
        }

        // 时间+内容
        String currentClockTime = DateUtils.getCurrentClockTime();
        etLog.append(currentClockTime + ": " + content + "\n");
    }

    CountDownHelper2.CountDownListener countDownListener = new CountDownHelper2.CountDownListener() {
        @Override
        public void onTick2(long millisUntilFinished) {
            // For example, 3999 ms left gives 3999 / 1000 = 3, so the button shows 3 seconds.
            btnPush.setText("开播倒计时 " + millisUntilFinished / 1000 + " 秒");
        }

        @Override
        public void onFinish2() {
            appendLog("倒计时结束");

            // ========== 发送开播请求
            imClient.requestStartLive();
            // The button label goes back to its idle text once the start request has been sent.
            btnPush.setText("开始直播");
            appendLog("发送开播请求");
        }
    };

    // ============================================================ 返回处理

    // 退出页面
    @OnClick(R.id.ivExit)
    public void onExitClicked(View view) {
        tryExit();
    }

    // 返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns false after tryExit, so the default back handling never runs;
        // tryExit calls finish itself when leaving is allowed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            tryExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void tryExit() {
        // If IM is not connected, the page closes whatever the pusher's state. Otherwise either a
        // live pusher or the pushing flag blocks the exit.
        if (imClient.isConnected()) {
            // 如果还在直播，提示先停播
            if (livePusher.isPushing()) {
                ToastUtils.show("请先停止直播");
                return;
            }
            if (pushing) {
                ToastUtils.show("请先停止直播");
                return;
            }
        }
        finish();
    }
}
