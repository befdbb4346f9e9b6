/*
 * Stands between a login presenter and any attached LoginView instances by turning each view call
 * into a command object. Each method queues its command first and then, if views are attached,
 * calls the same method on every one of them. With AddToEndStrategy the queue keeps every command
 * in order, so a view that attaches later has the whole history replayed through each command's
 * apply. Callers may therefore invoke these methods before any view exists without losing the
 * call.
 */
package com.quaroto.usa.energy.mod_login

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

class `LoginView$$State` : MvpViewState<LoginView>(), LoginView {
    override fun StartLoading(isLoad: Boolean) {
        val command = StartLoadingCommand(isLoad)
        // The command is queued before the attachment check, so it is kept even when no view is
        // present and is replayed on the next attach.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.StartLoading(isLoad)
        }

        // Under AddToEndStrategy afterApply leaves the queue unchanged; it is still called so that
        // a different strategy set on the command can act after delivery.
        mViewCommands.afterApply(command)
    }

    override fun ShowError(ex: Exception) {
        val command = ShowErrorCommand(ex)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.ShowError(ex)
        }

        mViewCommands.afterApply(command)
    }

    override fun ShowError(msgInt: Int) {
        val command = ShowError1Command(msgInt)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.ShowError(msgInt)
        }

        mViewCommands.afterApply(command)
    }

    override fun StartAuth(res: ResultSign) {
        val command = StartAuthCommand(res)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.StartAuth(res)
        }

        mViewCommands.afterApply(command)
    }

    override fun SuccesLogin(res: ResultSign) {
        val command = SuccesLoginCommand(res)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.SuccesLogin(res)
        }

        mViewCommands.afterApply(command)
    }

    override fun WritePref(res: ResultSign) {
        val command = WritePrefCommand(res)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.WritePref(res)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each inner command stores its argument so that apply can repeat the exact call later on a
     * newly attached view.
     */
    inner class StartLoadingCommand(val isLoad: Boolean) : ViewCommand<LoginView>("StartLoading", AddToEndStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.StartLoading(isLoad)
        }
    }

    inner class ShowErrorCommand(val ex: Exception) : ViewCommand<LoginView>("ShowError", AddToEndStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.ShowError(ex)
        }
    }

    /**
     * Shares the "ShowError" tag with ShowErrorCommand; the two overloads are told apart by class,
     * and AddToEndStrategy does not group commands by tag.
     */
    inner class ShowError1Command(val msgInt: Int) : ViewCommand<LoginView>("ShowError", AddToEndStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.ShowError(msgInt)
        }
    }

    inner class StartAuthCommand(val res: ResultSign) : ViewCommand<LoginView>("StartAuth", AddToEndStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.StartAuth(res)
        }
    }

    inner class SuccesLoginCommand(val res: ResultSign) : ViewCommand<LoginView>("SuccesLogin", AddToEndStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.SuccesLogin(res)
        }
    }

    inner class WritePrefCommand(val res: ResultSign) : ViewCommand<LoginView>("WritePref", AddToEndStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.WritePref(res)
        }
    }
}
