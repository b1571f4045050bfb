/*
 * Keeps the request, ad slot and report arguments from construction and turns them into the
 * request JSONObject through RequestBuilder.buildRequestJson, either directly or as the result of
 * Callable.call.
 */
package com.qq.e.comm.plugin.request.json;

import java.util.concurrent.Callable;

import org.json.JSONObject;

final class RequestJsonCallable implements Callable {

    final RequestParams.RequestArgs requestArgs;

    final RequestParams.AdSlotArgs adSlotArgs;

    final RequestParams.ReportContext reportContext;

    RequestJsonCallable(RequestParams.RequestArgs requestArgs, RequestParams.AdSlotArgs adSlotArgs, RequestParams.ReportContext reportContext) {
        this.requestArgs = requestArgs;
        this.adSlotArgs = adSlotArgs;
        this.reportContext = reportContext;
    }

    public JSONObject buildJson() {
        return RequestBuilder.buildRequestJson(requestArgs, adSlotArgs, reportContext);
    }

    @Override
    public Object call() {
        // The raw Callable type makes call return Object. Nothing is cached, so each call builds
        // the JSON again.
        return buildJson();
    }
}
