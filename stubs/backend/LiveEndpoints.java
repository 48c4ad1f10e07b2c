// Part of the backend stand-in: the live area's endpoints.
package backend;

final class LiveEndpoints {
    private LiveEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
