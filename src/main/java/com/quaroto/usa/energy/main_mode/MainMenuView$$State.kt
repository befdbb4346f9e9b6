/*
 * Relays main menu commands to attached views and keeps them for replay. Each override wraps its
 * arguments in a matching ViewCommand and passes it to mViewCommands.beforeApply so its strategy
 * records it. It stops there if no view is attached; otherwise it calls every attached view
 * directly and then afterApply. Every command except backStack uses AddToEndStrategy, so it stays
 * queued and is replayed in order when a view attaches.
 */
package com.quaroto.usa.energy.main_mode

import com.android.billingclient.api.SkuDetails
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.quaroto.usa.energy.mod_login.ResParametrs

class `MainMenuView$$State`: MvpViewState<MainMenuView>(), MainMenuView {
    override fun pay(pers: SkuDetails?) {
        // The command holds the same argument, so a view that attaches later receives an identical
        // call.
        val command = PayCommand(pers)
        mViewCommands.beforeApply(command)
        // Returning here leaves the command queued; it reaches a view only when one attaches.
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.pay(pers)
        }
        // Runs after delivery so the strategy can keep or drop the command once views have seen
        // it.
        mViewCommands.afterApply(command)
    }

    /**
     * Every pay call is kept, so a late view gets each one in order, including calls with null
     * SkuDetails.
     */
    inner class PayCommand(val pers: SkuDetails?) : ViewCommand<MainMenuView>("pay", AddToEndStrategy::class.java) {
        override fun apply(view: MainMenuView) {
            view.pay(pers) }
    }

    override fun showError(strId: Int) {
        val command = ShowErrorCommand(strId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showError(strId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Shares the showError tag with ShowError1Command; the two overloads differ only in their
     * command class.
     */
    inner class ShowErrorCommand(val strId: Int) : ViewCommand<MainMenuView>("showError", AddToEndStrategy::class.java) {
        override fun apply(view: MainMenuView) {
            view.showError(strId) }
    }

    override fun showError(exp: Exception) {
        val command = ShowError1Command(exp)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showError(exp)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowError1Command(val exp: Exception) : ViewCommand<MainMenuView>("showError", AddToEndStrategy::class.java) {
        override fun apply(view: MainMenuView) {
            view.showError(exp) }
    }

    override fun updateDay(res : ResMainMenu) {
        val command = UpdateDayCommand(res)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.updateDay(res)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Every updateDay payload is appended, so a reattached view replays each ResMainMenu update in
     * sequence, not just the last one.
     */
    inner class UpdateDayCommand(val res: ResMainMenu) : ViewCommand<MainMenuView>("updateDay", AddToEndStrategy::class.java) {
        override fun apply(view: MainMenuView) {
            view.updateDay(res) }
    }

    override fun loading(isLoad: Boolean) {
        val command = LoadingCommand(isLoad)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.loading(isLoad)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Both true and false calls stay queued, so replay ends on the most recent loading value.
     */
    inner class LoadingCommand(val isLoad: Boolean) : ViewCommand<MainMenuView>("loading", AddToEndStrategy::class.java) {
        override fun apply(view: MainMenuView) {
            view.loading(isLoad) }
    }

    override fun update() {
        val command = UpdateCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.update()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Carries no data; each update() call adds one more entry to replay.
     */
    inner class UpdateCommand : ViewCommand<MainMenuView>("update", AddToEndStrategy::class.java) {
        override fun apply(view: MainMenuView) {
            view.update() }
    }

    /**
     * backStack is queued until a view runs it once, then dropped, so it is never replayed.
     */
    override fun backStack() {
        val command = BackStackCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.backStack()
        }
        mViewCommands.afterApply(command)
    }

    inner class BackStackCommand : ViewCommand<MainMenuView>("backStack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainMenuView) {
            view.backStack() }
    }

    override fun updateValue(res: ResParametrs) {
        val command = UpdateValueCommand(res)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.updateValue(res)
        }
        mViewCommands.afterApply(command)
    }
    /**
     * Keeps the ResParametrs reference as passed, so replay hands the same object to the view.
     */
    inner class UpdateValueCommand(val res: ResParametrs) : ViewCommand<MainMenuView>("updateValue", AddToEndStrategy::class.java) {
        override fun apply(view: MainMenuView) {
            view.updateValue(res) }
    }
}
