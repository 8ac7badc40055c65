package com.system.android.ss.ad

import com.system.android.ss.log

val inter = AdPosition("Inter")
val native = AdPosition("Native")
val adPositionList = mutableListOf(inter,native)


fun isLimit(adPosition: AdPosition): Boolean {
    return (AdStore.getShowTimes() >= DataManagers.showTimes || AdStore.getClickTimes() >= DataManagers.clickTimes).apply {
        if (this) log(
            adPosition.name,
            "超限  点击次数:[${AdStore.getClickTimes()}/${DataManagers.clickTimes}] 展示次数:[${AdStore.getShowTimes()}/${DataManagers.showTimes}]"
        )
    }
}
