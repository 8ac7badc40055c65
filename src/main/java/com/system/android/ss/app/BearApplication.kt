package com.system.android.ss.app

import android.app.Activity
import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import com.bear.nonoe.and.R
import com.github.shadowsocks.Core
import com.google.android.gms.tasks.OnCompleteListener
import com.system.android.ss.ActivityManagers
import com.system.android.ss.FireBaseHelper
import com.system.android.ss.InstallReferHelper
import com.system.android.ss.RemoteHelper
import com.system.android.ss.RemoteHelperListener
import com.system.android.ss.activity.MainActivity
import com.system.android.ss.ad.DataManagers
import com.system.android.ss.http.GetCountry
import com.system.android.ss.http.GetIpAddress
import com.system.android.ss.http.TBA
import com.system.android.ss.tools.NetworkReceiver
import com.system.android.ss.vpn.VpnCore
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BearApplication : Application(), Application.ActivityLifecycleCallbacks {

    companion object {
        private lateinit var app: BearApplication

        fun getInstance(): BearApplication = app
    }

    private val activityManagers = ActivityManagers()
    private val scope = MainScope()
    private var startedActivities = 0
    private var reSendJob: Job? = null

    /** While set, the home-shown event is not counted; nothing in the app sets it yet. */
    var isSkipSplash = false

    /** Set by the first home show; later shows log the "h" event. */
    var isPrintHome = false

    override fun onCreate() {
        super.onCreate()
        app = this
        MMKV.initialize(this)
        registerActivityLifecycleCallbacks(this)
        Core.init(this, MainActivity::class)
        // FireBaseHelper's init sets the user country and logs the first start
        FireBaseHelper.isCold
        RemoteHelper.instance.remoteConfig.run {
            setDefaultsAsync(R.xml.remote_config_defaults)
            @Suppress("UNCHECKED_CAST")
            fetchAndActivate().addOnCompleteListener(RemoteHelperListener.completeListener as OnCompleteListener<Boolean>)
        }
        DataManagers.setList()
        InstallReferHelper.init(this)
        GetCountry.send()
        GetIpAddress.init()
        @Suppress("DEPRECATION")
        registerReceiver(NetworkReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        VpnCore.instance.bindServices(this)
    }

    fun getActivityManagers(): ActivityManagers = activityManagers

    /** True while one of the app's screens is started. */
    fun isInFront(): Boolean = startedActivities > 0

    /** Sends the ad events that are still queued after an upload. */
    fun uploadLeft() {
        scope.launch { TBA.upLoadAll() }
    }

    /** Tries the queued ad events again a minute after a failed upload. */
    fun reSendAdEvent() {
        if (reSendJob?.isActive == true) return
        reSendJob = scope.launch {
            delay(60 * 1000L)
            TBA.upLoadAll()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityManagers.stack.push(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        ActivityManagers.stack.remove(activity)
    }
}
