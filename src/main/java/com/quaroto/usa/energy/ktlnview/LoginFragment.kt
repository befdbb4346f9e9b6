/*
 * Fragment for the login screen that offers Google sign-in through a GoogleApiClient. The client
 * is built in onCreateView from the context saved in onAttach, and the fragment lifecycle calls
 * onAttach first. The Google button starts the sign-in activity only while the policy checkbox is
 * ticked; otherwise it shows a toast. The result returns to onActivityResult under request code
 * 1001, where it is only printed.
 */
package com.quaroto.usa.energy.ktlnview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.ktln.getGSO
import com.quaroto.usa.energy.ktln.hideKeyboard
import com.quaroto.usa.energy.ktln.toast
import com.quaroto.usa.energy.ktln_live.AuthViewModel
import com.quaroto.usa.energy.ktln_live.LoginRepositoryImpl
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.GoogleApiClient
import com.google.firebase.auth.FirebaseAuth

class LoginFragment : Fragment() {
    /**
     * Set in onAttach and read in onCreateView.
     */
    private var cont: Context? = null
    /**
     * Stays null when cont is null at view creation, and signIn passes it on unchanged.
     */
    private var mGoogleApiClient: GoogleApiClient? = null
    private lateinit var mAuth: FirebaseAuth
    private val loginRepository = LoginRepositoryImpl()
    private val authViewModel = AuthViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val rootView = inflater.inflate(R.layout.lay_login_email, container, false)
        mAuth = FirebaseAuth.getInstance()
        // let yields null when no context is attached, so no client is built then.
        mGoogleApiClient = cont?.let {
            GoogleApiClient.Builder(it)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, it.getGSO())
                    .build()
        }

        // A tap on any blank part of the layout dismisses the soft keyboard.
        rootView.setOnClickListener {
            it.hideKeyboard()
            it.hideKeyboard()
        }
        rootView.findViewById<Button>(R.id.btSign).setOnClickListener {
            Log.i("btSign", it.toString())
        }
        rootView.findViewById<SignInButton>(R.id.sign_in_bt).setOnClickListener {
            Log.i("btSign", it.toString())
            // The checkbox state is read at click time, so ticking it later allows sign-in on the
            // next tap.
            if (rootView.findViewById<CheckBox>(R.id.chBoxPolicy).isChecked) {
                signIn()
            } else {
                context?.toast(this@LoginFragment.resources.getString(R.string.you_need_agree))
            }
        }
        rootView.findViewById<CheckBox>(R.id.chBoxPolicy).setOnClickListener {
            // The click has already toggled the box, so an unchecked state means the user just
            // unticked it, and the warning appears then.
            if (!rootView.findViewById<CheckBox>(R.id.chBoxPolicy).isChecked) {
                context?.toast(this@LoginFragment.resources.getString(R.string.you_need_agree))
            }
        }
        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.cont = context
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result, including the 1001 sign-in result, is only printed here.
        System.out.print("o2sult resultCode $resultCode - requestCode $requestCode")
    }

    private fun signIn() {
        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient)
        // 1001 is the request code that comes back in onActivityResult.
        startActivityForResult(signInIntent, 1001)
    }

    companion object {
       /**
        * Builds the fragment without an arguments bundle.
        */
       fun newInstance(): LoginFragment {
            val loginFragment = LoginFragment()
            return loginFragment
        }
    }
}
