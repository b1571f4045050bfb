/*
 * Builds the ad request's JSON from three argument groups, either at once or deferred through
 * buildLater, whose Callable keeps the arguments and runs buildRequestJson on each call(), so
 * every call builds a new JSONObject.
 */
package com.qq.e.comm.plugin.request.json;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Builds an ad request's JSON.
 */
public final class RequestBuilder {

    /**
     * Only static methods, so no instances are made.
     */
    private RequestBuilder() {
    }

    /**
     * Hands out the request's JSON to be built later, when the caller runs call().
     */
    public static Callable buildLater(RequestParams.RequestArgs requestArgs, RequestParams.AdSlotArgs adSlotArgs,
            RequestParams.ReportContext reportContext) {
        return new RequestJsonCallable(requestArgs, adSlotArgs, reportContext);
    }

    /**
     * A null argument throws NullPointerException at its first field read; count and timestamp go
     * in boxed as Integer and Long.
     */
    static JSONObject buildRequestJson(RequestParams.RequestArgs requestArgs, RequestParams.AdSlotArgs adSlotArgs,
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
