package com.synenex.jn_worker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.synenex.jn_worker.Activity.GuideActivity;
import com.synenex.jn_worker.Activity.HomeFragActivity;
import com.synenex.jn_worker.Activity.LoginActivity;
import com.synenex.jn_worker.Activity.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.Backend;
import server.StubServer;
import server.UserApi;

/** Drives the app under Robolectric as a worker would: the launcher start, the screens it opens, waiting for the backend. */
public final class App {

    private App() {
    }

    /** The launcher's intent, through SplashActivity and its 1.5 s animation; returns the splash screen. */
    public static Activity launch() {
        forgetPreviousApp();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    /**
     * Statics outlive a test's app: FileProvider keeps the roots of the first app it served (each test's app has a data dir
     * of its own), and EventBus keeps the screens of earlier tests subscribed.
     */
    private static void forgetPreviousApp() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A new worker's start through the guide and the login screen; returns the home screen with its data loaded. */
    public static HomeFragActivity login(String name, String password) {
        GuideActivity guide = next(launch());
        click(guide, R.id.guide_enter_btn);
        final LoginActivity login = next(guide);
        type(login, R.id.edt_login_user, name);
        type(login, R.id.edt_login_password, password);
        click(login, R.id.bt_login);
        waitFor("the login", () -> login.isFinishing());
        final HomeFragActivity home = next(login);
        waitFor("the home screen's data", () -> !text(home.getWindow().getDecorView(), R.id.tv_area).isEmpty());
        return home;
    }

    /** Opens the screen that {@code from} (or the application) started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no screen was started from " + from.getClass().getSimpleName());
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T screen = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (requests to the stand-in run on OkHttp's threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The TextViews under root whose text is exactly this, in layout order (e.g. the rows of a list or table). */
    public static List<TextView> find(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Taps the index-th view showing this text (or the clickable view around it). */
    public static void clickText(View root, String text, int index) {
        List<TextView> found = find(root, text);
        if (found.size() <= index) {
            throw new AssertionError("no " + (index + 1) + ". \"" + text + "\" on the screen (" + found.size() + " found)");
        }
        View view = found.get(index);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Taps a row of a list, as its item listener receives it. */
    public static void clickRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Drags a finger down (refresh) or up (load more) across the view, as a worker pulls a list. */
    public static void pull(View view, boolean down) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = down ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 40; i++) {
            y += down ? 30 : -30;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The stand-in answers the next request to this path with this handler, then serves it as before. */
    public static void answerOnce(String path, StubServer.Handler once) {
        StubServer server = Backend.get();
        StubServer.Handler real = server.handler(path);
        server.route(path, q -> {
            server.route(path, real);
            return once.handle(q);
        });
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen's whole window, where its texts are found. */
    public static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** Waits until the screen shows this text (a table swiped back to its first columns). */
    public static void waitForText(Activity screen, String text) {
        waitFor("\"" + text + "\"", () -> {
            swipe(root(screen), -5000);
            return !find(root(screen), text).isEmpty();
        });
    }

    /** The first view of this type under view (depth first), or null. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A tab of the home screen's bottom bar. */
    public static void tab(HomeFragActivity home, int tab) {
        home.findViewById(R.id.radiogr_home).findViewById(tab).performClick();
        idle();
    }

    /** 服务 tab → a tile of the service panel; returns the screen it opened. */
    public static <T extends Activity> T service(Activity home, int tile) {
        click(home, R.id.rh_3);
        click(home, tile);
        return next(home);
    }

    /** The view of a fragment that the screen added under its class name. */
    public static View fragment(FragmentActivity screen, Class<?> type) {
        return screen.getSupportFragmentManager().findFragmentByTag(type.getName()).getView();
    }

    /**
     * Drags the first table under view (a ScrollablePanel's header, or one row's cells) sideways by dx pixels: the header and
     * every row move together. Returns whether there was a table.
     */
    public static boolean swipe(View view, int dx) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager().canScrollHorizontally()) {
            view.scrollBy(dx, 0);
            idle();
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (swipe(((ViewGroup) view).getChildAt(i), dx)) {
                return true;
            }
        }
        return false;
    }

    /** The table row (of a ScrollablePanel) that shows this text, the table swiped back to its first columns. */
    public static View row(Activity screen, String text) {
        swipe(root(screen), -5000);
        View v = find(root(screen), text).get(0);
        while (!(v.getParent() instanceof RecyclerView) || ((RecyclerView) v.getParent()).getLayoutManager().canScrollHorizontally()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Swipes the row's table to its last columns, as the worker does to reach the action cells; returns the row. */
    public static View swiped(View row) {
        View panel = row;
        while (!(panel instanceof ScrollablePanel)) {
            panel = (View) panel.getParent();
        }
        swipe(panel, 5000);
        return row;
    }

    /** Taps 确定 on the confirm dialog (BaseDialog) shown last; returns its message. */
    public static String confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = text(dialog.getWindow().getDecorView(), R.id.base_dialog_message);
        dialog.findViewById(R.id.base_dialog_positive).performClick();
        idle();
        return message;
    }

    /** Taps a date field and picks the day (month 1-12) in the date dialog it opens. */
    public static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        first(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps a row of a form and picks the item showing this text in the list dialog it opens. */
    public static void pick(Activity form, int row, String item) {
        click(form, row);
        TextView found = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).get(0);
        View v = found;
        while (!(v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        ListView list = (ListView) v.getParent();
        clickRow(list, list.getPositionForView(found));
    }

    /** Taps the title bar's search icon, then 查询 (R.id.tv_query) or 重置 (R.id.tv_reset) in its popup. */
    public static void popup(Activity screen, int item) {
        click(screen, R.id.tv_search);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        idle();
    }

    /** The title bar's search → 查询: the list's filter form. */
    public static <T extends Activity> T query(Activity list) {
        popup(list, R.id.tv_query);
        return next(list);
    }

    /** Taps 查询 on the filter form and hands its answer back to the list, as Android does. */
    public static void answer(Activity list, Activity form) {
        click(form, R.id.query);
        if (!form.isFinishing()) {
            throw new AssertionError("the filter form stayed open");
        }
        shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();
    }

    /** Filters the list with a text typed into a field of its filter form. */
    public static void search(Activity list, int field, String text) {
        Activity form = query(list);
        type(form, field, text);
        answer(list, form);
    }

    /** Filters the list with the index-th item of the list dialog that a row of its filter form opens. */
    public static void search(Activity list, int row, int index) {
        Activity form = query(list);
        click(form, row);
        clickRow(first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class), index);
        answer(list, form);
    }

    /** The number a dial intent that the screen started last calls, as "tel:N". */
    public static String dialled(Activity screen) {
        Intent dial = shadowOf(screen).getNextStartedActivity();
        if (!Intent.ACTION_DIAL.equals(dial.getAction())) {
            throw new AssertionError("not a dial: " + dial);
        }
        return dial.getDataString();
    }

    /** The stand-in's stored record with this id (the very object it serves). */
    public static JsonObject record(List<JsonObject> records, String id) {
        for (JsonObject r : records) {
            if (id.equals(UserApi.str(r, "id"))) {
                return r;
            }
        }
        throw new AssertionError("no record " + id);
    }

    /** Saves what the screen shows under target/screens/NAME.png (needs GraphicsMode NATIVE). */
    public static void png(Activity screen, String name) {
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
