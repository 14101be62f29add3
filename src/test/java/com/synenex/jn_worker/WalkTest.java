/*
 * Drives the orientation-and-mobility list and the home barrier-free transformation list under
 * Robolectric. Each test logs in as a community, street or district worker, opens records, submits
 * reviews, and checks both the screens and the Backend's stored JsonObject records. Rows are first
 * located by text. find then narrows them to one record through the bean each cell carries under
 * R.id.TAG_VIEWHOLDER, so a label repeated in every row, such as the audit action, resolves to the
 * intended id. Server answers arrive asynchronously, so each step that depends on one polls with
 * App.waitFor. Records change through the UI, except in the overtaken case, where overtake writes
 * straight into the stored record.
 */
package com.synenex.jn_worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.UserApi.str;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;
import com.synenex.jn_worker.Activity.ActivityFamilyTransformation;
import com.synenex.jn_worker.Activity.ActivityFamilyTransformationInfoShow;
import com.synenex.jn_worker.Activity.ActivityQuery;
import com.synenex.jn_worker.Activity.ActivitySocialSecurity;
import com.synenex.jn_worker.Activity.ActivityWalkApplication;
import com.synenex.jn_worker.Activity.ActivityWalkInfoShow;
import com.synenex.jn_worker.Activity.HomeFragActivity;
import com.synenex.jn_worker.Bean.FamilyTransfApplicationBean;
import com.synenex.jn_worker.Bean.WalkBean;
import com.synenex.jn_worker.LargerPhoto.ShowLargerPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import server.Backend;

