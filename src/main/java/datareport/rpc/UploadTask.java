/*
 * Runs one report request on a worker thread and publishes the outcome in
 * DataReporterImpl.lastResult, which upload polls.
 */
package datareport.rpc;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import datareport.util.ReportUtils;

final class UploadTask implements Runnable {
	final DataReportRequest req;
	final DataReporterImpl store;
	UploadTask(DataReporterImpl dt, DataReportRequest dataType) {
		this.store = dt;
		this.req = dataType;
	}

	public final void run() {
		try {
			DataReporterImpl.lastResult = store.dataReportService.reportData(req);
		} catch (Throwable e) {
			// On any throwable a failed result is stored instead, with a resultCode carrying the
			// throwable's text, so upload stops waiting.
			DataReportResult result = new DataReportResult();
			result.success = false;
			result.resultCode = "static data rpc upload error, " + ReportUtils.throwableToString(e);
			DataReporterImpl.lastResult = result;
			ReportUtils.throwableToString(e);
		}
	}
}
