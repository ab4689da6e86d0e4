// Stand-in for the app's server: the order and enrolment endpoints under lnQualificationApi (orders, order detail, enrolment status, history, hotline).
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.server.Exams.Enrolment;
import standin.server.Exams.Order;
import standin.server.StandInServer.ApiError;
import standin.server.Store.Person;

import static standin.server.StandInServer.body;

final class OrderRoutes {
    private static final String API = "/lnQualificationApi/";

    private final Store store;

    private OrderRoutes(Store store) {
        this.store = store;
    }

    static void add(StandInServer server) {
        OrderRoutes o = new OrderRoutes(server.store());
        server.route(API + "pay/order/getAllOrder", o::allOrders);
        server.route(API + "pay/order/cancelOrder", o::cancel);
        server.route(API + "pay/order/orderDetail", o::detail);
        server.route(API + "bm/information/bmInformation", o::information);
        server.route(API + "bm/bmInfo/repeatBmInfo", o::repeat);
        server.route(API + "bm/information/bmHistory", o::history);
        server.route(API + "api/getHotline", o::hotline);
    }

    /** seed hotline.groups: {name, countrys: [{name, offices: [{address, phone}]}]}, in the app's shape. */
    private Object hotline(Request r) {
        List<JSONObject> groups = new ArrayList<>();
        for (Object g : store.seed.getJSONObject("hotline").getJSONArray("groups")) {
            List<JSONObject> cities = new ArrayList<>();
            for (Object c : ((JSONObject) g).getJSONArray("countrys")) {
                cities.add(body("name", ((JSONObject) c).getString("name"),
                        "administrationShowList", ((JSONObject) c).getJSONArray("offices")));
            }
            groups.add(body("name", ((JSONObject) g).getString("name"), "countrys", cities));
        }
        List<JSONObject> auth = new ArrayList<>();
        auth.add(body("countrys", groups));
        return body("administrationAuth", auth);
    }

    private Person person(String idCard) {
        Person p = store.personByIdCard(idCard);
        if (p == null) {
            throw new ApiError(0, "未查询到考生信息");
        }
        return p;
    }

    private Order order(String orderNumber) {
        for (Order o : store.exams.orders) {
            if (o.orderNumber.equals(orderNumber)) {
                return o;
            }
        }
        throw new ApiError(0, "订单不存在");
    }

    /** The exam user's orders, newest first. */
    private Object allOrders(Request r) {
        List<JSONObject> rows = new ArrayList<>();
        for (Order o : store.exams.orders) {
            if (String.valueOf(o.personId).equals(r.get("userId"))) {
                rows.add(0, body("orderNumber", o.orderNumber, "createTime", o.createTime, "orderPrice", o.price,
                        "bkjb", o.level, "orderStatus", o.status));
            }
        }
        return body("orderById", rows);
    }

    /** Only an unpaid order can be cancelled. */
    private Object cancel(Request r) {
        Order o = order(r.get("orderNumber"));
        if (o.status != 1) {
            throw new ApiError(0, "只有待付款的订单可以取消");
        }
        o.status = 3;
        o.cancelTime = System.currentTimeMillis();
        store.log("order " + o.orderNumber + " cancelled");
        return body("cancelRes", "订单" + o.orderNumber + "已取消");
    }

    private Object detail(Request r) {
        Order o = order(r.get("orderNumber"));
        if (person(r.get("credentialsno")).id != o.personId) {
            throw new ApiError(0, "订单不存在");
        }
        List<JSONObject> subjects = new ArrayList<>();
        for (String code : o.subjects) {
            JSONObject s = subject(code);
            subjects.add(body("name", s.getString("name"), "price", s.getDoubleValue("price")));
        }
        return body("bkjb", o.level, "orderNumber", o.orderNumber, "orderStatus", o.status, "orderPrice", o.price,
                "createTime", o.createTime, "payTime", o.payTime, "finishTime", o.finishTime, "cancelTime", o.cancelTime,
                "subjectLists", subjects);
    }

