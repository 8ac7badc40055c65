// Stand-in for the Shadowsocks core (com.github.shadowsocks.aidl): rates in bytes per second, totals in bytes since connecting.
package com.github.shadowsocks.aidl

data class TrafficStats(
    var txRate: Long = 0L,
    var rxRate: Long = 0L,
    var txTotal: Long = 0L,
    var rxTotal: Long = 0L,
)
