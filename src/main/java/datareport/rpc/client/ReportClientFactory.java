package datareport.rpc.client;

import android.content.Context;

import datareport.rpc.DataReporterImpl;

public final class ReportClientFactory {

    private ReportClientFactory() {
    }

    /**
     * The reporter is shared by the process, so the first call's context and userId stay in use.
     */
    public static ReportClient getClient(Context context, String userId) {
        return new ReportClient(DataReporterImpl.getInstance(context, userId));
    }
}
