/*
 * Robolectric tests that log a worker in, open the Mine tab through openMine, and drive what it
 * shows and opens: the counts and profile header, the launch intent of each entry, profile editing
 * and its validation, password change, cache clearing, the about and privacy screens, and logout.
 * Each test checks both the UI and the Backend's state, reading its user records directly or, in
 * minePage, calling its endpoints over HTTP with the token that login saved. changePassword
 * changes a shared user record and puts the old password back in a finally block.
 */
package com.synenex.jn_worker;

import static server.UserApi.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.synenex.jn_worker.Activity.ActivityConsultList;
import com.synenex.jn_worker.Activity.ActivityDisabledLifeCircle;
import com.synenex.jn_worker.Activity.ActivityGridList;
import com.synenex.jn_worker.Activity.ActivityJobInformation;
import com.synenex.jn_worker.Activity.ActivityOrganization;
import com.synenex.jn_worker.Activity.HomeFragActivity;
import com.synenex.jn_worker.Activity.LoginActivity;
import com.synenex.jn_worker.Activity.MineAboutActivity;
import com.synenex.jn_worker.Activity.MineXiugaiMimaActivity;
import com.synenex.jn_worker.Activity.MineXiugaiZiliaoActivity;
import com.synenex.jn_worker.Activity.WebViewActivity;
import com.synenex.jn_worker.Fragment.FragmentMine;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import server.Backend;

