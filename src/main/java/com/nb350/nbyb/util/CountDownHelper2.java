/*
 * Wraps an Android CountDownTimer and passes its tick and finish callbacks on to one listener. It
 * also tracks a running flag that start, cancel and a natural finish update. After release the
 * timer reference is null, so a fresh instance is needed to count again.
 */
package com.nb350.nbyb.util;

import android.os.CountDownTimer;

/**
 * 倒计时帮助类。对CountDownTimer的封装，调用了release后需要重新new一个实例。
 */
public class CountDownHelper2 {

  /**
   * 倒计时的tick和finish回调
   */
  public interface CountDownListener {
    void onTick2(@SuppressWarnings("UnusedParameters") long until2);

    void onFinish2();
  }

  private CountDownTimer timer;
  /**
   * Set by start, and cleared by cancel and by onFinish after the listener has run.
   */
  private boolean running;

  /**
   * 默认false，调用start后置为true，调用cancel或倒计时结束后置为false
   * @return true:正在倒计时，false：未倒计时。
   */
  public boolean isRunning() {
    return running;
  }

  /**
   * 构造器
   * @param millisInFuture 总时长，毫秒
   * @param countDownInterval 倒计时间隔，毫秒
   * @param listener 倒计时的回调接口
   */
  public CountDownHelper2(long millisInFuture, long countDownInterval, final CountDownListener listener) {
    timer = new CountDownTimer(millisInFuture, countDownInterval) {

      @Override
      public void onTick(long millisUntilFinished) {
        listener.onTick2(millisUntilFinished);
      }

      @Override
      public void onFinish() {
        listener.onFinish2();
        // Cleared only after the listener returns, so isRunning still reports true inside
        // onFinish2.
        running = false;
      }
    };

    this.running = false;
  }

  /**
   * 启动倒计时
   */
  public void start() {
    timer.start();
    this.running = true;
  }

  public void cancel() {
    timer.cancel();
    this.running = false;
  }

  /**
   * 取消倒计时并释放持有的CountDownTimer
   */
  public void release() {
    cancel();
    timer = null;
  }
}
