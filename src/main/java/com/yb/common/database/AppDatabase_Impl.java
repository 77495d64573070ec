/*
 * Concrete AppDatabase that tells Room how to create, validate, open and clear the
 * GlobalConfigBean table. createOpenHelper wires a RoomOpenHelper delegate whose hooks run SQL and
 * forward events to registered callbacks. globalConfigDao lazily creates one GlobalConfigDaoImpl
 * bound to this instance. createAllTables, onValidateSchema and the DAO's insert must all describe
 * the same six columns.
 */
package com.yb.common.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.yb.common.bean.GlobalConfigDao;
import com.yb.common.bean.GlobalConfigDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the unsynchronised first check in globalConfigDao sees a fully constructed DAO
     * published by another thread.
     */
    public volatile GlobalConfigDao _globalConfigDao;

    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate version 1 must match the version in the AppDatabase annotation.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            /**
             * 创建所有表的逻辑
             */
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Only id is NOT NULL and it is the primary key, which matches the DAO binding id
                // unconditionally and the other columns possibly as null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `GlobalConfigBean` (`id` INTEGER NOT NULL, `text` TEXT, `intVal` INTEGER, `intStart` INTEGER, `intEnd` INTEGER, `strVal` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash stored here is the same string passed to RoomOpenHelper below.
                // On later opens the stored value is compared with it to detect a schema change.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f8d0d9236cb86ab1cf092c530e4b001b')");
            }

            /**
             * 删除所有表的逻辑
             */
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used for destructive migration: the table is dropped, then each registered
                // callback is notified through onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `GlobalConfigBean`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    Iterator iterator = AppDatabase_Impl.this.mCallbacks.iterator();

                    while(iterator.hasNext()) {
                        RoomDatabase.Callback _cb = (RoomDatabase.Callback)iterator.next();
                        _cb.onDestructiveMigration(_db);
                    }
                }

            }

            /**
             * 创建数据库的逻辑
             */
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    Iterator iterator = AppDatabase_Impl.this.mCallbacks.iterator();

                    while(iterator.hasNext()) {
                        RoomDatabase.Callback _cb = (RoomDatabase.Callback)iterator.next();
                        _cb.onCreate(_db);
                    }
                }

            }

            /**
             * 打开数据库的逻辑
             */
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database reference is stored and the invalidation tracker initialised before
                // the callbacks run, so a callback's onOpen can already query through this
                // database.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    Iterator iterator = AppDatabase_Impl.this.mCallbacks.iterator();

                    while(iterator.hasNext()) {
                        RoomDatabase.Callback _cb = (RoomDatabase.Callback)iterator.next();
                        _cb.onOpen(_db);
                    }
                }

            }

            /**
             * 数据库表结构变化之前的逻辑
             */
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers before a migration alters tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            /**
             * 数据库表结构变化之后的逻辑
             */
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each column entry gives name, SQL type, NOT NULL flag and primary-key position.
                // Only id is NOT NULL with position 1; every other column is nullable with
                // position 0.
                HashMap<String, TableInfo.Column> _columnsGlobalConfigBean = new HashMap(6);
                _columnsGlobalConfigBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsGlobalConfigBean.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
                _columnsGlobalConfigBean.put("intVal", new TableInfo.Column("intVal", "INTEGER", false, 0, null, 1));
                _columnsGlobalConfigBean.put("intStart", new TableInfo.Column("intStart", "INTEGER", false, 0, null, 1));
                _columnsGlobalConfigBean.put("intEnd", new TableInfo.Column("intEnd", "INTEGER", false, 0, null, 1));
                _columnsGlobalConfigBean.put("strVal", new TableInfo.Column("strVal", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysGlobalConfigBean = new HashSet(0);
                HashSet<TableInfo.Index> _indicesGlobalConfigBean = new HashSet(0);
                TableInfo _infoGlobalConfigBean = new TableInfo("GlobalConfigBean", _columnsGlobalConfigBean, _foreignKeysGlobalConfigBean, _indicesGlobalConfigBean);
                // TableInfo.read inspects the table actually on disk. Any difference in columns,
                // foreign keys or indices fails validation with an expected-versus-found message,
                // for example if intVal were stored as TEXT.
                TableInfo _existingGlobalConfigBean = TableInfo.read(_db, "GlobalConfigBean");
                if (!_infoGlobalConfigBean.equals(_existingGlobalConfigBean)) {
                    return new RoomOpenHelper.ValidationResult(false, "GlobalConfigBean(com.yb.common.bean.GlobalConfigBean).\n Expected:\n" + _infoGlobalConfigBean + "\n Found:\n" + _existingGlobalConfigBean);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "f8d0d9236cb86ab1cf092c530e4b001b", "178396b648ecd8a3f1a662f04f70d266");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        // There are no shadow tables or views. Only GlobalConfigBean is tracked, so observers of
        // that table are notified after writes to it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"GlobalConfigBean"});
    }

    public void clearAllTables() {
        // Rejects calls from the main thread unless the database allows main-thread queries,
        // because the delete, checkpoint and VACUUM all block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `GlobalConfigBean`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // These steps run after the transaction ends, even on failure. A FULL WAL checkpoint
            // moves logged changes into the main file, and VACUUM is skipped while an outer
            // transaction is open, since SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }

    }

    @Override
    public GlobalConfigDao globalConfigDao() {
        // Double-checked locking: the fast path returns the cached DAO without locking, and the
        // synchronized re-check ensures two racing threads still create only one instance.
        if (this._globalConfigDao != null) {
            return this._globalConfigDao;
        } else {
            synchronized(this) {
                if (this._globalConfigDao == null) {
                    this._globalConfigDao = new GlobalConfigDaoImpl(this);
                }

                return this._globalConfigDao;
            }
        }
    }

    /**
     * No automatic migrations are declared, so both this list and the spec set below are empty.
     */
    public List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    public Set getRequiredAutoMigrationSpecs() {
        Set autoMigrationSpecs = new HashSet();
        return autoMigrationSpecs;
    }

    public Map getRequiredTypeConverters() {
        Map _typeConvertersMap = new HashMap();
        // The DAO class maps to an empty list, meaning it needs no type converters.
        _typeConvertersMap.put(GlobalConfigDao.class, GlobalConfigDaoImpl.emptyList());
        return _typeConvertersMap;
    }

}
