/*
 * Debug screen where each button triggers one ad type. The splash button opens the routed splash
 * page. The reward video, super red packet, interstitial and native buttons call AdSdkCore
 * directly, each with a fixed text argument and an empty trailing lambda.
 */
package com.yb.adx.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.didi.drouter.annotation.Router
import com.yb.adx.core.AdSdkCore
import com.yb.adx.databinding.ActivityAdvertTestBinding
import com.misano.lib.ktx.widget.setOnThrottledClickListener

@Router(path = "adx/advert-test")
class AdvertTestActivity : AppCompatActivity() {
    private val _binding by lazy {
        ActivityAdvertTestBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_binding.root)

        _binding.btnSplashAd.setOnThrottledClickListener {
            // Splash goes through the router path registered on SplashAdxActivity, so it runs as a
            // separate full-screen page.
            router.Router.build("adx/splash").navigation()
        }
        _binding.btnRewardVideoAd.setOnThrottledClickListener {
            AdSdkCore.showRewardVideoAd(this, "激励视频广告调试") {}
        }
        _binding.btnSuperRedAd.setOnThrottledClickListener {
            AdSdkCore.showSuperRedAd(this, "超级红包广告调试") {}
        }
        _binding.btnInterstitialAd.setOnThrottledClickListener {
            AdSdkCore.showInterstitialAd(this, "插屏广告调试") {}
        }
        _binding.btnNativeAd.setOnThrottledClickListener {
            // Native is the only ad handed a view, this layout's own container, to render into.
            AdSdkCore.showNativeAd(this, this, _binding.flAdContainer, "信息流广告调试") {}
        }
    }

}
