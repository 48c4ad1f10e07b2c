/*
 * Tests the invitation screen, started by its own intent as a logged-in user. One walk-through
 * covers it all. The test checks the invite code, the invite list and the red-packet count and
 * total. It then opens the registration packet and expects the total to rise by its amount. Next
 * it copies the code from the invite dialog. Last, it opens the ranking screen and checks the
 * user's row.
 */
package com.nb350.nbyb.module.invitation;

import static com.nb350.nbyb.module.asset.AssetScreens.lastCall;
import static com.nb350.nbyb.module.asset.AssetScreens.tap;
import static com.nb350.nbyb.module.asset.AssetScreens.text;
import static com.nb350.nbyb.module.asset.AssetScreens.waitForText;
import static com.nb350.nbyb.module.asset.AssetScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

// 我的红包 (invitations): nothing in the running version opens it but 我的财产's withdraw tip (itself run by its own
// intent), so it runs by its own intent.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2600dp")
public class InvitationActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        run.login("13800000001", "nbyb123");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void theCodeInvitesListRedPacketInviteDialogAndRanking() throws Exception {
        InvitationActivity invitation = (InvitationActivity) AppRun.start(new Intent(run.app, InvitationActivity.class));
        // Waiting for 邀请记录(3) confirms the invite list has loaded. The count of 3 reappears as the
        // user's invite number on the ranking screen.
        waitForText(invitation, "邀请记录(3)");
        assertEquals("NB10001", text(invitation, R.id.tvCode));
        // Both red-packet fields are polled in one condition, so the check passes only once the
        // count reads x 2 and the total reads 56.5元.
        AppRun.waitFor(() -> text(invitation, R.id.tvRedPaperNum).equals("x 2") && text(invitation, R.id.tvRedPaperMoney).equals("56.5元"));
        assertTrue(AppRun.texts(invitation).contains("股海新手"));

        // the red packets: the registration packet opens first
        invitation.findViewById(R.id.llRedPaper).performClick();
        AppRun.idle();
        // The dialog shown after tapping the packet row is taken as the packet dialog.
        Dialog packet = ShadowDialog.getLatestDialog();
        packet.findViewById(R.id.ivOpen).performClick();
        AppRun.waitFor(() -> ((TextView) packet.findViewById(R.id.tvMoney)).getText().toString().equals("获得5.0元现金红包"));
        // The receive request must carry tagobj 1.
        assertEquals("1", lastCall(run, "/invite/receive").get("tagobj"));
        tap(packet.getWindow().getDecorView(), "知道了");
        // Receiving 5.0 raises the total from 56.5 to 61.5元, and the screen shows the new total
        // after the dialog is closed.
        AppRun.waitFor(() -> text(invitation, R.id.tvRedPaperMoney).equals("61.5元"));

        tap(invitation, "邀请好友");
        Dialog invite = ShadowDialog.getLatestDialog();
        assertEquals("NB10001", ((TextView) invite.findViewById(R.id.tv_inviteCode)).getText().toString());
        tap(invite.getWindow().getDecorView(), "复制");
        // The toast confirms the copy button handled the invite code shown in the dialog.
        waitForToast("复制邀请码成功");

        tap(invitation, "排行榜");
        InvitationRankActivity ranking = (InvitationRankActivity) AppRun.next(invitation);
        // The ranking screen must show rank 6 with the masked phone 138****0001 and 3 invites,
        // plus another user's masked number in the list.
        AppRun.waitFor(() -> text(ranking, R.id.tvRankNum).equals("6"));
        assertEquals("138****0001", text(ranking, R.id.tvPhone));
        assertEquals("3", text(ranking, R.id.tvInviteNumber));
        assertTrue(AppRun.texts(ranking).contains("137****0021"));
    }
}
