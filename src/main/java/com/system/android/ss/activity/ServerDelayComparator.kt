/*
 * Orders servers by ascending delayTime, so the fastest measured server sorts first.
 */
package com.system.android.ss.activity

import com.system.android.ss.bean.Server

class ServerDelayComparator : Comparator<Server> {
    override fun compare(o1: Server, o2: Server): Int {
        return o1.delayTime.compareTo(o2.delayTime)
    }
}
