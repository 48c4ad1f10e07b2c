/*
 * Handles IM server callbacks for the streamer's own live session and drives the owning
 * LivePushActivity directly. It logs events, sets the activity's pushing flag and push button
 * text, starts or stops its livePusher, and shows alert dialogs. A successful open response starts
 * a heartbeat timer, created on first use, that calls sendHeartbeat every five seconds. That timer
 * is cancelled on a successful close response, a close notification for this user, a failed
 * heartbeat response and on disconnect. Apart from the timer, all state lives in activity fields
 * such as imClient, livePusher, btnPush, pushing and userId.
 */
package com.nb350.nbyb.module.livepush.listener;

import android.content.DialogInterface;
import android.os.CountDownTimer;

import androidx.appcompat.app.AlertDialog;

import com.nb350.imclient.bean.body.GetLiveStreamRespBody;
import com.nb350.imclient.bean.body.LiveCloseNotifBody;
import com.nb350.imclient.bean.body.LiveCloseRespBody;
import com.nb350.imclient.bean.body.LiveHeartBeatRespBody;
import com.nb350.imclient.bean.body.LiveOpenNotifBody;
import com.nb350.imclient.bean.body.LiveOpenRespBody;
import com.nb350.imclient.bean.body.MessageWarnBody;
import com.nb350.imclient.bean.body.RoomEnterRespBody;
import com.nb350.imclient.callback.ImCallback;
import com.nb350.imclient.socket.SocketConnection;
import com.nb350.nbyb.module.livepush.LivePushActivity;
import com.nb350.nbyb.util.DateUtils;
import com.nb350.nbyb.util.ToastUtils;

import java.text.DecimalFormat;

/**
 * 接受IM服务器的消息
 */
public class LivePushImHandler extends ImCallback.Adapter {
    /**
     * The activity whose fields and views every callback reads or changes.
     */
    private LivePushActivity activity;
    /**
     * Created once by getHeartbeatTimer and then reused, so each start and cancel acts on the same
     * timer.
     */
    private CountDownTimer heartbeatTimer;

    public LivePushImHandler(LivePushActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onConnected(SocketConnection connection) {
        activity.appendLog("onConnected");

    }

    @Override
    public void onDisconnected(SocketConnection connection) {
        activity.appendLog("onDisconnected");
        // Losing the socket closes the live screen, and the heartbeat timer is cancelled so its
        // ticks stop.
        activity.finish();
        if (getHeartbeatTimer() != null) getHeartbeatTimer().cancel();

    }

    @Override
    public void onRoomEnter(RoomEnterRespBody body) {
        activity.appendLog("进房间成功");
    }

    @Override
    public void onMessageWarn(MessageWarnBody body) {
        String tip = "";
        // Only codes 99 and 1 are handled; any other code leaves tip empty and logs an empty line.
        switch (body.code) {
            case 99:
                tip = body.msg;
                ToastUtils.show(body.msg);
                break;
            case 1: // 用户还没登录
                tip = "请登录";
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("当前账号未登录");
                builder.setMessage("请确认是否退出直播页？");
                // The positive button leaves the live screen, while the negative button only
                // closes the dialog.
                builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
                break;
        }


        activity.appendLog(tip);
    }




    /**
     * Builds the heartbeat timer on the first call and returns the same instance after that, so it
     * never returns null. Its total length is Long.MAX_VALUE milliseconds, so in practice it ends
     * only through cancel, and onTick fires every 5000 ms.
     */
    private CountDownTimer getHeartbeatTimer() {
        if (heartbeatTimer == null) {
            heartbeatTimer = new CountDownTimer(Long.MAX_VALUE, 5 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    sendHeartbeat();
                }

                @Override
                public void onFinish() {
                    // When the countdown runs out, it starts again only if the IM client reports
                    // that it is disconnected.
                    if (activity.imClient.isDisconnected()) {
                        start();
                    }
                }
            };
        }
        return heartbeatTimer;
    }