/** The Mine page and what it opens. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineTest {

    /** Name, office, avatar and the three counts; each entry opens its screen. */
    @Test
    public void minePage() throws Exception {
        // The token saved in shared preferences at login is what the backend calls below send.
        HomeFragActivity home = App.login("jd01", "123456");
        View mine = openMine(home);
        String token = SharedPreferencedUtils.getInstance(home).getString("token");
        int todo = 0;
        // The to-do count is the sum of each entry's sort field, not the number of entries:
        // entries with sort 2 and 3 give 5.
        for (JsonElement e : call("/m/worker/business/getNeedDone", token).getAsJsonArray()) {
            todo += e.getAsJsonObject().get("sort").getAsInt();
        }
        // The news count is the number of work messages; the unread count is the number of
        // consultations still waiting.
        int news = call("/m/worker/search/getWorkMessage", token).getAsJsonArray().size();
        int unread = ConsultTest.waiting().size();
        final String counts = todo + "/" + news + "/" + unread;
        App.waitFor("the counts", () -> counts.equals(App.text(mine, R.id.tv_unfinished_num) + "/"
                + App.text(mine, R.id.tv_news_num) + "/" + App.text(mine, R.id.tv_unread)));
        assertEquals("李晓梅", App.text(mine, R.id.name_tv));
        assertEquals("解放路街道", App.text(mine, R.id.address_tv));
        ImageView avatar = mine.findViewById(R.id.avatar_iv);
        // centre returns 0 until the avatar has a drawable and a width, so the wait keeps polling
        // until the centre pixel is within 10 per channel of the expected colour.
        App.waitFor("the avatar", () -> near(centre(avatar), 0x43A047)); // u0002.png

        // Each row holds the entry's view id, the activity it must start, and the expected type or
        // keytype extra, or null when no extra is checked.
        Object[][] entries = {{R.id.info_tv, MineXiugaiZiliaoActivity.class, null}, {R.id.pwd_tv, MineXiugaiMimaActivity.class, null},
                {R.id.about_tv, MineAboutActivity.class, null}, {R.id.protcal_tv, WebViewActivity.class, "1"},
                {R.id.consult_tv, ActivityConsultList.class, null}, {R.id.task_unfinished_tv, ActivityJobInformation.class, "2"},
                {R.id.news_tv, ActivityJobInformation.class, "1"}, {R.id.organ_tv, ActivityOrganization.class, null},
                {R.id.gird_tv, ActivityGridList.class, null}, {R.id.task_finished_tv, ActivityDisabledLifeCircle.class, null}};
        for (Object[] entry : entries) {
            mine.findViewById((Integer) entry[0]).performClick();
            // getNextStartedActivity removes the recorded intent, so each click is checked against
            // the intent it started itself.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            if (entry[2] != null) {
                // Screens use different extra names: type is read when present, otherwise keytype.
                assertEquals(entry[2], started.hasExtra("type") ? started.getStringExtra("type") : started.getStringExtra("keytype"));
            }
        }
    }

    /** The profile is loaded, edited, saved, and shown again. */
    @Test
    public void editProfile() {
        HomeFragActivity home = App.login("jd01", "123456");
        View mine = openMine(home);
        mine.findViewById(R.id.info_tv).performClick();
        MineXiugaiZiliaoActivity edit = App.next(home);
        // The form is filled from the backend asynchronously, so typing waits until the name has
        // arrived and cannot be overwritten by the load.
        App.waitFor("the profile", () -> App.text(edit.getWindow().getDecorView(), R.id.edt_mine_xgziliao_name).equals("李晓梅"));
        assertEquals("0531", App.text(edit.getWindow().getDecorView(), R.id.edt_mine_xgziliao_phone1));
        App.type(edit, R.id.edt_mine_xgziliao_email, "lixiaomei@example.com");
        App.type(edit, R.id.edt_mine_xgziliao_mobile, "13905319999");
        App.type(edit, R.id.edt_mine_xgziliao_phone2, "86002999");
        App.type(edit, R.id.edt_mine_xgziliao_remark, "街道残联");
        App.click(edit, R.id.btn_save);
        // The toast appears only once the backend has answered the save.
        App.waitFor("the save", () -> "保存成功".equals(App.toast()));
        // An extra 300 ms of main-looper time runs before the screen is expected to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(edit.isFinishing());
        // The stored record is read straight from the Backend, so the check covers what was saved
        // and not just what the screen shows.
        JsonObject stored = Backend.get().users.users.get("u0002");
        // The stored phone is the two phone fields joined: 0531 followed by 86002999 gives
        // 053186002999.
        assertEquals("053186002999/13905319999/lixiaomei@example.com/街道残联", str(stored, "phone") + "/" + str(stored, "mobile")
                + "/" + str(stored, "email") + "/" + str(stored, "remarks"));

        // Reopening the editor checks the round trip: the saved values, including the second phone
        // part split back out, come back into the fields.
        mine.findViewById(R.id.info_tv).performClick();
        MineXiugaiZiliaoActivity again = App.next(home);
        App.waitFor("the saved profile", () -> App.text(again.getWindow().getDecorView(), R.id.edt_mine_xgziliao_email).equals("lixiaomei@example.com"));
        assertEquals("86002999", App.text(again.getWindow().getDecorView(), R.id.edt_mine_xgziliao_phone2));
        assertEquals("街道残联", App.text(again.getWindow().getDecorView(), R.id.edt_mine_xgziliao_remark));
    }

    /** A mobile or an email of the wrong form is refused and nothing is saved. */
    @Test
    public void profileOfTheWrongFormIsNotSaved() {
        HomeFragActivity home = App.login("jd01", "123456");
        openMine(home).findViewById(R.id.info_tv).performClick();
        MineXiugaiZiliaoActivity edit = App.next(home);
        App.waitFor("the profile", () -> App.text(edit.getWindow().getDecorView(), R.id.edt_mine_xgziliao_name).equals("李晓梅"));
        // A seven-digit mobile fails the check; the toast is read right after the click, with no
        // wait, so the refusal comes before any request.
        App.type(edit, R.id.edt_mine_xgziliao_mobile, "1380531");
        App.click(edit, R.id.btn_save);
        assertEquals("请输入正确的手机号码", App.toast());
        // A valid mobile is typed first so that the next refusal can only come from the email,
        // which has no @.
        App.type(edit, R.id.edt_mine_xgziliao_mobile, "13805310002");
        App.type(edit, R.id.edt_mine_xgziliao_email, "jd01.example.com");
        App.click(edit, R.id.btn_save);
        assertEquals("请输入正确的邮箱号码", App.toast());
        // Idling runs any queued work before the stored record is checked to be unchanged.
        App.idle();
        JsonObject stored = Backend.get().users.users.get("u0002");
        assertNotEquals("1380531", str(stored, "mobile"));
        assertNotEquals("jd01.example.com", str(stored, "email"));
        assertFalse(edit.isFinishing());
    }

    /** A mismatched confirmation and a wrong old password are refused; then the new password logs in and the old one no longer does. */
    @Test
    public void changePassword() throws Exception {
        // Holds the live record of u0003, the user jd02 logs in as, so its password can be checked
        // after each attempt and restored in finally.
        JsonObject user = Backend.get().users.users.get("u0003");
        try {
            HomeFragActivity home = App.login("jd02", "123456");
            openMine(home).findViewById(R.id.pwd_tv).performClick();
            MineXiugaiMimaActivity pwd = App.next(home);
            // The new password and its confirmation differ, so the refusal comes from the screen
            // itself and is read without waiting.
            setPassword(pwd, "123456", "abc12345", "abc12346");
            assertEquals("两次新密码不一致，请重新输入", App.toast());
            setPassword(pwd, "654321", "abc12345", "abc12345");
            // A wrong old password is refused by the backend, hence the wait; the stored password
            // must stay unchanged.
            App.waitFor("the refusal", () -> "原密码错误".equals(App.toast()));
            assertEquals("123456", str(user, "password"));

            // The app checks which screen is in front before it shows its notice, so the password
            // screen is reported as the top task.
            onTop(pwd);
            setPassword(pwd, "123456", "abc12345", "abc12345");
            App.waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertEquals("abc12345", str(user, "password"));
            assertEquals("修改密码成功，请重新登陆", App.confirm());
            // Accepting the success dialog makes the password screen start the login screen.
            LoginActivity login = App.next(pwd);

            App.type(login, R.id.edt_login_user, "jd02");
            App.type(login, R.id.edt_login_password, "123456");
            App.click(login, R.id.bt_login);
            // After the change the old password must be refused at login.
            App.waitFor("the old password's refusal", () -> "用户名或密码错误".equals(App.toast()));
            App.type(login, R.id.edt_login_password, "abc12345");
            App.click(login, R.id.bt_login);
            // A successful login finishes the login screen and starts the home screen.
            App.waitFor("the login", () -> login.isFinishing());
            assertEquals(HomeFragActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Runs even when an assertion fails, because other tests log in with this record's
            // original password.
            user.addProperty("password", "123456");
        }
    }

    /** The cache size is shown and cleared. */
    @Test
    public void clearCache() throws Exception {
        HomeFragActivity home = App.login("jd01", "123456");
        // Writes 8192 zero bytes into the app's cache directory before the Mine tab opens, so the
        // size it shows is not 0K.
        File junk = new File(home.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[8192]);
        }
        View mine = openMine(home);
        assertNotEquals("0K", App.text(mine, R.id.tv_mine_clearcache));
        mine.findViewById(R.id.cacle_ll).performClick();
        // Accepting the confirmation must reset the label to 0K and delete the file.
        assertEquals("此操作将清除缓存数据,不会影响程序运行", App.confirm());
        assertEquals("0K", App.text(mine, R.id.tv_mine_clearcache));
        assertFalse(junk.exists());
    }

    /** The version and Bugly's update check (its service can't be reached here); the privacy agreement from the app's assets. */
    @Test
    public void aboutAndPrivacy() {
        HomeFragActivity home = App.login("jd01", "123456");
        View mine = openMine(home);
        mine.findViewById(R.id.about_tv).performClick();
        MineAboutActivity about = App.next(home);
        assertEquals("版本号1.0", App.text(about.getWindow().getDecorView(), R.id.tv_sversion));
        App.click(about, R.id.tv_mine_about_checknew);
        // Bugly's check can't start here (it can't reach its service): the screen stays as it was, with no notice
        assertFalse(about.isFinishing());
        assertNotEquals("当前未连接任何网络", App.toast());

        mine.findViewById(R.id.protcal_tv).performClick();
        WebViewActivity privacy = App.next(home);
        assertEquals("隐私协议", App.text(privacy.getWindow().getDecorView(), R.id.tv_titleview_toptitle));
        // The privacy page is a bundled asset, so the WebView's last loaded URL is checked instead
        // of its content.
        assertEquals("file:///android_asset/xieyi.html", shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** Logging out goes back to the login screen with the saved login cleared, so the next start asks again. */
    @Test
    public void logOut() {
        HomeFragActivity home = App.login("jd01", "123456");
        View mine = openMine(home);
        // Home is reported as the foreground screen so that the app's foreground check before the
        // logout notice sees it.
        onTop(home);
        mine.findViewById(R.id.tv_loginout).performClick();
        assertEquals("确定退出登录吗？", App.confirm());
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Logout sets autoLogin to no and empties the saved password, which is what makes a fresh
        // start stop at the login screen.
        assertEquals("no", SharedPreferencedUtils.getInstance(home).getString("autoLogin"));
        assertEquals("", SharedPreferencedUtils.getInstance(home).getString("password"));
        // App.launch starts the app again; the screen it opens next must be the login screen
        // rather than home.
        assertEquals(LoginActivity.class, App.next(App.launch()).getClass());
    }

    /**
     * Selects the fourth bottom tab and returns the root view of the FragmentMine it holds;
     * callers look up the Mine views inside it.
     */
    private static View openMine(HomeFragActivity home) {
        App.click(home, R.id.rh_4);
        return App.fragment(home, FragmentMine.class);
    }

    /**
     * Fills the old, new and confirmation fields in that order and submits; repeated calls on one
     * screen overwrite the earlier input.
     */
    private static void setPassword(Activity screen, String old, String password, String again) {
        App.type(screen, R.id.edt_mine_xgmima_1, old);
        App.type(screen, R.id.edt_mine_xgmima_2, password);
        App.type(screen, R.id.edt_mine_xgmima_3, again);
        App.click(screen, R.id.bt_mine_xgmima_confirm);
    }

    /** The system's view of the screen in front, which the app asks before it shows a notice. */
    private static void onTop(Activity screen) {
        // Replaces the shadow ActivityManager's task list with a single task whose top activity is
        // this screen.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = screen.getComponentName();
        shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /**
     * Renders the view into a bitmap of its own size and returns the ARGB pixel at its centre; it
     * returns 0 before a drawable is set or layout has given the view a width.
     */
    private static int centre(ImageView view) {
        if (view.getDrawable() == null || view.getWidth() == 0) {
            return 0;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private static boolean near(int colour, int rgb) {
        // Shifts 0, 8 and 16 compare blue, green and red and skip alpha; each channel may differ
        // by at most 10, so a red of 0x4E against 0x43 (a difference of 11) fails.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((colour >> shift & 0xFF) - (rgb >> shift & 0xFF)) > 10) {
                return false;
            }
        }
        return true;
    }

    /** The data of the stand-in's answer to a request with this token. */
    private static JsonElement call(String path, String token) throws Exception {
        // baseUrl is joined with the path minus its leading slash; setDoOutput makes the
        // connection send the JSON body holding only the token as a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.get().baseUrl() + path.substring(1)).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"token\":\"" + token + "\"}").getBytes(StandardCharsets.UTF_8));
        // Returns only the data member of the answer object; callers read it as an array or count
        // its size.
        return new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
    }
}
