/*
 * Runs sign-in for Google, email and password, registration, password reset and anonymous guest
 * access. Button clicks hand form values to the LoginModel, which emits a ResultSign on startAuth;
 * the observer in initLive then makes the matching Firebase Auth call, and that call's completion
 * listener receives this activity. A success comes back through succesLogin, which opens MainMenu
 * or IntroActivity and finishes this screen. The loading, error and message streams toggle three
 * progress bars and show snackbars on the ViewFlipper. The two saveData overloads copy the local
 * product database and write the account's profile values once an account is known.
 */
package com.quaroto.usa.energy.mod_login

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.amodel.LoginModel
import com.quaroto.usa.energy.dblib.AppDatabase
import com.quaroto.usa.energy.dblib.ParametrsDB
import com.quaroto.usa.energy.dblib.ParametrsDB_TEMP
import com.quaroto.usa.energy.dblib.Prod_DB
import com.quaroto.usa.energy.ktln.FireStore
import com.quaroto.usa.energy.ktln.getCleanKKal
import com.quaroto.usa.energy.ktln.getCurrentTimeStamp
import com.quaroto.usa.energy.ktln.getDefTime
import com.quaroto.usa.energy.ktln.getGSO
import com.quaroto.usa.energy.ktln.getLangCode
import com.quaroto.usa.energy.ktln.getNameAccountClear
import com.quaroto.usa.energy.ktln.setLocaleNotRefresh
import com.quaroto.usa.energy.ktln.setLocaleReg
import com.quaroto.usa.energy.ktln.setPref
import com.quaroto.usa.energy.ktln.setPrefOff
import com.quaroto.usa.energy.ktln.showSnackbar
import com.quaroto.usa.energy.main_mode.MainMenu
import com.quaroto.usa.energy.mod_welcome.IntroActivity
import com.quaroto.usa.energy.old.threads.views.BrouserActivity
import com.quaroto.usa.energy.util.Network
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements PopupMenu.OnMenuItemClickListener so the language popup opened from spLang can route
 * its item clicks to onMenuItemClick.
 */
class LoginActivity : AppCompatActivity(), PopupMenu.OnMenuItemClickListener {
    /**
     * The four nullable handles are assigned in onCreate; before that, or if a getInstance returns
     * null, the ?. calls that use them silently do nothing.
     */
    var mAuth: FirebaseAuth? = null
    var dbLocal: ParametrsDB? = null
    var room: ParametrsDB_TEMP? = null
    var db: FirebaseFirestore? = null
    /**
     * Created lazily through viewModels with a SavedStateViewModelFactory, so the same LoginModel
     * instance outlives configuration changes of this activity.
     */
    val model: LoginModel by viewModels {
        SavedStateViewModelFactory(application, this)
    }
    /**
     * Request code passed to startActivityForResult in signIn and matched in onActivityResult; any
     * other code takes that method's cancel branch.
     */
    private val RC_SIGN_IN = 1001
    /**
     * Value written under the "save" preference once loadData has copied the product parameter
     * list.
     */
    private val vSave = "2"

    private var mSignInClient: GoogleSignInClient? = null


