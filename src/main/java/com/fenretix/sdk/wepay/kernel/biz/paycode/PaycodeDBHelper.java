/*
 * Opens paycode.db at schema version 3 through one shared helper and builds its tables from the
 * column enums. onCreate and the version-1 upgrade path both call createTableSQL, which turns an
 * enum's annotated constants into CREATE TABLE text. Because of this, the schema is defined only
 * once, in the enums. onUpgrade brings older files up to the current CARD layout.
 */
package com.fenretix.sdk.wepay.kernel.biz.paycode;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.fenretix.utils.extentions.AnnotationX;

import java.util.ArrayList;
import java.util.List;

public class PaycodeDBHelper extends SQLiteOpenHelper {

    /**
     * Assigned once, under the class lock, in getInstance; volatile so a thread passing the
     * unlocked null check sees a fully built helper.
     */
    public static volatile SQLiteOpenHelper instance;

    public static SQLiteOpenHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PaycodeDBHelper.class) {
                if (instance == null) {
                    instance = new PaycodeDBHelper(context, "paycode.db", null, 3);
                }
            }
        }
        return instance;
    }

    /**
     * The factory argument is ignored and null is passed instead, so the default cursor factory is
     * used.
     */
    public PaycodeDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSQL(PaycodeColumns.class.getEnumConstants(), "PAYCODE"));
        db.execSQL(createTableSQL(BatchColumns.class.getEnumConstants(), BatchColumns.TABLE_NAME));
        db.execSQL(createTableSQL(CardColumns.class.getEnumConstants(), CardColumns.TABLE_NAME));
    }

    public static String createTableSQL(Enum<?>[] columns, String tableName) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS `").append(tableName).append("`").append("(\n");

        boolean hasPrimaryKey = false;
        assert columns != null;
        List<Enum<?>> indexes = new ArrayList<>();
        for (int i = 0; i < columns.length; i++) {
            Enum<?> column = columns[i];
            FieldType fieldType = AnnotationX.getAnnotation(column, FieldType.class);
            // Checked only when Java assertions are enabled; otherwise a constant without
            // FieldType fails with NullPointerException at fieldType.value().
            assert fieldType != null;
            PrimaryKey primaryKey = AnnotationX.getAnnotation(column, PrimaryKey.class);
            Index index = AnnotationX.getAnnotation(column, Index.class);
            if (index != null) {
                indexes.add(column);
            }

            sb.append("    `").append(column).append("` ").append(fieldType.value());
            if (primaryKey != null) {
                assert !hasPrimaryKey;
                hasPrimaryKey = true;
                sb.append(" PRIMARY KEY ");
                // Only a primary key typed INTEGER, in any case, gets AUTOINCREMENT, as
                // CardColumns.ID does; the varchar key in BatchColumns does not.
                if ("INTEGER".equalsIgnoreCase(fieldType.value())) {
                    sb.append(" AUTOINCREMENT ");
                }
                sb.append(" NOT NULL");
            } else {
                sb.append(" DEFAULT NULL");
            }

            if (i < columns.length - 1) {
                sb.append(",");
            }

            sb.append("\n");
        }
        sb.append(");");
        if (!indexes.isEmpty()) {
            sb.append("\n");
        }
        for (int i = 0; i < indexes.size(); i++) {
            sb.append(String.format("CREATE INDEX `%s` ON `%s`;", indexes.get(i).name(), tableName));
            if (i < indexes.size() - 1) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("TAG", "onUpgrade");
        // A version-1 file has no CARD table. Creating it from the current enum already includes
        // the two columns that the oldVersion == 2 branches add, and those branches do not run for
        // version 1.
        if (oldVersion < 2) {
            db.execSQL(createTableSQL(CardColumns.class.getEnumConstants(), CardColumns.TABLE_NAME));
        }

        // Moving from version 2 to 3 adds the two columns with ALTER TABLE; existing rows get NULL
        // in them.
        if (oldVersion == 2) {
            db.execSQL(new StringBuilder()
                    .append("ALTER TABLE ").append(CardColumns.TABLE_NAME).append(" ADD COLUMN ")
                    .append(CardColumns.BANK_LOGO_BACKGROUND_URL.name())
                    .append(" TEXT;").toString());
        }

        if (oldVersion == 2) {
            db.execSQL(new StringBuilder()
                    .append("ALTER TABLE ").append(CardColumns.TABLE_NAME).append(" ADD COLUMN ")
                    .append(CardColumns.BANK_CARD_TYPE_DESC.name())
                    .append(" VARCHAR(32)").toString());
        }
    }
}
