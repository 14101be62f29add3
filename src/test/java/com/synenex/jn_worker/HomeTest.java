package com.synenex.jn_worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.UserApi.str;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.synenex.jn_worker.Activity.ActivityApplyJobApplication;
import com.synenex.jn_worker.Activity.ActivityBlindTrainApplication;
import com.synenex.jn_worker.Activity.ActivityDisableList;
import com.synenex.jn_worker.Activity.ActivityEducation;
import com.synenex.jn_worker.Activity.ActivityEmployment;
import com.synenex.jn_worker.Activity.ActivityFamilyTransformation;
import com.synenex.jn_worker.Activity.ActivityFoster;
import com.synenex.jn_worker.Activity.ActivityJobInformation;
import com.synenex.jn_worker.Activity.ActivityJobInformationShow;
import com.synenex.jn_worker.Activity.ActivityPolicyAdmin;
import com.synenex.jn_worker.Activity.ActivityRehabilitation;
import com.synenex.jn_worker.Activity.ActivityRehabilitationApplication;
import com.synenex.jn_worker.Activity.ActivitySocialSecurity;
import com.synenex.jn_worker.Activity.ActivityTools;
import com.synenex.jn_worker.Activity.ActivityToolsApplication;
import com.synenex.jn_worker.Activity.ActivityWalkApplication;
import com.synenex.jn_worker.Activity.HomeFragActivity;
import com.synenex.jn_worker.Activity.LoginActivity;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;
import server.Backend;
import server.Reply;
import server.StubServer;

/** The home dashboard, 对象 statistics, work notices, to-do rows, expired token, service panels. */
@RunWith(AppTestRunner.class)
public class HomeTest {

    /**
     * Kind names in `idtKind` order as the tests use them: index 1 is code 2 (hearing), index 3 is
     * code 4 (limbs).
     */
    private static final String[] KINDS = {"视力残疾", "听力残疾", "言语残疾", "肢体残疾", "智力残疾", "精神残疾", "多重残疾"};