/** Orientation-and-mobility applications (review, view) and home barrier-free transformations (review). */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WalkTest {

    /** The community finds an application with the name, card-number and year filters and agrees to it. */
    @Test
    public void communityReviewsAWalkApplication() {
        // The community login lands straight on the walk list through the R.id.walk service.
        ActivityWalkApplication list = App.service(App.login("sq01", "123456"), R.id.walk);
        View root = list.getWindow().getDecorView();
        App.waitFor("the walk list", () -> !App.find(root, "石建华").isEmpty());
        // The filter screen is filled with a name, a card-number prefix and a year, and App.answer
        // passes it back to the list. The test then waits until an unmatched name has vanished
        // before counting rows.
        ActivityQuery query = App.query(list);
        assertEquals("定向行走查询", App.text(query.getWindow().getDecorView(), R.id.tv_titleview_toptitle));
        App.type(query, R.id.et_name, "高秀兰");
        App.type(query, R.id.et_disID, "3701021950");
        App.type(query, R.id.tv_year, "2018");
        App.answer(list, query);
        App.waitFor("the filtered list", () -> App.find(root, "石建华").isEmpty());
        assertEquals(1, App.find(root, "高秀兰").size());
        // Swiping the person list by 5000 reaches its last columns, where the status and action
        // cells sit.
        App.swipe(root.findViewById(R.id.person_list), 5000);
        assertEquals(1, App.find(root, "已提交未审核").size());

        // tap picks the audit cell that belongs to record wk001, asserts that it is visible,
        // clicks it, and then calls App.idle so the detail activity starts.
        tap(root, "审核", "wk001");
        ActivityWalkInfoShow info = App.next(list);
        View page = info.getWindow().getDecorView();
        // Waiting on the attachment name ensures the detail's data and attachment list have loaded
        // before any field is read.
        App.waitFor("the attachments", () -> !App.find(page, "视力评估表.pdf").isEmpty());
        assertEquals("定向行走审核", App.text(page, R.id.tv_titleview_toptitle));
        assertEquals("高秀兰", App.text(page, R.id.name_tv));
        assertEquals("未上学", App.text(page, R.id.edu_tv));
        assertEquals("盲杖", App.text(page, R.id.tools_tv));
        // The attachment recycler holds exactly one item for this record.
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.recycle)).getAdapter().getItemCount());
        // At the community step the street stage is hidden, and only the community stage takes
        // advice.
        assertFalse(info.findViewById(R.id.ev_street).isShown());
        View community = info.findViewById(R.id.ev_community);
        ((TextView) community.findViewById(R.id.advice)).setText("同意，安排出行训练");
        App.click(info, R.id.hand_btn);
        assertEquals("确定审核高秀兰的定向行走申请？", App.confirm());
        App.waitFor("the review", () -> "审核提交成功".equals(App.toast()));

        // After the community agrees, the stored record holds ext2 "12", communityState "1", the
        // typed advice and the reviewer's name. The list then shows the community-passed status
        // exactly once.
        JsonObject stored = App.record(Backend.get().walk.apps, "wk001");
        assertEquals("12", str(stored, "ext2"));
        assertEquals("1", str(stored, "communityState"));
        assertEquals("同意，安排出行训练", str(stored, "communityIdea"));
        assertEquals("张丽", str(stored, "communityName"));
        App.waitFor("the list to show the new state", () -> App.find(root, "社区审核通过").size() == 1);
    }

    /** The street opens an application past its own step: both decided stages read-only, no submit, the attachment downloads. */
    @Test
    public void streetViewsAWalkApplicationReadOnly() {
        ActivityWalkApplication list = App.service(App.login("jd01", "123456"), R.id.walk);
        View root = list.getWindow().getDecorView();
        App.waitFor("the walk list", () -> !App.find(root, "罗春生").isEmpty());
        App.swipe(root.findViewById(R.id.person_list), 5000);
        // For wk003 the street has already decided, so its audit cell is present but hidden, and
        // only the view action is used.
        assertFalse(find(root, "审核", "wk003").isShown());
        tap(root, "查看", "wk003");
        ActivityWalkInfoShow info = App.next(list);
        View page = info.getWindow().getDecorView();
        App.waitFor("the application", () -> "罗春生".equals(App.text(page, R.id.name_tv)));
        assertEquals("定向行走查看", App.text(page, R.id.tv_titleview_toptitle));
        assertEquals("1954-03-07", App.text(page, R.id.birth_tv));
        assertFalse(info.findViewById(R.id.hand_btn).isShown());
        // The read-only detail shows both decided stages, with the street's advice field disabled.
        // The district stage is hidden and there is no submit button.
        View street = info.findViewById(R.id.ev_street);
        assertTrue(street.isShown());
        assertEquals("李晓梅", App.text(street, R.id.examine_tv));
        assertFalse(street.findViewById(R.id.advice).isEnabled());
        assertTrue(info.findViewById(R.id.ev_community).isShown());
        assertFalse(info.findViewById(R.id.ev_area).isShown());

        App.waitFor("the attachments", () -> !App.find(page, "视力评估表.pdf").isEmpty());
        // Opening the attachment asks for confirmation first. In this test environment the
        // download ends with the toast asking for a document viewer.
        App.clickText(page, "视力评估表.pdf", 0);
        assertEquals("确定查看视力评估表.pdf？", App.confirm());
        App.waitFor("the download", () -> "请安装第三方文档编辑器".equals(App.toast()));
        // The contact field asks before dialling. The next started intent then carries a tel: URI
        // with the shown number.
        App.click(info, R.id.contact_tv);
        assertEquals("确定拨打13905312002？", App.confirm());
        assertEquals("tel:13905312002", shadowOf(info).getNextStartedActivity().getData().toString());
    }

    /** For the community: straight from the service panel; photos, attachment and the applicant's photo; agreed. */
    @Test
    public void communityReviewsAHomeTransformation() {
        // For the community worker the R.id.home service opens the transformation list directly.
        // The street worker reaches the same list through the social-security menu, as in
        // streetRefusesAHomeTransformation.
        ActivityFamilyTransformation list = App.service(App.login("sq01", "123456"), R.id.home);
        View root = list.getWindow().getDecorView();
        App.waitFor("the list", () -> !App.find(root, "苏红梅").isEmpty());
        App.swipe(root.findViewById(R.id.person_list), 5000);
        tap(root, "审核", "wza001");
        ActivityFamilyTransformationInfoShow info = App.next(list);
        View page = info.getWindow().getDecorView();
        App.waitFor("the attachments", () -> !App.find(page, "改造方案.pdf").isEmpty());
        assertEquals("家庭无障碍改造需求信息审核", App.text(page, R.id.tv_titleview_toptitle));
        assertEquals("视力", App.text(page, R.id.type_tv));
        assertEquals("地面平整、卫生间改造", App.text(page, R.id.transf_tv));
        // The floor row is hidden for this record, while it is shown for wza002.
        assertFalse(info.findViewById(R.id.layout_floor).isShown());
        RecyclerView photos = info.findViewById(R.id.recycle);
        assertEquals(2, photos.getAdapter().getItemCount());
        ImageView avatar = info.findViewById(R.id.iv_avatar);
        // Glide loads the applicant's photo asynchronously, so the test waits until shown returns
        // a bitmap before sampling one pixel.
        App.waitFor("the applicant's photo", () -> shown(avatar) != null);
        assertEquals(0xFF637D8C, shown(avatar).getPixel(5, 5));
        // Clicking the image of the photo at adapter position 1 starts ShowLargerPhotoActivity
        // with the int extra position set to 1.
        photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_avatar).performClick();
        Intent larger = shadowOf(info).getNextStartedActivity();
        assertEquals(ShowLargerPhotoActivity.class.getName(), larger.getComponent().getClassName());
        assertEquals(1, larger.getIntExtra("position", -1));

        App.click(info, R.id.hand_btn);
        assertEquals("确定审核苏红梅的家庭无障碍改造申请？", App.confirm());
        App.waitFor("the review", () -> "审核提交成功".equals(App.toast()));
        // Community agreement stores auditState "12" and the reviewer under communityUser.
        JsonObject stored = App.record(Backend.get().wza.apps, "wza001");
        assertEquals("12", str(stored, "auditState"));
        assertEquals("张丽", str(stored, "communityUser"));
    }

    /** For the street: through social security; the community's stage read-only; not agreed. */
    @Test
    public void streetRefusesAHomeTransformation() {
        ActivitySocialSecurity menu = App.service(App.login("jd01", "123456"), R.id.home);
        App.click(menu, R.id.reform_help);
        ActivityFamilyTransformation list = App.next(menu);
        View root = list.getWindow().getDecorView();
        App.waitFor("the list", () -> !App.find(root, "程立军").isEmpty());
        App.swipe(root.findViewById(R.id.person_list), 5000);
        tap(root, "审核", "wza002");
        ActivityFamilyTransformationInfoShow info = App.next(list);
        View page = info.getWindow().getDecorView();
        App.waitFor("the application", () -> "程立军".equals(App.text(page, R.id.name_tv)));
        assertEquals("3楼", App.text(page, R.id.floor_tv));
        assertTrue(info.findViewById(R.id.layout_floor).isShown());
        assertEquals("马红", App.text(info.findViewById(R.id.ev_community), R.id.examine_tv));
        View street = info.findViewById(R.id.ev_street);
        // Choosing refuse on the street stage leads, after submit, to auditState "15", the refusal
        // text as streetIdea and the street reviewer as streetUser.
        street.findViewById(R.id.rb_no).performClick();
        App.click(info, R.id.hand_btn);
        App.confirm();
        App.waitFor("the review", () -> "审核提交成功".equals(App.toast()));
        JsonObject stored = App.record(Backend.get().wza.apps, "wza002");
        assertEquals("15", str(stored, "auditState"));
        assertEquals("不同意", str(stored, "streetIdea"));
        assertEquals("李晓梅", str(stored, "streetUser"));
        App.waitFor("the list to show the new state", () -> !App.find(root, "街道审核未通过").isEmpty());
    }

    /** The home's to-do 家庭无障碍改造申请 opens, unpaged, just the transformations waiting for the street. */
    @Test
    public void todoListsTheTransformationsWaitingForTheStreet() {
        HomeFragActivity home = App.login("jd01", "123456");
        // waiting counts the stored transformations in auditState "12" whose officeId is 3701021
        // followed by 1 or 2. The label is rebuilt from that count after four spaces, so it
        // follows the seed.
        int waiting = 0;
        for (JsonObject o : Backend.get().wza.apps) {
            waiting += "12".equals(str(o, "auditState")) && str(o, "officeId").matches("3701021[12]") ? 1 : 0;
        }
        App.click(home, R.id.more);
        Activity todo = App.next(home);
        String label = "家庭无障碍改造申请    " + waiting + "份待处理";
        App.waitFor("the to-do", () -> !App.find(todo.getWindow().getDecorView(), label).isEmpty());
        App.clickText(todo.getWindow().getDecorView(), label, 0);
        ActivityFamilyTransformation list = App.next(todo);
        View root = list.getWindow().getDecorView();
        // The wait needs both the header text and some cell reading "1" before the rows are
        // counted.
        App.waitFor("the waiting applications", () -> !App.find(root, "年度").isEmpty() && !App.find(root, "1").isEmpty());
        App.swipe(root.findViewById(R.id.person_list), 5000);
        // Every waiting row carries the community-passed status, so their count must equal
        // waiting. The to-do list also hides its paging bar and its search entry.
        assertEquals(waiting, App.find(root, "社区审核通过").size());
        assertFalse(list.findViewById(R.id.ll_bottom).isShown());
        assertFalse(list.findViewById(R.id.tv_search).isShown());
    }

    /** The list's pages and its filter's dead ends: a second page, an empty form, a filter that matches nothing. */
    @Test
    public void walkListPagesAndFilters() {
        ActivityWalkApplication list = App.service(App.login("qu01", "123456"), R.id.walk);
        View root = list.getWindow().getDecorView();
        // The district sees every walk application, with the test expecting 20 per page. The
        // indicator therefore reads 1/ceil(size/20): 45 records give (45+19)/20 = 3, and index 20
        // is the first record of page two.
        List<JsonObject> all = Backend.get().walk.apps; // the district sees them all
        String first = str(all.get(0), "name");
        String second = str(all.get(20), "name");
        App.waitFor("the walk list", () -> !App.find(root, first).isEmpty());
        // replaceAll strips everything except digits and slashes from the indicator before
        // comparing.
        assertEquals("1/" + (all.size() + 19) / 20, App.text(root, R.id.tv_pageindext).replaceAll("[^0-9/]", ""));
        App.click(list, R.id.next_ly);
        App.waitFor("the second page", () -> !App.find(root, second).isEmpty());
        assertTrue(App.find(root, first).isEmpty());

        ActivityQuery query = App.query(list);
        // Querying with an empty form only shows a toast and keeps the filter screen open.
        App.click(query, R.id.query);
        assertEquals("请输入查询内容", App.toast());
        assertFalse(query.isFinishing());
        // A name that matches nothing brings up the empty view and clears the second page's name
        // from the screen.
        App.type(query, R.id.et_name, "无此人");
        App.answer(list, query);
        App.waitFor("an empty list", () -> list.findViewById(R.id.empty).isShown());
        assertTrue(App.find(root, second).isEmpty());
    }

    /** A review that another reviewer overtook is refused by the server: the worker is told, nothing is stored. */
    @Test
    public void anOvertakenReviewIsRefused() {
        ActivityWalkApplication list = App.service(App.login("sq01", "123456"), R.id.walk);
        View root = list.getWindow().getDecorView();
        App.waitFor("the walk list", () -> !App.find(root, "蔡庆林").isEmpty());
        App.swipe(root.findViewById(R.id.person_list), 5000);
        tap(root, "审核", "wk021");
        ActivityWalkInfoShow info = App.next(list);
        App.waitFor("the application", () -> info.findViewById(R.id.hand_btn).isShown());
        // overtake changes the stored record after the detail has loaded. The screen still offers
        // submit, but the server refuses, and the overtaking idea stays stored.
        overtake(App.record(Backend.get().walk.apps, "wk021"));
        App.click(info, R.id.hand_btn);
        App.confirm();
        App.waitFor("the refusal", () -> "当前状态不可审核".equals(App.toast()));
        assertFalse(info.isFinishing());
        assertEquals("另一审核", str(App.record(Backend.get().walk.apps, "wk021"), "communityIdea"));
    }

    /** The TextView with this text that stands for the record with this id (a table cell carries its row's bean). */
    private static TextView find(View root, String text, String id) {
        // Each TextView with the text is checked, and the first whose tag bean is a WalkBean or a
        // FamilyTransfApplicationBean with this id is returned. If none matches, an AssertionError
        // names the text and the id.
        for (TextView v : App.find(root, text)) {
            Object bean = v.getTag(R.id.TAG_VIEWHOLDER);
            if (bean instanceof WalkBean && id.equals(((WalkBean) bean).getId())
                    || bean instanceof FamilyTransfApplicationBean && id.equals(((FamilyTransfApplicationBean) bean).getId())) {
                return v;
            }
        }
        throw new AssertionError("no \"" + text + "\" of " + id);
    }

    private static void tap(View root, String text, String id) {
        TextView v = find(root, text, id);
        // Visibility is asserted first because performClick would still fire the listener of a
        // hidden cell.
        assertTrue(text + " of " + id + " is hidden", v.isShown());
        v.performClick();
        App.idle();
    }

    /** The picture Glide put into the view (through its cross-fade), or null while it loads. */
    private static Bitmap shown(ImageView image) {
        // A TransitionDrawable is unwrapped to layer 1, the incoming image of the cross-fade, and
        // a GlideBitmapDrawable gives its bitmap. Anything else, including no drawable yet, gives
        // null.
        Drawable d = image.getDrawable();
        if (d instanceof TransitionDrawable) {
            d = ((TransitionDrawable) d).getDrawable(1);
        }
        return d instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) d).getBitmap() : null;
    }

    /** Another reviewer of the community refuses the application first (straight in the stand-in's record). */
    private static void overtake(JsonObject record) {
        // Sets ext2 "13", communityState "2" and communityIdea on the record, one key-value pair
        // at a time.
        for (String[] kv : new String[][]{{"ext2", "13"}, {"communityState", "2"}, {"communityIdea", "另一审核"}}) {
            record.addProperty(kv[0], kv[1]);
        }
    }
}
