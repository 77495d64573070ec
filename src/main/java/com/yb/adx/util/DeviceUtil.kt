/*
 * Builds and stores device identifiers for the ad SDK: an Android ID, a device ID, a simulated
 * IMEI and an OAID. Each lazy getter first reads its key from DataStoreUtil, blocking the caller,
 * and computes and saves a value only when nothing is stored, so the first stored value persists.
 * The device ID and the simulated IMEI are both toMd5 hashes of the same build properties. OAID is
 * fetched only by the suspending initOAID, while getOaid reads the in-memory copy or the stored
 * value.
 */
package com.yb.adx.util

import android.os.Build
import android.util.Log
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.yb.adx.http.HttpCore
import com.misano.lib.ktx.text.toMd5
import common.AndroidIdProvider
import appinit.AppContextHolder
import com.yb.adx.util.OaidCallback
import deviceid.OaidHelper
import helper.AppUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

object DeviceUtil {
    /**
     * An empty string means not yet known; getOaid never treats it as a result to keep, and
     * initOAID itself never writes here.
     */
    private var oaidCache: String = ""
    fun setOaid(value: String) { oaidCache = value }

  /**
   * Reading this list forces the Android ID to initialize first, and it feeds both hashed
   * identifiers.
   */
  private val deviceInfoLazy: Lazy<List<Pair<String, String>>> = lazy {
    listOf(
      "BRAND" to Build.BRAND,
      "MODEL" to Build.MODEL,
      "BOARD" to Build.BOARD,
      "DEVICE" to Build.DEVICE,
      "PRODUCT" to Build.PRODUCT,
      "RELEASE" to Build.VERSION.RELEASE,
      "MANUFACTURER" to Build.MANUFACTURER,
      "HARDWARE" to Build.HARDWARE,
      "ANDROID_ID" to getAndroidId()  // 包含AndroidID
    )
  }

  /**
   * Kotlin's default lazy is synchronized, so each initializer runs once per process, even under
   * concurrent first access.
   */
  private val androidIdLazy: Lazy<String> = lazy { initAndroidId() }

  private val deviceIdLazy = lazy { initDeviceId() }

  private val simulationImeiLazy = lazy { initSimulationIMEI() }


  @JvmStatic
  fun getAndroidId() = androidIdLazy.value

  @JvmStatic
  fun getDeviceId() = deviceIdLazy.value

  @JvmStatic
  fun getSimulationImei() = simulationImeiLazy.value

  // 获取 OAID
  @JvmStatic
  fun getOaid(): String {
      // A known OAID returns here without touching storage.
      oaidCache.takeIf { it.isNotEmpty() }?.let { return it }
      return runBlocking {
          val cached = DataStoreUtil.getString("key_oaid")
          // A stored value is copied into memory so later calls skip runBlocking; while none is
          // stored, every call reads storage again and returns "".
          if (cached != null) { setOaid(cached); cached } else ""
      }
  }

  fun getDeviceInfoList() = deviceInfoLazy.value



  private fun initAndroidId(): String {
    val androidId = runBlocking {
      val androidIdCache = DataStoreUtil.getString("key_android_id")
      if (FeatureFlags.isLogEnabled()) {
        Log.d("AdSdk", "DataStore获取Android ID结果：" + androidIdCache)
      }
      androidIdCache
    }
    // A null read means nothing was saved yet; the provider is queried only then, and its result
    // is saved.
    return androidId ?: run {
      val android_id_ = AndroidIdProvider.getAndroidId()
      DataStoreUtil.setString("key_android_id", android_id_)
      if (FeatureFlags.isLogEnabled()) {
        Log.i("AdSdk", "AndroidId=" + android_id_)
      }
      android_id_
    }
  }

  private fun initDeviceId(): String {
    val deviceId = runBlocking {
      DataStoreUtil.getString("key_device_id")
    }
    return deviceId ?: run {
      val jsonObject = JSONObject()
      // Sorting by key fixes the JSON insertion order, so the hash does not depend on list order.
      getDeviceInfoList()
        .sortedWith(compareBy { it.first })
        .forEach {
          jsonObject.put(it.first, it.second)
        }
      val jsonString = jsonObject.toString()
      val deviceIdNew = jsonString.toMd5()
      DataStoreUtil.setString("key_device_id", deviceIdNew)
      deviceIdNew
    }
  }

