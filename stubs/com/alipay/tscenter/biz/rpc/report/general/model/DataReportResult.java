// Stand-in for the Alipay tscenter RPC model (com.alipay.sdk:alipaysdk-android): the answer to a data report.
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.io.Serializable;
import java.util.Map;

public class DataReportResult implements Serializable {
    public boolean success;
    public String resultCode;
    public Map<String, String> resultData;
}
