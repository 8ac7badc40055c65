/*
 * Exposes the activity's ViewModelStore as a function value, read from the activity on each call.
 */
package com.system.android.ss.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
