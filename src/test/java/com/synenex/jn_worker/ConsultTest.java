/*
 * Drives the consultation screens under Robolectric and checks each UI step against the data that
 * Backend.get() holds. Each test logs in as jd01 and reaches a consultation thread, either from
 * the home consult tab or through Mine → 咨询. It then clicks views, fills dialogs and sends touch
 * events, and waits on App.waitFor before it reads results. Expected values come from the
 * backend's current lists through waiting(), lastReply() and the attachments, so they follow
 * whatever earlier steps changed. The private helpers find a consultation's row by date and
 * question, detect the reply confirmation, build touch events and collect the visible voice icons.
 */
package com.synenex.jn_worker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.UserApi.str;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.synenex.jn_worker.Activity.ActivityConsultInfoShow;
import com.synenex.jn_worker.Activity.ActivityConsultList;
import com.synenex.jn_worker.Activity.HomeFragActivity;
import com.synenex.jn_worker.Fragment.FragmentConsult;
import com.synenex.jn_worker.Fragment.FragmentMine;
import com.synenex.jn_worker.Utils.ImageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Backend;

/** Answering the citizens' consultations by text and by voice, and playing a recording. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ConsultTest {

    /** Mine → 咨询 lists the unanswered ones; a public text reply is stored, the row leaves, the home tab's row shows 已回复 and the unread count drops. */
    @Test
    public void replyByText() throws Exception {
        HomeFragActivity home = App.login("jd01", "123456");
        App.click(home, R.id.consult);
        ListView tab = (ListView) App.fragment(home, FragmentConsult.class).findViewById(R.id.list);
        // The home tab must have rows before row(tab, c) can search it at the end of this test.
        App.waitFor("the consult tab's rows", () -> tab.getAdapter() != null && tab.getAdapter().getCount() > 0);
        // waiting is a fresh list, so its size stays fixed while the backend changes; that is why
        // the later checks expect waiting.size() - 1.
        List<JsonObject> waiting = waiting();
        App.click(home, R.id.rh_4);
        View mine = App.fragment(home, FragmentMine.class);
        // The Mine badge counts the unanswered consultations: with 5 waiting, tv_unread must read
        // "5".
        App.waitFor("the unread count", () -> App.text(mine, R.id.tv_unread).equals(String.valueOf(waiting.size())));
        mine.findViewById(R.id.consult_tv).performClick();
        ActivityConsultList list = App.next(home);
        ListView rows = list.findViewById(R.id.list);
        // The unanswered list shows at most 20 rows per page: 24 waiting gives 20 rows, 3 waiting
        // gives 3.
        App.waitFor("the unanswered rows", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == Math.min(20, waiting.size()));
        JsonObject c = waiting.get(0);
        // row() throws an AssertionError when the row is missing, so this also proves the newest
        // waiting consultation is listed.
        View row = row(rows, c);
        assertEquals("去回复", App.text(row, R.id.reply));
        assertEquals("咨询人：" + str(c, "name"), App.text(row, R.id.name));
        row.performClick();
        ActivityConsultInfoShow show = App.next(list);
        App.waitFor("the question", () -> !App.find(show.getWindow().getDecorView(), str(c, "content")).isEmpty());

        App.type(show, R.id.reply_et, "请带上残疾证到社区服务站办理。");
        App.click(show, R.id.send_btn);
        // The text reply's confirmation is the newest dialog; its title reads 文字内容, where the
        // spoken path shows 语音内容.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("文字内容", App.text(confirm.getWindow().getDecorView(), R.id.title));
        confirm.findViewById(R.id.positiveButton).performClick();
        App.waitFor("the reply in the thread", () -> !App.find(show.getWindow().getDecorView(), "请带上残疾证到社区服务站办理。").isEmpty());
        // The reply just sent is taken as the last entry of consult.replies.
        JsonObject stored = lastReply();
        assertEquals(str(c, "id"), str(stored, "consultingId"));
        // ext1 is "00" here, while the voice test, which switches is_public off, expects "01".
        assertEquals("00", str(stored, "ext1"));
        assertEquals("李晓梅", str(stored, "name"));
        // c is the same object the backend holds, so its state reads "01" without any reload.
        assertEquals("01", str(c, "state"));

        // The row leaves at once, with no wait: 20 rows become 19.
        assertEquals(Math.min(20, waiting.size()) - 1, rows.getAdapter().getCount());
        App.waitFor("the unread count to drop", () -> App.text(mine, R.id.tv_unread).equals(String.valueOf(waiting.size() - 1)));
        // The same consultation is found again on the home tab, now labelled 已回复.
        assertEquals("已回复", App.text(row(tab, c), R.id.reply));
    }

    /** Hold to talk, the recognised words sent as a private reply, the recording uploaded and linked to it, then played. */
    @Test
    public void replyByVoiceAndPlayIt() throws Exception {
        HomeFragActivity home = App.login("jd01", "123456");
        App.click(home, R.id.consult);
        ListView tab = (ListView) App.fragment(home, FragmentConsult.class).findViewById(R.id.list);
        App.waitFor("the consult tab's rows", () -> tab.getAdapter() != null && tab.getAdapter().getCount() > 0);
        // The consultation must be on the home tab's first page, because row(tab, c) searches only
        // the loaded rows.
        JsonObject c = waiting().get(0);
        row(tab, c).performClick();
        ActivityConsultInfoShow show = App.next(home);
        View screen = show.getWindow().getDecorView();

        // a typed answer first, then the worker changes their mind and speaks instead
        App.type(show, R.id.reply_et, "稍后回复");
        App.click(show, R.id.send_btn);
        // Cancelling the text confirmation sends nothing, and the speaking path starts from there.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
        App.click(show, R.id.voice_btn);
        View speak = show.findViewById(R.id.speak_tv);
        assertEquals(View.VISIBLE, speak.getVisibility());
        // Pressing on speak_tv starts dictation: the label switches and a dictation dialog becomes
        // the latest dialog.
        touch(speak, MotionEvent.ACTION_DOWN);
        assertEquals("松开 结束", App.text(screen, R.id.speak_tv));
        Dialog dictation = ShadowDialog.getLatestDialog();
        // Text typed into the dictation dialog's first EditText becomes the recognised words that
        // the confirmation shows in content_tv.
        App.first(dictation.getWindow().getDecorView(), EditText.class).setText("可以申请，请先到社区登记");
        App.clickText(dictation.getWindow().getDecorView(), "完成", 0);
        // Releasing restores the label and opens the reply confirmation with the dictated text.
        touch(speak, MotionEvent.ACTION_UP);
        assertEquals("按住 说话", App.text(screen, R.id.speak_tv));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("语音内容", App.text(confirm.getWindow().getDecorView(), R.id.title));
        assertEquals("可以申请，请先到社区登记", App.text(confirm.getWindow().getDecorView(), R.id.content_tv));
        ((Switch) confirm.findViewById(R.id.is_public)).setChecked(false);
        confirm.findViewById(R.id.positiveButton).performClick();
        // The reply is stored and its recording uploaded before the toast 上传成功 appears.
        App.waitFor("the upload", () -> "上传成功".equals(App.toast()));
        JsonObject reply = lastReply();
        assertEquals("可以申请，请先到社区登记", str(reply, "content"));
        assertEquals("01", str(reply, "ext1"));
        JsonObject sound = null;
        // The last attachment whose relationId equals the reply's id is kept; if none matches,
        // sound stays null and the next asserts fail.
        for (JsonObject a : Backend.get().files.attachments) {
            if (str(a, "relationId").equals(str(reply, "id"))) {
                sound = a;
            }
        }
        assertEquals("consultReply", str(sound, "style"));
        assertEquals("iat.wav", str(sound, "fileName"));
        // The uploaded bytes are fetched from the backend's URL: base URL, then filePath, then
        // newFileName. They must begin with the RIFF header of a WAV file.
        byte[] wav = new URL(Backend.get().baseUrl() + str(sound, "filePath") + str(sound, "newFileName")).openStream().readAllBytes();
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));

        // the reloaded thread shows the reply with its voice icon; a tap plays it
        App.waitFor("the reply's voice icon", () -> voiceIcons(screen).size() > 0);
        // The player is expected to copy the recording into the temp directory under its
        // newFileName; its bytes are compared with the upload below.
        File played = new File(ImageUtil.getTempFileDir(show), str(sound, "newFileName"));
        // ShadowMediaPlayer needs media info for this data source: a 500 ms duration and no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(played.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(500, 0));
        // The last visible voice icon belongs to the newest reply.
        ImageView icon = voiceIcons(screen).get(voiceIcons(screen).size() - 1);
        icon.performClick();
        // The icon's drawable becomes a running AnimationDrawable while the recording plays.
        App.waitFor("the recording to play", () -> icon.getDrawable() instanceof AnimationDrawable
                && ((AnimationDrawable) icon.getDrawable()).isRunning());
        assertArrayEquals(wav, Files.readAllBytes(played.toPath()));
        // Advancing the main looper by 1 s runs past the 500 ms duration, so playback ends and the
        // animation must stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(icon.getDrawable() instanceof AnimationDrawable && ((AnimationDrawable) icon.getDrawable()).isRunning());
    }

    /** The home tab pages through all the consultations of the worker's offices, 20 a page, newest first. */
    @Test
    public void consultTabPages() {
        HomeFragActivity home = App.login("jd01", "123456");
        App.click(home, R.id.consult);
        View tab = App.fragment(home, FragmentConsult.class);
        ListView rows = tab.findViewById(R.id.list);
        App.waitFor("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 20);
        // All consultations of the u0002 entry, newest first, are the data the tab pages through.
        List<JsonObject> all = Backend.get().consult.of(Backend.get().users.users.get("u0002"));
        // 24 = 20 + 4, so the tab shows two pages: "1/2", then "2/2" with 4 rows.
        assertEquals(24, all.size());
        assertEquals("1/2", App.text(tab, R.id.tv_pageindext));
        row(rows, all.get(0));
        tab.findViewById(R.id.next_ly).performClick();
        App.waitFor("the second page", () -> App.text(tab, R.id.tv_pageindext).equals("2/2") && rows.getAdapter().getCount() == 4);
        // Page 2 holds indices 20 to 23 of the newest-first list.
        row(rows, all.get(20));
        row(rows, all.get(23));
        tab.findViewById(R.id.next_ly).performClick();
        // Next on the last page asks whether to go back to the first page; App.confirm() returns
        // that message, and page 1 reloads.
        assertEquals("没有更多数据了,您是否要查看首页数据?", App.confirm());
        App.waitFor("the first page again", () -> App.text(tab, R.id.tv_pageindext).equals("1/2") && rows.getAdapter().getCount() == 20);
    }

    /** Nothing is sent for an empty reply, a dictation that heard nothing, or a spoken reply the worker cancels (its recording is dropped). */
    @Test
    public void emptyOrCancelledRepliesAreNotSent() {
        ActivityConsultInfoShow show = firstWaiting();
        // The reply count is taken before any send and compared at the end.
        int replies = Backend.get().consult.replies.size();

        // Send with an empty reply_et shows a toast and opens no confirmation.
        App.click(show, R.id.send_btn);
        assertEquals("请输入回复内容", App.toast());
        assertFalse(confirming());

        App.click(show, R.id.voice_btn);
        View speak = show.findViewById(R.id.speak_tv);
        touch(speak, MotionEvent.ACTION_DOWN);
        // Finishing a dictation with no words resets the label and opens no confirmation.
        App.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成", 0);
        assertEquals("按住 说话", App.text(show.getWindow().getDecorView(), R.id.speak_tv));
        assertFalse(confirming());

        touch(speak, MotionEvent.ACTION_DOWN);
        Dialog dictation = ShadowDialog.getLatestDialog();
        App.first(dictation.getWindow().getDecorView(), EditText.class).setText("不用了");
        App.clickText(dictation.getWindow().getDecorView(), "完成", 0);
        // A dictation with words leaves its recording at msc/iat.wav in the temp directory.
        File recording = new File(ImageUtil.getTempFileDir(show), "msc/iat.wav");
        assertTrue(recording.exists());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
        // The main looper runs after the cancel and before the file check, so any work the cancel
        // posted has run.
        App.idle();
        assertFalse(recording.exists());
        assertEquals(replies, Backend.get().consult.replies.size());
    }

    /** After a dictation that heard nothing, a typed reply is stored without a recording. */
    @Test
    public void aTypedReplyAfterADictationThatHeardNothingHasNoRecording() {
        ActivityConsultInfoShow show = firstWaiting();
        // The attachment count before the dictation, compared after the typed reply is stored.
        int attachments = Backend.get().files.attachments.size();

        App.click(show, R.id.voice_btn);
        touch(show.findViewById(R.id.speak_tv), MotionEvent.ACTION_DOWN);
        App.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成", 0);
        // voice_btn is clicked a second time before text is typed into reply_et.
        App.click(show, R.id.voice_btn);
        App.type(show, R.id.reply_et, "已转交社区处理。");
        App.click(show, R.id.send_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        App.waitFor("the reply in the thread", () -> !App.find(show.getWindow().getDecorView(), "已转交社区处理。").isEmpty());
        assertEquals("已转交社区处理。", str(lastReply(), "content"));
        // No attachment is added, and no voice icon shows in the thread.
        assertEquals(attachments, Backend.get().files.attachments.size());
        assertTrue(voiceIcons(show.getWindow().getDecorView()).isEmpty());
    }

    /** jd01 → Mine → 咨询 → the newest unanswered consultation's thread. */
    private static ActivityConsultInfoShow firstWaiting() {
        HomeFragActivity home = App.login("jd01", "123456");
        App.click(home, R.id.rh_4);
        App.fragment(home, FragmentMine.class).findViewById(R.id.consult_tv).performClick();
        ActivityConsultList list = App.next(home);
        ListView rows = list.findViewById(R.id.list);
        App.waitFor("the unanswered rows", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // The newest waiting consultation must be on the first page of the unanswered list.
        row(rows, waiting().get(0)).performClick();
        return App.next(list);
    }

    /** jd01's consultations waiting for a reply, newest first, as the stand-in holds them now. */
    static List<JsonObject> waiting() {
        // Keeps the consult.of order and only state "00", read fresh on each call.
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Backend.get().consult.of(Backend.get().users.users.get("u0002"))) {
            if ("00".equals(str(c, "state"))) {
                out.add(c);
            }
        }
        return out;
    }

    private static JsonObject lastReply() {
        // get() throws when no reply is stored yet.
        List<JsonObject> all = Backend.get().consult.replies;
        return all.get(all.size() - 1);
    }

    /** The list row that shows this consultation (built as the list builds it). */
    private static View row(ListView list, JsonObject c) {
        // createDate is cut to its first 10 characters: "2018-05-03 10:20:30" becomes
        // "咨询时间：2018-05-03". A shorter value makes substring throw.
        String date = "咨询时间：" + str(c, "createDate").substring(0, 10);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built afresh with no convertView, and it matches only when both the date
            // and the question agree.
            View row = list.getAdapter().getView(i, null, list);
            if (App.text(row, R.id.regdate).equals(date) && App.text(row, R.id.question).equals(str(c, "content"))) {
                return row;
            }
        }
        throw new AssertionError("no row for " + str(c, "id"));
    }

    /** Whether the reply's confirmation (VoiceDialog) is open. */
    private static boolean confirming() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the reply confirmation has an is_public switch, which tells it apart from the
        // dictation dialog.
        return d != null && d.isShowing() && d.findViewById(R.id.is_public) != null;
    }

    private static void touch(View view, int action) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same, at (10, 10) inside the view, with no meta state;
        // the looper then runs the posted work.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
        App.idle();
    }

    private static List<ImageView> voiceIcons(View view) {
        List<ImageView> out = new ArrayList<>();
        // A reply_voice view counts only when it is itself visible; the search still walks through
        // every child of each ViewGroup, depth first.
        if (view.getId() == R.id.reply_voice && view.getVisibility() == View.VISIBLE) {
            out.add((ImageView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(voiceIcons(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
