/*
 * A login screen for an MVP presenter that signs the user in through Firebase Authentication, by
 * Google account, by email and password, by new registration, as a guest, or by a password reset.
 * StartAuth picks the Firebase call from the ResultSign subtype, and each call's completion
 * listener reports back through mainPresenter.viewState as SuccesLogin or ShowError. setActive
 * switches the form between its idle and busy looks around these calls. Separate helpers copy rows
 * from an older SQLite file into a temporary database and then into DataDB, set preference flags,
 * and open the next screen through onClickStart.
 */
package com.quaroto.usa.energy.ktln

import android.Manifest
import android.content.ContentValues
import android.content.ContentValues.TAG
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.dblib.DataDB
import com.quaroto.usa.energy.dblib.ParametrsDB
import com.quaroto.usa.energy.dblib.ParametrsDB_TEMP
import com.quaroto.usa.energy.interf.MyListener
import com.quaroto.usa.energy.ktln_live.AnalyticsApplication
import com.quaroto.usa.energy.main_mode.MainMenu
import com.quaroto.usa.energy.mod_login.LoginPresenter
import com.quaroto.usa.energy.mod_login.LoginView
import com.quaroto.usa.energy.mod_login.ResultSign
import com.quaroto.usa.energy.mod_welcome.IntroActivity
import com.quaroto.usa.energy.old.threads.CreateFTS
import com.quaroto.usa.energy.old.threads.WeightKonstr
import com.quaroto.usa.energy.old.threads.views.BrouserActivity
import com.quaroto.usa.energy.util.UpdateBase
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.android.synthetic.main.act_lay_start_enter.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class StartLogin : MvpAppCompatActivity(), LoginView, GoogleApiClient.OnConnectionFailedListener {




    private val LOG_TAG="MainActivitywe"
    private val vSave="2";

    private lateinit var mAuth: FirebaseAuth
    private var dbfire: FirebaseFirestore? = null
    private var parametrsDB: ParametrsDB? = null
    private var tvStat: TextView? = null
    lateinit var view: View
    private var startReg: View? = null
    private var checkDB: CreateFTS? = null

    /**
     * Request code for the Google sign-in intent; onActivityResult handles only results that carry
     * it.
     */
    private val RC_SIGN_IN = 1001


    private var mGoogleApiClient: GoogleApiClient? = null

    /**
     * The permissions list asks for external storage read and write, and PERMISSION_ALL is its
     * request code.
     */
    var PERMISSION_ALL = 1
    var PERMISSIONS = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    @InjectPresenter
    lateinit var mainPresenter: LoginPresenter

    @ProvidePresenter
    fun providePresenter(): LoginPresenter = LoginPresenter()

    /**
     * Returns false at the first permission that is not granted. It returns true when context is
     * null or no permissions are passed, and a null element throws through the !!.
     */
    fun hasPermissions(context: Context?, vararg permissions: String?): Boolean {
        if (context != null && permissions != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission!!) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }

        return true
    }

    private var isPerm = false


    /**
     * view holds the screen's content view, which is where the snackbars show, so it is set before
     * any ShowError can run. The language spinner is filled from lang_arr with separate layouts
     * for the closed spinner and its drop-down list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_lay_start_enter)
        view = findViewById(android.R.id.content)
        mAuth = FirebaseAuth.getInstance()

        val langs = resources.getStringArray(R.array.lang_arr)
        var adapter: ArrayAdapter<String> = ArrayAdapter<String>(this, R.layout.text_spinner, langs)
        adapter?.setDropDownViewResource(R.layout.text_spinner_drop)
        spinnerLang.adapter = adapter
        loadAnim()
    }





    /**
     * While busy, the header is hidden, the Lottie animation is shown, and every input is disabled
     * and faded to alpha 0, except btSign, which stays half visible at 0.5. Passing false reverses
     * each of these.
     */
    private fun setActive(isProcess:Boolean){

        layhead.visibility = if(isProcess) {View.INVISIBLE} else {View.VISIBLE};
        lottie_login.visibility = if(isProcess) {View.VISIBLE} else {View.INVISIBLE};
        btForgotPass.isEnabled = !isProcess
        btForgotPass.alpha = if(isProcess) {0F} else {1F};
        btSign.isEnabled = !isProcess
        btSign.alpha = if(isProcess) {0.5F} else {1F};
        btCreateAccount.isEnabled = !isProcess
        btCreateAccount.alpha = if(isProcess) {0F} else {1F};
        sign_in_bt.isEnabled = !isProcess
        sign_in_bt.alpha = if(isProcess) {0F} else {1F};
        edEmail.isEnabled = !isProcess
        edEmail.alpha = if(isProcess) {0F} else {1F};
        edPassw.isEnabled = !isProcess
        edPassw.alpha = if(isProcess) {0F} else {1F};
        button20.isEnabled = !isProcess
        button20.alpha = if(isProcess) {0F} else {1F};
    }

    /**
     * Runs only when the "myDBdata" file exists. It reads com_stat and com_weight from that file
     * and product rows of category 'tagu', then inserts all three into the temporary database.
     * UpdateBase runs whether or not the file exists.
     */
    fun createBackUpIfExist1(
            myListener: MyListener
    ) {
        val dbFileOld = getDatabasePath("myDBdata")

        if (dbFileOld.exists()) {
            val dbOld = SQLiteDatabase.openDatabase(dbFileOld.path, null,
                    SQLiteDatabase.OPEN_READWRITE
            )

            // Products come from parametrsDB, not from the old file, so parametrsDB must already
            // be set or the !! throws.
            val cursor: Cursor = parametrsDB!!.openHelper.readableDatabase.query(
                    "SELECT * FROM com_prod where category = 'tagu'"
            )

            var arProd = cursor.cursorToProductList()


            var cursor1: Cursor = dbOld.rawQuery("SELECT * FROM com_stat", null)
            var arList1: List<StatisticKonstrExport> =
                    cursor1.cursorToStatList()

            var cursor2: Cursor = dbOld.rawQuery("SELECT * FROM com_weight", null)
            var arList2: List<WeightKonstr> =
                    cursor2.cursorToWeightList()


            // If getInstance returns null, the ?. chain skips all three inserts without any error.
            val dbTemp = ParametrsDB_TEMP.getInstance()

            dbTemp?.listParametrs()?.insetrProdOrIgnor(
                    arProd
            )

            dbTemp?.listItemStat()?.insetrItemParametrs(
                    arList1
            )
            dbTemp?.listItemWeight()?.insetrListParametrs(
                    arList2
            )
        }


        // Completion is reported to myListener by UpdateBase, not by this method.
        val UpdateBase1 = UpdateBase()
        UpdateBase1.setListener(
                myListener
        )
        UpdateBase1.uploadNewBase()

        Log.i(ContentValues.TAG, "createBackUpIfExist1: ")
    }



    /**
     * Reads stats and weights back from the temporary database and inserts them into DataDB. The
     * products it reads are only used for logging.
     */
    fun synhrDataDB2() {

        val dbTemp = ParametrsDB_TEMP.getInstance()

        var arProd= dbTemp?.listParametrs()?.getMyProduct("tagu")
        var arStat=dbTemp?.listItemStat()?.getListAllParametrs()
        var arweight=dbTemp?.listItemWeight()?.getAllWeight()

        arProd?.size?.let {
            Log.i(TAG, "synhrDataDB2: arProd $it")
        }
        Log.i(TAG, "synhrDataDB2: arStat ${arStat?.size}")
        Log.i(TAG, "synhrDataDB2: arweight ${arweight?.size ?: 0}")


        val dataDb = DataDB.getInstance()
        try {
            dataDb.listItemStat().insetrItemParametrs(
                    arStat)

            dataDb.listItemWeight().insetrListParametrs(
                    arweight)
        } finally {
            // The finally block stores "save"="2" and "fts"="1" and runs onClickStart even when an
            // insert throws; the exception still propagates after that.
            setPrefOff("save", "2")
            setPrefOff("fts", "1")

            onClickStart()
        }
    }


    /**
     * && binds tighter than ||, so the test is (kcal > 0 and reg is not "0") or isRegistr(). For
     * example, with kcal 0, reg "abc" and isRegistr() false, the Intro branch runs. With reg "0"
     * and isRegistr() false, neither branch runs and the screen stays open.
     */
    private fun onClickStart() {
        Log.i("onClickStart", "onCl: ")
        if (getCleanKKal() > 0 && getPref("reg") != "0" || isRegistr()) {
            val main = Intent(this, MainMenu::class.java)
            startActivity(main)
            finish()
        } else if (getPref("reg") != "0") {
            val main = Intent(this, IntroActivity::class.java)
            startActivity(main)
            finish()
        }
    }



    /**
     * Starts the Google account picker; its result comes back in onActivityResult under
     * RC_SIGN_IN.
     */
    private fun signIn() {

        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient)
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * Exchanges the Google ID token for a Firebase credential. A failure goes to ShowError, and a
     * success is reported as SuccesLogin(Google) from a Main coroutine bound to the activity's
     * lifecycle.
     */
    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount?) {
        Log.d(ContentValues.TAG, "firebaseAuthWithGoogle:" + acct!!.id)

        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
        mAuth!!.signInWithCredential(credential)
                .addOnCompleteListener(this) { task ->

                    Log.d(ContentValues.TAG, "signInWithCredential:onComplete:" + task.isSuccessful)
                    if (!task.isSuccessful) {
                        mainPresenter.viewState.ShowError(
                                task.exception!!
                        )
                    } else {
                        lifecycleScope.launch(Dispatchers.Main) {

                            mainPresenter.viewState.SuccesLogin(
                                    ResultSign.Google()
                            )
                        }
                    }
                }
    }



    /**
     * The coroutine runs on the IO dispatcher and is cancelled together with the activity's
     * lifecycle scope.
     */
    private fun loadAnim() {
        lifecycleScope?.launch(Dispatchers.IO) {
            Log.i("weee", ": ")
        }


    }


    /**
     * Opens BrouserActivity and passes the agreement address from resources in the "url" extra.
     */
    private fun showAgree() {
        startActivity(
                Intent(this, BrouserActivity::class.java)
                        .putExtra("url", getString(R.string.agree_url))
        )
    }



    /**
     * A successful anonymous sign-in stores the Firebase uid under "reg" and passes the same res
     * back to SuccesLogin.
     */
    private fun anonymus(
            res:ResultSign
    ) {

        mAuth.signInAnonymously().addOnCompleteListener(
                this
        ) { task ->
            if (task.isSuccessful) {
                // After a successful sign-in task, currentUser is expected to be non-null, and the
                // !! relies on that.
                val user: FirebaseUser = mAuth.currentUser!!
                setPrefOff("reg", user.uid)

                mainPresenter.viewState.SuccesLogin(
                        res
                )

            } else {
                mainPresenter.viewState.ShowError(task.exception!!)

            }
        }

    }








    /**
     * Copies the Google account fields into preferences. The "" + concatenation stores the text
     * "null" when photoUrl is null, while a null email, display name or id throws through the !!.
     */
    private fun login(account: GoogleSignInAccount?) {

        setPrefOff("reg", account!!.email!!)
        setPrefOff("name", account.displayName!!)
        setPrefOff("photo", "" + account.photoUrl)
        setPrefOff("id_account", account.id!!)



        // The path is user/<nameAccount()>/parametr, so the server values for this account are
        // copied into local preferences.
        val collectionReference = dbfire!!
                .collection("user")
                .document(nameAccount())
                .collection("parametr")

        // The cast throws ClassCastException if the application object is not an
        // AnalyticsApplication.
        val analyticsApplication = application as AnalyticsApplication

        collectionReference.get().addOnCompleteListener { task ->
            Log.i(ContentValues.TAG, "login: " + task.isSuccessful)
            if (task.isSuccessful) {

                // Each document id is a preference key; its field of the same name holds the value
                for (ds in task.result!!) {
                    // A missing field is stored as "0". For example, a document "weight" with
                    // field weight=70 becomes the preference weight="70", while a document "age"
                    // with no "age" field becomes age="0".
                    setPrefOff(
                            ds.id,
                            if (ds.data[ds.id] != null) ds.data[ds.id]!!.toString() else "0"
                    )
                }

                // After the import, if the clean kcal value is still 0 or less, the current
                // timestamp is stored as the registration date "dt_reg".
                getKKalPro()
                if (getCleanKKal() <= 0) {
                    setPrefOff("dt_reg", getCurrentTimeStamp())
                }

            } else {
                Log.d(ContentValues.TAG, "Error getting documents: ", task.exception)
                // A failed fetch shows the disconnect string resource, which also clears the busy
                // state through ShowError.
                mainPresenter.viewState.ShowError(R.string.disconnect)
            }
        }

    }

    /**
     * Only a successful result continues to Firebase; onActivityResult has already cleared the
     * busy state for the other cases.
     */
    private fun handleSignInResult(result: GoogleSignInResult ) {
        Log.d(ContentValues.TAG, "handleSignInResult:"+result.isSuccess)
        if (result.isSuccess) {

            firebaseAuthWithGoogle(result.signInAccount)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.i(ContentValues.TAG, "onActivityrequestCode: " + requestCode)
        // Only RC_SIGN_IN is handled. A null result or an unsuccessful status (cancelled or
        // failed) ends the busy state.
        if (requestCode == RC_SIGN_IN) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            if (result == null || !result.status.isSuccess) setActive(false)

            if (result != null) {
                if (result.status.isSuccess) {

                    handleSignInResult(result)
                }
            }
        } else {
            Log.i(ContentValues.TAG, "onActivCancel: " + data)
        }
    }

    /**
     * On success, the same email and password are reported back as a Registration result; a
     * failure goes to ShowError.
     */
    private fun createUserEmailPassword(email: String, password: String){

        mAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(this) { task ->

                    if (task.isSuccessful) {
                        // Sign in success, update UI with the signed-in user's information
                        Log.d("create2a2rd", "createUserWithEmail:success")
                        val user = mAuth.currentUser
                        mainPresenter.viewState.SuccesLogin(
                                ResultSign.Registration(email, password)
                        )
                    } else {
                        // If sign in fails, display a message to the user.
                        Log.w("create2a2rd", "createUserWithEmail:failure", task.exception)

                        mainPresenter.viewState.ShowError(
                                task.exception!!
                        )
                    }
                }

    }



    /**
     * The snackbar shows the ConnectionResult error message, and the "" + concatenation turns a
     * null message into the text "null".
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Log.i(ContentValues.TAG, "onConnectionFailed: " + connectionResult)

        // Show a message to the user that we are having trouble with Google Play Services
        view.showSnackbar("" + connectionResult.errorMessage)
    }

    /**
     * The presenter's loading flag maps directly onto the busy look of the form.
     */
    override fun StartLoading(
        isLoad: Boolean
    ) {
        setActive(isLoad)
    }

    /**
     * The message shows on view, the screen's content, set in onCreate. A null localizedMessage
     * throws through the !!.
     */
    override fun ShowError(ex: Exception) {
        setActive(false)
        view.showSnackbar(ex.localizedMessage!!.toString())
    }

    /**
     * The Int is a string resource id, which getString resolves before the snackbar shows it.
     */
    override fun ShowError(msgInt: Int)
    {
        setActive(false)
        view.showSnackbar("" +
                getString(msgInt)
        )
    }

    /**
     * The busy state is set before any branch runs. A ResultSign subtype that matches none of the
     * five checks starts no call, so the form stays busy. For example, Email(a, b) leads to
     * signInWithEmailAndPassword(a, b).
     */
    override fun StartAuth(res: ResultSign) {
        setActive(true)
        if(res is ResultSign.Google){
            signIn()
        } else {
            if(res is ResultSign.Email){
               userEmailPassword(res.email, res.password)
            } else {
                if(res is ResultSign.Registration){
                    createUserEmailPassword(res.email, res.password)
                }else {
                    if(res is ResultSign.Forgot){
                        forgot(res.email)
                    }else {
                        if(res is ResultSign.Guast){
                            anonymus(res)
                        }
                    }
                }
            }
        }
    }





    /**
     * A successful reset request is reported as Forgot with the same email; a failure goes to
     * ShowError.
     */
    private fun forgot(
            email:String
    ) {

        mAuth.sendPasswordResetEmail(email).addOnCompleteListener(
                this
        ) { task ->
            if (task.isSuccessful) {
                mainPresenter.viewState.SuccesLogin(
                        ResultSign.Forgot(
                                email
                        )
                )

            } else {
                mainPresenter.viewState.ShowError(
                        task.exception!!
                )
            }
        }

    }

    /**
     * On success, the same credentials are reported as an Email result. On failure, the error is
     * shown first and the exception is logged afterwards.
     */
    private fun userEmailPassword(
            email:String,
            password:String
    ) {


        mAuth.signInWithEmailAndPassword(
                email,
                password
        ).addOnCompleteListener(
                this
        ) { task ->

            if (task.isSuccessful) {
                // Sign in success, update UI with the signed-in user's information
                val user = mAuth.currentUser
                mainPresenter.viewState.SuccesLogin(
                        ResultSign.Email(email, password)
                )


            } else {
                mainPresenter.viewState.ShowError(
                    task.exception!!
                )
                // If sign in fails, display a message to the user.
                Log.w("signI2sword", "signInWithEmail:failure", task.exception)

            }
        }

    }

    /**
     * Called through the presenter's viewState by the completion listeners above. It logs res and
     * then dispatches on its subtype with the same chain of checks as StartAuth.
     */
    override fun SuccesLogin(res: ResultSign) {
        Log.d("ResultSign22v", "signInAnonymously:success " + res)

        if(res is ResultSign.Google){
            signIn()
        } else {
            if(res is ResultSign.Email){
                signIn()
            } else {
                if(res is ResultSign.Registration){
                    createUserEmailPassword(res.email, res.password)
                }else {
                    if(res is ResultSign.Forgot){
                        signIn()
                    }else {
                        if(res is ResultSign.Guast){
                            anonymus(res)
                        }
                    }
                }
            }
        }
    }

    override fun WritePref(res: ResultSign) {
    }
}
