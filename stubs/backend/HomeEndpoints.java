// Part of the backend stand-in: the home area's endpoints.
package backend;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
