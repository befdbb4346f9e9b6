/*
 * Gives IntroPresenter its view state: each call returns a new IntroView$$State that queues
 * commands and forwards them to views.
 */
package com.quaroto.usa.energy.mod_welcome

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `IntroPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IntroView$$State`()
    }
}
