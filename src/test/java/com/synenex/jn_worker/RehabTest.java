/*
 * Exercises the rehabilitation aid flow across three review levels, where each level is a separate
 * login (community, street, district). Each test goes from the service icon or the street's menu
 * to a list, picks a row, acts on the detail screen or the issue dialog, and then checks the
 * records in server.Backend through app() or the issues list. The shared backend is read and even
 * changed mid-test, as when a record's state is altered after the screen has loaded. shown()
 * renders what an ImageView ends up showing so images can be compared by colour; that depends on
 * the native graphics mode set on the class.
 */
package com.synenex.jn_worker;

import static com.synenex.jn_worker.App.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.UserApi.str;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonObject;
import com.synenex.jn_worker.Activity.ActivityGiveTrain;
import com.synenex.jn_worker.Activity.ActivityGiveTrainList;
import com.synenex.jn_worker.Activity.ActivityRehabilitation;
import com.synenex.jn_worker.Activity.ActivityRehabilitationApplication;
import com.synenex.jn_worker.Activity.ActivityRehabilitationInfoShow;
import com.synenex.jn_worker.LargerPhoto.ShowLargerPhotoActivity;
import com.synenex.jn_worker.Utils.ImageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;


/** Rehabilitation aid: the three-level review with the district's subsidy, the read-only view, the street's subsidy issue. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RehabTest {

    /** The community finds an application by name and passes it. */
    @Test
    public void communityPassesAnApplication() {
        // For this account the health icon opens the application list directly, whereas the
        // street's account reaches it through a menu.
        ActivityRehabilitationApplication list = App.service(App.login("sq01", "123456"), R.id.health_iv);
        App.waitForText(list, "刘明");
        App.search(list, R.id.et_name, "刘明");
        // The filter takes effect only once another application's row disappears, so the test
        // waits for that row to go.
        App.waitFor("the name filter", () -> App.find(root(list), "韩梅").isEmpty());
        // The row is taken through App.swiped first so that its review action can be clicked;
        // index 0 picks the first view with that text.
        App.clickText(App.swiped(App.row(list, "刘明")), "审核", 0);
        ActivityRehabilitationInfoShow detail = App.next(list);
        App.waitFor("the application", () -> "刘明".equals(App.text(root(detail), R.id.name_tv)));
        App.waitFor("the attachments", () -> !App.find(root(detail), "康复评估表.pdf").isEmpty());
        assertEquals("康复服务审核", App.text(root(detail), R.id.tv_titleview_toptitle));
        assertEquals("视力残疾康复", App.text(root(detail), R.id.project_tv));
        assertEquals("视力", App.text(root(detail), R.id.type_tv));
        // The attachments grid holds two entries here, and the training subsidy block and the
        // street's review block stay hidden at the community level.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycle)).getAdapter().getItemCount());
        assertFalse(detail.findViewById(R.id.layout_train).isShown());
        assertFalse(detail.findViewById(R.id.ev_street).isShown());

        ((TextView) detail.findViewById(R.id.ev_community).findViewById(R.id.advice)).setText("材料齐全，同意");
        App.click(detail, R.id.hand_btn);
        // App.confirm accepts the confirmation dialog and returns its message, which names the
        // applicant.
        assertEquals("确定审核刘明的康复服务申请？", App.confirm());
        App.waitFor("the review", () -> "审核提交成功".equals(App.toast()));
        JsonObject app = app("kf001");
        // After a community pass the record moves to state 12 and keeps the reviewer's name from
        // the logged-in account.
        assertEquals("12", str(app, "state"));
        assertEquals("材料齐全，同意", str(app, "communityIdea"));
        assertEquals("张丽", str(app, "communityRen"));
        // On success the list reloads, and the row's status text changes to show that the
        // community passed it.
        App.waitFor("the list's reload", () -> !App.find(root(list), "社区审核通过").isEmpty());
    }

    /** The street, from its menu, finds an application by ID number and refuses it. */
    @Test
    public void streetRefusesAnApplication() {
        ActivityRehabilitation menu = App.service(App.login("jd01", "123456"), R.id.health_iv);
        App.click(menu, R.id.tv_rehabilitation);
        ActivityRehabilitationApplication list = App.next(menu);
        App.waitForText(list, "孙丽华");
        App.search(list, R.id.et_id, "370102195302021011");
        App.waitFor("the ID filter", () -> App.find(root(list), "郑伟").isEmpty());
        App.clickText(App.swiped(App.row(list, "孙丽华")), "审核", 0);
        ActivityRehabilitationInfoShow detail = App.next(list);
        App.waitFor("the application", () -> "孙丽华".equals(App.text(root(detail), R.id.name_tv)));
        View community = detail.findViewById(R.id.ev_community);
        assertEquals("社区工作者", App.text(community, R.id.examine_tv));
        // At street level the community's finished review is shown with its reviewer label, and
        // its advice box is disabled.
        assertFalse(community.findViewById(R.id.advice).isEnabled());

        // Choosing rb_no in the street block refuses the application; the backend then records
        // state 15, street state 2 and the refusal text.
        detail.findViewById(R.id.ev_street).findViewById(R.id.rb_no).performClick();
        App.click(detail, R.id.hand_btn);
        App.confirm();
        App.waitFor("the review", () -> "审核提交成功".equals(App.toast()));
        JsonObject app = app("kf002");
        assertEquals("15", str(app, "state"));
        assertEquals("2", str(app, "streetState"));
        assertEquals("不同意", str(app, "streetIdea"));
        assertEquals("李晓梅", str(app, "streetRen"));
    }

    /** The district pages the list, passes an application and grants the training subsidy with its dates and amount. */
    @Test
    public void districtGrantsTheTrainingSubsidy() throws Exception {
        ActivityRehabilitationApplication list = App.service(App.login("qu01", "123456"), R.id.health_iv);
        App.waitForText(list, "褚海燕");
        // This account's list spans two pages; moving forward and back waits on a name from each
        // page, so each page change has fully loaded before the next step.
        assertEquals("1/2", App.text(root(list), R.id.tv_pageindext));
        App.click(list, R.id.next_ly);
        App.waitForText(list, "柏成林");
        assertEquals("2/2", App.text(root(list), R.id.tv_pageindext));
        App.click(list, R.id.previous_ly);
        App.waitForText(list, "褚海燕");

        App.clickText(App.swiped(App.row(list, "褚海燕")), "审核", 0);
        ActivityRehabilitationInfoShow detail = App.next(list);
        App.waitFor("the application", () -> "褚海燕".equals(App.text(root(detail), R.id.name_tv)));
        // Passing at district level shows the training subsidy inputs, which take a start date, an
        // end date and an amount.
        App.click(detail, R.id.rb_yes);
        App.pickDate(detail.findViewById(R.id.aid_start_time_tv), 2018, 7, 1);
        App.pickDate(detail.findViewById(R.id.aid_end_time_tv), 2018, 12, 31);
        App.type(detail, R.id.aid_money_tv, "1200.5");
        App.click(detail, R.id.hand_btn);
        App.confirm();
        App.waitFor("the review", () -> "审核提交成功".equals(App.toast()));
        JsonObject app = app("kf003");
        assertEquals("10", str(app, "state"));
        assertEquals("王建国", str(app, "countyRen"));
        assertEquals("1", str(app, "shifouSubsidy"));
        // The month count is the end month minus the start month: December (12) minus July (7)
        // gives 5, even though the range covers six calendar months.
        assertEquals("5", str(app, "subsidyMonth"));
        assertEquals("1200.5", str(app, "subsidyMoney"));
        // starTime is stored as epoch milliseconds, compared with midnight of the start date
        // parsed in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2018-07-01").getTime(), Long.parseLong(str(app, "starTime")));
    }

    /** The street opens a decided application read-only: its reviews, subsidy, avatar, photo and a file handed to a viewer. */
    @Test
    public void viewAnApplicationWithItsFiles() throws Exception {
        ActivityRehabilitation menu = App.service(App.login("jd01", "123456"), R.id.health_iv);
        App.click(menu, R.id.tv_rehabilitation);
        ActivityRehabilitationApplication list = App.next(menu);
        App.waitForText(list, "郑伟");
        App.clickText(root(list), "郑伟", 0);
        ActivityRehabilitationInfoShow detail = App.next(list);
        App.waitFor("the attachments", () -> !App.find(root(detail), "康复训练计划.txt").isEmpty());
        // The avatar loads asynchronously, so shown() is polled until it no longer returns 0.
        App.waitFor("the avatar", () -> shown(detail.findViewById(R.id.iv_avatar)) != 0);
        // the stand-in's photo of 郑伟, as Glide decodes it (RGB 565)
        assertEquals(0x17A2B8 & 0xF8FCF8, shown(detail.findViewById(R.id.iv_avatar)) & 0xF8FCF8);
        assertEquals("康复服务查看", App.text(root(detail), R.id.tv_titleview_toptitle));
        assertFalse(detail.findViewById(R.id.hand_btn).isShown());
        assertEquals("王建国", App.text(detail.findViewById(R.id.ev_area), R.id.examine_tv));
        assertTrue(((RadioButton) detail.findViewById(R.id.layout_train).findViewById(R.id.rb_yes)).isChecked());
        assertEquals("2018-12-31  共5月", App.text(root(detail), R.id.aid_end_time_tv));
        // In read-only mode the dates carry the month count as a suffix, and the amount is shown
        // with two decimals.
        assertEquals("1500.00", App.text(root(detail), R.id.aid_money_tv));

        RecyclerView grid = detail.findViewById(R.id.recycle);
        // Clicking the first image in the attachments grid opens the full-size photo pager, whose
        // index shows 1/1 for a single photo.
        grid.getChildAt(0).findViewById(R.id.iv_avatar).performClick();
        ShowLargerPhotoActivity photo = App.next(detail);
        assertEquals("1/1", App.text(root(photo), R.id.tv_index));
        ViewGroup pager = photo.findViewById(R.id.view_pager);
        // The pager builds its pages later, so the test waits for a child to exist and to show a
        // loaded image before reading its colour.
        App.waitFor("the photo", () -> pager.getChildCount() > 0 && shown(pager.getChildAt(0)) != 0);
        assertEquals(0x5CB85C & 0xF8FCF8, shown(pager.getChildAt(0)) & 0xF8FCF8);

        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.Show");
        // A viewer activity with an ACTION_VIEW filter for text/plain is registered with the
        // package manager, so the app's request to open the file can resolve to an activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter text = new IntentFilter(Intent.ACTION_VIEW);
        text.addCategory(Intent.CATEGORY_DEFAULT);
        text.addDataType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, text);
        App.clickText(root(detail), "康复训练计划.txt", 0);
        assertEquals("确定查看康复训练计划.txt？", App.confirm());
        // The lambda cannot assign a local variable, so a one-element array carries the started
        // intent out of the poll.
        Intent[] opened = new Intent[1];
        App.waitFor("the viewer", () -> (opened[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertEquals("text/plain", opened[0].getType());
        // The intent's URI ends in the downloaded file's name inside the app's temp directory, and
        // the file's text shows that the download was written in full.
        File file = new File(ImageUtil.getTempFileDir(detail), opened[0].getData().getLastPathSegment());
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("康复训练计划"));
    }

    /** The street issues the training subsidy of an approved application, then reads the issue record. */
    @Test
    public void streetIssuesTheTrainingSubsidy() {
        ActivityRehabilitation menu = App.service(App.login("jd01", "123456"), R.id.health_iv);
        App.click(menu, R.id.tv_train);
        ActivityGiveTrain issue = App.next(menu);
        App.waitForText(issue, "王秀英");
        // Both rows are looked up before the issue, and the same row view is checked again
        // afterwards to see that its status changed in place.
        View row = App.row(issue, "王秀英");
        View issued = App.row(issue, "郑伟");
        App.swiped(row);
        assertEquals(1, App.find(row, "未发放").size());
        assertEquals(1, App.find(issued, "已发放").size());
        App.clickText(row, "发放", 0);
        // The issue form is a dialog, so its fields are found under the latest dialog's decor view
        // instead of the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View form = dialog.getWindow().getDecorView();
        App.pickDate(form.findViewById(R.id.aid_start_time_tv), 2018, 7, 1);
        App.pickDate(form.findViewById(R.id.aid_end_time_tv), 2018, 9, 30);
        ((TextView) form.findViewById(R.id.aid_money_tv)).setText("600");
        App.pickDate(form.findViewById(R.id.aid_time_tv), 2018, 10, 8);
        form.findViewById(R.id.positiveButton).performClick();
        App.waitFor("the issue", () -> "发放成功".equals(App.toast()));
        assertEquals(1, App.find(row, "已发放").size());
        // The newest issue record is the last entry in the backend's issue list.
        JsonObject record = server.Backend.get().rehab.issues.get(server.Backend.get().rehab.issues.size() - 1);
        assertEquals("kf005", str(record, "preId"));
        assertEquals("2018-10-08 00:00:00", str(record, "issueTime"));
        // July to September gives 9 minus 7, that is 2 months, the same rule as the district
        // subsidy; the issue time is stored with a midnight time part.
        assertEquals("2", str(record, "subsidyMonth"));
        assertEquals("600", str(record, "subsidyMoney"));

        App.clickText(row, "发放记录", 0);
        ActivityGiveTrainList records = App.next(issue);
        App.waitForText(records, "2018-10-08");
        App.swiped(App.row(records, "2018-10-08"));
        // The records screen shows the amount 600 with two decimals.
        assertEquals(1, App.find(root(records), "600.00").size());
    }

    /** The district may not pass an application without the subsidy choice, nor with an end date before the start. */
    @Test
    public void districtReviewChecksTheSubsidyInput() {
        ActivityRehabilitationApplication list = App.service(App.login("qu01", "123456"), R.id.health_iv);
        App.waitForText(list, "马春华");
        App.clickText(App.swiped(App.row(list, "马春华")), "审核", 0);
        ActivityRehabilitationInfoShow detail = App.next(list);
        App.waitFor("the application", () -> "马春华".equals(App.text(root(detail), R.id.name_tv)));
        // Each attempt goes through the confirmation first; the checks run only after it, in
        // order: subsidy choice, start date, then date order.
        App.click(detail, R.id.hand_btn);
        App.confirm();
        assertEquals("请选择是否享受送训补贴!", App.toast());
        App.click(detail, R.id.rb_yes);
        App.click(detail, R.id.hand_btn);
        App.confirm();
        assertEquals("请选择开始时间!", App.toast());
        App.pickDate(detail.findViewById(R.id.aid_start_time_tv), 2018, 12, 1);
        App.pickDate(detail.findViewById(R.id.aid_end_time_tv), 2018, 7, 1);
        App.click(detail, R.id.hand_btn);
        App.confirm();
        assertEquals("时间无效，请重新选择!", App.toast());
        // A refused attempt sends nothing, so the record stays in state 14 and the screen stays
        // open.
        assertEquals("14", str(app("kf017"), "state"));
        assertFalse(detail.isFinishing());
    }

    /** A review of an application that another worker has reviewed meanwhile is refused and the screen stays. */
    @Test
    public void reviewOfAnAlreadyReviewedApplicationIsRefused() {
        ActivityRehabilitationApplication list = App.service(App.login("sq02", "123456"), R.id.health_iv);
        App.waitForText(list, "周强");
        App.clickText(App.swiped(App.row(list, "周强")), "审核", 0);
        ActivityRehabilitationInfoShow detail = App.next(list);
        App.waitFor("the application", () -> "周强".equals(App.text(root(detail), R.id.name_tv)));
        // The shared backend record is changed after the screen has loaded, so the submitted
        // review meets a state that no longer allows it.
        app("kf009").addProperty("state", "13");
        App.click(detail, R.id.hand_btn);
        App.confirm();
        App.waitFor("the refusal", () -> "当前状态不可审核".equals(App.toast()));
        // The refusal leaves the record untouched, so the community advice stays empty.
        assertEquals("", str(app("kf009"), "communityIdea"));
        assertFalse(detail.isFinishing());
    }

    /** A filter that matches nothing shows the empty list; the issue dialog wants both dates in order and an amount. */
    @Test
    public void emptyFilterAndIssueInputChecks() {
        ActivityRehabilitation menu = App.service(App.login("jd01", "123456"), R.id.health_iv);
        App.click(menu, R.id.tv_rehabilitation);
        ActivityRehabilitationApplication list = App.next(menu);
        App.waitForText(list, "郑伟");
        App.search(list, R.id.et_name, "欧阳无名");
        App.waitFor("the empty list", () -> list.findViewById(R.id.empty).isShown());
        assertTrue(App.find(root(list), "郑伟").isEmpty());

        // Closing the list puts the menu in front again, so the next started activity comes from
        // the menu's train button.
        list.finish();
        App.click(menu, R.id.tv_train);
        ActivityGiveTrain issue = App.next(menu);
        App.waitForText(issue, "华秀兰");
        App.clickText(App.swiped(App.row(issue, "华秀兰")), "发放", 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View form = dialog.getWindow().getDecorView();
        // The dialog checks the start date, then the date order, then the amount, and each failure
        // shows its toast while keeping the dialog open.
        form.findViewById(R.id.positiveButton).performClick();
        assertEquals("请选择开始时间!", App.toast());
        App.pickDate(form.findViewById(R.id.aid_start_time_tv), 2018, 9, 1);
        App.pickDate(form.findViewById(R.id.aid_end_time_tv), 2018, 8, 1);
        form.findViewById(R.id.positiveButton).performClick();
        assertEquals("时间无效，请重新选择!", App.toast());
        App.pickDate(form.findViewById(R.id.aid_end_time_tv), 2018, 12, 1);
        form.findViewById(R.id.positiveButton).performClick();
        assertEquals("请输入救助金额!", App.toast());
        assertTrue(dialog.isShowing());
        // Since every attempt was refused, ext3 on the record is still 0.
        assertEquals("0", str(app("kf021"), "ext3"));
    }

    // ---- helpers

    private static JsonObject app(String id) {
        // Looks up the application record with this id in the shared backend, so the test sees
        // what the app's requests changed.
        return App.record(server.Backend.get().rehab.apps, id);
    }

    /** The colour in the middle of what an ImageView shows once Glide has loaded it (through its cross-fade), else 0. */
    private static int shown(View image) {
        Drawable d = ((ImageView) image).getDrawable();
        // During the cross-fade, layer 1 of the TransitionDrawable holds the loaded image and
        // layer 0 the placeholder.
        if (d instanceof TransitionDrawable) {
            d = ((TransitionDrawable) d).getDrawable(1);
        } else if (!(d instanceof GlideDrawable)) {
            // Any other drawable means nothing has loaded yet, and 0 tells the polling callers to
            // keep waiting.
            return 0;
        }
        // The drawable's bounds are saved and restored after the draw, so the view shown on screen
        // keeps its size.
        Rect bounds = d.copyBounds();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Drawing into an 8 by 8 bitmap scales the whole image down, and pixel (4, 4) samples its
        // middle.
        d.setBounds(0, 0, 8, 8);
        d.draw(new Canvas(bitmap));
        d.setBounds(bounds);
        return bitmap.getPixel(4, 4);
    }
}
