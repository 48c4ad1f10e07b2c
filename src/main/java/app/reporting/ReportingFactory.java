/*
 * Static, non-instantiable entry point: isSupported always returns false and getTracker always
 * returns the shared no-op reporter.
 */
package app.reporting;

import android.app.Application;
import android.content.Context;

public final class ReportingFactory {

    private ReportingFactory() {
        throw new AssertionError();
    }

    public static boolean isSupported(Context context) {
        return false;
    }

    public static NoopReporter getTracker(Application application) {
        return NoopReporter.instance;
    }

}
