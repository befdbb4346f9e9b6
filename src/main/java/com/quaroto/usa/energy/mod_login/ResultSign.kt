package com.quaroto.usa.energy.mod_login

/**
 * Sign-in requests and results passed between the login model, presenter and screen.
 */
sealed class ResultSign {
    class Google() : ResultSign()

    class Email(val email: String, val password: String) : ResultSign()

    class Registration(val email: String, val password: String) : ResultSign()

    class Forgot(val email: String) : ResultSign()

    class Guast() : ResultSign()

    class SuccesFire() : ResultSign()

    /**
     * One preference read back from Firestore: key and value.
     */
    class UpdatePref(val id: String, val value: String) : ResultSign()
}
