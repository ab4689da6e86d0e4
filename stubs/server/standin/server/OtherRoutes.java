// Stand-in for the app's server: the person's file (api/personinfonet/info) and the download of the published app version.
package standin.server;

final class OtherRoutes {
    private OtherRoutes() {
    }

    static void add(StandInServer server) {
    }
}
