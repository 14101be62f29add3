/*
 * Part of the stand-in backend (see StubServer): the service-demand survey pages that the app opens
 * in its WebView (NewHYConfig.DYNAMIC_URL and DYNAMIC_URL_LOOK). GET preAdd?name=&sfzNum= gives the
 * form, which posts to save; GET view?g1=&o17= shows the stored survey. A saved survey marks the
 * person as surveyed (researchState "1" in the survey list). Surveys are kept by ID number (o17),
 * with the field names the app's survey bean reads (g205, g36, o4 ... o13B; values are dictionary
 * keys, several joined by commas). Seed: seed/surveys.json {surveys: [...]}.
 */
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class SurveyPages {

    /** {field, label, hint}: a heading when the field is "", a "no need" box when there is no hint. */
    private static final String[][] FIELDS = {
            {"", "九、康复需求"}, {"g36", "无康复需求"}, {"o4", "手术", "O4_1,O4_2"}, {"o5", "功能训练", "O5_1"},
            {"o6", "辅助器具", "O6_1"}, {"o22", "辅助器具明细", "O22_1"}, {"o7", "康复服务", "O7_1"},
            {"", "十、就学就业情况"}, {"o10A", "无"}, {"o10", "就学或就业", "O10_1 或 O10_2"}, {"o10B", "义务教育", "O10B_1"},
            {"o10C", "高中及以上", "O10C_1 或 O10C_2"}, {"o10D", "学段", "O10D_1"},
            {"", "十一、就业需求"}, {"o11A", "无就业需求"}, {"o11B", "就业需求", "O11B_1"}, {"o11C", "其他就业需求", "O11C_1"},
            {"", "十二、培训需求"}, {"o12A", "无培训需求"}, {"o12B", "培训需求", "O12B_1"},
            {"", "十三、其他需求"}, {"g30A", "无托养需求"}, {"g30B", "托养", "G30B_1"},
            {"g38A", "无家庭无障碍改造需求"}, {"g38B", "家庭无障碍改造", "G38B_1"}, {"o13A", "无文体需求"}, {"o13B", "文体", "O13B_1"},
    };
    private static final String HEAD = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>需求调查</title></head><body>";

    /** The stored surveys by ID number (o17); g1 is the name, g205 the survey date. */
    public final Map<String, JsonObject> byIdNumber = new HashMap<>();

    SurveyPages(StubServer s) {
        for (JsonObject o : StubServer.seedList("surveys.json", "surveys")) {
            byIdNumber.put(UserApi.str(o, "o17"), o);
        }
        s.route("/dtgx2017/f/FrontRegister/preAdd", this::form);
        s.route("/dtgx2017/f/FrontRegister/save", this::save);
        s.route("/dtgx2017/f/FrontRegister/view", q -> view(q.get("o17"), q.get("g1"), ""));
    }

    private Reply form(Req q) {
        String idNumber = q.get("sfzNum") == null ? "" : q.get("sfzNum");
        String name = q.get("name") == null ? "" : q.get("name");
        JsonObject old = byIdNumber.get(idNumber);
        StringBuilder b = new StringBuilder(HEAD).append("<h3>需求调查：").append(esc(name)).append("</h3><p>身份证号：")
                .append(esc(idNumber)).append("</p><form method=\"post\" action=\"/dtgx2017/f/FrontRegister/save\">")
                .append("<input type=\"hidden\" name=\"g1\" value=\"").append(esc(name)).append("\">")
                .append("<input type=\"hidden\" name=\"o17\" value=\"").append(esc(idNumber)).append("\">")
                .append("<p><label>调查日期 <input type=\"date\" name=\"g205\" value=\"")
                .append(new SimpleDateFormat("yyyy-MM-dd").format(new Date())).append("\"></label></p>");
        for (String[] f : FIELDS) {
            String value = UserApi.str(old, f[0]);
            if (f[0].isEmpty()) {
                b.append("<h4>").append(f[1]).append("</h4>");
            } else if (f.length == 2) {
                b.append("<p><label><input type=\"checkbox\" name=\"").append(f[0]).append("\" value=\"1\"")
                        .append(value.isEmpty() ? "" : " checked").append(">").append(f[1]).append("</label></p>");
            } else {
                b.append("<p><label>").append(f[1]).append(" <input name=\"").append(f[0]).append("\" placeholder=\"")
                        .append(f[2]).append("\" value=\"").append(esc(value)).append("\"></label></p>");
            }
        }
        return Reply.html(b.append("<p><button type=\"submit\">提交</button></p></form></body></html>").toString());
    }

    /** The form's post: stores the survey of the person with that ID number, replacing an earlier one. */
    private Reply save(Req q) {
        String idNumber = q.get("o17");
        if (idNumber == null) {
            return Reply.html(HEAD + "<p>缺少身份证号，未保存</p></body></html>");
        }
        String date = q.get("g205") == null ? new SimpleDateFormat("yyyy-MM-dd").format(new Date()) : q.get("g205");
        JsonObject survey = StubServer.obj("g1", q.get("g1"), "o17", idNumber, "g205", date.length() == 10 ? date + " 00:00:00" : date);
        for (String[] f : FIELDS) {
            if (!f[0].isEmpty() && q.get(f[0]) != null) {
                survey.addProperty(f[0], q.get(f[0]));
            }
        }
        byIdNumber.put(idNumber, survey);
        return view(idNumber, q.get("g1"), "<p>提交成功</p>");
    }

    private Reply view(String idNumber, String name, String note) {
        JsonObject survey = idNumber == null ? null : byIdNumber.get(idNumber);
        StringBuilder b = new StringBuilder(HEAD).append(note).append("<h3>需求调查：")
                .append(esc(name == null ? UserApi.str(survey, "g1") : name)).append("</h3>");
        if (survey == null) {
            return Reply.html(b.append("<p>暂无调查数据</p></body></html>").toString());
        }
        b.append("<p>身份证号：").append(esc(idNumber)).append("</p><p>调查日期：").append(esc(UserApi.str(survey, "g205"))).append("</p>");
        for (String[] f : FIELDS) {
            String value = UserApi.str(survey, f[0]);
            if (f[0].isEmpty()) {
                b.append("<h4>").append(f[1]).append("</h4>");
            } else if (!value.isEmpty()) {
                b.append("<p>").append(f[1]).append(f.length == 2 ? "" : "：" + esc(value)).append("</p>");
            }
        }
        return Reply.html(b.append("</body></html>").toString());
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
