/*
 * Singleton reporter whose report and reportTagged calls accept events and discard them.
 */
package app.reporting;

public final class NoopReporter {

    public static final NoopReporter instance = new NoopReporter();

    private NoopReporter() {

    }

    public void report(Object event) {

    }

    public void reportTagged(Object event, String tag) {

    }

}
