package com.quaroto.usa.energy.mod_login

import android.util.Patterns

fun String.passwordValidate(): Boolean {
    // Requires at least six characters and does not check the content.
    return this.length > 5
}

fun String.emailValidate(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}
