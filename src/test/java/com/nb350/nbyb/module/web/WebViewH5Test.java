package com.nb350.nbyb.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.common.http.CookieParams;
import com.nb350.nbyb.im.GroupEntryTest;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.module.coupons.CouponsActivity;
import com.nb350.nbyb.module.coursemine.MyCourseActivity;
import com.nb350.nbyb.module.history.HistoryActivity;
import com.nb350.nbyb.module.login.BindMobileActivity;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.user.UserActivity;
import com.nb350.nbyb.module.web.bridgeWebView.NbBridgeWebView;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;
import com.nb350.nbyb.v150.teacher_homepage.TeacherHomePageActivity;
import com.nb350.nbyb.v150.user_homepage.UserHomePageActivity;
import com.nb350.nbyb.v150.video_room.VideoRoomActivity;
import com.nb350.nbyb.v160.course.CourseFragment;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2600dp")
public class WebViewH5Test {
    /**
     * A new instance is made for every test in setUp and stopped in tearDown, so no run state
     * carries from one test to the next.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    static NbBridgeWebView webView(Activity activity) {
        // The generic findViewById casts the result to NbBridgeWebView for the caller, and it
        // returns null if the activity's layout has no view with this id.
        return activity.findViewById(R.id.nbBridgeWebView);
    }

    /**
     * Plays the web engine Robolectric lacks: fetches the page the view was asked for from the backend, with the
     * cookies the app set for it, and reports it to the view's clients as a browser does. Returns the cookies sent.
     */
    static String loadPage(WebView webView) throws IOException {
        String url = shadowOf(webView).getLastLoadedUrl();
        // The result is null when the app has set no cookie for the URL, which is why the header
        // below is only added when cookies is not null.
        String cookies = CookieManager.getInstance().getCookie(url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (cookies != null) {
            connection.setRequestProperty("Cookie", cookies);
        }
        String html;
        // try-with-resources closes the stream. The body is decoded as UTF-8 whatever charset the
        // server declares, and getInputStream throws IOException for an HTTP error status, so the
        // test fails there.
        try (InputStream in = connection.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The dot does not match line breaks, so the title must sit on one line. The group is
        // greedy, so it runs to the last </title> on that line; for example, <title>myquan</title>
        // gives myquan.
        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(html);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // The callbacks run in a browser's order: started, progress, title, history, finished. The
        // first test relies on this, checking that progress stays at 60 while the bar is hidden
        // once the page has finished.
        client.onPageStarted(webView, url, null);
        chrome.onProgressChanged(webView, 60);
        // When the page has no title, the URL itself is reported as the title.
        chrome.onReceivedTitle(webView, title.find() ? title.group(1) : url);
        // Each call adds one entry to the shadow's history. After a second loadPage, the back key
        // in the first test is expected to go back inside the view.
        shadowOf(webView).pushEntryToHistory(url);
        client.onPageFinished(webView, url);
        AppRun.idle();
        return cookies;
    }

    /** The page calls a native handler through the bridge, as the bridge script does: queue, fetch, answer. */
    static void callNative(WebView webView, String handler, String data) throws Exception {
        // The data is itself JSON text, yet it is sent as a JSON string, while a null is sent as
        // the literal null. The callbackId is always cb_1, which the tests then look for as
        // responseId in the answer.
        String message = "[{\"handlerName\":\"" + handler + "\",\"data\":" + (data == null ? "null" : quote(data))
                + ",\"callbackId\":\"cb_1\"}]";
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The first URL says a message is queued, and the second hands over the queue as the
        // return of _fetchQueue. URLEncoder encodes spaces as + in form style, so they are
        // rewritten to %20; for example, a b becomes a%20b.
        client.shouldOverrideUrlLoading(webView, "yy://__QUEUE_MESSAGE__/");
        client.shouldOverrideUrlLoading(webView, "yy://return/_fetchQueue/" + URLEncoder.encode(message, "UTF-8").replace("+", "%20"));
        AppRun.idle();
    }

    private static String quote(String text) {
        // Backslashes are escaped before quotes; in the other order, the backslash added before
        // each quote would be doubled. For example, a"b becomes "a\"b".
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static Activity open(AppRun run, String path) throws Exception {
        // The bean carries the full address built by resolveBaseUrl. loadPage runs before the
        // activity is returned, so callers start with the page already reported as loaded.
        Activity web = AppRun.start(new Intent(run.app, WebViewH5Activity.class)
                .putExtra("WebViewH5Bean", new WebViewH5Bean(ServerUrls.resolveBaseUrl(path))));
        loadPage(webView(web));
        return web;
    }

    @Test
    public void myQuestionsOpenAsAnH5PageWithTheLoginCookiesItsTitleProgressAndBackClose() throws Exception {
        // The login must come first, so that the cookies later sent with the page contain
        // nbyb_sid.
        run.login("13800000001", "nbyb123");
        MainActivity main = (MainActivity) AppRun.start(new Intent(run.app, MainActivity.class));
        main.findViewById(R.id.homeTitleBar).findViewById(R.id.iv_user).performClick();
        Activity user = AppRun.next(main);
        AppRun.waitFor(() -> AppRun.texts(user).contains("我的问答"));
        View row = find(user.getWindow().getDecorView(), "我的问答");
        // The matched view is only the TextView. The loop climbs to the first ancestor that has a
        // click listener, which is the row the user would tap.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity web = AppRun.next(user);
        NbBridgeWebView webView = webView(web);
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/h5/appinlay/myquan.html"));

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // This call is made by hand, before loadPage makes it again, so the progress bar can be
        // seen as visible while the page is still loading.
        client.onPageStarted(webView, shadowOf(webView).getLastLoadedUrl(), null);
        assertEquals(View.VISIBLE, web.findViewById(R.id.progressBar).getVisibility());
        String sid = CookieParams.create(web).get("nbyb_sid");
        // loadPage returns the Cookie header it sent, so this checks that the session id from
        // CookieParams went out with the request.
        assertTrue(loadPage(webView).contains("nbyb_sid=" + sid));
        assertEquals(60, ((ProgressBar) web.findViewById(R.id.progressBar)).getProgress());
        // The bar stays at 60 but is hidden after onPageFinished, so hiding it does not depend on
        // the progress reaching 100.
        assertEquals(View.GONE, web.findViewById(R.id.progressBar).getVisibility());
        assertEquals("myquan", ((TextView) web.findViewById(R.id.titleview_tv_title)).getText().toString());
        // The close button stays hidden on the first page and only shows after a second page is
        // loaded.
        assertEquals(View.GONE, web.findViewById(R.id.titleview_iv_close).getVisibility());

        // a link on the page: the close button shows, back walks the page history, then close leaves
        webView.loadUrl(ServerUrls.resolveBaseUrl("/h5/appinlay/answer.html"));
        loadPage(webView);
        assertEquals(View.VISIBLE, web.findViewById(R.id.titleview_iv_close).getVisibility());
        // With history behind it, the back key calls goBack exactly once and leaves the activity
        // running; only the close button finishes it.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.findViewById(R.id.titleview_iv_close).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aPageSharesThroughItsShareEntranceAndOpensTheInviteDialog() throws Exception {
        run.login("13800000001", "nbyb123");
        Activity web = open(run, "/h5/active/lesson.html");
        NbBridgeWebView webView = webView(web);
        // The showEntrance flag set to true is what makes the right-hand title icon appear as the
        // share entrance.
        callNative(webView, "shareUrl", "{\"url\":\"" + ServerUrls.resolveBaseUrl("/h5/active/lesson.html")
                + "\",\"title\":\"今日好课\",\"description\":\"一起来听课\",\"showEntrance\":true}");
        assertEquals(View.VISIBLE, web.findViewById(R.id.titleview_iv_right).getVisibility());
        web.findViewById(R.id.titleview_iv_right).performClick();
        // Choosing the first item of the share list should end in the success toast and in an
        // answer to cb_1 that carries WEIXIN as its data.
        shadowOf((AlertDialog) AppRun.dialog()).clickOnItem(0);
        AppRun.idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The answer embeds JSON as an escaped string, so its backslashes are stripped before the
        // substrings are matched.
        String answer = shadowOf(webView).getLastEvaluatedJavascript().replace("\\", "");
        assertTrue(answer, answer.contains("\"responseId\":\"cb_1\"") && answer.contains("{\"ok\":true,\"code\":0,\"data\":\"WEIXIN\"}"));

        // The null data goes out as JSON null; with a logged-in user, the invite dialog opens
        // showing the text NB10001.
        callNative(webView, "inviteFriend", null);
        Dialog invite = AppRun.dialog();
        assertTrue(AppRun.texts(invite.getWindow().getDecorView()).contains("NB10001"));
        invite.findViewById(R.id.tv_share).performClick();
        assertTrue(AppRun.texts(AppRun.dialog().getWindow().getDecorView()).contains("分享到"));
    }

    @Test
    public void anInviteWithoutLoginOpensTheLoginScreen() throws Exception {
        // This test never logs in, so the same inviteFriend call starts LoginActivity instead of
        // showing a dialog.
        Activity web = open(run, "/h5/active/invite.html");
        callNative(webView(web), "inviteFriend", null);
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFileChooserHandsAGalleryPhotoAndARecordedVideoToThePage() throws Exception {
        Activity web = open(run, "/h5/appinlay/upload.html");
        NbBridgeWebView webView = webView(web);
        // The file exists only so it can yield a file Uri, and its three bytes are never read.
        // Each choice pairs a menu text with the Uri that the picker result returns.
        File photo = new File(run.app.getCacheDir(), "k-line.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        String[][] choices = {{"选取照片", Uri.fromFile(photo).toString()}, {"录像", "content://media/external/video/7"}};
        for (String[] choice : choices) {
            List<Uri[]> chosen = new ArrayList<>();
            // The list's add method serves as the ValueCallback. Each pass uses a new list, so
            // get(0) is what this choice delivered.
            shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, chosen::add, null);
            AppRun.idle();
            Dialog menu = AppRun.dialog();
            assertTrue(AppRun.texts(menu.getWindow().getDecorView()).containsAll(Arrays.asList("拍照", "选取照片", "录像")));
            find(menu.getWindow().getDecorView(), choice[0]).performClick();
            AppRun.idle();
            // The menu item starts a picker for a result. That result is answered with RESULT_OK
            // and a data Uri, which must reach the page as the first and only Uri.
            Intent picker = shadowOf(web).getNextStartedActivityForResult().intent;
            shadowOf(web).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(choice[1])));
            assertEquals(choice[1], chosen.get(0)[0].toString());
        }
    }

    @Test
    public void aClosedChooserMenuAnswersThePageWithNoFile() throws Exception {
        Activity web = open(run, "/h5/appinlay/upload.html");
        List<Uri[]> chosen = new ArrayList<>();
        shadowOf(webView(web)).getWebChromeClient().onShowFileChooser(webView(web), chosen::add, null);
        // Cancelling the menu must still answer the page, exactly once, with null, so that the
        // page's chooser is released.
        AppRun.dialog().cancel();
        AppRun.idle();
        assertEquals(1, chosen.size());
        assertNull(chosen.get(0));
    }

    @Test
    public void thePageOpensNativePagesAsTheRouterRoutesThem() throws Exception {
        Activity web = open(run, "/h5/appinlay/index.html");
        // Each row holds the bridge data, the expected activity, the extra's key and the extra's
        // value. A null key skips the extra check. The value's type matters, because equals
        // compares the String 20001 with uid but the Integer 12 with intent_cid.
        Object[][] routes = {
                {"{\"mediamode\":\"1\",\"bizInt\":\"20001\"}", LiveRoomActivity.class, "uid", "20001"},
                {"{\"mediamode\":\"2\",\"bizInt\":\"301\"}", VideoRoomActivity.class, "videoId", "301"},
                {"{\"mediamode\":\"7\",\"bizInt\":\"12\"}", CourseRoomActivity.class, "intent_cid", 12},
                {"{\"pageCode\":\"pageCode_course_mine\"}", MyCourseActivity.class, null, null},
                {"{\"pageCode\":\"pageCode_coupon_mine\"}", CouponsActivity.class, null, null},
                {"{\"pageCode\":\"pageCode_user_info\"}", UserActivity.class, null, null},
                {"{\"pageCode\":\"pageCode_history\",\"pageIndex\":1}", HistoryActivity.class, "intent_initPageIndex", 1},
                {"{\"pageCode\":\"pageCode_homePage\",\"bizInt\":\"20001\"}", TeacherHomePageActivity.class, "_uid", 20001},
                {"{\"pageCode\":\"pageCode_UserHomePage\",\"bizInt\":\"10001\"}", UserHomePageActivity.class, "_uid", 10001},
                {"{\"mediamode\":\"3\",\"bizUrl\":\"/h5/act/newcomer.html\"}", WebViewH5Activity.class, null, null},
                {"{\"pageCode\":\"pageCode_course_home\"}", MainActivity.class, "jumpFragment_level0FragmentClass", CourseFragment.class},
        };
        for (Object[] route : routes) {
            callNative(webView(web), "openPage", (String) route[0]);
            Intent opened = shadowOf(web).getNextStartedActivity();
            // The route JSON is the assertion message, so a failure names the route that went
            // wrong.
            assertEquals((String) route[0], ((Class<?>) route[1]).getName(), opened.getComponent().getClassName());
            if (route[2] != null) {
                assertEquals(route[3], opened.getExtras().get((String) route[2]));
            }
        }
        // This is checked only once after the loop, so it does not show which route finished the
        // page.
        assertTrue(web.isFinishing());
    }

    @Test
    public void bindingTheMobileFromAPageAnswersThePageWhenTheBindingScreenReturns() throws Exception {
        Activity web = open(run, "/h5/appinlay/index.html");
        callNative(webView(web), "openPage", "{\"pageCode\":\"pageCode_bindMobile\"}");
        // Choosing pageCode_bindMobile starts the binding screen for a result instead of a plain
        // start.
        ShadowActivity.IntentForResult bind = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(BindMobileActivity.class.getName(), bind.intent.getComponent().getClassName());
        // The result sent back carries the account-info extra set to true. The page should then
        // get ok true under cb_1.
        shadowOf(web).receiveResult(bind.intent, BindMobileActivity.REQUEST_CODE_BIND,
                new Intent().putExtra(BindMobileActivity.EXTRA_IMPROVE_ACCOUNT_INFO, true));
        AppRun.idle();
        String answer = shadowOf(webView(web)).getLastEvaluatedJavascript().replace("\\", "");
        assertTrue(answer, answer.contains("\"responseId\":\"cb_1\"") && answer.contains("\"ok\":true"));
    }

    private static View find(View root, String text) {
        // The search is depth-first and needs an exact text match on a TextView that isShown,
        // meaning it and its ancestors are visible. It returns null when nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aStartWithoutAPageSaysSoAndKeepsRunning() throws Exception {
        // No WebViewH5Bean extra is given; the test checks only that the failure toast is shown.
        AppRun.start(new Intent(run.app, WebViewH5Activity.class));
        assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
    }
}
