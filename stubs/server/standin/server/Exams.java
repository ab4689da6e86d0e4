// Stand-in for the app's server: the exam sign-up state (lnQualificationApi) of each person: the
// enrolment per exam level with its form, uploads and subjects, and the orders made for it.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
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
        /** Sent for review (saveBmInfo); from then on validUser sends the person to pay or to the status. */
        public boolean submitted;
        /** The audit: 1 待审核, 2 审核中, 3 审核通过, 4 驳回 (staff set it, with the rejected pictures). */
        public int auditStatus = 1;
        /** A rejected audit's messages: picType → auditMessage. */
        public Map<Integer, String> rejected = new LinkedHashMap<>();
        public int year = Calendar.getInstance().get(Calendar.YEAR);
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
        /** When it was paid and finished (a test sets them with a paid status), or cancelled. */
        public long payTime, finishTime, cancelTime;
    }

    public final List<Enrolment> enrolments = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    /** A new person's form and uploads before they are submitted for a level (saveUserInfo, file), by person id. */
    public final Map<Integer, Enrolment> drafts = new LinkedHashMap<>();
    /** The history: enrolments of earlier years and those given up by re-enrolling (repeatBmInfo). */
    public final List<Enrolment> past = new ArrayList<>();
    private int nextInfoId = 1;

    public Enrolment enrolment(int personId, String level) {
        for (Enrolment e : enrolments) {
            if (e.personId == personId && e.level.equals(level)) {
                return e;
            }
        }
        return null;
    }

    /**
     * validUser's controlStatus for the person and level: 2 nothing submitted (the sign-up goes on),
     * 1 submitted and no order of it paid (pay), 0 an order of it paid (see the enrolment status).
     */
    public int controlStatus(int personId, String level) {
        Enrolment e = enrolment(personId, level);
        if (e == null || !e.submitted) {
            return 2;
        }
        for (Order o : orders) {
            if (o.infoId == e.infoId && o.status != 1) {
                return 0;
            }
        }
        return 1;
    }

    /** validUser's personOrig: 2 when the person's form is on file from an enrolment of any level, else 1. */
    public int personOrig(int personId) {
        for (Enrolment e : enrolments) {
            if (e.personId == personId && !e.info.isEmpty()) {
                return 2;
            }
        }
        return 1;
    }

    /** The newest order of an enrolment, or null. */
    public Order order(int infoId) {
        Order found = null;
        for (Order o : orders) {
            if (o.infoId == infoId) {
                found = o;
            }
        }
        return found;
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
