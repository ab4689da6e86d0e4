// Stand-in for the app's server (the lnPersonApi and webAuthAdmin services and the announcement feed
// host), which cannot be had: a small HTTP server on loopback that answers the app's calls from the
// stored state in Store, seeded from stubs/server/seed.json. One handler per path, see routes().
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import standin.server.Store.Application;
import standin.server.Store.Person;

public class StandInServer {
    public interface Handler {
        /** The body of a success envelope, or a Raw answer; throw ApiError for an error envelope. */
        Object handle(Request request) throws Exception;
    }

    /** An error answered in the envelope: result.code != 1 and the msg the app shows. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer sent as it is, outside the envelope. */
    public static class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;

        public Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public static Raw json(Object value) {
            return new Raw(200, "application/json;charset=UTF-8",
                    JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Application types of the information changes that informationChangeStatus reports while pending. */
    private static final Object[][] CHANGE_TYPES = {{5, "changeWork"}, {6, "changeCulture"}, {7, "changeQU"},
            {8, "changeRD"}, {11, "leadingTalent"}, {14, "changeImage"}};
    private static final int PAGE_SIZE = 10;
    private static final String DALIAN_MESSAGE = "大连市会计人员请前往大连市会计人员信息管理平台操作";
    static final String FILES = "/lnPersonApi/files/";

    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;

    public StandInServer(Store store) {
        this.store = store;
        routes();
    }

    /** Starts a server with fresh state from the seed file on 127.0.0.1:port (0 = any free port). */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(Store.load());
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::dispatch);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server on 127.0.0.1 port " + server.getPort());
    }

    /** Adds or replaces the handler of a path; a path ending in "/" serves everything under it. */
    public synchronized void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void routes() {
        route("/webAuthAdmin/oauth/token", this::token);
        route("/lnPersonApi/api/selectPerson", this::selectPerson);
        route("/webAuthAdmin/ssoLogin/isDalian", r -> body("isDalian", dalian(r.get("idCard")),
                "message", dalian(r.get("idCard")) ? DALIAN_MESSAGE : ""));
        route("/webAuthAdmin/api/getPhoneNum", this::getPhoneNum);
        route("/webAuthAdmin/api/phone/verification", this::sendSms);
        route("/lnPersonApi/webAuthAdmin/api/phone/verification", this::sendSms);
        route("/webAuthAdmin/api/verifyCode", this::captcha);
        route("/lnPersonApi/webAuthAdmin/api/verifyCode", this::captcha);
        route("/webAuthAdmin/api/register", this::register);
        route("/webAuthAdmin/api/forgetPassWordMessage", this::forgetPasswordMessage);
        route("/webAuthAdmin/api/forgetPassWordResetPassWord", this::forgetPasswordReset);
        route("/webAuthAdmin/api/changePassword", this::changePassword);
        route("/lnPersonApi/api/oldUserLogin", this::oldUserLogin);
        route("/lnPersonApi/api/toSetPassWord", this::oldSetPassword);
        route("/lnPersonApi/api/registerSetPass", this::registerSetPass);
        route("/lnPersonApi/api/pBannerPhoto/findPBannerPhotos", this::banners);
        route("/lnPersonApi/api/p_version/pVersion", this::pVersion);
        route("/lnPersonApi/api/checkStatus", this::checkStatus);
        route("/lnPersonApi/api/mApply/findReplyStatus", this::findReplyStatus);
        route("/lnPersonApi/api/information/informationChangeStatus", this::informationChangeStatus);
        route(FILES, r -> {
            Store.StoredFile file = store.files.get(r.path.substring(FILES.length()));
            return file == null ? new Raw(404, "text/plain", new byte[0]) : new Raw(200, file.contentType, file.bytes);
        });
        for (String feed : store.feeds.keySet()) {
            route("/lnkjwsy/" + feed + "/index_12961.xml", r -> feed(store.feeds.get(feed)));
        }
        ApplyRoutes.add(this);
        ChangeRoutes.add(this);
        MessageRoutes.add(this);
        SignUpRoutes.add(this);
        SaveMessageRoutes.add(this);
        OrderRoutes.add(this);
        ConvertRoutes.add(this);
        OtherRoutes.add(this);
    }

    // ---- staff side and reading the log ----

    public Store store() {
        return store;
    }

    public synchronized Person person(String idCard) {
        return store.personByIdCard(idCard);
    }

    /** The stand-in's log: every SMS sent ("SMS to <phone> type <type> code <code>"), captcha and staff action. */
    public List<String> log() {
        synchronized (store) {
            return new ArrayList<>(store.log);
        }
    }

