/*
 * Wraps Firebase Analytics and keeps user values in an MMKV store. On first access the init block
 * stores the default locale country as peanut_user when none is saved, and sets it as a Firebase
 * user property. It then sends firstApp once per fresh store and marks isCold. logEvent copies a
 * string map into a Bundle before sending, and getUserCountry repeats the same stored-or-locale
 * lookup.
 */
package com.system.android.ss

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.system.android.ss.app.BearApplication
import com.tencent.mmkv.MMKV

import java.util.Locale

object FireBaseHelper {

    val firebaseAnalytics = FirebaseAnalytics.getInstance(BearApplication.getInstance())

    val userStore = MMKV.mmkvWithID("rocket_user_store", 0)
    fun getUserCountry(): String {
        var pnUser = userStore.decodeString("peanut_user", "")
        if (pnUser.isNullOrEmpty()) {
            pnUser = Locale.getDefault().country
            userStore.encode("peanut_user",pnUser)
        }
        return pnUser?:Locale.getDefault().country
    }

    /**
     * This initializer runs before init because it is declared earlier, so the later assignment in
     * init leaves isCold true.
     */
    var isCold = false

    fun logEvent(name: String, bundle: Map<String, String>? = null) {
        val bundleNew = Bundle()
        bundle?.forEach {
            bundleNew.putString(it.key, it.value)
        }
        firebaseAnalytics.logEvent(name, bundleNew)
        if (bundle == null){
            log("FireBase", "name==$name")
        }else{
            log("FireBase", "name==$name  params==${Gson().toJson(bundle)}")
        }
    }

    init {
        var pnUser = userStore.decodeString("peanut_user", "")
        if (pnUser.isNullOrEmpty()) {
            pnUser = Locale.getDefault().country
            userStore.encode("peanut_user",pnUser)
        }

        firebaseAnalytics.setUserProperty("peanut_user",pnUser)
        log("FireBase", "name==peanut_user  value==$pnUser")


        // decodeBool defaults to true, so only the first run on an empty store sends firstApp
        // before the flag is set to false.
        if (userStore.decodeBool("isFirst", true)) {
            logEvent("firstApp", null)
            userStore.encode("isFirst", false)
        }
        //记录冷启动
        isCold = true
    }


}