    val network = Network
    var PERMISSION_ALL = 1
    var PERMISSIONS = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Returns true when context is null or the list is empty, and false at the first permission
     * not granted; a null element makes the !! throw.
     */
    fun hasPermissions(context: Context?, vararg permissions: String?): Boolean {
        if (context != null && permissions != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        permission!!
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    private var isFirst = false

    /**
     * Subscribes every model stream with this activity as lifecycle owner, so observers stop after
     * destruction; it needs setContentView done first because the observers look up views by id.
     */
    private fun initLive() {
        network.cntx(this)
        // Loading is switched off before branching; Google, Email, Registration and Guast all lead
        // to startMain, Forgot only shows the reset message, and SuccesFire or any other result is
        // ignored.
        model.succesLogin().observe(this) {
            loadAnim()
            model.startLoading(false)
            when (it) {
                is ResultSign.Google -> {
                    startMain()
                }
                is ResultSign.Email -> {
                    startMain()
                }
                is ResultSign.Registration -> {
                    startMain()
                }
                is ResultSign.Forgot -> {
                    model.showMsg(R.string.reset_email_sent)
                }
                is ResultSign.Guast -> {
                    startMain()

                }
                is ResultSign.SuccesFire -> {

                }
                else -> {
                }
            }
        }
        // true shows all three progress bars; false makes them INVISIBLE, which keeps their layout
        // space.
        model.startLoading().observe(this) {
            findViewById<ProgressBar>(R.id.progressRegLay).visibility =
                if (it) View.VISIBLE else View.INVISIBLE
            findViewById<ProgressBar>(R.id.progressBarLogin).visibility =
                if (it) View.VISIBLE else View.INVISIBLE
            findViewById<ProgressBar>(R.id.ProgressReg).visibility =
                if (it) View.VISIBLE else View.INVISIBLE
        }

        // Profile values restored from the account's parameter documents.
        model.writePref().observe(this) {
            if (it is ResultSign.UpdatePref) setPrefOff(it.id, it.value)
        }
        // A throwable whose localizedMessage is null makes the !! throw here.
        model.showError().observe(this) {
            findViewById<ProgressBar>(R.id.progressRegLay).visibility = View.INVISIBLE
            findViewById<ViewFlipper>(R.id.vf).showSnackbar(it.localizedMessage!!)
        }
        model.showMsg().observe(this) {
            findViewById<ProgressBar>(R.id.progressRegLay).visibility = View.INVISIBLE
            findViewById<ViewFlipper>(R.id.vf).showSnackbar(this.getString(it))
        }
        // Loading is switched on before any auth call; it is switched off again by the succesLogin
        // observer or, for a failed Google picker, by onActivityResult.
        model.startAuth().observe(this) {
            Log.i("initLive", ": startAuth " + it)
            model!!.startLoading(true)
            loadAnim()

            when (it) {
                is ResultSign.Google -> {
                    signIn()
                }
                is ResultSign.Email -> {
                    userEmailPassword(it.email, it.password)
                }
                is ResultSign.Registration -> {
                    createUserEmailPassword(it.email, it.password)
                }
                is ResultSign.Forgot -> {
                    forgot(it.email)
                }
                is ResultSign.Guast -> {
                    anonymus(it)
                }
                else -> {
                }
            }
        }
    }


    /**
     * setLocaleNotRefresh runs here and again at the start of onCreate, before the theme and
     * layout are applied, so resources inflated later see whatever configuration it sets.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        Log.i("attachBassontext", ": ")


        setLocaleNotRefresh()
    }

    /**
     * The theme is set before setContentView so the layout inflates with it, and initLive follows
     * the layout because its observers look up views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLocaleNotRefresh()
        setTheme(R.style.AppThemeAlert)
        setContentView(R.layout.act_lay_main_login)
        initLive()
        Log.i("onCreate122", ": ")
        mAuth = FirebaseAuth.getInstance()

        room = ParametrsDB_TEMP.getInstance()
        dbLocal = ParametrsDB.getInstance()
        mSignInClient = GoogleSignIn.getClient(this, getGSO())

        db = FirebaseFirestore.getInstance()

        val arrrLang = resources.getStringArray(R.array.lang_arr)
        findViewById<TextView>(R.id.tvStatusInfo).text = ""
        Log.i("app_db", "onCreate: " + AppDatabase(this).isOpen)


        // A new PopupMenu is built on each click, styled through a ContextThemeWrapper with
        // PopUpWF; its item clicks go to onMenuItemClick.
        findViewById<CardView>(R.id.spLang).setOnClickListener {

            val wrapper = ContextThemeWrapper(this, R.style.PopUpWF)

            popupMenu = PopupMenu(wrapper, it)
            popupMenu?.menu?.let { it1 -> popupMenu?.menuInflater?.inflate(R.menu.lang, it1) }
            popupMenu?.setOnMenuItemClickListener(this)
            popupMenu?.show()
        }

        val targetFile = File(
            cacheDir,
            "/archive_anim/pig_all.zip"
        )

        val lang = resources.getStringArray(R.array.lng_code)

        // The language label is updated only when the stored code appears in lng_code; otherwise
        // textView113 keeps the text from the layout.
        if (lang.indexOf(getLangCode()) != -1) {
            findViewById<TextView>(R.id.textView113).text = getLangCode().uppercase(Locale.getDefault())
        }

        findViewById<ViewFlipper>(R.id.vf).setInAnimation(
            this,
            R.anim.slide_in_left
        )
        findViewById<ViewFlipper>(R.id.vf).setOutAnimation(
            this,
            R.anim.slide_out_left
        )
        findViewById<ViewFlipper>(R.id.vf).setOnClickListener(HideKeyboardClickListener)

        // Email, password and the agree box go to the model, which decides whether to emit a
        // ResultSign.Email; that result reaches userEmailPassword through the startAuth observer.
        findViewById<TextView>(R.id.btSign).setOnClickListener {

            val res = (model).loginEmail(
                findViewById<EditText>(R.id.edSign).text.toString(),
                findViewById<EditText>(R.id.edPassSign).text.toString(),
                findViewById<CheckBox>(R.id.checkAgree).isChecked
            )
        }
        // Registration also sends the repeated password, so the model can compare the two before a
        // Registration result leads to createUserEmailPassword.
        findViewById<TextView>(R.id.btCreateAccount).setOnClickListener {
            val res = model.registration(
                findViewById<EditText>(R.id.edEmailReg).text.toString(),
                findViewById<EditText>(R.id.edPassReg).text.toString(),
                findViewById<EditText>(R.id.edPassRepeatReg).text.toString(),
                findViewById<CheckBox>(R.id.checkAgree).isChecked
            )
        }
        // Password reset reads the sign-in email field edSign, not the registration field.
        findViewById<TextView>(R.id.btForgotPass).setOnClickListener {
            model.forgotPassw(
                findViewById<EditText>(R.id.edSign).text.toString()
            )
        }
        // Guest access needs the agree box ticked; otherwise only the you_need_agree message is
        // shown.
        findViewById<TextView>(R.id.textView36).setOnClickListener {
            if (findViewById<CheckBox>(R.id.checkAgree).isChecked) {
                model.asGuast(findViewById<CheckBox>(R.id.checkAgree).isChecked)

            } else {
                model.showMsg(R.string.you_need_agree)
            }
        }
        // The model receives the checkbox state and decides whether to start Google sign-in.
        findViewById<androidx.cardview.widget.CardView>(R.id.cardView5).setOnClickListener {
            Log.i("btGSign", "isChecked " + findViewById<CheckBox>(R.id.checkAgree).isChecked)
            model.AuthGoogle(findViewById<CheckBox>(R.id.checkAgree).isChecked)
        }
        // Child 1 of the flipper opens only when the agreement is ticked; child 2 below follows
        // the same rule.
        findViewById<TextView>(R.id.btSignIn).setOnClickListener {
            if (findViewById<CheckBox>(R.id.checkAgree).isChecked) {
                findViewById<ViewFlipper>(R.id.vf).displayedChild = 1
            } else {
                model.showMsg(R.string.you_need_agree)
            }
        }
        // Both back arrows return the flipper to child 0, as onBackPressed does.
        findViewById<ImageView>(R.id.imageView18).setOnClickListener{
            findViewById<ViewFlipper>(R.id.vf).displayedChild = 0
        }
        findViewById<ImageView>(R.id.imageView13).setOnClickListener{
            findViewById<ViewFlipper>(R.id.vf).displayedChild = 0
        }
        findViewById<TextView>(R.id.btReg).setOnClickListener {
            if (findViewById<CheckBox>(R.id.checkAgree).isChecked) {
                findViewById<ViewFlipper>(R.id.vf).displayedChild = 2
            } else {
                model.showMsg(R.string.you_need_agree)
            }
        }


    }

    /**
     * Opens the agreement URL in BrouserActivity only when the box is checked after the click, so
     * unticking it opens nothing.
     */
    fun showAgree(v: View) {
        if ((v as CheckBox).isChecked) {
            startActivity(
                Intent(this, BrouserActivity::class.java)
                    .putExtra(
                        "url",
                        getString(R.string.agree_url)
                    )
            )
        }
    }

    /**
     * The asset delegate maps a Lottie image id to a PNG under filesDir, replacing "image" with
     * "img": id "image_0" loads "/loader/images/img_0.png". decodeFile returns null when that file
     * is missing. If data.json exists, it is also set as the animation on each image request.
     */
    private fun getAnimation() {
        findViewById<LottieAnimationView>(R.id.lottieEnter).setImageAssetDelegate { asset ->
            Log.i("fetchBitmap", "instan em: " + asset?.id)
            val localFile1 = File(
                filesDir,
                "/loader/images/" + asset?.id!!.replace("image", "img") + ".png"
            )
            val localFileData = File(
                filesDir,
                "/loader/hamsterLoad/data.json"
            )
            if (localFileData.exists()) {

                findViewById<LottieAnimationView>(R.id.lottieEnter).setAnimation(
                    localFileData.readText()
                )
            }
            Log.i("fetchBitmap", "localFile: " + localFile1.path)
            BitmapFactory.decodeFile(localFile1.path)

        }
    }

    /**
     * Runs the copy on the IO dispatcher within lifecycleScope and suspends until it ends.
     * FireStore.getFile runs first, then every parameter from Prod_DB is inserted into
     * ParametrsDB_TEMP, and only then is "save" set to vSave.
     */
    suspend fun loadData() {

        val data = lifecycleScope.async(Dispatchers.IO) {
            Log.i("mAuth43s", "1")
            FireStore.getFile()
            val sz = Prod_DB.getInstance().listParametrs().getListAllParametrs()
            Log.i(
                "adsdfffener",
                "  sz " + sz
            )
            ParametrsDB_TEMP.getInstance()?.listParametrs()?.insetrProdList(sz)
            setPrefOff("save", vSave)
        }
        data.await()

    }

    /**
     * Chooses the next screen from getCleanKKal: 11 or more opens MainMenu, while 10 or less opens
     * IntroActivity. finish removes the login screen from the back stack.
     */
    private fun startMain() {
        lifecycleScope.launch(Dispatchers.Main) {
            Log.i("lifec23ope", "233")
            startActivity(
                Intent(
                    this@LoginActivity,
                    if (getCleanKKal()
                            .let { it > 10 }
                    ) MainMenu::class.java else IntroActivity::class.java
                )
            )
            finish()
        }
    }


    private fun loadAnim() {
    }

    /**
     * The reset result is handled by LoginActivityForgotListener. A listener added with an
     * activity is removed when the activity stops, and the other auth calls below do the same.
     */
    private fun forgot(email: String) {
        mAuth?.sendPasswordResetEmail(email)?.addOnCompleteListener(
            this,
            LoginActivityForgotListener(
                this,
                email
            )
        )
    }

    /**
     * From child 1 or 2, back returns to child 0; only on child 0 does it leave the activity.
     */
    override fun onBackPressed() {
        if (findViewById<ViewFlipper>(R.id.vf).displayedChild>0){
            findViewById<ViewFlipper>(R.id.vf).displayedChild = 0
        }else super.onBackPressed()
    }
    /**
     * The original ResultSign is handed to SignInCompleteListener along with this activity.
     */
    private fun anonymus(res: ResultSign) {
        mAuth?.signInAnonymously()?.addOnCompleteListener(
            this,
            SignInCompleteListener(
                this,
                res
            )
        )
    }

    /**
     * The email and password are also passed to CreateUserCompleteListener with this activity.
     */
    private fun createUserEmailPassword(emal: String, password: String) {
        Log.d("create2a2rd", "start")
        mAuth?.createUserWithEmailAndPassword(emal, password)?.addOnCompleteListener(
            this,
            CreateUserCompleteListener(
                this,
                emal,
                password
            )
        )
    }

    /**
     * Runs on the IO dispatcher. It first copies the myDBprod database through model.saveDB
     * whenever room and dbLocal are both non-null, then takes the anonymous or the named-account
     * path.
     */
    suspend fun saveData(acct: FirebaseAuth) {
        withContext(Dispatchers.IO) {
            val dbLog = getDatabasePath("myDBprod")
            Log.d(
                "saveDataweee",
                "FirebaseAuth " + dbLog.path
            )
            room?.let { temp ->
                dbLocal?.let { local ->
                    model.saveDB(
                        getDatabasePath("myDBprod"),
                        temp,
                        local
                    )
                }
            }
            // A null currentUser makes the !! throw here.
            if (acct.currentUser?.isAnonymous!!) {
                Log.d("anonyee", "isAnonymous :")
                room?.let { temp ->
                    dbLocal?.let { local ->
                        model.saveDB(
                            getDatabasePath("myDBprod"),
                            temp,
                            local
                        )
                    }
                }
                getDefTime()?.let { defTime ->
                    room?.let { temp ->
                        model.saveDefTime(defTime, temp)
                    }
                }
                // With no email, the uid is stored under "reg", "account_id" and "email" alike.
                acct.currentUser?.uid?.let {
                    setPrefOff("reg", it)
                }
                acct.currentUser?.uid?.let {
                    setPrefOff("account_id", it)
                }
                acct.currentUser?.uid?.let {
                    setPrefOff("email", it)
                }
                setPrefOff("displayName", "Anonym")
                // Converting a null photoUrl with toString stores the text "null".
                setPrefOff(
                    "photo",
                    acct.currentUser?.photoUrl.toString()
                )
            } else {
                val isExistTime = room?.let { model.isExistTime(it) }
                // Saves the default times only when room has no time entry yet. This runs before the
                // sync, so the account's edited times then replace the defaults with the same ids.
                // A null room makes the !! throw.
                if (!isExistTime!!) {
                    getDefTime()?.let { network.saveDefTime(it) }
                }
                // isSync is null when the user has no email or any of db, room and dbLocal is
                // null, and the !! below then throws.
                val isSync = acct.currentUser?.email?.let {
                    db?.let { firestore ->
                        room?.let { temp ->
                            dbLocal?.let { local ->
                                model.getSyncAllData(
                                    it.getNameAccountClear(),
                                    getDatabasePath("myDBprod"),
                                    temp,
                                    firestore,
                                    local
                                )
                            }
                        }
                    }
                }
                // When the sync reports false, the user is registered in Firestore with the
                // current timestamp; a null room makes room!! throw.
                if (!isSync!!) {
                    db?.let {
                        model.registrUFire(
                            acct,
                            null,
                            getCurrentTimeStamp(),
                            room!!,
                            it
                        )
                    }
                }
                // The named path writes through setPref, while the anonymous path above writes
                // through setPrefOff.
                acct.currentUser?.email?.let {
                    setPref("reg", it)
                }
                acct.currentUser?.uid?.let { itid ->
                    setPref("account_id", itid)
                    Log.d(
                        "saveDataweee",
                        "currentUser " + acct.currentUser?.photoUrl.toString()
                    )
                    acct.currentUser?.email?.let {
                        setPref("email", it)
                    }
                    acct.currentUser?.displayName?.let {
                        setPref("displayName", it)
                    }
                    // "initData" records the time of this save with getCurrentTimeStamp.
                    setPref(
                        "initData",
                        getCurrentTimeStamp()
                    )
                    setPref(
                        "photo",
                        acct.currentUser?.photoUrl.toString()
                    )
                }
            }
        }
    }

    /**
     * Loading is already on from startAuth; this call sets it again before the email sign-in
     * starts.
     */
    private fun userEmailPassword(email: String, password: String) {
        model!!.startLoading(true)
        mAuth?.signInWithEmailAndPassword(email, password)?.addOnCompleteListener(
            this,
            LoginActivityEmailListener(
                this,
                email,
                password
            )
        )
    }


    /**
     * The Google account overload only moves saveGoogleData onto the IO dispatcher.
     */
    suspend fun saveData(acct: GoogleSignInAccount) {
        withContext(Dispatchers.IO) {
            saveGoogleData(acct)
        }
    }

    /**
     * The saveDB coroutine is launched without being awaited, so the database copy and the
     * Firebase sign-in started next run with no fixed order between them.
     */
    private fun handleSignInResult(result: GoogleSignInAccount?) {
        Log.d(
            "ContentValues",
            "handleSignInResult:$result"
        )
        lifecycleScope.launch {
            room?.let { temp ->
                dbLocal?.let { local ->
                    model.saveDB(
                        getDatabasePath("myDBprod"),
                        temp,
                        local
                    )
                }
            }

        }
        firebaseAuthWithGoogle(result)
    }

    /**
     * A null account makes the !! throw; the credential is built from the ID token alone, with a
     * null access token.
     */
    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount?) {
        Log.d(
            "ContentValues",
            "firebaseAuthWithGoogle:" + acct!!.id
        )
        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
        mAuth?.signInWithCredential(credential)?.addOnCompleteListener(
            this,
            GoogleSignInCompleteListener(
                this,
                acct
            )
        )
    }

    /**
     * A successful picker result goes to handleSignInResult. A failure restores the hamster icon
     * and stops loading, but any other request code only restores the icon and leaves loading on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(
            "ContentValues",
            "onActivityrequestCode: $requestCode fata $data"
        )
        if (requestCode == RC_SIGN_IN) {
            val result = GoogleSignIn.getSignedInAccountFromIntent(data)
            Log.i("ContentValues", "result12: " + result!!.isSuccessful)
            if (result.isSuccessful) {
                // The !! relies on a successful Task always carrying an account.
                val account = result.result!!
                handleSignInResult(account)


            } else {
                Log.i(
                    "onActivCancel33",
                    "onActivCancel: $data"
                )
                findViewById<LottieAnimationView>(R.id.lottieEnter).setImageResource(R.drawable.icon_hamster)
                model.startLoading(false)
            }
        } else {
            findViewById<LottieAnimationView>(R.id.lottieEnter).setImageResource(R.drawable.icon_hamster)
            Log.i(
                "onActivCancel",
                "onActivCancel: $data"
            )
        }
    }

    /**
     * mSignInClient is set in onCreate, so the !! throws if this runs earlier. The picker's result
     * returns through onActivityResult under RC_SIGN_IN.
     */
    private fun signIn() {
        val signInIntent =
            mSignInClient!!.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
        Log.i(
            "ContentValues",
            "signInIntent2:  "
        )
    }

    /**
     * Holds the popup most recently built by the spLang click.
     */
    private var popupMenu: PopupMenu? = null
    /**
     * Maps the three menu items to indexes 0 to 2 of lng_code: mn_eng gives pos 1, so lang[1] is
     * shown upper-cased, stored under "lang", and setLocaleReg is called. Unknown ids leave pos at
     * -1 and change nothing. Returning false reports the click as not consumed.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        Log.i("onMesClick", "signInIntent2:  ")
        var pos = -1
        val lang = resources.getStringArray(R.array.lng_code)

        when (item?.itemId) {
            R.id.mn_rus -> pos = 0
            R.id.mn_eng -> pos = 1
            R.id.mn_ukr -> pos = 2
        }
        if (pos >= 0) {
            findViewById<TextView>(R.id.textView113).text = lang[pos].uppercase(Locale.getDefault())
            setPref("lang", lang[pos])
            setLocaleReg()
        }
        return false
    }


}