    @Override
    public void onGetLiveStream(GetLiveStreamRespBody body) {
        String appurl = body.appurl;
        String streamid = body.streamid;
        long expire = body.expire;
        // An expire of 0 counts as not set and is logged as an empty string.
        String dateString = (expire == 0L) ? "" : DateUtils.formatMillis(expire, "yyyy-MM-dd HH:mm:ss");
        // The stream id is appended to appurl with no separator added, so any slash must already
        // be at the end of appurl.
        String url = appurl + streamid;
        activity.appendLog("得到推流地址：" + url + ", 推流地址失效时间：" + dateString);

        activity.livePusher.startPush(url);


    }

    @Override
    public void onLiveCloseResponse(LiveCloseRespBody body) {
        activity.appendLog("收到停播响应");
        // Result 1 is success, result 2 means no live session was running, and any other value is
        // an unknown failure; both failure cases only log and set the button text.
        switch (body.result) {
            case 1:// 成功
                // On success the heartbeat is stopped first, then the activity is marked not
                // pushing and the local pusher is stopped.
                if (getHeartbeatTimer() != null) getHeartbeatTimer().cancel();
                activity.pushing = false;
                activity.btnPush.setText("开始直播");
                activity.appendLog("停播成功");
                activity.livePusher.stopPush();
                ToastUtils.show("停播成功");
                // 直播时间
                long d = body.d;
                // body.d is treated as seconds and split into h:mm:ss, with hours left unpadded.
                // For d = 3725: hour is 1, 3725 % 3600 = 125 gives minute 2 and second 5, so the
                // result is 1:02:05.
                long hour = d / 3600L;
                DecimalFormat df1 = new DecimalFormat("00");
                long minute = (d % 3600L) / 60L;
                DecimalFormat df2 = new DecimalFormat("00");
                long second = (d % 3600L) % 60L;
                String duration = hour + ":" + df1.format(minute) + ":" + df2.format(second);
                // 弹窗
                String line0 = "开播时长: " + duration;
                String line1 = "最高在线: " + body.mo;
                String line2 = "新增关注: " + body.na;
                String line3 = "获得牛丸: " + body.fc;
                String line4 = "金牛角收益: " + body.tc;
                String msg = line0 + "\n" + line1 + "\n" + line2 + "\n" + line3 + "\n" +  line4;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                dialogBuilder.setTitle("直播已结束");
                dialogBuilder.setMessage(msg);
                dialogBuilder.setPositiveButton("关闭", null);
                dialogBuilder.show();
                break;
            case 2:// 失败，因为没有开始直播
                activity.appendLog("停播失败：因为没有在直播");
                activity.btnPush.setText("停播失败");
                break;
            default:// 失败，原因不明
                activity.appendLog("停播失败：原因不明");
                activity.btnPush.setText("停播失败");
                break;

        }
    }

    @Override
    public void onLiveCloseNotify(LiveCloseNotifBody body) {
        // A missing nickname and a uid of 0 become empty strings. The uid text is compared with
        // activity.userId, and only a match changes this screen; notifications about other users
        // are just logged.
        String nickname = (body.nick == null) ? "" : ("" + body.nick);
        String userid = (body.uid == 0L) ? "" : ("" + body.uid);
        String dateString = (body.t == 0L) ? "" : DateUtils.formatMillis(body.t, "yyyy-MM-dd HH:mm:ss");

        if (userid.equals(activity.userId)) {
            activity.pushing = false;
            activity.btnPush.setText("开始直播");
            if (getHeartbeatTimer() != null) getHeartbeatTimer().cancel();
        }

        String msg;
        msg = "停播通知: " + nickname + ", " + userid + ", " + dateString;
        activity.appendLog(msg);
    }

