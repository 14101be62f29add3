/*
 * Calls the utility and data layer directly, with no screen: date, month, ID-number and money
 * conversion, dictionary lookups, the saved login, and DisableLoadTask's parsing of backend JSON.
 * AppTestRunner supplies the application and Context these need. Each test checks fixed inputs
 * against fixed outputs.
 */
package com.synenex.jn_worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.synenex.jn_worker.Bean.DisabledPeopleBean;
import com.synenex.jn_worker.Bean.UserInfo;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.DataDictionary;
import com.synenex.jn_worker.Utils.DataUtil;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.net.DisableLoadTask;
import com.synenex.jn_worker.net.RequestServiceList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The rules under every screen: conversions, the dictionary, the saved login, and how a task reads the backend's answers. */
@RunWith(AppTestRunner.class)
public class DataTest {

    @Test
    public void datesMonthsAndIdNumbersConvert() {
        assertEquals("2018-05-03", DataUtil.formatDateOther("2018-05-03 10:20:30"));
        // Whole months between the dates: January 15 to December 1 gives 11. A later first date
        // gives a negative result, -1 here.
        assertEquals(11, NewUtil.getMonthDiff("2017-01-15", "2017-12-01"));
        assertEquals(-1, NewUtil.getMonthDiff("2018-02-01", "2018-01-01"));
        // The birth date is read from digits 7 to 14 of the 18-digit number: 19800709 gives
        // 1980-07-09.
        assertEquals("1980-07-09", NewUtil.getBirth("370102198007091234"));
        // A 20-character input is cut to its first 18 characters.
        assertEquals("370102198007091234", NewUtil.getCitizenId("37010219800709123441"));
        // Always two decimals: "1200.5" gives "1200.50".
        assertEquals("1200.50", NewUtil.string2Double("1200.5"));
    }

    @Test
    public void codesReadThroughTheDictionary() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The dictionary must be loaded into the database before any lookup.
        new DictionaryDatabaseManager(context).add(new JSONArray(DataDictionary.Data));
        assertEquals("四级", NewUtil.keyNumToValues(context, "4", "O16"));
        // Comma-separated keys map one by one, and the values are joined with "、"; an unknown key
        // such as "8" gives an empty string.
        assertEquals("视力、言语", NewUtil.keyToValues(context, "O15_1,O15_3", "O15"));
        assertEquals("", NewUtil.keyNumToValues(context, "8", "O16"));
    }

    @Test
    public void theLoginIsSavedReadBackAndCleared() {
        MyApplication app = MyApplication.getInstance();
        SharedPreferencedUtils.getInstance(app).putString("loginName", "jd01");
        UserInfo user = new UserInfo();
        user.setUsername("jd01");
        user.setToken("t1");
        user.setRoleIdList("4");
        app.saveUserInfo(user);
        UserInfo saved = app.getUserInfo();
        // Updating with a changed token keeps the other fields: roleIdList is still "4".
        saved.setToken("t2");
        app.updateUserInfo(saved);
        assertEquals("t2", app.getUserInfo().getToken());
        assertEquals("4", app.getUserInfo().getRoleIdList());
        app.deleteUserInfo();
        assertNull(app.getUserInfo());
    }

    @Test
    public void aTaskReadsAPageAListAndOneRecord() throws Exception {
        DisableLoadTask task = new DisableLoadTask(RequestServiceList.WORKER_GETCDPFCITIZENLIST, null);
        String person = "{\"name\":\"刘明\",\"idtKind\":\"1\"}";
        // parse accepts three shapes of data: a page object with a list, a bare array, or one
        // object. Each gives a DataParser of DisabledPeopleBean. The count comes from the page's
        // "count", which is 21 even though the list holds one record.
        DataParser<?> page = (DataParser<?>) task.parse(new JSONObject("{\"result\":true,\"errorcode\":0,"
                + "\"data\":{\"pageNo\":2,\"pageSize\":20,\"count\":21,\"list\":[" + person + "]}}"));
        assertEquals(21, page.getCount());
        assertEquals("刘明", ((DisabledPeopleBean) page.getObjects().get(0)).getName());
        DataParser<?> list = (DataParser<?>) task.parse(new JSONObject("{\"data\":[" + person + "," + person + "]}"));
        assertEquals(2, list.getObjects().size());
        ArrayList<?> one = ((DataParser<?>) task.parse(new JSONObject("{\"data\":" + person + "}"))).getObjects();
        assertEquals("1", ((DisabledPeopleBean) one.get(0)).getIdtKind());
    }
}
