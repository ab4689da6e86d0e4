// Stand-in for the app's server: the information registration endpoints under lnPersonApi (checkStatus's form, personinfonet data/save/file, submit, edit, infoNetOut) and the application records (mApply).
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Raw;
import standin.server.Store.Application;
import standin.server.Store.Person;

import static standin.server.StandInServer.body;

final class ApplyRoutes {
    private static final String API = "/lnPersonApi/api/";
    /** The registration record's field of each uploaded attachment type (type 1, the head, is Person.head). */
    static final Map<Integer, String> FILE_FIELDS = new HashMap<>();
    private static final String[] TEXT_FIELDS = {"name", "credentialstypeCode", "credentialsno", "mobile", "email",
            "nationCode", "countryCode", "politicalfaceCode", "workunitcode", "workunitname", "workuniteconomytypeCode",
            "phone", "accountpostCode", "administrativedutyCode", "cultureCode", "degreeCode", "educertno",
            "professionCode", "school", "jobcultureCode", "jobdegreeCode", "jobeducertno", "jobprofessionCode",
            "jobschool", "qualificationslevelCode", "qualificationstypeCode", "qualificationsgetmodeCode",
            "qualificationsfileno", "technicaldutyCode", "pAbacuslevelCode", "abacusno"};
    private static final String[] INT_FIELDS = {"sexCode", "getWay", "isatwork", "iscpa", "iscta", "iscpv"};
    private static final String[] DATE_FIELDS = {"birthdaydate", "accountstartdate", "hireDate", "graduatedate",
            "jobgraduatedate", "qualificationsgetdate", "technicaldutyhiredate"};
    /** Rows of the basic information table: label, field of the registration record. */
    private static final String[][] TABLE = {{"姓名", "name"}, {"证件类型", "credentialstypeName"},
            {"证件号码", "credentialsno"}, {"手机号码", "mobile"}, {"性别", "sexName"}, {"出生日期", "birthdaydate"},
            {"民族", "nationName"}, {"国籍", "countryName"}, {"政治面貌", "politicalfaceName"},
            {"工作单位", "workunitname"}, {"所在地区", "areacountyName"}, {"管理部门", "areaName"},
            {"全日制最高学历", "cultureName"}, {"学位", "degreeName"}, {"毕业学校", "school"},
            {"所学专业", "professionName"}, {"专业技术资格", "qualificationslevelName"},
            {"会计专业技术职务", "technicaldutyName"}};

    static {
        Object[] fields = {2, "papersImgFilePath", 3, "handIdCardFilePath", 4, "professionFilepath",
                5, "jobprofessionFilepath", 6, "workunitFilepath", 7, "pQualificationslevelFilepath",
                16, "businessLicensePath", 19, "identityPath"};
        for (int i = 0; i < fields.length; i += 2) {
            FILE_FIELDS.put((Integer) fields[i], (String) fields[i + 1]);
        }
    }

    private final StandInServer server;
    private final Store store;

    private ApplyRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void add(StandInServer server) {
        ApplyRoutes a = new ApplyRoutes(server);
        server.route(API + "personinfonet/data", r -> a.data());
        server.route(API + "personinfonet", a::save);
        server.route(API + "personinfonet/file", a::file);
        server.route(API + "personinfonet/deleteFile", a::deleteFile);
        server.route(API + "personinfonet/applySubmit", a::applySubmit);
        server.route(API + "personinfonet/edit", a::edit);
        server.route(API + "personinfonet/infoNetOut", a::infoNetOut);
        server.route(API + "mApply/findMApplys", a::findMApplys);
        server.route(API + "mApply/haveRead", a::haveRead);
        server.route(API + "mApply/mApplyDetail", a::mApplyDetail);
    }

    /** The dictionaries of the registration form and the city → county → administration tree. */
    private JSONObject data() {
        JSONObject data = new JSONObject(new HashMap<>(store.seed.getJSONObject("personinfonetData")));
        data.put("citys", store.seed.getJSONArray("areas"));
        return data;
    }

