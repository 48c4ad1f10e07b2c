/*
 * Reaches the full group list through the 我加入的 tab's button and checks paging and the three ways
 * to join. scrollToEnd scrolls to the last adapter item and idles so the next page loads, taking
 * 10 rows to 20; the search screen is checked the same way. join scrolls to a row so its view
 * holder exists, taps its join button and returns the dialog AppRun reports. Rows 0, 1 and 2 yield
 * the open, request and invite-code dialogs.
 */
package com.nb350.nbyb.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.im.group.list.GroupListActivity;
import com.nb350.nbyb.im.group.search.GroupSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupListTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The full 学习群 list, opened from the 我加入的 tab's 加入更多学习群 button. */
    private Activity groupList() throws Exception {
        Activity entry = GroupEntryTest.entry(run);
        GroupEntryTest.list(entry, 1);
        ((ViewGroup) entry.findViewById(R.id.viewPager)).getChildAt(1).findViewById(R.id.btn_op).performClick();
        Activity list = AppRun.next(entry);
        assertTrue(list instanceof GroupListActivity);
        return list;
    }

    private static BaseQuickAdapter<?, ?> scrollToEnd(RecyclerView recyclerView) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
        // With 10 rows this scrolls to position 9; reaching it loads the next page, after which
        // the adapter's data holds 20.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        AppRun.idle();
        return adapter;
    }

    @Test
    public void theGroupListPagesOnScrollingAndItsIconOpensTheSearch() throws Exception {
        Activity list = groupList();
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        assertEquals(10, ((BaseQuickAdapter<?, ?>) recyclerView.getAdapter()).getData().size());
        assertEquals(20, scrollToEnd(recyclerView).getData().size());

        ViewGroup icons = list.findViewById(R.id.ll_right);
        // The first child of ll_right is the icon that opens the search screen.
        icons.getChildAt(0).performClick();
        Activity search = AppRun.next(list);
        assertTrue(search instanceof GroupSearchActivity);
        assertTrue(AppRun.texts(search).contains("推荐学习群"));
        assertEquals(20, scrollToEnd(search.findViewById(R.id.recyclerView)).getData().size());
    }

    private Dialog join(RecyclerView recyclerView, int position) {
        // The row is scrolled to first because findViewHolderForAdapterPosition returns null for a
        // row that is not laid out.
        recyclerView.scrollToPosition(position);
        AppRun.idle();
        recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_op).performClick();
        return AppRun.dialog();
    }

    @Test
    public void joiningAnOpenGroupARequestAndAnInviteCode() throws Exception {
        RecyclerView recyclerView = groupList().findViewById(R.id.recyclerView);
        // Row 0 needs no input, so its dialog is confirmed as it opens.
        join(recyclerView, 0).findViewById(R.id.tv_ok).performClick();
        assertEquals("成功加入学习群", ShadowToast.getTextOfLatestToast());

        Dialog request = join(recyclerView, 1);
        ((EditText) request.findViewById(R.id.et_joinRequest)).setText("想和大家一起学习");
        request.findViewById(R.id.tv_ok).performClick();
        assertEquals("提交成功，请耐心等待群主通过", ShadowToast.getTextOfLatestToast());

        Dialog code = join(recyclerView, 2);
        ((EditText) code.findViewById(R.id.et_joinCode)).setText("6688");
        code.findViewById(R.id.tv_ok).performClick();
        assertEquals("成功加入学习群", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongInviteCodeIsRefused() throws Exception {
        Dialog code = join(groupList().findViewById(R.id.recyclerView), 2);
        ((EditText) code.findViewById(R.id.et_joinCode)).setText("abc");
        code.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入数字验证码", ShadowToast.getTextOfLatestToast());
        // After the refusal the dialog is still showing, so the user can enter the code again.
        assertTrue(code.isShowing());
    }
}
