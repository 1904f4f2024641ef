/*
 * Hosts a BackdoorFragment with no layout of its own, adding it into the window's root content
 * view through one committed fragment transaction.
 */
package com.welneria.app.gsv2.ui.backdoor

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class BackdoorActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragmentTransaction = this.supportFragmentManager.beginTransaction()
        fragmentTransaction.add(android.R.id.content, BackdoorFragment(), null)
        fragmentTransaction.commit()

    }
}
