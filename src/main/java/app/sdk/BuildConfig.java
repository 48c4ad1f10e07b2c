package app.sdk;

/**
 * 构建配置
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.nortanex.nb350.imsdk";
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.nortanex.nb350.imsdk";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "2.0.0";
}
