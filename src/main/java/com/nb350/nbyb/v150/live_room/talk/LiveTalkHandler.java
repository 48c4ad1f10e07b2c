/*
 * Routes instant-messaging callbacks for a live room into the chat fragment and its hosting
 * LiveRoomActivity. The constructor copies the fragment's activity, adapter, new-message tip view
 * and anchor uid once, so the fragment must be attached and those fields set before this object is
 * built. Each callback turns a response or notification body into one of four things: a
 * TalkMessage passed to fragment.addMessage, a toast, a dialog, or a play-state change on the
 * activity. Stream arrays pass through StreamUrlParser before they reach onPlayStateChanged. The
 * scroll callbacks keep the adapter's at-bottom flag in step with the new-message tip.
 */
package com.nb350.nbyb.v150.live_room.talk;

import android.view.View;
import android.widget.TextView;

import com.nb350.imclient.bean.body.BanTalkOperationNotifBody;
import com.nb350.imclient.bean.body.BanTalkOperationRespBody;
import com.nb350.imclient.bean.body.BigGiftNotifBody;
import com.nb350.imclient.bean.body.GiftNotifBody;
import com.nb350.imclient.bean.body.GiftRespBody;
import com.nb350.imclient.bean.body.GroupNotifBody;
import com.nb350.imclient.bean.body.GuessBetRespBody;
import com.nb350.imclient.bean.body.GuessUpdateNotifBody;
import com.nb350.imclient.bean.body.HDNotifBody;
import com.nb350.imclient.bean.body.HDOperNotifBody;
import com.nb350.imclient.bean.body.HDUserUpdateNotifBody;
import com.nb350.imclient.bean.body.LiveCloseNotifBody;
import com.nb350.imclient.bean.body.LiveOpenNotifBody;
import com.nb350.imclient.bean.body.MessageWarnBody;
import com.nb350.imclient.bean.body.RecordListNotifBody;
import com.nb350.imclient.bean.body.RoomEnterNotifBody;
import com.nb350.imclient.bean.body.RoomInfoRespBody;
import com.nb350.imclient.bean.body.RoomLeaveNotifBody;
import com.nb350.imclient.bean.body.RoomManagerOperationNotifBody;
import com.nb350.imclient.bean.body.RoomManagerOperationRespBody;
import com.nb350.imclient.bean.body.UpdateUserInfoRespBody;
import com.nb350.imclient.bean.body.VideoRecordNotifBody;
import com.nb350.imclient.bean.body.WithdrawMsgNotifBody;
import com.nb350.imclient.listener.ImMessageListener;
import com.nb350.imclient.socket.SocketConnection;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.recharge.RechargeActivity;
import com.nb350.nbyb.util.DateTimeUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;
import com.nb350.nbyb.v150.live_room.main.PlayState;
import com.nb350.nbyb.v150.live_room.talk.adapter.TalkListAdapter;
import com.nb350.nbyb.v150.live_room.talk.cover.guessing.GuessingView;
import com.nb350.nbyb.v150.live_room.talk.model.GiftMsg;
import com.nb350.nbyb.v150.live_room.talk.model.QuickEntryItem;
import com.nb350.nbyb.v150.live_room.talk.model.QuickEntryType;
import com.nb350.nbyb.v150.live_room.talk.model.RoleType;
import com.nb350.nbyb.v150.live_room.talk.model.SystemMsg;
import com.nb350.nbyb.v150.live_room.talk.model.TalkMessage;
import com.nb350.nbyb.v150.live_room.talk.model.TalkRecord;
import com.nb350.nbyb.v150.live_room.talk.model.UserLeftMsg;
import com.nb350.nbyb.v150.live_room.talk.util.StreamUrlParser;
import com.nb350.nbyb.widget.dialog.CoinRechargeDialog;
import com.nb350.nbyb.widget.superGift.GiftFactory;
import com.nb350.nbyb.widget.superGift.GiftInfo;
import com.nb350.nbyb.widget.superGift.GiftLayout;

