// Part of the backend stand-in: the video area's endpoints.
package backend;

final class VideoEndpoints {
    private VideoEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
