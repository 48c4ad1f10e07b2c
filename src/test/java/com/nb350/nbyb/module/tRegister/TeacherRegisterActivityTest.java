/*
 * Drives teacher registration end to end under Robolectric against the fake backend that AppRun
 * holds, with one test account logged in before each test and the run stopped after. identityStep
 * opens the form from the user centre, waits for the masked phone, requests an SMS code, reads
 * back the code the backend recorded, types it and waits for the pager to move to page 1.
 * pickPhoto answers the gallery intent with a file written to the app cache, so each photo view's
 * upload runs as it would on a device. The tests then fill page 1 and check either the recorded
 * registTeacher call and page 2, or the toasts that refuse incomplete input.
 */
package com.nb350.nbyb.module.tRegister;

import static com.nb350.nbyb.module.asset.AssetScreens.called;
import static com.nb350.nbyb.module.asset.AssetScreens.lastCall;
import static com.nb350.nbyb.module.asset.AssetScreens.open;
import static com.nb350.nbyb.module.asset.AssetScreens.tap;
import static com.nb350.nbyb.module.asset.AssetScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.module.asset.AssetScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2600dp")
public class TeacherRegisterActivityTest {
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

    /**
     * Returns the root view of the fragment the pager adapter holds at this index. requireView
     * throws if that fragment's view is not built yet, so callers only ask for pages the pager has
     * already created.
     */
    private static View step(TeacherRegisterActivity register, int index) {
        ViewPager pager = register.findViewById(R.id.viewPager);
        return ((TeacherRegisterActivity.FragmentListAdapter) pager.getAdapter()).getItem(index).requireView();
    }

    /**
     * The tests use the pager index as the flow step: 0 is the SMS check, 1 the identity form and
     * 2 the review status.
     */
    private static int shownStep(TeacherRegisterActivity register) {
        return ((ViewPager) register.findViewById(R.id.viewPager)).getCurrentItem();
    }

    /** Registration from the user centre's media-owner header, past the SMS check to the identity step. */
    private TeacherRegisterActivity identityStep() throws Exception {
        TeacherRegisterActivity register = (TeacherRegisterActivity) open(AssetScreens.userCentre(run), "媒体主申请入驻");
        View sms = step(register, 0);
        // The phone text is bound asynchronously. Waiting for it keeps the code button from being
        // tapped before the SMS page has loaded.
        AppRun.waitFor(() -> ((TextView) sms.findViewById(R.id.tv_phone)).getText().toString().equals("短信验证码接收手机号：138****0001"));
        assertEquals(0, shownStep(register));
        tap(sms, "获取验证码");
        // The fake backend stores each code it would have texted, keyed by phone number, so the
        // test reads the code there instead of receiving an SMS.
        AppRun.waitFor(() -> run.backend.smsCodes.containsKey("13800000001"));
        // lastCall gives the parameters of the latest request to that path. The type value shows
        // the code was requested for this registration and not for another purpose.
        assertEquals("teacher_regist", lastCall(run, "/user/sendVCode").get("type"));
        ((EditText) sms.findViewById(R.id.et_smsCode)).setText(run.backend.smsCodes.get("13800000001"));
        tap(sms, "下一步");
        // The page change happens only after the code check answers, so the test waits for it
        // instead of asserting at once.
        AppRun.waitFor(() -> shownStep(register) == 1);
        return register;
    }

    /** Picks a photo from the gallery as the system's picker answers: a picture file of this machine. */
    private void pickPhoto(Activity activity, View photo) throws Exception {
        // The click starts the gallery for a result. idle runs the click handler before the shadow
        // is asked for the started intent.
        photo.performClick();
        AppRun.idle();
        // This takes the recorded start off the shadow's queue, so each pick needs its own click
        // above.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // nanoTime in the name gives the front and back picks separate files within one run.
        File file = new File(run.app.getCacheDir(), "id_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the existence of a readable file matters to the checks below, which look at the
            // upload paths and not at the bytes.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0});
        }
        // Delivers RESULT_OK with the file URI as data, as a real picker would. The following idle
        // runs the upload that the result starts.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppRun.idle();
    }

    @Test
    public void theSmsCheckIdentityAndPhotosSubmitAndTheReviewStatusShows() throws Exception {
        TeacherRegisterActivity register = identityStep();
        View identity = step(register, 1);
        ((EditText) identity.findViewById(R.id.et_name)).setText("张三");
        ((EditText) identity.findViewById(R.id.et_idCardNumber)).setText("11010119900307123X");
        // each photo is uploaded as it is picked, and shown once its upload answers
        SimpleDraweeView front = identity.findViewById(R.id.sdv_idPhotoFront);
        SimpleDraweeView back = identity.findViewById(R.id.sdv_idPhotoBack);
        pickPhoto(register, front);
        // The view gets a controller only once it is given an image, so a non-null controller
        // means this upload answered before the back photo is picked.
        AppRun.waitFor(() -> front.getController() != null);
        pickPhoto(register, back);
        AppRun.waitFor(() -> back.getController() != null);
        ((CheckBox) AssetScreens.withText(identity, "直播")).setChecked(true);
        tap(identity, "提交");
        // Page 2 appears only after the registTeacher request succeeds, so reaching it shows that
        // the submit went through.
        AppRun.waitFor(() -> shownStep(register) == 2);

        Map<String, String> application = lastCall(run, "/user/registTeacher");
        assertEquals("张三", application.get("realname"));
        // Both face fields carry server paths returned by the uploads and not local URIs, so both
        // uploads had finished before submit.
        assertTrue(application.get("positiveface").startsWith("/upload/7/"));
        assertTrue(application.get("negativeface").startsWith("/upload/7/"));
        assertEquals("直播", application.get("cooperation"));
        assertEquals("提交成功，等待审核！", ((TextView) step(register, 2).findViewById(R.id.tv_tipMsg)).getText().toString());

        // coming back later shows the review step straight away
        TeacherRegisterActivity again = (TeacherRegisterActivity) AppRun.start(new Intent(run.app, TeacherRegisterActivity.class));
        AppRun.waitFor(() -> shownStep(again) == 2);
    }

    @Test
    public void aMissingNameOrPhotoIsRefusedWithItsMessage() throws Exception {
        TeacherRegisterActivity register = identityStep();
        View identity = step(register, 1);
        // On an empty form the name message comes first, so the name is checked before the photos.
        tap(identity, "提交");
        waitForToast("姓名不能为空");
        ((EditText) identity.findViewById(R.id.et_name)).setText("张三");
        ((EditText) identity.findViewById(R.id.et_idCardNumber)).setText("11010119900307123X");
        // With the name and ID number filled but no photos, the front-photo check is the next to
        // fail.
        tap(identity, "提交");
        waitForToast("请上传身份证正面照");
        // called counts the requests to a path. Zero shows that neither refused submit reached the
        // server.
        assertEquals(0, called(run, "/user/registTeacher"));
    }
}
