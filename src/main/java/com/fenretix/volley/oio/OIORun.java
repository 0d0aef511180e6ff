/*
 * Runs a blocking Supplier off the main thread and posts its result or an error to the main
 * thread, keeping at most one live task per caller key. Each fetchAndUse builds a Token that
 * starts two HandlerThreads: one runs the FutureTask wrapping the supplier, and the other runs a
 * loader that waits on that task for at least 10 seconds. A new fetch under a key equal to a
 * pending one cancels and disposes the older Token before its own work is posted. When the loader
 * finishes, it drops its map entry and quits both threads; dispose() and dispose(Object) stop
 * Tokens early from outside.
 */
package com.fenretix.volley.oio;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.function.Function1;
import com.fenretix.utils.function.Supplier;
import com.fenretix.volley.TimeoutError;
import com.fenretix.volley.VolleyError;
import com.fenretix.volley.toolbox.CancelError;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class OIORun {

    public static class Token<T> implements Disposable {
        /**
         * Both threads start in the constructor, so each Token holds two live threads until it is
         * disposed. The hashCode() in the name runs the overridden method while token is still
         * null, so it gives Objects.hash of one null value, which is 31, for every instance.
         */
        public final HandlerThread taskThread = new HandlerThread(":OIORUN_TASK_HANDLER_THREAD_" + hashCode(), Process.THREAD_PRIORITY_DEFAULT);
        public final HandlerThread taskLoaderThread = new HandlerThread(":OIORUN_TASK_LOADER_HANDLER_THREAD_" + hashCode(), Process.THREAD_PRIORITY_DEFAULT);
        public final Handler taskHandler;
        public final Handler taskLoaderHandler;
        public final Object token;
        public final FutureTask<T> task;
        /**
         * Turns this Token and its task into the Runnable posted on taskLoaderThread.
         */
        public final Function1<Token<?>, FutureTask<T>, Runnable> loaderFactory; // 用户封装task执行逻辑，如堵塞接口

        public Token(
                Object token,
                FutureTask<T> task,
                Function1<Token<?>, FutureTask<T>, Runnable> loaderFactory) {
            super();
            this.taskThread.start();
            this.taskLoaderThread.start();
            // getLooper() blocks until the started thread has prepared its looper, so both
            // handlers can be used at once.
            this.taskHandler = new Handler(getTaskThread().getLooper());
            this.taskLoaderHandler = new Handler(getTaskLoaderThread().getLooper());
            this.token = token;
            this.task = task;
            this.loaderFactory = loaderFactory;
        }

        public FutureTask<T> getTask() {
            return task;
        }

        public Handler getTaskHandler() {
            return taskHandler;
        }

        public Handler getTaskLoaderHandler() {
            return taskLoaderHandler;
        }

        public HandlerThread getTaskThread() {
            return taskThread;
        }

        public HandlerThread getTaskLoaderThread() {
            return taskLoaderThread;
        }

        public Object getToken() {
            return token;
        }

        /**
         * Calls the factory on every call, so each call returns a new Runnable.
         */
        public Runnable getLoader() {
            return this.loaderFactory.apply(this, getTask());
        }

        @Override
        public boolean isDispose() {
            // True only after both threads have ended. Quitting lets each loop end asynchronously,
            // so this can still be false right after dispose().
            return !getTaskThread().isAlive() && !getTaskLoaderThread().isAlive();
        }

        @Override
        public void dispose() {
            // Locks on OIORun.class, which every OIORun instance shares, so disposals run one at a
            // time. cancel(true) interrupts the task thread if the supplier is running, and
            // pending posts are dropped before each looper quits.
            synchronized (OIORun.class) {
                if (!getTask().isCancelled()) {
                    getTask().cancel(true);
                }
                getTaskHandler().removeCallbacksAndMessages(null);
                getTaskHandler().getLooper().quit();
                if (getTaskThread().isAlive()) {
                    getTaskThread().quit();
                }
                getTaskLoaderHandler().removeCallbacksAndMessages(null);
                getTaskLoaderHandler().getLooper().quit();
                if (getTaskLoaderThread().isAlive()) {
                    getTaskLoaderThread().quit();
                }
            }
        }

        @Override
        public String toString() {
            return "Token{" +
                    "token=" + token +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Token<?> token1 = (Token<?>) o;
            // Tokens compare and hash by the wrapped key only, the same key the tokens map uses.
            return Objects.equals(token, token1.token);
        }

        @Override
        public int hashCode() {
            return Objects.hash(token);
        }
    }

    /**
     * The requested wait per result in seconds; fetchAndUse raises values below 10 to 10.
     */
    public final int timeoutSeconds;
    /**
     * Success and error callbacks are posted here, so they run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the latest Token per caller key and is guarded by synchronizing on the map itself.
     */
    public final Map<Object, Token<?>> tokens = new LinkedHashMap<>();

    public void dispose() {
        synchronized (tokens) {
            // Disposes every live Token but leaves the map entries in place; a Token's entry is
            // removed by its own loader's finally block.
            for (Token<?> targetToken : ListX.filter(this.tokens.values(), targetToken1 -> !targetToken1.isDispose())) {
                targetToken.dispose();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void dispose(Object token) {
        // Matches by equals, as the tokens map keys do.
        List<Token<?>> target;
        synchronized (tokens) {
            // Filtering happens under the lock and disposal after it, so dispose(), which takes
            // the OIORun.class lock and quits threads, runs without holding tokens.
            target = ListX.filter(this.tokens.values(), targetToken -> !targetToken.isDispose() && Objects.equals(targetToken.getToken(), token));
        }
        if (OIO.debug) {
            Log.d(
                    "EHK-OIO-RUN",
                    String.format(Locale.CHINA, "Dispose(%s), Target: %s", token, target),
                    null);
        }
        for (Token<?> targetToken : target) {
            targetToken.dispose();
        }
    }

    /**
     * 在独立线程执行 loader, 主线程回调结果; 超时或取消时回调 error.
     * 同一 token 的旧任务会被取消.
     */
    @SuppressWarnings("unchecked")
    public <T> Disposable fetchAndUse(Object token, Supplier<T> loader, Consumer<T> success, Consumer<VolleyError> error)
    {
        // Wraps the supplier in a FutureTask run on taskThread; the loader below runs on
        // taskLoaderThread and blocks on it.
        Token<T> newToken = new Token<T>(
                token,
                new FutureTask<>(loader::get),
                (targetToken, task) -> () -> {
                    try
                    {
                        // Waits max(timeoutSeconds, 10): a timeoutSeconds of 5 waits 10 s, and 30
                        // waits 30 s.
                        T got = task.get(Math.max(this.timeoutSeconds, 10), TimeUnit.SECONDS);
                        mainHandler.post(() -> success.accept(got));
                    }
                    catch (Exception e)
                    {
                        // Stops a task still running after a timeout; this has no effect if the
                        // task already finished.
                        task.cancel(true);
                        if (OIO.debug) {
                            Log.w(
                                    "EHK-OIO-RUN",
                                    String.format(Locale.CHINA, "token = %s, hashCode = %d", targetToken, hashCode()),
                                    e);
                        }
                        // Cancellation, from dispose() or from a newer fetch under the same key,
                        // becomes CancelError. Any other exception becomes TimeoutError, including
                        // a TimeoutException and the supplier's own failure wrapped in
                        // ExecutionException.
                        if (e instanceof CancellationException) {
                            mainHandler.post(() -> error.accept(new CancelError()));
                        } else {
                            mainHandler.post(() -> error.accept(new TimeoutError()));
                        }
                    }
                    finally
                    {
                        // 完成释放执行线程资源
                        synchronized (tokens) {
                            // Identity check, so an older loader finishing late does not remove a
                            // newer Token stored under the same key.
                            if (tokens.get(targetToken.getToken()) == targetToken) {
                                tokens.remove(targetToken.getToken());
                            }
                        }
                        // Quitting from inside the loader lets the current Runnable finish, and
                        // then its loop ends.
                        if (!targetToken.isDispose()) {
                            targetToken.dispose();
                        }
                    }
                });
        synchronized (tokens) {
            Token<T> existToken = (Token<T>) tokens.get(token);
            // An older Token under an equal key is cancelled and disposed first; if its loader was
            // already waiting, it reports CancelError.
            if (existToken != null) {
                existToken.getTask().cancel(true);
                if (!existToken.isDispose()) {
                    existToken.dispose();
                }
            }
            // Task and loader run on separate threads, so the loader can time out while the
            // supplier is still blocked.
            newToken.getTaskHandler().post(newToken.getTask());
            newToken.getTaskLoaderHandler().post(newToken.getLoader());
            tokens.put(token, newToken);
        }
        // The caller can dispose this one fetch through the returned Token.
        return newToken;
    }

    public OIORun(int timeoutSeconds) {
        super();
        this.timeoutSeconds = timeoutSeconds;
    }
}
