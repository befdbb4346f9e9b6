package com.st.lazzy.mode_main

import com.arellomobile.mvp.MvpPresenter

suspend fun getFileFire() {
}

/**
 * Presenter of the profile screen's MainView: Fire.updatePhoto and AlertData report through its view state.
 */
class MainPresenter : MvpPresenter<MainView>()
