package app.danmaku.core.executor;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程执行器，把任务交给UI线程
 */
public class UiExecutor {
    private static volatile UiExecutor instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private UiExecutor() {
    }

    public static UiExecutor getInstance() {
        if (instance == null) {
            synchronized (UiExecutor.class) {
                if (instance == null) {
                    instance = new UiExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the task on the main thread at its next turn, also when called from the main thread.
     */
    public void post(Runnable task) {
        if (task != null) {
            handler.post(task);
        }
    }
}
