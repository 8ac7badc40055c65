// Stand-in for the Shadowsocks core (com.github.shadowsocks.database): a server profile.
package com.github.shadowsocks.database

data class Profile(
    var id: Long = 0,
    var name: String? = "",
    var host: String = "",
    var remotePort: Int = 8388,
    var password: String = "",
    var method: String = "chacha20-ietf-poly1305",
    var ipv6: Boolean = false,
    var bypass: Boolean = false,
    var userOrder: Long = 0,
)
