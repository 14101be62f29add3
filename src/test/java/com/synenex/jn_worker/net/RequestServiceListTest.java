/*
 * Checks, under Robolectric with a plain Application, how RequestServiceList entries build their
 * request paths from NewHYConfig and how getMsg pulls the message out of a stored result.
 */
package com.synenex.jn_worker.net;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.synenex.jn_worker.config.NewHYConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The URL and message rules that every request rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestServiceListTest {

    @Test
    public void rootPathsArePrefixedAndFullUrlsKept() {
        // A relative service path is appended to ROOT.
        assertEquals(NewHYConfig.ROOT + "/m/nologin/login", RequestServiceList.CLIENT_LOGIN.getRequestPtah());
        assertEquals(NewHYConfig.ROOT, RequestServiceList.ATTACH_FILE_DOWNLOAD.getRequestPtah());
        // An entry built from a full URL is not prefixed with ROOT; it must match NewHYConfig.at
        // applied to that URL.
        assertEquals(NewHYConfig.at("http://203.0.113.20:6888/jncl/m/life/appwebLifeInfo/lifeView"),
                RequestServiceList.APPWEBLIFEINFO_LIFEVIEW.getRequestPtah());
    }

    @Test
    public void msgIsEmptyUnlessTheResultCarriesOne() {
        // CLIENT_GET is a shared static constant, so each setResult replaces the previous result,
        // and the last one stays set after this test.
        RequestServiceList service = RequestServiceList.CLIENT_GET;
        service.setResult(null);
        assertEquals("", service.getMsg());
        // A null result, text that is not JSON, and a JSON null msg each give the empty string
        // rather than null or an exception.
        service.setResult("not json");
        assertEquals("", service.getMsg());
        service.setResult("{\"result\":1,\"msg\":null}");
        assertEquals("", service.getMsg());
        service.setResult("{\"result\":1,\"msg\":\"密码错误\"}");
        assertEquals("密码错误", service.getMsg());
    }
}
