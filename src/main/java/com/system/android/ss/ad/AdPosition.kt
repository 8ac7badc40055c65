/*
 * Manages one ad slot: it keeps a cache of loaded ads, the configured ad items and the job that
 * refills the cache. Both show and createView wait briefly and check that the activity is still
 * resumed. They then take the best unexpired cached ad and check the app-wide show and click caps.
 * If an ad survives, it is shown; otherwise a background request is started and the caller moves
 * on. The cacheList and job fields are changed from coroutines, and isLimit is shared by every
 * position.
 */
package com.system.android.ss.ad

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.bear.nonoe.and.databinding.LayoutAdBigBinding
import com.bear.nonoe.and.databinding.LayoutAdSmallBinding
import com.bear.nonoe.and.databinding.LayoutBigoAdBigBinding
import com.bear.nonoe.and.databinding.LayoutBigoAdSmallBinding
import com.system.android.ss.FireBaseHelper
import com.system.android.ss.RemoteHelper
import com.system.android.ss.ad.bean.ResultAd
import com.system.android.ss.bean.AdItem
import com.system.android.ss.log
import com.system.android.ss.vpn.VpnCore
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The list field holds the configured items that a request can load, cacheList holds the loaded
 * results, and job tracks the running refill so that only one runs at a time.
 */
