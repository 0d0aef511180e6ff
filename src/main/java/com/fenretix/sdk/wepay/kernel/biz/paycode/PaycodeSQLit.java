/*
 * Stores each wallet's code batches, pay codes and cards in three SQLite tables and runs every
 * read and write as a FutureTask. Each public operation builds its SQL inside a task, posts it to
 * the instance's work Handler and returns the Future at once; callers read the result with get(),
 * and the insert methods also pass row ids to a callback posted on the main thread. getInstance()
 * keeps one object per wallet id, and most statements filter on that id. Tasks open the database
 * lazily through getDatabase(), and dispose() drops queued work and closes it. Expiry checks
 * compare stored time strings against currentTimestamp().
 */
package com.fenretix.sdk.wepay.kernel.biz.paycode;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.property.Lazy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * SQLite 数据库操作类
 */
public class PaycodeSQLit {
    //码包表
    private static final String TABLE_NAME = "BATCH";
    //付款码表
    private static final String TABLE_NAME_PAY = "PAYCODE";
    //卡表
    private static final String TABLE_NAME_CARD = "CARD";
    //钱包ID
    public final String walletId;
    //SQLite 实例
    public volatile SQLiteDatabase database;
    //SQLiteOpenHelper 实例
    public final SQLiteOpenHelper dbHelper;
    //保存类实例
    public static final Map<String/*WalletId*/, PaycodeSQLit> instances = new HashMap<>();
    //SQLite 线程工作Looper
    private final static Looper workLooper;
    //SQLite 线程工作Handler
    public final Handler workHandler = new Handler(workLooper);
    //主线程回调Handler
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    //初始化
    static {
        /*初始化线程*/
        final HandlerThread workThread = new HandlerThread(":PAYCODE_BACKGROUND", Process.THREAD_PRIORITY_BACKGROUND);
        // The thread is started before getLooper() is read, because a HandlerThread has no Looper
        // until it runs; getLooper() waits for that.
        workThread.start();
        // All tasks of all instances run one at a time, in posting order, on this single
        // background thread, each instance through its own Handler. A get() on a returned Future
        // called from this thread blocks forever, because the awaited task is queued behind the
        // waiting one.
        workLooper = workThread.getLooper();
    }

    //SimpleDateFormat
    public final static Lazy<SimpleDateFormat> DATE_FORMAT = new Lazy<>(() -> {
        // Each field of this pattern has a fixed width and zero padding. So two timestamps in this
        // format sort the same way as text and as time, and the SQL comparisons on expiry columns
        // depend on that.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // The zone is pinned to GMT+08, so stored and compared times do not shift with the
        // device's zone setting.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return simpleDateFormat;
    });

    /**
     * 获取当前时间
     * @return yyyy-MM-dd HH:mm:ss formatted string
     */
    public static String currentTimestamp() {
        // Produces the "now" value bound into every expiry comparison and written to update-time
        // columns. It has whole-second precision, so two calls within one second give equal
        // strings.
        return DATE_FORMAT.get().format(new Date());
    }

    /**
     * 构造函数
     *
     * @param walletId 钱包ID
     */
    public PaycodeSQLit(String walletId) {
        // The helper comes from PaycodeDBHelper.getInstance(), so every wallet's instance shares
        // the same helper and the same tables. Rows are told apart only by the wallet id column.
        this.walletId = walletId;
        dbHelper = PaycodeDBHelper.getInstance(WbxContext.getInstance().getApplicationContext());
    }

    /**
     * 获取实例
     *
     * @param walletId WalletId
     * @return 实例
     */
    public static PaycodeSQLit getInstance(final String walletId) {
        // Creates the wallet's instance at most once under the class lock and caches it in the
        // static map. A repeated wallet id returns the cached object, and later calls do not
        // re-read the application context.
        PaycodeSQLit instance = instances.get(walletId);
        if (instance == null) {
            synchronized (PaycodeSQLit.class) {
                instance = instances.get(walletId);
                if (instance == null) {
                    instance = new PaycodeSQLit(walletId);
                    instances.put(walletId, instance);
                }
            }
        }
        //数据库已被关闭时重置，以便重新打开
        if (instance != null && instance.database != null && !instance.database.isOpen()) {
            // A database closed by dispose() is cleared here, so the next task's getDatabase()
            // opens a fresh one instead of using a closed handle.
            synchronized (PaycodeSQLit.class) {
                if (instance.database != null && !instance.database.isOpen()) {
                    instance.database = null;
                }
            }
        }

        return instance;
    }

    /**
     * 获取SQLite实例
     *
     * @return SQLiteDatabase
     */
    public final SQLiteDatabase getDatabase() {
        // The first task that needs the database opens it here, on the work thread. The class lock
        // serializes opening across all wallets' instances, which share one helper.
        if (database == null) {
            synchronized (PaycodeSQLit.class) {
                if (database == null) {
                    database = dbHelper.getWritableDatabase();
                }
            }
        }

        return database;
    }

    /**
     * 回收对象
     */
    public void dispose() {
        // This drops only this wallet's queued tasks; other wallets' tasks stay queued on the
        // shared thread. A FutureTask removed here never runs, and an untimed get() on it waits
        // forever. The database field still holds the closed instance afterwards; getInstance()
        // sets it back to null so the next getDatabase() opens a new one.
        workHandler.removeCallbacksAndMessages(null);
        // Callbacks already posted to the main thread for this instance are dropped too. An insert
        // whose task has finished may therefore never deliver its row ids.
        mainHandler.removeCallbacksAndMessages(null);

        //关闭数据库
        ObjectX.autoClose(database);
    }

