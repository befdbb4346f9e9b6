/*
 * The intro screen's calls: accept a typed choice, a raw text value, or a refresh.
 */
package com.quaroto.usa.energy.mod_welcome

import com.arellomobile.mvp.MvpView
import com.quaroto.usa.energy.mod_login.ResParametrs

interface IntroView : MvpView {
    fun updateValue(res: ResParametrs)
    fun updateValue(value: String)
    fun refresh()
}
