// Stand-in for the Shadowsocks core (com.github.shadowsocks.bg): the service states, in the real order.
package com.github.shadowsocks.bg

object BaseService {
    enum class State {
        Idle,
        Connecting,
        Connected,
        Stopping,
        Stopped,
    }
}
