// Stand-in for the app's server: the information-change endpoints under lnPersonApi (phone, head photo, work, culture, qualification, leading talent, transfer, basic information).
// Each change form reads the person's registration record; each save files a pending application
// whose staff approval (StandInServer.approve) writes the change into that record.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Raw;
import standin.server.Store.Application;
import standin.server.Store.Person;

import static standin.server.StandInServer.body;

final class ChangeRoutes {
    private static final String API = "/lnPersonApi/api/";
    /** Application types: basic information, work, culture, qualification, transfer, leading talent, head. */
    static final int BASE = 4, WORK = 5, CULTURE = 6, QUALIFICATION = 7, TRANSFER = 8, TALENT = 11, HEAD = 14;
    /** Form field, record field, kind (s text, i number, d date) of each change form. */
    private static final String[][] WORK_FIELDS = {{"iswork", "isatwork", "i"}, {"isatwork", "isacwork", "i"},
            {"enddate", "enddate", "d"}, {"workunitcode", "workunitcode", "s"}, {"workunitname", "workunitname", "s"},
            {"begindate", "hireDate", "d"}, {"address", "address", "s"}, {"phone", "phone", "s"},
            {"administrativedutyCode", "administrativedutyCode", "s"}, {"accountpostCode", "accountpostCode", "s"},
            {"workuniteconomytypeCode", "workuniteconomytypeCode", "s"}, {"filePath", "workunitFilepath", "f6"},
            {"licenseFilePath", "businessLicensePath", "f16"}};
    private static final String[][] QUALIFICATION_FIELDS = {{"qualificationslevelCode", "qualificationslevelCode", "s"},
            {"qualificationstypeCode", "qualificationstypeCode", "s"}, {"qualificationsgetmodeCode", "qualificationsgetmodeCode", "s"},
            {"qualificationsgetdate", "qualificationsgetdate", "d"}, {"qualificationsno", "qualificationsfileno", "s"},
            {"filePath", "pQualificationslevelFilepath", "f7"}, {"dutyCode", "technicaldutyCode", "s"},
            {"dutygetdate", "technicaldutyhiredate", "d"}, {"abacuslevelCode", "pAbacuslevelCode", "s"},
            {"abacusno", "abacusno", "s"}, {"iscpa", "iscpa", "i"}, {"iscta", "iscta", "i"}, {"iscpv", "iscpv", "i"}};
    private static final String[] CULTURE_FORM = {"cultureCode", "degreeCode", "school", "graduatedate", "professionCode",
            "certificatenum", "filePath"};
    /** The record fields of the full-time (1) and non-full-time (2) education, in CULTURE_FORM's order. */
    private static final String[][] CULTURE_RECORD = {{"cultureCode", "degreeCode", "school", "graduatedate",
            "professionCode", "educertno", "professionFilepath"}, {"jobcultureCode", "jobdegreeCode", "jobschool",
            "jobgraduatedate", "jobprofessionCode", "jobeducertno", "jobprofessionFilepath"}};

    private final StandInServer server;
    private final Store store;
    private final JSONObject lists;

