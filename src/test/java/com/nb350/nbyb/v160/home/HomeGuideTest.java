/*
 * A Robolectric test that the home screen's guide pages appear on the first visit only. tapHome
 * opens the home tab. tapThroughTheGuides keeps tapping the top GuideLayout away and records the
 * drawable resource each page showed. The test expects five pages in a fixed order, then no guide
 * at all when MainActivity is started again within the same AppRun.
 */
package com.nb350.nbyb.v160.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.app.hubert.guide.core.GuideLayout;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeGuideTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private static MainActivity tapHome(MainActivity main) {
        // Bottom navigation item 0 is the home tab.
        main.getNbBottomNavigation().getBnve().getItemView(0).performClick();
        AppRun.idle();
        return main;
    }

    /** Taps each guide page away, and gives the picture each page showed. */
    private static List<Integer> tapThroughTheGuides(MainActivity main) {
        List<Integer> pictures = new ArrayList<>();
        GuideLayout shown;
        // Screen.find gives null once no GuideLayout is left in the window, which ends the loop.
        while ((shown = Screen.find(main.getWindow().getDecorView(), GuideLayout.class)) != null) {
            // Copied into a local that is never reassigned, so the lambda below can capture it.
            GuideLayout page = shown;
            ImageView picture = page.findViewById(R.id.tv_img);
            // getCreatedFromResId records which drawable resource the picture was built from, so
            // it can be compared with R.drawable ids.
            pictures.add(shadowOf(picture.getDrawable()).getCreatedFromResId());
            page.performClick();
            // Waits until the top layout is a different one or gone, so the same page is never
            // recorded twice.
            AppRun.waitFor(() -> Screen.find(main.getWindow().getDecorView(), GuideLayout.class) != page);
        }
        return pictures;
    }

    @Test
    public void theHomeGuideThenTheBottomNavGuideShowOnTheFirstVisitOnly() throws Exception {
        MainActivity main = tapHome((MainActivity) AppRun.start(new Intent(run.app, MainActivity.class)));
        assertEquals(List.of(R.drawable.guide_historymessage, R.drawable.guide_cmty, R.drawable.guide_classroom, R.drawable.guide_infovideo,
                R.drawable.guide_opencourse), tapThroughTheGuides(main));

        MainActivity again = tapHome((MainActivity) AppRun.start(new Intent(run.app, MainActivity.class)));
        // The guides were already seen in this run, so the second start shows none.
        assertNull(Screen.find(again.getWindow().getDecorView(), GuideLayout.class));
    }
}
