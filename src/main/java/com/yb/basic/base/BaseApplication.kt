/*
 * Sets up app-wide services when the process starts. When the class is first initialized, its
 * companion registers SmartRefreshLayout's default initializer, header and footer factories. As
 * Coil's ImageLoaderFactory, it supplies the app's ImageLoader. In onCreate it logs device info in
 * debug builds, stores itself as the static instance and initializes LibraryUtils.
 */
package com.yb.basic.base

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.util.DebugLogger
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.yb.basic.R
import com.misano.library.utils.LibraryUtils
import config.ApiConfig
import java.io.File

open class BaseApplication : Application(), ImageLoaderFactory {
    companion object {
        /**
         * Assigned in onCreate. Reading it, or calling getAppContext, before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: Application

        @JvmStatic
        fun getAppContext(): Context = instance

        /**
         * Runs once, when the class is initialized, so the refresh defaults are registered before
         * the app creates any layouts.
         */
        init {
            initSmartRefresh()
        }

        /**
         * 设置 Refresh 默认初始化值。
         */
        private fun enableRefreshDefaults(context: Context, layout: RefreshLayout) {
            // Load-more fires automatically at the list bottom and still works when items don't
            // fill the screen; over-scroll dragging is disabled.
            layout.setEnableAutoLoadMore(true).setEnableLoadMoreWhenContentNotFull(true).setEnableOverScrollDrag(false)
        }

        private fun createHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            return MaterialHeader(context).setColorSchemeResources(R.color.colorPrimary)
        }

        private fun createFooter(context: Context, layout: RefreshLayout): RefreshFooter {
            return ClassicsFooter(context)
        }

        private fun initSmartRefresh() {
            SmartRefreshLayout.setDefaultRefreshInitializer { context: Context, layout: RefreshLayout -> enableRefreshDefaults(context, layout) }
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout -> createHeader(context, layout) }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, layout: RefreshLayout -> createFooter(context, layout) }
        }
    }

    /**
     * Coil calls this once, lazily, the first time the app-wide loader is needed.
     */
    override fun newImageLoader(): ImageLoader {
        val newLoader = ImageLoader.Builder(this)
            .crossfade(true)
            // 配置内存缓存。
            .memoryCache {
                MemoryCache.Builder(this)
                    // 最多占用可用内存的 25%。
                    .maxSizePercent(0.25)
                    .build()
            }.diskCache {
                DiskCache.Builder()
                    // 设置缓存目录。
                    .directory(File(this.cacheDir, "coil-img-cache"))
                    // 设置磁盘大小。
                    .maxSizePercent(0.02)
                    .build()
            }.components(ComponentRegistry.Builder().apply {
                // ImageDecoder exists from API 28 (P) and decodes animated images itself; older
                // devices use GifDecoder instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
                add(SvgDecoder.Factory())
            }.build())
            // 两处使用同一占位图资源。
            .placeholder(R.drawable.icon_img_placeholder)
            .error(R.drawable.icon_img_placeholder)
            .logger(if (ApiConfig.getInstance().isDebug) DebugLogger() else null)
            .build()
        return newLoader
    }

    /**
     * Builds one space-separated line of key=value pairs from Build fields, such as "Id=...
     * Brand=... ", and logs it under tag "Device". In non-debug config it does nothing.
     */
    fun logDeviceInfo() {
        if (ApiConfig.getInstance().isDebug) {
            val sb = StringBuilder()
            sb.append("Id=").append(Build.ID).append(" ")
                .append("Brand=").append(Build.BRAND).append(" ")
                .append("Model=").append(Build.MODEL).append(" ")
                .append("Board=").append(Build.BOARD).append(" ")
                .append("Device=").append(Build.DEVICE).append(" ")
                .append("Product=").append(Build.PRODUCT).append(" ")
                .append("Release=").append(Build.VERSION.RELEASE).append(" ")
                .append("Manufacturer=").append(Build.MANUFACTURER).append(" ")
                .append("Hardware=").append(Build.HARDWARE).append(" ")
                .append("Display=").append(Build.DISPLAY).append(" ")
                .append("Bootloader=").append(Build.BOOTLOADER).append(" ")
                .append("Fingerprint=").append(Build.FINGERPRINT).append(" ")
            // Build.SKU only exists from API 31 (S), so it is read only behind this check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                sb.append("Sku=").append(Build.SKU).append(" ")
            }
            sb.append("Host=").append(Build.HOST).append(" ")
                .append("User=").append(Build.USER).append(" ")
            Log.d("Device", sb.toString())
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Runs before instance is assigned, so nothing it reaches may call getAppContext.
        logDeviceInfo()
        instance = this
        // Comes after instance is set, so LibraryUtils and anything it starts can already use
        // getAppContext.
        LibraryUtils.getInstance().init(this)
    }
}
