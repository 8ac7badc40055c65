/*
 * Posts ad event records as JSON to the configured ad endpoint, keeps them in a local database
 * when sending fails, and flushes the stored backlog after a success. send(bean) makes up to two
 * attempts, and a success triggers upLoadAll. upLoadAll holds the shared mutex while it reads
 * every stored record, posts them as one array and deletes them once accepted. Call.await turns
 * OkHttp's enqueue into a suspending Boolean through AwaitCallback.
 */
package com.system.android.ss.http

import com.alibaba.fastjson.JSON
import com.system.android.ss.app.BearApplication
import com.system.android.ss.db.HttpDataBase
import com.system.android.ss.db.bean.AdHttpBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Call
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object TBA {

    /**
     * Serializes upLoadAll so that two flushes never read and post the same stored rows at the
     * same time.
     */
    val lock = Mutex()

    suspend fun Call.await(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            enqueue(AwaitCallback(continuation, this@await))
        }
    }

    suspend fun send(bean: AdHttpBean) {
        try {
            val request = Request.Builder()
                .url("${ApiServers.baseUrl}${ApiServers.adPath}")
                .method("POST", JSON.toJSONString(bean)
                    .toRequestBody()
                ).build()
            // Makes two attempts and waits 2.2 s after each failure. If both fail, the bean is
            // stored after about 4.4 s of waiting.
            for (index in (0..1)) {
                // Builds a new Call for each attempt, because an OkHttp Call can be executed only
                // once.
                val call = OkHttp.getClient().newCall(request)
                if (call.await()) {
                    upLoadAll()
                    return
                } else {
                    delay(2200L)
                }
            }
            HttpDataBase.instance.insertToDb(bean)
        } catch (e: Throwable) {
            HttpDataBase.instance.insertToDb(bean)
        }
    }

    suspend fun upLoadAll() {

        lock.withLock {
            try {
                val list = HttpDataBase.instance.httpDao().getAllAdData()
                if (!list.isNullOrEmpty()) {
                    if (send(list)) {
                        HttpDataBase.instance.delete(list)
                        BearApplication.getInstance().uploadLeft()
                    } else {
                        BearApplication.getInstance().reSendAdEvent()
                    }
                }
            } catch (e: Throwable) {
                // Failures are ignored; unsent data stays in the database.
            }
        }
    }


    /**
     * Returns false on any exception, so upLoadAll treats a thrown error like a non-200 reply.
     */
    suspend fun send(list: List<AdHttpBean>): Boolean {
        return try {
            val array = list.toTypedArray()
            val request = Request.Builder()
                .url("${ApiServers.baseUrl}${ApiServers.adPath}")
                .post(JSON.toJSONString(array)
                    .toRequestBody()
                ).build()
            OkHttp.getClient().newCall(request).await()
        } catch (e: Throwable) {
            false
        }
    }
}
