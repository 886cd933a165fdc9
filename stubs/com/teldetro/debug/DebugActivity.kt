// Stand-in for the maker's debug-menu SDK (com.teldetro.debug), which is wholly absent from the
// first commit and cannot be had: a plain screen that shows the app's package, version and the
// debug token it was opened with.
package com.teldetro.debug

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

class DebugActivity : Activity() {

    class DebugActivityBuilder(private val token: String) {
        fun build(context: Context): Intent =
            Intent(context, DebugActivity::class.java).putExtra(EXTRA_TOKEN, token)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Debug"
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        setContentView(TextView(this).apply {
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            text = "Debug\nPackage: $packageName\nVersion: $version\nToken: ${intent.getStringExtra(EXTRA_TOKEN).orEmpty()}"
        })
    }

    private companion object {
        const val EXTRA_TOKEN = "debug_token"
    }
}
