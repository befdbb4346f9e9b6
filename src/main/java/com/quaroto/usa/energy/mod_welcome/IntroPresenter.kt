/*
 * Turns widget events on the intro screen into view-state updates: tab picks become ResParametrs
 * values, and each text edit becomes the raw string. Widgets are wired by calling the add methods
 * with views from the screen; until then no event reaches the presenter. Updates go through
 * viewState, so they are queued and replayed if the screen is recreated.
 */
package com.quaroto.usa.energy.mod_welcome

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.quaroto.usa.energy.mod_login.ResParametrs
import com.google.android.material.tabs.TabLayout

@InjectViewState
class IntroPresenter : MvpPresenter<IntroView>(), TextWatcher,TabLayout.OnTabSelectedListener,
    View.OnClickListener {

    fun addOnClick(ed: Button) {
        ed.setOnClickListener(this)
    }


    fun addTabLSex(ed: TabLayout) {

        ed.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                Log.i("onTabSelected", "onTabSelected: " + tab.position)
                // The tab position becomes the value as text: picking the first tab sends
                // Sex("0").
                viewState.updateValue(ResParametrs.Sex(tab.position.toString()))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })


    }
    /**
     * Same wiring as addTabLSex, but the position is sent as a Metric choice.
     */
    fun addTabLMass(ed: TabLayout) {
        ed.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewState.updateValue(ResParametrs.Metric(tab.position.toString()))

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })


    }
    /**
     * The presenter itself is the watcher, so every registered field feeds the same onTextChanged,
     * and the view cannot tell which field changed.
     */
    fun addWatchListener(ed: EditText) {
        ed.addTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        viewState.updateValue(s.toString())
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        Log.i("mAuss", "TabLayout " + tab?.position+" "+tab?.text+" "+tab?.parent?.id)
        viewState.updateValue(ResParametrs.Metric(tab?.position.toString()))
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onClick(v: View?) {
        Log.i("mAwerruss", "TabLayout "+v?.getTag())
    }


}
