/*
 * Keeps Activities in one shared stack and checks, by exact class rather than subclass, whether a
 * given Activity type is on it.
 */
package com.system.android.ss

import android.app.Activity

import java.util.Stack

class ActivityManagers {
    companion object {
        val stack = Stack<Activity>()
    }


    fun isInStack(c: Class<out Activity>): Boolean {
        for (activity in stack) {
            if (activity.javaClass == c) {
                return true
            }
        }
        return false
    }
}
