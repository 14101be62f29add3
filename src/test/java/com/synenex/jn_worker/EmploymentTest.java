/*
 * Robolectric tests that drive the worker app's employment screens: they log in, open a service
 * list, find one applicant with the list's search, act on the review screen, then read the changed
 * JSON record straight from the collections behind `Backend.get().job`. The private helpers at the
 * end carry the shared sequence: `review` narrows the list to one row and opens it, `submit`
 * confirms and waits for the success toast, and `closesAndReloads` advances the main looper one
 * second and checks the list shows the row's new state. `rows`, `shown` and `tap` read the live
 * view tree, so they depend on the table's nesting and on views being visible. The tests write to
 * backend records, and some later assertions read the values the screen wrote.
 */
package com.synenex.jn_worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.UserApi.str;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.synenex.jn_worker.Activity.HomeFragActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import server.Backend;
import server.Reply;

/** Job-seeking and guide-training reviews, the individual-support and pension-insurance registers. */
@RunWith(AppTestRunner.class)
public class EmploymentTest {

    /** The street recommends 孔繁星 with a recommendation date. */
    @Test
    public void streetRecommendsAJobSeekerWithADate() {
        // The street login opens the job-application list through the service panel's entry.
        Activity list = App.service(App.login("jd01", "123456"), R.id.apply_job_iv);
        Activity show = review(list, "孔繁星", "审批");
        assertEquals("求职申请审核", App.text(show.getWindow().getDecorView(), R.id.tv_titleview_toptitle));
        assertEquals("已婚", App.text(show.getWindow().getDecorView(), R.id.marry_tv));
        assertEquals("面议", App.text(show.getWindow().getDecorView(), R.id.salary_tv));
        View street = show.findViewById(R.id.ev_street);
        // In the street section `rb_no` is the choice that leads to a recommendation: the record
        // below ends with `jobAdvice` 已推荐, and another test shows this choice makes a date
        // required.
        street.findViewById(R.id.rb_no).performClick();
        // Tapping the date field opens a picker dialog, and `App.idle` lets it show before the
        // latest dialog is fetched.
        street.findViewById(R.id.recommand_time_tv).performClick();
        App.idle();
        // The positive button accepts whatever date the picker starts on, so the test never fixes
        // a calendar day.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // The date is read back from the field before submitting, so the stored `recommendTime`
        // can be compared with exactly what the screen showed.
        String date = App.text(street, R.id.recommand_time_tv);
        submit(show);

        JsonObject job = App.record(Backend.get().job.jobs, "qz001");
        // After a recommendation the backend holds state 3 and `streetJob` 2, and the list row
        // then reads 街道已推荐待备案.
        assertEquals("3", str(job, "state"));
        assertEquals("2", str(job, "streetJob"));
        assertEquals("已推荐", str(job, "jobAdvice"));
        assertTrue(date.matches("\\d{4}-\\d\\d-\\d\\d"));
        assertEquals(date, str(job, "recommendTime"));
        // The street auditor is the logged-in worker's name, not something typed on the screen.
        assertEquals("李晓梅", str(job, "streetAuditor"));
        closesAndReloads(show, list, "街道已推荐待备案");
    }

    /** The district files 许文静's application, which a street has recommended. */
    @Test
    public void districtFilesARecommendedApplication() {
        // The district login reaches the same list, but its row button for a recommended
        // application is 备案.
        Activity list = App.service(App.login("qu01", "123456"), R.id.apply_job_iv);
        Activity show = review(list, "许文静", "备案");
        View street = show.findViewById(R.id.ev_street);
        // The street's earlier step is shown read-only: its date is filled in and its advice field
        // is disabled.
        assertEquals("2018-07-04", App.text(street, R.id.recommand_time_tv));
        assertFalse(street.findViewById(R.id.advice).isEnabled());
        // The district's section labels its time as a filing time, not an audit time.
        assertEquals("备案时间：", App.text(show.findViewById(R.id.ev_area), R.id.examine_time_hint_tv));
        submit(show);

        JsonObject job = App.record(Backend.get().job.jobs, "qz003");
        assertEquals("4", str(job, "state"));
        assertEquals("王建国", str(job, "cityAuditor"));
        // The stored filing time must equal the time the district panel displayed when it was
        // submitted.
        assertEquals(App.text(show.findViewById(R.id.ev_area), R.id.examine_time_tv), str(job, "cityAudittime"));
        closesAndReloads(show, list, "区县已备案");
    }

