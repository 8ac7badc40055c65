/*
 * Returns the activity's default ViewModel factory as a function value, and throws if called
 * before the activity is attached to an Application.
 */
package com.system.android.ss.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // A null application means onCreate has not run yet.
        if (activity.application == null) {
            throw IllegalStateException("Your activity is not yet attached to the " +
                    "Application instance. You can't request ViewModel before onCreate call.")
        }
        return activity.defaultViewModelProviderFactory
    }
}
