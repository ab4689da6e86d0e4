// Stand-in for the app's server: the order and enrolment endpoints under lnQualificationApi (orders, order detail, enrolment status, history, hotline).
package standin.server;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void add(StandInServer server) {
    }
}
