// Stand-in for the app's server: the exam sign-up state (lnQualificationApi) of each person: the
// enrolment per exam level with its form, uploads and subjects, and the orders made for it.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Exams {
    public static class Enrolment {
        public int infoId, personId;
        public String level;
        /** The sign-up form as saved (saveUserInfo / saveUserInfoOrig fields). */
        public JSONObject info = new JSONObject(true);
        /** picType → stored file path. */
        public Map<Integer, String> files = new LinkedHashMap<>();
        /** Chosen subject codes. */
        public List<String> subjects = new ArrayList<>();
    }

    public static class Order {
        public String orderNumber;
        public int infoId, personId;
        public String level;
        public List<String> subjects = new ArrayList<>();
        public double price;
        /** 1 未支付 (the billing stand-in never marks an order paid; only a test may). */
        public int status = 1;
        public long createTime;
    }

    public final List<Enrolment> enrolments = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    private int nextInfoId = 1;

    public Enrolment enrolment(int personId, String level) {
        for (Enrolment e : enrolments) {
            if (e.personId == personId && e.level.equals(level)) {
                return e;
            }
        }
        return null;
    }

    public Enrolment addEnrolment(int personId, String level) {
        Enrolment e = new Enrolment();
        e.infoId = nextInfoId++;
        e.personId = personId;
        e.level = level;
        enrolments.add(e);
        return e;
    }
}
