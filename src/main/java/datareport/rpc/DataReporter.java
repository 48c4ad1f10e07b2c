/*
 * Contract for sending a data report request and waiting for its result, and for submitting a log
 * string.
 */
package datareport.rpc;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public interface DataReporter {
	DataReportResult upload(DataReportRequest req) throws InterruptedException;
	boolean collectLog(String log) throws JSONException;
}
