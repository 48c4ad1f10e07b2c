/*
 * A single shared reporter that obtains two service objects once and uses them for blocking report
 * uploads and log collection. upload starts an UploadTask thread, which writes into the static
 * lastResult field, and polls that field until it is set or the wait runs out.
 */
package datareport.rpc;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.android.phone.mrpc.core.w;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import datareport.util.ReportUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataReporterImpl implements DataReporter{
    private static DataReporterImpl instance = null;
    
    private w rpc = null;
    private BugTrackMessageService bugTrackService = null;
    DataReportService dataReportService = null;
    static volatile DataReportResult lastResult = null;

    private DataReporterImpl(Context context, String userId) {
        aa rpcEnv = new aa();
        rpcEnv.a(userId);

        rpc = new h(context);
        // Both service objects come from the same rpc object with the same rpcEnv.
        bugTrackService = rpc.a(BugTrackMessageService.class, rpcEnv);
        dataReportService = rpc.a(DataReportService.class, rpcEnv);
    }
    
    /**
     * The first call fixes context and userId; later calls return that instance and ignore their
     * arguments.
     */
    public synchronized static DataReporterImpl getInstance(Context context, String userId) {
        if (instance == null) {
            instance = new DataReporterImpl(context,userId);
        }
        return instance;
    }

    /**
     * synchronized keeps two uploads from clearing and polling the shared lastResult at the same
     * time.
     */
    public final synchronized DataReportResult upload(DataReportRequest req) throws InterruptedException {
        if (this.dataReportService != null) {
            lastResult = null;
            new Thread(new UploadTask(this, req)).start();
            // 最多等待 300 秒，每 50 毫秒检查一次结果
            for(int i = 300000; lastResult == null && i>=0; i-=50){
            	Thread.sleep(50);
            }
        }
        return lastResult;
    }
    
    public final boolean collectLog(String logContent) throws JSONException {
    	if(ReportUtils.isBlank(logContent)){
    		return false;
    	}
    	
        if (this.bugTrackService != null) {
            String result = null;
            try{
            	// Any throwable from the call is dropped, leaving result null so the method
            	// returns false.
            	result = this.bugTrackService.logCollect(ReportUtils.encodeLog(logContent));
            } catch(Throwable e){
            	
            }
            if(!ReportUtils.isBlank(result)){
            	// A reply that is not valid JSON or lacks "success" raises JSONException to the
            	// caller.
            	return (Boolean)new JSONObject(result).get("success");
            }
        }
        return false;
    }
    
}