    /** The registration can be filled while none is filed, or after a rejected one was opened again. */
    private Person editable(Request r) {
        Person p = server.caller(r);
        Application a = store.latest(p.id, Store.REGISTRATION);
        if (a != null && a.status == Store.PENDING) {
            throw new ApiError(0, "您的申报信息正在审核，请耐心等待");
        }
        if (a != null && a.status == Store.APPROVED) {
            throw new ApiError(0, "您已完成信息登记，如需修改，请点击信息变更。");
        }
        if (a != null && !a.reopened) {
            throw new ApiError(0, "您的申报信息已被驳回，请先点击修改");
        }
        return p;
    }

    /** Saves the form as the person's registration record, with the dictionary names of its codes. */
    private Object save(Request r) throws ParseException {
        Person p = editable(r);
        JSONObject info = new JSONObject(true);
        for (String field : TEXT_FIELDS) {
            if (!r.get(field).isEmpty()) {
                info.put(field, r.get(field));
            }
        }
        for (String field : INT_FIELDS) {
            info.put(field, r.get(field).matches("\\d+") ? Integer.parseInt(r.get(field)) : 0);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        for (String field : DATE_FIELDS) {
            if (!r.get(field).isEmpty()) {
                info.put(field, format.parse(r.get(field)).getTime());
            }
        }
        boolean atWork = r.get("getWay").equals("1");
        info.put("areacityCode", r.get(atWork ? "workAreacityCode" : "areacityCode"));
        info.put("areacountyCode", r.get(atWork ? "workAreacountyCode" : "areacountyCode"));
        info.put("address", r.get(atWork ? "workAddress" : "address"));
        info.put("areaCode", r.get(atWork ? "areaCode2" : "areaCode"));
        JSONObject dictionaries = store.seed.getJSONObject("personinfonetData");
        for (String field : new ArrayList<>(info.keySet())) {
            String base = field.endsWith("Code") ? field.substring(0, field.length() - 4) : "";
            JSONArray list = dictionaries.getJSONArray((base.startsWith("job") ? base.substring(3) : base) + "List");
            if (list != null) {
                info.put(base + "Name", name(list, info.getString(field)));
            }
        }
        for (Object c : store.seed.getJSONArray("areas")) {
            JSONObject city = (JSONObject) c;
            if (city.getString("code").equals(info.getString("areacityCode"))) {
                info.put("areacityName", city.getString("name"));
                for (Object o : city.getJSONArray("countrys")) {
                    JSONObject county = (JSONObject) o;
                    if (county.getString("code").equals(info.getString("areacountyCode"))) {
                        info.put("areacountyName", county.getString("name"));
                        info.put("areaName", name(county.getJSONArray("adminList"), info.getString("areaCode")));
                    }
                }
            }
        }
        info.put("isNotAllowChangeStartWorkTime", p.info == null ? 1 : p.info.getIntValue("isNotAllowChangeStartWorkTime"));
        p.info = withUploads(p, info);
        store.log("REGISTRATION form of " + p.idCard + " saved");
        return body("message", "保存成功");
    }

    private static String name(JSONArray list, String code) {
        for (Object o : list) {
            if (((JSONObject) o).getString("code").equals(code)) {
                return ((JSONObject) o).getString("name");
            }
        }
        return "";
    }

    static JSONObject withUploads(Person p, JSONObject info) {
        for (Map.Entry<Integer, String> field : FILE_FIELDS.entrySet()) {
            info.put(field.getValue(), p.uploads.getOrDefault(field.getKey(), ""));
        }
        return info;
    }

    /**
     * Stores an upload of the caller under its fileType. Type 1 is the head photo, answered as the
     * base64 of the stored picture; any other type is served back from the files under the path answered.
     */
    private Object file(Request r) {
        if (r.get("fileType").equals("20")) {
            return ChangeRoutes.headUpload(server, r);
        }
        // The app's upload form names the person by credentialsno (its token part may be empty).
        Person p = store.personByIdCard(r.get("credentialsno"));
        p = p != null ? p : server.caller(r);
        Request.Part part = r.files.get("file");
        if (part == null || part.bytes.length == 0 || !r.get("fileType").matches("\\d+")) {
            throw new ApiError(0, "上传的文件为空");
        }
        int type = Integer.parseInt(r.get("fileType"));
        store.log("UPLOAD of " + p.idCard + " type " + type + ", " + part.bytes.length + " bytes");
        if (type == 1) {
            p.head = java.util.Base64.getEncoder().encodeToString(part.bytes);
            return body("path", p.head);
        }
        String name = "uploads/" + p.id + "/" + type + "-" + store.files.size() + ".jpg";
        store.files.put(name, new Store.StoredFile(part.contentType.startsWith("image/") ? part.contentType : "image/jpeg",
                part.bytes));
        p.uploads.put(type, r.fileUrl(name));
        return body("path", p.uploads.get(type));
    }

    private Object deleteFile(Request r) {
        Person p = server.caller(r);
        p.uploads.remove(r.get("fileType").matches("\\d+") ? Integer.valueOf(r.get("fileType")) : null);
        if (p.info != null) {
            withUploads(p, p.info);
        }
        return body("message", "删除成功");
    }

    /** Files the saved registration for review; the answer names the administration it goes to. */
    private Object applySubmit(Request r) {
        Person p = editable(r);
        if (p.info == null) {
            throw new ApiError(0, "请先填写并保存申报信息");
        }
        withUploads(p, p.info);
        store.addApplication(p.id, Store.REGISTRATION, "信息登记", body("detail", new JSONObject(new HashMap<>(p.info))));
        p.areaCode = p.info.getString("areacountyCode");
        JSONObject area = store.area(p.areaCode);
        store.log("REGISTRATION of " + p.idCard + " submitted");
        return body("code", "1", "message", "提交成功，请等待审核", "personInfoId", p.id, "personInfoType", p.type,
                "areaName", p.info.getString("areaName"), "areaPhone", area == null ? "" : area.getString("phone"));
    }

    /** Opens the person's rejected registration for changes again. */
    private Object edit(Request r) {
        Person p = server.caller(r);
        Application a = store.latest(p.id, Store.REGISTRATION);
        if (a == null || a.status != Store.REJECTED) {
            throw new ApiError(0, "当前申报信息不能修改");
        }
        a.reopened = true;
        return body("message", "");
    }

    /** The basic information table of the person's registration record, as an HTML page. */
    private Raw infoNetOut(Request r) {
        Person p = server.caller(r);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"></head><body>"
                + "<h3>会计专业技术人员信息表</h3><table border=\"1\">");
        for (String[] row : TABLE) {
            Object value = p.info == null ? null : p.info.get(row[1]);
            if (row[1].equals("birthdaydate") && value != null) {
                value = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(p.info.getLongValue(row[1])));
            }
            html.append("<tr><td>").append(row[0]).append("</td><td>").append(value == null ? "" : value).append("</td></tr>");
        }
        html.append("</table></body></html>");
        return new Raw(200, "text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** One page of the caller's applications, newest first, of one status or of all. */
    private Object findMApplys(Request r) {
        Person p = server.caller(r);
        List<JSONObject> rows = new ArrayList<>();
        for (int i = store.applications.size() - 1; i >= 0; i--) {
            Application a = store.applications.get(i);
            if (a.personId == p.id && (r.get("status").isEmpty() || r.get("status").equals(String.valueOf(a.status)))) {
                rows.add(body("id", a.id, "type", a.type, "typeName", a.typeName, "status", a.status,
                        "applydate", a.applydate, "replydate", a.replydate));
            }
        }
        return body("mapplyList", StandInServer.page(r, "list", rows));
    }

    private Object haveRead(Request r) {
        Person p = server.caller(r);
        for (Application a : store.applications) {
            if (a.personId == p.id) {
                a.unread = false;
            }
        }
        return "";
    }

    /** One application of the caller: its state and, from its detail, the before (formateDetail) and after (detail). */
    private Object mApplyDetail(Request r) {
        Person p = server.caller(r);
        Application a = r.get("id").matches("\\d+") ? store.application(Integer.parseInt(r.get("id"))) : null;
        if (a == null || a.personId != p.id) {
            throw new ApiError(0, "未查询到该申请记录");
        }
        JSONObject answer = body("mApply", body("id", a.id, "type", a.type, "personinfoId", a.personId,
                "applydate", a.applydate, "replydate", a.replydate == 0 ? "" : String.valueOf(a.replydate),
                "status", a.status, "reason", a.reason == null ? "" : a.reason));
        answer.put("formateDetail", a.detail.getJSONObject("formateDetail"));
        answer.put("detail", a.detail.getJSONObject("detail"));
        return answer;
    }
}
