/*
 * Checks, through a report client built for user id "10001", that a device report and a bug-track
 * log line reach the report service's log file under the app's files dir. It also checks that a
 * report without device data is answered with PARAM_ERROR and that a blank log is refused. AppRun
 * supplies the app for each test and is stopped after it.
 */
package com.nb350.nbyb.datareport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.nb350.nbyb.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;

import datareport.rpc.ReportClientProvider;
import datareport.rpc.client.ReportClient;

@RunWith(RobolectricTestRunner.class)
public class DataReportTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void aDeviceReportAndABugTrackLogReachTheReportServiceAndABlankLogIsNotSent() throws Exception {
        // The client is tied to the app and to the id "10001", so both log entries checked below
        // carry 10001 after the service method name.
        ReportClient client = ReportClientProvider.createClient(run.app, "10001");
        DataReportRequest report = new DataReportRequest();
        report.os = "android";
        report.bizType = "device";
        report.deviceData = new HashMap<>(Collections.singletonMap("model", "robolectric"));
        DataReportResult result = client.upload(report);
        assertTrue(result.success);
        // The same request is sent again with deviceData cleared, which turns an accepted report
        // into one the client answers with PARAM_ERROR.
        report.deviceData = null;
        assertEquals("PARAM_ERROR", client.upload(report).resultCode);

        assertTrue(client.collectLog("java.lang.IllegalStateException: 直播间断开"));
        assertFalse(client.collectLog("  "));
        String log = new String(Files.readAllBytes(new File(run.app.getFilesDir(), "datareport/rpc.log").toPath()), StandardCharsets.UTF_8);
        // The log holds the collected line Base64-encoded from its UTF-8 bytes, so the expected
        // entry is built the same way and not matched as plain text.
        String encoded = Base64.getEncoder().encodeToString("java.lang.IllegalStateException: 直播间断开".getBytes(StandardCharsets.UTF_8));
        assertTrue(log, log.contains("DataReportService.reportData 10001") && log.contains("\"bizType\":\"device\""));
        assertTrue(log, log.contains("BugTrackMessageService.logCollect 10001 [\"" + encoded + "\"]"));
        // The count pins the file to exactly three lines, so the refused blank log must not append
        // an entry of its own.
        assertEquals(3, log.split("\n").length);
    }
}
