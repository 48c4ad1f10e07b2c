/*
 * Runs a teacher's live broadcast screen: it shows the camera preview, pushes video through
 * LivePusherController, and coordinates going live with an IM socket server. On creation it
 * fetches the current user, then asks for the IM server for that user, and only after both succeed
 * does it set up and connect the socket. When idle, the push button asks the socket for a stream
 * address. When live, it sends a close message and stops the pusher. When the pusher reports that
 * pushing started, a six-second countdown runs, and its end sends the live-open message. Exit and
 * back both go through exitIfIdle, so a connected session can't be left while live.
 */
package com.nb350.nbyb.view.common.activity;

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
import com.nb350.nbyb.base.BaseMvpActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.model.live.bean.ImServerBean;
import com.nb350.nbyb.model.live.logic.LivePushModelLogic;
import com.nb350.nbyb.model.user.bean.LoginBean;
import com.nb350.nbyb.model.user.bean.UserCurrBean;
import com.nb350.nbyb.mvp.live.contract.LivePushContract;
import com.nb350.nbyb.mvp.live.presenter.LivePushPresenter;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.utils.DateUtils;
import com.nb350.nbyb.utils.LiveCountDown;
import com.nb350.nbyb.utils.LoginStore;
import com.nb350.nbyb.utils.ToastUtil;
import com.nb350.nbyb.view.common.activity.live.BeautyDialog;
import com.nb350.nbyb.view.common.activity.live.helper.LiveScreenHelper;
import com.nb350.nbyb.view.common.activity.live.pusher.LivePusherController;
import com.nb350.nbyb.view.common.activity.live.pusher.PushConfigFactory;
import com.nb350.nbybimclient.client.SocketClient;
import com.nb350.nbybimclient.delegate.SocketClientSendingDelegate;
import com.nb350.nbybimclient.nbyb.IMSocketManager;
import com.nb350.nbybimclient.packet.NbybPacket;

public class LivePushActivity extends BaseMvpActivity<LivePushModelLogic, LivePushPresenter> implements LivePushContract.LivePushView {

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
     * Last flash state requested through ivFlash, starting off; the pusher's real flash state is
     * never read back.
     */
    private boolean flashOn = false;
    private BeautyDialog beautyDialog;

    /**
     * Only decides whether etLog is visible; appendLog keeps writing to it while hidden, and a
     * long press on btnPush flips it.
     */
    private boolean debugMode = false;
    /**
     * Checked together with pusherController.isPushing() by the push button and by exitIfIdle;
     * either one being true counts as live.
     */
    public boolean streaming = false;

    public IMSocketManager socketManager;
    public LivePusherController pusherController;
    /**
     * Set from the user record only when the role check passes, then used for the IM server lookup
     * and for socket init.
     */
    public String teacherId;
    private LiveCountDown countDown;
    /**
     * Copied from the stored login in onUserLoaded and passed to socketManager.init, so the socket
     * can't be set up before the user load succeeds.
     */
    private String token;

    /**
     * The pusher actually starting is what arms the countdown, so the live-open message goes out
     * about six seconds after pushing begins, not when the button is tapped.
     */
    LivePusherController.PusherStateListener pusherListener = new LivePusherController.PusherStateListener() {
        @Override
        public void onPushStart(AlivcLivePusher pusher) {
            appendLog("阿里开始推流");
            countDown.start();
            appendLog("倒计时开始");
        }

        @Override
        public void onPushStop(AlivcLivePusher pusher) {
            appendLog("阿里停止推流");
        }
    };

