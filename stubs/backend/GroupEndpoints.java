// Part of the backend stand-in: the group area's endpoints.
package backend;

final class GroupEndpoints {
    private GroupEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
