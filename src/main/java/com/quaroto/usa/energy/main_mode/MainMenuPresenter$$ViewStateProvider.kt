/*
 * Supplies the main menu presenter's view state, building a new MainMenuView$$State on every call.
 */
package com.quaroto.usa.energy.main_mode

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `MainMenuPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MainMenuView$$State`()
    }
}
