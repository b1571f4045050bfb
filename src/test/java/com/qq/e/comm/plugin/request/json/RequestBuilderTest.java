/*
 * Checks that calling the Callable from buildLater gives a JSONObject holding each argument's
 * value under its key.
 */
package com.qq.e.comm.plugin.request.json;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;

public class RequestBuilderTest {

    @Test
    public void callBuildsTheJsonFromEveryArgumentsValues() throws Exception {
        Callable request = RequestBuilder.buildLater(new RequestParams.RequestArgs("app-1", "device-1"),
                new RequestParams.AdSlotArgs("1836", 3), new RequestParams.ReportContext("trace-1", 42L));
        // The cast is needed because the raw Callable returns Object; count is read back as an int
        // and timestamp as a long, matching their boxed types.
        JSONObject json = (JSONObject) request.call();
        assertEquals("app-1", json.getString("appid"));
        assertEquals("device-1", json.getString("device_id"));
        assertEquals("1836", json.getString("posid"));
        assertEquals(3, json.getInt("count"));
        assertEquals("trace-1", json.getString("trace_id"));
        assertEquals(42L, json.getLong("timestamp"));
    }
}
