/*
 * Tells Moxy how to fill StartLogin's presenter: getPresenterFields returns one field descriptor,
 * whose providePresenter asks the activity for the presenter and whose bind stores it in
 * mainPresenter; MoxyReflector registers this binder for StartLogin.
 */
package com.quaroto.usa.energy.ktln

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.quaroto.usa.energy.mod_login.LoginPresenter

/**
 * Moxy binder for StartLogin. It lists the single presenter field that gets injected.
 */
class StartLoginPresentersBinder : PresenterBinder<StartLogin>() {
    override fun getPresenterFields(): List<PresenterField<StartLogin>> {
        val util: MutableList<PresenterField<StartLogin>> = ArrayList(1)
        util.add(mainPresenterBinder())
        return util
    }

    inner class mainPresenterBinder
        : PresenterField<StartLogin>(
        "mainPresenter",
        null,
        LoginPresenter::class.java) {
        override fun bind(target: StartLogin, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter that is not a
            // LoginPresenter.
            target.mainPresenter = presenter as LoginPresenter
        }

        override fun providePresenter(target: StartLogin): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
