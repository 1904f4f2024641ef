package com.welneria.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Shown when the server answers that it is under maintenance (HTTP 503). The callers set isShown
 * before starting it, so repeated failures open it once; it is cleared when this screen goes, so a
 * later maintenance shows it again. Try again starts the app from its launcher.
 */
class MaintenanceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance)
        findViewById<View>(R.id.bMaintenanceRetry)?.setOnClickListener {
            packageManager.getLaunchIntentForPackage(packageName)?.let { launcher ->
                launcher.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(launcher)
            }
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isShown = false
    }

    companion object {
        @JvmField
        var isShown = false
    }
}
