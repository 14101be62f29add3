package com.synenex.jn_worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.google.gson.JsonObject;
import com.synenex.jn_worker.Activity.GuideActivity;
import com.synenex.jn_worker.Activity.HomeFragActivity;
import com.synenex.jn_worker.Activity.LoginActivity;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

import server.Backend;

/** The launch, the login, the auto-login on the next launch (and refused), exit. */
@RunWith(AppTestRunner.class)
public class StartTest {

    /** The first launch asks for storage, loads the dictionary and goes through the guide to the login. */
    @Test
    public void newUserGoesThroughTheGuideToLogin() {
        Activity splash = App.launch();
        assertTrue(Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // the data dictionary went into its database on this first start
        assertEquals("肢体", new DictionaryDatabaseManager(splash).keyTOvalue("O15_4", "O15"));
        GuideActivity guide = App.next(splash);
        App.click(guide, R.id.guide_enter_btn);
        LoginActivity login = App.next(guide);
        assertTrue(login.findViewById(R.id.bt_login).isShown());
    }

    /** The login opens the home; the next launch logs in by itself. */
    @Test
    public void loginOpensHomeAndTheNextLaunchLogsInByItself() {
        HomeFragActivity home = App.login("jd01", "123456");
        assertEquals("解放路街道残疾人数据统计", App.text(home.getWindow().getDecorView(), R.id.tv_area));
        assertEquals("4", MyApplication.getInstance().getUserInfo().getRoleIdList());
        assertEquals("370102001", SharedPreferencedUtils.getInstance(home).getString("code"));

        final Activity splash = App.launch();
        App.waitFor("the automatic login", () -> splash.isFinishing());
        HomeFragActivity again = App.next(splash);
        App.waitFor("the home screen's data", () -> !App.text(again.getWindow().getDecorView(), R.id.tv_area).equals("残疾人数据统计"));
        assertEquals("解放路街道残疾人数据统计", App.text(again.getWindow().getDecorView(), R.id.tv_area));
    }

    /** A refused auto-login: a saved password that no longer works clears the saved login and goes to the login screen. */
    @Test
    public void aLaunchWhoseSavedPasswordNoLongerWorksGoesToLogin() {
        App.login("jd01", "123456");
        JsonObject user = Backend.get().users.users.get("u0002");
        user.addProperty("password", "654321"); // the password changed elsewhere
        try {
            final Activity splash = App.launch();
            App.waitFor("the refused login", () -> splash.isFinishing());
            assertEquals("用户名或密码错误", App.toast());
            LoginActivity login = App.next(splash);
            assertEquals("no", SharedPreferencedUtils.getInstance(login).getString("autoLogin"));
            assertEquals("", SharedPreferencedUtils.getInstance(login).getString("password"));
        } finally {
            user.addProperty("password", "123456");
        }
    }

    /** A refused login: empty fields and a wrong password. */
    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        GuideActivity guide = App.next(App.launch());
        App.click(guide, R.id.guide_enter_btn);
        final LoginActivity login = App.next(guide);
        App.click(login, R.id.bt_login);
        assertEquals("请输入账号", App.toast());
        App.type(login, R.id.edt_login_user, "jd01");
        App.click(login, R.id.bt_login);
        assertEquals("请输入密码", App.toast());
        App.type(login, R.id.edt_login_password, "654321");
        App.click(login, R.id.bt_login);
        App.waitFor("the server's answer", () -> "用户名或密码错误".equals(App.toast()));
        assertFalse(login.isFinishing());
        assertEquals("", SharedPreferencedUtils.getInstance(login).getString("token"));
    }

    /** Back twice leaves the home. */
    @Test
    public void backTwiceLeavesHome() {
        HomeFragActivity home = App.login("jd01", "123456");
        home.onBackPressed();
        assertEquals("再按一次退出程序", App.toast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
