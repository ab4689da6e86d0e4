// Stand-in for the app's server: the system messages and announcements under lnPersonApi (api/message, api/announcement).
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static standin.server.StandInServer.body;
import static standin.server.StandInServer.page;

final class MessageRoutes {

    private MessageRoutes() {
    }

    static void add(StandInServer server) {
        Store store = server.store();
        // Each announcement's page is an HTML file of its title and content, served from the files.
        for (Object o : store.seed.getJSONArray("announcements")) {
            JSONObject a = (JSONObject) o;
            String html = "<html><head><meta charset=\"UTF-8\"><title>" + a.getString("title") + "</title></head><body><h3>"
                    + a.getString("title") + "</h3><p>" + a.getString("content") + "</p></body></html>";
            store.files.put(a.getString("page"), new Store.StoredFile("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8)));
        }
        // The caller's messages: those sent to everyone and those sent to the caller, newest first as seeded.
        server.route("/lnPersonApi/api/message", r -> {
            Store.Person p = server.caller(r);
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : store.seed.getJSONArray("messages")) {
                JSONObject m = (JSONObject) o;
                if (m.getIntValue("personId") == 0 || m.getIntValue("personId") == p.id) {
                    rows.add(body("name", m.getString("name"), "content", m.getString("content"),
                            "showPublishDate", m.getString("showPublishDate")));
                }
            }
            return page(r, "pMessageVoList", rows);
        });
        // The announcements of the area sent (those of the whole province too), or all of them.
        server.route("/lnPersonApi/api/announcement", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : store.seed.getJSONArray("announcements")) {
                JSONObject a = (JSONObject) o;
                String area = a.getString("areaCode");
                if (r.get("areaCode").isEmpty() || area == null || area.equals(r.get("areaCode"))) {
                    rows.add(body("title", a.getString("title"), "path", r.fileUrl(a.getString("page")),
                            "content", a.getString("content")));
                }
            }
            return page(r, "announcement", rows);
        });
    }
}
