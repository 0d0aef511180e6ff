package com.norsarix.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * 自动滚动的RecyclerView（营销框样式三的商品轮播）：start() 后每 16ms 向前滚动 2px，
 * 手指按下时暂停，抬起后继续。适配器需给出足够多的条目（如 Integer.MAX_VALUE）才能一直滚。
 */
public class AutoPollRecycleView extends RecyclerView {
    private static final long TIME_AUTO_POLL = 16;
    private final AutoPollTask autoPollTask;
    private boolean running;
    private boolean canRun;

    public AutoPollRecycleView(Context context) {
        this(context, null);
    }

    public AutoPollRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        autoPollTask = new AutoPollTask(this);
    }

    static class AutoPollTask implements Runnable {
        private final WeakReference<AutoPollRecycleView> mReference;

        AutoPollTask(AutoPollRecycleView reference) {
            this.mReference = new WeakReference<>(reference);
        }

        @Override
        public void run() {
            AutoPollRecycleView recyclerView = mReference.get();
            if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
                recyclerView.scrollBy(2, 2);
                recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
            }
        }
    }

    //开启
    public void start() {
        if (running) {
            stop();
        }
        canRun = true;
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    //停止
    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (canRun) {
                    start();
                }
                break;
        }
        return super.onTouchEvent(e);
    }
}