    /** The area, the pies by kind and level, the to-do rows and the notices; a slice opens its people. */
    @Test
    public void homeShowsAreaPiesTodosAndNoticesAndASliceOpensItsPeople() {
        HomeFragActivity home = App.login("jd01", "123456");
        View root = home.getWindow().getDecorView();
        assertEquals("解放路街道残疾人数据统计", App.text(root, R.id.tv_area));

        // The citizens of the worker's jurisdiction give both the counts and the denominator of
        // every percentage.
        List<JsonObject> mine = Backend.get().citizens.of(user("jd01"));
        LinearLayout kinds = (LinearLayout) home.findViewById(R.id.type_container);
        assertEquals(7, kinds.getChildCount());
        // The legend reads name:count/percent%; for example 5 hearing citizens out of 40 gives 5 ×
        // 100.0 / 40 = 12.5 before `NewUtil.formatData`.
        int hearing = count(mine, "idtKind", "2");
        assertEquals("听力残疾:" + hearing + "/" + NewUtil.formatData(hearing * 100.0 / mine.size()) + "%",
                App.text(kinds.getChildAt(1), R.id.type_name));
        LinearLayout levels = (LinearLayout) home.findViewById(R.id.level_container);
        // There are four level entries because citizens with no rating get no entry.
        assertEquals("the unrated level is left out", 4, levels.getChildCount());
        // Only the prefix is compared; the percentage part of the level legend isn't checked.
        assertTrue(App.text(levels.getChildAt(0), R.id.type_name).startsWith("一级:" + count(mine, "idtLevel", "1") + "/"));

        List<String> todos = todoRows("jd01");
        ListView items = (ListView) home.findViewById(R.id.items);
        // The home shows at most four to-do rows, so six waiting businesses still give four
        // children.
        assertEquals(Math.min(4, todos.size()), items.getChildCount());
        for (int i = 0; i < items.getChildCount(); i++) {
            assertEquals(todos.get(i), App.text(items.getChildAt(i), R.id.matter_type));
        }

        // The `rh_1` tab shows the notices list.
        App.click(home, R.id.rh_1);
        ListView infos = (ListView) home.findViewById(R.id.infos);
        assertEquals(View.VISIBLE, infos.getVisibility());
        assertEquals(3, infos.getChildCount());
        assertEquals("解放路街道残疾人就业培训报名通知", App.text(infos.getChildAt(0), R.id.job_title));
        assertEquals("2018-06-10", App.text(infos.getChildAt(0), R.id.job_regdate));

        // Slice 2 is the third kind (speech); tapping it opens the people list with keytype 1 for
        // a kind and value `O15_3`.
        tapSlice((PieChartView) home.findViewById(R.id.chart_type), 2);
        Intent people = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityDisableList.class.getName(), people.getComponent().getClassName());
        assertEquals("1", people.getStringExtra("keytype"));
        assertEquals("O15_3", people.getStringExtra("value"));
        assertEquals("言语残疾", people.getStringExtra("barName"));
        App.click(home, R.id.level);
        // On the level pie the keytype becomes 0, and slice 1 is the second level, `O16_2`.
        tapSlice((PieChartView) home.findViewById(R.id.chart_level), 1);
        people = shadowOf(home).getNextStartedActivity();
        assertEquals("0", people.getStringExtra("keytype"));
        assertEquals("O16_2", people.getStringExtra("value"));
        assertEquals("二级", people.getStringExtra("barName"));
    }

    /** Pulling the home down loads a new notice. */
    @Test
    public void pullingTheHomeDownLoadsItAgain() {
        final HomeFragActivity home = App.login("jd01", "123456");
        App.click(home, R.id.rh_1);
        List<JsonObject> notices = Backend.get().home.notices;
        JsonObject added = StubServer.obj(
                "id", "n999", "officeId", "37010201", "title", "街道残联本周例会通知", "description", "周五下午三点开会。", "createDate", "2018-06-20 09:00:00");
        // The notice is added to the backend's shared list, and the `finally` removes it so other
        // tests see the original notices.
        notices.add(added);
        try {
            // `true` pulls the home down to reload it.
            App.pull(home.findViewById(R.id.layout), true);
            final ListView infos = (ListView) home.findViewById(R.id.infos);
            // The new notice is expected in the first row after the reload.
            App.waitFor("the new notice", () -> "街道残联本周例会通知".equals(App.text(infos.getChildAt(0), R.id.job_title)));
        } finally {
            notices.remove(added);
        }
    }

    /** The 对象 tab counts the jurisdiction; a slot opens its people. */
    @Test
    public void objectTabCountsTheJurisdictionAndASlotOpensItsPeople() {
        final HomeFragActivity home = App.login("jd01", "123456");
        App.tab(home, R.id.rh_1);
        final View root = home.getWindow().getDecorView();
        // Both the worker's name and the limb label must be present, since the profile and the
        // counts fill in separately.
        App.waitFor("the statistics", () -> !App.text(root, R.id.tv_name).isEmpty() && !App.find(root, KINDS[3]).isEmpty());
        assertEquals("李晓梅", App.text(root, R.id.tv_name));
        assertEquals("解放路街道", App.text(root, R.id.tv_company));
        List<JsonObject> mine = Backend.get().citizens.of(user("jd01"));
        LinearLayout limbs = (LinearLayout) home.findViewById(R.id.limbs_ll);
        // A slot's child 0 is its label and child 1 its count followed by 人.
        assertEquals(KINDS[3], slot(limbs, 0));
        assertEquals(count(mine, "idtKind", "4") + "人", slot(limbs, 1));
        assertEquals(mine.size() + "人", slot(home.findViewById(R.id.statistics_ll), 1));
        assertEquals(count(mine, "idtLevel", "3") + "人", slot(home.findViewById(R.id.level_three_ll), 1));
        // The total is drawn one digit per child of `num_container`.
        LinearLayout digits = (LinearLayout) home.findViewById(R.id.num_container);
        StringBuilder total = new StringBuilder();
        for (int i = 0; i < digits.getChildCount(); i++) {
            total.append(App.text(digits.getChildAt(i), R.id.tv_num));
        }
        // Joined, the digits equal the total padded to six places: 42 citizens read 000042.
        assertEquals(String.format("%06d", mine.size()), total.toString());

        limbs.performClick();
        Intent people = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityDisableList.class.getName(), people.getComponent().getClassName());
        assertEquals("O15_4", people.getStringExtra("value"));
        assertEquals(KINDS[3], people.getStringExtra("barName"));
        assertEquals("1", people.getStringExtra("keytype"));
        home.findViewById(R.id.level_statistics_ll).performClick();
        people = shadowOf(home).getNextStartedActivity();
        // The total slot passes an empty value with keytype 0.
        assertEquals("the total asks for every level", "", people.getStringExtra("value"));
        assertEquals("0", people.getStringExtra("keytype"));
    }

    /** The notices of the worker's offices, one opened. */
    @Test
    public void noticesListOpensANoticesText() {
        HomeFragActivity home = App.login("jd01", "123456");
        App.click(home, R.id.rh_1);
        App.click(home, R.id.more);
        final ActivityJobInformation list = App.next(home);
        final ListView rows = (ListView) list.findViewById(R.id.list);
        App.waitFor("the notices", () -> rows.getChildCount() > 0);
        // The screen's title text 工作信息 must be present.
        assertFalse(App.find(list.getWindow().getDecorView(), "工作信息").isEmpty());
        // jd01's street, its district and the city: not the other street's or a community's
        assertEquals(4, rows.getChildCount());
        // A notice of another street must not be listed.
        assertTrue(App.find(rows, "泉城路街道无障碍改造入户评估安排").isEmpty());
        // Row 2 is the third notice; its title, text start and time are then checked on the detail
        // screen.
        rows.getChildAt(2).performClick();
        ActivityJobInformationShow show = App.next(list);
        View root = show.getWindow().getDecorView();
        assertEquals("关于开展2018年残疾人基本服务状况和需求动态更新工作的通知", App.text(root, R.id.tv_title));
        assertTrue(App.text(root, R.id.tv_desc).startsWith("各区县残联：2018年动态更新工作"));
        assertEquals("2018-05-20 09:00:00", App.text(root, R.id.tv_date));
    }

    /** A to-do row opens its application list with the waiting application. */
    @Test
    public void aTodoRowOpensItsListInTodoMode() {
        final HomeFragActivity home = App.login("jd01", "123456");
        List<String> todos = todoRows("jd01");
        // The test needs at least one waiting business for jd01, or there is no row to click.
        assertFalse("no business waits for jd01 in the stand-in", todos.isEmpty());
        App.click(home, R.id.more);
        ActivityJobInformation all = App.next(home);
        final ListView rows = (ListView) all.findViewById(R.id.list);
        // The full to-do list shows every waiting business, not just the home's four, and its last
        // row matches the last expected label.
        App.waitFor("the to-do list", () -> rows.getChildCount() == todos.size());
        assertEquals(todos.get(todos.size() - 1), App.text(rows.getChildAt(todos.size() - 1), R.id.matter_type));

        String value = todoValues("jd01").get(0);
        ((ListView) home.findViewById(R.id.items)).getChildAt(0).performClick();
        // `peekNextStartedActivity` leaves the intent queued, so `App.next` below can still open
        // the screen.
        Intent intent = shadowOf(home).peekNextStartedActivity();
        // The expected screen comes from `NewUtil.createApplyIntent`, which maps a business value
        // to its list activity.
        assertEquals(NewUtil.createApplyIntent(home, value).getComponent(), intent.getComponent());
        assertEquals(value, intent.getStringExtra("value"));
        final Activity list = App.next(home);
        // The first waiting record's name must appear on the opened list.
        final String name = str(waiting("jd01", value).get(0), "name");
        App.waitFor("the waiting application of " + name, () -> !App.find(list.getWindow().getDecorView(), name).isEmpty());
    }

    /** An expired token logs in again silently and the screen gets its data. */
    @Test
    public void anExpiredTokenLogsInAgainAndTheScreenStillGetsItsData() {
        final HomeFragActivity home = App.login("jd01", "123456");
        // Forgetting the user's session makes the backend reject the token the app still holds.
        Backend.get().users.forget(str(user("jd01"), "id"));
        App.tab(home, R.id.rh_1);
        final View root = home.getWindow().getDecorView();
        // The statistics arrive only after the app logs in again with the saved credentials and
        // repeats the request.
        App.waitFor("the statistics after the silent login", () -> "李晓梅".equals(App.text(root, R.id.tv_name)));
        App.waitFor("the counts", () -> !App.find(root, Backend.get().citizens.of(user("jd01")).size() + "人").isEmpty());
        assertFalse("not sent back to the login screen", home.isFinishing());
        // The saved auto-login flag stays on after a successful silent login.
        assertEquals("yes", SharedPreferencedUtils.getInstance(home).getString("autoLogin"));
    }

    /** When the silent login is itself refused (the password changed elsewhere), the login screen opens and the saved login is cleared. */
    @Test
    public void aRefusedSilentLoginGoesBackToTheLoginScreen() {
        final HomeFragActivity home = App.login("jd02", "123456");
        JsonObject jd02 = user("jd02");
        // The password is changed before the session is forgotten, so the silent login with the
        // saved password is refused.
        jd02.addProperty("password", "changed");
        try {
            Backend.get().users.forget(str(jd02, "id"));
            App.tab(home, R.id.rh_1);
            App.waitFor("the login screen", () -> home.isFinishing());
            // The refused silent login starts the login screen, clears the auto-login flag and
            // empties the saved password.
            assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertEquals("no", SharedPreferencedUtils.getInstance(home).getString("autoLogin"));
            assertEquals("", SharedPreferencedUtils.getInstance(home).getString("password"));
        } finally {
            // The password is restored so later logins as jd02 still work.
            jd02.addProperty("password", "123456");
        }
    }

    /** A reply that isn't JSON (a gateway's error page) shows the retry message; the worker stays logged in on the home. */
    @Test
    public void aServerErrorShowsARetryMessageAndKeepsTheLogin() {
        final HomeFragActivity home = App.login("jd01", "123456");
        App.click(home, R.id.rh_1);
        // Only the next notice request gets an HTML page; later requests are served normally.
        App.answerOnce("/m/worker/search/getWorkMessage", q -> Reply.html("<html><body>502 Bad Gateway</body></html>"));
        App.pull(home.findViewById(R.id.layout), true);
        App.waitFor("the retry message", () -> "服务器异常，请稍后重试".equals(App.toast()));
        // A malformed reply is not treated as a logout: the home stays open and auto-login stays
        // on.
        assertFalse(home.isFinishing());
        assertEquals("yes", SharedPreferencedUtils.getInstance(home).getString("autoLogin"));
    }

    /** The street's service panel. */
    @Test
    public void theStreetPanelOpensItsScreens() {
        // The street panel has no policy entry; the health entry opens `ActivityRehabilitation`
        // rather than the application screen.
        assertPanel("jd01", new Object[][]{{R.id.health_iv, ActivityRehabilitation.class}, {R.id.home, ActivitySocialSecurity.class},
                {R.id.tools, ActivityTools.class}, {R.id.walk, ActivityWalkApplication.class}, {R.id.foster, ActivityFoster.class},
                {R.id.job_iv, ActivityEmployment.class}, {R.id.edu_iv, ActivityEducation.class},
                {R.id.apply_job_iv, ActivityApplyJobApplication.class}, {R.id.train_iv, ActivityBlindTrainApplication.class}, {R.id.policy_iv, null}});
    }

    /** The district's service panel. */
    @Test
    public void theDistrictPanelAddsPolicies() {
        assertPanel("qu01", new Object[][]{{R.id.health_iv, ActivityRehabilitationApplication.class}, {R.id.home, ActivitySocialSecurity.class},
                {R.id.tools, ActivityToolsApplication.class}, {R.id.walk, ActivityWalkApplication.class}, {R.id.foster, ActivityFoster.class},
                {R.id.job_iv, ActivityEmployment.class}, {R.id.edu_iv, ActivityEducation.class}, {R.id.policy_iv, ActivityPolicyAdmin.class},
                {R.id.apply_job_iv, ActivityApplyJobApplication.class}, {R.id.train_iv, ActivityBlindTrainApplication.class}});
    }

    /** The community's service panel. */
    @Test
    public void theCommunityPanelHasFourEntries() {
        // The community's `home` entry opens family transformation instead of social security, and
        // it has no employment or education entry.
        assertPanel("sq01", new Object[][]{{R.id.health_iv, ActivityRehabilitationApplication.class}, {R.id.home, ActivityFamilyTransformation.class},
                {R.id.tools, ActivityToolsApplication.class}, {R.id.walk, ActivityWalkApplication.class}, {R.id.job_iv, null}, {R.id.edu_iv, null}});
    }

    /** The worker's 服务 tab: each entry opens its screen (class), or is not there (null). */
    private static void assertPanel(String login, Object[][] entries) {
        HomeFragActivity home = App.login(login, "123456");
        App.tab(home, R.id.rh_3);
        // Entries are looked up inside the `sv` panel, so a view missing there counts as an absent
        // entry.
        View panel = home.findViewById(R.id.sv);
        for (Object[] entry : entries) {
            View view = panel.findViewById((Integer) entry[0]);
            if (entry[1] == null) {
                assertNull(view);
                continue;
            }
            // Each click is checked against the next started intent, and `getNextStartedActivity`
            // takes it off the queue, so every entry sees only its own start.
            view.performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertNotNull(intent);
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
        }
    }

    private static String slot(View slot, int i) {
        // The i-th child of the slot must be a `TextView`; child 0 is the label and child 1 the
        // count.
        return ((TextView) ((LinearLayout) slot).getChildAt(i)).getText().toString();
    }

    /** A finger down and up in the middle of slice i, as a worker taps it. */
    private static void tapSlice(PieChartView chart, int i) {
        List<SliceValue> values = chart.getPieChartData().getValues();
        float sum = 0;
        float before = 0;
        // One pass totals all values and, separately, those of slices before i.
        for (int j = 0; j < values.size(); j++) {
            sum += values.get(j).getValue();
            before += j < i ? values.get(j).getValue() : 0;
        }
        // The slice's mid-angle is the share up to its middle times 360°, plus the chart's
        // rotation: with values 10, 20, 30 and i = 1, (10 + 10) / 60 × 360 = 120°.
        double angle = Math.toRadians(chart.getChartRotation() + 360 * (before + values.get(i).getValue() / 2) / sum);
        RectF oval = chart.getCircleOval();
        // The point lies at 0.8 of the radius (half the oval's width) along that angle, inside the
        // slice and away from its edge.
        float x = (float) (oval.centerX() + 0.8 * oval.width() / 2 * Math.cos(angle));
        float y = (float) (oval.centerY() + 0.8 * oval.width() / 2 * Math.sin(angle));
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart register as a tap; idling then lets the
        // started activity be queued.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        App.idle();
    }

    private static JsonObject user(String login) {
        // Users are matched by `loginName` in a linear scan; a missing login fails the test with
        // an `AssertionError`.
        for (JsonObject u : Backend.get().users.users.values()) {
            if (login.equals(str(u, "loginName"))) {
                return u;
            }
        }
        throw new AssertionError("no user " + login);
    }

    private static List<JsonObject> waiting(String login, String value) {
        // Looks up the waiting records for one business value and keeps those in the user's
        // jurisdiction.
        return Backend.get().audit.waiting.get(value).of(user(login));
    }

    /** The values of the businesses with records waiting for the worker, in the home's order. */
    private static List<String> todoValues(String login) {
        List<String> out = new ArrayList<>();
        // A business is included only when at least one of its records waits for this user, so
        // empty businesses get no to-do row.
        for (String value : Backend.get().audit.labels.keySet()) {
            if (!waiting(login, value).isEmpty()) {
                out.add(value);
            }
        }
        return out;
    }

    /** The to-do rows the worker should see: "label    n份待处理". */
    private static List<String> todoRows(String login) {
        List<String> out = new ArrayList<>();
        Map<String, String> labels = Backend.get().audit.labels;
        for (String value : todoValues(login)) {
            // Each row is the business label, four spaces, the waiting count and 份待处理, for example
            // "求职申请    3份待处理" when three wait.
            out.add(labels.get(value) + "    " + waiting(login, value).size() + "份待处理");
        }
        return out;
    }

    private static int count(List<JsonObject> citizens, String key, String code) {
        int n = 0;
        for (JsonObject c : citizens) {
            // The codes are compared as strings, so "4" matches only a field whose text is exactly
            // 4.
            n += code.equals(str(c, key)) ? 1 : 0;
        }
        return n;
    }
}