class AdPosition(
    val name: String,
    var job: Job? = null,
    var list: MutableList<AdItem> = mutableListOf(),
    var method: (() -> Unit)? = null,
    var cacheList: MutableList<ResultAd> = mutableListOf()
) {

    /**
     * Shows a full-screen style ad through ResultAd.show. When nothing can be shown, closeAction
     * runs so the caller can continue its flow.
     */
    fun show(
        activity: AppCompatActivity,
        control: AdPositionControl,
        delayTime: Long = 200,
        showAction: (() -> Unit)? = null,
        closeAction: (() -> Unit)? = null,
    ) {
        // If the control refuses this position, closeAction runs at once and no coroutine is
        // started.
        if (!control.canShowAd(name)) {
            closeAction?.invoke()
            return
        }

        activity.lifecycleScope.launch {
            delay(delayTime)
            // When the activity is no longer resumed, the coroutine returns without calling
            // showAction or closeAction.
            if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                return@launch

            // The expiry window is 1000*60*50 = 3,000,000 ms, which is 50 minutes. Ascending sort
            // means the lowest priority value wins: with fresh ads of priority 3 and 1, the one
            // with 1 is picked. An empty result gives null.
            var ad = cacheList.filterNot { (System.currentTimeMillis() - it.createTime > 1000 * 60 * 50) }.sortedBy { it.adItem.priority }.getOrNull(0)
            // The chosen ad leaves the cache before the limit check, so it can't be handed out
            // twice. When the cap is hit, it is dropped rather than put back.
            ad?.run { cacheList.remove(this) }

            // While the cap is reached, the cache is never used.
            if (isLimit(this@AdPosition))
                ad = null

            if (ad != null) {
                // The ad is given the placement it is shown in.
                ad.adPositionControl = control
                cacheList.remove(ad)
                // The event is logged before showing, so it counts show attempts per placement.
                adShowLogEvent(control)
                ad.show(activity, showAction, closeAction)
            } else {
                // The method field is cleared whenever nothing is shown.
                method = null

                // A refill starts only when the caps allow it, no unexpired ad remains, items are
                // configured and no earlier job is still active. MainScope is not tied to the
                // activity, so loading goes on after the activity closes.
                if (!isLimit(this@AdPosition) && isEmpty() && list.isNotEmpty() && job?.isActive != true) {
                    job = MainScope().launch {
                        RequestManagers.request(this@AdPosition)
                    }
                }

                // This runs whether or not a request was started.
                closeAction?.invoke()
            }
        }
    }

    @SuppressLint("InflateParams")
    fun createView(activity: AppCompatActivity, adPositionControl: AdPositionControl, delayTime: Long = 200, adContainer: ViewGroup, showAction: (() -> Unit)?) {
        if (!adPositionControl.canShowAd(name)) {
            return
        }
        activity.lifecycleScope.launch {
            delay(delayTime)
            if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                return@launch

            var ad = cacheList.filterNot { (System.currentTimeMillis() - it.createTime > 1000 * 60 * 50) }.sortedBy { it.adItem.priority }.getOrNull(0)
            ad?.run { cacheList.remove(this) }

            if (isLimit(this@AdPosition))
                ad = null

            if (ad != null) {
                ad.adPositionControl = adPositionControl
                adShowLogEvent(adPositionControl)

                // The home placement uses the small layouts. Every other placement uses the big
                // layouts with a media view.
                if (adPositionControl == AdPositionControl.home) {
                    // "admob" ads read nativeAd. Every other plat value reads bigoNativeAd.
                    val view: View = if (ad.adItem.plat == "admob") {
                        val binding = LayoutAdSmallBinding.inflate(LayoutInflater.from(activity))

                        binding.apply {
                            iconView.setImageDrawable(ad.nativeAd?.icon?.drawable)
                            headerLineView.text = ad.nativeAd?.headline
                            callToActionView.text = ad.nativeAd?.callToAction
                            bodyView.text = ad.nativeAd?.body

                            // The child views are registered on the native ad view before
                            // setNativeAd, so the SDK can bind and track them.
                            nativeAdView.iconView = iconView
                            nativeAdView.headlineView = headerLineView
                            nativeAdView.callToActionView = callToActionView
                            nativeAdView.bodyView = bodyView
                            nativeAdView.setNativeAd(ad.nativeAd)

                            // While isOnlyInstall is true, icon, headline and body are disabled,
                            // and the call-to-action stays enabled.
                            iconView.isEnabled = !RemoteHelper.instance.isOnlyInstall()
                            headerLineView.isEnabled = !RemoteHelper.instance.isOnlyInstall()
                            bodyView.isEnabled = !RemoteHelper.instance.isOnlyInstall()
                        }

                        binding.root
                    } else {
                        val binding = LayoutBigoAdSmallBinding.inflate(LayoutInflater.from(activity))

                        binding.apply {
                            // Asset tags: 2 = title, 6 = description, 7 = call to action
                            headerLineView.tag = 2
                            headerLineView.text = ad.bigoNativeAd?.title

                            bodyView.tag = 6
                            bodyView.text = ad.bigoNativeAd?.description

                            callToActionView.tag = 7
                            callToActionView.text = ad.bigoNativeAd?.callToAction
                            // In the small layout only the call-to-action is listed as clickable.
                            // The big layout adds the media view.
                            val clickableViews = mutableListOf<View>(callToActionView)

                            ad.bigoNativeAd?.registerViewForInteraction(
                                nativeAdView, /* nativeAdView */
                                null, /* mediaView */
                                iconView, /* adIconView */
                                null, /* adChoicesView */
                                clickableViews /* clickViews */
                            )
                        }

                        binding.root
                    }

                    // Any earlier ad in the container is removed first. The new view fills the
                    // width and wraps its height.
                    adContainer.apply {
                        removeAllViews()
                        addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    }
                    // showAction runs only after the view is attached.
                    showAction?.invoke()
                } else {
                    val view: ViewGroup = if (ad.adItem.plat == "admob") {
                        val binding = LayoutAdBigBinding.inflate(LayoutInflater.from(activity))

                        binding.apply {
                            iconView.setImageDrawable(ad.nativeAd?.icon?.drawable)
                            headerLineView.text = ad.nativeAd?.headline
                            callToActionView.text = ad.nativeAd?.callToAction
                            bodyView.text = ad.nativeAd?.body
                            // Media content is set directly on the media view, which the small
                            // layout lacks.
                            mediaView.setMediaContent(ad.nativeAd?.mediaContent)

                            root.iconView = iconView
                            root.headlineView = headerLineView
                            root.callToActionView = callToActionView
                            root.bodyView = bodyView
                            root.mediaView = mediaView
                            root.setNativeAd(ad.nativeAd)

                            iconView.isEnabled = !RemoteHelper.instance.isOnlyInstall()
                            headerLineView.isEnabled = !RemoteHelper.instance.isOnlyInstall()
                            bodyView.isEnabled = !RemoteHelper.instance.isOnlyInstall()
                            // In the big layout the media view is disabled along with the other
                            // views.
                            mediaView.isEnabled = !RemoteHelper.instance.isOnlyInstall()
                        }

                        binding.root
                    } else {
                        val binding = LayoutBigoAdBigBinding.inflate(LayoutInflater.from(activity))

                        binding.apply {
                            // Asset tags: 2 = title, 6 = description, 7 = call to action
                            headerLineView.tag = 2
                            headerLineView.text = ad.bigoNativeAd?.title

                            bodyView.tag = 6
                            bodyView.text = ad.bigoNativeAd?.description

                            callToActionView.tag = 7
                            callToActionView.text = ad.bigoNativeAd?.callToAction
                            val clickableViews = mutableListOf<View>(callToActionView, mediaView)

                            ad.bigoNativeAd?.registerViewForInteraction(
                                    root, /* nativeAdView */
                                    mediaView, /* mediaView */
                                    iconView, /* adIconView */
                                    null, /* adChoicesView */
                                    clickableViews /* clickViews */
                                )
                        }

                        binding.root
                    }

                    adContainer.apply {
                        removeAllViews()
                        addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    }
                    showAction?.invoke()
                }
            } else {
                // This is the same refill rule as in show, but no close callback exists here.
                method = null
                if (!isLimit(this@AdPosition) && isEmpty() && list.isNotEmpty() && job?.isActive != true) {
                    job = MainScope().launch {
                        RequestManagers.request(this@AdPosition)
                    }
                }
            }
        }
    }

    /** Loads one ad into the cache, trying the items in priority order. */
    suspend fun requestAd(isReload: Boolean) = AdPositionLoader.load(this, isReload)

    /**
     * Returns true when the cache is empty or every entry is older than 50 minutes. Expired
     * entries stay in cacheList but count as empty.
     */
    fun isEmpty(): Boolean {
        return cacheList.filterNot { (System.currentTimeMillis() - it.createTime > 1000 * 60 * 50) }.isEmpty()
    }

    /**
     * Logs one event per control type.
     */
    private fun adShowLogEvent(control: AdPositionControl) {
        // Each control maps to its own event name. For disconnect, the event depends on whether
        // VpnCore reports a connection. Controls not listed log nothing.
        when (control) {
            AdPositionControl.loading -> {
                FireBaseHelper.logEvent("bd_start_1", null)
            }
            AdPositionControl.connect -> {
                FireBaseHelper.logEvent("bd_start_2", null)
            }
            AdPositionControl.result -> {
                FireBaseHelper.logEvent("bd_start_3", null)
            }
            AdPositionControl.back -> {
                FireBaseHelper.logEvent("bd_start_4", null)
            }
            AdPositionControl.disconnect -> {
                if (VpnCore.instance.isConnected) {
                    FireBaseHelper.logEvent("bd_start_5", null)
                } else {
                    FireBaseHelper.logEvent("bd_start_6", null)
                }
            }
            AdPositionControl.home -> {
                FireBaseHelper.logEvent("bd_start_7", null)
            }
            else -> {

            }
        }
    }
}

/**
 * These are two app-wide positions, and adPositionList holds both so they can be walked together.
 */
val inter = AdPosition("Inter")
val native = AdPosition("Native")
val adPositionList = mutableListOf(inter,native)


/**
 * Returns true once either stored counter reaches its cap from DataManagers. For example, with
 * caps of 20 shows and 5 clicks, counts of 20 shows and 0 clicks give true. apply returns the
 * Boolean unchanged and logs both counts only when the limit is hit.
 */
fun isLimit(adPosition: AdPosition): Boolean {
    return (AdStore.getShowTimes() >= DataManagers.showTimes || AdStore.getClickTimes() >= DataManagers.clickTimes).apply {
        if (this) log(
            adPosition.name,
            "超限  点击次数:[${AdStore.getClickTimes()}/${DataManagers.clickTimes}] 展示次数:[${AdStore.getShowTimes()}/${DataManagers.showTimes}]"
        )
    }
}