  internal suspend fun initOAID(): String {
      val cached = DataStoreUtil.getString("key_oaid")
      // A stored OAID skips certificate setup and both SDK calls.
      if (cached != null) return cached

      // Certificate delivered by the server, if any
      val remoteResult = HttpCore.loadMSAPemFileContent()?.takeIf { it.isNotEmpty() }?.let {
          MdidSdkHelper.InitCert(AppContextHolder.get(), it)
      }
      if (FeatureFlags.isLogEnabled()) {
          Log.d("AdSdk", "中台获取证书内容初始化证书结果：$remoteResult")
      }
      // Fall back to the bundled certificate when the remote one did not work
      val resultString = remoteResult.takeIf { it == true } ?: run {
          val cert = AppUtils.readAsset(AppContextHolder.get(), AppContextHolder.get().packageName + ".cert.pem")
          MdidSdkHelper.InitCert(AppContextHolder.get(), cert).also {
              if (FeatureFlags.isLogEnabled()) {
                  Log.i("AdSdk", "本地证书内容初始化证书结果:$it")
              }
          }
      }

      // Suspends until a callback resumes; failed cert setup uses OaidHelper, success uses the MSA
      // SDK, and every failure path resumes with "".
      val oaid = suspendCancellableCoroutine { cont ->
          if (!resultString) {
              if (FeatureFlags.isLogEnabled()) Log.d("AdSdk", "第三方SDK获取OAID>>>开始")
              OaidHelper.requestOaid(AppContextHolder.get(), object : OaidCallback {
                  override fun onResult(result: String) { if (FeatureFlags.isLogEnabled()) Log.d("AdSdk", "第三方获取OAID结果：${result}"); cont.resume(result) }
                  override fun onError(error: Exception) { cont.resume("").also { error.printStackTrace(); if (FeatureFlags.isLogEnabled()) Log.e("AdSdk", "第三方获取OAID异常：$error") } }
              })
          } else {
              if (FeatureFlags.isLogEnabled()) Log.d("AdSdk", "移动安全联盟SDK获取OAID>>>开始")
              MdidSdkHelper.InitSdk(AppContextHolder.get(), true, object : IIdentifierListener {
                      override fun onSupport(supplier: IdSupplier?) {
                          when {
                              supplier == null -> { if (FeatureFlags.isLogEnabled()) Log.e("AdSdk", "移动安全联盟OAID获取失败,IdSupplier为空"); cont.resume("") }
                              !supplier.isSupported -> { if (FeatureFlags.isLogEnabled()) Log.e("AdSdk", "移动安全联盟OAID获取失败,isSupported为false"); cont.resume("") }
                              else -> { if (FeatureFlags.isLogEnabled()) Log.i("AdSdk", "移动安全联盟OAID获取成功：${supplier.oaid}"); cont.resume(supplier.oaid) }
                          }
                      }
              })
          }
      }

      // Only a non-empty OAID is saved, so a failed lookup runs again on the next call.
      oaid.takeIf { it.isNotEmpty() }?.let { DataStoreUtil.setString("key_oaid", it) }

      return oaid
  }

  private fun initSimulationIMEI(): String {
    val imei = runBlocking {
        DataStoreUtil.getString("key_simulation_imei")
    }

    return imei ?: run {
      val jsonObject = JSONObject()
      // Reversing gives descending key order, so the JSON, and thus the hash, differs from the
      // device ID built from the same properties.
      getDeviceInfoList().sortedWith(compareBy { it.first }).reversed().forEach {
        jsonObject.put(it.first, it.second)
      }
      val jsonString = jsonObject.toString()
      val imeiNew = jsonString.toMd5()
      DataStoreUtil.setString("key_simulation_imei", imeiNew)
      imeiNew
    }
  }
}
