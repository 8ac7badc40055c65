/*
 * Gates ad display for each placement. Each constant holds two switches, and canShowAd returns one
 * of them, chosen by whether the install referrer marks the user as normal, and logs that choice.
 */
package com.system.android.ss.ad

import com.system.android.ss.InstallReferHelper
import com.system.android.ss.log

enum class AdPositionControl(var googleShow: Boolean, var userShow: Boolean) {
    loading(true, true),
    connect(true, true),
    disconnect(true, true),
    home(true, true),
    result(true, true),
    back(false, false);

    fun canShowAd(adPositionName: String): Boolean {
        // Comparing with true sends a null result to the googleShow branch.
        return if (InstallReferHelper.isNormalUser() == true) {
            log(
                adPositionName,
                "激进模式${if (userShow) "可以" else "不可以"} 展示广告"
            )
            userShow
        } else {
            log(
                adPositionName,
                "审核模式${if (googleShow) "可以" else "不可以"} 展示广告"
            )
            googleShow
        }
    }
}
