/*
 * Keeps persistent counts of ad clicks and shows in MMKV stores that live as long as the process.
 * upClick and upShow add one to the stored count and log it against the limits held in
 * DataManagers.
 */
package com.system.android.ss.ad

import com.system.android.ss.ad.bean.ResultAd
import com.system.android.ss.log
import com.tencent.mmkv.MMKV

object AdStore {
    private const val rocket_clickTimes = "rocket_clickTimes"
    private const val rocket_showTimes = "rocket_showTimes"

    val adStore = MMKV.mmkvWithID("rocket_ad_store", 0)
    val doubleStore = MMKV.mmkvWithID("rocket_double_store", 0)

    fun getClickTimes(): Int {
        return adStore.decodeInt(rocket_clickTimes, 0)
    }

    fun getShowTimes(): Int {
        return adStore.decodeInt(rocket_showTimes, 0)
    }



    fun upClick(resultAd: ResultAd, adPosition: AdPosition) {
        // The log reads the value again after encoding, so it shows the new count: a stored 4
        // becomes 5 and logs [5/limit].
        adStore.encode(rocket_clickTimes, getClickTimes() + 1)
        log(
            adPosition.name,
            "广告点击了 id=${resultAd.adItem.id} 优先级=${resultAd.adItem.priority} 点击次数:[${getClickTimes()}/${DataManagers.clickTimes}]"
        )
    }

    fun upShow(resultAd: ResultAd, adPosition: AdPosition) {
        adStore.encode(rocket_showTimes, getShowTimes() + 1)
        log(
            adPosition.name,
            "广告展示了 id=${resultAd.adItem.id} 优先级=${resultAd.adItem.priority} 展示次数:[${getShowTimes()}/${DataManagers.showTimes}]"
        )
    }




}
