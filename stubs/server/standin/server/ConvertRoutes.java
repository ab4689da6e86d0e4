// Stand-in for the app's server: the continuing-education credit conversion endpoints under jxjyUser (api/credit).
package standin.server;

final class ConvertRoutes {
    private ConvertRoutes() {
    }

    static void add(StandInServer server) {
    }
}