    LiveCountDown.LiveCountDownListener countDownListener = new LiveCountDown.LiveCountDownListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so with a 6000 ms countdown a tick at 4999 ms remaining
            // shows 4 秒.
            String txt = "开播倒计时 " + millisUntilFinished / 1000 + " 秒";
            btnPush.setText(txt);
        }

        @Override
        public void onFinish() {
            appendLog("倒计时结束");
            socketManager.sendLiveOpenMessage();
            // Restores the idle label that the ticks had overwritten.
            btnPush.setText("开始直播");
            appendLog("发送开播请求");
        }
    };

    public void appendLog(String data) {
        // etLog is null once the bindings are cleared, so log calls arriving after unbind are
        // dropped instead of crashing.
        if (etLog != null) {
            String time = DateUtils.getTimeString();
            etLog.append(time + ": " + data + "\n");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed without calling super, so the default back handling never closes the
        // screen; leaving only happens through exitIfIdle.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitIfIdle();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected int getLayoutResId() {
        // requestWindowFeature only works before the content view is set, so these window calls
        // have to run before the layout is applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_live_push;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        btnPush.setText("开始直播");

        // 根据 debugMode 决定 log 区域是否显示
        etLog.setVisibility(debugMode ? View.VISIBLE : View.GONE);

        // Order below matters: the pusher controller must exist before the beauty dialog takes its
        // pusher, countDown must exist before onPushStart calls countDown.start(), and the user
        // fetch starts the chain that ends in onImServerLoaded connecting the socket.
        new LiveScreenHelper(this).setup();

        // 推流控制器
        pusherController = createPusherController(this, mSurfaceView, pusherListener);
        // socket管理器
        socketManager = new IMSocketManager(this);

        //美颜界面
        beautyDialog = createBeautyDialog(ivBeauty, pusherController.getPusher());

        //倒计时进度显示
        countDown = new LiveCountDown(6000, 1000, countDownListener);

        //获取当前用户信息
        presenter.getUserCurr();

        //长按切换调试模式
        btnPush.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so it doesn't also fire the push click.
                debugMode = !debugMode;
                String text = "debug模式" + (debugMode ? "开启" : "关闭");
                etLog.setVisibility(debugMode ? View.VISIBLE : View.GONE);
                ToastUtil.show(text);
                return true;
            }
        });
    }

    @Override
    public void onError(ApiException e) {
        ToastUtil.show(e.message);
    }

    @Override
    public void onUserLoaded(NbybHttpResponse<UserCurrBean> res) {
        // The token comes from the stored login, not from the response; without one the chain
        // stops here and no IM server is requested.
        LoginBean loginBean = LoginStore.getLoginBean();
        if (loginBean == null || loginBean.token == null) {
            ToastUtil.show("token 为空");
            return;
        }
        token = loginBean.token;
        // Users whose roles lack the string "3" get a toast, and the IM server is never requested
        // for them.
        boolean isTeacher = res.data.roles.contains("3");
        if (!isTeacher) {
            ToastUtil.show("你还不是讲师");
        } else {
            teacherId = res.data.id;
            presenter.getImServer(teacherId);
        }
    }

    @Override
    public void onImServerLoaded(NbybHttpResponse<ImServerBean> res) {
        String serveUrl = res.data.ip;
        int port = res.data.port;
        // init must come before connect; the listener passed here receives the socket's events for
        // this activity.
        socketManager.init(serveUrl, port, token, teacherId, new LiveSocketListener(this));
        socketManager.connect();

        SocketClient socketClient = socketManager.getSocketClient();
        // getSocketClient can return null, so the send delegate is registered only when a client
        // exists.
        if (socketClient != null) {
            socketClient.registerSocketClientSendingDelegate(new SocketClientSendingDelegate.SimpleSocketClientSendingDelegate() {
                @Override
                public void onSendPacketEnd(SocketClient client, NbybPacket packet) {
                    // Only packet type -128 is logged once sent; every other type falls through
                    // with no action.
                    switch (packet.getType()) {
                        // 心跳包
                        case -128: {
                            appendLog("心跳包发送完成");
                            break;
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the pusher in step with the activity lifecycle; onPause below is its counterpart.
        pusherController.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pusherController.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the pusher, then the socket, then cancels the countdown so its onFinish can't
        // send a live-open message after the screen is gone.
        pusherController.destroy();
        pusherController = null;
        pusherListener = null;

        socketManager.destroy();
        socketManager = null;

        countDown.cancel();
        countDown = null;
        countDownListener = null;

        mSurfaceView = null;
        beautyDialog = null;
    }

    @OnClick(R.id.btnPush)
    public void onPushClicked(View view) {
        // Taps during the countdown are ignored, so neither a close nor a second stream request
        // can cut into the pending open message.
        if (countDown.isRunning()) {
            return;
        }

        try {
            // The close message goes to the server before the local pusher stops; when not live,
            // only a stream-address request is sent.
            if (pusherController.isPushing() || streaming) {
                socketManager.sendLiveCloseMessage();
                pusherController.stopPush();
                appendLog("发送停播请求");
            } else {
                socketManager.sendGetLiveStreamMessage();
                appendLog("获取推流地址");
            }
        } catch (Exception e) {
            // Exceptions from the socket or pusher calls are passed by message to the controller's
            // error handling rather than escaping the click handler.
            pusherController.handleError(e.getMessage());
        }
    }

    @OnClick({R.id.ivCamera, R.id.ivFlash, R.id.ivBeauty})
    public void onViewClicked(View view) {
        AlivcLivePusher pusher = pusherController.getPusher();
        // Without a pusher none of the three buttons responds, including the beauty dialog.
        if (pusher == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.ivCamera: {
                pusher.switchCamera();
                break;
            }
            case R.id.ivFlash: {
                flashOn = !flashOn;
                pusher.setFlash(flashOn);
                break;
            }
            case R.id.ivBeauty: {
                beautyDialog.show(getSupportFragmentManager(), "beautyDialog");
                break;
            }
            default: {
                break;
            }
        }
    }

    @OnClick(R.id.ivExit)
    public void onExitClicked(View view) {
        exitIfIdle();
    }

    private void exitIfIdle() {
        // A disconnected socket allows leaving even mid-push; with a connection, leaving is
        // refused while the pusher is pushing or streaming is set.
        if (!socketManager.isConnected()) {
            finish();
            return;
        }
        if (pusherController.isPushing()) {
            ToastUtil.show("请先停止直播");
            return;
        }
        if (streaming) {
            ToastUtil.show("请先停止直播");
            return;
        }
        finish();
    }

    private LivePusherController createPusherController(Activity activity, SurfaceView surfaceView, LivePusherController.PusherStateListener listener) {
        AlivcLivePushConfig config = new PushConfigFactory().createConfig();
        // The listener is attached before the controller is returned, so start and stop events
        // reach this activity's countdown and log.
        LivePusherController controller = new LivePusherController(activity, config, surfaceView, true);
        controller.setPusherStateListener(listener);
        return controller;
    }

    private BeautyDialog createBeautyDialog(ImageView beautyTargetView, AlivcLivePusher pusher) {
        // The dialog starts from ivBeauty's selected state, and each change it reports is written
        // back to that selection, so the icon tracks the beauty setting.
        BeautyDialog dialog = BeautyDialog.newInstance(beautyTargetView.isSelected());
        dialog.setPusher(pusher);
        dialog.setBeautyChangeListener(new BeautyDialog.BeautyChangeListener() {
            @Override
            public void onBeautyChanged(boolean opened) {
                if (beautyTargetView == null) {
                    return;
                }
                beautyTargetView.setSelected(opened);
            }
        });
        return dialog;
    }
}
