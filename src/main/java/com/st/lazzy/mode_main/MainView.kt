/*
 * View callbacks for errors, update results and a progress flag.
 */
package com.st.lazzy.mode_main

import com.arellomobile.mvp.MvpView

interface MainView : MvpView {
	fun ShowError(msgInt: Int)
	fun ShowError(ex: Exception)
	fun updateInfo(res: ResultUpdate)
	fun Progress(res: Boolean)
}