    /** The street agrees to 田野's training and puts it in the second batch of its kind. */
    @Test
    public void streetPicksATrainingBatch() {
        Activity list = App.service(App.login("jd01", "123456"), R.id.train_iv);
        Activity show = review(list, "田野", "审核");
        assertEquals("定向行走训练", App.text(show.getWindow().getDecorView(), R.id.train_type_tv));
        // Opening the batch picker and clicking item 1 selects the second batch, since the index
        // is zero-based.
        App.click(show, R.id.batch_tv);
        AlertDialog batches = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(batches).clickOnItem(1);
        // Only the positive button commits the choice; the field then shows the batch name and the
        // record gets its id `b02`.
        press(batches, AlertDialog.BUTTON_POSITIVE);
        assertEquals("2018年定向行走第二期", App.text(show.getWindow().getDecorView(), R.id.batch_tv));
        ((TextView) show.findViewById(R.id.ev_street).findViewById(R.id.advice)).setText("同意，参加第二期");
        submit(show);

        JsonObject guide = App.record(Backend.get().job.guides, "md001");
        // `ext1` takes the value the backend assigns for this step: 14 after the street passes a
        // training, 3 after the city refuses one.
        assertEquals("14", str(guide, "ext1"));
        assertEquals("1", str(guide, "streetAgree"));
        assertEquals("同意，参加第二期", str(guide, "streetAdvice"));
        assertEquals("b02", str(guide, "batchId"));
        assertEquals("2018年定向行走第二期", str(guide, "batchName"));
        closesAndReloads(show, list, "街道审核通过");
    }

    /** The city refuses 袁卫东's training, which its street has passed with a batch. */
    @Test
    public void cityRefusesATraining() {
        Activity list = App.service(App.login("qu01", "123456"), R.id.train_iv);
        Activity show = review(list, "袁卫东", "审核");
        // The batch the street picked is shown to the city, but the picker is disabled so the city
        // cannot change it.
        assertEquals("2018年按摩技能第一期", App.text(show.getWindow().getDecorView(), R.id.batch_tv));
        assertFalse(show.findViewById(R.id.batch_tv).isEnabled());
        View city = show.findViewById(R.id.ev_area);
        // `rb_no` in the city's section is a refusal; no advice is typed, yet 不同意 is stored as
        // `cityAdvice` with `cityAgree` 2.
        city.findViewById(R.id.rb_no).performClick();
        submit(show);

        JsonObject guide = App.record(Backend.get().job.guides, "md003");
        assertEquals("3", str(guide, "ext1"));
        assertEquals("2", str(guide, "cityAgree"));
        assertEquals("不同意", str(guide, "cityAdvice"));
        assertEquals("王建国", str(guide, "cityAuditor"));
        closesAndReloads(show, list, "区市审核未通过");
    }

    /** The street's individual-support subsidies, one's detail, and dialling from the table and the detail. */
    @Test
    public void individualSupportListDetailAndDial() {
        // `job_iv` opens the individual-support subsidies; the wait ends once a known applicant's
        // row is visible.
        final Activity list = App.service(App.login("jd01", "123456"), R.id.job_iv);
        App.waitFor("the subsidies", () -> !shown(list, "孔繁星").isEmpty());
        // A record that exists in the backend is not among the rows the street login sees.
        assertTrue(shown(list, "许文静").isEmpty());
        // Index 0 picks the first view carrying that text.
        App.clickText(list.getWindow().getDecorView(), "孔繁星", 0);
        Activity info = App.next(list);
        JsonObject row = App.record(Backend.get().job.supports, "gt001");
        View root = info.getWindow().getDecorView();
        // The age is checked against the record's `age` field rather than a fixed number.
        assertEquals(str(row, "age"), App.text(root, R.id.age_tv));
        assertEquals("37010219600103200411", App.text(root, R.id.cert_tv));
        assertEquals("91370102MA3C0100X", App.text(root, R.id.liscense_tv));
        // Tapping the contact number asks for confirmation before dialling; `assertDials` confirms
        // and checks the `tel:` URI.
        App.click(info, R.id.contact_tv);
        assertDials(info, "13905312000");

        // The table is swiped by a large distance so the phone column comes on screen, since `tap`
        // only finds shown views.
        App.swipe(list.findViewById(R.id.person_list), 10000);
        tap(list, "13905312000");
        assertDials(list, "13905312000");
    }

