// Stand-in for the Alipay tscenter RPC model (com.alipay.sdk:alipaysdk-android): one data report.
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.io.Serializable;
import java.util.Map;

public class DataReportRequest implements Serializable {
    public String os;
    public String bizType;
    public Map<String, String> bizData;
    public Map<String, String> deviceData;
}
