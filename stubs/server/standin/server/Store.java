// Stand-in for the app's server: the stored state it works on (persons with their accounts,
// applications, SMS codes, tokens, stored files, feeds, versions) and the seed data it starts from.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

public class Store {
    public static final String SEED = "stubs/server/seed.json";

    /** Application statuses as the app's record list filters them: 待审核 0, 驳回 1, 已通过 2. */
    public static final int PENDING = 0, REJECTED = 1, APPROVED = 2;
    /** Application type of the information registration, whose state checkStatus reports. */
    public static final int REGISTRATION = 1;

    public static class Person {
        public int id;
        public int type = 1;
        public String name, idCard, cardType = "1", mobile, areaCode;
        /** Null for a legacy account that has not set a password yet. */
        public String password;
        /** Base64 PNG of the head photo, or null. */
        public String head;
        /** The filed registration record (mPersoninfoNetVo), null until filed. */
        public JSONObject info;
        /** The person's uploads by file type: their paths served from the files (type 1 is the head). */
        public final Map<Integer, String> uploads = new HashMap<>();
    }

    public static class Application {
        public int id, personId, type, status;
        public String typeName, reason, rejectNo;
        public long applydate, replydate;
        public boolean unread;
        /** A rejected registration opened for changes again (personinfonet/edit). */
        public boolean reopened;
        /** What staff approval applies to the person's stored data (an information change), or null. */
        public Runnable onApproval;
        /** What mApplyDetail shows: "formateDetail" (before the change) and "detail" (after), in its shape. */
        public JSONObject detail = new JSONObject();
    }

    public static class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        public StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final JSONObject seed;
    public final Map<Integer, Person> persons = new LinkedHashMap<>();
    public final List<Application> applications = new ArrayList<>();
    /** key phone + "|" + type → code. */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, Integer> accessTokens = new HashMap<>();
    public final Map<String, Integer> refreshTokens = new HashMap<>();
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** Names in files of the home banner photos, in order. */
    public final List<String> banners = new ArrayList<>();
    public final Map<String, List<JSONObject>> feeds = new LinkedHashMap<>();
    /** appType → {version, force, content, file}. */
    public final JSONObject versions;
    public final List<String> log = new ArrayList<>();
    public final Exams exams = new Exams();
    /** The credit conversions (jxjyUser), set up by ConvertRoutes. */
    public ConvertRoutes credits;

    private final PrivateKey rsaKey;
    private final SecureRandom random = new SecureRandom();
    private int nextPersonId = 1, nextApplicationId = 1;

