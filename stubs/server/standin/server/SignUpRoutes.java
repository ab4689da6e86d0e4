// Stand-in for the app's server: the exam sign-up endpoints under lnQualificationApi (bm/bmIndex, api/systemNotice, api/canSignUp, bm/Order/photos, api/floatWindow).
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.server.StandInServer.ApiError;
import standin.server.Store.Person;

import static standin.server.StandInServer.body;

final class SignUpRoutes {
    private static final String API = "/lnQualificationApi/";
    private static final int PAGE_SIZE = 10;
    private static final String[] LEVEL_NAMES = {"", "初级", "中级", "高级"};

    private final StandInServer server;
    private final Store store;

    private SignUpRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store();
        // The banner photos (seed signUpBanners) are stored files like the home screen's.
        store.addBannerFiles(store.seed.getJSONArray("signUpBanners"));
    }

    static void add(StandInServer server) {
        SignUpRoutes s = new SignUpRoutes(server);
        server.route(API + "bm/bmIndex/successLogin", r -> body("userId", s.person(r.get("credentialsno"), r.get("name")).id));
        server.route(API + "bm/bmIndex/validUser", s::validUser);
        server.route(API + "api/systemNotice", s::notices);
        server.route(API + "api/systemNotice/getSystemNoticeOne", s::noticeOne);
        server.route(API + "api/canSignUp", s::canSignUp);
        server.route(API + "bm/Order/photos", s::photos);
        // seed floatWindow: {plainContent, status}; status 0 hides it
        server.route(API + "api/floatWindow", r -> s.store.seed.getJSONObject("floatWindow"));
    }

    private Person person(String idCard, String name) {
        Person p = name == null ? store.personByIdCard(idCard) : store.person(name, idCard);
        if (p == null) {
            throw new ApiError(0, "未查询到考生信息");
        }
        return p;
    }

    /** seed signUpRules: per open level, the accounting years each culture code needs; null = not open. */
    private JSONObject rules(String level) {
        return store.seed.getJSONObject("signUpRules").getJSONObject(level);
    }

    private static String levelName(String level) {
        return level.matches("[1-3]") ? LEVEL_NAMES[Integer.parseInt(level)] : level;
    }

    /** The pre-check: code 0 and a message where sign-up is refused, else the person's state for the level. */
    private Object validUser(Request r) {
        Person p = person(r.get("credentialsno"), null);
        String level = r.get("bmLevel");
        JSONObject answer = body("personOrig", store.exams.personOrig(p.id), "isDalian", server.dalian(p.idCard) ? 1 : 0,
                "controlStatus", store.exams.controlStatus(p.id, level));
        if (rules(level) == null) {
            answer.fluentPut("code", 0).put("msg", levelName(level) + "会计专业技术资格考试暂未开放报名");
        } else if (p.info == null) {
            answer.fluentPut("code", 0).put("msg", "请先完成会计人员信息登记后再报名");
        } else {
            answer.fluentPut("code", 1).put("msg", "");
        }
        return answer;
    }

    /** Whether the person's education and accounting years meet the level's rules, with the fields checked. */
    private Object canSignUp(Request r) {
        Person p = store.persons.get(r.get("userId").matches("\\d+") ? Integer.valueOf(r.get("userId")) : null);
        if (p == null) {
            throw new ApiError(0, "未查询到考生信息");
        }
        String level = r.get("bmLevel");
        JSONObject info = p.info == null ? new JSONObject() : p.info;
        JSONObject rules = rules(level);
        Integer years = rules == null ? null : rules.getInteger(info.getString("cultureCode"));
        Long start = info.getLong("accountstartdate");
        boolean ok = years != null && (years == 0 || start != null && yearsSince(start) >= years);
        return body("isOk", ok ? "Y" : "N",
                "msg", ok ? "" : "您的学历或从事会计工作年限不符合" + levelName(level) + "会计专业技术资格考试报名条件",
                "cultureName", info.getString("cultureName"), "accountstartdate", date(start),
                "qualificationsValue", info.getString("qualificationslevelName"),
                "qualificationsType", info.getString("qualificationstypeName"),
                "qualificationsgetmodeName", info.getString("qualificationsgetmodeName"),
                "qualificationsgetdate", date(info.getLong("qualificationsgetdate")));
    }

    private static int yearsSince(long time) {
        Calendar from = Calendar.getInstance(), now = Calendar.getInstance();
        from.setTimeInMillis(time);
        int years = now.get(Calendar.YEAR) - from.get(Calendar.YEAR);
        return now.get(Calendar.DAY_OF_YEAR) < from.get(Calendar.DAY_OF_YEAR) ? years - 1 : years;
    }

    private static String date(Long time) {
        return time == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /** Notices of a type (seed notices), newest first, PAGE_SIZE a page. */
    private Object notices(Request r) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : store.seed.getJSONArray("notices")) {
            if (((JSONObject) o).getString("noticeType").equals(r.get("noticeType"))) {
                all.add(0, (JSONObject) o);
            }
        }
        int page = r.get("pageNo").matches("\\d+") ? Integer.parseInt(r.get("pageNo")) : 1;
        List<JSONObject> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            rows.add(notice(r, all.get(i)));
        }
        return body("systemNoticeVOList", rows);
    }

    /** The newest notice of a type for a level (4 applicant notice, 6 promise book). */
    private Object noticeOne(Request r) {
        JSONObject found = null;
        for (Object o : store.seed.getJSONArray("notices")) {
            JSONObject n = (JSONObject) o;
            if (n.getString("noticeType").equals(r.get("noticeType")) && n.getString("level").equals(r.get("level"))) {
                found = n;
            }
        }
        if (found == null) {
            throw new ApiError(0, "暂无" + levelName(r.get("level")) + "的相关通知");
        }
        return notice(r, found);
    }

    /** A notice as the app reads it; its page (path) is a stored file of its content. */
    private JSONObject notice(Request r, JSONObject n) {
        String file = "notice" + n.getIntValue("id") + ".html";
        String html = "<html><head><meta charset=\"utf-8\"><title>" + n.getString("noticeTitle") + "</title></head><body>"
                + n.getString("noticeContent") + "</body></html>";
        store.files.put(file, new Store.StoredFile("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8)));
        return body("noticeTitle", n.getString("noticeTitle"),
                "noticeContent", n.getString("noticeContent"), "path", r.fileUrl(file));
    }

    /** The sign-up home's banner photos, each opening its notice. */
    private Object photos(Request r) {
        List<JSONObject> photos = new ArrayList<>();
        for (Object o : store.seed.getJSONArray("signUpBanners")) {
            JSONObject banner = (JSONObject) o;
            JSONObject photo = body("filePath", r.fileUrl(banner.getString("file")));
            for (Object n : store.seed.getJSONArray("notices")) {
                if (((JSONObject) n).getIntValue("id") == banner.getIntValue("noticeId")) {
                    photo.putAll(notice(r, (JSONObject) n));
                }
            }
            photos.add(photo);
        }
        return body("photo", photos);
    }
}
