/*
 * Starts a TaoIM server on port 0, wired to the AppRun backend, and points the app at it through a
 * system property, then drives the group chat opened from the group entry list. A second
 * DefaultImClient plays another member. It handshakes with a login token, enters the room once the
 * handshake reply comes, and gathers group notifications into a list the test polls. Teardown
 * disconnects both clients before it clears the property and stops the server and the app.
 */
package com.nb350.nbyb.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.nb350.imclient.bean.body.GroupNotifBody;
import com.nb350.imclient.bean.body.HandshakeRespBody;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nortanex.nb350.uikit.TaoUIKit;
import com.nortanex.nb350.uikit.session.activity.BaseMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config.TaoIMConfig;
import app.imsdk.client.DefaultImClient;
import app.imsdk.client.Handshake;
import app.imsdk.listener.PacketListenerAdapter;
import app.sdk.message.PacketFactory;
import app.sdk.message.RequestFactory;
import taoim.TaoImServer;

@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {
    private AppRun run;
    private TaoImServer taoim;
    /**
     * Kept in a field only so tearDown can disconnect it; it stays null in a test that never
     * creates the other member.
     */
    private DefaultImClient other;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        taoim = TaoImServer.start(0, run.backend);
        // The chat takes its server address from this property; the second test clears it to run
        // without a server.
        System.setProperty(TaoIMConfig.PROP_SERVER, taoim.address());
    }

    @After
    public void tearDown() {
        if (other != null) {
            other.disconnect();
        }
        if (TaoUIKit.getImClient() != null) {
            TaoUIKit.getImClient().disconnect();
        }
        System.clearProperty(TaoIMConfig.PROP_SERVER);
        taoim.stop();
        run.stop();
    }

    /** The chat of the first group on the 我创建的 tab, as its row opens it. */
    private Activity chat() throws Exception {
        Activity entry = GroupEntryTest.entry(run);
        GroupEntryTest.list(entry, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        // AppRun.next yields the activity that the row click started.
        Activity chat = AppRun.next(entry);
        assertTrue(chat instanceof BaseMessageActivity);
        return chat;
    }

    /** Another member on the app's own TaoIM client: handshakes with its login token, enters the room and collects what comes. */
    private List<GroupNotifBody.MsgBean> otherMember(String userId, String token, String room) {
        // The client's callback adds to this list while the test thread polls isEmpty and reads
        // items, hence CopyOnWriteArrayList.
        List<GroupNotifBody.MsgBean> got = new CopyOnWriteArrayList<>();
        other = new DefaultImClient();
        other.setHandshake(new Handshake.Builder(token).setContext(run.app).setCid(userId).build());
        other.addListener(new PacketListenerAdapter() {
            @Override
            public void onHandshakeResp(HandshakeRespBody body) {
                // Entering the room is sent only from the handshake reply, so the member joins
                // only after the server has answered its handshake; the 2 is passed as it stands.
                other.send(PacketFactory.packEnterRoom(RequestFactory.buildEnterRoom(room, 2)));
            }

            @Override
            public void onGroupNotif(GroupNotifBody notif) {
                got.addAll(notif.msg);
            }
        });
        other.connect(TaoIMConfig.fromSettings());
        // Returning only once the server lists userId in the room means that messages sent
        // afterwards reach this member.
        AppRun.waitFor(() -> taoim.inRoom(room).contains(userId));
        return got;
    }

    @Test
    public void membersOfAGroupChatSeeEachOthersMessages() throws Exception {
        // The teacher logs in first only to obtain a token; the later login as 13800000001 is the
        // user whose id 10001 the test then awaits in room "0".
        String teacherToken = run.login("13900000002", "teach123").token;
        run.login("13800000001", "nbyb123");
        Activity chat = chat();
        AppRun.waitFor(() -> taoim.inRoom("0").contains("10001"));
        // The test waits for the status view to be GONE before typing, so the send is not handled
        // as the unconnected case that the other test checks.
        AppRun.waitFor(() -> chat.findViewById(R.id.tv_status).getVisibility() == View.GONE);
        List<GroupNotifBody.MsgBean> teacherGot = otherMember("20001", teacherToken, "0");

        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("老师好，今天讲什么？");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        AppRun.waitFor(() -> !teacherGot.isEmpty());
        // The teacher's first notification carries the text in c and the sender's nickname in f.n,
        // here the student's.
        assertEquals("老师好，今天讲什么？", teacherGot.get(0).c);
        assertEquals("测试用户", teacherGot.get(0).f.n);

        // The teacher sends from its own client to room "0"; the null is passed as it stands.
        other.send(PacketFactory.packGroup(RequestFactory.buildGroup("讲价值投资", null, "0")));
        AppRun.waitFor(() -> AppRun.texts(chat).contains("讲价值投资"));
        List<String> shown = AppRun.texts(chat);
        // Comparing indexes checks that the chat shows the student's line above the teacher's
        // reply, in the order they were sent.
        assertTrue(shown.toString(), shown.indexOf("老师好，今天讲什么？") < shown.indexOf("讲价值投资"));
        // The teacher's nickname must be shown beside the teacher's message.
        assertTrue(shown.contains("王老师"));

        chat.findViewById(R.id.buttonMoreFunction).performClick();
        // Idling lets the panel opened by the more button lay out before its labels are read.
        AppRun.idle();
        assertTrue(AppRun.texts(chat).containsAll(java.util.Arrays.asList("图片", "文件")));
    }

    @Test
    public void withoutAChatServerTheChatSaysSoAndSendsNothing() throws Exception {
        // This clears the property that setUp set, leaving the chat with no server; tearDown
        // clearing it again does no harm.
        System.clearProperty(TaoIMConfig.PROP_SERVER);
        Activity chat = chat();
        assertTrue(AppRun.texts(chat).contains("未设置聊天服务器"));
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("有人吗");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        assertEquals("尚未连接聊天服务器", ShadowToast.getTextOfLatestToast());
        // An adapter count of 0 proves that the refused send added no local message to the list.
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.messageListView)).getAdapter().getItemCount());
    }
}