import java.util.List;

/**
 * 直播间IM (LiveIMFragment) 的控制器
 */
public class LiveTalkHandler extends ImMessageListener.Adapter {
    /**
     * Owning chat fragment. Callbacks read presenter, guessingView, imInputView, giftLayout and
     * talkAdapter from it at call time, so changes to those fields after construction are still
     * seen.
     */
    private LiveIMFragment fragment;
    /**
     * Cast once in the constructor, so fragment.getActivity() must already return a
     * LiveRoomActivity at that point, or the cast throws ClassCastException.
     */
    private LiveRoomActivity activity;
    /**
     * Copy of the fragment's anchorUid taken at construction. The live open/close handlers and
     * onHdUserUpdateNotif use this copy, while onGuessUpdateNotif reads fragment.anchorUid afresh.
     */
    private String anchorUid;

    /**
     * Same object as fragment.talkAdapter at construction time. It stays null if the adapter had
     * not been created yet, which is why the scroll callbacks guard it.
     */
    private TalkListAdapter messageList;
    /**
     * New-message tip copied from the fragment; it is hidden here only when the list reaches the
     * bottom.
     */
    private TextView newMsgTip;

    /**
     * Must run after the fragment has created its adapter and tip view and set anchorUid, since
     * each is read exactly once here.
     */
    public LiveTalkHandler(LiveIMFragment fragment) {
        this.fragment = fragment;
        this.activity = (LiveRoomActivity) fragment.getActivity();
        messageList = fragment.talkAdapter;
        newMsgTip = fragment.tv_newMsgTip;
        anchorUid = fragment.anchorUid;
    }

