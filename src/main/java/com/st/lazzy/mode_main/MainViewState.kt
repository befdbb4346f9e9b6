/*
 * Implements MainView by turning each call into a queued command and forwarding it to the attached
 * views. Every method builds a command, hands it to mViewCommands.beforeApply, stops early when no
 * view is attached, otherwise calls the same method on each view in mViews, then calls afterApply.
 * All commands use AddToEndStrategy, so they stay queued and are replayed through apply to views
 * attached later.
 */
package com.st.lazzy.mode_main

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

class `MainView$$State` : MvpViewState<MainView>(), MainView {
	
	override fun ShowError(ex: Exception) {
		val command = ShowErrorCommand(ex)
		mViewCommands.beforeApply(command)
		// With no view, the command still sits queued from beforeApply and reaches a later view
		// through apply.
		if (hasNotView()) return
		for (view in mViews) view.ShowError(ex)
		mViewCommands.afterApply(command)
	}
	
	inner class ShowErrorCommand (
		@JvmField val ex: Exception)
		: ViewCommand<MainView>("ShowError", AddToEndStrategy::class.java) {
		override fun apply(view: MainView) { view.ShowError(ex) }
	}
	
	override fun ShowError(msgInt: Int) {
		val command = ShowError1Command(msgInt)
		mViewCommands.beforeApply(command)
		if (hasNotView()) return
		for (view in mViews) view.ShowError(msgInt)
		mViewCommands.afterApply(command)
	}
	
	/**
	 * Shares the "ShowError" tag with ShowErrorCommand, so only the class name tells the two
	 * overloads apart.
	 */
	inner class ShowError1Command(
		@JvmField val msgInt: Int)
		: ViewCommand<MainView>("ShowError", AddToEndStrategy::class.java) {
		override fun apply(view: MainView) { view.ShowError(msgInt) }
	}
	
	override fun updateInfo(res: ResultUpdate) {
		val command = UpdateInfoCommand(res)
		mViewCommands.beforeApply(command)
		if (hasNotView()) return
		for (view in mViews) view.updateInfo(res)
		mViewCommands.afterApply(command)
	}
	
	inner class UpdateInfoCommand(
		@JvmField val res: ResultUpdate)
		: ViewCommand<MainView>("updateInfo", AddToEndStrategy::class.java) {
		override fun apply(view: MainView) {
			view.updateInfo(res)
		}
	}
	
	override fun Progress(res: Boolean) {
		val command = ProgressCommand(res)
		mViewCommands.beforeApply(command)
		if (hasNotView()) return
		for (view in mViews) view.Progress(res)
		mViewCommands.afterApply(command)
	}
	
	inner class ProgressCommand (
		@JvmField val res: Boolean)
		: ViewCommand<MainView>("Progress", AddToEndStrategy::class.java) {
		override fun apply(view: MainView) { view.Progress(res) }
	}
}
