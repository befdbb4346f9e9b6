/*
 * Declares every call the main menu presenter can make on its screen; each has a matching command
 * in MainMenuView$$State that queues it and replays it.
 */
package com.quaroto.usa.energy.main_mode

import com.android.billingclient.api.SkuDetails
import com.arellomobile.mvp.MvpView
import com.quaroto.usa.energy.mod_login.ResParametrs

interface MainMenuView: MvpView {
fun pay(pers: SkuDetails?)
fun showError(exp: Exception)
fun showError(strId: Int)
fun updateDay(res: ResMainMenu)
fun update()
fun backStack()
fun loading(isLoad: Boolean)
fun updateValue(res: ResParametrs)
}
