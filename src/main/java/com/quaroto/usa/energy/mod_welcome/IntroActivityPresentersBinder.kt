/*
 * Tells Moxy how to fill IntroActivity's single injected presenter field. getPresenterFields
 * returns one PresenterField named mainPresenter. Its providePresenter defers to the activity's
 * providePresenter, and bind casts the result to IntroPresenter and assigns it.
 */
package com.quaroto.usa.energy.mod_welcome

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class IntroActivityPresentersBinder : PresenterBinder<IntroActivity>() {
    override fun getPresenterFields(): List<PresenterField<IntroActivity>> {
        val util: MutableList<PresenterField<IntroActivity>> = ArrayList(1)
        util.add(mainPresenterBinder())
        return util
    }

    inner class mainPresenterBinder
        : PresenterField<IntroActivity>(
        "mainPresenter",
        null,
        IntroPresenter::class.java) {
        override fun bind(target: IntroActivity, presenter: MvpPresenter<*>) {
            // The cast matches the IntroPresenter class passed to the constructor and returned by
            // providePresenter.
            target.mainPresenter = presenter as IntroPresenter
        }

        override fun providePresenter(target: IntroActivity): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
