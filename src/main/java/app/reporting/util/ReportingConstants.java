/*
 * A member-less holder whose private constructor blocks outside instantiation.
 */
package app.reporting.util;

public final class ReportingConstants {

    private ReportingConstants() {
        // 私有构造,屏蔽默认的构造器
    }

}
