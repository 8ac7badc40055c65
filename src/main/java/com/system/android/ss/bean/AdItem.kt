/*
 * Describes an ad unit by id and priority, plus platform and IP fields that default to "admob" and
 * empty strings. Equality and hashing use only id and priority, so items differing only in the
 * other fields compare equal.
 */
package com.system.android.ss.bean

class AdItem(val id: String, var priority: Int, var plat: String = "admob", var loadingIp: String = "", var showingIp: String = "") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AdItem

        if (id != other.id) return false
        if (priority != other.priority) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + priority
        return result
    }

    override fun toString(): String {
        return "AdItem(id=$id, priority=$priority, plat=$plat, loadingIp=$loadingIp, showingIp=$showingIp)"
    }


}
