// Stand-in for the app's server: the system messages and announcements under lnPersonApi (api/message, api/announcement).
package standin.server;

final class MessageRoutes {
    private MessageRoutes() {
    }

    static void add(StandInServer server) {
    }
}