    /** 社会保障 → 残疾人养老保险 → one record with its pension and medical amounts and totals. */
    @Test
    public void pensionInsuranceListToDetail() {
        HomeFragActivity home = App.login("jd01", "123456");
        // Route to the insurance table: the service tab, then the social-security entry, then the
        // pension-insurance entry.
        App.click(home, R.id.rh_3);
        App.click(home, R.id.home);
        Activity social = App.next(home);
        App.click(social, R.id.insurance_help);
        final Activity list = App.next(social);
        App.waitFor("the insurance table", () -> !shown(list, "郑伟").isEmpty());
        // A backend record outside the street's area stays out of its table.
        assertTrue(shown(list, "周强").isEmpty());
        App.clickText(list.getWindow().getDecorView(), "郑伟", 0);
        View root = App.next(list).getWindow().getDecorView();
        assertEquals("1962-05-05", App.text(root, R.id.birth_tv));
        assertEquals("智力", App.text(root, R.id.type_tv));
        // The grand total is the pension total plus the medical total: 2460.00 + 620.00 = 3080.00.
        assertEquals("2460.00", App.text(root, R.id.tv_pension_total));
        assertEquals("620.00", App.text(root, R.id.tv_medicalcare_total));
        assertEquals("3080.00", App.text(root, R.id.tv_total));
        assertEquals("2018", App.text(root, R.id.tv_year));
    }

    /** The street's step: a recommendation needs its date; 未推荐 is stored with its opinion; a step already filed is refused. */
    @Test
    public void jobReviewNeedsADateAndRefusesAFiledApplication() {
        Activity list = App.service(App.login("jd01", "123456"), R.id.apply_job_iv);
        Activity show = review(list, "马晓东", "审批");
        View street = show.findViewById(R.id.ev_street);
        // Choosing the recommend option and submitting without a date must stop at a toast.
        street.findViewById(R.id.rb_no).performClick();
        App.click(show, R.id.hand_btn);
        assertEquals("请选择推荐时间", App.toast());
        // The latest dialog not showing means no confirmation opened for the blocked submit.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Switching to `rb_yes` (not recommended) drops the date requirement, so the submit goes
        // through.
        street.findViewById(R.id.rb_yes).performClick();
        submit(show);
        JsonObject job = App.record(Backend.get().job.jobs, "qz002");
        // A non-recommendation is stored as state 2 with 未推荐 as `nojobAdvice`.
        assertEquals("2", str(job, "state"));
        assertEquals("未推荐", str(job, "nojobAdvice"));
        closesAndReloads(show, list, "街道未推荐待备案");

        // The same application is opened again from the reloaded list, whose row still offers 审批.
        show = review(list, "马晓东", "审批");
        // The record is moved to state 4 after the screen opened but before submitting, so the
        // backend must check the state at submit time.
        App.record(Backend.get().job.jobs, "qz002").addProperty("state", "4"); // the district files it meanwhile
        App.click(show, R.id.hand_btn);
        App.confirm();
        App.waitFor("the refusal", () -> "当前状态不可审核".equals(App.toast()));
        // The refused submit leaves `streetJob` at the value the first submit stored, and the
        // review screen stays open.
        assertEquals("1", str(App.record(Backend.get().job.jobs, "qz002"), "streetJob"));
        assertFalse(show.isFinishing());
    }

    /** The street's training step needs a batch; cancelling the batch picker takes the choice back. */
    @Test
    public void trainingReviewNeedsABatch() {
        Activity list = App.service(App.login("jd01", "123456"), R.id.train_iv);
        Activity show = review(list, "潘玉洁", "审核");
        // Submitting with no batch chosen is blocked with a toast before any confirmation.
        App.click(show, R.id.hand_btn);
        assertEquals("请选择培训批次!", App.toast());
        App.click(show, R.id.batch_tv);
        // Cancelling the batch picker puts the placeholder text back into the field, so no batch
        // counts as chosen.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("请选择培训批次", App.text(show.getWindow().getDecorView(), R.id.batch_tv));
        App.click(show, R.id.hand_btn);
        // The second submit is blocked too: no dialog shows and `ext1` keeps its earlier value of
        // 12.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("12", str(App.record(Backend.get().job.guides, "md002"), "ext1"));
    }

