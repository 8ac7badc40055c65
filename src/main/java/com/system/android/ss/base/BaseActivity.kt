/*
 * Base for activities whose layout comes from a ViewBinding that the subclass supplies through
 * getBind. onCreate creates the binding, sets it as content, configures the status bar and only
 * then calls initViews.
 */
package com.system.android.ss.base

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.system.android.ss.ActivityManagers
import com.system.android.ss.app.BearApplication
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    val activityManager: ActivityManagers by lazy { ActivityManagers() }

    val bearApplication: BearApplication by lazy {
        BearApplication.getInstance()
    }

    abstract fun getBind(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses can use binding in initViews but not before onCreate runs.
        binding = getBind()
        setContentView(binding.root)
        statusBarOnly {
            fitWindow = false
            light = false
        }
        initViews()
    }

    open fun initViews() {}

}
