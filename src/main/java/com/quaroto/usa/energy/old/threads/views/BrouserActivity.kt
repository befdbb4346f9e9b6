package com.quaroto.usa.energy.old.threads.views

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the page named by the "url" extra (the user agreement, opened from the login screen).
 */
class BrouserActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this)
        setContentView(web)
        intent.getStringExtra("url")?.let { web.loadUrl(it) }
    }
}
