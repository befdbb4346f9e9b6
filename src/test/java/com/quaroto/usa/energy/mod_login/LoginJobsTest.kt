/*
 * Drives the login screen under Robolectric through each of its sign-in paths, checking which
 * screen each one opens and what it leaves in preferences, files and databases. Every test starts
 * with no user signed in, with Singletons reset and with a fresh temporary storage directory; the
 * Google and restore tests seed files there that their sign-in paths then pick up. Small helpers
 * click and type into views and read the newest snackbar, and idleUntil polls while the
 * asynchronous Firebase tasks finish. A path lands on IntroActivity when the account has no
 * profile, and on MainMenu when a profile was restored. Room reads go through one background
 * thread.
 */
package com.quaroto.usa.energy.mod_login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.room.Room
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.idleUntil
import com.quaroto.usa.energy.Singletons
import com.quaroto.usa.energy.build
import com.quaroto.usa.energy.dblib.KonstrFoodDB
import com.quaroto.usa.energy.dblib.ParametrsDB
import com.quaroto.usa.energy.dblib.ParametrsDB_TEMP
import com.quaroto.usa.energy.konstr.KonstrTime2
import com.quaroto.usa.energy.ktln.StartLogin
import com.quaroto.usa.energy.ktln.getPref
import com.quaroto.usa.energy.main_mode.MainMenu
import com.quaroto.usa.energy.mod_welcome.IntroActivity
import com.quaroto.usa.energy.old.threads.views.BrouserActivity
import com.quaroto.usa.energy.util.PathFB
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.io.File
import java.nio.file.Files
import java.util.concurrent.Executors

