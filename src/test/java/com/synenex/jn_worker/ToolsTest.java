/*
 * Drives the assistive-device screens under Robolectric against the in-process Backend. Each test
 * logs in as a community, street or district worker and walks from the service menu to the
 * application list, the detail, the issue-record and the issue screens. Server answers arrive
 * asynchronously, so every step that depends on them waits on a toast, a field or list text before
 * asserting. Results are then checked in the Backend's stored application records through stored.
 * Tests that edit a stored record directly restore it in a finally block, so the seeded data stays
 * as other tests expect. The tables scroll sideways, so rows are swiped before their action
 * columns are read, and unswiped before their name column is searched.
 */
package com.synenex.jn_worker;

import static com.synenex.jn_worker.App.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.UserApi.str;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.synenex.jn_worker.Activity.ActivityToolAdmin;
import com.synenex.jn_worker.Activity.ActivityToolInfoShow;
import com.synenex.jn_worker.Activity.ActivityTools;
import com.synenex.jn_worker.Activity.ActivityToolsApplication;
import com.synenex.jn_worker.Activity.ActivityToolsInfoShow;
import com.synenex.jn_worker.Activity.ActivityToolsList;
import com.synenex.jn_worker.Activity.HomeFragActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Assistive devices: the three-level review, the read-only view with the issue record, the street's issue. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ToolsTest {

    /** The street reviews a device application that its community passed. */
    @Test
    public void streetReviewsADeviceApplication() {
        // For the street login, App.service with R.id.tools lands on the tools menu. The district
        // test below shows the same call landing straight on the application list, so the returned
        // type depends on the role.
        ActivityTools menu = App.service(App.login("jd01", "123456"), R.id.tools);
        App.click(menu, R.id.tv_tool);
        ActivityToolsApplication list = App.next(menu);
        // The list fills from the server after the screen opens, so the test waits for the
        // applicant's name before touching any row.
        App.waitForText(list, "褚海燕");
        // The audit action sits in a column that is only reached after swiping the row. Index 0
        // picks the first matching text within that row.
        App.clickText(App.swiped(App.row(list, "褚海燕")), "审核", 0);
        ActivityToolsInfoShow detail = App.next(list);
        // Waiting on the name field, rather than on the opening itself, makes sure the detail
        // request has answered before the title and fields are read.
        App.waitFor("the application", () -> "褚海燕".equals(App.text(root(detail), R.id.name_tv)));
        assertEquals("辅具申请审核", App.text(root(detail), R.id.tv_titleview_toptitle));
        assertEquals("听力", App.text(root(detail), R.id.type_tv));
        assertEquals(1, App.find(root(detail), "助听器").size());
        // The community stage is already decided, so its reviewer name is filled in and its refuse
        // button is disabled. At this step the district stage is not shown.
        View community = detail.findViewById(R.id.ev_community);
        assertEquals("张丽", App.text(community, R.id.examine_tv));
        assertFalse(community.findViewById(R.id.rb_no).isEnabled());
        assertFalse(detail.findViewById(R.id.ev_area).isShown());

        // Clicking the base-info header collapses the section, and a second click expands it
        // again. Both states are checked through the visibility of the name field.
        App.click(detail, R.id.base_info_ll);
        assertFalse(detail.findViewById(R.id.name_tv).isShown());
        App.click(detail, R.id.base_info_ll);
        assertTrue(detail.findViewById(R.id.name_tv).isShown());

        View street = detail.findViewById(R.id.ev_street);
        ((TextView) street.findViewById(R.id.advice)).setText("同意适配助听器");
        // Submitting shows a confirmation whose message names the applicant. After App.confirm the
        // flow only goes on once the success toast appears.
        App.click(detail, R.id.hand_btn);
        assertEquals("确定审核褚海燕的辅具申请？", App.confirm());
        App.waitFor("the review", () -> "审核提交成功".equals(App.toast()));
        // After the street's approval the stored record holds state "14", streetState "1", the
        // typed advice and the logged-in street reviewer's name.
        assertEquals("14", stored("fj009", "state"));
        assertEquals("1", stored("fj009", "streetState"));
        assertEquals("同意适配助听器", stored("fj009", "streetIdea"));
        assertEquals("李晓梅", stored("fj009", "streetName"));
        // The list reloads after the review, so the test polls until the re-swiped row shows the
        // new status text.
        App.waitFor("the list's reload", () -> !App.find(App.swiped(App.row(list, "褚海燕")), "街道审核通过").isEmpty());
    }

    /** The street looks at an approved application read-only, then at the devices issued to that person. */
    @Test
    public void viewAnApplicationAndItsIssueRecord() {
        ActivityTools menu = App.service(App.login("jd01", "123456"), R.id.tools);
        App.click(menu, R.id.tv_tool);
        ActivityToolsApplication list = App.next(menu);
        App.waitForText(list, "刘明");
        View row = App.swiped(App.row(list, "刘明"));
        // For an application already past the street, the row's audit cell exists but is hidden.
        // Only the view action is usable.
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

        // The row found before opening the detail is clicked again. Its issue-record action opens
        // the list of devices issued to this person.
        App.clickText(row, "发放记录", 0);
        ActivityToolsList record = App.next(list);
        App.waitForText(record, "盲杖");
        // Two issued records carry the same device name. The first one is opened, and its price is
        // expected with two decimals and a unit suffix.
        assertEquals(2, App.find(root(record), "盲杖").size());
        App.clickText(root(record), "盲杖", 0);
        ActivityToolInfoShow device = App.next(record);
        assertEquals("刘明", App.text(root(device), R.id.name_tv));
        assertEquals("个人移动辅助器具", App.text(root(device), R.id.sort_tv));
        assertEquals("60.00/元", App.text(root(device), R.id.price_tv));
        assertEquals("视力", App.text(root(device), R.id.type_tv));
    }

    /** The street issues an approved device, filters by issue status, and cancels the issue. */
    @Test
    public void streetIssuesAndCancelsADevice() {
        ActivityTools menu = App.service(App.login("jd01", "123456"), R.id.tools);
        // The issue menu entry opens ActivityToolAdmin, whose rows carry an issued or not-issued
        // status together with issue and cancel actions.
        App.click(menu, R.id.tv_send);
        ActivityToolAdmin admin = App.next(menu);
        App.waitForText(admin, "王秀英");
        View row = App.swiped(App.row(admin, "王秀英"));
        assertEquals(1, App.find(row, "未发放").size());
        App.clickText(row, "发放", 0);
        assertEquals("确定对王秀英发放辅助具吗?", App.confirm());
        App.waitFor("the issue", () -> "发放成功".equals(App.toast()));
        // Issuing sets the stored ext3 to "1", and the row's status text switches. The cancel at
        // the end sets ext3 back to "0".
        assertEquals("1", stored("fj006", "ext3"));
        assertEquals(1, App.find(App.swiped(App.row(admin, "王秀英")), "已发放").size());

        // With the status spinner at index 1, the now-issued applicant drops out and the empty
        // view shows. Index 0 brings the applicant back before the cancel.
        App.search(admin, R.id.status_ll, 1);
        // unswiped scrolls the table back to its first columns, so the name column is laid out
        // before it is searched.
        App.waitFor("the not-issued filter", () -> App.find(unswiped(admin), "王秀英").isEmpty());
        assertTrue(admin.findViewById(R.id.empty).isShown());
        App.search(admin, R.id.status_ll, 0);
        App.waitForText(admin, "王秀英");
        App.clickText(App.swiped(App.row(admin, "王秀英")), "取消发放", 0);
        assertEquals("确定对王秀英取消发放辅助具吗?", App.confirm());
        App.waitFor("the cancel", () -> "取消发放成功".equals(App.toast()));
        assertEquals("0", stored("fj006", "ext3"));
    }

    /** A refusal ends the flow: the community, from its to-do row, refuses; the application leaves its to-do list. */
    @Test
    public void communityRefusesFromItsToDoList() {
        HomeFragActivity home = App.login("sq01", "123456");
        // The to-do label is rebuilt from the Backend: the count of stored applications of office
        // 37010211 in state "11", after four spaces. It therefore matches whatever the seed holds
        // rather than a fixed number.
        String todo = "辅具申请    " + count("37010211", "11") + "份待处理";
        App.clickText(root(home), todo, 0);
        ActivityToolsApplication list = App.next(home);
        App.waitForText(list, "韩梅");
        // Opened from the to-do, the list hides its bottom paging bar.
        assertFalse(list.findViewById(R.id.ll_bottom).isShown());
        App.clickText(App.swiped(App.row(list, "韩梅")), "审核", 0);
        ActivityToolsInfoShow detail = App.next(list);
        App.waitFor("the application", () -> "韩梅".equals(App.text(root(detail), R.id.name_tv)));
        // At the community step the street stage is hidden.
        assertFalse(detail.findViewById(R.id.ev_street).isShown());
        View community = detail.findViewById(R.id.ev_community);
        // Choosing the refuse button fills the advice field with the refusal text by itself, so
        // the test types nothing.
        community.findViewById(R.id.rb_no).performClick();
        assertEquals("不同意", App.text(community, R.id.advice));
        App.click(detail, R.id.hand_btn);
        App.confirm();
        App.waitFor("the review", () -> "审核提交成功".equals(App.toast()));
        // The refused record keeps state "13" with communityState "2". The final wait checks that
        // it has left the to-do list.
        assertEquals("13", stored("fj013", "state"));
        assertEquals("2", stored("fj013", "communityState"));
        assertEquals("不同意", stored("fj013", "communityIdea"));
        App.waitFor("the to-do list's reload", () -> App.find(unswiped(list), "韩梅").isEmpty());
    }

    /** The district's list has a second page; a name filter narrows it to one page. */
    @Test
    public void districtPagesAndFiltersTheApplications() {
        ActivityToolsApplication list = App.service(App.login("qu01", "123456"), R.id.tools);
        // The district sees enough applications for two pages, so the page indicator starts at
        // 1/2.
        App.waitFor("the first page", () -> "1/2".equals(App.text(root(list), R.id.tv_pageindext)));
        App.click(list, R.id.next_ly);
        // The wait for page 2 keys on the text "5" no longer being found anywhere on screen; the
        // indicator is checked afterwards.
        App.waitFor("the second page", () -> App.find(root(list), "5").isEmpty());
        assertEquals("2/2", App.text(root(list), R.id.tv_pageindext));
        assertEquals(1, App.find(root(list), "刘明").size());
        // Next on the last page asks whether to go back to the first page, and confirming returns
        // the indicator to 1/2.
        App.click(list, R.id.next_ly);
        assertEquals("没有更多数据了,您是否要查看首页数据?", App.confirm());
        App.waitFor("back on page 1", () -> "1/2".equals(App.text(root(list), R.id.tv_pageindext)));

        // Filtering by name leaves a single page holding both of that person's applications and
        // none of the other seeded name.
        App.search(list, R.id.et_name, "刘明");
        App.waitFor("the filtered list", () -> "1/1".equals(App.text(root(list), R.id.tv_pageindext)));
        assertEquals(2, App.find(root(list), "刘明").size());
        assertTrue(App.find(root(list), "王秀英").isEmpty());
    }

    /** An application that is no longer approved can't be issued: the stand-in refuses and the worker is told. */
    @Test
    public void issueOfAnApplicationNoLongerApprovedIsRefused() {
        ActivityTools menu = App.service(App.login("jd02", "123456"), R.id.tools);
        App.click(menu, R.id.tv_send);
        ActivityToolAdmin admin = App.next(menu);
        App.waitForText(admin, "吴芳");
        // The record is moved to state "3" only after its row is on screen. The screen therefore
        // still offers the issue action, while the server refuses it.
        App.record(server.Backend.get().tools.apps, "fj020").addProperty("state", "3");
        try {
            App.clickText(App.swiped(App.row(admin, "吴芳")), "发放", 0);
            App.confirm();
            App.waitFor("the refusal", () -> "该申请未审核通过，不能发放".equals(App.toast()));
            assertEquals("0", stored("fj020", "ext3"));
            assertEquals(1, App.find(App.swiped(App.row(admin, "吴芳")), "未发放").size());
        } finally {
            App.record(server.Backend.get().tools.apps, "fj020").addProperty("state", "10");
        }
    }

    // ---- helpers

    /** A field of the stand-in's stored application. */
    private static String stored(String id, String key) {
        // Looks up the application by id with App.record and reads one field as a string with
        // UserApi.str.
        return str(App.record(server.Backend.get().tools.apps, id), key);
    }

    /** The stored applications of this community in this state. */
    private static int count(String officeId, String state) {
        // Walks every stored application and adds one when both officeId and state match. For
        // example, two applications of the office in state "11" give 2.
        int n = 0;
        for (JsonObject o : server.Backend.get().tools.apps) {
            n += officeId.equals(str(o, "officeId")) && state.equals(str(o, "state")) ? 1 : 0;
        }
        return n;
    }

    /** The screen, its table swiped back to its first columns. */
    private static View unswiped(Activity screen) {
        // A swipe of -5000 goes far past the left edge, so any column offset returns to the first
        // column. The root is then returned for searching.
        App.swipe(root(screen), -5000);
        return root(screen);
    }
}
