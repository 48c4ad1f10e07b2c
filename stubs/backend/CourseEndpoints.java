// Part of the backend stand-in: the course area's endpoints.
package backend;

final class CourseEndpoints {
    private CourseEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
