/*
 * Sets up process-wide state at app start. onCreate saves the application context, a main-thread
 * Handler and the main thread's identity in static fields, then runs the AppInitializer chain,
 * installs a crash handler and initializes LaunchManager. The static getters return null or 0
 * until onCreate has run.
 */
package com.nb350.nbyb.application;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Process;
import android.support.multidex.MultiDex;

import com.nb350.nbyb.application.init.AppInitializer;
import com.nb350.nbyb.main.splash.LaunchManager;
import com.nb350.nbyb.core.AppConfig;
import com.nb350.nbyb.util.PathUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NbybApplication extends Application {

    private static Context appContext;
    private static Handler mainHandler;
    private static Thread mainThread;
    private static int mainThreadId;


    public static Context getAppContext() {
        return appContext;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Thread getMainThread() {
        return mainThread;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 获取全局变量
        appContext = getApplicationContext();
        // Created in onCreate, so it is bound to the main thread's Looper.
        mainHandler = new Handler();
        mainThread = Thread.currentThread();
        // Process.myTid is the kernel thread id, not Thread.getId, so compare it only with
        // Process.myTid.
        mainThreadId = Process.myTid();
        // 初始化全局组件
        new AppInitializer(this)
                .initBasics()
                .initServices()
                .initLibraries()
                .initViews()
                .initModules()
                .start(AppConfig.RUN_MODE);
        // 异常反馈
        initCrashHandler();
        // 启动管理
        LaunchManager.getInstance().init(this);
    }


    /**
     * 异常反馈
     */
    private void initCrashHandler() {
        // Replaces the process-wide default handler and does not keep the previous one, so after
        // logging, the process is killed directly.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                //自定义异常处理
                e.printStackTrace();
                File file = new File(PathUtil.getRootDir() + "error.log");
                //错误日志写入本地
                try {
                    // Append mode adds each crash as a new block under a timestamp header. If
                    // opening the file fails, the trace goes only to standard error.
                    PrintStream ps = new PrintStream(new FileOutputStream(file, true));
                    ps.println("**********" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())) + "**********");
                    e.printStackTrace(ps);
                    ps.close();
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                }
                //结束该进程
                Process.killProcess(Process.myPid());
            }
        });
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run before onCreate so classes in secondary dex files can load.
        MultiDex.install(this);
    }
}