    @Override
    public void onReachBottom(SocketConnection conn) {
        if (messageList != null) {
            // Tells the adapter the list is scrolled to the bottom; onLeaveBottom clears the same
            // flag.
            messageList.setAtBottom(true);
        }

        if (newMsgTip != null) {// 隐藏新消息提示
            newMsgTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLeaveBottom(SocketConnection conn) {
        // Only the adapter flag changes here; the tip view is left as it is.
        if (messageList != null) {
            messageList.setAtBottom(false);
        }
    }

    // 竞猜下注回复
    @Override
    public void onGuessBetResp(GuessBetRespBody body) {
        // Maps result codes to toast text: 1 to 4 get fixed texts, 99 shows the server's msg, and
        // any other code toasts an empty string.
        int result = body.result;
        String tip = body.msg;
        switch (result) {
            case 1://成功
                // Only a successful bet clears the current selection in the guessing view, and
                // only if that view exists.
                GuessingView guessingView = fragment.guessingView;
                if (guessingView != null) {
                    guessingView.clearSelection();
                }
                tip = "竞猜下注: 成功";
                break;
            case 2:
                tip = "竞猜下注: 权限不足";
                break;
            case 3:
                tip = "竞猜下注: 无效参数";
                break;
            case 4:
                tip = "竞猜下注: 未登录";
                break;
            case 99:
                // Code 99 keeps the server message, or the literal text "null" when the server
                // sent none.
                tip = tip == null ? "null" : tip;
                break;
            default:
                tip = "";
                break;
        }
        ToastUtils.show(tip);
    }

    // 竞猜数据更新通知
    @Override
    public void onGuessUpdateNotif(GuessUpdateNotifBody body) {
        int b = body.b;
        long t = body.t;
        int gid = body.gid;
        int g = body.g;
        List gtids = body.gtids;

        // 查看竞猜数据
        if (fragment.anchorUid != null) {
            // Guess info is re-queried on every update notification, whatever b is, as long as the
            // fragment has an anchor uid.
            fragment.presenter.queryGuessInfo(fragment.anchorUid + "");
        }

        // Only b == 3 does more than the refresh above. Values 1, 2 and any other value stop here.
        switch (b) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                if (gtids == null) break;
                String s = "";
                // Joins the ids with commas and no trailing comma; for example [5, 7, 9] gives
                // "5,7,9", and an empty list gives "".
                for (int i = 0; i < gtids.size(); i++) {
                    if (i == gtids.size() - 1) {
                        s += gtids.get(i);
                    } else {
                        s += gtids.get(i) + ",";
                    }
                }
                // Passes gid as a string together with the joined id list.
                fragment.presenter.showGuessResult(gid + "", s);
                break;
        }
    }

    @Override
    public void onHdNotif(HDNotifBody body) {
        // Re-enters the room identified by body.g, passing true.
        activity.enterRoom(body.g, true);
    }

    @Override
    public void onHdOperNotif(HDOperNotifBody body) {
        // Same re-entry as onHdNotif, keyed by body.g.
        activity.enterRoom(body.g, true);
    }

    @Override
    public void onHdUserUpdateNotif(HDUserUpdateNotifBody body) {
        // Unlike the two handlers above, this one re-enters using the stored anchorUid rather than
        // a value from the body.
        activity.enterRoom(anchorUid, true);
    }

    // 全局信息提醒
    @Override
    public void onMessageWarn(MessageWarnBody body) {
        int code = body.code;
        int level = body.level;
        String msg = body.msg;

        // Code 1 always shows the login prompt and ignores msg. Otherwise msg is shown, or an
        // empty line when it is null.
        String message = code == 1 ? "请登录" : msg == null ? "" : msg;

        // A system line with a null first argument, added with false as the second argument of
        // addMessage.
        SystemMsg systemLiveMsg = new SystemMsg(null, true, message);
        TalkMessage message1 = new TalkMessage(TalkMessage.Type.system, systemLiveMsg);
        fragment.addMessage(message1, false);
    }

    // 直播间用户进入通知
    @Override
    public void onRoomEnterNotif(RoomEnterNotifBody body) {
        String t = body.t;
        RoomEnterNotifBody.U u = body.u;
        // With no user or no name, the entry shows as "游客". With no user, the level is 0.
        String n = u != null && u.n != null ? u.n : "游客";
        String i = u != null ? u.i : null;
        int l = u == null ? 0 : u.l;
        String m = u != null ? u.m : null;
        RoleType roleType = null;
        // m "1" maps to Manager and "3" to Teacher. For Teacher, the level is replaced by the
        // room's level parsed as an int, so a room level of "12" gives l = 12. If parsing fails,
        // the user's own level is kept.
        if (m != null && m.equals("1")) {
            roleType = RoleType.Manager;
        } else if (m != null && m.equals("3")) {
            roleType = RoleType.Teacher;

            try {
                int init = Integer.parseInt(activity.getRoomInfo().level);
                l = init;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // t must be a decimal number string; a null or non-numeric t makes Long.parseLong throw,
        // and that exception leaves the callback before any line is added.
        long timeStamp = Long.parseLong(t);
        String timeFormat = DateTimeUtils.formatTimestamp(timeStamp);

        // Builds the welcome line with the fixed suffix "来到本直播间！" after the name.
        QuickEntryType quickEntryType = new QuickEntryType(timeFormat, roleType, l, n, i, "来到本直播间！");
        TalkMessage message = new TalkMessage(TalkMessage.Type.welcome, quickEntryType);
        fragment.addMessage(message, false);

        if (activity != null) {
            // Updates the viewer count with the server's online value, passing 0L and 1. This runs
            // only when the activity is non-null.
            activity.updateViewerCount(body.online, 0L, 1);
        }
    }

    // 直播间用户离开通知
    @Override
    public void onRoomLeaveNotif(RoomLeaveNotifBody body) {
        String t = body.t;
        // Reads the same fields as the enter handler, but the name has no visitor fallback here.
        RoomLeaveNotifBody.U u = body.u;
        String n = u != null ? u.n : null;
        String i = u != null ? u.i : null;
        int l = u != null ? u.l : 0;
        String m = u != null ? u.m : null;
        RoleType roleType = null;
        if (m != null && m.equals("1")) {
            roleType = RoleType.Manager;
        } else if (m != null && m.equals("3")) {
            roleType = RoleType.Teacher;

            try {
                int init = Integer.parseInt(activity.getRoomInfo().level);
                l = init;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long timeStamp = Long.parseLong(t);
        String timeFormat = DateTimeUtils.formatTimestamp(timeStamp);

        // A departure adds no chat line; only the viewer count reaches the UI.
        activity.updateViewerCount(body.online, 0L, 1);
    }

    // 群聊
    @Override
    public void onGroupNotif(GroupNotifBody body) {
        // Handles a batch. Each entry becomes its own chat line, in list order, and msg must be
        // non-null for the loop to start.
        List<GroupNotifBody.MsgBean> msg = body.msg;
        for (int j = 0; j < msg.size(); j++) {
            GroupNotifBody.MsgBean msgBean = msg.get(j);
            long i1 = msgBean.i;
            String t = msgBean.t != null ? msgBean.t : "null";
            // Missing text is shown as the literal "null".
            String c = msgBean.c != null ? msgBean.c : "null";
            GroupNotifBody.MsgBean.F f = msgBean.f;
            String n = f != null && f.n != null ? f.n : "游客";
            String i = f != null ? f.i : null;
            int l = f == null ? 0 : f.l;
            String m = f != null ? f.m : null;
            // hs defaults to "" so the equals check below cannot throw. Only "1" counts as public.
            String hs = msgBean.hs != null ? msgBean.hs : "";

            RoleType roleType = null;
            if (m != null && m.equals("1")) {
                roleType = RoleType.Manager;
            } else if (m != null && m.equals("3")) {
                roleType = RoleType.Teacher;

                try {
                    int init = Integer.parseInt(activity.getRoomInfo().level);
                    l = init;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Each entry's t is parsed on its own, so one bad timestamp aborts the rest of the
            // batch.
            long timeStamp = Long.parseLong(t);
            String timeFormat = DateTimeUtils.formatTimestamp(timeStamp);

            // A message counts as the user's own only when its sender id equals the logged-in uid.
            // A null id or no login makes it false, so it shows as someone else's.
            boolean self;
            try {
                self = i.equals(UserCache.getLoginBean().userinfo.id);
            } catch (Exception e) {
                e.printStackTrace();
                self = false;
            }

            // The user's own messages become userRight lines and others become userLeft lines.
            // Both pass !isPublic to addMessage, so hs "1" gives false and anything else gives
            // true.
            final boolean isPublic = hs.equals("1");
            if (self) {
                QuickEntryItem userRight = new QuickEntryItem(timeFormat, roleType, l, n, i, c, i1);
                TalkMessage message = new TalkMessage(TalkMessage.Type.userRight, userRight);
                fragment.addMessage(message, !isPublic);
            } else {
                UserLeftMsg userLeft = new UserLeftMsg(timeFormat, roleType, l, n, i, c, i1);
                TalkMessage message = new TalkMessage(TalkMessage.Type.userLeft, userLeft);
                fragment.addMessage(message, !isPublic);
            }
        }
    }

    // 送礼回复
    @Override
    public void onGiftResp(GiftRespBody body) {
        int result = body.result;
        // The server text defaults to "" and is only shown for code 99.
        String tip = body.msg != null ? body.msg : "";

        switch (result) {
            case 1:
                // Code 1 triggers a balance refresh from the presenter.
                fragment.presenter.refreshBalance();
                break;
            case 2:
                // Code 2 opens the recharge dialog. Both buttons close it, and the recharge button
                // first navigates to RechargeActivity. The listeners capture dialog, so it must
                // stay effectively final.
                CoinRechargeDialog dialog = new CoinRechargeDialog(activity);
                dialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.getRechargeView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.navigateTo(RechargeActivity.class, false);
                        dialog.cancel();
                    }
                });
                dialog.show();
                break;
            case 3:
                SystemMsg livemsg3 = new SystemMsg(null, true, "无效参数");
                TalkMessage finalmsg3 = new TalkMessage(TalkMessage.Type.system, livemsg3);
                fragment.addMessage(finalmsg3, false);
                break;
            case 4:
                // Code 4 shows a toast and then opens the login screen.
                ToastUtils.show("未登录");
                activity.navigateTo(LoginActivity.class, false);
                break;
            case 6:
                // Code 6 only shows a toast. Codes not listed here, such as 5, produce nothing.
                ToastUtils.show("牛丸数量不足");
                break;
            case 99:
                // Code 99 shows the server text as a system line, or an empty line when there was
                // none.
                SystemMsg livemsg5 = new SystemMsg(null, true, tip);
                TalkMessage finalmsg5 = new TalkMessage(TalkMessage.Type.system, livemsg5);
                fragment.addMessage(finalmsg5, false);
                break;
        }
    }

    // 送礼通知
    @Override
    public void onGiftNotif(GiftNotifBody body) {
        String t = body.t;
        Integer n = body.n;
        GiftNotifBody.GiftBean f = body.f;
        // A missing gift name shows as "null". A missing gift id becomes 0 and a missing level
        // becomes 0.
        String fName = f != null && f.n != null ? f.n : "null";
        // The gift image and the avatar are resolved through ServerUrls.resolveResUrl only when
        // present; otherwise they stay null.
        String fImg = f != null && f.s != null ? ServerUrls.resolveResUrl(f.s) : null;
        Integer fj = f != null && f.i != null ? f.i : 0;
        GiftNotifBody.UserBean u = body.u;
        String userName = u != null ? u.n : null;
        String head_ico = u != null && u.a != null ? ServerUrls.resolveResUrl(u.a) : null;
        String userId = u != null ? u.i : null;
        Integer l = u != null && u.l != null ? u.l : 0;
        String m = u != null ? u.m : null;
        String hs = body.hs != null ? body.hs : "";

        GiftNotifBody.ToUserBean tu = body.tu;
        String toUser = tu != null ? tu.n : null;

        RoleType roleType = null;
        if (m != null && m.equals("1")) {
            roleType = RoleType.Manager;
        } else if (m != null && m.equals("3")) {
            roleType = RoleType.Teacher;
        }

        final long timeStamp = Long.parseLong(t);
        final String timeFormat = DateTimeUtils.formatTimestamp(timeStamp);

        // The count is prefixed with "x", so n = 3 becomes "x3". By string concatenation, a null n
        // becomes "xnull".
        final GiftMsg livemsg = new GiftMsg(timeFormat, roleType, l, userId, userName, fName, fImg, "x" + n);
        final TalkMessage finalmsg = new TalkMessage(TalkMessage.Type.gift, livemsg);

        // When hs is "1", the gift animation and danmu are skipped, but the chat line below is
        // still added.
        final boolean isPublic = hs.equals("1");
        if (!isPublic) {
            activity.showGift(body);
        }
        if (!isPublic) {
            activity.showDanmuMessage(fj, userName, l, n);
        }

        fragment.addMessage(finalmsg, false);
    }

    // 直播开播通知
    @Override
    public void onLiveOpenNotif(LiveOpenNotifBody body) {
        // Zero values become empty strings; other values become their decimal text, so uid 1024
        // becomes "1024" for the comparison below.
        String roomNo = body.t == 0 ? "" : body.t + "";
        String nick = body.nick;
        String uid = body.uid == 0 ? "" : body.uid + "";
        String[][] flvs = body.flv;

        // 只处理本直播间的开播消息
        if (uid.equals(anchorUid)) {
            // Converts the stream array into TalkRecord entries, which start live playback in the
            // activity.
            List<TalkRecord> liveRecordList = StreamUrlParser.parse(flvs);
            activity.onPlayStateChanged(PlayState.PLAY_LIVE, liveRecordList, null);
        }

        // Room info is reloaded for every open notification, including ones for other rooms.
        fragment.imInputView.loadRoomInfo(activity.uid);

        // 输出一条系统消息：讲师 xxx 开播了
        SystemMsg systemLiveMsg = new SystemMsg(roomNo, true, "讲师 " + nick + " 开播了");
        TalkMessage message = new TalkMessage(TalkMessage.Type.system, systemLiveMsg);
        fragment.addMessage(message, false);
    }

    // 直播下播通知
    @Override
    public void onLiveCloseNotif(LiveCloseNotifBody body) {
        // Uses the same zero-to-empty conversion as the open handler before comparing with
        // anchorUid.
        String uid = body.uid == 0 ? "" : body.uid + "";

        // 只处理本直播间的下播消息
        if (uid.equals(anchorUid)) {
            activity.onPlayStateChanged(PlayState.STOP_PLAY, null, null);
        }

        // As with the open handler, room info is reloaded even when the uid does not match.
        fragment.imInputView.loadRoomInfo(activity.uid);
    }

    // 禁言操作回复
    @Override
    public void onBanTalkResp(BanTalkOperationRespBody body) {
        String result = body.result;
        String tip;
        // result must be non-null, because switching on a null String throws NullPointerException.
        // Unknown codes show "null".
        switch (result) {
            case "1":
                tip = "操作成功";
                break;
            case "2":
                tip = "权限不足";
                break;
            case "3":
                tip = "无效参数";
                break;
            case "4":
                tip = "未登录";
                break;
            case "99":
                tip = "操作失败，原因为其它";
                break;
            default:
                tip = "null";
                break;
        }

        SystemMsg systemLiveMsg = new SystemMsg(null, true, "禁言操作响应: " + tip);
        TalkMessage message = new TalkMessage(TalkMessage.Type.system, systemLiveMsg);
        fragment.addMessage(message, false);
    }

    // 禁言通知
    @Override
    public void onBanTalkNotif(BanTalkOperationNotifBody body) {
        // body.u and body.t must be non-null, and t must be numeric.
        String userName = body.u.n;
        String timeFormat = DateTimeUtils.formatTimestamp(Long.parseLong(body.t));

        String tip;
        // Only o "1" reports a ban. Any other value, including null, reports the ban as lifted.
        if ("1".equals(body.o)) {
            long split = 0L;
            try {
                // d is converted with integer division, so "600" gives 10 minutes and "90" gives
                // 1. An unparsable d leaves the count at 0.
                split = Long.parseLong(body.d) / 60;
            } catch (Exception e) {
            }
            tip = userName + " 已被禁言" + split + "分钟";
        } else {
            tip = userName + " 解除禁言";
        }

        SystemMsg systemLiveMsg = new SystemMsg(timeFormat, true, tip);
        TalkMessage message = new TalkMessage(TalkMessage.Type.system, systemLiveMsg);
        fragment.addMessage(message, false);
    }

    // 房管操作回复
    @Override
    public void onRoomManagerResp(RoomManagerOperationRespBody body) {
        String result = body.result;
        String tip;
        // The same code table as the ban response, with a different prefix on the system line.
        switch (result) {
            case "1":
                tip = "操作成功";
                break;
            case "2":
                tip = "权限不足";
                break;
            case "3":
                tip = "无效参数";
                break;
            case "4":
                tip = "未登录";
                break;
            case "99":
                tip = "操作失败，原因为其它";
                break;
            default:
                tip = "null";
                break;
        }

        SystemMsg systemLiveMsg = new SystemMsg(null, true, "房管操作响应: " + tip);
        TalkMessage message = new TalkMessage(TalkMessage.Type.system, systemLiveMsg);
        fragment.addMessage(message, false);
    }

    // 房管通知
    @Override
    public void onRoomManagerNotif(RoomManagerOperationNotifBody body) {
        String t = body.t;
        String userName = body.u.n;
        String o = body.o;

        String tip;
        // o must be non-null. "1" means hired, "2" means dismissed, and anything else shows
        // "null".
        switch (o) {
            case "1":
                tip = "被聘请为房管";
                break;
            case "2":
                tip = "被解雇房管";
                break;
            default:
                tip = "null";
                break;
        }

        // The timestamp is parsed after the text is chosen; a bad t still throws before the line
        // is added.
        String timeFormat = DateTimeUtils.formatTimestamp(Long.parseLong(t));

        SystemMsg systemLiveMsg = new SystemMsg(timeFormat, true, userName + " " + tip);
        TalkMessage message = new TalkMessage(TalkMessage.Type.system, systemLiveMsg);
        fragment.addMessage(message, false);
    }

    @Override
    public void onUpdateUserInfoResp(UpdateUserInfoRespBody body) {
        // Only delegates to the adapter base class.
        super.onUpdateUserInfoResp(body);
    }

    // 大礼物通知
    @Override
    public void onBigGiftNotif(BigGiftNotifBody body) {
        super.onBigGiftNotif(body);

        // The gift id, sender, receiver and count are passed unchanged to GiftFactory.
        int f = body.f;// 礼物id
        String fname = body.fn;// 发送人
        String tn = body.tn;// 接收人
        int n = body.n;// 数量

        GiftLayout giftLayout = fragment.giftLayout;
        final GiftInfo info = GiftFactory.createGift(f, fname, tn, n);
        // The effect is shown only when the gift layout exists and the factory returned a gift.
        if (giftLayout != null && info != null) {
            giftLayout.showGift(info);
        }
    }

    @Override
    public void onRoomInfoResp(RoomInfoRespBody body) {
        String[][] flvs = body.flv;
        boolean on = body.on;
        boolean ron = body.ron;
        List<String> urls = body.urls;
        List<RecordListNotifBody.UrlBean> urlBeen = body.urlInfos;

        // 刷新回放列表
        activity.setRecordList(urlBeen);

        // When live, the live stream always wins. Otherwise, replay starts only if ron is true and
        // urls is non-null; in any other case the play state is left unchanged.
        if (on) {// 正在直播
            List<TalkRecord> liveRecordList = StreamUrlParser.parse(flvs);
            activity.onPlayStateChanged(PlayState.PLAY_LIVE, liveRecordList, null);
        } else {// 未直播
            if (ron && urls != null) {// 有录制视频，可以直接播放
                activity.onPlayStateChanged(PlayState.PLAY_RECORD, null, urls);
            }
        }
    }

    @Override
    public void onRecordListNotif(RecordListNotifBody body) {
        super.onRecordListNotif(body);

        // 刷新回放列表
        List<RecordListNotifBody.UrlBean> list = body.urls;
        // Replaces the activity's replay list with the one in the notification.
        activity.setRecordList(list);
    }

    // 录播通知
    /**
     * 返回值
     * o: 1-> 关闭录播 2->开启录播
     */
    @Override
    public void onVideoRecordNotif(VideoRecordNotifBody body) {
        super.onVideoRecordNotif(body);

        // 播放状态控制
        String o = body.o;
        List<String> urls = body.urls;

        // A null o and values other than "1" and "2" change nothing.
        if (o != null) {
            switch (o) {
                case "1":
                    // Code "1" stops playback and then clears the replay list by passing null.
                    activity.onPlayStateChanged(PlayState.STOP_PLAY, null, null);
                    activity.setRecordList((List<RecordListNotifBody.UrlBean>) null);
                    break;
                case "2":
                    // Code "2" starts replay with the notified urls, which are passed through even
                    // when null.
                    activity.onPlayStateChanged(PlayState.PLAY_RECORD, null, urls);
                    break;
            }
        }
    }

    @Override
    public void onWithdrawMsgNotif(WithdrawMsgNotifBody body) {
        super.onWithdrawMsgNotif(body);

        TalkListAdapter talkAdapter = fragment.talkAdapter;
        if (talkAdapter != null) {
            // Removes the withdrawn message identified by body.i from the adapter. Nothing happens
            // if the adapter does not exist yet.
            talkAdapter.withdraw(body.i);
        }
    }

}
