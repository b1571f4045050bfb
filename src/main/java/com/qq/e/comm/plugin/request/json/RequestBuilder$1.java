package com.qq.e.comm.plugin.request.json;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Captures the three arguments now and builds the JSON only when call() runs, so whoever runs it
 * decides when.
 */
final class RequestBuilder$1 implements Callable {

    final RequestParams.RequestArgs val$requestArgs;

    final RequestParams.AdSlotArgs val$adSlotArgs;

    final RequestParams.ReportContext val$reportContext;

    RequestBuilder$1(RequestParams.RequestArgs requestArgs, RequestParams.AdSlotArgs adSlotArgs, RequestParams.ReportContext reportContext) {
        val$requestArgs = requestArgs;
        val$adSlotArgs = adSlotArgs;
        val$reportContext = reportContext;
    }

    public JSONObject buildJson() {
        return RequestBuilder.access$3900(val$requestArgs, val$adSlotArgs, val$reportContext);
    }

    @Override
    public Object call() {
        // Raw Callable, so the JSONObject goes out typed as Object.
        return buildJson();
    }
}
