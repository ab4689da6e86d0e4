// Stand-in for the app's server: the exam registration form endpoints under lnQualificationApi (bm/bmUserApplyInfo, bm/bmInfo, api/getUserSubjects, bm/information, pay).
package standin.server;

final class SaveMessageRoutes {
    private SaveMessageRoutes() {
    }

    static void add(StandInServer server) {
    }
}