/** The launcher's jobs: language, agreement, email login, registration, password reset, guest, Google, restore. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    /**
     * Read through a getter, so each use gets the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var storage: File
    /**
     * One background thread for Room reads, because Room rejects queries on the main thread unless
     * the database allows them, and here only the seed database does.
     */
    private val io = Executors.newSingleThreadExecutor()

    @Before
    fun setUp() {
        // A new directory per test keeps one test's seeded files out of the next test.
        storage = Files.createTempDirectory("storage").toFile()
        System.setProperty("energy.storage.dir", storage.path)
        // Each test begins with no Firebase user, so a sign-in left over from an earlier test
        // cannot satisfy currentUser checks.
        FirebaseAuth.getInstance().signOut()
        Singletons.reset()
    }

    @After
    fun tearDown() {
        // a sign-in ends with its result (the loading flag goes off before startMain finishes the screen) or its error
        Singletons.done { it !is LoginActivity || it.model.startLoading().value != true || it.model.showError().value != null }
        io.shutdown()
        storage.deleteRecursively()
    }

    private fun start(): LoginActivity = build(LoginActivity::class.java)

    /**
     * Returns the text of the snackbar now on screen, or null when the content's last child has no
     * snackbar text. The main looper is idled first, so posted callbacks, Firebase task listeners
     * among them, have shown their message.
     */
    private fun snackbar(a: Activity): String? {
        shadowOf(Looper.getMainLooper()).idle()
        // SnackbarManager holds a snackbar that waits behind the shown one only weakly, so a GC can lose it: with a new
        // manager the next one shows at once, as the content's last child
        Singletons.dropSnackbars()
        val content = a.findViewById<ViewGroup>(android.R.id.content)
        return content.getChildAt(content.childCount - 1).findViewById<TextView>(R.id.snackbar_text)?.text?.toString()
    }

    /**
     * Robolectric removes the intent it returns, so each started screen is seen once and later
     * calls give null until another starts.
     */
    private fun nextStarted(a: Activity): Intent? = shadowOf(a).nextStartedActivity

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)
    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()
    private fun agree(a: Activity) {
        a.findViewById<CheckBox>(R.id.checkAgree).isChecked = true
    }

    /**
     * Creates an account, waits for the task and signs out again, so the test starts from a known
     * account with no user signed in.
     */
    private fun register(email: String, password: String) {
        val task = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
        idleUntil("registration") { task.isComplete }
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * Runs block on the io thread and blocks the caller until its result is back.
     */
    private fun <T> onIo(block: () -> T): T = io.submit(block).get()

    @Test
    fun languageChoiceIsSavedAndTheScreenComesBackInIt() {
        val a = start()
        // Choosing Russian saves "ru" under lang and starts LoginActivity again. That intent is
        // built into a second screen so its texts can be checked.
        a.onMenuItemClick(RoboMenuItem(R.id.mn_rus))
        assertEquals("ru", app.getPref("lang"))
        val again = nextStarted(a)!!
        assertEquals(LoginActivity::class.java.name, again.component!!.className)
        val b = build(LoginActivity::class.java, again)
        assertEquals("RU", b.findViewById<TextView>(R.id.textView113).text.toString())
        assertEquals("Войти по e-mail", b.findViewById<TextView>(R.id.btSignIn).text.toString())
        assertEquals("Я принимаю пользовательское соглашение", b.findViewById<TextView>(R.id.checkAgree).text.toString())
        // Switching back to English works the same way, and the rebuilt screen's configuration
        // carries the en locale.
        b.onMenuItemClick(RoboMenuItem(R.id.mn_eng))
        val c = build(LoginActivity::class.java, nextStarted(b)!!)
        assertEquals("en", c.resources.configuration.locales[0].language)
        assertEquals("EN", c.findViewById<TextView>(R.id.textView113).text.toString())
        assertEquals("Sign in with email", c.findViewById<TextView>(R.id.btSignIn).text.toString())
        assertEquals("I accept the user agreement", c.findViewById<TextView>(R.id.checkAgree).text.toString())
    }

    @Test
    fun agreementGatesEverySignInPathAndOpensTheAgreement() {
        val a = start()
        val need = a.getString(R.string.you_need_agree)
        // The four entries are email sign-in, registration, guest and Google. Without the
        // agreement, each shows you_need_agree, and the flipper stays on its first page.
        for (id in intArrayOf(R.id.btSignIn, R.id.btReg, R.id.textView36, R.id.cardView5)) {
            click(a, id)
            assertEquals(need, snackbar(a))
            assertEquals(0, a.findViewById<ViewFlipper>(R.id.vf).displayedChild)
        }
        assertEquals(null, FirebaseAuth.getInstance().currentUser)

        // Clicking the checkbox both opens the agreement page and ticks the box, which is why
        // btSignIn passes afterwards.
        click(a, R.id.checkAgree)
        val agreement = nextStarted(a)!!
        assertEquals(BrouserActivity::class.java.name, agreement.component!!.className)
        assertEquals(a.getString(R.string.agree_url), agreement.getStringExtra("url"))
        val page = build(BrouserActivity::class.java, agreement)
        val url = shadowOf(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView).lastLoadedUrl
        // removePrefix turns the WebView's asset URL into the relative path that AssetManager.open
        // takes.
        val html = app.assets.open(url.removePrefix("file:///android_asset/")).bufferedReader().readText()
        assertTrue(html, html.contains("<p>") && html.contains("Energy"))
        click(a, R.id.btSignIn)
        // With the agreement ticked, the email button flips to page 1, the sign-in form.
        assertEquals(1, a.findViewById<ViewFlipper>(R.id.vf).displayedChild)
    }

    @Test
    fun emailLoginChecksItsInputAndSignsIn() {
        System.clearProperty("energy.storage.dir")   // the stand-in's own files
        register("ann.login@mail.com", "secret1")
        val a = start()
        agree(a)
        click(a, R.id.btSignIn)
        type(a, R.id.edSign, "ann"); type(a, R.id.edPassSign, "secret1"); click(a, R.id.btSign)
        // The format and length errors are asserted without any wait, so both checks run before a
        // sign-in request is made.
        assertEquals(a.getString(R.string.not_valid_email), snackbar(a))
        type(a, R.id.edSign, "ann.login@mail.com"); type(a, R.id.edPassSign, "123"); click(a, R.id.btSign)
        assertEquals(a.getString(R.string.short_passw), snackbar(a))
        type(a, R.id.edPassSign, "wrong12"); click(a, R.id.btSign)
        // The wrong-password error comes back asynchronously from Firebase, so the test polls
        // until a snackbar mentions the password.
        idleUntil("the wrong password's message") { snackbar(a)?.contains("password", ignoreCase = true) == true }
        assertEquals(null, FirebaseAuth.getInstance().currentUser)

        type(a, R.id.edPassSign, "secret1"); click(a, R.id.btSign)
        var next: Intent? = null
        // The next screen starts only once the sign-in task completes, hence the polling.
        idleUntil("the next screen") { next = nextStarted(a); next != null }
        assertEquals(IntroActivity::class.java.name, next!!.component!!.className)   // no profile yet
        // reg holds the login: the email here, and the anonymous uid for a guest.
        assertEquals("ann.login@mail.com", app.getPref("reg"))
        assertEquals("ann.login@mail.com", FirebaseAuth.getInstance().currentUser!!.email)
        assertEquals("гречка", onIo { ParametrsDB_TEMP.getInstance()!!.listParametrs().getProductById("0").title })   // the product base

        // the older login screen shows its presenter's messages the same way
        val old = build(StartLogin::class.java)
        old.mainPresenter.loginEmail("ann", "secret1", true)
        assertEquals(a.getString(R.string.not_valid_email), snackbar(old))
    }

    @Test
    fun registrationChecksTheRepeatAndCreatesTheAccount() {
        register("taken@mail.com", "secret1")
        val a = start()
        agree(a)
        click(a, R.id.btReg)
        // The registration form is the flipper's page 2.
        assertEquals(2, a.findViewById<ViewFlipper>(R.id.vf).displayedChild)
        type(a, R.id.edEmailReg, "bob@mail.com"); type(a, R.id.edPassReg, "secret1"); type(a, R.id.edPassRepeatReg, "secret2")
        click(a, R.id.btCreateAccount)
        // A password and repeat that differ are refused locally with notequal, and no wait is
        // needed.
        assertEquals(a.getString(R.string.notequal), snackbar(a))

        type(a, R.id.edEmailReg, "taken@mail.com"); type(a, R.id.edPassRepeatReg, "secret1")
        click(a, R.id.btCreateAccount)
        // An email that already has an account fails on the server. Any message other than
        // notequal marks that failure's arrival, and no user may be left signed in afterwards.
        idleUntil("the taken email's error") { snackbar(a) != a.getString(R.string.notequal) }
        assertEquals(null, FirebaseAuth.getInstance().currentUser)

        // Only the email changes; password and repeat already match from the step above.
        type(a, R.id.edEmailReg, "bob@mail.com")
        click(a, R.id.btCreateAccount)
        var next: Intent? = null
        idleUntil("the next screen") { next = nextStarted(a); next != null }
        assertEquals("bob@mail.com", FirebaseAuth.getInstance().currentUser!!.email)
        assertEquals(IntroActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun forgotPasswordSendsTheResetRequest() {
        register("cid@mail.com", "secret1")
        val a = start()
        agree(a)
        click(a, R.id.btSignIn)
        // A reset request is made from the email field of the sign-in page.
        type(a, R.id.edSign, "nobody@mail.com"); click(a, R.id.btForgotPass)
        idleUntil("the unknown email's error") { snackbar(a) != null }
        // The unknown email's message is captured now and checked only later, because the second
        // request's success message replaces it.
        val unknown = snackbar(a)
        type(a, R.id.edSign, "cid@mail.com"); click(a, R.id.btForgotPass)
        idleUntil("the reset outcome") { snackbar(a) == a.getString(R.string.reset_email_sent) }
        assertTrue(unknown, unknown!!.startsWith("There is no user record"))
        // Neither reset request leaves the login screen.
        assertEquals(null, nextStarted(a))
    }

    @Test
    fun guestSignsInAnonymouslyAndGoesToTheIntro() {
        System.clearProperty("energy.storage.dir")   // the stand-in's own files
        val a = start()
        agree(a)
        // textView36 is the guest entry: it creates an anonymous Firebase user whose uid becomes
        // reg.
        click(a, R.id.textView36)
        var next: Intent? = null
        idleUntil("the next screen") { next = nextStarted(a); next != null }
        assertEquals(IntroActivity::class.java.name, next!!.component!!.className)
        val user = FirebaseAuth.getInstance().currentUser!!
        assertTrue(user.isAnonymous)
        assertEquals(user.uid, app.getPref("reg"))
        assertTrue(File(app.filesDir, "anim/pig_all/pig_1_1.png").isFile)   // the mascot archive, unpacked
    }

    @Test
    fun googleSignInSignsInWithTheAccountsCredential() {
        File(storage, "testdb").mkdirs()   // the product CSV that the Google path fetches
        java.util.zip.ZipOutputStream(File(storage, "testdb/prod.csv.zip").outputStream()).use {
            it.putNextEntry(java.util.zip.ZipEntry("prod.csv")); it.write("Oat porridge,3,2,15,88,-,-,Cereals\n".toByteArray()); it.closeEntry()
        }
        val a = start()
        agree(a)
        click(a, R.id.cardView5)
        // The Google button starts the account picker for a result, with request code 1001.
        val request = shadowOf(a).nextStartedActivityForResult!!
        assertEquals(1001, request.requestCode)
        // The same request is also queued as a started activity; taking it out here leaves the
        // queue to the screen opened after sign-in.
        nextStarted(a)
        // GoogleSignInAccount.zaa builds a signed-in account from JSON, which is handed back as
        // the picker's result.
        val account = GoogleSignInAccount.zaa("""{"id":"g-1","tokenId":"token-1","email":"gail@gmail.com",
            "displayName":"Gail","expirationTime":9999999999,"obfuscatedIdentifier":"g-1","grantedScopes":["email"]}""")
        // RESULT_OK with that account goes to the activity, after which a Firebase user must
        // exist.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        var next: Intent? = null
        idleUntil("the next screen") { next = nextStarted(a); next != null }
        assertNotNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(IntroActivity::class.java.name, next!!.component!!.className)
        // The CSV row's "Oat porridge" arrives lowercased, as the restored product does below. The
        // test polls because the import ends after the next screen has started.
        idleUntil("the CSV's product") { onIo { ParametrsDB_TEMP.getInstance()!!.listParametrs().getProductById("0")?.title } == "oat porridge" }
    }

    @Test
    fun loginRestoresTheAccountsDataThenOpensTheMainScreen() {
        register("dan@mail.com", "secret1")
        // the products database on the server
        val seed = Room.databaseBuilder(app, ParametrsDB::class.java, "seed").allowMainThreadQueries().build()
        seed.listParametrs().insetrMyProd(KonstrFoodDB().apply { idbase = "p1"; title = "Buckwheat"; kkal = "343" })
        seed.close()
        app.getDatabasePath("seed").copyTo(File(storage, "dbru_07_06-19/myDBprod"))
        // the account's documents
        val fs = FirebaseFirestore.getInstance()
        val user = fs.collection("user").document("dan@mail")
        val batch = fs.batch()
        for ((k, v) in mapOf("sex" to "men", "weight" to "80", "height" to "180", "act" to "1", "dieta" to "1", "brd" to "1990-01-01 10:00")) {
            // Each profile value is its own document under parametr, holding a single map entry
            // keyed like the document.
            batch.set(user.collection("parametr").document(k), mapOf(k to v))
        }
        // Meal time 2 is edited to 14:30 and 30 %; after restore it must take the place of the
        // default with id 2.
        batch.set(user.collection(PathFB.Timesett.coll).document("2"), KonstrTime2().apply { id = 2; title = "Lunch"; time_m = "14:30"; procent = 30 })
        // A diary entry whose document id is its date and time; restore must file it in
        // listItemStat under its date field.
        batch.set(user.collection("stat").document("2026-12-01 08:00"), mapOf("id" to 7, "product" to "Buckwheat", "kkal" to "343", "masa" to "100",
            "date" to "2026-12-01"))
        val commit = batch.commit()
        // The batch must be committed before the login, so the restore finds every document.
        idleUntil("the seed") { commit.isComplete }

        val a = start()
        agree(a)
        click(a, R.id.btSignIn)
        type(a, R.id.edSign, "dan@mail.com"); type(a, R.id.edPassSign, "secret1"); click(a, R.id.btSign)
        var next: Intent? = null
        idleUntil("the next screen") { next = nextStarted(a); next != null }
        // The profile can arrive after the main screen has started, so the weight is polled
        // separately.
        idleUntil("the profile") { app.getPref("weight") == "80" }
        // A restored profile sends the login to MainMenu instead of IntroActivity.
        assertEquals(MainMenu::class.java.name, next!!.component!!.className)
        val temp = ParametrsDB_TEMP.getInstance()!!
        // Buckwheat from the seeded database comes back lowercased.
        assertEquals("buckwheat", onIo { temp.listParametrs().getProductById("p1").title })
        assertEquals(1, onIo { temp.listItemStat().getStatByDate("2026-12-01")!!.size })
        val times = onIo { temp.listItemSettTime().getKonstrTime()!! }   // the defaults, the edited one among them
        // Exactly four meal times exist, ids 1 to 4: three defaults and the restored id 2.
        assertEquals(listOf(1, 2, 3, 4), times.map { it.id }.sorted())
        assertEquals("14:30", times.single { it.id == 2 }.time_m)
    }
}
