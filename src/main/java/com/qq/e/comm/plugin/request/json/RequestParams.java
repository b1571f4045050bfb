/*
 * Three immutable groups of request inputs. Their package-private fields have no getters, so only
 * code in this package, such as RequestBuilder.buildRequestJson, can read them into the JSON.
 */
package com.qq.e.comm.plugin.request.json;

/**
 * The values an ad request is built from: the request's, the ad slot's and the report's.
 */
public class RequestParams {

    public static class RequestArgs {

        final String appId;

        final String deviceId;

        public RequestArgs(String appId, String deviceId) {
            this.appId = appId;
            this.deviceId = deviceId;
        }
    }

    public static class AdSlotArgs {

        final String posId;

        /**
         * Copied unchanged into the JSON's count; the constructor accepts any int, zero and
         * negative included.
         */
        final int adCount;

        public AdSlotArgs(String posId, int adCount) {
            this.posId = posId;
            this.adCount = adCount;
        }
    }

    public static class ReportContext {

        final String traceId;

        final long timestamp;

        public ReportContext(String traceId, long timestamp) {
            this.traceId = traceId;
            this.timestamp = timestamp;
        }
    }
}