    /** The home's to-do 求职申请 opens, unpaged, just the applications waiting for the street. */
    @Test
    public void todoListsTheApplicationsWaitingForTheStreet() {
        HomeFragActivity home = App.login("jd01", "123456");
        int waiting = 0;
        // The expected count is every job record in state 1 whose `officeId` is 37010211 or
        // 37010212.
        for (JsonObject o : Backend.get().job.jobs) {
            waiting += "1".equals(str(o, "state")) && str(o, "officeId").matches("3701021[12]") ? 1 : 0;
        }
        App.click(home, R.id.more);
        final Activity todo = App.next(home);
        final String label = "求职申请    " + waiting + "份待处理";
        App.waitFor("the to-do", () -> !shown(todo, label).isEmpty());
        tap(todo, label);
        final Activity list = App.next(todo);
        // In to-do mode all waiting applications sit in one table, so the row count equals the
        // whole expected count.
        App.waitFor("the waiting applications", () -> rows(list) > 0);
        assertEquals(waiting, rows(list));
        // The swipe brings the state column on screen so the visible-only `shown` can count the
        // state labels.
        App.swipe(list.findViewById(R.id.person_list), 10000);
        assertEquals(waiting, shown(list, "待街道推荐").size());
        // To-do mode hides the paging bar and the search field.
        assertFalse(list.findViewById(R.id.ll_bottom).isShown());
        assertFalse(list.findViewById(R.id.tv_search).isShown());
    }

    /** A load-more and a page turn that fail leave the page shown as it was; the next load-more brings page 2. */
    @Test
    public void aFailedPageRequestKeepsThePageShown() {
        HomeFragActivity home = App.login("qu01", "123456");
        final Activity list = App.service(home, R.id.job_iv);
        App.waitFor("the subsidies", () -> !shown(list, "孔繁星").isEmpty());
        View subsidies = list.findViewById(R.id.layout);
        // Only the next subsidy request fails; the one after it is served normally again.
        failOnce("/m/worker/search/getIndividualSupport");
        // `false` pulls up to load more, the opposite of the pull-down refresh in `HomeTest`.
        App.pull(subsidies, false);
        App.waitFor("the failure", () -> "服务器繁忙".equals(App.toast()));
        // The failed load-more did not advance the page counter, so this second pull fetches page
        // 2.
        App.pull(subsidies, false);
        App.waitFor("page 2", () -> !shown(list, "石磊").isEmpty());
        assertEquals("2/2", App.text(App.root(list), R.id.tv_pageindext));

        failOnce("/m/worker/search/getIndividualSupport");
        // The page turn back to page 1 fails, and the screen must keep page 2.
        App.click(list, R.id.previous_ly);
        App.waitFor("the failure", () -> "2/2".equals(App.text(App.root(list), R.id.tv_pageindext)));
        // Page 2 holds what is left after the 20 rows of page 1: with 22 subsidies that is 2 rows.
        assertEquals(Backend.get().job.supports.size() - 20, rows(list));
    }

    /** The stand-in answers the next request to this path with an error, then serves it again. */
    private static void failOnce(String path) {
        // Throwing `Reply.Fail` turns the request into an error reply with status 500 and that
        // message, which the screen shows as its toast.
        App.answerOnce(path, q -> {
            throw new Reply.Fail(500, "服务器繁忙");
        });
    }

