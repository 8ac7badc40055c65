package com.system.android.ss.ad

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object RequestManagers {
    private val loads = HashMap<AdPosition, Job>()

    /**
     * Starts loading an ad into the position unless it is limited, still holds a fresh ad or has
     * no items. Returns the load to wait for, the one already running if any, or null when no load
     * is needed.
     */
    fun request(adPosition: AdPosition, isReload: Boolean = false): Job? {
        if (isLimit(adPosition) || !adPosition.isEmpty() || adPosition.list.isEmpty()) return null
        loads[adPosition]?.takeIf { it.isActive }?.let { return it }
        return MainScope().launch { adPosition.requestAd(isReload) }.also { loads[adPosition] = it }
    }
}
