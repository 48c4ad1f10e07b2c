// Stand-in for the Alipay mRPC SDK (com.alipay.sdk:alipaysdk-android, obfuscated as shipped): nothing leaves the
// machine; each call is recorded in the app's files (datareport/rpc.log) and answered from what it sent: a data
// report needs its bizType and device data, a bug-track log must be Base64 text.
package com.alipay.android.phone.mrpc.core;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

public class h implements w {

    private final File logFile;

    public h(Context context) {
        File dir = context == null ? null : new File(context.getFilesDir(), "datareport");
        logFile = dir == null ? null : new File(dir, "rpc.log");
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T a(final Class<T> service, final aa params) {
        // The real mRPC client sends each call to the gateway given in aa. This stub never
        // contacts that gateway: it only writes the gateway value into its log line and builds the
        // reply locally.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                record(service.getSimpleName() + "." + method.getName(), params, args);
                return answer(method.getReturnType(), args == null || args.length == 0 ? null : args[0]);
            }
        });
    }

    /**
     * The service's answer to the request, in the shape the method returns.
     */
    private static Object answer(Class<?> type, Object request) {
        if (type == DataReportResult.class) {
            DataReportRequest report = request instanceof DataReportRequest ? (DataReportRequest) request : null;
            DataReportResult result = new DataReportResult();
            // Only the request's bizType and deviceData decide success here, and resultData is
            // never filled in. A server reply is not imitated beyond those two fields.
            result.success = report != null && report.bizType != null && !report.bizType.isEmpty()
                    && report.deviceData != null && !report.deviceData.isEmpty();
            result.resultCode = result.success ? "SUCCESS" : "PARAM_ERROR";
            return result;
        }
        if (type == String.class) {
            boolean logged;
            try {
                logged = request instanceof String && java.util.Base64.getDecoder().decode((String) request).length > 0;
            } catch (IllegalArgumentException e) {
                logged = false;
            }
            return "{\"success\":" + logged + "}";
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.TRUE;
        }
        return null;
    }

    private synchronized void record(String call, aa params, Object[] args) {
        if (logFile == null) {
            return;
        }
        String line = System.currentTimeMillis() + " " + call + " " + (params == null ? null : params.a()) + " "
                + new Gson().toJson(args) + "\n";
        File dir = logFile.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(logFile, true), StandardCharsets.UTF_8)) {
            writer.write(line);
        } catch (IOException e) {
            // not recorded
        }
    }
}