    /** The code of the last SMS of this type sent to this phone, read from the log, or null. */
    public String lastSmsCode(String phone, String type) {
        return lastLogged("SMS to " + phone + " type " + type + " code ");
    }

    /** The answer of the last captcha handed out, read from the log, or null. */
    public String lastCaptchaCode() {
        return lastLogged("CAPTCHA code ");
    }

    private String lastLogged(String prefix) {
        List<String> lines = log();
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith(prefix)) {
                return lines.get(i).substring(prefix.length());
            }
        }
        return null;
    }

    /** Staff approve an application; its reply is unread until the person reads it. */
    public synchronized Application approve(int applicationId) {
        return reply(applicationId, Store.APPROVED, null, null);
    }

    /**
     * Staff reject an application with a reason. For the information registration, rejectNo names the
     * wizard pages to fill again ("1,3"); empty or "0" rejects the whole registration.
     */
    public synchronized Application reject(int applicationId, String reason, String rejectNo) {
        return reply(applicationId, Store.REJECTED, reason, rejectNo);
    }

    public synchronized void markReplyUnread(int applicationId) {
        application(applicationId).unread = true;
        store.log("STAFF reply of application " + applicationId + " marked unread");
    }

    /** Staff publish a new current version of the app (appType "1"). */
    public synchronized void setCurrentVersion(String version, boolean force, String content) {
        JSONObject current = store.versions.getJSONObject("1");
        current.put("version", version);
        current.put("force", force);
        current.put("content", content);
        store.log("STAFF current version " + version + (force ? " (forced)" : ""));
    }

    private Application reply(int applicationId, int status, String reason, String rejectNo) {
        Application a = application(applicationId);
        a.status = status;
        a.reason = reason;
        a.rejectNo = rejectNo;
        a.replydate = System.currentTimeMillis();
        a.unread = true;
        if (status == Store.APPROVED && a.onApproval != null) {
            a.onApproval.run();
        }
        store.log("STAFF application " + applicationId + (status == Store.APPROVED ? " approved" : " rejected: " + reason));
        return a;
    }

    private Application application(int id) {
        Application a = store.application(id);
        if (a == null) {
            throw new IllegalArgumentException("no application " + id);
        }
        return a;
    }

    // ---- plumbing ----

    private void dispatch(HttpExchange exchange) throws IOException {
        Raw answer;
        try {
            Request request = new Request(exchange);
            synchronized (this) {
                Handler handler = handler(request.path);
                if (handler == null) {
                    store.log("no route for " + request.method + " " + request.path);
                    answer = new Raw(404, "text/plain", new byte[0]);
                } else {
                    answer = answer(handler, request);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            answer = new Raw(500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        exchange.sendResponseHeaders(answer.status, answer.bytes.length == 0 ? -1 : answer.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.bytes);
        }
    }

    private Handler handler(String path) {
        Handler exact = routes.get(path);
        if (exact != null) {
            return exact;
        }
        String best = null;
        for (String prefix : routes.keySet()) {
            if (prefix.endsWith("/") && path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : routes.get(best);
    }

    private static Raw answer(Handler handler, Request request) throws Exception {
        int code = 1;
        String msg = "成功";
        Object body = null;
        try {
            body = handler.handle(request);
            if (body instanceof Raw) {
                return (Raw) body;
            }
        } catch (ApiError e) {
            code = e.code;
            msg = e.getMessage();
        }
        return Raw.json(body("result", body("code", code, "msg", msg), "body", body));
    }

    /** A JSON object of the given key, value pairs. */
    public static JSONObject body(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    /** One page (pageNum from 1) of the rows under the list's key, with the paging numbers. */
    public static JSONObject page(Request r, String key, List<JSONObject> rows) {
        int page = r.get("pageNum").matches("\\d+") ? Math.max(1, Integer.parseInt(r.get("pageNum"))) : 1;
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return body(key, rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)), "pageNum", page,
                "pageSize", PAGE_SIZE, "total", rows.size());
    }

    /** The answer of the checks the app reads as body.code "0" and body.message. */
    private static JSONObject refused(String message) {
        return body("code", "0", "message", message);
    }

    /**
     * The person the request comes from: by the access token (Bearer header or the "token" field the
     * app's common parameters carry), else by the "personinfoId" field; an error envelope if none.
     */
    public Person caller(Request r) {
        String auth = r.header("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : r.get("token");
        Integer id = store.accessTokens.get(token);
        if (id == null && r.get("personinfoId").matches("\\d+")) {
            id = Integer.valueOf(r.get("personinfoId"));
        }
        Person p = id == null ? null : store.persons.get(id);
        if (p == null) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        return p;
    }

    boolean dalian(String idCard) {
        Person p = store.personByIdCard(idCard);
        String area = p != null && p.areaCode != null ? p.areaCode : idCard;
        return area.startsWith("2102");
    }

    // ---- accounts ----

    /** The OAuth token endpoint: bare JSON, errors as HTTP 200 with error/error_description. */
    private Object token(Request r) {
        JSONObject client = store.seed.getJSONObject("client");
        if (!client.getString("id").equals(r.get("client_id")) || !client.getString("secret").equals(r.get("client_secret"))) {
            return oauthError("invalid_client", "客户端认证失败");
        }
        Person p;
        if (r.get("grant_type").equals("refresh_token")) {
            Integer id = store.refreshTokens.remove(r.get("refresh_token"));
            p = id == null ? null : store.persons.get(id);
            if (p == null) {
                return oauthError("invalid_grant", "登录已过期，请重新登录");
            }
        } else if (r.get("grant_type").equals("password")) {
            p = store.person(r.get("username"), r.get("idCard"));
            if (p == null) {
                return oauthError("invalid_grant", "用户不存在或姓名与证件号码不符");
            }
            if (r.get("type").equals("2")) {
                if (p.mobile == null || !store.useSms(p.mobile, "2", r.get("password"))) {
                    return oauthError("invalid_grant", "验证码错误或已失效");
                }
            } else if (r.get("type").equals("1")) {
                if (p.password == null) {
                    return oauthError("invalid_grant", "您尚未设置密码，请先设置密码");
                }
                if (!p.password.equals(store.decrypt(r.get("password")))) {
                    return oauthError("invalid_grant", "密码错误");
                }
            } else {
                return oauthError("invalid_request", "登录方式错误");
            }
        } else {
            return oauthError("unsupported_grant_type", "不支持的授权方式");
        }
        String[] tokens = store.issueTokens(p);
        return Raw.json(body("access_token", tokens[0], "token_type", "bearer", "refresh_token", tokens[1],
                "expires_in", 7200, "scope", "all"));
    }

    private static Raw oauthError(String error, String description) {
        return Raw.json(body("error", error, "error_description", description));
    }

    private Object selectPerson(Request r) {
        Person p = store.person(r.get("userName"), r.get("idCard"));
        if (p == null) {
            return refused("未查询到该人员信息");
        }
        return body("code", "1", "message", "", "mPersoninfo", body("personinfoId", p.id, "personinfoType", p.type,
                "name", p.name, "mobile", p.mobile, "credentialsno", p.idCard, "headPortrait", p.head,
                "isDalian", dalian(p.idCard)));
    }

    private Object getPhoneNum(Request r) {
        Person p = store.person(r.get("userName"), r.get("idCard"));
        if (p == null) {
            return refused("未查询到您的注册信息，请先注册");
        }
        if (p.mobile == null) {
            return refused("您未绑定手机号，请使用密码登录");
        }
        return body("code", "1", "message", "", "mobile", p.mobile, "isDalian", dalian(p.idCard));
    }

    /** Codes per phone and type: 1 register, 2 code login and legacy password, 3 reset, 4 phone change. */
    private Object sendSms(Request r) {
        String phone = r.get("phone");
        String type = r.get("type");
        if (!phone.matches("1\\d{10}")) {
            return refused("请输入正确的手机号");
        }
        if (!type.matches("[1-4]")) {
            return refused("验证码类型错误");
        }
        if ((type.equals("1") || type.equals("4")) && store.personByMobile(phone) != null) {
            return refused("该手机号已被使用");
        }
        if (type.equals("3") && store.personByMobile(phone) == null) {
            return refused("该手机号未注册");
        }
        store.sendSms(phone, type);
        return body("code", "1", "message", "验证码已发送");
    }

    private Object captcha(Request r) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(letters.charAt(random.nextInt(letters.length())));
        }
        store.log("CAPTCHA code " + code);
        return body("img", Base64.getEncoder().encodeToString(Images.captcha(code.toString())), "verifyCode", code.toString());
    }

    private Object register(Request r) {
        String idCard = r.get("idCard"), mobile = r.get("mobile"), name = r.get("userName");
        if (idCard.isEmpty() || mobile.isEmpty() || name.isEmpty()) {
            return refused("请填写完整的注册信息");
        }
        String password = store.decrypt(r.get("password"));
        if (password == null || password.isEmpty()) {
            return refused("密码无效，请重新输入");
        }
        if (!password.equals(store.decrypt(r.get("rePassword")))) {
            return refused("两次密码输入不一致，请重新输入！");
        }
        Person p = store.personByIdCard(idCard);
        if (p != null && p.password != null) {
            return refused("该证件号码已注册，请直接登录");
        }
        if (p != null && !p.name.equals(name)) {
            return refused("姓名与证件号码不符");
        }
        Person owner = store.personByMobile(mobile);
        if (owner != null && owner != p) {
            return refused("该手机号已被使用");
        }
        if (!store.useSms(mobile, "1", r.get("code"))) {
            return refused("验证码错误或已失效");
        }
        if (p == null) {
            p = store.addPerson(name, idCard, r.get("cardType"), mobile, password);
        } else {
            p.mobile = mobile;
            p.password = password;
        }
        return body("code", "1", "message", "注册成功", "personinfoId", p.id, "mobile", p.mobile,
                "credentialsno", p.idCard, "name", p.name);
    }

    private Object forgetPasswordMessage(Request r) {
        Person p = store.person(r.get("userName"), r.get("idCard"));
        if (p == null) {
            return refused("未查询到您的注册信息，请先注册");
        }
        if (p.mobile == null) {
            return refused("您未绑定手机号，无法找回密码");
        }
        return body("code", "1", "message", "", "mobile", p.mobile, "isDalian", dalian(p.idCard));
    }

    private Object forgetPasswordReset(Request r) {
        Person p = store.person(r.get("userName"), r.get("idCard"));
        if (p == null) {
            return refused("未查询到您的注册信息，请先注册");
        }
        if (!r.get("mobile").equals(p.mobile)) {
            return refused("手机号与注册信息不符");
        }
        String password = store.decrypt(r.get("passWord"));
        if (password == null || password.isEmpty()) {
            return refused("密码无效，请重新输入");
        }
        if (!store.useSms(p.mobile, "3", r.get("verifyCode"))) {
            return refused("验证码错误或已失效");
        }
        p.password = password;
        store.revokeTokens(p);
        return body("code", "1", "message", "密码重置成功");
    }

    private Object changePassword(Request r) {
        Person p = store.personByIdCard(r.get("idCard"));
        if (p == null) {
            return refused("未查询到您的注册信息");
        }
        if (p.password == null || !p.password.equals(store.decrypt(r.get("oldPassWord")))) {
            return refused("原密码错误");
        }
        String password = store.decrypt(r.get("newPassWord"));
        if (password == null || password.isEmpty()) {
            return refused("新密码无效，请重新输入");
        }
        p.password = password;
        store.revokeTokens(p);
        return body("code", "1", "message", "密码修改成功");
    }

    /** Legacy accounts: on file from before, with no password yet. */
    private Object oldUserLogin(Request r) {
        Person p = store.person(r.get("userName"), r.get("idCard"));
        if (p == null) {
            return refused("未查询到您的信息，请先注册");
        }
        if (p.password != null) {
            return refused("您已设置密码，请使用密码登录");
        }
        return body("code", "1", "message", "", "mobile", p.mobile == null ? "" : p.mobile);
    }

    /** Sets a legacy account's (plain) password after the type-2 code sent to the given phone. */
    private Object oldSetPassword(Request r) {
        Person p = store.person(r.get("userName"), r.get("idCard"));
        if (p == null) {
            return refused("未查询到您的信息，请先注册");
        }
        if (p.password != null) {
            return refused("您已设置密码，请使用密码登录");
        }
        String mobile = r.get("mobile");
        Person owner = store.personByMobile(mobile);
        if (owner != null && owner != p) {
            return refused("该手机号已被使用");
        }
        if (r.get("passWord").isEmpty()) {
            return refused("请输入密码");
        }
        if (!store.useSms(mobile, "2", r.get("verifyCode"))) {
            return refused("验证码错误或已失效");
        }
        p.mobile = mobile;
        p.password = r.get("passWord");
        return body("code", "1", "message", "密码设置成功");
    }

    /** Sets the (plain) password of a registered account and opens a session; body.token empty = refused. */
    private Object registerSetPass(Request r) {
        Person p = store.person(r.get("userName"), r.get("idCard"));
        if (p == null) {
            return body("message", "未查询到您的注册信息，请先注册");
        }
        if (p.password != null && !isCaller(r, p)) {
            return body("message", "该账号已设置密码，请直接登录");
        }
        if (r.get("password").isEmpty()) {
            return body("message", "请输入密码");
        }
        p.password = r.get("password");
        return body("token", store.issueTokens(p)[0], "message", "设置成功", "personinfoId", p.id,
                "personinfoType", p.type, "mobile", p.mobile, "credentialsno", p.idCard, "name", p.name);
    }

    private boolean isCaller(Request r, Person p) {
        try {
            return caller(r) == p;
        } catch (ApiError e) {
            return false;
        }
    }

    // ---- home screen ----

    private Object banners(Request r) {
        List<JSONObject> photos = new ArrayList<>();
        for (String file : store.banners) {
            photos.add(body("filePath", r.fileUrl(file)));
        }
        return body("photo", photos);
    }

    private Object pVersion(Request r) {
        JSONObject current = store.versions.getJSONObject(r.get("appType"));
        if (current == null) {
            throw new ApiError(0, "未知的应用类型");
        }
        boolean newer = compareVersions(current.getString("version"), r.get("versionNumber")) > 0;
        return body("isUpdate", newer ? 1 : 0, "isForce", newer && current.getBooleanValue("force") ? 1 : 0,
                "version", current.getString("version"), "content", current.getString("content"),
                "appUrl", r.fileUrl(current.getString("file")));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = number(x, i) - number(y, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        return i < parts.length && parts[i].matches("\\d+") ? Integer.parseInt(parts[i]) : 0;
    }

    /** Registration state: 0 not filed, 1 under review, 2 approved, -1 rejected, 3 pages sent back (rejectNo). */
    private Object checkStatus(Request r) {
        Person p = caller(r);
        Application app = store.latest(p.id, Store.REGISTRATION);
        int type = 0;
        if (app != null) {
            boolean pages = app.rejectNo != null && !app.rejectNo.trim().isEmpty() && !app.rejectNo.trim().equals("0");
            type = app.status == Store.PENDING ? 1 : app.status == Store.APPROVED ? 2 : pages ? 3 : -1;
        }
        JSONObject answer = body("type", type, "name", p.name, "headFilePath", p.head,
                "message", type == 1 ? "您的信息登记正在审核中，请耐心等待" : "",
                "rejectMessage", app == null || app.reason == null ? "" : app.reason);
        JSONObject area = store.area(p.areaCode);
        if (area != null) {
            answer.put("areaName", area.getJSONArray("adminList").getJSONObject(0).getString("name"));
            answer.put("areaPhone", area.getString("phone"));
        }
        // Until a form is saved, the record holds what the account knows, and the start date of the
        // accounting work may be set (the app reads 1 as "may change").
        JSONObject info = new JSONObject(new HashMap<>(p.info != null ? p.info : body("name", p.name,
                "credentialstypeCode", p.cardType, "credentialsno", p.idCard, "mobile", p.mobile,
                "isNotAllowChangeStartWorkTime", 1)));
        ApplyRoutes.withUploads(p, info);
        info.put("headFilePath", p.head);
        info.put("rejectNo", app == null || app.rejectNo == null ? "0" : app.rejectNo);
        answer.put("mPersoninfoNetVo", info);
        return answer;
    }

    private Object findReplyStatus(Request r) {
        Person p = caller(r);
        int unread = 0;
        for (Application a : store.applications) {
            if (a.personId == p.id && a.unread) {
                unread = 1;
            }
        }
        return body("status", unread, "areaCode", p.areaCode == null ? 0 : Integer.parseInt(p.areaCode),
                "personinfoId", p.id, "personinfoType", p.type);
    }

    private Object informationChangeStatus(Request r) {
        Person p = caller(r);
        JSONObject status = new JSONObject(true);
        for (Object[] change : CHANGE_TYPES) {
            Application a = store.latest(p.id, (Integer) change[0]);
            status.put((String) change[1], a != null && a.status == Store.PENDING);
        }
        return body("mApplyStatus", status, "personinfoId", p.id, "personinfoType", p.type);
    }

    /** A feed in the announcement host's XML: WCMDOCUMENTS / WCMDOCUMENT / PROPERTIES / title, time, content. */
    private static Raw feed(List<JSONObject> items) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<WCMDOCUMENTS>\n");
        for (JSONObject item : items) {
            xml.append("<WCMDOCUMENT><PROPERTIES><title>").append(escape(item.getString("title")))
                    .append("</title><time>").append(escape(item.getString("time")))
                    .append("</time><content><![CDATA[").append(item.getString("content").replace("]]>", "]]]]><![CDATA[>"))
                    .append("]]></content></PROPERTIES></WCMDOCUMENT>\n");
        }
        return new Raw(200, "text/xml;charset=UTF-8", xml.append("</WCMDOCUMENTS>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
