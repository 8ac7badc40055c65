/*
 * Returns VpnCore.instance on each invocation, as a function value.
 */
package com.system.android.ss.activity

import com.system.android.ss.vpn.VpnCore

object VpnCoreProvider : () -> VpnCore {
    override fun invoke(): VpnCore = VpnCore.instance
}
