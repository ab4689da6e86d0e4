// Stand-in for the app's server: the information registration endpoints under lnPersonApi (checkStatus's form, personinfonet data/save/file, submit, edit, infoNetOut) and the application records (mApply).
package standin.server;

final class ApplyRoutes {
    private ApplyRoutes() {
    }

    static void add(StandInServer server) {
    }
}
