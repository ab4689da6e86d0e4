// Stand-in for the app's server: the exam registration form endpoints under lnQualificationApi (bm/bmUserApplyInfo, bm/bmInfo, api/getUserSubjects, bm/information, pay).
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.server.Exams.Enrolment;
import standin.server.Exams.Order;
import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Raw;
import standin.server.Store.Person;

import static standin.server.StandInServer.body;

/**
 * A person whose form is on file (saveUserInfoOrig) enrols with the audit passed; a new person's form
 * and photos wait in a draft until saveBmInfo submits them for the audit. Orders are billing: made
 * unpaid, and nothing here marks one paid.
 */
final class SaveMessageRoutes {
    private static final String API = "/lnQualificationApi/";
    private static final String PAY_PAGE = API + "pay/page/";
    private static final String[] DATE_FIELDS = {"birthdaydate", "graduatedate", "qualificationsgetdate", "accountstartdate"};
    /** The form's option lists: getUserInfo's name, the seed list it is (personinfonetData or saveMessage). */
    private static final String[][] LISTS = {{"pSexes", "sexList"}, {"pNations", "nationList"},
            {"pCredentialstypes", "credentialstypeList"}, {"pPoliticalfaces", "politicalfaceList"},
            {"pCultures", "cultureList"}, {"pProfessions", "professionList"}, {"cultureLevels", "cultureLevels"},
            {"pAdministrativeduties", "administrativedutyList"}, {"pQualificationslevels", "qualificationslevelList"},
            {"pWorkuniteconomytypes", "workuniteconomytypeList"}};
    private static final List<Integer> PHOTOS = Arrays.asList(1, 14, 15, 16);

    private final StandInServer server;
    private final Store store;
    private final Exams exams;
    /** seed saveMessage: examName, emergency, cultureLevels, passed (idCard → subject codes), enrolments. */
    private final JSONObject seed;

