package com.qq.e.comm.plugin.request.json;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Builds an ad request's JSON. It holds no anonymous class, since javac would name the first one
 * RequestBuilder$1, the name of the class in its own file beside this one.
 */
public final class RequestBuilder {

    private RequestBuilder() {
    }

    /**
     * Hands out the request's JSON to be built later, when the caller runs call().
     */
    public static Callable buildLater(RequestParams.RequestArgs requestArgs, RequestParams.AdSlotArgs adSlotArgs,
            RequestParams.ReportContext reportContext) {
        return new RequestBuilder$1(requestArgs, adSlotArgs, reportContext);
    }

    static JSONObject access$3900(RequestParams.RequestArgs requestArgs, RequestParams.AdSlotArgs adSlotArgs,
            RequestParams.ReportContext reportContext) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("appid", requestArgs.appId);
        json.put("device_id", requestArgs.deviceId);
        json.put("posid", adSlotArgs.posId);
        json.put("count", adSlotArgs.adCount);
        json.put("trace_id", reportContext.traceId);
        json.put("timestamp", reportContext.timestamp);
        return new JSONObject(json);
    }
}
