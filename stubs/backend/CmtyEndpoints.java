// Part of the backend stand-in: the cmty area's endpoints.
package backend;

final class CmtyEndpoints {
    private CmtyEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
