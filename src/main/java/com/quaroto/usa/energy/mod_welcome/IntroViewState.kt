/*
 * Queues each IntroView call as a command and forwards it to every attached view; when no view is
 * attached, the call is only queued. AddToEndStrategy keeps all commands in order, so a reattached
 * view replays every text change and choice, not just the latest.
 */
package com.quaroto.usa.energy.mod_welcome

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.quaroto.usa.energy.mod_login.ResParametrs

class `IntroView$$State` : MvpViewState<IntroView>(), IntroView {
    override fun updateValue(value: String) {
        val command = UpdateValueCommand(value)
        // Queuing happens before the attachment check, so a call made while no view is attached
        // still reaches the next view that attaches.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.updateValue(value)
        }

        mViewCommands.afterApply(command)
    }

    override fun updateValue(res: ResParametrs) {
        val command = UpdateValue1Command(res)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.updateValue(res)
        }

        mViewCommands.afterApply(command)
    }

    override fun refresh() {
        val command = RefreshCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.refresh()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Both updateValue overloads share the tag "updateValue"; separate command classes keep the
     * String and ResParametrs calls distinct when they are replayed.
     */
    inner class UpdateValueCommand(val value: String) : ViewCommand<IntroView>("updateValue", AddToEndStrategy::class.java) {
        override fun apply(view: IntroView) {
            view.updateValue(value)
        }
    }

    inner class UpdateValue1Command(val res: ResParametrs) : ViewCommand<IntroView>("updateValue", AddToEndStrategy::class.java) {
        override fun apply(view: IntroView) {
            view.updateValue(res)
        }
    }

    inner class RefreshCommand : ViewCommand<IntroView>("refresh", AddToEndStrategy::class.java) {
        override fun apply(view: IntroView) {
            view.refresh()
        }
    }
}