    /**
     * 获取码包记录的最后过期时间
     *
     * @return True true
     * @see java.lang.Boolean
     */
    public Future<Boolean> batchTableHas5MinLastExpireTime() {
        //构建 FutureTask
        final FutureTask<Boolean> futureTask = new FutureTask<>(() -> {

            // Only the most recently created batch of this wallet is examined, because rows are
            // ordered by create time descending with LIMIT 1.
            final String sql = String.format("SELECT * FROM `%s` WHERE `%s`=? ORDER BY `%s` DESC LIMIT 1", TABLE_NAME, BatchColumns.WALLET_ID, BatchColumns.CREATE_TIME);
            Cursor cursor = null;
            try {
                //处理
                cursor = getDatabase().rawQuery(sql, new String[]{walletId});
                while (cursor != null && cursor.moveToNext()) {
                    //如果有的话则构造Entity
                    final BatchEntity entity = new BatchEntity(cursor);

                    //判断下其是否过期还有大于5分钟
                    final Date expireDate = DATE_FORMAT.get().parse(entity.getExpireTime());
                    // Formatting and re-parsing "now" drops its milliseconds to match the
                    // second-precision expiry. Example: expiry 12:10:00 and now 12:07:00 give
                    // 180000 ms, which is under 300000, so the result is true. An expiry already
                    // passed gives a negative difference, which is also true.
                    long difTime = (expireDate != null ? expireDate.getTime() : 0L) - DATE_FORMAT.get().parse(currentTimestamp()).getTime();

                    //相差时间是否小于5分钟
                    return difTime < 5 * 60 * 1000;
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(cursor);
            }

            //返回默认值
            return true;
        });

        //提交任务
        workHandler.post(futureTask);

        // The result is true when there is no batch, when the query or date parsing fails, or when
        // the newest batch expires within five minutes. It is false only when that batch has more
        // than five minutes left.
        return futureTask;
    }

    /**
     * 获取 paycode table display 的数量
     *
     * @return display 的数量
     */
    public Future<Long> paycodeCountByDisplay() {
        //构建 FutureTask
        final FutureTask<Long> futureTask = new FutureTask<>(() -> {
            // Counts this wallet's codes in DISPLAY status whose expiry is at or after now. The
            // count column is looked up by the literal text "COUNT(`ID`)" of the select
            // expression. Any failure, including that lookup, is caught and the result is 0.
            Cursor cursor = null;
            try {
                //sql
                final String sql = "SELECT COUNT(`" + PaycodeColumns.ID + "`) FROM " +
                        TABLE_NAME_PAY +
                        String.format(" WHERE `%s`=? AND `%s`=? AND `%s`>=?", PaycodeColumns.WALLET_ID, PaycodeColumns.USAGE_STATUS, PaycodeColumns.EXPIRE_TIME);
                final String currentTimestamp = currentTimestamp();
                //处理
                cursor = getDatabase().rawQuery(sql, new String[]{walletId, String.valueOf(PaycodeStatus.DISPLAY.getStatus()), currentTimestamp});
                while (cursor != null && cursor.moveToNext()) {
                    //获取总记录数
                    return cursor.getLong(cursor.getColumnIndexOrThrow(String.format("COUNT(`%s`)", PaycodeColumns.ID)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(cursor);
            }

            //返回默认值
            return 0L;
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 获取 paycode table non usage 的数量
     *
     * @return non usage 的数量
     */
    public Future<Long> paycodeCountByNonUsageWithNonInvalid() {
        //构建 FutureTask
        final FutureTask<Long> futureTask = new FutureTask<>(() -> {
            Cursor cursor = null;
            try {
                //sql
                final String sql = "SELECT COUNT(`" + PaycodeColumns.ID + "`) FROM " +
                        TABLE_NAME_PAY +
                        String.format(" WHERE `%s`=? AND `%s`!=? AND `%s`!=? AND `%s`>=?", PaycodeColumns.WALLET_ID, PaycodeColumns.USAGE_STATUS, PaycodeColumns.USAGE_STATUS, PaycodeColumns.EXPIRE_TIME);
                // The bind order must match the placeholders: wallet, INVALID, USAGE, now. The two
                // status conditions exclude both statuses, so the count covers unexpired codes in
                // any other status.
                final String currentTimestamp = currentTimestamp();
                //处理
                cursor = getDatabase().rawQuery(sql, new String[]{walletId, String.valueOf(PaycodeStatus.INVALID.getStatus()), String.valueOf(PaycodeStatus.USAGE.getStatus()), currentTimestamp});
                while (cursor != null && cursor.moveToNext()) {
                    //获取总记录数
                    return cursor.getLong(cursor.getColumnIndexOrThrow(String.format("COUNT(`%s`)", PaycodeColumns.ID)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(cursor);
            }

            //返回默认值
            return 0L;
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 清空 paycode table
     */
    public FutureTask<Integer> paycodeClearRecord() {
        //构建 FutureTask
        final FutureTask<Integer> futureTask = new FutureTask<>(() -> getDatabase().delete(TABLE_NAME_PAY, String.format("`%s`=?", PaycodeColumns.WALLET_ID), new String[]{walletId}));

        //提交任务
        workHandler.post(futureTask);

        // The delete inside the task has no catch, so a database error reaches the caller as an
        // ExecutionException from get(). On success the result is the number of this wallet's pay
        // code rows removed.
        return futureTask;
    }

    /**
     * 清除已被标记为非法
     */
    public FutureTask<Integer> paycodeDeleteInvalid(String... batchIds) {
        // Same as passing filterDisplay false: only rows in the given batches are deleted,
        // whatever their status.
        return paycodeDeleteInvalid(false, batchIds);
    }

    /**
     * 清除已被标记为非法
     */
    public FutureTask<Integer> paycodeDeleteInvalid(boolean filterDisplay, String... batchIds) {
        //构建 FutureTask
        final FutureTask<Integer> futureTask = new FutureTask<>(() -> {
            // Null and empty batch ids are skipped. The placeholder list and the bind list
            // therefore grow together, e.g. ("a", "", "b") gives "?,?" with binds [a, b].
            List<String> batchConds = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < batchIds.length; i++) {
                if (TextUtils.isEmpty(batchIds[i])) {
                    continue;
                }

                // A comma is added only once a placeholder already exists. This keeps the list
                // well formed even when the first ids were skipped.
                if (!batchConds.isEmpty()) {
                    builder.append(",");
                }
                builder.append("?");
                batchConds.add(batchIds[i]);
            }

            // Without filtering, rows are matched by batch id alone, with no wallet condition. If
            // no usable id remains, nothing is deleted and the result is 0.
            if (!filterDisplay) {
                if (batchConds.size() > 0) {
                    //构建where和参数
                    final String where = String.format("`%s` IN(%s)", PaycodeColumns.BATCH_ID, builder.toString());

                    //执行
                    return getDatabase().delete(TABLE_NAME_PAY, where, batchConds.toArray(new String[0]));
                }
            } else {
                //构建where和参数
                final String where = batchConds.size() > 0 ? String.format("`%s`=? AND `%s`!=? AND `%s` IN(%s)", PaycodeColumns.WALLET_ID, PaycodeColumns.USAGE_STATUS, PaycodeColumns.BATCH_ID, builder.toString()) : String.format("`%s`=? AND `%s`!=?", PaycodeColumns.WALLET_ID, PaycodeColumns.USAGE_STATUS);
                // The wallet and the DISPLAY status are inserted at the front because their
                // placeholders come first in the WHERE. With no batch ids, every non-DISPLAY pay
                // code of this wallet is deleted.
                batchConds.add(0, walletId);
                batchConds.add(1, String.valueOf(PaycodeStatus.DISPLAY.getStatus()));

                //执行
                return getDatabase().delete(TABLE_NAME_PAY, where, batchConds.toArray(new String[0]));
            }

            //返回默认值
            return 0;
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 单个批次查询
     *
     * @param batchId batchId
     * @return 批次的付款码数量
     */
    public Future<Integer> batchById(final String batchId) {
        //构建 FutureTask
        final FutureTask<Integer> futureTask = new FutureTask<>(() -> {
            //sql
            final String sql = "SELECT `" + BatchColumns.PAYCODE_COUNT + "` FROM `" + TABLE_NAME + "` WHERE `" + BatchColumns.BATCH_ID + "`=?";
            //处理
            final Cursor cursor = getDatabase().rawQuery(sql, new String[]{batchId});
            // There is no catch here, so a query failure reaches the caller as an ExecutionException
            // from get(). The first row decides the result, and no row yields 0. Rows are matched
            // by batch id alone.
            try {
                while (cursor.moveToNext()) {
                    //获取总记录数
                    return cursor.getInt(cursor.getColumnIndexOrThrow(BatchColumns.PAYCODE_COUNT.name()));
                }
            } finally {
                ObjectX.autoClose(cursor);
            }

            //返回默认值
            return 0;
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 删除指定批次
     *
     * @param batchIds 批次ID
     */
    public Future<Integer> batchDeleteInvalid(String... batchIds) {
        //构建 FutureTask
        final FutureTask<Integer> futureTask = new FutureTask<>(() -> {
            // Ids are not filtered here, so the bind list has exactly one entry per argument.
            // Three ids give "?,?,?" and binds [wallet, id1, id2, id3].
            final List<String> batchConds = new ArrayList<>();
            final StringBuilder builder = new StringBuilder();
            for (int i = 0; i < batchIds.length; i++) {
                builder.append(i < batchIds.length - 1 ? "?," : "?");
                batchConds.add(batchIds[i]);
            }
            // The wallet id goes first to match the leading WALLET_ID placeholder, so only this
            // wallet's batch rows can be deleted.
            batchConds.add(0, walletId);

            //构建where
            final String where = String.format("`%s`=? AND `%s` IN(%s)", BatchColumns.WALLET_ID, BatchColumns.BATCH_ID, builder.toString());

            //执行
            return getDatabase().delete(TABLE_NAME, where, batchConds.toArray(new String[0]));
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 新批次
     *
     * @param batchEntity 实体
     * @param callback    批次返回ID
     */
    public FutureTask<Long> batchInsert(BatchEntity batchEntity, Consumer<Long> callback) {
        //构建 FutureTask
        final FutureTask<Long> futureTask = new FutureTask<>(() -> {
            //处理
            final long addressId = getDatabase().insert(TABLE_NAME, null, batchEntity.toContentValuesForNewInsert(this.walletId));
            //回调
            mainHandler.post(() -> {
                // The row id from insert() reaches the callback on the main thread, and the same
                // id is also the Future's result. SQLiteDatabase.insert returns -1 when the row
                // could not be inserted. A null callback is skipped.
                if (callback != null) {
                    callback.accept(addressId);
                }
            });

            //返回默认值
            return addressId;
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 获取未过期返回记录
     *
     * @param maxCount        翻单数
     * @param filterExpired   筛选过期
     * @param asc             升序
     * @return BatchEntity list
     */
    public Future<List<BatchEntity>> batchTableFetchList(int maxCount, boolean filterExpired, boolean asc) {
        //构建 FutureTask
        final FutureTask<List<BatchEntity>> futureTask = new FutureTask<>(() -> {
            //构建sql
            final StringBuilder sql = new StringBuilder();
            // Columns are listed explicitly, in the enum's declaration order, from each constant's
            // string form. BatchEntity(cursor) reads from this result set.
            sql.append("SELECT ");

            /*enum所有元素*/
            final BatchColumns[] columns = BatchColumns.class.getEnumConstants();
            assert columns != null;
            for (int i = 0; i < columns.length; i++) {
                BatchColumns column = columns[i];
                sql.append("`");
                sql.append(column);
                sql.append("`");
                if (i < columns.length - 1) {
                    sql.append(",");
                }
            }
            /*enum所有元素结束*/

            sql.append(" FROM `").append(TABLE_NAME).append("`");
            //筛选过期
            sql.append(filterExpired ?
                    String.format(" WHERE `%s`=? AND `%s`>?", BatchColumns.WALLET_ID, BatchColumns.EXPIRE_TIME) :
                    String.format(" WHERE `%s`=?", BatchColumns.WALLET_ID));
            // The ordering key is CREATE_TIME, so asc true returns the oldest batches first and
            // false returns the newest first.
            sql.append(" ORDER BY `").append(BatchColumns.CREATE_TIME).append(asc ? "` ASC " : "` DESC ");
            //限制记录数
            if (maxCount > 0) {
                // A maxCount of zero or below adds no LIMIT and returns every matching row.
                sql.append(" LIMIT ").append(maxCount);
            }
            //存放results
            final List<BatchEntity> entities = new ArrayList<>();
            Cursor cursor = null;
            try {
                // The binds follow the branch chosen for the WHERE: two values when filtering
                // expiry (strictly later than now), otherwise one.
                cursor = filterExpired ?
                        getDatabase().rawQuery(sql.toString(), new String[]{walletId, currentTimestamp()})
                        :
                        getDatabase().rawQuery(sql.toString(), new String[]{walletId});

                // A query or parsing failure is caught, so the list may be empty or hold only the
                // rows read before the error.
                while (cursor != null && cursor.moveToNext()) {
                    entities.add(new BatchEntity(cursor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(cursor);
            }

            //返回结果
            return entities;
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 获取未过期返回记录
     *
     * @param maxCount      翻单数
     * @param filterExpired 筛选过期
     * @param asc           升序
     * @return BatchEntity list
     */
    public Future<List<BatchEntity>> batchListByNonInvalid(int maxCount, boolean filterExpired, boolean asc) {
        //构建 FutureTask
        final FutureTask<List<BatchEntity>> futureTask = new FutureTask<>(() -> {
            //构建sql
            final StringBuilder sql = new StringBuilder();
            // Builds the same column list as batchTableFetchList. The WHERE also excludes batches
            // whose USAGE_STATUS equals the INVALID batch status.
            sql.append("SELECT ");

            /*enum所有元素*/
            final BatchColumns[] columns = BatchColumns.class.getEnumConstants();
            assert columns != null;
            for (int i = 0; i < columns.length; i++) {
                BatchColumns column = columns[i];

                sql.append("`");
                sql.append(column);
                sql.append("`");
                if (i < columns.length - 1) {
                    sql.append(",");
                }
            }
            /*enum所有元素结束*/

            sql.append(" FROM `").append(TABLE_NAME).append("`");
            //筛选过期
            sql.append(filterExpired ?
                    String.format(" WHERE `%s`=? AND `%s`>? AND `%s`!=?", BatchColumns.WALLET_ID, BatchColumns.EXPIRE_TIME, BatchColumns.USAGE_STATUS) :
                    String.format(" WHERE `%s`=? AND `%s`!=?", BatchColumns.WALLET_ID, BatchColumns.USAGE_STATUS));
            sql.append(" ORDER BY `").append(BatchColumns.CREATE_TIME).append(asc ? "` ASC " : "` DESC ");
            //限制记录数
            if (maxCount > 0) {
                sql.append(" LIMIT ").append(maxCount);
            }
            //存放results
            final List<BatchEntity> entities = new ArrayList<>();
            Cursor cursor = null;
            try {
                // The bind order must track the placeholders in the WHERE: wallet, then now when
                // filtering expiry, then the INVALID status.
                cursor = filterExpired ?
                        getDatabase().rawQuery(sql.toString(), new String[]{walletId, currentTimestamp(), String.valueOf(BatchStatus.INVALID.getStatus())})
                        :
                        getDatabase().rawQuery(sql.toString(), new String[]{walletId, String.valueOf(BatchStatus.INVALID.getStatus())});
                while (cursor != null && cursor.moveToNext()) {
                    entities.add(new BatchEntity(cursor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(cursor);
            }

            //返回结果
            return entities;
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 清空 card table
     */
    public FutureTask<Integer> cardClearRecord() {
        //构建 FutureTask
        final FutureTask<Integer> futureTask = new FutureTask<>(() -> getDatabase().delete(TABLE_NAME_CARD, String.format("`%s`=?", CardColumns.WALLET_ID), new String[]{walletId}));

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 清空 batch table
     */
    public FutureTask<Integer> batchClearRecord() {
        //构建 FutureTask
        final FutureTask<Integer> futureTask = new FutureTask<>(() -> getDatabase().delete(TABLE_NAME, String.format("`%s`=?", BatchColumns.WALLET_ID), new String[]{walletId}));

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 更新码包状态
     */
    public Future<Integer> batchUpdateStatus(BatchStatus batchStatus, String batchId) {
        //构建 FutureTask
        final FutureTask<Integer> futureTask = new FutureTask<>(() -> {
            //待更新的内容与条件
            final ContentValues contentValues = new ContentValues();
            // Only the row with both this wallet id and the given batch id is updated. The result
            // is the number of rows changed, 0 when no such batch exists.
            final String where = String.format("%s=? AND `%s`=?", BatchColumns.WALLET_ID, BatchColumns.BATCH_ID);

            //更新状态
            contentValues.put(PaycodeColumns.USAGE_STATUS.name(), batchStatus.getStatus());
            //更新更新时间
            contentValues.put(PaycodeColumns.UPDATE_TIME.name(), currentTimestamp());

            // The status and update-time values are stored under the column names of
            // PaycodeColumns.USAGE_STATUS and UPDATE_TIME, written into the BATCH table.
            return getDatabase().update(TABLE_NAME, contentValues, where, new String[]{walletId, batchId});
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 插入卡记录
     *
     * @param cards    CardBean list
     * @param callback 返回插入的行ID
     */
    public FutureTask<Void> cardInsert(List<CardBean> cards, Consumer<List<Long>> callback) {
        //构建 FutureTask
        final FutureTask<Void> futureTask = new FutureTask<>(() -> {
            // The database is fetched once and reused for every insert in the loop. Each insert
            // stands alone unless the caller wrapped this task between beginTransaction() and
            // endTransaction().
            final SQLiteDatabase database = getDatabase();

            final List<Long> addressesId = new ArrayList<>();
            // A null list fails the task, and the failure reaches get() as an ExecutionException.
            // An empty list inserts nothing and passes an empty id list to the callback.
            for (CardBean card : cards) {
                //处理
                final long addressId = database.insert(TABLE_NAME_CARD, null, card.toContentValuesForNewInsert(this.walletId));

                // Row ids keep the order of the input cards, with -1 at the position of any card
                // whose insert failed.
                addressesId.add(addressId);
            }

            //回调
            mainHandler.post(() -> ObjectX.safeRun(callback, accept -> {
                accept.accept(addressesId);
            }));

            return null;
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 根据batch_id获取 paycode 的数量
     *
     * @param batchId batchId
     * @return paycode 的数量
     */
    public Future<Integer> paycodeCountByBatchId(final String batchId) {
        //构建 FutureTask
        final FutureTask<Integer> futureTask = new FutureTask<>(() -> {
            Cursor cursor = null;
            try {
                //sql
                final String sql = "SELECT COUNT(`" + PaycodeColumns.ID + "`) FROM " +
                        TABLE_NAME_PAY +
                        String.format(" WHERE `%s`=? AND `%s`=?", PaycodeColumns.WALLET_ID, PaycodeColumns.BATCH_ID);
                //处理
                cursor = getDatabase().rawQuery(sql, new String[]{walletId, batchId});
                // The count covers this wallet's codes in the batch in every status, including
                // expired ones. Failures are caught and give 0.
                while (cursor != null && cursor.moveToNext()) {
                    //获取总记录数
                    return cursor.getInt(cursor.getColumnIndexOrThrow(String.format("COUNT(`%s`)", PaycodeColumns.ID)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(cursor);
            }

            //返回默认值
            return 0;
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 根据batch_id与状态获取 paycode 的数量
     *
     * @param batchId batchId
     * @param status  状态
     * @param negate  是否取反
     * @return paycode 的数量
     */
    public Future<Integer> paycodeCountByBatchIdWithStatus(String batchId, PaycodeStatus status, boolean negate) {
        // Delegates with no second status and no expiry filter. Example: (b, USAGE, true) counts
        // this wallet's codes in batch b whose status is not USAGE.
        return paycodeCountByBatchIdWithStatus(batchId, new PaycodeStatusWhere(status, negate), null, false);
    }

    /**
     * 根据batch_id与状态条件获取 paycode table 的数量
     *
     * @param batchId        batchId
     * @param status1        状态条件
     * @param status2        第二个状态条件, 可为空
     * @param validNonExpire 仅统计未过期
     * @return paycode 的数量
     */
    public Future<Integer> paycodeCountByBatchIdWithStatus(String batchId, PaycodeStatusWhere status1, PaycodeStatusWhere status2, boolean validNonExpire) {
        // The null check runs on the caller's thread before any task is posted, so the exception
        // reaches the caller directly rather than through get().
        if (status1 == null) {
            throw new NullPointerException("查询条件不能是空");
        }
        //构建 FutureTask
        final FutureTask<Integer> futureTask = new FutureTask<>(() -> {
            Cursor cursor = null;
            try {
                //sql
                String where = String.format(" WHERE `%s`=? AND ", PaycodeColumns.WALLET_ID);
                // Each branch covers one combination of negation flags, so the "=" or "!=" written
                // for each status matches its flag. The last two branches apply when status2 is
                // null.
                if (status1.isNegate() && status2 != null && status2.isNegate()) {
                    where = String.format(" %s `%s`=? AND `%s`!=? AND `%s`!=?", where, PaycodeColumns.BATCH_ID, PaycodeColumns.USAGE_STATUS, PaycodeColumns.USAGE_STATUS);
                } else if (!status1.isNegate() && status2 != null && !status2.isNegate()) {
                    where = String.format(" %s `%s`=? AND `%s`=? AND `%s`=?", where, PaycodeColumns.BATCH_ID, PaycodeColumns.USAGE_STATUS, PaycodeColumns.USAGE_STATUS);
                } else if (!status1.isNegate() && status2 != null && status2.isNegate()) {
                    where = String.format(" %s `%s`=? AND `%s`=? AND `%s`!=?", where, PaycodeColumns.BATCH_ID, PaycodeColumns.USAGE_STATUS, PaycodeColumns.USAGE_STATUS);
                } else if (status1.isNegate() && status2 != null && !status2.isNegate()) {
                    where = String.format(" %s `%s`=? AND `%s`!=? AND `%s`=?", where, PaycodeColumns.BATCH_ID, PaycodeColumns.USAGE_STATUS, PaycodeColumns.USAGE_STATUS);
                }  else if (status1.isNegate()) {
                    where = String.format(" %s `%s`=? AND `%s`!=?", where, PaycodeColumns.BATCH_ID, PaycodeColumns.USAGE_STATUS);
                } else if (! status1.isNegate()){
                    where = String.format(" %s `%s`=? AND `%s`=?", where, PaycodeColumns.BATCH_ID, PaycodeColumns.USAGE_STATUS);
                }
                //有效性判断 - 是否大于当前时间
                if (validNonExpire) {
                    where = String.format("%s AND `%s`>?", where, PaycodeColumns.EXPIRE_TIME);
                }
                // Example: status1 USAGE negated, status2 INVALID negated, validNonExpire true.
                // This gives WALLET_ID=? AND BATCH_ID=? AND USAGE_STATUS!=? AND USAGE_STATUS!=?
                // AND EXPIRE_TIME>?.
                final String sql = "SELECT COUNT(`" + PaycodeColumns.ID + "`) FROM " + TABLE_NAME_PAY + where;
                //处理
                final List<String> binds = new ArrayList<>();
                // Binds are appended in the same order the WHERE placeholders were written:
                // wallet, batch, status1, optional status2, optional now. For the example above
                // this is [wallet, b, USAGE, INVALID, now].
                binds.add(walletId);
                binds.add(batchId);
                binds.add(String.valueOf(status1.getStatus().getStatus()));
                if (status2 != null) {
                    binds.add(String.valueOf(status2.getStatus().getStatus()));
                }
                if (validNonExpire) {
                    binds.add(currentTimestamp());
                }
                cursor = getDatabase().rawQuery(sql, binds.toArray(new String[0]));
                while (cursor != null && cursor.moveToNext()) {
                    //获取总记录数
                    return cursor.getInt(cursor.getColumnIndexOrThrow(String.format("COUNT(`%s`)", PaycodeColumns.ID)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(cursor);
            }

            //返回默认值
            return 0;
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 獲取有效码包记录
     *
     * @param maxCount 指定查询数
     * @return PaycodeEntity list
     */
    public Future<List<PaycodeEntity>> paycodeListByOrderAesWithNonUsageWithNonInvalid(int maxCount) {
        //构建 FutureTask
        final FutureTask<List<PaycodeEntity>> futureTask = new FutureTask<>(() -> {
            //构建sql
            final StringBuilder sql = new StringBuilder();
            // Selects every PaycodeColumns column by name, so PaycodeEntity(cursor) can read each
            // field.
            sql.append("SELECT ");

            /*enum所有元素*/
            final PaycodeColumns[] columns = PaycodeColumns.class.getEnumConstants();
            assert columns != null;
            for (int i = 0; i < columns.length; i++) {
                PaycodeColumns column = columns[i];
                sql.append("`");
                sql.append(column);
                sql.append("`");
                if (i < columns.length - 1) {
                    sql.append(",");
                }
            }
            /*enum所有元素结束*/

            sql.append(" FROM ").append(TABLE_NAME_PAY).append("");
            //筛选状态
            sql.append(String.format(" WHERE `%s`=? AND `%s`!=? AND `%s`!=? AND `%s`>=?", PaycodeColumns.WALLET_ID, PaycodeColumns.USAGE_STATUS, PaycodeColumns.USAGE_STATUS, PaycodeColumns.EXPIRE_TIME));
            // The result holds unexpired codes in statuses other than USAGE and INVALID, in
            // ascending ID order. maxCount at zero or below returns all of them.
            sql.append(" ORDER BY `").append(PaycodeColumns.ID).append("` ASC ");
            //翻单数
            if (maxCount > 0) {
                sql.append(" LIMIT ").append(maxCount);
            }
            //存放results
            final List<PaycodeEntity> entities = new ArrayList<>();
            Cursor cursor = null;
            try {
                // The two status binds fill the two "!=" placeholders. Their order does not
                // matter, since both are exclusions.
                cursor = getDatabase().rawQuery(sql.toString(), new String[]{walletId, String.valueOf(PaycodeStatus.USAGE.getStatus()), String.valueOf(PaycodeStatus.INVALID.getStatus()), currentTimestamp()});

                while (cursor != null && cursor.moveToNext()) {
                    entities.add(new PaycodeEntity(cursor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(cursor);
            }

            //返回结果
            return entities;
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 获取 paycode table display, 没有则取最早的 unused
     *
     * @return PaycodeEntity
     */
    public Future<PaycodeEntity> paycodeDisplayByBatchId(String batchId) {
        //构建 FutureTask
        final FutureTask<PaycodeEntity> futureTask = new FutureTask<>(() -> {
            // A null or empty batch id returns null without querying.
            if (TextUtils.isEmpty(batchId)) {
                return null;
            }
            // The first choice is the newest DISPLAY code of this batch whose expiry is later than
            // now.
            final String sql = String.format("SELECT * FROM `%s` WHERE `%s`=? AND `%s`=? AND `%s`=? AND `%s`>? ORDER BY `%s` DESC LIMIT 1", TABLE_NAME_PAY, PaycodeColumns.WALLET_ID, PaycodeColumns.BATCH_ID, PaycodeColumns.USAGE_STATUS, PaycodeColumns.EXPIRE_TIME, PaycodeColumns.CREATE_TIME);
            Cursor cursor = null;
            try {
                //处理
                cursor = getDatabase().rawQuery(sql, new String[]{walletId, batchId, String.valueOf(PaycodeStatus.DISPLAY.getStatus()), currentTimestamp()});
                while (cursor != null && cursor.moveToNext()) {
                    //构造Entity
                    return new PaycodeEntity(cursor);
                }

                // The fallback picks the oldest UNUSED unexpired code, by CREATE_TIME ascending.
                // The result is null when neither query finds a row or when either query fails.
                final String sql2 = String.format("SELECT * FROM `%s` WHERE `%s`=? AND `%s`=? AND `%s`=? AND `%s`>? ORDER BY `%s` ASC LIMIT 1", TABLE_NAME_PAY, PaycodeColumns.WALLET_ID, PaycodeColumns.BATCH_ID, PaycodeColumns.USAGE_STATUS, PaycodeColumns.EXPIRE_TIME, PaycodeColumns.CREATE_TIME);
                //处理
                ObjectX.autoClose(cursor);
                // The first cursor is closed before the variable is reused, because the finally
                // block closes only the cursor it holds at the end.
                cursor = getDatabase().rawQuery(sql2, new String[]{walletId, batchId, String.valueOf(PaycodeStatus.UNUSED.getStatus()), currentTimestamp()});
                while (cursor != null && cursor.moveToNext()) {
                    //构造Entity
                    return new PaycodeEntity(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(cursor);
            }

            return null;
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 根据ID删除 paycode
     *
     * @param id ID
     */
    public Future<Integer> paycodeDeleteById(final long id) {
        //构建 FutureTask
        final FutureTask<Integer> futureTask = new FutureTask<>(() -> {
            //处理
            return getDatabase().delete(TABLE_NAME_PAY, String.format("`%s`=?", PaycodeColumns.ID), new String[]{String.valueOf(id)});
        });

        //提交任务
        workHandler.post(futureTask);

        // The delete matches the row id alone, with no wallet condition. It returns the number of
        // rows deleted, 0 or 1 when ID is unique.
        return futureTask;
    }

    /**
     * 根据ID更新 paycode 状态
     *
     * @param status 状态
     * @param id     ID
     */
    public Future<Integer> paycodeUpdateById(final PaycodeStatus status, final long id) {
        //构建 FutureTask
        final FutureTask<Integer> futureTask = new FutureTask<>(() -> {
            //待更新的内容与条件
            final ContentValues contentValues = new ContentValues();
            // The update matches the row id alone, with no wallet condition. It sets the status
            // and stamps the update time, and returns the count of changed rows.
            final String where = String.format("`%s`=?", PaycodeColumns.ID);

            //更新状态
            contentValues.put(PaycodeColumns.USAGE_STATUS.name(), status.getStatus());
            //更新更新时间
            contentValues.put(PaycodeColumns.UPDATE_TIME.name(), currentTimestamp());

            return getDatabase().update(TABLE_NAME_PAY, contentValues, where, new String[]{String.valueOf(id)});
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 根据ID更新 paycode 状态
     *
     * @param status 状态
     * @param id     ID
     */
    public Future<Integer> paycodeUpdateByIdWithStatus(final PaycodeStatus status, final long id) {
        //构建 FutureTask
        final FutureTask<Integer> futureTask = new FutureTask<>(() -> {
            //待更新的内容与条件
            final ContentValues contentValues = new ContentValues();
            // Performs the same update as paycodeUpdateById, with the same WHERE and the same two
            // column values.
            final String where = String.format("`%s`=?", PaycodeColumns.ID);

            //更新状态
            contentValues.put(PaycodeColumns.USAGE_STATUS.name(), status.getStatus());
            //更新更新时间
            contentValues.put(PaycodeColumns.UPDATE_TIME.name(), currentTimestamp());

            return getDatabase().update(TABLE_NAME_PAY, contentValues, where, new String[]{String.valueOf(id)});
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 将 display 状态的 paycode 更新为 invalid
     */
    public Future<Integer> paycodeUpdateDisplayToInvalid() {
        //构建 FutureTask
        final FutureTask<Integer> futureTask = new FutureTask<>(() -> {
            //待更新的内容与条件
            final ContentValues contentValues = new ContentValues();
            // Every DISPLAY code of this wallet becomes INVALID, whatever its expiry. The result
            // is how many were changed.
            final String where = String.format("`%s`=? AND `%s`=?", PaycodeColumns.WALLET_ID, PaycodeColumns.USAGE_STATUS);

            //更新状态
            contentValues.put(PaycodeColumns.USAGE_STATUS.name(), PaycodeStatus.INVALID.getStatus());
            //更新更新时间
            contentValues.put(PaycodeColumns.UPDATE_TIME.name(), currentTimestamp());

            return getDatabase().update(TABLE_NAME_PAY, contentValues, where, new String[]{walletId, String.valueOf(PaycodeStatus.DISPLAY.getStatus())});
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 将已过期且未使用的 paycode 标记为 invalid
     *
     * @return 更新的记录数
     */
    public Future<Integer> paycodeCheckExpireTime() {
        //构建 FutureTask
        final FutureTask<Integer> futureTask = new FutureTask<>(() -> {
            //处理过期
            final String sql = String.format("SELECT `%s` FROM `%s` WHERE `%s`=? AND `%s`!=? AND `%s`<?", PaycodeColumns.ID, TABLE_NAME_PAY, PaycodeColumns.WALLET_ID, PaycodeColumns.USAGE_STATUS, PaycodeColumns.EXPIRE_TIME);
            // Selects codes of this wallet that are past expiry and not in USAGE status. Codes
            // already INVALID match too, and they are marked again with a new update time.
            final String currentTimestamp = currentTimestamp();
            //处理
            final Cursor cursor = getDatabase().rawQuery(sql, new String[]{walletId, String.valueOf(PaycodeStatus.USAGE.getStatus()), currentTimestamp});
            // Collects the ids before any update. The cursor is closed before the update runs, and
            // a query failure ends the task with an ExecutionException at get().
            final List<String> invalidIds = new ArrayList<>();
            try {
                while (cursor != null && cursor.moveToNext()) {
                    invalidIds.add(cursor.getString(cursor.getColumnIndexOrThrow(PaycodeColumns.ID.name())));
                }
            } finally {
                ObjectX.autoClose(cursor);
            }

            //判断是否为空
            if (invalidIds.isEmpty()) {
                // No expired rows means no update statement is run.
                return 0;
            }

            //待更新的内容与条件
            final ContentValues contentValues = new ContentValues();

            //更新更新时间
            contentValues.put(PaycodeColumns.UPDATE_TIME.name(), currentTimestamp());
            //更新状态
            contentValues.put(PaycodeColumns.USAGE_STATUS.name(), PaycodeStatus.INVALID.getStatus());
            //处理待更新的行字符串String
            final StringBuilder builder = new StringBuilder();
            // One placeholder per collected id, e.g. ids [4, 9, 15] give "?,?,?" with binds ["4",
            // "9", "15"].
            for (int i = 0; i < invalidIds.size(); i++) {
                builder.append(i < invalidIds.size() - 1 ? "?," : "?");
            }

            //处理
            final int updates = getDatabase().update(TABLE_NAME_PAY, contentValues, String.format("`%s` IN(%s)", PaycodeColumns.ID, builder.toString()), invalidIds.toArray(new String[0]));

            // The number of rows the update changed, normally the number of ids collected.
            return updates;
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 插入 paycode
     *
     * @param paycodeEntities 实体
     * @param callback        返回插入的行ID
     */
    public FutureTask<Void> paycodeInsert(List<PaycodeEntity> paycodeEntities, Consumer<List<Long>> callback) {
        //构建 FutureTask
        final FutureTask<Void> futureTask = new FutureTask<>(() -> {
            // Pay codes are inserted without a wallet id argument, so their wallet column comes
            // only from what toContentValuesForNewInsert() writes.
            final SQLiteDatabase database = getDatabase();

            final List<Long> addressesId = new ArrayList<>();
            // The callback must be non-null, because it is invoked on the main thread without a
            // check. Row ids come back in list order, with -1 for any failed insert.
            for (PaycodeEntity paycodeEntity : paycodeEntities) {
                //处理
                final long addressId = database.insert(TABLE_NAME_PAY, null, paycodeEntity.toContentValuesForNewInsert());

                addressesId.add(addressId);
            }

            //回调
            mainHandler.post(() -> callback.accept(addressesId));

            // The Future carries no value. Callers learn the row ids only through the callback,
            // and they can use get() only to wait for the task and to see whether it threw.
            return null;
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 开始事务
     */
    public Future<Integer> beginTransaction() {
        //构建 FutureTask
        final FutureTask<Integer> futureTask = new FutureTask<>(() -> {
            // Android ties a transaction to the thread that began it. Every task of every instance
            // runs on the one work thread, so tasks posted after this one and before
            // endTransaction() run inside the transaction, including tasks for other wallets.
            getDatabase().beginTransaction();
            return 0;
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 设置事务处理成功
     */
    public Future<Integer> setTransactionSuccessful() {
        //构建 FutureTask
        final FutureTask<Integer> futureTask = new FutureTask<>(() -> {
            // This must run after beginTransaction() and before endTransaction(). All three run on
            // the same work thread, where Android expects the transaction calls.
            getDatabase().setTransactionSuccessful();
            return 0;
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 结束事务
     */
    public Future<Integer> endTransaction() {
        //构建 FutureTask
        final FutureTask<Integer> futureTask = new FutureTask<>(() -> {
            // Ends the transaction begun earlier on this thread. If setTransactionSuccessful() did
            // not run first, SQLite rolls back the writes made since beginTransaction().
            getDatabase().endTransaction();
            return 0;
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }

    /**
     * 获取卡列表
     *
     * @return CardBean list
     */
    public Future<List<CardBean>> getCardList() {
        //构建 FutureTask
        final FutureTask<List<CardBean>> futureTask = new FutureTask<>(() -> {
            //构建sql
            final StringBuilder sql = new StringBuilder();
            // Builds the column list from every CardColumns constant, in declaration order, for
            // CardBean(cursor) to read.
            sql.append("SELECT ");

            /*enum所有元素*/
            final CardColumns[] columns = CardColumns.class.getEnumConstants();
            assert columns != null;
            for (int i = 0; i < columns.length; i++) {
                CardColumns column = columns[i];
                sql.append("`");
                sql.append(column);
                sql.append("`");
                if (i < columns.length - 1) {
                    sql.append(",");
                }
            }
            /*enum所有元素结束*/

            sql.append(" FROM `").append(TABLE_NAME_CARD).append("`");
            //筛选
            sql.append(String.format(Locale.CHINA, " WHERE `%s`=?", CardColumns.WALLET_ID));
            // The most recently used cards come first. No LIMIT is applied, so every card of this
            // wallet is returned.
            sql.append(" ORDER BY `").append(CardColumns.LAST_USE_TIME).append("` DESC ");
            //存放results
            final List<CardBean> entities = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = getDatabase().rawQuery(sql.toString(), new String[]{walletId});

                // Failures are caught, so the list may be empty or hold only the cards read before
                // the error.
                while (cursor != null && cursor.moveToNext()) {
                    entities.add(new CardBean(cursor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ObjectX.autoClose(cursor);
            }

            //返回结果
            return entities;
        });

        //提交任务
        workHandler.post(futureTask);

        return futureTask;
    }
}
