/*
 * Runs a one-second countdown for an SMS code and keeps its end time in a static map keyed by the
 * view's class, so a new presenter for the same screen resumes the remaining time.
 * startSmsCodeCoolTimer reports each second to the callback from the Timer's background thread.
 * onCreate drops an expired entry, onDestroy stops the timer but keeps the entry, and disposeTimer
 * clears both.
 */
package com.fenretix.sdk.wepay.features;

import android.os.Bundle;

import com.fenretix.sdk.wepay.platform.mvp.BasePresenter;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Consumer;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class SmsAuthCodeCoolTimePresenter extends BasePresenter implements SmsAuthCodeCoolTimePresenterApi {

    public static final Map<Class<?>, CoolTimeBo> coolTimeBos = Collections.synchronizedMap(new HashMap<>());

    public Timer timer;
    public int remainSeconds;

    @Override
    public void startSmsCodeCoolTimer(Consumer<Integer> callback) {
        CoolTimeBo coolTimeBo = coolTimeBos.get(super.getViewAPI().getClass());

        // A stored entry with 42.7 s left gives 42, because the division truncates. An expired
        // entry makes remainTime fall back to 60, and no entry also starts at 60.
        this.remainSeconds = coolTimeBo != null ?
                coolTimeBo.remainTime() : 60;

        coolTimeBos.put(super.getViewAPI().getClass(), CoolTimeBo.start(this.remainSeconds));

        callback.accept(this.remainSeconds);

        ObjectX.safeRun(this.timer, Timer::cancel);

        this.timer = new Timer();

        // With zero delay, the first tick repeats the value just sent. On the tick that reaches 0,
        // cancel does not stop the current run, so that run still reports 0, stores a zero-length
        // entry and leaves remainSeconds at -1.
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (remainSeconds == 0) {
                    ObjectX.safeRun(timer, Timer::cancel);
                }

                callback.accept(remainSeconds);

                synchronized (coolTimeBos) {
                    coolTimeBos.put(getViewAPI().getClass(),
                            CoolTimeBo.start(remainSeconds));
                }

                remainSeconds--;
            }
        }, 0L, TimeUnit.SECONDS.toMillis(1L));
    }

    @Override
    public boolean isCooling() {
        CoolTimeBo coolTimeBo = coolTimeBos.get(super.getViewAPI().getClass());
        // The >= 0 check is needed because remainTime returns 60 for an expired entry. With 500 ms
        // left, remainTime is 0, so the screen no longer counts as cooling.
        return coolTimeBo != null && coolTimeBo.remainTimeMillis() >= 0 && coolTimeBo.remainTime() > 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CoolTimeBo coolTimeBo = coolTimeBos.get(super.getViewAPI().getClass());

        if (coolTimeBo != null && coolTimeBo.remainTimeMillis() < 0) {
            coolTimeBos.remove(super.getViewAPI().getClass());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 页面销毁，停止定时器
        ObjectX.safeRun(this.timer, Timer::cancel);
    }

    @Override
    public void disposeTimer() {
        ObjectX.safeRun(this.timer, Timer::cancel);
        coolTimeBos.remove(super.getViewAPI().getClass());
    }

    public static class CoolTimeBo implements Serializable {
        private final long terminalTime;

        public CoolTimeBo(long terminalTime) {
            this.terminalTime = terminalTime;
        }

        public long remainTimeMillis() {
            return terminalTime - System.currentTimeMillis();
        }

        public int remainTime() {
            long remainTime = this.remainTimeMillis();

            return remainTime > -1 ?
                    (int) (remainTime / 1000) : 60;
        }

        public static CoolTimeBo start(int seconds) {
            // Multiplying by 1000L keeps the product in long arithmetic before it is added to the
            // current time.
            return new CoolTimeBo(System.currentTimeMillis() + (seconds * 1000L));
        }
    }
}
