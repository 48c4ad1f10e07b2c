/*
 * Opens the study-group entry screen as a creator (roleType 2) and checks its two tabs, each
 * holding 10 groups. It also checks the create-group flow and its input checks. entry and list are
 * static so GroupChatTest and GroupListTest can reuse them to reach the same screens. list selects
 * a ViewPager page and idles before it reads that page's RecyclerView.
 */
package com.nb350.nbyb.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.im.group.create.GroupCreateActivity;
import com.nb350.nbyb.im.group.entry.GroupEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupEntryTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The study-group entry as IMButton opens it for a group creator (roleType 2). */
    static Activity entry(AppRun run) throws Exception {
        // AppRun.start returns the started activity, so callers can read its views at once.
        return AppRun.start(new Intent(run.app, GroupEntryActivity.class).putExtra("_roleType", 2));
    }

    /**
     * Selects the page and idles first so the page view exists and is laid out, then looks it up
     * by child index: 0 for 我创建的, 1 for 我加入的.
     */
    static RecyclerView list(Activity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(page);
        AppRun.idle();
        return pager.getChildAt(page).findViewById(R.id.recyclerView);
    }

    @Test
    public void theEntryShowsBothTabsAndTheCreateButtonCreatesAGroup() throws Exception {
        Activity entry = entry(run);
        assertTrue(AppRun.texts(entry).containsAll(java.util.Arrays.asList("学习群", "我创建的", "我加入的", "创建学习群")));
        // After its first load, each tab's adapter holds 10 groups.
        assertEquals(10, ((BaseQuickAdapter<?, ?>) list(entry, 0).getAdapter()).getData().size());
        assertEquals(10, ((BaseQuickAdapter<?, ?>) list(entry, 1).getAdapter()).getData().size());
        // Tab 0 is selected again after tab 1 was checked, so btn_op is pressed while 我创建的 is
        // shown.
        list(entry, 0);
        entry.findViewById(R.id.btn_op).performClick();
        Activity create = AppRun.next(entry);
        ((EditText) create.findViewById(R.id.et_groupName)).setText("价值投资交流群");
        // rb_open picks open joining, so no invite code is needed for this group.
        create.findViewById(R.id.rb_open).performClick();
        create.findViewById(R.id.btn_create).performClick();
        AppRun.idle();
        assertEquals("学习群创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());
        // 我创建的 lists the group from now on
        assertEquals("价值投资交流群", ((BaseQuickAdapter<?, ?>) list(entry(run), 0).getAdapter()).getData().get(0));
    }

    @Test
    public void aGroupNeedsANameAndAnInviteCodeGroupANumericCode() throws Exception {
        Activity entry = entry(run);
        list(entry, 0);
        entry.findViewById(R.id.btn_op).performClick();
        Activity create = AppRun.next(entry);
        // Pressing create with the name left empty is refused first, with the name toast.
        create.findViewById(R.id.btn_create).performClick();
        AppRun.idle();
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_groupName)).setText("价值投资交流群");
        create.findViewById(R.id.rb_code).performClick();
        ((EditText) create.findViewById(R.id.et_code)).setText("八八");
        create.findViewById(R.id.btn_create).performClick();
        AppRun.idle();
        assertEquals("请输入数字验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }
}
