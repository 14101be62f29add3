/*
 * Robolectric tests for the people screens: the lists opened from the home tab's slots, the
 * needs-survey list, and the grid and organisation entries of the Mine tab. Expected content is
 * derived from the Backend's citizen records: jd01 keeps the citizens of two office ids, names
 * narrows those to one kind, and citizen finds one record by name. Rows that hide columns until
 * swiped are reached with swiped and shown, which swipe a row repeatedly until the wanted text
 * appears. The paging checks need jd01 to have between 21 and 40 citizens at 20 rows a page, as
 * the 1/2 and 2/2 assertions show.
 */
package com.synenex.jn_worker;

import static com.synenex.jn_worker.App.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.UserApi.str;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.synenex.jn_worker.Activity.ActivityDisableList;
import com.synenex.jn_worker.Activity.ActivityDisabledLifeCircle;
import com.synenex.jn_worker.Activity.ActivityGridList;
import com.synenex.jn_worker.Activity.ActivityOrganization;
import com.synenex.jn_worker.Activity.ActivityQuery;
import com.synenex.jn_worker.Activity.ActivitySearchDisableList;
import com.synenex.jn_worker.Activity.ActivitySearchQuery;
import com.synenex.jn_worker.Activity.ActivityServiceDemand2016;
import com.synenex.jn_worker.Activity.ActivityServiceDemand2017;
import com.synenex.jn_worker.Activity.ActivityStreet;
import com.synenex.jn_worker.Activity.HomeFragActivity;
import com.synenex.jn_worker.Activity.WebViewActivity;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** People: the list by kind or level, the whole-life file, the needs survey, the grid residents, the organisation contacts. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PeopleTest {

    /** A kind slot of the 对象 tab → the table of that kind → search by name → dial → the person's file. */
    @Test
    public void peopleOfAKindSearchDialAndOpen() {
        HomeFragActivity home = App.login("jd01", "123456");
        // objectSlot opens the slot from the home tab and returns home, so App.next takes the list
        // screen that home started.
        ActivityDisableList list = App.next(objectSlot(home, R.id.limbs_ll));
        // Names of jd01's citizens whose idtKind is 4; the first is used to check the table, the
        // second to search for.
        List<String> limbs = names("4");
        // The table fills asynchronously; waiting for the first name means rows are present before
        // the checks.
        App.waitForText(list, limbs.get(0));
        assertEquals("肢体残疾", App.text(root(list), R.id.tv_titleview_toptitle));
        // Checked both ways for each jd01 citizen: the name is shown exactly when that citizen is
        // of this kind.
        for (JsonObject c : jd01()) {
            assertEquals(limbs.contains(str(c, "name")), !App.find(root(list), str(c, "name")).isEmpty());
        }
        // Once the first row is swiped to its kind column, the number of cells with the kind text
        // must equal the number of names of this kind.
        swiped(list, limbs.get(0), "肢体");
        assertEquals(limbs.size(), App.find(root(list), "肢体").size());

        // App.query opens the list's search screen; App.answer hands its result back to the list.
        ActivityQuery query = App.query(list);
        assertEquals("残疾人查询", App.text(root(query), R.id.tv_titleview_toptitle));
        App.type(query, R.id.et_name, limbs.get(1));
        App.answer(list, query);
        // The search has been applied once the first name has gone from the table.
        App.waitFor("the filtered table", () -> App.find(root(list), limbs.get(0)).isEmpty());
        JsonObject person = citizen(limbs.get(1));
        // Repeated swipes on the same row move it on to the ID card column and then to the phone
        // column.
        swiped(list, limbs.get(1), str(person, "cardNum"));
        // Clicking the phone text inside that row asks for confirmation and then dials a tel: URI
        // with the number.
        App.clickText(swiped(list, limbs.get(1), str(person, "phoneNo")), str(person, "phoneNo"), 0);
        assertEquals("确定拨打" + str(person, "phoneNo") + "？", App.confirm());
        assertEquals("tel:" + str(person, "phoneNo"), App.dialled(list));

        // Clicking the name opens the person's file, which receives the citizenId extra.
        App.clickText(swiped(list, limbs.get(1), limbs.get(1)), limbs.get(1), 0);
        ActivityDisabledLifeCircle file = App.next(list);
        assertEquals(str(person, "citizenId"), file.getIntent().getStringExtra("citizenId"));
        App.waitFor("the file", () -> !App.find(root(file), str(person, "citizenId")).isEmpty());
    }

    /** A person's whole-life file: basic information, the service lists, the 2016 and 2017 surveys. */
    @Test
    public void wholeLifeFile() {
        // This slot lists every kind, so any jd01 citizen can be opened from it.
        ActivityDisableList list = App.next(objectSlot(App.login("jd01", "123456"), R.id.statistics_ll));
        App.waitForText(list, "孙丽华");
        App.clickText(root(list), "孙丽华", 0);
        ActivityDisabledLifeCircle file = App.next(list);
        // The file has loaded once the person's ID number appears.
        App.waitFor("the file", () -> !App.find(root(file), "370102195302021011").isEmpty());
        assertEquals("女", App.text(root(file), R.id.tv_sex));
        assertEquals("1953-02-02", App.text(root(file), R.id.tv_birth));
        assertEquals("听力", App.text(root(file), R.id.tv_type));
        assertEquals("二级", App.text(root(file), R.id.tv_level));
        assertEquals("历下区解放路街道解放路西社区", App.text(root(file), R.id.tv_area_code));
        // The disability id is the ID number with 22 appended.
        assertEquals("37010219530202101122", App.text(root(file), R.id.tv_dis_id));

        // Tabs are picked by index and each loads its content asynchronously, so each check waits
        // for its text.
        TabLayout tabs = file.findViewById(R.id.tab);
        tab(tabs, 1);
        App.waitForText(file, "人工耳蜗植入");
        tab(tabs, 2);
        // The same text can also sit in tabs that are hidden, so the wait needs one copy that is
        // actually shown.
        App.waitFor("暂无服务", () -> App.find(root(file), "暂无服务").stream().anyMatch(View::isShown));
        tab(tabs, 4);
        App.waitForText(file, "重度残疾人护理补贴");
        // The subsidy amount must appear exactly once.
        assertEquals(1, App.find(root(file), "2400").size());

        tab(tabs, 6);
        // The survey panels exist in the layout only after tab 6 has loaded, hence the null check.
        App.waitFor("the survey panels", () -> file.findViewById(R.id.service_layout_2016) != null);
        assertEquals("服务需求(2016-09-03)", App.text(root(file), R.id.tv_year_2016));
        // The file screen starts both survey screens one after the other; each App.next takes the
        // one just started.
        file.findViewById(R.id.service_layout_2016).performClick();
        ActivityServiceDemand2016 y2016 = App.next(file);
        assertEquals("无", App.text(root(y2016), R.id.tv_disa4_ss));
        assertEquals("无", App.text(root(y2016), R.id.tv_disa4_jy));
        assertEquals("体育健身", App.text(root(y2016), R.id.tv_disa6_wt));
        file.findViewById(R.id.service_layout_2017).performClick();
        ActivityServiceDemand2017 y2017 = App.next(file);
        assertEquals("服务需求(2017-06-20)", App.text(root(y2017), R.id.tv_titleview_toptitle));
        assertEquals("人工耳蜗植入手术", App.text(root(y2017), R.id.tv_disa4_ss));
        assertEquals("辅助器具适配(助听器)", App.text(root(y2017), R.id.tv_disa4_fzqj));
        assertEquals("日间照料", App.text(root(y2017), R.id.tv_disa6_tuoyang));
    }

    /** 首页's 需求调查 → the area's people → 调查 opens the form, a posted survey marks the person → 查看. */
    @Test
    public void needsSurvey() throws Exception {
        HomeFragActivity home = App.login("jd01", "123456");
        // This home entry opens the survey list of the worker's area.
        App.click(home, R.id.search_tv);
        ActivitySearchDisableList list = App.next(home);
        App.waitForText(list, "刘明");
        assertEquals("需求调查列表", App.text(root(list), R.id.tv_titleview_toptitle));
        // One person already has a survey and the other not; the third name, from outside the
        // area, must not be listed, and no survey is stored yet for the second.
        swiped(list, "孙丽华", "已调查");
        swiped(list, "刘明", "未调查");
        assertTrue(App.find(root(list), "秦磊").isEmpty());
        assertNull(server.Backend.get().surveys.byIdNumber.get("370102195001011000"));

        // Clicks the survey action that swiping the unsurveyed person's row reveals.
        App.clickText(swiped(list, "刘明", "调查"), "调查", 0);
        WebViewActivity form = App.next(list);
        String base = server.Backend.get().baseUrl();
        // The form URL carries the name, URL-encoded as UTF-8, and sfzNum with the ID number.
        assertEquals(base + "dtgx2017//f/FrontRegister/preAdd?name=" + URLEncoder.encode("刘明", "utf-8") + "&sfzNum=370102195001011000",
                shadowOf((WebView) form.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("需求调查", App.text(root(form), R.id.tv_titleview_toptitle));
        // The form is posted straight to the save endpoint as the page would send it; o17 carries
        // the ID number the Backend keys surveys by.
        post(base + "dtgx2017/f/FrontRegister/save", "g1=" + URLEncoder.encode("刘明", "utf-8")
                + "&o17=370102195001011000&g205=2018-03-01&o4=O4_1&o13B=O13B_2");
        assertEquals("O4_1", str(server.Backend.get().surveys.byIdNumber.get("370102195001011000"), "o4"));
        // Back on the form only asks first; the screen finishes once the confirmation is accepted.
        form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(form.isFinishing());
        assertEquals("确定退出需求调查?", App.confirm());
        assertTrue(form.isFinishing());
        // Robolectric does not pass results between activities, so the form's result code and
        // intent are handed to the list by hand, which makes it reload.
        shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // shown returns null rather than failing, so the wait keeps polling until the reloaded row
        // shows the surveyed status.
        App.waitFor("the reload", () -> shown(list, "刘明", "已调查") != null);
        App.clickText(swiped(list, "刘明", "查看"), "查看", 0);
        WebViewActivity view = App.next(list);
        assertEquals("需求查看", App.text(root(view), R.id.tv_titleview_toptitle));
        // The view URL names the person by g1 and o17, the same fields the posted form used.
        assertEquals(base + "dtgx2017//f/FrontRegister/view?g1=" + URLEncoder.encode("刘明", "utf-8") + "&o17=370102195001011000",
                shadowOf((WebView) view.findViewById(R.id.webview)).getLastLoadedUrl());

        ActivitySearchQuery query = App.query(list);
        // A search by ID number leaves one page, so the index reads 1/1.
        App.type(query, R.id.et_id, "370102195302021011");
        App.answer(list, query);
        App.waitFor("the search", () -> "1/1".equals(App.text(root(list), R.id.tv_pageindext)));
        swiped(list, "孙丽华", "已调查");
    }

    /** Mine → 网格 → the residents page by page → dial → a resident's file. */
    @Test
    public void gridResidents() {
        HomeFragActivity home = App.login("jd01", "123456");
        // App.tab switches to the Mine tab before its grid entry is clicked.
        App.tab(home, R.id.rh_4);
        App.click(home, R.id.gird_tv);
        ActivityGridList grid = App.next(home);
        ListView rows = grid.findViewById(R.id.person_list);
        // The first page holds 20 residents.
        App.waitFor("the residents", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 20);
        int all = jd01().size();
        // (all + 19) / 20 rounds all/20 up: 27 residents give 46 / 20 = 2 pages.
        assertEquals("1/" + (all + 19) / 20, App.text(root(grid), R.id.tv_pageindext));
        assertEquals("性别：男", App.text(rows.getChildAt(0), R.id.sex_tv));
        assertEquals("残疾类别：视力", App.text(rows.getChildAt(0), R.id.cert_type));

        App.click(grid, R.id.next_ly);
        // Page 2 holds the remaining all - 20 rows, and 2/2 below also requires at most 40
        // residents.
        App.waitFor("page 2", () -> rows.getAdapter().getCount() == all - 20);
        assertEquals("2/2", App.text(root(grid), R.id.tv_pageindext));
        // The first row of page 2 names the resident; citizen looks up that record for the phone
        // number and ID.
        String name = App.text(rows.getChildAt(0), R.id.username_tv);
        JsonObject person = citizen(name);
        rows.getChildAt(0).findViewById(R.id.mobile_tv).performClick();
        assertEquals("确定拨打" + str(person, "phoneNo") + "？", App.confirm());
        assertEquals("tel:" + str(person, "phoneNo"), shadowOf(grid).getNextStartedActivity().getDataString());
        // Clicking the row opens the file with the name extra.
        rows.getChildAt(0).performClick();
        ActivityDisabledLifeCircle file = App.next(grid);
        assertEquals(name, file.getIntent().getStringExtra("name"));
        App.waitFor("the file", () -> !App.find(root(file), str(person, "citizenId")).isEmpty());
    }

    /** Mine → 组织机构: the offices stored in the OrganizationBean table, a community's people, dial. */
    @Test
    public void organisationContacts() {
        HomeFragActivity home = App.login("jd01", "123456");
        App.tab(home, R.id.rh_4);
        App.click(home, R.id.organ_tv);
        ActivityOrganization organisation = App.next(home);
        ExpandableListView tree = organisation.findViewById(R.id.list);
        App.waitFor("the offices", () -> tree.getExpandableListAdapter() != null);
        // The offices are saved in the local DAO table, and its row count must equal the Backend's
        // office count.
        assertEquals(server.Backend.get().users.offices.size(),
                MyApplication.getInstance().getmDaoSession().getOrganizationBeanDao().count());
        assertEquals(2, tree.getExpandableListAdapter().getGroupCount());
        // Expanding group 0 and idling lays out its children so they can be found and clicked.
        tree.expandGroup(0);
        App.idle();
        assertEquals(1, App.find(root(organisation), "解放路西社区").size());
        // Converts the first child of group 0 to a flat list position, which performItemClick
        // needs; getChildAt with the same index holds while the list is not scrolled.
        int child = tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        tree.performItemClick(tree.getChildAt(child), child, 0);
        ActivityStreet street = App.next(organisation);
        assertEquals("37010211", street.getIntent().getStringExtra("id"));
        App.waitForText(street, "负责人：张丽");
        assertEquals("解放路东社区", App.text(root(street), R.id.tv_titleview_toptitle));
        // The community's list holds 3 contacts.
        assertEquals(3, ((ListView) street.findViewById(R.id.list)).getAdapter().getCount());
        App.clickText(root(street), "电话：13805310004", 0);
        assertEquals("确定拨打13805310004？", App.confirm());
        assertEquals("tel:13805310004", shadowOf(street).getNextStartedActivity().getDataString());
    }

    /** The list's paging and search rules: all levels over two pages, the last page's question, an empty search, reset. */
    @Test
    public void listPagingAndSearchRules() {
        ActivityDisableList list = App.next(objectSlot(App.login("jd01", "123456"), R.id.level_statistics_ll));
        int all = jd01().size();
        // The all-levels list spans two pages.
        App.waitFor("the table", () -> "1/2".equals(App.text(root(list), R.id.tv_pageindext)));
        assertEquals("全部残疾级别", App.text(root(list), R.id.tv_titleview_toptitle));
        // On the first page, previous only shows a toast.
        App.click(list, R.id.previous_ly);
        assertEquals("当前已是第一页", App.toast());
        App.click(list, R.id.next_ly);
        // With 27 citizens, for example, page 2 must show 7 and must not show 8.
        App.waitFor("page 2", () -> "2/2".equals(App.text(root(list), R.id.tv_pageindext)) && !App.find(root(list), String.valueOf(all - 20)).isEmpty());
        assertTrue(App.find(root(list), String.valueOf(all - 19)).isEmpty());
        // Next on the last page asks whether to return to the first page; accepting goes back to
        // 1/2.
        App.click(list, R.id.next_ly);
        assertEquals("没有更多数据了,您是否要查看首页数据?", App.confirm());
        App.waitFor("page 1", () -> "1/2".equals(App.text(root(list), R.id.tv_pageindext)));

        ActivityQuery query = App.query(list);
        // The search screen of this list shows the level filter.
        assertTrue(query.findViewById(R.id.level_ll).isShown());
        // An empty search is refused and the search screen stays open.
        App.click(query, R.id.query);
        assertEquals("请输入查询内容", App.toast());
        assertFalse(query.isFinishing());
        App.type(query, R.id.et_name, "无此人");
        App.answer(list, query);
        // A search with no match shows the empty view and a single page, 1/1.
        App.waitFor("the empty table", () -> list.findViewById(R.id.empty).isShown());
        assertEquals("1/1", App.text(root(list), R.id.tv_pageindext));

        // The reset action in the list's popup restores the unfiltered two pages.
        App.popup(list, R.id.tv_reset);
        App.waitFor("the reset", () -> "1/2".equals(App.text(root(list), R.id.tv_pageindext)));
        assertFalse(list.findViewById(R.id.empty).isShown());
    }

    /** The survey list needs the area code that login stored; the file's 2016 panel without a survey only says so. */
    @Test
    public void surveyNeedsTheAreaCodeAndMissingSurveysSaySo() {
        HomeFragActivity home = App.login("jd01", "123456");
        // Blanks the area code that login stored.
        SharedPreferencedUtils.getInstance(home).putString("code", "");
        // Drains the intents started earlier so the null check below sees only what the click
        // starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the screens started before (the start's permission request)
        }
        App.click(home, R.id.search_tv);
        // Without an area code the click starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());

        ActivityDisableList list = App.next(objectSlot(home, R.id.statistics_ll));
        App.waitForText(list, "郑伟");
        App.clickText(root(list), "郑伟", 0);
        ActivityDisabledLifeCircle file = App.next(list);
        App.waitFor("the file", () -> !App.find(root(file), "370102196205051044").isEmpty());
        tab(file.findViewById(R.id.tab), 6);
        App.waitFor("the survey panels", () -> file.findViewById(R.id.service_layout_2016) != null);
        file.findViewById(R.id.service_layout_2016).performClick();
        // Without a 2016 survey, the panel only shows a toast and starts no screen, while the 2017
        // panel still opens.
        App.idle();
        assertEquals("无调查数据", App.toast());
        assertNull(shadowOf(file).getNextStartedActivity());
        file.findViewById(R.id.service_layout_2017).performClick();
        ActivityServiceDemand2017 y2017 = App.next(file);
        assertEquals("无", App.text(root(y2017), R.id.tv_disa4_ss));
    }

    // ---- helpers

    private static JsonObject citizen(String name) {
        // Linear search of every citizen by exact name; the first match wins, and an unknown name
        // fails the test with the name as message.
        for (JsonObject c : server.Backend.get().citizens.all) {
            if (name.equals(str(c, "name"))) {
                return c;
            }
        }
        throw new AssertionError(name);
    }

    /** jd01's citizens (解放路街道's communities), in the stand-in's order. */
    private static List<JsonObject> jd01() {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : server.Backend.get().citizens.all) {
            // matches needs the whole string to match, so only officeId 37010211 or 37010212
            // qualifies.
            if (str(c, "officeId").matches("370102(11|12)")) {
                mine.add(c);
            }
        }
        return mine;
    }

    /** The names of jd01's citizens of one kind (bare code). */
    private static List<String> names(String kind) {
        List<String> names = new ArrayList<>();
        for (JsonObject c : jd01()) {
            // idtKind is compared as a string, so the kind code is passed bare.
            if (kind.equals(str(c, "idtKind"))) {
                names.add(str(c, "name"));
            }
        }
        return names;
    }

    /** The 对象 tab's slot, once its statistics have arrived; returns the home screen that started the list. */
    private static Activity objectSlot(HomeFragActivity home, int slot) {
        App.tab(home, R.id.rh_1);
        // The slot counts as ready once it exists and carries a tag; clicking before that could
        // act on a slot whose statistics have not arrived.
        App.waitFor("the statistics", () -> home.findViewById(slot) != null && home.findViewById(slot).getTag() != null);
        home.findViewById(slot).performClick();
        App.idle();
        return home;
    }

    private static void tab(TabLayout tabs, int index) {
        // getTabAt returns null past the last tab, so an index out of range throws here.
        tabs.getTabAt(index).select();
        App.idle();
    }

    /** The row of the person with this name, swiped sideways as the worker does until it shows the text. */
    private static View swiped(Activity list, String name, String text) {
        View row = shown(list, name, text);
        // Fails with the name and text when the row never shows the text.
        assertTrue(name + " " + text, row != null);
        return row;
    }

    /** That row, or null when it never shows the text. */
    private static View shown(Activity list, String name, String text) {
        View row = App.row(list, name);
        // At most 20 swipes of 150 each, stopping once the text is found; a row that needs more
        // gives null.
        for (int i = 0; i < 20 && App.find(row, text).isEmpty(); i++) {
            App.swipe(row, 150);
        }
        return App.find(row, text).isEmpty() ? null : row;
    }

    /** Posts the survey page's form as the WebView would. */
    private static void post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The test fails unless the server answers 200; the form body goes as UTF-8 and the stream
        // is closed after the write.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
