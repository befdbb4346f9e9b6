/*
 * Hosts the main menu screen; on creation it only inflates the slide layout and adds no logic of
 * its own.
 */
package com.quaroto.usa.energy.main_mode

import android.os.Bundle
import com.arellomobile.mvp.MvpAppCompatActivity
import com.quaroto.usa.energy.R

class MainMenu: MvpAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.slide)
    }
}
