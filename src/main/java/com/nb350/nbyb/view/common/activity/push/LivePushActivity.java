/*
 * Runs the live push screen. initView builds the camera pusher, the IM client, the beauty dialog
 * and a countdown, then asks the presenter for user info. onUserInfo stores the login token and
 * checks the role, then requests IM server info. onImServerInfo connects the IM client with that
 * token and user id. A push tap asks IM for a push URL; when the pusher reports it has started, a
 * countdown runs and its finish sends the start-live request. A tap after that sends a stop
 * request and stops the pusher. IM connection state, pusher state and the pushing flag together
 * decide whether exit is allowed.
 */
package com.nb350.nbyb.view.common.activity.push;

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
import com.nb350.nbyb.R;
import com.nb350.nbyb.app.AppContext;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.helper.alivc.ErrorReporter;
import com.nb350.nbyb.helper.alivc.LivePusherWrapper;
import com.nb350.nbyb.helper.alivc.PushConfigBuilder;
import com.nb350.nbyb.helper.alivc.PusherListener;
import com.nb350.nbyb.mvp.live.presenter.LivePushPresenter;
import com.nb350.nbyb.mvp.live.contract.LivePushContract;
import com.nb350.nbyb.util.CountDownHelper;
import com.nb350.nbyb.util.DateUtil;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserManager;
import com.nb350.nbyb.model.live.bean.ImServerBean;
import com.nb350.nbyb.model.live.logic.LivePushModelLogic;
import com.nb350.nbyb.model.user.bean.LoginBean;
import com.nb350.nbyb.model.user.bean.UserCurrBean;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.common.activity.push.im.LivePushImListener;
import com.nb350.nbyb.view.common.activity.push.dialog.BeautyDialog;
import com.nb350.nbyb.view.common.activity.push.init.LivePushInitializer;
import com.nb350.nbybimclient.connection.ImConnection;
import com.nb350.nbybimclient.callback.ImPacketCallbacks;
import com.nb350.nbybimclient.client.ImClient;
import com.nb350.nbybimclient.packet.NbybPacket;

/**
 * 直播推流页面
 */
