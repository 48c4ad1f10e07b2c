/*
 * Runs one group's chat session over the shared TaoUIKit client. onCreate reads the extras and
 * wires the views, then calls readUser and connect in that order, because connect needs the
 * account and token that readUser fills. When the client is already connected, connect enters the
 * room at once. Otherwise it sets a handshake and connects, and the handshake response enters the
 * room. Listener callbacks post their view work with runOnUiThread. Incoming messages and locally
 * sent ones both reach the list through onMsgSend, and onDestroy detaches both listeners and then
 * disconnects the client.
 */
package com.nortanex.nb350.uikit.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nb350.imclient.bean.body.GroupNotifBody;
import com.nb350.imclient.bean.body.HandshakeRespBody;
import com.nb350.imclient.bean.body.RoomEnterRespBody;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.util.UserCache;
import com.nortanex.nb350.imsdk.packet.Packet;
import com.nortanex.nb350.uikit.R;
import com.nortanex.nb350.uikit.TaoUIKit;
import com.nortanex.nb350.uikit.session.actions.ActionsPanel;
import com.nortanex.nb350.uikit.session.list.MessageListPanelEx;
import com.nortanex.nb350.uikit.session.model.Container;
import com.nortanex.nb350.uikit.session.model.ModuleProxy;
import com.nortanex.nb350.uikit.session.model.customization.SessionCustomization;

import app.config.TaoIMConfig;
import app.imsdk.client.DefaultImClient;
import app.imsdk.client.Handshake;
import app.imsdk.listener.ConnectionListenerAdapter;
import app.imsdk.listener.PacketListener;
import app.imsdk.listener.PacketListenerAdapter;
import app.sdk.core.api.session.constant.SessionType;
import app.sdk.core.api.session.message.IMMessage;
import app.sdk.message.PacketFactory;
import app.sdk.message.RequestFactory;

/**
 * Group chat screen. It connects the TaoUIKit client to the TaoIM server named by
 * TaoIMConfig.fromSettings(), enters the group's room after the handshake, shows each group
 * message of the room and sends what the user types. The customization supplies the top menu and
 * the actions behind the plus button.
 */
public class BaseMessageActivity extends AppCompatActivity implements ModuleProxy {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CUSTOMIZATION = "customization";
    private static final String EXTRA_GROUP_ID = "groupId";
    /**
     * Room type sent when entering a group's room.
     */
    private static final int ROOM_TYPE_GROUP = 2;

    private SessionCustomization customization;
    private String groupId;
    private String account;
    private String nick;
    private String token;
    private DefaultImClient client;

    private MessageListPanelEx messageListPanel;
    private ActionsPanel actionsPanel;
    private EditText etMessage;
    private TextView tvStatus;

    /**
     * @param title         shown in the tool bar; null shows the default group title
     * @param customization menu and plus-button actions; may be null
     * @param groupId       the group whose room is entered
     */
    public static void start(Context context, String title, SessionCustomization customization, long groupId) {
        // The customization goes in as a Serializable extra and is read back with
        // getSerializableExtra, so it and every action it holds must serialize.
        Intent intent = new Intent(context, BaseMessageActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CUSTOMIZATION, customization);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_activity);

