/*
 * Pings one server with the system ping tool and stores the average round-trip time in delayTime.
 * Any error or unparsable output gives 0.0, which callers treat as unreachable.
 */
package com.system.android.ss.activity

import com.system.android.ss.FireBaseHelper
import com.system.android.ss.bean.Server
import com.system.android.ss.getAvgTime
import com.system.android.ss.log

internal suspend fun pingServer(server: Server) {
    FireBaseHelper.logEvent("link1_a", mutableMapOf("rot" to server.ip))
    log("ping", "start ping name:${server.name} ip:${server.ip}")
    server.delayTime = runCatching {
        val runCommand =
            "ping -c 4 -s 64 -i 4 -w 2.1 ${server.ip}"
        val exec = Runtime.getRuntime().exec(runCommand)
        // destroy() ends the process and closes its pipes
        try {
            // readText blocks until ping exits, so the count and deadline options bound the wait.
            exec.inputStream.bufferedReader().use { it.readText() }.run {
                getAvgTime(this) ?: 0.0
            }
        } finally {
            exec.destroy()
        }
    }.getOrDefault(0.0)
    log("ping", "end  ping name:${server.name} ip:${server.ip} delayTime:${server.delayTime}")
    if (server.delayTime > 0) {
        FireBaseHelper.logEvent("link1_t", mutableMapOf("rot" to server.ip))
    }
}
