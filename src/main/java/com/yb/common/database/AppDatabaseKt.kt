/*
 * Lazily builds a single Room AppDatabase from the context held by AppContextHolder and returns
 * that same instance to every caller.
 */
package com.yb.common.database

import android.content.Context
import androidx.room.Room
import appinit.AppContextHolder

private val databaseLazy: Lazy<AppDatabase> = lazy {
    AppContextHolder.get().run {
        /**
         * 调用 `Room.databaseBuilder()` 这个方法，传入三个参数
         *
         * 1. 应用上下文对象
         * 2. `AppDatabase` 类的 Class 对象，返回自动生成的实现类
         * 3. 数据库文件名称
         *
         * `fallbackToDestructiveMigration()`：
         * 数据库版本升级时直接删除已有数据，重新建表
         */
        Room.databaseBuilder(this, AppDatabase::class.java, "App数据库.db")
            .fallbackToDestructiveMigration()
            .build()
    }
}

/**
 * 通过委托来获取全局单例对象
 */
fun Context.getAppDatabase(): AppDatabase = databaseLazy.value

/**
 * The extension also compiles to a static getAppDatabase(Context), so this JVM name keeps the two
 * signatures from clashing for Java callers.
 */
@JvmName("appDatabaseOf")
fun getAppDatabase(context: Context): AppDatabase = context.getAppDatabase()