    private JSONObject subject(String code) {
        for (Object s : store.seed.getJSONArray("subjects")) {
            if (((JSONObject) s).getString("subjectCode").equals(code)) {
                return (JSONObject) s;
            }
        }
        return body("name", code, "price", 0);
    }

    /** The submitted enrolments of the person, one per level; code 0 when there is none. */
    private Object information(Request r) {
        Person p = person(r.get("credentialsno"));
        List<JSONObject> rows = new ArrayList<>();
        for (Enrolment e : store.exams.enrolments) {
            if (e.personId == p.id && e.submitted) {
                Order o = store.exams.order(e.infoId);
                List<JSONObject> errors = new ArrayList<>();
                for (Map.Entry<Integer, String> m : e.rejected.entrySet()) {
                    errors.add(body("picType", m.getKey(), "auditMessage", m.getValue()));
                }
                rows.add(body("infoId", e.infoId, "bkjb", e.level, "name", p.name, "credentialsno", p.idCard,
                        "zjbkkmname", subjectNames(e.subjects), "bmddhName", place(p, e),
                        // 99: no order made yet
                        "orderStatus", o == null ? 99 : o.status, "status", o == null || o.status == 1 ? 1 : o.status == 2 ? 2 : 3,
                        "auditStatus", e.auditStatus, "selectSubject", "2".equals(e.level) ? 1 : 0, "errorMsg", errors));
            }
        }
        return rows.isEmpty() ? body("code", 0, "msg", "您还没有报名信息") : body("code", 1, "msg", "", "information", rows);
    }

    private String subjectNames(List<String> codes) {
        StringBuilder names = new StringBuilder();
        for (String code : codes) {
            names.append(names.length() == 0 ? "" : "、").append(subject(code).getString("name"));
        }
        return names.toString();
    }

    /** The exam place: the managing office of the area the form chose (else the person's), as bmBuyInformation names it. */
    private String place(Person p, Enrolment e) {
        JSONObject area = store.area(e.info.getString("areaCode") != null ? e.info.getString("areaCode") : p.areaCode);
        return area == null ? "" : area.getJSONArray("adminList").getJSONObject(0).getString("name");
    }

    /**
     * Gives up the enrolment of the level so the person can sign up for it again: its unpaid order is
     * cancelled and it moves to the history. A paid one stays.
     */
    private Object repeat(Request r) {
        Person p = person(r.get("credentialsno"));
        Enrolment e = store.exams.enrolment(p.id, r.get("bkjb"));
        if (e == null) {
            throw new ApiError(0, "未查询到报名信息");
        }
        Order o = store.exams.order(e.infoId);
        if (o != null && o.status == 2) {
            throw new ApiError(0, "报名已缴费，不能重新报名");
        }
        if (o != null && o.status == 1) {
            o.status = 3;
            o.cancelTime = System.currentTimeMillis();
        }
        store.exams.enrolments.remove(e);
        store.exams.past.add(e);
        store.log("enrolment " + e.infoId + " given up for a new one");
        return body("msg", "原报名信息已取消，请重新报名");
    }

    /** The person's enrolments given up before, newest first, with their orders. */
    private Object history(Request r) {
        Person p = person(r.get("credentialsno"));
        List<JSONObject> rows = new ArrayList<>();
        for (Enrolment e : store.exams.past) {
            if (e.personId == p.id) {
                Order o = store.exams.order(e.infoId);
                boolean paid = o != null && o.status == 2;
                rows.add(0, body("year", String.valueOf(e.year), "bkjb", e.level, "name", p.name, "credentialsno", p.idCard,
                        "bmddhName", place(p, e), "bkkmname", subjectNames(e.subjects),
                        "orderNumber", o == null ? "" : o.orderNumber,
                        "orderPrice", String.format("%.2f", o == null ? 0 : o.price),
                        "finishTime", o == null ? 0 : paid ? o.finishTime : o.cancelTime,
                        "statusName", paid ? "报名成功" : "已取消"));
            }
        }
        return body("information", rows);
    }
}
