// Stand-in for the Shadowsocks core (com.github.shadowsocks): no proxy is run; the service's states are played through ProxyStandIn.
package com.github.shadowsocks

import android.app.Application
import com.github.shadowsocks.bg.ProxyStandIn
import kotlin.reflect.KClass

object Core {
    lateinit var app: Application
    lateinit var configureClass: KClass<out Any>
        private set

    fun init(app: Application, configureClass: KClass<out Any>) {
        this.app = app
        this.configureClass = configureClass
    }

    /** Connects the profile named by DataStore.profileId; see ProxyStandIn. */
    fun startService() = ProxyStandIn.start()

    fun stopService() = ProxyStandIn.stop()

    /** Switches a running service to the profile named by DataStore.profileId; see ProxyStandIn. */
    fun reloadService() = ProxyStandIn.reload()
}
