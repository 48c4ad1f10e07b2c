// Replaces JsBridge's Message: one message between Java and the page, as JSON.
package com.github.lzyzsd.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Message {
    private static final String CALLBACK_ID_STR = "callbackId";
    private static final String RESPONSE_ID_STR = "responseId";
    private static final String RESPONSE_DATA_STR = "responseData";
    private static final String DATA_STR = "data";
    private static final String HANDLER_NAME_STR = "handlerName";

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(CALLBACK_ID_STR, getCallbackId());
            jsonObject.put(DATA_STR, getData());
            jsonObject.put(HANDLER_NAME_STR, getHandlerName());
            jsonObject.put(RESPONSE_DATA_STR, getResponseData());
            jsonObject.put(RESPONSE_ID_STR, getResponseId());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Message toObject(String jsonStr) {
        Message m = new Message();
        try {
            fill(m, new JSONObject(jsonStr));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return m;
    }

    public static List<Message> toArrayList(String jsonStr) {
        List<Message> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                Message m = new Message();
                fill(m, jsonArray.getJSONObject(i));
                list.add(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private static void fill(Message m, JSONObject jsonObject) {
        m.setHandlerName(optString(jsonObject, HANDLER_NAME_STR));
        m.setCallbackId(optString(jsonObject, CALLBACK_ID_STR));
        m.setResponseData(optString(jsonObject, RESPONSE_DATA_STR));
        m.setResponseId(optString(jsonObject, RESPONSE_ID_STR));
        m.setData(optString(jsonObject, DATA_STR));
    }

    // a value that is an object or array is passed on as its JSON text
    private static String optString(JSONObject jsonObject, String key) {
        // A key whose value is JSON null gives null here. The library's class reads each present
        // key with getString, which turns that value into the text "null".
        if (!jsonObject.has(key) || jsonObject.isNull(key)) {
            return null;
        }
        Object value = jsonObject.opt(key);
        return value == null ? null : value.toString();
    }
}