    @Override
    public void onLiveOpenResponse(LiveOpenRespBody body) {
        activity.appendLog("收到开播响应");
        switch (body.result) {
            case 1:// 成功
                // The heartbeat starts only here, after the server confirms the open.
                activity.pushing = true;
                activity.btnPush.setText("停止直播");
                activity.appendLog("开播成功");
                ToastUtils.show("开播成功");
                if (getHeartbeatTimer()!=null) getHeartbeatTimer().start();
                break;
            case 2:// 失败，推流码过期，需要用户重新获取推流码
                activity.appendLog("开播失败：推流码过期，需要用户重新获取推流码");
                activity.btnPush.setText("开播失败");
                break;
            case 3:// 失败，已经在直播了，不允许重复开播
                activity.appendLog("开播失败：已经在直播了，不允许重复开播");
                // Result 3: the local pusher is stopped and the user is asked about the session
                // that is already live. The "stop live" choice is on the negative button and calls
                // imClient.notifyConnected, while the positive button only closes the dialog.
                activity.pushing = false;
                activity.btnPush.setText("开始直播");
                if (activity.livePusher != null)
                    activity.livePusher.stopPush();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("当前账号正在直播中");
                builder.setMessage("请确认是否停止直播？");
                builder.setNegativeButton("停止直播", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (activity.imClient != null) activity.imClient.notifyConnected();
                    }
                });
                builder.setPositiveButton("取消", null);
                builder.show();
                break;

            // Results 4 to 7 stop the local pusher if there is one, log the reason and leave the
            // button text unchanged.
            case 4:// 失败，没有登录
                activity.appendLog("没有登录");
                if (activity.livePusher != null) activity.livePusher.stopPush();
                break;

            case 5:// 失败，不是讲师
                activity.appendLog("不是讲师");
                if (activity.livePusher != null) activity.livePusher.stopPush();
                break;

            case 6:// 失败，还没进入自己的房间
                activity.appendLog("还没进入自己的房间");
                if (activity.livePusher != null) activity.livePusher.stopPush();
                break;

            case 7:// 用户状态非法（可能被拉黑或被注销）
                activity.appendLog("用户状态非法（可能被拉黑或被注销）");
                if (activity.livePusher != null) activity.livePusher.stopPush();
                break;

            default:// 失败，原因不明
                activity.appendLog("开播失败：原因不明");
                if (activity.livePusher != null) activity.livePusher.stopPush();
                activity.btnPush.setText("开播失败");
                break;
        }
    }

    @Override
    public void onLiveOpenNotify(LiveOpenNotifBody body) {
        String nickname = (body.nick == null) ? "" : ("" + body.nick);
        String userid = (body.uid == 0L) ? "" : ("" + body.uid);
        String dateString = (body.t == 0L) ? "" : DateUtils.formatMillis(body.t, "yyyy-MM-dd HH:mm:ss");

        // Unlike the close notification, a matching open notification updates the button and flag
        // but does not start the heartbeat timer.
        if (userid.equals(activity.userId)) {
            activity.pushing = true;
            activity.btnPush.setText("停止直播");
        }

        String msg;
        msg = "开播通知: " + nickname + ", " + userid + ", " + dateString;
        activity.appendLog(msg);
    }

    @Override
    public void onLiveHeartBeatResponse(LiveHeartBeatRespBody body) {
        // Results 2 and 3 stop the timer and call imClient.notifyConnected. Any other result
        // besides 1 is ignored and not logged.
        switch (body.result) {
            case 1:// 成功
                activity.appendLog("-- 收到直播心跳响应: 成功 --");
                break;
            case 2:// 失败，没有在直播
                if (getHeartbeatTimer() != null) getHeartbeatTimer().cancel();
                activity.imClient.notifyConnected();
                activity.appendLog("-- 收到直播心跳响应: 并没有在直播 --");
                break;
            case 3:// 失败，心跳停了
                if (getHeartbeatTimer() != null) getHeartbeatTimer().cancel();
                activity.imClient.notifyConnected();
                activity.appendLog("-- 收到直播心跳响应: 心跳已经停止了 --");
                break;
        }

    }

    /**
     * Runs on every timer tick, so while live the log grows by one request line every five
     * seconds.
     */
    private void sendHeartbeat() {
        activity.imClient.notifyDisconnected();
        activity.appendLog("-- 发送直播心跳请求 --");
    }


}
