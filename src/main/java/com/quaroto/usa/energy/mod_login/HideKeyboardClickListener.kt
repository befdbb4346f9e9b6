/*
 * Click handler that hides the soft keyboard for whichever view was clicked.
 */
package com.quaroto.usa.energy.mod_login

import android.view.View
import com.quaroto.usa.energy.ktln.hideKeyboard

object HideKeyboardClickListener: View.OnClickListener {
    override fun onClick(view: View) {
        (view).hideKeyboard()
        view.hideKeyboard()
    }

}