    /** The district's 22 subsidies on two pages; a name that matches nothing shows the empty view; the job list by kind. */
    @Test
    public void listsPageAndFilter() {
        HomeFragActivity home = App.login("qu01", "123456");
        final Activity list = App.service(home, R.id.job_iv);
        App.waitFor("the subsidies", () -> !shown(list, "孔繁星").isEmpty());
        // 22 subsidies at 20 a page give two pages, so the index reads 1/2.
        assertEquals("1/2", App.text(list.getWindow().getDecorView(), R.id.tv_pageindext));
        App.click(list, R.id.next_ly);
        App.waitFor("page 2", () -> !shown(list, "石磊").isEmpty());
        assertEquals("2/2", App.text(list.getWindow().getDecorView(), R.id.tv_pageindext));
        assertEquals(Backend.get().job.supports.size() - 20, rows(list));

        // A name that matches no one shows the empty view, and the index reads 1/1, not 1/0.
        App.search(list, R.id.et_name, "无此人");
        App.waitFor("the empty table", () -> list.findViewById(R.id.empty).isShown());
        assertEquals("1/1", App.text(list.getWindow().getDecorView(), R.id.tv_pageindext));

        int sight = 0;
        // The expected count is every job record of kind `O15_1`, which the list shows as 视力.
        for (JsonObject r : Backend.get().job.jobs) {
            sight += "O15_1".equals(str(r, "idtKind")) ? 1 : 0;
        }
        final Activity jobs = App.service(home, R.id.apply_job_iv);
        App.waitFor("the applications", () -> rows(jobs) > 0);
        // Index 0 picks the first kind in the `type_ll` picker.
        App.search(jobs, R.id.type_ll, 0);
        // The wait ends only when every visible row shows 视力, meaning the filtered reply has
        // replaced the full list.
        App.waitFor("the sight-disabled", () -> shown(jobs, "视力").size() == rows(jobs));
        assertEquals(sight, rows(jobs));
    }

    // ---- the worker's moves ----

    /** Finds the applicant with the list's search, then taps the row's button (scrolled into view) and waits for the record. */
    private static Activity review(final Activity list, final String name, String button) {
        // The table must hold rows before searching, so the search isn't overtaken by the list's
        // first load.
        App.waitFor("the table", () -> rows(list) > 0);
        App.search(list, R.id.et_name, name);
        // Exactly one row must remain, so the tapped button belongs to the named applicant.
        App.waitFor("the one row", () -> rows(list) == 1);
        App.swipe(list.findViewById(R.id.person_list), 10000);
        tap(list, button);
        final Activity show = App.next(list);
        // Waiting until the name field shows the applicant makes sure the record has loaded before
        // the test reads or edits fields.
        App.waitFor("the application", () -> name.equals(App.text(show.getWindow().getDecorView(), R.id.name_tv)));
        return show;
    }

    /** 提交审核 → 确定 in the confirmation → the success toast. */
    private static void submit(Activity show) {
        App.click(show, R.id.hand_btn);
        // `App.confirm` answers the confirmation dialog that 提交审核 opens; the success toast follows
        // the backend's reply.
        App.confirm();
        App.waitFor("the review", () -> "审核提交成功".equals(App.toast()));
    }

    /** The review screen closes a second later and the list it came from shows the row's new state. */
    private static void closesAndReloads(Activity show, final Activity list, final String state) {
        // Advancing the main looper's clock by one second runs the review screen's delayed finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(show.isFinishing());
        // The list reloads when the review screen closes, and the new state label appears among
        // its visible rows.
        App.waitFor("the list's new state", () -> !shown(list, state).isEmpty());
    }

    private static void assertDials(Activity from, String tel) {
        // Dialling goes through a confirmation first; only after it is the `tel:` URI recorded for
        // `from`.
        App.confirm();
        assertEquals("tel:" + tel, App.dialled(from));
    }

    private static int rows(Activity list) {
        ViewGroup panel = list.findViewById(R.id.person_list);
        // The first child of `person_list` holds the table, whose second child has one child per
        // data row; a layout change there breaks every row count.
        ViewGroup table = (ViewGroup) ((ViewGroup) panel.getChildAt(0)).getChildAt(1);
        return table.getChildCount();
    }

    /** The views showing this text that the worker can see (hidden buttons keep their text). */
    private static List<TextView> shown(Activity screen, String text) {
        // Hidden views are dropped because hidden buttons keep their text and would be counted or
        // tapped.
        List<TextView> found = App.find(screen.getWindow().getDecorView(), text);
        found.removeIf(v -> !v.isShown());
        return found;
    }

    private static void tap(Activity screen, String text) {
        // `get(0)` throws when no visible view carries the text.
        View view = shown(screen, text).get(0);
        // Text views in a row often have no click listener of their own, so the walk goes up to
        // the nearest ancestor that does.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling after the click lets the handlers and any screen start run before the caller
        // checks results.
        App.idle();
    }

    private static void press(AlertDialog dialog, int button) {
        // The dialog's click handlers run, and idling lets their effects land before the caller
        // reads fields.
        dialog.getButton(button).performClick();
        App.idle();
    }
}
