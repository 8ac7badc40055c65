/*
 * Turns the remote ad configuration JSON into the placement switches and the per-placement ad
 * lists. setList parses the config, applies positionControl through initAdPosition, and then picks
 * the Russia or Default block by country. From that block it reads the show and click limits and
 * fills each placement's list, sorted by priority. Any error stops the current step and is only
 * logged, so values set earlier stay in place.
 */
package com.system.android.ss.ad

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.system.android.ss.RemoteHelper
import com.system.android.ss.bean.AdItem
import com.system.android.ss.http.GetCountry
import com.system.android.ss.log

object DataManagers {

    var showTimes: Int = 0
    var clickTimes: Int = 0


    fun initAdPosition(json: JSONObject?) {
        runCatching {
            if (json != null) {
                val positionJson = json.getJSONObject("positionControl")
                AdPositionControl.values().forEach { control ->
                    // index 0: googleShow, index 1: userShow
                    positionJson.getJSONArray(control.name).apply {
                        // A non-boolean entry falls back to false for googleShow and true for
                        // userShow. A missing array or index throws instead, which leaves the
                        // later constants at their previous values.
                        control.googleShow = (get(0) as? Boolean) ?: false
                        control.userShow = (get(1) as? Boolean) ?: true
                    }
                }
            }
        }.exceptionOrNull()?.apply {
            log("initAdPosition", message ?: "")
        }
    }

    fun setList() {
        runCatching {
            val json = JSON.parseObject(RemoteHelper.instance.getAdsV2())
            initAdPosition(json)
            val positionJson: JSONObject
            if (GetCountry.isRussia()) {
                positionJson = json.getJSONObject("Russia")
            } else {
                positionJson = json.getJSONObject("Default")
            }

            // getInteger returns a nullable Integer, so a missing key throws on assignment and no
            // placement list is updated.
            showTimes = positionJson.getInteger("show")
            clickTimes = positionJson.getInteger("click")

            adPositionList.forEach { adPosition ->
                val adList = mutableListOf<AdItem>()
                positionJson.getJSONArray(adPosition.name).forEach {
                    if (it is JSONObject) {
                        adList.add(AdItem(it.getString("id"), it.getIntValue("priority"), it.getString("plat") ?: "admob"))
                    }
                }
                if (adList.size > 1) {
                    // The sort is ascending, so the lowest priority number comes first.
                    adList.sortBy { item -> item.priority }
                }
                adPosition.list = adList
            }
        }.exceptionOrNull()?.apply {
            log("setList", message ?: "")
        }
    }


}
