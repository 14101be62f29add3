/*
 * Walks jd01 through the education aid and reward lists, the living, nursing and family-fund
 * subsidies, foster care and the certificate page. Rows are checked by their visible text with
 * App.find. Filters go through the ActivityQuery form: App.query opens it, App.pick and App.type
 * fill it, and App.answer hands it back to the list. Each dial is checked twice: the message
 * App.confirm() returns, then the "tel:" URI App.dialled() reports. education() and tab() reach
 * the education menu and an aid tab's view.
 */
package com.synenex.jn_worker;

import static com.synenex.jn_worker.App.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.UserApi.str;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.synenex.jn_worker.Activity.ActivityCertificate;
import com.synenex.jn_worker.Activity.ActivityChildEducationInfoShow;
import com.synenex.jn_worker.Activity.ActivityEducation;
import com.synenex.jn_worker.Activity.ActivityEducationAid;
import com.synenex.jn_worker.Activity.ActivityEducationReward;
import com.synenex.jn_worker.Activity.ActivityEducationRewardInfoShow;
import com.synenex.jn_worker.Activity.ActivityFoster;
import com.synenex.jn_worker.Activity.ActivityFosterInfoShow;
import com.synenex.jn_worker.Activity.ActivityHomeAidFund;
import com.synenex.jn_worker.Activity.ActivityHomeAidFundInfoShow;
import com.synenex.jn_worker.Activity.ActivityQuery;
import com.synenex.jn_worker.Activity.ActivitySocialSecurity;
import com.synenex.jn_worker.Activity.ActivityStudentEducationInfoShow;
import com.synenex.jn_worker.Activity.ActivitySubsistenceAllowInfoShow;
import com.synenex.jn_worker.Activity.ActivitySubsistenceAllowance;
import com.synenex.jn_worker.Activity.HomeFragActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The education and subsidy lists, foster care and the certificate page. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EducationTest {

    /** The children and students tabs, a detail of each, dialling from a detail and the table. */
    @Test
    public void educationAidShowsBothTabsTheirDetailsAndDials() {
        ActivityEducation menu = education(App.login("jd01", "123456"));
        App.click(menu, R.id.education_aid);
        ActivityEducationAid aid = App.next(menu);
        // Tab 0 is the children's list; the index follows the fragment manager's order.
        View children = tab(aid, 0);
        App.waitFor("the children's rows", () -> !App.find(children, "赵子涵").isEmpty());
        // jd01's street has 22 children's rows, so 20 fit page 1 and the index reads "1/2".
        assertEquals("1/2", App.text(children, R.id.tv_pageindext));
        App.clickText(children, "赵子涵", 0);
        ActivityChildEducationInfoShow child = App.next(aid);
        assertEquals("高中", App.text(root(child), R.id.education_tv));
        assertEquals("3年", App.text(root(child), R.id.length_tv));
        assertEquals("母子", App.text(root(child), R.id.ralation_tv_2));
        // Tapping the contact asks for confirmation before dialling.
        App.click(child, R.id.contact_tv);
        assertEquals("确定拨打13953100100？", App.confirm());
        assertEquals("tel:13953100100", App.dialled(child));

        // rh_1 switches to the students' tab, index 1.
        App.click(aid, R.id.rh_1);
        View students = tab(aid, 1);
        App.waitFor("the students' rows", () -> !App.find(students, "王俊杰").isEmpty());
        assertTrue(App.find(students, "陈明轩").isEmpty()); // jd02's street
        // The table is swiped so the phone number can be tapped, then swiped back by the same 400
        // before a name is tapped.
        App.swipe(students, 400);
        App.clickText(students, "13753100200", 0);
        assertEquals("确定拨打13753100200？", App.confirm());
        assertEquals("tel:13753100200", App.dialled(aid));
        App.swipe(students, -400);
        App.clickText(students, "王俊杰", 0);
        ActivityStudentEducationInfoShow student = App.next(aid);
        assertEquals("王俊杰", App.text(root(student), R.id.name_tv));
        // The amount is shown with two decimals.
        assertEquals("3000.00", App.text(root(student), R.id.tv_money));
        assertEquals("本科", App.text(root(student), R.id.education_tv));
    }

    /** A reward found by education and year, its detail, dial. */
    @Test
    public void educationRewardIsFoundByEducationAndYear() {
        ActivityEducation menu = education(App.login("jd01", "123456"));
        App.click(menu, R.id.education_reward);
        ActivityEducationReward reward = App.next(menu);
        App.waitFor("the reward rows", () -> !App.find(root(reward), "韩若曦").isEmpty());
        // Both rows are present before filtering; the 本科 and 2018 filter must drop 杨天佑 and keep
        // 韩若曦.
        assertFalse(App.find(root(reward), "杨天佑").isEmpty());
        ActivityQuery form = App.query(reward);
        assertEquals("教育奖励查询", App.text(root(form), R.id.tv_titleview_toptitle));
        App.pick(form, R.id.education_ll, "本科");
        App.pick(form, R.id.year_ll, "2018");
        App.answer(reward, form);
        App.waitFor("the reward found", () -> App.find(root(reward), "杨天佑").isEmpty());
        App.clickText(root(reward), "韩若曦", 0);
        ActivityEducationRewardInfoShow detail = App.next(reward);
        assertEquals("本科", App.text(root(detail), R.id.education_tv));
        assertEquals("山东大学", App.text(root(detail), R.id.school_tv));
        App.click(detail, R.id.contact_tv);
        assertEquals("确定拨打13653100300？", App.confirm());
        assertEquals("tel:13653100300", App.dialled(detail));
    }

    /** The living subsidy by level, dial from the table and the detail; the nursing subsidy's list. */
    @Test
    public void livingAndNursingSubsidiesListTheirRecipientsAndDial() {
        HomeFragActivity home = App.login("jd01", "123456");
        // App.service opens the social security menu, and it is reused for the nursing subsidy
        // below.
        ActivitySocialSecurity social = App.service(home, R.id.home);
        App.click(social, R.id.poor_help);
        ActivitySubsistenceAllowance living = App.next(social);
        App.waitFor("the living subsidy rows", () -> !App.find(root(living), "孙丽华").isEmpty());
        ActivityQuery form = App.query(living);
        assertEquals("贫困残疾人生活补贴查询", App.text(root(form), R.id.tv_titleview_toptitle));
        App.pick(form, R.id.level_ll, "一级");
        App.answer(living, form);
        // The 一级 filter drops 孙丽华 and keeps 郑伟.
        App.waitFor("the first-level recipients", () -> App.find(root(living), "孙丽华").isEmpty());
        assertFalse(App.find(root(living), "郑伟").isEmpty());
        // A wider swipe of 800 reaches the phone column; -800 returns before the name is tapped.
        App.swipe(root(living), 800);
        App.clickText(root(living), "13805311000", 0);
        assertEquals("确定拨打13805311000？", App.confirm());
        assertEquals("tel:13805311000", App.dialled(living));
        App.swipe(root(living), -800);
        App.clickText(root(living), "刘明", 0);
        ActivitySubsistenceAllowInfoShow detail = App.next(living);
        assertEquals("贫困残疾人生活补贴", App.text(root(detail), R.id.allowance_type_tv));
        assertEquals("DB37010200101", App.text(root(detail), R.id.dis_id_tv));
        App.click(detail, R.id.mobile_tv);
        assertEquals("确定拨打13805311000？", App.confirm());
        assertEquals("tel:13805311000", App.dialled(detail));

        App.click(social, R.id.severe_help);
        // severe_help opens the same activity class as the living subsidy, with its own title and
        // recipients.
        ActivitySubsistenceAllowance nursing = App.next(social);
        App.waitFor("the nursing subsidy rows", () -> !App.find(root(nursing), "褚海燕").isEmpty());
        assertEquals("重度残疾人护理补贴", App.text(root(nursing), R.id.tv_titleview_toptitle));
        assertTrue(App.find(root(nursing), "周强").isEmpty());
    }

    /** The fund found by sex and family type, its detail, dial. */
    @Test
    public void familySupportFundIsFoundBySexAndFamilyTypeAndDials() {
        HomeFragActivity home = App.login("jd01", "123456");
        ActivitySocialSecurity social = App.service(home, R.id.home);
        App.click(social, R.id.family_help);
        ActivityHomeAidFund fund = App.next(social);
        App.waitFor("the fund rows", () -> !App.find(root(fund), "郑伟").isEmpty());
        ActivityQuery form = App.query(fund);
        App.pick(form, R.id.sex_ll, "女");
        App.pick(form, R.id.family_l1, "单亲");
        App.answer(fund, form);
        App.waitFor("the fund found", () -> App.find(root(fund), "郑伟").isEmpty());
        // Both filters apply together: a 单亲 row for a man is still left out.
        assertTrue(App.find(root(fund), "褚海燕").isEmpty()); // 单亲 but a man
        App.clickText(root(fund), "王秀英", 0);
        ActivityHomeAidFundInfoShow detail = App.next(fund);
        assertEquals("单亲", App.text(root(detail), R.id.family_type_tv));
        App.click(detail, R.id.contract_tv);
        assertEquals("确定拨打13805311005？", App.confirm());
        assertEquals("tel:13805311005", App.dialled(detail));
    }

    /** Foster care's own rows, its filter form, a detail. */
    @Test
    public void fosterShowsItsRowsAndItsFilterForm() {
        ActivityFoster foster = App.service(App.login("jd01", "123456"), R.id.foster);
        // Foster rows are checked at once, with no wait.
        assertFalse(App.find(root(foster), "李四").isEmpty());
        App.click(foster, R.id.tv_search);
        ActivityQuery form = App.next(foster);
        assertEquals("托养查询", App.text(root(form), R.id.tv_titleview_toptitle));
        // The foster form hides the ID field.
        assertFalse(form.findViewById(R.id.id_ll).isShown());
        App.type(form, R.id.et_name, "张三");
        App.answer(foster, form);
        // The filter comes back as a toast of the query JSON, {"name":"张三"}.
        assertEquals("{\"name\":\"张三\"}", App.toast());
        App.clickText(root(foster), "张三", 0);
        ActivityFosterInfoShow detail = App.next(foster);
        // The foster detail shows the 暂无托养信息 text.
        assertFalse(App.find(root(detail), "暂无托养信息").isEmpty());
    }

    /** The certificate guide page from the home. */
    @Test
    public void certificatePageOpensFromHome() {
        HomeFragActivity home = App.login("jd01", "123456");
        App.click(home, R.id.cert_tv);
        ActivityCertificate cert = App.next(home);
        assertFalse(App.find(root(cert), "办理流程").isEmpty());
    }

    /** The aid list pages within the worker's street; an empty form is refused, the year filters, a name that matches nothing empties it, reset. */
    @Test
    public void aidListsPageFilterAndResetWithinTheWorkersStreet() {
        ActivityEducation menu = education(App.login("jd01", "123456"));
        App.click(menu, R.id.education_aid);
        ActivityEducationAid aid = App.next(menu);
        View children = tab(aid, 0);
        App.waitFor("the children's rows", () -> !App.find(children, "赵子涵").isEmpty());
        App.click(aid, R.id.previous_ly);
        // Previous on page 1 only shows a toast.
        assertEquals("当前已是第一页", App.toast());
        App.click(aid, R.id.next_ly);
        App.waitFor("page 2", () -> !App.find(children, "吕雅琪").isEmpty());
        assertEquals("2/2", App.text(children, R.id.tv_pageindext));
        // Page 2 holds the last 2 of jd01's 22 rows and none from the other street.
        assertTrue(App.find(children, "施志强").isEmpty()); // 22 rows in jd01's street, none of jd02's
        App.click(aid, R.id.next_ly);
        // Next on the last page asks whether to return to page 1; the list then reloads page 1.
        assertEquals("没有更多数据了,您是否要查看首页数据?", App.confirm());
        App.waitFor("page 1 again", () -> !App.find(children, "赵子涵").isEmpty());

        ActivityQuery form = App.query(aid);
        App.click(form, R.id.query);
        // Submitting an empty form is refused with a toast, and the form stays open.
        assertEquals("请输入查询内容", App.toast());
        assertFalse(form.isFinishing());
        App.pick(form, R.id.year_ll, "2017");
        App.answer(aid, form);
        App.waitFor("the 2017 rows", () -> App.find(children, "赵子涵").isEmpty());
        // All 2017 rows fit on one page.
        assertEquals("1/1", App.text(children, R.id.tv_pageindext));
        // Each children's row in the backend must be visible exactly when its officeId starts with
        // 3701021 and its year is 2017; the row's name is the failure message.
        for (JsonObject r : server.Backend.get().education.tables.get("children")) {
            boolean his = str(r, "officeId").startsWith("3701021") && "2017".equals(str(r, "year"));
            assertEquals(str(r, "name"), his, !App.find(children, str(r, "name")).isEmpty());
        }

        form = App.query(aid);
        App.type(form, R.id.et_name, "不存在");
        App.answer(aid, form);
        // A name that matches nothing shows the empty view.
        App.waitFor("the empty list", () -> children.findViewById(R.id.empty).isShown());
        App.popup(aid, R.id.tv_reset);
        App.waitFor("all rows again", () -> !App.find(children, "赵子涵").isEmpty());
        // Resetting brings back the unfiltered two pages.
        assertEquals("1/2", App.text(children, R.id.tv_pageindext));
    }

    private static ActivityEducation education(HomeFragActivity home) {
        // The education menu opens from the home's education_tv, and App.next returns it.
        App.click(home, R.id.education_tv);
        return App.next(home);
    }

    private static View tab(FragmentActivity screen, int index) {
        // Uses the fragment manager's list order, so the index depends on the order in which the
        // fragments were added.
        return screen.getSupportFragmentManager().getFragments().get(index).getView();
    }
}
