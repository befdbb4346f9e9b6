/*
 * Declares the calls a login screen receives: loading on or off, errors as an exception or an
 * integer, and three sign-in result steps.
 */
package com.quaroto.usa.energy.mod_login

import com.arellomobile.mvp.MvpView

interface LoginView : MvpView {

    fun StartLoading(isLoad: Boolean)

    fun ShowError(ex:Exception)

    fun ShowError(msgInt: Int)

    fun StartAuth(res: ResultSign)

    fun SuccesLogin(res: ResultSign)

    fun WritePref(res: ResultSign)



}
