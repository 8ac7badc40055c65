/*
 * Holds a server's name, address, delay, icon resource, port list and IPv6 flag. equals and
 * hashCode cover name, ip, delayTime and icon but not port or isIpv6, so servers differing only in
 * those are equal.
 */
package com.system.android.ss.bean

class Server(
    var name: String,
    var ip: String,
    var delayTime: Double = 0.0,
    val icon: Int,
    val port: List<Int>,
    val isIpv6: Boolean = false
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Server

        if (name != other.name) return false
        if (ip != other.ip) return false
        if (delayTime != other.delayTime) return false
        if (icon != other.icon) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + ip.hashCode()
        // delayTime is a var, so changing it changes the hash of a server already stored in a
        // hash-based collection.
        result = 31 * result + delayTime.hashCode()
        result = 31 * result + icon
        return result
    }

    override fun toString(): String {
        return "Server(name=$name, ip=$ip, delayTime=$delayTime, icon=$icon, port=$port, isIpv6=$isIpv6)"
    }

}
