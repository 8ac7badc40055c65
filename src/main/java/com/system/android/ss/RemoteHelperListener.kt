/*
 * Serves two unrelated callbacks from one class. As a Task completion listener, it calls
 * DataManagers.setList only when the task succeeds. As an SQLiteEventStore function, it maps
 * cursor rows into TransportContext objects. The two shared instances differ only in a constructor
 * argument that is never stored, so either one behaves the same in both roles.
 */
package com.system.android.ss

import android.database.Cursor
import android.util.Base64
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.system.android.ss.ad.DataManagers

class RemoteHelperListener(@Suppress("UNUSED_PARAMETER") kind: Int) : OnCompleteListener<Any>, SQLiteEventStore.Function<Any?, Any?> {

    companion object {
        val completeListener = RemoteHelperListener(0)
        val cursorFunction = RemoteHelperListener(1)
    }


    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            // Failed or cancelled tasks cause no action.
            DataManagers.setList()
        }
    }

    override fun apply(obj: Any?): Any {
        // The argument must be a Cursor, or this cast throws.
        val cursor = obj as Cursor
        val transportContexts: MutableList<TransportContext> = arrayListOf()
        // Columns are read by position: 1 is the backend name, 2 is the integer priority and 3 is
        // optional Base64 extras. A row with null extras builds a context without extras.
        while (cursor.moveToNext()) {
            transportContexts.add(
                TransportContext.builder()
                    .setBackendName(cursor.getString(1))
                    .setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                    .setExtras(
                cursor.getString(3)?.let {
                    Base64.decode(
                        it,
                        Base64.DEFAULT
                    )
                }).build())
        }
        // An empty cursor yields an empty list.
        return transportContexts
    }
}
