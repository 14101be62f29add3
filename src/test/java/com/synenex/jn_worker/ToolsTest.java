package com.synenex.jn_worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.synenex.jn_worker.Activity.ActivityQuery;
import com.synenex.jn_worker.Activity.ActivityToolAdmin;
import com.synenex.jn_worker.Activity.ActivityToolInfoShow;
import com.synenex.jn_worker.Activity.ActivityTools;
import com.synenex.jn_worker.Activity.ActivityToolsApplication;
import com.synenex.jn_worker.Activity.ActivityToolsInfoShow;
import com.synenex.jn_worker.Activity.ActivityToolsList;
import com.synenex.jn_worker.Activity.HomeFragActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Assistive devices (J19-J21): the three-level review, the read-only view with the issue record, the street's issue. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ToolsTest {

    /** J19: the street reviews a device application that its community passed. */
    @Test
    public void streetReviewsADeviceApplication() {
        ActivityTools menu = App.next(services(App.login("jd01", "123456")));
        App.click(menu, R.id.tv_tool);
        ActivityToolsApplication list = App.next(menu);
        waitForText(list, "褚海燕");
        App.clickText(swiped(row(list, "褚海燕")), "审核", 0);
        ActivityToolsInfoShow detail = App.next(list);
        App.waitFor("the application", () -> "褚海燕".equals(App.text(root(detail), R.id.name_tv)));
        assertEquals("辅具申请审核", App.text(root(detail), R.id.tv_titleview_toptitle));
        assertEquals("听力", App.text(root(detail), R.id.type_tv));
        assertEquals(1, App.find(root(detail), "助听器").size());
        View community = detail.findViewById(R.id.ev_community);
        assertEquals("张丽", App.text(community, R.id.examine_tv));
        assertFalse(community.findViewById(R.id.rb_no).isEnabled());
        assertFalse(detail.findViewById(R.id.ev_area).isShown());

        App.click(detail, R.id.base_info_ll);
        assertFalse(detail.findViewById(R.id.name_tv).isShown());
        App.click(detail, R.id.base_info_ll);
        assertTrue(detail.findViewById(R.id.name_tv).isShown());

        View street = detail.findViewById(R.id.ev_street);
        ((TextView) street.findViewById(R.id.advice)).setText("同意适配助听器");
        App.click(detail, R.id.hand_btn);
        assertEquals("确定审核褚海燕的辅具申请？", confirm());
        App.waitFor("the review", () -> "审核提交成功".equals(App.toast()));
        assertEquals("14", stored("fj009", "state"));
        assertEquals("1", stored("fj009", "streetState"));
        assertEquals("同意适配助听器", stored("fj009", "streetIdea"));
        assertEquals("李晓梅", stored("fj009", "streetName"));
        App.waitFor("the list's reload", () -> !App.find(swiped(row(list, "褚海燕")), "街道审核通过").isEmpty());
    }

    /** J20: the street looks at an approved application read-only, then at the devices issued to that person. */
    @Test
    public void viewAnApplicationAndItsIssueRecord() {
        ActivityTools menu = App.next(services(App.login("jd01", "123456")));
        App.click(menu, R.id.tv_tool);
        ActivityToolsApplication list = App.next(menu);
        waitForText(list, "刘明");
        View row = swiped(row(list, "刘明"));
        assertFalse(App.find(row, "审核").get(0).isShown());
        App.clickText(row, "查看", 0);
        ActivityToolsInfoShow detail = App.next(list);
        App.waitFor("the application", () -> "刘明".equals(App.text(root(detail), R.id.name_tv)));
        assertEquals("辅具申请查看", App.text(root(detail), R.id.tv_titleview_toptitle));
        assertFalse(detail.findViewById(R.id.hand_btn).isShown());
        View area = detail.findViewById(R.id.ev_area);
        assertEquals("王建国", App.text(area, R.id.examine_tv));
        assertTrue(((CompoundButton) area.findViewById(R.id.rb_yes)).isChecked());
        assertFalse(detail.findViewById(R.id.ev_street).findViewById(R.id.advice).isEnabled());

        App.clickText(row, "发放记录", 0);
        ActivityToolsList record = App.next(list);
        waitForText(record, "盲杖");
        assertEquals(2, App.find(root(record), "盲杖").size());
        App.clickText(root(record), "盲杖", 0);
        ActivityToolInfoShow device = App.next(record);
        assertEquals("刘明", App.text(root(device), R.id.name_tv));
        assertEquals("个人移动辅助器具", App.text(root(device), R.id.sort_tv));
        assertEquals("60.00/元", App.text(root(device), R.id.price_tv));
        assertEquals("视力", App.text(root(device), R.id.type_tv));
    }

    /** J21: the street issues an approved device, filters by issue status, and cancels the issue. */
    @Test
    public void streetIssuesAndCancelsADevice() {
        ActivityTools menu = App.next(services(App.login("jd01", "123456")));
        App.click(menu, R.id.tv_send);
        ActivityToolAdmin admin = App.next(menu);
        waitForText(admin, "王秀英");
        View row = swiped(row(admin, "王秀英"));
        assertEquals(1, App.find(row, "未发放").size());
        App.clickText(row, "发放", 0);
        assertEquals("确定对王秀英发放辅助具吗?", confirm());
        App.waitFor("the issue", () -> "发放成功".equals(App.toast()));
        assertEquals("1", stored("fj006", "ext3"));
        assertEquals(1, App.find(swiped(row(admin, "王秀英")), "已发放").size());

        search(admin, null, 1);
        App.waitFor("the not-issued filter", () -> App.find(unswiped(admin), "王秀英").isEmpty());
        assertTrue(admin.findViewById(R.id.empty).isShown());
        search(admin, null, 0);
        waitForText(admin, "王秀英");
        App.clickText(swiped(row(admin, "王秀英")), "取消发放", 0);
        assertEquals("确定对王秀英取消发放辅助具吗?", confirm());
        App.waitFor("the cancel", () -> "取消发放成功".equals(App.toast()));
        assertEquals("0", stored("fj006", "ext3"));
    }

    /** A refusal ends the flow: the community, from its to-do row, refuses; the application leaves its to-do list. */
    @Test
    public void communityRefusesFromItsToDoList() {
        HomeFragActivity home = App.login("sq01", "123456");
        String todo = "辅具申请    " + count("37010211", "11") + "份待处理";
        App.clickText(root(home), todo, 0);
        ActivityToolsApplication list = App.next(home);
        waitForText(list, "韩梅");
        assertFalse(list.findViewById(R.id.ll_bottom).isShown());
        App.clickText(swiped(row(list, "韩梅")), "审核", 0);
        ActivityToolsInfoShow detail = App.next(list);
        App.waitFor("the application", () -> "韩梅".equals(App.text(root(detail), R.id.name_tv)));
        assertFalse(detail.findViewById(R.id.ev_street).isShown());
        View community = detail.findViewById(R.id.ev_community);
        community.findViewById(R.id.rb_no).performClick();
        assertEquals("不同意", App.text(community, R.id.advice));
        App.click(detail, R.id.hand_btn);
        confirm();
        App.waitFor("the review", () -> "审核提交成功".equals(App.toast()));
        assertEquals("13", stored("fj013", "state"));
        assertEquals("2", stored("fj013", "communityState"));
        assertEquals("不同意", stored("fj013", "communityIdea"));
        App.waitFor("the to-do list's reload", () -> App.find(unswiped(list), "韩梅").isEmpty());
    }

    /** The district's list has a second page; a name filter narrows it to one page. */
    @Test
    public void districtPagesAndFiltersTheApplications() {
        ActivityToolsApplication list = App.next(services(App.login("qu01", "123456")));
        App.waitFor("the first page", () -> "1/2".equals(App.text(root(list), R.id.tv_pageindext)));
        App.click(list, R.id.next_ly);
        App.waitFor("the second page", () -> App.find(root(list), "5").isEmpty());
        assertEquals("2/2", App.text(root(list), R.id.tv_pageindext));
        assertEquals(1, App.find(root(list), "刘明").size());
        App.click(list, R.id.next_ly);
        assertEquals("没有更多数据了,您是否要查看首页数据?", confirm());
        App.waitFor("back on page 1", () -> "1/2".equals(App.text(root(list), R.id.tv_pageindext)));

        search(list, "刘明", -1);
        App.waitFor("the filtered list", () -> "1/1".equals(App.text(root(list), R.id.tv_pageindext)));
        assertEquals(2, App.find(root(list), "刘明").size());
        assertTrue(App.find(root(list), "王秀英").isEmpty());
    }

    /** An application that is no longer approved can't be issued: the stand-in refuses and the worker is told. */
    @Test
    public void issueOfAnApplicationNoLongerApprovedIsRefused() throws Exception {
        ActivityTools menu = App.next(services(App.login("jd02", "123456")));
        App.click(menu, R.id.tv_send);
        ActivityToolAdmin admin = App.next(menu);
        waitForText(admin, "吴芳");
        store("fj020", "state", "3");
        try {
            App.clickText(swiped(row(admin, "吴芳")), "发放", 0);
            confirm();
            App.waitFor("the refusal", () -> "该申请未审核通过，不能发放".equals(App.toast()));
            assertEquals("0", stored("fj020", "ext3"));
            assertEquals(1, App.find(swiped(row(admin, "吴芳")), "未发放").size());
        } finally {
            store("fj020", "state", "10");
        }
    }

    // ---- helpers

    private static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** A field of the stand-in's stored application (read as JSON text: the stand-in's Gson is outside the sandbox). */
    private static String stored(String id, String key) {
        for (Object a : server.Backend.get().tools.apps) {
            JsonObject o = new JsonParser().parse(a.toString()).getAsJsonObject();
            if (id.equals(o.get("id").getAsString())) {
                return o.has(key) ? o.get(key).getAsString() : null;
            }
        }
        throw new AssertionError("no application " + id);
    }

    /** Changes a stored field, as another worker's action would (reflection: the stand-in's Gson is outside the sandbox). */
    private static void store(String id, String key, String value) throws Exception {
        for (Object a : server.Backend.get().tools.apps) {
            if (a.toString().contains("\"id\":\"" + id + "\"")) {
                a.getClass().getMethod("addProperty", String.class, String.class).invoke(a, key, value);
            }
        }
    }

    /** The stored applications of this community in this state. */
    private static int count(String officeId, String state) {
        int n = 0;
        for (Object a : server.Backend.get().tools.apps) {
            JsonObject o = new JsonParser().parse(a.toString()).getAsJsonObject();
            n += officeId.equals(o.get("officeId").getAsString()) && state.equals(o.get("state").getAsString()) ? 1 : 0;
        }
        return n;
    }

    /** The service tab's 辅具 entry; returns the home screen that started the next screen. */
    private static Activity services(HomeFragActivity home) {
        App.click(home, R.id.rh_3);
        home.findViewById(R.id.tools).performClick();
        App.idle();
        return home;
    }

    /** Waits until the screen shows this text (a table swiped back to its first columns). */
    private static void waitForText(Activity screen, String text) {
        App.waitFor("\"" + text + "\"", () -> !App.find(unswiped(screen), text).isEmpty());
    }

    private static View unswiped(Activity screen) {
        if (screen.findViewById(R.id.person_list) != null) {
            firstSideways((ViewGroup) screen.findViewById(R.id.person_list)).scrollBy(-5000, 0);
            App.idle();
        }
        return root(screen);
    }

    /** The table row that shows this text (the table swiped back to its first columns). */
    private static View row(Activity screen, String text) {
        View v = App.find(unswiped(screen), text).get(0);
        while (!(v.getParent() instanceof RecyclerView) || ((RecyclerView) v.getParent()).getLayoutManager().canScrollHorizontally()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Swipes the table to its last columns, as the worker does to reach the action cells; returns the row. */
    private static View swiped(View row) {
        View panel = row;
        while (panel.getId() != R.id.person_list) {
            panel = (View) panel.getParent();
        }
        firstSideways((ViewGroup) panel).scrollBy(5000, 0);
        App.idle();
        return row;
    }

    private static RecyclerView firstSideways(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView && ((RecyclerView) child).getLayoutManager().canScrollHorizontally()) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup && firstSideways((ViewGroup) child) != null) {
                return firstSideways((ViewGroup) child);
            }
        }
        return null;
    }

    /** Taps 确定 on the confirm dialog; returns its message. */
    private static String confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = App.text(dialog.getWindow().getDecorView(), R.id.base_dialog_message);
        dialog.findViewById(R.id.base_dialog_positive).performClick();
        App.idle();
        return message;
    }

    /** The title bar's search → 查询 → the filter form: a name and/or the status (0 已发放, 1 未发放) → back to the list. */
    private static void search(Activity list, String name, int status) {
        App.click(list, R.id.tv_search);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_query).performClick();
        App.idle();
        ActivityQuery query = App.next(list);
        if (name != null) {
            App.type(query, R.id.et_name, name);
        }
        if (status >= 0) {
            App.click(query, R.id.status_ll);
            App.clickRow(list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), status);
        }
        App.click(query, R.id.query);
        shadowOf(list).receiveResult(query.getIntent(), shadowOf(query).getResultCode(), shadowOf(query).getResultIntent());
        App.idle();
    }

    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
