package com.synenex.jn_worker;

import android.app.Activity;

import com.synenex.jn_worker.Activity.HomeFragActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app from its launcher under Robolectric against the stand-in backend, as a new
 * worker would (guide, login with a seeded worker, home), printing each screen reached and saving
 * it as target/screens/start-N-NAME.png. Run with: mvn test -Dtest=StartApp
 * (-Djn.login=NAME -Djn.password=PASSWORD pick another seeded worker).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private int step;

    @Test
    public void start() {
        Activity screen = reached(App.launch());
        screen = reached(App.next(screen));
        App.click(screen, R.id.guide_enter_btn);
        screen = reached(App.next(screen));
        App.type(screen, R.id.edt_login_user, System.getProperty("jn.login", "jd01"));
        App.type(screen, R.id.edt_login_password, System.getProperty("jn.password", "123456"));
        App.click(screen, R.id.bt_login);
        final Activity login = screen;
        App.waitFor("the home screen", () -> login.isFinishing());
        HomeFragActivity home = App.next(login);
        App.waitFor("the home screen's data", () -> !App.text(home.getWindow().getDecorView(), R.id.tv_area).isEmpty());
        reached(home);
    }

    private Activity reached(Activity screen) {
        String name = screen.getClass().getSimpleName();
        System.out.println("reached " + name);
        App.png(screen, "start-" + (++step) + "-" + name);
        return screen;
    }
}
