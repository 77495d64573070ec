/*
 * Writes GlobalConfigBean rows into AppDatabase's GlobalConfigBean table. The constructor prepares
 * an insertion adapter and a reusable delete-all statement. The adapter's bind step maps each bean
 * onto the six placeholders of an insert-or-replace. insertAll runs the adapter inside one
 * transaction on a coroutine, so a batch is stored entirely or not at all.
 */
package com.yb.common.bean;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class GlobalConfigDaoImpl implements GlobalConfigDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<GlobalConfigBean> insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public GlobalConfigDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<GlobalConfigBean>(__db) {
            public String createQuery() {
                // OR REPLACE overwrites a row whose id already exists instead of raising a
                // constraint error. The column order here fixes the indices 1 to 6 used in bind.
                return "INSERT OR REPLACE INTO `GlobalConfigBean` (`id`,`text`,`intVal`,`intStart`,`intEnd`,`strVal`) VALUES (?,?,?,?,?,?)";
            }

            // Each nullable field is checked because a missing value must go through bindNull. The
            // id is a non-null int and is always bound as a number.
            public void bind(SupportSQLiteStatement statement, GlobalConfigBean entity) {
                statement.bindLong(1, (long)entity.getId());
                if (entity.getText() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getText());
                }

                if (entity.getIntVal() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (long)entity.getIntVal());
                }

                if (entity.getIntStart() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, (long)entity.getIntStart());
                }

                if (entity.getIntEnd() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, (long)entity.getIntEnd());
                }

                if (entity.getStrVal() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getStrVal());
                }

            }
        };
        // SharedSQLiteStatement reuses one compiled statement across calls rather than recompiling
        // the delete each time.
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String query = "delete from GlobalConfigBean";
                return query;
            }
        };
    }

    // No type converters are required by this DAO
    public static List emptyList() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(@NonNull List configs, @NonNull Continuation completion) {
        // The true flag makes Room run the Callable on its transaction executor and suspend the
        // caller until it finishes.
        return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable() {
            @NonNull
            public Unit call() throws Exception {
                GlobalConfigDaoImpl.this.database.beginTransaction();

                Object result;
                try {
                    GlobalConfigDaoImpl.this.insertionAdapter.insert(configs);
                    // This line is reached only if every row was inserted. If insert throws,
                    // endTransaction runs without this mark and the whole batch rolls back. An
                    // empty list commits an empty transaction.
                    GlobalConfigDaoImpl.this.database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    GlobalConfigDaoImpl.this.database.endTransaction();
                }

                return (Unit)result;
            }
        }), (Continuation)completion);
    }

}
