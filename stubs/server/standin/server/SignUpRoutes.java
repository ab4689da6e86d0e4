// Stand-in for the app's server: the exam sign-up endpoints under lnQualificationApi (bm/bmIndex, api/systemNotice, api/canSignUp, bm/Order/photos, api/floatWindow).
package standin.server;

final class SignUpRoutes {
    private SignUpRoutes() {
    }

    static void add(StandInServer server) {
    }
}
