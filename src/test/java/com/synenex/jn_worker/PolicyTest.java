/*
 * Exercises the policy screens end to end: a district worker logs in, opens the policy list,
 * narrows it through the query form and opens one policy's page. Each test starts from open(),
 * which waits until the list's first page has rows. Filters are sent by returning the form to the
 * list with App.answer, and the list is then polled until its rows change. ticked() reduces a
 * category group on the policy page to the positions of its checked boxes, so a whole group is
 * checked with one string comparison.
 */
package com.synenex.jn_worker;

import static com.synenex.jn_worker.App.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.synenex.jn_worker.Activity.ActivityPolicyAdmin;
import com.synenex.jn_worker.Activity.ActivityPolicyContent;
import com.synenex.jn_worker.Activity.ActivityQueryPolicy;
import com.synenex.jn_worker.Bean.PolicyInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The policy list, its search form and a policy's page. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PolicyTest {

    /** A policy found by title, type and dates, read with its ticked categories and text. */
    @Test
    public void aPolicyIsFoundByItsFormAndReadWithItsCategories() {
        ActivityPolicyAdmin admin = open();
        // Before any filter the pager shows page one of two; the second test shows that the full
        // list holds 22 rows.
        assertEquals("1/2", App.text(root(admin), R.id.tv_pageindext));
        ActivityQueryPolicy form = App.query(admin);
        App.type(form, R.id.et_policy_name, "就业");
        App.pick(form, R.id.public_type, "通知");
        App.pickDate(form.findViewById(R.id.start_time_tv), 2018, 1, 1);
        App.pickDate(form.findViewById(R.id.end_time_tv), 2018, 12, 31);
        // Handing the filled form back to the list starts the search; the list updates later, so
        // the next line polls for it instead of reading it at once.
        App.answer(admin, form);
        App.waitFor("the policy found", () -> list(admin).getCount() == 1);
        // With a single match the pager falls to one page, so the text becomes 1/1.
        assertEquals("1/1", App.text(root(admin), R.id.tv_pageindext));
        App.clickText(root(admin), "济南市残疾人就业补贴实施办法", 0);
        ActivityPolicyContent content = App.next(admin);
        assertEquals("济南市残疾人就业补贴实施办法", App.text(root(content), R.id.title_tv));
        assertEquals("通知", App.text(root(content), R.id.type_tv));
        assertEquals("就业", App.text(root(content), R.id.file_tv));
        assertEquals("市级", App.text(root(content), R.id.level_tv));
        assertTrue(content.findViewById(R.id.reference_tv).isShown());
        // Row 0 is the group's own box and rows 1 to 4 are its levels, so [0, 1, 2] means the
        // group plus its first two levels are checked.
        assertEquals("[0, 1, 2]", ticked(content, R.id.O15_1));
        assertEquals("[0, 3, 4]", ticked(content, R.id.O15_4));
        assertEquals("[]", ticked(content, R.id.O15_2));
        // The policy text is loaded into the WebView as data with a base URL, and the shadow keeps
        // the last such call, so its data string is the exact HTML the page was given.
        String html = shadowOf((WebView) content.findViewById(R.id.content_tv)).getLastLoadDataWithBaseURL().data;
        // The HTML is passed as the failure message, so a failing run prints the whole page.
        assertTrue(html, html.contains("<p style=\"text-indent:2em\"><strong>一、补贴对象</strong>"));
    }

    /** The form wants both dates in order; the keyword and the unit each filter the list; reset. */
    @Test
    public void theFormChecksItsDatesAndEachFieldFiltersThePages() {
        ActivityPolicyAdmin admin = open();
        App.click(admin, R.id.next_ly);
        App.waitFor("page 2", () -> "2/2".equals(App.text(root(admin), R.id.tv_pageindext)));
        // Pages hold 20 rows (the reset below waits for 20), so the 2 rows on page two make 22 in
        // all.
        assertEquals(2, list(admin).getCount()); // 22 published; the draft is not listed

        ActivityQueryPolicy form = App.query(admin);
        App.type(form, R.id.et_policy_name, "就业");
        App.pickDate(form.findViewById(R.id.start_time_tv), 2018, 6, 1);
        // With only the start date chosen, the form refuses to search and asks for the end date.
        App.click(form, R.id.query);
        assertEquals("请选择结束时间!", App.toast());
        // An end date earlier than the start passes the presence check but then fails the order
        // check, which raises a different toast.
        App.pickDate(form.findViewById(R.id.end_time_tv), 2018, 1, 1);
        App.click(form, R.id.query);
        assertEquals("时间无效，请重新选择!", App.toast());
        // The title typed above is still in the form, so it is cleared here to leave only the
        // keyword and the dates as filters.
        App.type(form, R.id.et_policy_name, "");
        App.type(form, R.id.et_keyword, "无障碍");
        App.pickDate(form.findViewById(R.id.start_time_tv), 2018, 1, 1);
        App.pickDate(form.findViewById(R.id.end_time_tv), 2018, 5, 31);
        App.answer(admin, form);
        App.waitFor("the keyword's policy", () -> !App.find(root(admin), "关于开展残疾人家庭无障碍改造的通告").isEmpty());
        assertEquals(1, list(admin).getCount());

        form = App.query(admin);
        App.type(form, R.id.et_publish, "鲁残联");
        App.answer(admin, form);
        App.waitFor("the unit's policy", () -> !App.find(root(admin), "山东省残疾人教育救助办法").isEmpty());
        assertEquals(1, list(admin).getCount());
        App.clickText(root(admin), "山东省残疾人教育救助办法", 0);
        ActivityPolicyContent content = App.next(admin);
        assertFalse(content.findViewById(R.id.reference_ly).isShown());
        assertFalse(content.findViewById(R.id.remark_ll).isShown());
        assertEquals("[0, 1]", ticked(content, R.id.O15_2));
        assertEquals("[0]", ticked(content, R.id.O15_3));

        // Reset clears the filters; the list goes back to a full first page of 20 rows and to two
        // pages.
        App.popup(admin, R.id.tv_reset);
        App.waitFor("all policies again", () -> list(admin).getCount() == 20);
        assertEquals("1/2", App.text(root(admin), R.id.tv_pageindext));
    }

    private static ActivityPolicyAdmin open() {
        // The list only fills once the service's first load has arrived, so every test starts from
        // rows that are already shown.
        ActivityPolicyAdmin admin = App.service(App.login("qu01", "123456"), R.id.policy_iv);
        App.waitFor("the policies", () -> list(admin).getCount() > 0);
        return admin;
    }

    private static ListView list(ActivityPolicyAdmin admin) {
        // The policy list uses the person_list id, so that id is the one looked up.
        return (ListView) admin.findViewById(R.id.person_list);
    }

    /** The positions of the ticked boxes in a disability group (0 the group, 1-4 its levels). */
    private static String ticked(ActivityPolicyContent content, int group) {
        LinearLayout rows = (LinearLayout) content.findViewById(group);
        java.util.List<Integer> on = new java.util.ArrayList<>();
        // Each row is searched for its first CheckBox; rows that have none are skipped but still
        // take a position, so indexes follow the row order.
        for (int i = 0; i < rows.getChildCount(); i++) {
            CheckBox box = App.first(rows.getChildAt(i), CheckBox.class);
            if (box != null && box.isChecked()) {
                on.add(i);
            }
        }
        return on.toString();
    }
}
