/*
 * Gives screens the single shared VpnCore, which is looked up the first time it is used.
 */
package com.system.android.ss.viewmodel

import androidx.lifecycle.ViewModel
import com.system.android.ss.vpn.VpnCore

class MainViewModel() : ViewModel() {
    val vpnCore: VpnCore by lazy { VpnCore.instance }

}
