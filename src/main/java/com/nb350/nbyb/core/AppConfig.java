/*
 * The run mode is a compile-time constant, compared against the two codes.
 */
package com.nb350.nbyb.core;

/**
 * 运行模式：debug 打开调试入口与日志，release 关闭。
 */
public class AppConfig {
    public static final int RUN_MODE_DEBUG = 1;
    public static final int RUN_MODE_RELEASE = 2;

    /**
     * The mode is fixed to release.
     */
    public static final int RUN_MODE = RUN_MODE_RELEASE;
}
