/*
 * Opens a URL in a full-screen WebView with a title, both carried as intent extras: start writes
 * them and onCreate reads them back.
 */
package com.system.android.ss.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** Shows a web page, such as the one the float icon names. */
class WebViewActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, url: String, title: String) {
            context.startActivity(
                Intent(context, WebViewActivity::class.java).putExtra("url", url).putExtra("title", title)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        // Setting a WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app; a missing url loads the empty string.
        setContentView(WebView(this).apply {
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra("url") ?: "")
        })
    }
}