        Intent intent = getIntent();
        customization = (SessionCustomization) intent.getSerializableExtra(EXTRA_CUSTOMIZATION);
        // Kept as a string because both the room request and the check against msg.g use strings.
        // A missing extra becomes "0", and 42 becomes "42".
        groupId = String.valueOf(intent.getLongExtra(EXTRA_GROUP_ID, 0L));
        String title = intent.getStringExtra(EXTRA_TITLE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(TextUtils.isEmpty(title) ? getString(R.string.taoim_group_title) : title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        tvStatus = findViewById(R.id.tv_status);
        etMessage = findViewById(R.id.editTextMessage);
        etMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    onInputPanelExpand();
                }
            }
        });
        findViewById(R.id.buttonSendMessage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });

        View moreButton = findViewById(R.id.buttonMoreFunction);
        // The plus button exists only with at least one action; otherwise actionsPanel stays null,
        // which hideActionsPanel checks for, while toggleActionsPanel is reachable only through
        // this listener.
        if (customization != null && customization.actions != null && !customization.actions.isEmpty()) {
            actionsPanel = new ActionsPanel((ViewGroup) findViewById(R.id.actionsContainer), customization.actions);
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleActionsPanel();
                }
            });
        } else {
            moreButton.setVisibility(View.GONE);
        }

        Container container = new Container(this, this, SessionType.Team);
        messageListPanel = new MessageListPanelEx(findViewById(R.id.messageActivityLayout), container);

        // readUser must run first: connect puts token and account into the handshake.
        readUser();
        connect();
    }

    private void readUser() {
        LoginBean login = null;
        // A RuntimeException from the cache counts as no saved login, leaving account and token
        // null.
        try {
            login = UserCache.getLoginBean();
        } catch (RuntimeException e) {
            // no saved login
        }
        if (login != null && login.userinfo != null) {
            account = login.userinfo.id;
            nick = login.userinfo.nick;
        }
        // The fallback nick means this user's own messages always show a sender name.
        if (TextUtils.isEmpty(nick)) {
            nick = getString(R.string.taoim_me);
        }
        token = login == null ? null : login.token;
    }

    private void connect() {
        // The client is shared through TaoUIKit and is created here only if nothing has
        // initialised it yet.
        if (TaoUIKit.getImClient() == null) {
            TaoUIKit.init(getApplicationContext());
        }
        client = TaoUIKit.getImClient();
        client.addListener(packetListener);
        client.setConnectionListener(connectionListener);
        // Already connected means no new handshake, so no onHandshakeResp will come to trigger
        // enterRoom; the room is entered directly instead.
        if (client.isConnected2()) {
            enterRoom();
            return;
        }
        TaoIMConfig config = TaoIMConfig.fromSettings();
        // With no server configured, the status stays on screen and client stays disconnected, so
        // sendMessage refuses every send.
        if (config == null) {
            showStatus(getString(R.string.taoim_no_server));
            return;
        }
        // The handshake carries the token, possibly null, and the account as cid; it is set before
        // connect is called.
        client.setHandshake(new Handshake.Builder(token)
                .setActivity(this)
                .setContext(getApplicationContext())
                .setCid(account)
                .build());
        showStatus(getString(R.string.taoim_connecting));
        client.connect(config);
    }

    private void enterRoom() {
        // The request pairs the group id string with room type 2.
        client.send(PacketFactory.packEnterRoom(RequestFactory.buildEnterRoom(groupId, ROOM_TYPE_GROUP)));
    }

    /**
     * The handshake response calls enterRoom on the listener's own thread, while view changes are
     * posted to the UI thread; a successful room entry hides the status line.
     */
    private final PacketListener packetListener = new PacketListenerAdapter() {
        @Override
        public void onHandshakeResp(HandshakeRespBody body) {
            enterRoom();
        }

        @Override
        public void onRoomEnterResp(final RoomEnterRespBody resp) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showStatus(null);
                }
            });
        }

        @Override
        public void onGroupNotif(final GroupNotifBody notif) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showGroupMessages(notif);
                }
            });
        }
    };

    /**
     * Errors and closing show a status that remains until a later room-entry response clears it.
     */
    private final ConnectionListenerAdapter connectionListener = new ConnectionListenerAdapter() {
        @Override
        public void onError(Exception error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showStatus(getString(R.string.taoim_connect_failed));
                }
            });
        }

        @Override
        public void onClosed() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showStatus(getString(R.string.taoim_disconnected));
                }
            });
        }
    };

    /**
     * Adds the notification's messages of this group, except this user's own (already shown when
     * sent).
     */
    private void showGroupMessages(GroupNotifBody notif) {
        // Notifications are posted to the UI thread, so one may arrive after finish(); it is then
        // dropped.
        if (notif == null || notif.msg == null || isFinishing()) {
            return;
        }
        for (GroupNotifBody.MsgBean msg : notif.msg) {
            // A message with no group id is accepted; one naming another group is skipped, e.g. g
            // "43" while groupId is "42".
            if (msg == null || (msg.g != null && !msg.g.equals(groupId))) {
                continue;
            }
            String fromId = msg.f == null ? null : msg.f.i;
            // Own messages were appended by sendText already; with a null account nothing is
            // skipped here.
            if (fromId != null && fromId.equals(account)) {
                continue;
            }
            String fromNick = msg.f == null ? null : msg.f.n;
            // Incoming messages reuse onMsgSend with outgoing false, and a missing nick becomes
            // "".
            messageListPanel.onMsgSend(new IMMessage(groupId, SessionType.Team, fromId,
                    fromNick == null ? "" : fromNick, msg.c, parseTime(msg.t), false));
        }
    }

    /**
     * Null or non-numeric input, e.g. "abc", makes Long.parseLong throw NumberFormatException, so
     * the current time is used.
     */
    private static long parseTime(String t) {
        try {
            return Long.parseLong(t);
        } catch (NumberFormatException e) {
            return System.currentTimeMillis();
        }
    }

    private void sendText() {
        // Trimming means text of spaces only is never sent; the length limit is checked on the
        // trimmed text.
        String text = etMessage.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        if (text.length() > TaoUIKit.getOptions().maxInputTextLength) {
            Toast.makeText(this, R.string.taoim_text_too_long, Toast.LENGTH_SHORT).show();
            return;
        }
        // A group request carries the text in c and the group in g.
        if (sendMessage(PacketFactory.packGroup(RequestFactory.buildGroup(text, null, groupId)))) {
            // Only after a successful send is the message added locally as outgoing and the input
            // cleared; a refused send keeps the text for another try.
            messageListPanel.onMsgSend(new IMMessage(groupId, SessionType.Team, account, nick, text,
                    System.currentTimeMillis(), true));
            etMessage.setText("");
        }
    }

    /**
     * Sends the packet when the handshake has been answered; otherwise tells the user.
     */
    @Override
    public boolean sendMessage(Packet msg) {
        // False tells sendText to keep the input unchanged.
        if (client == null || !client.isConnected2()) {
            Toast.makeText(this, R.string.taoim_not_connected, Toast.LENGTH_SHORT).show();
            return false;
        }
        client.send(msg);
        return true;
    }

    @Override
    public void onInputPanelExpand() {
        hideActionsPanel();
    }

    /**
     * Clearing focus lets the next tap into the input trigger onInputPanelExpand again and hide
     * the panel.
     */
    @Override
    public void shouldCollapseInputPanel() {
        hideActionsPanel();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etMessage.getWindowToken(), 0);
        }
        etMessage.clearFocus();
    }

    private void toggleActionsPanel() {
        View layout = actionsPanel.actionPanelBottomLayout;
        if (layout.getVisibility() == View.VISIBLE) {
            layout.setVisibility(View.GONE);
        } else {
            // Focus is dropped before the panel shows, so a later tap on the input gains focus
            // anew and hides the panel.
            etMessage.clearFocus();
            layout.setVisibility(View.VISIBLE);
            // Scrolls so the newest message stays visible above the opened panel.
            messageListPanel.scrollToBottom();
        }
    }

    /**
     * The returned flag tells onBackPressed whether back was used up closing the panel.
     */
    private boolean hideActionsPanel() {
        if (actionsPanel != null && actionsPanel.actionPanelBottomLayout.getVisibility() == View.VISIBLE) {
            actionsPanel.actionPanelBottomLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Shows the connection state above the input bar; null hides it.
     */
    private void showStatus(String status) {
        tvStatus.setText(status);
        tvStatus.setVisibility(status == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (customization != null && customization.optionMenu != null) {
            // The customization supplies the menu resource id.
            getMenuInflater().inflate(customization.optionMenu.getMenuId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // With a customization menu, every item other than home is handed to it and reported as
        // handled.
        if (customization != null && customization.optionMenu != null) {
            customization.optionMenu.onOptionsItemSelected(this, item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (!hideActionsPanel()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Both listeners are detached before disconnect, so nothing the client reports afterwards
        // reaches this destroyed activity.
        if (client != null) {
            client.removeListener(packetListener);
            client.setConnectionListener(null);
            client.disconnect();
        }
        super.onDestroy();
    }
}
