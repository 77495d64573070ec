/*
 * Room database with the single GlobalConfigBean table at schema version 1, no exported schema and
 * globalConfigDao as its only DAO.
 */
package com.yb.common.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.yb.common.bean.GlobalConfigBean;
import com.yb.common.bean.GlobalConfigDao;

@Database(entities = { GlobalConfigBean.class }, version = 1,exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract GlobalConfigDao globalConfigDao();
}
