// Stand-in for the Shadowsocks core (com.github.shadowsocks.preference): the selected profile id, in memory.
package com.github.shadowsocks.preference

object DataStore {
    @Volatile
    var profileId: Long = 0L
}