    public Store(String seedPath) throws Exception {
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
        rsaKey = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(seed.getString("rsaPrivateKey"))));
        versions = seed.getJSONObject("versions");
        JSONObject feedSeed = seed.getJSONObject("feeds");
        for (String feed : feedSeed.keySet()) {
            feeds.put(feed, new ArrayList<>(feedSeed.getJSONArray(feed).toJavaList(JSONObject.class)));
        }
        for (Object o : seed.getJSONArray("banners")) {
            banners.add(((JSONObject) o).getString("file"));
        }
        addBannerFiles(seed.getJSONArray("banners"));
        for (Object o : seed.getJSONArray("persons")) {
            JSONObject p = (JSONObject) o;
            Person person = new Person();
            person.id = p.getIntValue("id");
            person.type = p.getIntValue("type");
            person.name = p.getString("name");
            person.idCard = p.getString("idCard");
            person.cardType = p.getString("cardType");
            person.mobile = p.getString("mobile");
            person.password = p.getString("password");
            person.areaCode = p.getString("areaCode");
            person.info = p.getJSONObject("info");
            persons.put(person.id, person);
            nextPersonId = Math.max(nextPersonId, person.id + 1);
            if (p.getString("headColor") != null) {
                person.head = Base64.getEncoder().encodeToString(Images.solid(120, 120, p.getString("headColor")));
            }
            JSONArray apps = p.getJSONArray("applications");
            for (int i = 0; apps != null && i < apps.size(); i++) {
                JSONObject a = apps.getJSONObject(i);
                Application app = addApplication(person.id, a.getIntValue("type"), a.getString("typeName"),
                        a.containsKey("detail") ? a.getJSONObject("detail") : new JSONObject());
                app.status = a.getIntValue("status");
                app.applydate = a.getLongValue("applydate");
                app.replydate = a.getLongValue("replydate");
                app.reason = a.getString("reason");
                app.rejectNo = a.getString("rejectNo");
                app.unread = a.getBooleanValue("unread");
            }
        }
    }

    /** Stores a plain banner photo of each seed banner {file, color} under its file name. */
    public void addBannerFiles(JSONArray banners) {
        for (Object o : banners) {
            JSONObject banner = (JSONObject) o;
            files.put(banner.getString("file"), new StoredFile("image/png",
                    Images.solid(750, 300, banner.getString("color"))));
        }
    }

    public synchronized void log(String line) {
        log.add(line);
        System.out.println("[stand-in server] " + line);
    }

    public Person addPerson(String name, String idCard, String cardType, String mobile, String password) {
        Person p = new Person();
        p.id = nextPersonId++;
        p.name = name;
        p.idCard = idCard;
        p.cardType = cardType == null ? "1" : cardType;
        p.mobile = mobile;
        p.password = password;
        persons.put(p.id, p);
        return p;
    }

    public Person personByIdCard(String idCard) {
        for (Person p : persons.values()) {
            if (p.idCard.equalsIgnoreCase(idCard == null ? "" : idCard.trim())) {
                return p;
            }
        }
        return null;
    }

    /** The person with this ID number whose name matches too, or null. */
    public Person person(String name, String idCard) {
        Person p = personByIdCard(idCard);
        return p != null && p.name.equals(name == null ? "" : name.trim()) ? p : null;
    }

    public Person personByMobile(String mobile) {
        for (Person p : persons.values()) {
            if (mobile != null && mobile.equals(p.mobile)) {
                return p;
            }
        }
        return null;
    }

    public Application addApplication(int personId, int type, String typeName, JSONObject detail) {
        Application a = new Application();
        a.id = nextApplicationId++;
        a.personId = personId;
        a.type = type;
        a.typeName = typeName;
        a.status = PENDING;
        a.applydate = System.currentTimeMillis();
        a.detail = detail;
        applications.add(a);
        return a;
    }

    public Application application(int id) {
        for (Application a : applications) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    /** The person's newest application of this type, or null. */
    public Application latest(int personId, int type) {
        Application found = null;
        for (Application a : applications) {
            if (a.personId == personId && a.type == type) {
                found = a;
            }
        }
        return found;
    }

    public String newCode(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** Issues a code for this phone and type, replacing the one before, and logs it as sent. */
    public String sendSms(String phone, String type) {
        String code = newCode(6);
        smsCodes.put(phone + "|" + type, code);
        log("SMS to " + phone + " type " + type + " code " + code);
        return code;
    }

    /** True when the code is the one last sent to this phone for this type; a right code is used up. */
    public boolean useSms(String phone, String type, String code) {
        String key = phone + "|" + type;
        if (code == null || !code.equals(smsCodes.get(key))) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    /** A new access/refresh pair for the person: {access, refresh}. */
    public String[] issueTokens(Person p) {
        String[] pair = {newToken(), newToken()};
        accessTokens.put(pair[0], p.id);
        refreshTokens.put(pair[1], p.id);
        return pair;
    }

    public void revokeTokens(Person p) {
        accessTokens.values().removeIf(id -> id == p.id);
        refreshTokens.values().removeIf(id -> id == p.id);
    }

    /** The plain text of a password the app encrypted with the public key, or null if it does not decrypt. */
    public String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, rsaKey);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The seed area (county level) with this code, with its city as "city", or null. */
    public JSONObject area(String code) {
        for (Object c : seed.getJSONArray("areas")) {
            for (Object a : ((JSONObject) c).getJSONArray("countrys")) {
                if (((JSONObject) a).getString("code").equals(code)) {
                    JSONObject area = new JSONObject(new HashMap<>((JSONObject) a));
                    area.put("city", c);
                    return area;
                }
            }
        }
        return null;
    }

    public static Store load() throws IOException {
        try {
            return new Store(SEED);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("stand-in seed " + SEED, e);
        }
    }
}
