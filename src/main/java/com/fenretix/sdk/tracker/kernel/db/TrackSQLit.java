/*
 * Stores and manages tracking records in the `POINT_TRACK` SQLite table through one enum instance.
 * Every database method except dispose and onDestroy wraps its work in a FutureTask and posts it
 * to one background HandlerThread. Operations therefore run one at a time in the order they were
 * posted, and callers wait on the returned Future when they need the result. onCreate must run
 * first, because every task reads the helper it sets. The transaction calls are queued on the same
 * thread, so they pair up on the thread SQLite binds the transaction to.
 */
package com.fenretix.sdk.tracker.kernel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.fenretix.sdk.tracker.PointInfo;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * 埋点记录日志 SQLite 实现
 */
public enum TrackSQLit {

    INSTANCE;

    /**
     * Text form of UPLOAD_TIME written by updateUploadType, as year-month-day hour:minute:second;
     * it is formatted inside tasks on the background thread.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Posts every queued database task to the single :TRACKER_BACKGROUND thread started in the
     * constructor.
     */
    private final Handler handler;
    /**
     * Null until onCreate; a task that runs before then throws NullPointerException inside its
     * FutureTask.
     */
    private SQLiteOpenHelper helper;


    TrackSQLit() {
        HandlerThread thread = new HandlerThread(
                ":TRACKER_BACKGROUND", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Only queues the begin; the Future completes with 0 once it has run. Post
     * setTransactionSuccessful and endTransaction after it so the queue runs them in that order on
     * this same thread.
     */
    public Future<Integer> beginTransaction() {
        FutureTask<Integer> task = new FutureTask<>(() -> {
            helper.getWritableDatabase().beginTransaction();
            return 0;
        });

        handler.post(task);
        return task;
    }

    /**
     * Deletes every row. No Future is returned, so a caller cannot wait for the delete to finish.
     */
    @SuppressWarnings("UnusedReturnValue")
    public void clearRecord() {
        FutureTask<Integer> task = new FutureTask<>(() -> helper.getWritableDatabase()
                .delete("`POINT_TRACK`", null, null));
        handler.post(task);
    }

    /**
     * 删除已上传数据
     *
     * @return 返回结果
     */
    public Future<Integer> deleteByUploaded() {
        // Removes rows whose UPLOAD_TYPE is '1', the value updateUploadType sets once a record is
        // reported; the Future yields the deleted row count.
        FutureTask<Integer> task = new FutureTask<>(() -> helper.getWritableDatabase()
                .delete(
                        "`POINT_TRACK`",
                        "`UPLOAD_TYPE`=?",
                        new String[]{"1"}
                ));
        handler.post(task);
        return task;
    }

    /**
     * 删除钱包数据
     *
     * @return 返回结果
     */
    public Future<Integer> deleteByWalletId(final String walletId, final boolean included) {
        // included=true builds "`WALLET_ID`=?" and removes that wallet's rows; false builds
        // "`WALLET_ID`!=?" and removes every other wallet's rows. Under SQL comparison rules, rows
        // with a NULL WALLET_ID match neither form and are kept.
        FutureTask<Integer> task = new FutureTask<>(() -> helper.getWritableDatabase()
                .delete(
                        "`POINT_TRACK`",
                        String.format("`WALLET_ID`%s?",
                                (included) ? "=" : "!=")
                        ,
                        new String[]{walletId}
                ));
        handler.post(task);
        return task;
    }

    /**
     * 根据分类删除数据
     *
     * @param cate 类型
     */
    public Future<Integer> deleteTableByCate(int cate) {
        // Matches UPLOAD_CATE exactly, so for cate 1 rows with a NULL UPLOAD_CATE are not deleted,
        // unlike the cate-1 queries below.
        FutureTask<Integer> task = new FutureTask<>(() -> helper.getReadableDatabase()
                .delete(
                        "`POINT_TRACK`",
                        "`UPLOAD_CATE`=?",
                        new String[]{String.valueOf(cate)}
                ));

        handler.post(task);
        return task;
    }

    /**
     * Runs directly on the caller's thread rather than through the task queue.
     */
    public void dispose() {
        if (helper.getWritableDatabase().isOpen()) {
            helper.getWritableDatabase().close();
        }
    }

    /**
     * Ends the transaction opened by beginTransaction; it commits only if setTransactionSuccessful
     * ran before it in the queue, otherwise it rolls back.
     */
    public Future<Integer> endTransaction() {
        FutureTask<Integer> task = new FutureTask<>(() -> {
            helper.getWritableDatabase().endTransaction();
            return 0;
        });

        handler.post(task);
        return task;
    }

    /**
     * 获取待上传数据日志数量
     *
     * @param cate 日志分类
     * @return 返回待上传数量
     */
    public Future<Long> getNotUploadCount(final int cate) {
        FutureTask<Long> task = new FutureTask<>(() -> {
            Cursor cursor = null;
            try {
                final String selection;
                // Category 1 also counts rows whose UPLOAD_CATE is NULL, so records stored without
                // a category count as category 1; other categories match exactly. Either way the
                // bind arguments are {"0", cate}, e.g. cate 2 gives UPLOAD_TYPE='0' AND
                // UPLOAD_CATE='2'.
                if (1 == cate) {
                    selection = " WHERE `UPLOAD_TYPE`=? AND " +
                            "(`UPLOAD_CATE` IS NULL OR `UPLOAD_CATE`=?)";
                } else {
                    selection = " WHERE `UPLOAD_TYPE`=? AND " +
                            "`UPLOAD_CATE`=?";
                }

                cursor = helper.getReadableDatabase()
                        .rawQuery(
                                "SELECT COUNT(`ID`) FROM `POINT_TRACK`".concat(selection),
                                new String[]{"0", String.valueOf(cate)});

                // SQLite names the single result column after its expression text, which is why
                // the index is looked up as COUNT(`ID`).
                if (null != cursor && cursor.moveToNext()) {
                    return cursor.getLong(
                            cursor.getColumnIndexOrThrow("COUNT(`ID`)"));
                }

            } catch (Exception e) {
                // Any query error is printed and the count falls back to 0, the same as an empty
                // result.
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(cursor);
            }
            return 0L;
        });

        handler.post(task);
        return task;
    }

    /**
     * The insert runs on the background thread, then the new row id is handed to consumer on the
     * main thread; SQLiteDatabase.insert returns -1 when the row could not be written, and that
     * value is passed on as well.
     */
    public void insert(final PointInfo info, Consumer<Long> consumer) {
        FutureTask<Long> task = new FutureTask<>(() -> {
            final long id = helper.getWritableDatabase()
                    .insert("`POINT_TRACK`", null, PointInfo.toContentValues(info));
            new Handler(Looper.getMainLooper()).post(() -> consumer.accept(id));
            return id;
        });

        handler.post(task);
    }

    public void onCreate(Context context) {
        // Every later task uses this helper; the application context is passed instead of the
        // given one.
        helper = TrackDBHelper.getInstance(context.getApplicationContext());
    }

    public void onDestroy() {
        helper.close();
    }

    public Future<List<PointInfo>> queryNotUploadedListByLimit(int cate, int limit) {
        FutureTask<List<PointInfo>> task = new FutureTask<>(() -> {
            // Appends each column name followed by a comma, then deletes the last character:
            // columns ID and PID give "SELECT ID,PID," and then "SELECT ID,PID".
            final StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("SELECT ");
            for (String column : TrackDBHelper.columns) {
                stringBuilder.append(column);
                stringBuilder.append(",");
            }

            stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "");
            stringBuilder.append(" FROM ").append("`POINT_TRACK`");
            // Same filter as getNotUploadCount: only rows not yet uploaded (UPLOAD_TYPE '0'), and
            // category 1 also takes NULL categories.
            if (1 == cate) {
                stringBuilder
                        .append(" WHERE `UPLOAD_TYPE`=? AND " +
                                "(`UPLOAD_CATE` IS NULL OR `UPLOAD_CATE`=?)");
            } else {
                stringBuilder
                        .append(" WHERE `UPLOAD_TYPE`=? AND " +
                                "`UPLOAD_CATE`=?");
            }

            // Ascending ID returns the oldest records first; a limit of 0 or less adds no LIMIT
            // clause, so all matching rows are returned.
            stringBuilder
                    .append(" ORDER BY `ID` ASC ");

            if (limit > 0) {
                stringBuilder.append(" LIMIT ").append(limit);
            }

            List<PointInfo> is = new ArrayList<>();
            Cursor cursor = null;
            try {

                cursor = helper.getReadableDatabase()
                        .rawQuery(stringBuilder.toString(), new String[]{"0", String.valueOf(cate)});

                // Columns are read by name, so getColumnIndexOrThrow throws if
                // TrackDBHelper.columns does not select one of them; the catch below then returns
                // the rows collected before that point.
                while (null != cursor && cursor.moveToNext()) {
                    final int id = cursor.getInt(cursor.getColumnIndexOrThrow("ID"));
                    final int pid = cursor.getInt(cursor.getColumnIndexOrThrow("PID"));
                    final int tid = cursor.getInt(cursor.getColumnIndexOrThrow("TID"));
                    final String appName = cursor
                            .getString(cursor.getColumnIndexOrThrow("APP_NAME"));
                    final String packageName = cursor
                            .getString(cursor.getColumnIndexOrThrow("PACKAGE_NAME"));
                    final String deviceInfo = cursor
                            .getString(cursor.getColumnIndexOrThrow("DEVICE_INFO"));
                    final String appInfo = cursor
                            .getString(cursor.getColumnIndexOrThrow("APP_INFO"));
                    final String userInfo = cursor
                            .getString(cursor.getColumnIndexOrThrow("USER_INFO"));
                    final String createTime = cursor
                            .getString(cursor.getColumnIndexOrThrow("CREATE_TIME"));
                    final String source = cursor
                            .getString(cursor.getColumnIndexOrThrow("SOURCE"));
                    final String event = cursor
                            .getString(cursor.getColumnIndexOrThrow("EVENT"));
                    final String method = cursor
                            .getString(cursor.getColumnIndexOrThrow("METHOD"));
                    final String paramsValue = cursor
                            .getString(cursor.getColumnIndexOrThrow("PARAMS_VALUE"));
                    final String returnValue = cursor
                            .getString(cursor.getColumnIndexOrThrow("RETURN_VALUE"));
                    final String exception = cursor
                            .getString(cursor.getColumnIndexOrThrow("EXCEPTION"));
                    final int cate_value = cursor
                            .getInt(cursor.getColumnIndexOrThrow("UPLOAD_CATE"));
                    final String walletIdValue = cursor
                            .getString(cursor.getColumnIndexOrThrow("WALLET_ID"));
                    is.add(
                            new PointInfo(
                                    id, pid, tid, appName, packageName, deviceInfo, appInfo,
                                    userInfo, createTime, source, event, method, paramsValue,
                                    returnValue, exception, cate_value, walletIdValue
                            )
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(cursor);
            }
            return is;
        });
        handler.post(task);
        return task;
    }

    /**
     * Marks the open transaction for commit; it must be queued after beginTransaction and before
     * endTransaction.
     */
    @SuppressWarnings("UnusedReturnValue")
    public Future<Integer> setTransactionSuccessful() {
        FutureTask<Integer> task = new FutureTask<>(() -> {
            helper.getWritableDatabase().setTransactionSuccessful();
            return 0;
        });

        handler.post(task);
        return task;
    }

    /**
     * Flags one record as uploaded by its ID and stamps UPLOAD_TIME with the current time; the
     * Future yields the number of rows changed, which is 0 if the ID no longer exists.
     */
    public Future<Integer> updateUploadType(PointInfo pointInfo) {
        FutureTask<Integer> task = new FutureTask<>(() -> {
            ContentValues contentValues = new ContentValues();
            contentValues.put("UPLOAD_TYPE", "1");
            contentValues.put("UPLOAD_TIME", DATE_FORMAT.format(new Date()));
            return helper.getWritableDatabase()
                    .update(
                            "`POINT_TRACK`",
                            contentValues,
                            "`ID`=?",
                            new String[]{String.valueOf(pointInfo.getId())});
        });

        handler.post(task);
        return task;
    }

    public Future<Integer> updateUploadType(List<PointInfo> data) {
        FutureTask<Integer> task = new FutureTask<>(() -> {
            ContentValues contentValues = new ContentValues();
            contentValues.put("UPLOAD_TYPE", "1");
            contentValues.put("UPLOAD_TIME", DATE_FORMAT.format(new Date()));

            // Builds one placeholder per record, the last without a comma: three records give
            // "?,", "?,", "?", which ListX.toCharSequence combines into "`ID` IN (?,?,?)", bound
            // to the three IDs in the same order.
            List<String> positions = ListX
                    .map(data, (index, item) -> (index == data.size() - 1) ? "?" : "?,");

            List<String> ids = ListX
                    .map(data, (PointInfo it) -> String.valueOf(it.getId()));

            CharSequence replaceStr = ListX.toCharSequence(positions);

            return helper.getWritableDatabase()
                    .update(
                            "`POINT_TRACK`",
                            contentValues,
                            "`ID` IN (" + replaceStr + ")",
                            ids.toArray(new String[0]));
        });

        handler.post(task);
        return task;
    }
}