    private ChangeRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store();
        this.lists = store.seed.getJSONObject("change");
    }

    static void add(StandInServer server) {
        ChangeRoutes c = new ChangeRoutes(server);
        server.route(API + "information/phoneChange", r -> body("mobile", server.caller(r).mobile));
        server.route(API + "information/updatePhone", c::updatePhone);
        server.route(API + "information/mImageChange", r -> body("mImage", nonNull(server.caller(r).head)));
        server.route(API + "information/saveMImage", c::saveImage);
        server.route(API + "information/workareaInformationChange", c::work);
        server.route(API + "mWorkunitdetailNet/saveMWorkunitdetailNet", c::saveWork);
        server.route(API + "information/cultureInformationChange", c::culture);
        server.route(API + "mCulturedetailNet/saveMCulturedetailNet", c::saveCulture);
        server.route(API + "information/zigeInformationChange", c::qualification);
        server.route(API + "mQualificationsdetailNet/saveMQualificationsdetailNet", c::saveQualification);
        server.route(API + "information/getLeadingTalentInformation", c::talent);
        server.route(API + "mLeadingTalent/saveMPersoninfoLeadingTalent", c::saveTalent);
        server.route(API + "mTransferinfo/getDivisions", c::divisions);
        server.route(API + "mTransferinfo/calloutPerson", c::callout);
        server.route(API + "information/baseInformationChange", r -> {
            Person p = server.caller(r);
            return body("mobile", p.mobile, "email", record(p).getString("email"), "personinfoId", p.id, "personinfoType", p.type);
        });
        server.route(API + "information/saveBaseInformation", c::saveBase);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** The person's registration record (empty before one is filed). */
    private static JSONObject record(Person p) {
        if (p.info == null) {
            p.info = new JSONObject(true);
        }
        return p.info;
    }

    private JSONArray dictionary(String name) {
        JSONArray list = store.seed.getJSONObject("personinfonetData").getJSONArray(name);
        return list != null ? list : lists.getJSONArray(name);
    }

    private JSONArray dictionaryOf(String codeField) {
        String base = codeField.replaceFirst("^job", "").replaceFirst("Code$", "");
        return store.seed.getJSONObject("personinfonetData").getJSONArray(base + "List");
    }

    private static String nameIn(JSONArray list, String code) {
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.getJSONObject(i).getString("code").equals(code)) {
                return list.getJSONObject(i).getString("name");
            }
        }
        return "";
    }

    /** Refuses a change of this type while one of it, or a transfer, is under review. */
    private void notPending(Person p, int type, String what) {
        for (int t : new int[]{type, TRANSFER}) {
            Application a = store.latest(p.id, t);
            if (a != null && a.status == Store.PENDING) {
                throw new ApiError(0, t == TRANSFER ? "人员调转申请处理中，暂时不能信息变更！" : "您的" + what + "变更正在审核，请耐心等待");
            }
        }
    }

    /**
     * Files the change for review: the record as it is (formateDetail) and as the change makes it
     * (detail), in the form the record list shows, and written into the record on approval.
     */
    private Application file(Person p, int type, String typeName, JSONObject changed, JSONObject before, JSONObject after) {
        Application a = store.addApplication(p.id, type, typeName, body("formateDetail", before, "detail", after));
        a.onApproval = () -> {
            record(p).putAll(changed);
            for (String field : changed.keySet()) {
                JSONArray list = field.endsWith("Code") ? dictionaryOf(field) : null;
                if (list != null) {
                    p.info.put(field.substring(0, field.length() - 4) + "Name", nameIn(list, changed.getString(field)));
                }
            }
        };
        store.log("CHANGE " + typeName + " of " + p.idCard + " filed as application " + a.id);
        return a;
    }

    /**
     * The form's fields as record fields. Uploaded files of a registration type also become that
     * upload of the person on approval; with clear, the fields the form left out are emptied.
     */
    private static JSONObject changes(Request r, String[][] fields, boolean clear) throws ParseException {
        JSONObject changed = new JSONObject(true);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        for (String[] f : fields) {
            String value = r.get(f[0]);
            if (value.isEmpty()) {
                if (clear) {
                    changed.put(f[1], f[2].equals("s") || f[2].startsWith("f") ? "" : 0);
                }
            } else if (f[2].equals("i")) {
                changed.put(f[1], Integer.parseInt(value));
            } else if (f[2].equals("d")) {
                changed.put(f[1], format.parse(value).getTime());
            } else {
                changed.put(f[1], value);
            }
        }
        return changed;
    }

    private static JSONObject merged(Person p, JSONObject changed) {
        JSONObject after = new JSONObject(new HashMap<>(record(p)));
        after.putAll(changed);
        return after;
    }

    private static Object submitted() {
        return body("message", "提交成功，请等待审核");
    }

    // ---- phone and head ----

    /** Changes the phone at once after the type-4 code sent to the new number; body.code "0" refuses. */
    private Object updatePhone(Request r) {
        Person p = server.caller(r);
        String mobile = r.get("mobile");
        Person owner = store.personByMobile(mobile);
        String refused = !mobile.matches("1\\d{10}") ? "请输入正确的手机号" : owner != null && owner != p ? "该手机号已被使用"
                : !store.useSms(mobile, "4", r.get("verifyCode")) ? "验证码错误或已失效" : null;
        if (refused != null) {
            return body("code", "0", "message", refused);
        }
        p.mobile = mobile;
        record(p).put("mobile", mobile);
        store.log("PHONE of " + p.idCard + " changed to " + mobile);
        return body("code", "", "mobile", mobile, "message", "变更成功");
    }

    /**
     * The head-photo form (fileType 20) of personinfonet/file: no token, the person by credentialsno,
     * answered in the envelope ImageChange reads: msg "上传成功" with body.path, or msg "请求成功" with
     * body.code "0" and the reason.
     */
    static Raw headUpload(StandInServer server, Request r) {
        Person p = server.store().personByIdCard(r.get("credentialsno"));
        Request.Part part = r.files.get("file");
        String refused = p == null ? "未查询到该人员信息" : part == null || part.bytes.length == 0 ? "上传的文件为空" : null;
        if (refused != null) {
            return Raw.json(body("result", body("code", 1, "msg", "请求成功"), "body", body("code", "0", "message", refused)));
        }
        String name = "heads/" + p.id + "-" + server.store().files.size() + ".jpg";
        server.store().files.put(name, new Store.StoredFile("image/jpeg", part.bytes));
        server.store().log("UPLOAD of " + p.idCard + " type 20, " + part.bytes.length + " bytes");
        return Raw.json(body("result", body("code", 1, "msg", "上传成功"), "body", body("path", r.fileUrl(name))));
    }

    private Object saveImage(Request r) {
        Person p = server.caller(r);
        notPending(p, HEAD, "头像");
        String path = r.get("filePath");
        int at = path.indexOf(StandInServer.FILES);
        Store.StoredFile picture = at < 0 ? null : store.files.get(path.substring(at + StandInServer.FILES.length()));
        if (picture == null) {
            throw new ApiError(0, "请先上传头像");
        }
        String before = "";
        if (p.head != null) {
            String name = "heads/" + p.id + "-" + store.files.size() + ".png";
            store.files.put(name, new Store.StoredFile("image/png", Base64.getDecoder().decode(p.head)));
            before = r.fileUrl(name);
        }
        Application a = file(p, HEAD, "头像变更", new JSONObject(), body("image", before), body("image", path));
        a.onApproval = () -> p.head = Base64.getEncoder().encodeToString(picture.bytes);
        return submitted();
    }

    // ---- work unit ----

    private Object work(Request r) {
        Person p = server.caller(r);
        JSONObject info = record(p);
        JSONObject unit = body("personinfoId", p.id, "personinfoType", p.type,
                "iswork", info.containsKey("isatwork") ? info.getIntValue("isatwork") : -1,
                "isatwork", info.containsKey("isacwork") ? info.getIntValue("isacwork") : -1);
        for (String field : new String[]{"workuniteconomytypeCode", "accountpostCode", "administrativedutyCode",
                "phone", "workunitcode", "workunitname", "address", "enddate"}) {
            unit.put(field, info.get(field));
        }
        unit.put("workunitstartdate", info.getLongValue("hireDate"));
        return body("isHaveWorkunit", nonNull(info.getString("workunitname")).isEmpty() ? 0 : 1,
                "file", nonNull(info.getString("workunitFilepath")), "file1", nonNull(info.getString("businessLicensePath")),
                "pIsatworks", lists.getJSONArray("isatworkList"), "pWorkuniteconomytypes", dictionary("workuniteconomytypeList"),
                "pAccountposts", dictionary("accountpostList"), "pAdministrativedutys", dictionary("administrativedutyList"),
                "mPersoninfoWorkunitdetails", unit);
    }

    private Object saveWork(Request r) throws ParseException {
        Person p = server.caller(r);
        notPending(p, WORK, "工作单位");
        JSONObject changed = changes(r, WORK_FIELDS, false);
        Application a = file(p, WORK, "工作单位变更", changed, body("mWorkunitdetailNet", workView(record(p))),
                body("mWorkunitdetailNet", workView(merged(p, changed))));
        withUploadsOnApproval(p, a, changed, WORK_FIELDS);
        return submitted();
    }

    private JSONObject workView(JSONObject info) {
        return body("iswork", String.valueOf(info.getIntValue("isatwork")), "isatwork", String.valueOf(info.getIntValue("isacwork")),
                "workunitname", nonNull(info.getString("workunitname")), "workunitcode", nonNull(info.getString("workunitcode")),
                "begindate", info.getLongValue("hireDate"), "enddate", info.getLongValue("enddate") > 0 ? info.getString("enddate") : "",
                "address", nonNull(info.getString("address")), "phone", nonNull(info.getString("phone")),
                "administrativedutyCode", nameIn(dictionaryOf("administrativedutyCode"), info.getString("administrativedutyCode")),
                "accountpostCode", nameIn(dictionaryOf("accountpostCode"), info.getString("accountpostCode")),
                "workFile", nonNull(info.getString("workunitFilepath")));
    }

    /** On approval, an uploaded file of a kind "f<type>" also becomes the person's upload of that registration type. */
    private static void withUploadsOnApproval(Person p, Application a, JSONObject changed, String[][] fields) {
        Runnable apply = a.onApproval;
        a.onApproval = () -> {
            apply.run();
            for (String[] f : fields) {
                if (f[2].startsWith("f") && changed.containsKey(f[1])) {
                    p.uploads.put(Integer.valueOf(f[2].substring(1)), changed.getString(f[1]));
                }
            }
        };
    }

    // ---- education ----

    private Object culture(Request r) {
        Person p = server.caller(r);
        JSONObject info = record(p);
        JSONObject detail = body("personinfoId", p.id);
        for (String[] section : CULTURE_RECORD) {
            for (int i = 0; i < section.length - 1; i++) {
                detail.put(section[i], info.get(section[i]));
            }
        }
        return body("personinfoType", p.type, "schoolFile", nonNull(info.getString("professionFilepath")),
                "jobFile", nonNull(info.getString("jobprofessionFilepath")), "pCultures", dictionary("cultureList"),
                "pDegrees", dictionary("degreeList"), "pProfessions", dictionary("professionList"), "mCulturedetail", detail);
    }

    private Object saveCulture(Request r) throws ParseException {
        Person p = server.caller(r);
        notPending(p, CULTURE, "学历学位");
        int section = r.get("culturetype").equals("2") ? 1 : 0;
        String[][] fields = new String[CULTURE_FORM.length][];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new String[]{CULTURE_FORM[i], CULTURE_RECORD[section][i],
                    i == 3 ? "d" : i == 6 ? "f" + (4 + section) : "s"};
        }
        JSONObject changed = changes(r, fields, true);
        Application a = file(p, CULTURE, "学历学位变更", changed, body("mCulturedetailNet", cultureView(record(p), section)),
                body("mCulturedetailNet", cultureView(merged(p, changed), section)));
        withUploadsOnApproval(p, a, changed, fields);
        return submitted();
    }

    private JSONObject cultureView(JSONObject info, int section) {
        String[] f = CULTURE_RECORD[section];
        return body("culturetype", section == 0 ? "全日制" : "非全日制",
                "cultureCode", nameIn(dictionaryOf(f[0]), info.getString(f[0])), "school", nonNull(info.getString(f[2])),
                "graduatedate", info.getLongValue(f[3]), "certificatenum", nonNull(info.getString(f[5])),
                "professionCode", nameIn(dictionaryOf(f[4]), info.getString(f[4])),
                "degreeCode", nameIn(dictionaryOf(f[1]), info.getString(f[1])), "cultureFile", nonNull(info.getString(f[6])));
    }

    // ---- qualification ----

    private Object qualification(Request r) {
        Person p = server.caller(r);
        JSONObject info = record(p);
        JSONObject q = body("personinfoId", p.id);
        for (String[] f : QUALIFICATION_FIELDS) {
            if (!f[2].startsWith("f")) {
                q.put(f[1], info.get(f[1]));
            }
        }
        q.put("abacuslevelCode", info.get("pAbacuslevelCode"));
        return body("personinfoType", p.type, "file", nonNull(info.getString("pQualificationslevelFilepath")),
                "pQualificationslevels", dictionary("qualificationslevelList"), "pQualificationstypes", dictionary("qualificationstypeList"),
                "pQualificationsgetmodes", dictionary("qualificationsgetmodeList"), "pTechnicaldutys", dictionary("technicaldutyList"),
                "abacuslevels", dictionary("pAbacuslevelList"), "mPersoninfoQualification", q);
    }

    private Object saveQualification(Request r) throws ParseException {
        Person p = server.caller(r);
        notPending(p, QUALIFICATION, "专业资格");
        JSONObject changed = changes(r, QUALIFICATION_FIELDS, true);
        Application a = file(p, QUALIFICATION, "专业资格变更", changed,
                body("mQualificationsdetailNet", qualificationView(record(p))),
                body("mQualificationsdetailNet", qualificationView(merged(p, changed))));
        withUploadsOnApproval(p, a, changed, QUALIFICATION_FIELDS);
        return submitted();
    }

    private JSONObject qualificationView(JSONObject info) {
        JSONObject view = new JSONObject(true);
        for (String[] f : QUALIFICATION_FIELDS) {
            Object value = info.get(f[1]);
            JSONArray list = f[0].endsWith("Code") ? dictionaryOf(f[1]) : null;
            view.put(f[0], list != null ? nameIn(list, info.getString(f[1])) : f[2].equals("d") ? info.getLongValue(f[1])
                    : f[2].equals("i") ? String.valueOf(info.getIntValue(f[1])) : nonNull(value == null ? null : value.toString()));
        }
        view.put("qualiFile", view.remove("filePath"));
        return view;
    }

    // ---- leading talent ----

    private Object talent(Request r) {
        Person p = server.caller(r);
        JSONObject saved = record(p).getJSONObject("leadingTalent");
        Set<Integer> years = new LinkedHashSet<>();
        for (Object period : lists.getJSONArray("periods")) {
            years.add(((JSONObject) period).getInteger("year"));
        }
        return body("mPersoninfoLeadingTalent", saved != null ? saved : body("graduateYear", ""),
                "pHightalenttypeList", lists.getJSONArray("hightalenttypeList"),
                "pHightalentleveltypeList", lists.getJSONArray("hightalentleveltypeList"),
                "pHightalentcultureList", lists.getJSONArray("hightalentcultureList"),
                "pYearList", new ArrayList<>(years), "pPeriodList", lists.getJSONArray("periods"));
    }

    private Object saveTalent(Request r) {
        Person p = server.caller(r);
        notPending(p, TALENT, "领军人才");
        JSONObject period = null;
        for (Object o : lists.getJSONArray("periods")) {
            if (((JSONObject) o).getString("id").equals(r.get("periodId"))
                    && ((JSONObject) o).getString("year").equals(r.get("year"))) {
                period = (JSONObject) o;
            }
        }
        String type = nameIn(lists.getJSONArray("hightalenttypeList"), r.get("hightalenttypeCode"));
        String level = nameIn(lists.getJSONArray("hightalentleveltypeList"), r.get("hightalentleveltypeCode"));
        String culture = nameIn(lists.getJSONArray("hightalentcultureList"), r.get("culture"));
        if (period == null || type.isEmpty() || level.isEmpty() || culture.isEmpty()) {
            throw new ApiError(0, "请完整填写领军人才信息");
        }
        if (!r.get("filePath").contains(StandInServer.FILES)) {
            throw new ApiError(0, "请上传领军人才证明材料");
        }
        JSONObject saved = body("hightalenttypeCode", r.get("hightalenttypeCode"),
                "hightalentleveltypeCode", r.get("hightalentleveltypeCode"), "culture", Integer.parseInt(r.get("culture")),
                "periodId", period.getIntValue("id"), "graduateYear", r.get("graduateYear"), "filePath", r.get("filePath"));
        Application a = file(p, TALENT, "领军人才申报", new JSONObject(), new JSONObject(), body("hightalenttypeCode", type,
                "hightalentleveltypeCode", level, "culture", culture, "enterYear", r.get("year") + period.getString("name")));
        a.onApproval = () -> record(p).put("leadingTalent", saved);
        return body("info", "申报成功，请等待审核", "personinfoId", p.id, "personinfoType", p.type);
    }

    // ---- transfer ----

    private Object divisions(Request r) {
        Person p = server.caller(r);
        List<JSONObject> provinces = new ArrayList<>();
        for (Object o : lists.getJSONArray("provinces")) {
            JSONObject province = new JSONObject(new HashMap<>((JSONObject) o));
            province.put("citys", store.seed.getJSONArray("areas"));
            provinces.add(province);
        }
        return body("oldAreaCode", p.areaCode == null ? 0 : Long.parseLong(p.areaCode), "provinces", provinces);
    }

    /** Files a transfer to another management department: body.type false with body.msg refuses. */
    private Object callout(Request r) {
        Person p = server.caller(r);
        for (int type : new int[]{WORK, CULTURE, QUALIFICATION, TRANSFER, TALENT}) {
            Application a = store.latest(p.id, type);
            if (a != null && a.status == Store.PENDING) {
                return body("type", false, "msg", "存在未审核的信息变更，暂时不能调转");
            }
        }
        JSONObject area = store.area(r.get("areacountyCode"));
        String admin = area == null ? "" : nameIn(area.getJSONArray("adminList"), r.get("migrtinCode"));
        if (admin.isEmpty() || !area.getJSONObject("city").getString("code").equals(r.get("areacityCode"))) {
            return body("type", false, "msg", "请选择调入的管理部门");
        }
        if (r.get("migrtinCode").equals(p.areaCode)) {
            return body("type", false, "msg", "您已属于该管理部门");
        }
        for (String file : new String[]{"workunitChangeFilePath", "paperHoldImgFilePath", "paperHoldImgFilePathBm"}) {
            if (!r.get(file).contains(StandInServer.FILES)) {
                return body("type", false, "msg", "请上传调转材料");
            }
        }
        JSONObject changed = body("areaCode", r.get("migrtinCode"), "areacityCode", r.get("areacityCode"),
                "areacountyCode", r.get("areacountyCode"));
        if (!r.get("workunitname").isEmpty()) {
            changed.put("workunitname", r.get("workunitname"));
        }
        JSONObject info = record(p);
        Application a = file(p, TRANSFER, "人员调转", changed,
                body("areaName", nonNull(info.getString("areaName")), "workName", nonNull(info.getString("workunitname"))),
                body("areaName", admin, "workName", r.get("workunitname")));
        Runnable apply = a.onApproval;
        a.onApproval = () -> {
            apply.run();
            p.areaCode = r.get("migrtinCode");
            info.put("areaName", admin);
            info.put("areacityName", area.getJSONObject("city").getString("name"));
            info.put("areacountyName", area.getString("name"));
        };
        return body("type", true, "msg", "", "personinfoId", p.id, "personinfoType", p.type);
    }

    // ---- basic information ----

    private Object saveBase(Request r) {
        Person p = server.caller(r);
        String mobile = r.get("mobile");
        Person owner = store.personByMobile(mobile);
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(0, "请输入正确的手机号");
        }
        if (owner != null && owner != p) {
            throw new ApiError(0, "该手机号已被使用");
        }
        JSONObject changed = body("mobile", mobile, "email", r.get("email"));
        Application a = file(p, BASE, "基本信息变更", changed,
                body("mobile", p.mobile, "email", nonNull(record(p).getString("email"))), changed);
        Runnable apply = a.onApproval;
        a.onApproval = () -> {
            apply.run();
            p.mobile = mobile;
        };
        return submitted();
    }
}
