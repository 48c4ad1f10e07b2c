package datareport.rpc.client;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

import datareport.rpc.DataReporter;

/**
 * A user's handle on the reporting service.
 */
public final class ReportClient {

    private final DataReporter reporter;

    ReportClient(DataReporter reporter) {
        this.reporter = reporter;
    }

    /**
     * Blocks until the service answers; null when it gave no answer.
     */
    public DataReportResult upload(DataReportRequest request) throws InterruptedException {
        return reporter.upload(request);
    }

    public boolean collectLog(String log) throws JSONException {
        return reporter.collectLog(log);
    }
}
