package com.synenex.jn_worker;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.synenex.jn_worker.Activity.GuideActivity;
import com.synenex.jn_worker.Activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J1: the launcher start of a new user, through the guide to the login screen. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void newUserGoesThroughTheGuideToLogin() {
        Activity splash = App.launch();
        GuideActivity guide = App.next(splash);
        App.png(guide, "guide");
        App.click(guide, R.id.guide_enter_btn);
        LoginActivity login = App.next(guide);
        App.png(login, "login");
        assertTrue(login.findViewById(R.id.bt_login).isShown());
    }
}
