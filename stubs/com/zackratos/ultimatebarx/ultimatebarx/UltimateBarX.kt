// Stand-in for UltimateBarX (com.zackratos.ultimatebarx): a transparent status bar over the content, and padding below it.
@file:JvmName("UltimateBarXKt")

package com.zackratos.ultimatebarx.ultimatebarx

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig

/**
 * Makes the status bar transparent with the content laid out behind it (the navigation bar is
 * left alone), then applies the config: fitWindow sets fitsSystemWindows on the content view,
 * light asks for dark status bar icons.
 */
@Suppress("DEPRECATION")
fun FragmentActivity.statusBarOnly(block: BarConfig.() -> Unit) {
    val config = BarConfig().apply(block)
    val window = window
    val decor = window.decorView
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT
    decor.systemUiVisibility = decor.systemUiVisibility or
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    WindowInsetsControllerCompat(window, decor).isAppearanceLightStatusBars = config.light
    val content = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
    if (content != null) {
        content.fitsSystemWindows = config.fitWindow
        content.requestApplyInsets()
    }
}

/**
 * Adds the status bar height to the top padding; a view of fixed height grows by as much, so its
 * content keeps its room.
 */
fun View.addStatusBarTopPadding() {
    val height = statusBarHeight()
    setPadding(paddingLeft, paddingTop + height, paddingRight, paddingBottom)
    val params = layoutParams
    if (params != null && params.height > 0) {
        params.height += height
        layoutParams = params
    }
}

private fun View.statusBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}
