// Stand-in for the app's server: the continuing-education credit conversion endpoints under jxjyUser
// (api/credit and the hub's banner). Its state is the student id given to each person and their
// conversion applications with their attachments and audit log; the years, the conversion ways with
// their form fields, the banners and the records already filed come from the seed's "convert" key.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.ApiError;
import standin.server.Store.Person;

import static standin.server.StandInServer.body;

public final class ConvertRoutes {
    /** Statuses of a conversion as the app shows them. */
    public static final int PENDING = 2, APPROVED = 3, REJECTED = 4;
    private static final String API = "/jxjyUser/api/credit/";

    /** One conversion application. */
    public static class CreditApply {
        public long id, studentId;
        public int personId, status = PENDING, creditHour;
        public String year, createTime, updateTime;
        public JSONObject way;
        /** Field code → value as filed. */
        public JSONObject values;
        public List<Long> fileIds = new ArrayList<>();
        /** The audit log: each entry's status and message (null when none). */
        public final JSONArray auditlogs = new JSONArray();
    }

    /** An uploaded attachment: its name in the store's files, the field it was added for, filed or not. */
    private static class Upload {
        String file, contentCode;
        boolean filed;
    }

    private final Store store;
    private final JSONObject seed;
    private final Map<Integer, Long> studentIds = new LinkedHashMap<>();
    public final Map<Long, CreditApply> applies = new LinkedHashMap<>();
    private final Map<Long, Upload> uploads = new LinkedHashMap<>();
    private long nextId = 1;

    private ConvertRoutes(Store store) {
        this.store = store;
        seed = store.seed.getJSONObject("convert");
    }

    /** The conversion state of a server. */
    public static ConvertRoutes of(StandInServer server) {
        return server.store().credits;
    }

    static void add(StandInServer server) {
        Store store = server.store();
        ConvertRoutes c = new ConvertRoutes(store);
        store.credits = c;
        store.addBannerFiles(c.seed.getJSONArray("banners"));
        for (Object o : c.seed.getJSONArray("applications")) {
            JSONObject a = (JSONObject) o;
            c.file(store.personByIdCard(a.getString("idCard")), a.getString("year"), c.way(a.getString("wayId")),
                    a.getIntValue("creditHour"), a.getJSONObject("values"), new ArrayList<>());
        }
        server.route("/jxjyUser/api/pBannerPhoto/findPBannerPhotos", r -> {
            List<JSONObject> photos = new ArrayList<>();
            for (Object o : c.seed.getJSONArray("banners")) {
                photos.add(body("filePath", r.fileUrl(((JSONObject) o).getString("file"))));
            }
            return body("photo", photos);
        });
        server.route(API + "getStudentId", r -> {
            Person p = store.person(r.get("name"), r.get("idcard"));
            if (p == null) {
                throw new ApiError(0, "未查询到您的学籍信息");
            }
            return body("studentId", c.studentId(p));
        });
        server.route(API + "getYearAndCreditList", r -> {
            c.person(r.get("studentId"));
            List<JSONObject> ways = new ArrayList<>();
            for (Object o : c.seed.getJSONArray("ways")) {
                ways.add(body("id", ((JSONObject) o).getLongValue("id"), "creditName", ((JSONObject) o).getString("creditName")));
            }
            return body("yearList", c.seed.getJSONArray("years"), "creditConfList", ways);
        });
        server.route(API + "applyCreditViewInfo", r -> {
            c.person(r.get("studentId"));
            c.year(r.get("year"));
            JSONObject way = c.way(r.get("creditConfId"));
            List<JSONObject> fields = new ArrayList<>();
            for (Object o : way.getJSONArray("contents")) {
                JSONObject f = (JSONObject) o;
                JSONObject select = f.getJSONObject("selectInfo");
                fields.add(body("code", f.getString("code"), "name", f.getString("name"),
                        "fieldType", body("value", f.getString("fieldType")),
                        "contentType", body("value", f.getString("contentType")),
                        "fieldLength", f.getIntValue("fieldLength"),
                        "selectInfo", select == null ? null : select.toJSONString()));
            }
            return body("creditConf", body("id", way.getLongValue("id"), "creditName", way.getString("creditName"),
                    "creditHour", way.getIntValue("creditHour"), "creditNote", way.getString("creditNote")),
                    "creditContentList", fields);
        });
        server.route(API + "uploadImgFile", r -> {
            Request.Part part = r.files.get("file");
            if (part == null || part.bytes.length == 0) {
                throw new ApiError(0, "请选择要上传的图片");
            }
            Upload u = new Upload();
            long id = c.nextId++;
            u.contentCode = r.get("contentCode");
            u.file = "credit/" + id + "_" + part.filename;
            store.files.put(u.file, new Store.StoredFile(part.contentType, part.bytes));
            c.uploads.put(id, u);
            return body("imgId", id, "imgUrl", r.fileUrl(u.file));
        });
        server.route(API + "removeFile", r -> {
            Upload u = c.uploads.get(c.id(r.get("imgId")));
            if (u == null || u.filed) {
                throw new ApiError(0, "附件不存在");
            }
            c.uploads.values().remove(u);
            store.files.remove(u.file);
            return "删除成功";
        });
        server.route(API + "saveCreditApply", r -> {
            Person p = c.person(r.get("studentId"));
            JSONObject way = c.way(r.get("creditConfId"));
            JSONObject values = JSON.parseObject(r.get("creditApplyJson"), Feature.OrderedField);
            List<Long> files = new ArrayList<>();
            for (String id : r.get("fileIds").isEmpty() ? new String[0] : r.get("fileIds").split(",")) {
                Upload u = c.uploads.get(c.id(id));
                if (u == null || u.filed) {
                    throw new ApiError(0, "附件不存在，请重新上传");
                }
                files.add(c.id(id));
            }
            if (!r.get("creditHour").matches("[1-9]\\d*")) {
                throw new ApiError(0, "折算学分有误");
            }
            for (Object o : way.getJSONArray("contents")) {
                JSONObject f = (JSONObject) o;
                boolean attachment = "3".equals(f.getString("contentType"));
                if (values == null || !values.containsKey(f.getString("code"))
                        || !attachment && values.getString(f.getString("code")).trim().isEmpty()) {
                    throw new ApiError(0, "请填写" + f.getString("name"));
                }
                if (attachment && files.stream().noneMatch(id -> f.getString("code").equals(c.uploads.get(id).contentCode))) {
                    throw new ApiError(0, "请添加" + f.getString("name"));
                }
            }
            c.file(p, c.year(r.get("year")), way, Integer.parseInt(r.get("creditHour")), values, files);
            return "保存成功";
        });
        server.route(API + "creditApplyList", r -> {
            Person p = c.person(r.get("studentId"));
            List<JSONObject> list = new ArrayList<>();
            for (CreditApply a : c.applies.values()) {
                if (a.personId == p.id) {
                    list.add(0, body("id", a.id, "year", a.year, "creditConfId", a.way.getLongValue("id"),
                            "creditName", a.way.getString("creditName"), "creditHour", a.creditHour, "status", a.status,
                            "createTime", a.createTime, "updateTime", a.updateTime, "creditApplyJson", a.values.toJSONString(),
                            "studentName", p.name, "idCard", p.idCard));
                }
            }
            return body("creditApplyList", list);
        });
        server.route(API + "deleteCreditApply", r -> {
            CreditApply a = c.apply(r.get("creditApplyId"));
            if (a.status == APPROVED) {
                throw new ApiError(0, "已通过的折算记录不能删除");
            }
            c.applies.remove(a.id);
            for (Long id : a.fileIds) {
                store.files.remove(c.uploads.remove(id).file);
            }
            return body("msg", "删除成功");
        });
        server.route(API + "toShowCreditApply", r -> {
            CreditApply a = c.apply(r.get("creditApplyId"));
            return body("year", a.year, "creditName", a.way.getString("creditName"), "creditHour", a.creditHour,
                    "creditNote", a.way.getString("creditNote"), "creditStatus", a.status,
                    "creditApplyJson", a.values.toJSONString(), "creditApplyAuditlogs", a.auditlogs);
        });
    }