    private SaveMessageRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store();
        this.exams = store.exams;
        this.seed = store.seed.getJSONObject("saveMessage");
        for (Object o : seed.getJSONArray("enrolments")) {
            JSONObject s = (JSONObject) o;
            Enrolment e = exams.addEnrolment(store.personByIdCard(s.getString("idCard")).id, s.getString("level"));
            e.info.putAll(s.getJSONObject("info"));
            e.subjects.addAll(s.getJSONArray("subjects").toJavaList(String.class));
            e.submitted = true;
            e.auditStatus = s.getIntValue("auditStatus");
        }
    }

    static void add(StandInServer server) {
        SaveMessageRoutes s = new SaveMessageRoutes(server);
        server.route(API + "bm/bmUserApplyInfo/getAdministration", s::administration);
        server.route(API + "bm/bmUserApplyInfo/getUserInfo", s::userInfo);
        server.route(API + "bm/bmUserApplyInfo/saveUserInfo", s::saveUserInfo);
        server.route(API + "bm/bmUserApplyInfo/saveUserInfoOrig", s::saveUserInfoOrig);
        server.route(API + "bm/bmUserApplyInfo/file", s::file);
        server.route(API + "bm/bmInfo/saveSubject", s::saveSubject);
        server.route(API + "bm/bmInfo/saveBmInfo", s::saveBmInfo);
        server.route(API + "api/getUserSubjects", s::userSubjects);
        server.route(API + "bm/information/bmBuyInformation", s::buyInformation);
        server.route(API + "pay/confirmPay", s::confirmPay);
        server.route(API + "pay/createOrder/app", s::createOrder);
        server.route(API + "pay/newSelectSub", s::newSelectSub);
        server.route(PAY_PAGE, s::payPage);
    }

    private Person person(String idCard) {
        Person p = store.personByIdCard(idCard);
        if (p == null) {
            throw new ApiError(0, "未查询到考生信息");
        }
        return p;
    }

    private Enrolment draft(Person p) {
        return exams.drafts.computeIfAbsent(p.id, id -> {
            Enrolment d = new Enrolment();
            d.personId = id;
            return d;
        });
    }

    /** The form the person last saved: of this level, else of any level, else the draft; null if none. */
    private JSONObject form(Person p, String level) {
        Enrolment e = exams.enrolment(p.id, level);
        if (e != null && !e.info.isEmpty()) {
            return e.info;
        }
        for (Enrolment other : exams.enrolments) {
            if (other.personId == p.id && !other.info.isEmpty()) {
                return other.info;
            }
        }
        Enrolment d = exams.drafts.get(p.id);
        return d == null || d.info.isEmpty() ? null : d.info;
    }

    /** The exam, the managing offices (cities with their counties) and the office of the saved form. */
    private Object administration(Request r) {
        JSONObject form = form(person(r.get("idcard")), "");
        JSONArray cities = new JSONArray();
        for (Object o : store.seed.getJSONArray("areas")) {
            JSONObject city = (JSONObject) o;
            cities.add(body("code", city.getString("code"), "name", city.getString("name"), "citys", city.getJSONArray("countrys")));
        }
        return body("examName", seed.getString("examName"), "type", "1",
                "bmInfo", body("areaCode", form == null ? "" : form.getString("areaCode")),
                "administration", Arrays.asList(body("code", "210000", "name", "辽宁省", "countrys", cities)));
    }

    /**
     * The saved form of the person (dates in milliseconds; a new person's is filled from the
     * information registration) with personOrig and the option lists.
     */
    private Object userInfo(Request r) {
        Person p = person(r.get("idcard"));
        JSONObject form = form(p, r.get("level"));
        JSONObject bmInfo = new JSONObject(true);
        if (form != null) {
            bmInfo.putAll(form);
            for (String field : DATE_FIELDS) {
                bmInfo.put(field, millis(form.getString(field)));
            }
        } else if (p.info != null) {
            bmInfo.putAll(p.info);
        }
        bmInfo.put("personOrig", String.valueOf(exams.personOrig(p.id)));
        JSONObject answer = body("bmInfo", bmInfo, "emergency", seed.getIntValue("emergency"));
        JSONObject lists = store.seed.getJSONObject("personinfonetData");
        for (String[] list : LISTS) {
            answer.put(list[0], lists.containsKey(list[1]) ? lists.get(list[1]) : seed.get(list[1]));
        }
        return answer;
    }

    private static Long millis(String date) {
        try {
            return date == null || date.isEmpty() ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            throw new ApiError(0, "日期格式错误：" + date);
        }
    }

    private static JSONObject form(Request r) {
        if (r.get("name").isEmpty() || r.get("areaCode").isEmpty() || r.get("birthdaydate").isEmpty()) {
            throw new ApiError(0, "请完善报名信息");
        }
        JSONObject form = new JSONObject(true);
        form.putAll(r.params);
        form.remove("bkjb");
        return form;
    }

    /** A new person's form, kept in the draft; answers the photos already uploaded. */
    private Object saveUserInfo(Request r) {
        Enrolment d = draft(person(r.get("credentialsno")));
        d.info = form(r);
        List<JSONObject> files = new ArrayList<>();
        for (Map.Entry<Integer, String> f : d.files.entrySet()) {
            files.add(body("picType", f.getKey(), "imgUrl", f.getValue()));
        }
        return body("fmFile", files);
    }

    /** The form of a person whose form is on file: enrols for the level (bkjb) with the audit passed. */
    private Object saveUserInfoOrig(Request r) {
        Person p = person(r.get("credentialsno"));
        String level = r.get("bkjb");
        Enrolment e = exams.enrolment(p.id, level);
        if (e == null) {
            e = exams.addEnrolment(p.id, level);
            e.subjects.addAll(fixedSubjects(level));
        }
        e.info = form(r);
        e.submitted = true;
        e.auditStatus = 3;
        return body("infoId", e.infoId);
    }

    /** Every level but 2 (中级) is taken in all its subjects at once. */
    private List<String> fixedSubjects(String level) {
        List<String> codes = new ArrayList<>();
        if (!"2".equals(level)) {
            for (JSONObject s : subjects(level)) {
                codes.add(s.getString("subjectCode"));
            }
        }
        return codes;
    }

    private List<JSONObject> subjects(String level) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.seed.getJSONArray("subjects")) {
            if (((JSONObject) o).getString("level").equals(level)) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    /** A photo of the logged-in person's form (Bearer token), stored and served from FILES. */
    private Object file(Request r) {
        Person p = server.caller(r);
        if (!p.idCard.equals(r.get("credentialsno"))) {
            throw new ApiError(0, "证件号码与登录用户不符");
        }
        Integer type = r.get("fileType").matches("\\d+") ? Integer.valueOf(r.get("fileType")) : null;
        Request.Part part = r.files.get("file");
        if (!PHOTOS.contains(type)) {
            throw new ApiError(0, "附件类型错误");
        }
        if (part == null || part.bytes.length == 0) {
            throw new ApiError(0, "上传的文件为空");
        }
        String name = "bm" + p.id + "_" + type + "_" + System.nanoTime() + ".jpg";
        store.files.put(name, new Store.StoredFile(part.contentType, part.bytes));
        String path = r.fileUrl(name);
        draft(p).files.put(type, path);
        return body("path", path);
    }

    /** Submits a new person's draft, with its four photos, for the level (bkjb); the audit then waits for staff. */
    private Object saveBmInfo(Request r) {
        Person p = person(r.get("credentialsno"));
        Enrolment d = exams.drafts.get(p.id);
        if (d == null || d.info.isEmpty()) {
            throw new ApiError(0, "请先填写报名信息");
        }
        if (!d.files.keySet().containsAll(PHOTOS)) {
            throw new ApiError(0, "请上传全部附件");
        }
        String level = r.get("bkjb");
        Enrolment e = exams.enrolment(p.id, level);
        if (e == null) {
            e = exams.addEnrolment(p.id, level);
            e.subjects.addAll(fixedSubjects(level));
        }
        e.info = d.info;
        e.files.putAll(d.files);
        e.submitted = true;
        e.auditStatus = 1;
        exams.drafts.remove(p.id);
        store.log("ENROL " + p.idCard + " level " + level + " submitted for audit");
        return body("statusName", "报名信息已提交，等待资格审核");
    }

    private Enrolment enrolment(int infoId) {
        for (Enrolment e : exams.enrolments) {
            if (e.infoId == infoId) {
                return e;
            }
        }
        throw new ApiError(0, "未查询到报名信息");
    }

    private Enrolment enrolment(Person p, String level) {
        Enrolment e = exams.enrolment(p.id, level);
        if (e == null || !e.submitted) {
            throw new ApiError(0, "未查询到报名信息");
        }
        return e;
    }

    private boolean paid(Enrolment e) {
        Order o = exams.order(e.infoId);
        return o != null && o.status != 1;
    }

    /** The subjects of an enrolment (bmSubject "code1,code2"); code "0" refuses with msg. */
    private Object saveSubject(Request r) {
        Enrolment e = enrolment(r.get("bmInfoId").matches("\\d+") ? Integer.parseInt(r.get("bmInfoId")) : 0);
        List<String> known = new ArrayList<>();
        for (JSONObject s : subjects(e.level)) {
            known.add(s.getString("subjectCode"));
        }
        List<String> codes = r.get("bmSubject").isEmpty() ? new ArrayList<>() : Arrays.asList(r.get("bmSubject").split(","));
        if (codes.isEmpty() || !known.containsAll(codes)) {
            return body("code", "0", "msg", "请选择正确的报考科目");
        }
        if (paid(e)) {
            return body("code", "0", "msg", "报名费已缴纳，不能修改科目");
        }
        e.subjects.clear();
        e.subjects.addAll(codes);
        return body("code", "1", "msg", "保存成功");
    }

    /** The 中级 subjects with their fees, whether the person passed each last year and whether it is chosen. */
    private Object userSubjects(Request r) {
        Person p = store.persons.get(r.get("userId").matches("\\d+") ? Integer.valueOf(r.get("userId")) : null);
        if (p == null) {
            throw new ApiError(0, "未查询到考生信息");
        }
        Enrolment e = exams.enrolment(p.id, "2");
        JSONArray passed = seed.getJSONObject("passed").getJSONArray(p.idCard);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : subjects("2")) {
            String code = s.getString("subjectCode");
            rows.add(body("subjectCode", code, "name", s.getString("name"), "price", s.getDoubleValue("price"),
                    "isPass", passed != null && passed.contains(code) ? "Y" : "N",
                    "isSignUp", e != null && e.subjects.contains(code) ? "Y" : "N"));
        }
        return body("resultArr", rows);
    }

    private String subjectNames(Enrolment e) {
        List<String> names = new ArrayList<>();
        for (JSONObject s : subjects(e.level)) {
            if (e.subjects.contains(s.getString("subjectCode"))) {
                names.add(s.getString("name"));
            }
        }
        return String.join("、", names);
    }

    private double price(Enrolment e) {
        double price = 0;
        for (JSONObject s : subjects(e.level)) {
            if (e.subjects.contains(s.getString("subjectCode"))) {
                price += s.getDoubleValue("price");
            }
        }
        return price;
    }

    /** The enrolment's exam area: its managing office's county and city. */
    private JSONObject area(Enrolment e) {
        JSONObject area = store.area(e.info.getString("areaCode"));
        return area == null ? new JSONObject() : area;
    }

    /** The enrolment of the level to pay for, with its price and the state of its order (1 未支付). */
    private Object buyInformation(Request r) {
        Person p = person(r.get("credentialsno"));
        Enrolment e = enrolment(p, r.get("level"));
        Order o = exams.order(e.infoId);
        return body("name", e.info.getString("name"), "credentialsno", p.idCard, "bkjb", e.level,
                "bkkmName", subjectNames(e), "bmddhName", area(e).getJSONArray("adminList").getJSONObject(0).getString("name"),
                "infoId", e.infoId, "orderPrice", price(e), "orderStatus", o == null ? 1 : o.status);
    }

    /** Before paying: 0 refused (msg), 2 the qualification audit rejected it, 1 the enrolment to confirm. */
    private Object confirmPay(Request r) {
        Person p = person(r.get("credentialsno"));
        Enrolment e = enrolment(p, r.get("bkjb"));
        if (e.auditStatus == 4) {
            return body("code", 2, "msg", "资格审核未通过");
        }
        if (e.auditStatus != 3) {
            return body("code", 0, "msg", "报名信息正在审核，审核通过后方可缴费");
        }
        if (paid(e)) {
            return body("code", 0, "msg", "报名费已缴纳，请勿重复缴费");
        }
        return body("code", 1, "msg", "", "name", e.info.getString("name"), "credentialsno", p.idCard,
                "kqdmName", area(e).getJSONObject("city").getString("name"), "kskmName", subjectNames(e), "bkjb", e.level);
    }

    /** Billing: the enrolment's unpaid order (made now, or the one not yet paid) and its payment page. */
    private Object createOrder(Request r) {
        Enrolment e = enrolment(r.get("infoId").matches("\\d+") ? Integer.parseInt(r.get("infoId")) : 0);
        Person p = person(r.get("credentialsno"));
        if (e.personId != p.id) {
            throw new ApiError(0, "未查询到报名信息");
        }
        if (e.subjects.isEmpty()) {
            throw new ApiError(0, "请先选择报考科目");
        }
        Order o = exams.order(e.infoId);
        if (o != null && o.status != 1) {
            throw new ApiError(0, "报名费已缴纳，请勿重复缴费");
        }
        if (o == null) {
            o = new Order();
            o.createTime = System.currentTimeMillis();
            o.orderNumber = "BM" + o.createTime + e.infoId;
            o.infoId = e.infoId;
            o.personId = p.id;
            o.level = e.level;
            exams.orders.add(o);
        }
        o.subjects = new ArrayList<>(e.subjects);
        o.price = price(e);
        store.log("ORDER " + o.orderNumber + " unpaid " + o.price);
        return body("requrl", r.base() + PAY_PAGE + o.orderNumber);
    }

    /** Billing: the stand-in's payment page of an order, which only tells its state. */
    private Object payPage(Request r) {
        String number = r.path.substring(PAY_PAGE.length());
        for (Order o : exams.orders) {
            if (o.orderNumber.equals(number)) {
                String html = "<html><head><meta charset=\"utf-8\"><title>缴费</title></head><body><p>订单号：" + number
                        + "</p><p>金额：¥" + String.format(Locale.CHINA, "%.2f", o.price) + "</p><p>订单状态："
                        + (o.status == 1 ? "未支付" : "已支付") + "</p><p>本环境不能在线支付。</p></body></html>";
                return new Raw(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new Raw(404, "text/plain", new byte[0]);
    }

    /** Whether the subjects of the level's enrolment may still be changed: code "0" refuses with msg. */
    private Object newSelectSub(Request r) {
        Enrolment e = enrolment(person(r.get("credentialsno")), r.get("bkjb"));
        if (!"2".equals(e.level)) {
            return body("code", "0", "msg", "只有中级资格考试可以选择科目");
        }
        if (paid(e)) {
            return body("code", "0", "msg", "报名费已缴纳，不能修改科目");
        }
        return body("code", "1", "msg", "");
    }
}
