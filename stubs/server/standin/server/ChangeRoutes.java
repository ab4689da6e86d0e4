// Stand-in for the app's server: the information-change endpoints under lnPersonApi (phone, head photo, work, culture, qualification, leading talent, transfer, basic information).
package standin.server;

final class ChangeRoutes {
    private ChangeRoutes() {
    }

    static void add(StandInServer server) {
    }
}