    // ---- staff side ----

    /** Staff approve a pending conversion. */
    public synchronized CreditApply approve(long creditApplyId) {
        return audit(creditApplyId, APPROVED, new String[]{null});
    }

    /** Staff reject a pending conversion, one audit log entry per reason. */
    public synchronized CreditApply reject(long creditApplyId, String... reasons) {
        return audit(creditApplyId, REJECTED, reasons);
    }

    private CreditApply audit(long creditApplyId, int status, String[] messages) {
        CreditApply a = applies.get(creditApplyId);
        if (a == null || a.status != PENDING) {
            throw new IllegalArgumentException("no pending conversion " + creditApplyId);
        }
        a.status = status;
        a.updateTime = now();
        for (String message : messages) {
            a.auditlogs.add(body("auditStatus", status, "auditMessage", message, "auditTime", a.updateTime));
        }
        store.log("STAFF conversion " + creditApplyId + (status == APPROVED ? " approved" : " rejected"));
        return a;
    }

    // ---- state ----

    /** The person's student id, given on first lookup. */
    public long studentId(Person p) {
        return studentIds.computeIfAbsent(p.id, id -> 20190000L + id);
    }

    private Person person(String studentId) {
        for (Map.Entry<Integer, Long> e : studentIds.entrySet()) {
            if (String.valueOf(e.getValue()).equals(studentId)) {
                return store.persons.get(e.getKey());
            }
        }
        throw new ApiError(0, "学籍信息不存在");
    }

    private String year(String year) {
        if (!seed.getJSONArray("years").contains(year)) {
            throw new ApiError(0, "该年度不能折算");
        }
        return year;
    }

    private JSONObject way(String id) {
        for (Object o : seed.getJSONArray("ways")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        throw new ApiError(0, "折算方式不存在");
    }

    private CreditApply apply(String id) {
        CreditApply a = applies.get(id(id));
        if (a == null) {
            throw new ApiError(0, "折算记录不存在");
        }
        return a;
    }

    private long id(String id) {
        return id.matches("\\d+") ? Long.parseLong(id) : -1;
    }

    private CreditApply file(Person p, String year, JSONObject way, int creditHour, JSONObject values, List<Long> files) {
        CreditApply a = new CreditApply();
        a.id = nextId++;
        a.personId = p.id;
        a.studentId = studentId(p);
        a.year = year;
        a.way = way;
        a.creditHour = creditHour;
        a.values = values;
        a.fileIds = files;
        files.forEach(id -> uploads.get(id).filed = true);
        a.createTime = now();
        a.auditlogs.add(body("auditStatus", PENDING, "auditMessage", null, "auditTime", a.createTime));
        applies.put(a.id, a);
        return a;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
