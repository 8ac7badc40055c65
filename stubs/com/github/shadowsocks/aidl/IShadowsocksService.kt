// Stand-in for the Shadowsocks core (com.github.shadowsocks.aidl): the service handle; state is a BaseService.State ordinal.
package com.github.shadowsocks.aidl

interface IShadowsocksService {
    val state: Int
}
