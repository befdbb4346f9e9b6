package com.quaroto.usa.energy.mod_login

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `LoginPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a fresh LoginView state instance on every call.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `LoginView$$State`()
    }
}
