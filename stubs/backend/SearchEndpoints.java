// Part of the backend stand-in: the search area's endpoints.
package backend;

final class SearchEndpoints {
    private SearchEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