public class LivePushActivity
        extends BaseActivity<LivePushModelLogic, LivePushPresenter>
        implements LivePushContract.PushView {

    /**
     * These fields are filled by the view binding after the layout is inflated, and set back to
     * null on unbind, which is why appendLog checks etLog before use.
     */
    @BindView(R.id.surfaceView) SurfaceView mSurfaceView;
    @BindView(R.id.btnPush) public Button btnPush;
    @BindView(R.id.ivExit) ImageView ivExit;
    @BindView(R.id.ivCamera) ImageView ivCamera;
    @BindView(R.id.ivFlash) ImageView ivFlash;
    @BindView(R.id.ivBeauty) ImageView ivBeauty;
    @BindView(R.id.etLog) EditText etLog;

    private BeautyDialog beautyDialog;

    /**
     * livePusher, imClient, userId and pushing are public, so code outside this class can read or
     * change them; within this class pushing is only read, never set.
     */
    public LivePusherWrapper livePusher;
    private CountDownHelper countDownTimer;
    public ImClient imClient;

    private String token;
    public String userId;

    /**
     * Kept only locally and flipped on each flash tap; it starts false, so the first tap asks the
     * pusher to turn the flash on.
     */
    private boolean flashOn = false; // 闪光灯状态

    private boolean debugMode = false;

    public boolean pushing = false; // 是否已开播

    @Override
    protected int getLayoutId() {
        // Window features must be requested before the content view is set, so they are applied
        // here together with returning the layout id.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_live_push;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        btnPush.setText("开始直播");

        // The log box starts hidden because debugMode starts false; a long press on the push
        // button toggles it.
        etLog.setVisibility(debugMode ? View.VISIBLE : View.GONE);

        new LivePushInitializer(this).initialize();

        // pusherListener and countDownListener are field initializers, so they already exist here;
        // beautyDialog needs the pusher that livePusher wraps, so livePusher is built first.
        livePusher = createLivePusher(this, mSurfaceView, pusherListener);
        imClient = new ImClient(this, AppContext.get());
        beautyDialog = createBeautyDialog(ivBeauty, livePusher.getPusher());
        // 6000 ms in total with a 1000 ms step; it is started only from
        // pusherListener.onPushStart.
        countDownTimer = new CountDownHelper(6 * 1000L, 1 * 1000L, countDownListener);

        // Starts the chain onUserInfo, then onImServerInfo, which ends with the IM client
        // connected.
        presenter.getUserInfo();

        // Returning true consumes the long press, so a normal click does not also fire after it.
        btnPush.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                debugMode = !debugMode;
                String toast = "debug模式" + (debugMode ? "开启" : "关闭");
                etLog.setVisibility(debugMode ? View.VISIBLE : View.GONE);
                ToastUtils.show(toast);
                return true;
            }
        });
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.show(e.errorMsg);
    }

    @Override
    public void onUserInfo(NbybHttpResponse<UserCurrBean> response) {
        LoginBean loginBean = UserManager.getLoginBean();

        // If the token is missing the chain stops here and the IM client is never connected.
        if (loginBean == null || loginBean.token == null) {
            ToastUtils.show("token 为空");
            return;
        }
        this.token = loginBean.token;

        // 检查身份是否可以推流
        if (!response.data.roles.contains("3")) {
            // Only users whose roles contain "3" go on; everyone else gets a toast and no IM
            // server request is made.
            ToastUtils.show("你还不是讲师");
            return;
        }
        // userId is set only after both checks pass, and it is then used for the IM server request
        // and the connection.
        userId = response.data.id;
        presenter.getImServerInfo(userId);
    }

    @Override
    public void onImServerInfo(NbybHttpResponse<ImServerBean> response) {
        String ip = response.data.ip;
        int port = response.data.port;
        // token and userId come from onUserInfo, so that method must have succeeded before this
        // one runs.
        imClient.connect(ip, port, token, userId, new LivePushImListener(this));
        imClient.start();

        // 查看发送是否完成
        ImConnection connection = imClient.getConnection();
        // The packet listener is added only if a connection object exists right after start;
        // otherwise these packets are not logged.
        if (connection != null) {
            connection.addPacketListener(new ImPacketCallbacks.ImPacketListener() {
                @Override
                public void onPacket(ImConnection imConnection, NbybPacket packet) {
                    // Only packets of type -128 are logged; every other packet type is ignored
                    // here.
                    switch (packet.getType()) {
                        case -128:
                            appendLog("心跳包发送完成");
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause and resume lifecycle calls to the pusher so the preview follows the
        // activity.
        livePusher.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        livePusher.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        livePusher.onDestroy();
        livePusher = null;
        pusherListener = null;
        // The countdown is cancelled because its onFinish would call imClient.requestStartLive and
        // touch btnPush after both are gone.
        imClient.release();
        imClient = null;
        countDownTimer.cancel();
        countDownTimer = null;
        // Listener and view fields are nulled so they no longer hold references to this activity.
        countDownListener = null;
        mSurfaceView = null;
        beautyDialog = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is skipped for the back key, so the default back handling does not run and tryExit
        // alone decides whether to finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            tryExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.btnPush)
    public void onPushClicked(View view) {
        // Taps are ignored while the countdown runs, so the start request cannot be queued twice.
        if (countDownTimer.isRunning()) {
            return;
        }

        try {
            // A start needs both the pusher not started and pushing false; if either is true, the
            // tap takes the stop path.
            if (!livePusher.isStarted() && !pushing) {
                // 开始推流
                imClient.requestPushUrl();
                appendLog("获取推流地址");
            } else {
                // 停止推流
                imClient.sendStopRequest(); // 发送停播通知
                // The stop notice goes to IM before the pusher is stopped.
                livePusher.stopPushing();
                appendLog("发送停播请求");
            }
        } catch (Exception e) {
            // Any exception is reported with its message and not rethrown, so the tap simply does
            // nothing more.
            ErrorReporter.getInstance().report(LivePushActivity.this, e.getMessage());
        }
    }

    @OnClick(R.id.ivExit)
    public void onExitClicked(View v) {
        tryExit();
    }

    @OnClick({R.id.ivCamera, R.id.ivFlash, R.id.ivBeauty})
    public void onViewClicked(View v) {
        AlivcLivePusher pusher = livePusher.getPusher();
        // If the pusher does not exist yet, camera, flash and beauty taps are ignored.
        if (pusher == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.ivCamera:
                pusher.switchCamera();
                break;
            case R.id.ivFlash:
                flashOn = !flashOn;
                pusher.setFlash(flashOn);
                break;
            case R.id.ivBeauty:
                // The same dialog instance is shown each time, so its settings carry over between
                // openings.
                beautyDialog.show(getSupportFragmentManager(), "beautyDialog");
                break;
        }
    }

    /**
     * 创建LivePusherWrapper
     *
     * @param activity 推流所在的Activity
     * @param preview  预览的SurfaceView
     * @return LivePusher直播推流器的封装
     */
    private LivePusherWrapper createLivePusher(Activity activity, SurfaceView preview, PusherListener pusherListener) {
        AlivcLivePushConfig pushConfig = new PushConfigBuilder().build();
        LivePusherWrapper livePusher = new LivePusherWrapper(activity, pushConfig, preview, true);
        // The listener must be set here so that onPushStart can start the countdown.
        livePusher.setPusherListener(pusherListener);
        return livePusher;
    }

    /**
     * 创建美颜弹窗
     *
     * @param ivBeauty 美颜弹窗按钮，用来同步Dialog的状态
     * @param pusher   阿里云推流器
     * @return 美颜弹窗
     */
    private BeautyDialog createBeautyDialog(ImageView ivBeauty, AlivcLivePusher pusher) {
        // The dialog's starting beauty state is read from the icon's selected state at creation
        // time.
        BeautyDialog beautyDialog = BeautyDialog.newInstance(ivBeauty.isSelected());
        beautyDialog.setPusher(pusher);
        beautyDialog.setOnBeautyChangedListener(new BeautyDialog.OnBeautyChangedListener() {
            @Override
            public void onBeautyChanged(boolean beautyEnabled) {
                // Keeps the icon's selected state in step with the beauty switch inside the
                // dialog.
                if (ivBeauty != null) {
                    ivBeauty.setSelected(beautyEnabled);
                }
            }
        });
        return beautyDialog;
    }

    public void appendLog(String message) {
        if (etLog != null) {
            // Lines are added even while the box is hidden, so turning debug on also shows earlier
            // entries.
            String time = DateUtil.getCurrentTime();
            etLog.append(time + ": " + message + "\n");
        }
    }

    private void tryExit() {
        // Without an IM connection exit is always allowed, even if the pusher is running.
        if (!imClient.isConnected()) {
            finish();
            return;
        }

        // Both checks show the same toast; exit needs the pusher stopped and pushing false.
        if (livePusher.isStarted()) {
            ToastUtils.show("请先停止直播");
            return;
        }

        if (pushing) {
            ToastUtils.show("请先停止直播");
            return;
        }

        finish();
    }

    PusherListener pusherListener = new PusherListener() {
        @Override
        public void onPushStart(AlivcLivePusher pusher) {
            appendLog("阿里开始推流");
            // The countdown starts only once the pusher reports it has started; push taps are
            // ignored until the countdown finishes.
            countDownTimer.start();
            appendLog("倒计时开始");
        }

        @Override
        public void onPushStop(AlivcLivePusher pusher) {
            appendLog("阿里停止推流");
        }
    };

    CountDownHelper.CountDownListener countDownListener = new CountDownHelper.CountDownListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 5400 ms left shows "5 秒".
            String text = "开播倒计时 " + millisUntilFinished / 1000 + " 秒";
            btnPush.setText(text);
        }

        @Override
        public void onFinish() {
            appendLog("倒计时结束");
            // When the countdown ends, the start-live request is sent and the button label is
            // reset.
            imClient.requestStartLive();
            btnPush.setText("开始直播");
            appendLog("发送开播请求");
        }
    };
}
