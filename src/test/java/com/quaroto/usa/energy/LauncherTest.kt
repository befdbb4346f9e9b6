/*
 * Resolves the launcher activity from the manifest instead of naming a class, builds it with the
 * real Application, and checks that the sign-in and registration views exist with the flipper on
 * its first page. The texts on screen are printed, not asserted.
 */
package com.quaroto.usa.energy

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quaroto.usa.energy.ktln_live.AnalyticsApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Starts the manifest's MAIN/LAUNCHER activity with the real Application and prints what it shows. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @After fun tearDown() = Singletons.done()

    @Test
    fun launcherShowsTheLoginScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AnalyticsApplication)
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The activity that answers MAIN/LAUNCHER in this package. The !! makes the test fail if
        // none is declared.
        val info = app.packageManager.resolveActivity(main, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val activity = build(Class.forName(info.name) as Class<Activity>, main)

        for (id in intArrayOf(R.id.vf, R.id.btSignIn, R.id.btReg, R.id.textView36, R.id.cardView5, R.id.checkAgree,
                R.id.spLang, R.id.textView113, R.id.edSign, R.id.edPassSign, R.id.btSign, R.id.btForgotPass,
                R.id.edEmailReg, R.id.edPassReg, R.id.edPassRepeatReg, R.id.btCreateAccount, R.id.tvStatusInfo)) {
            assertNotNull(activity.findViewById<View>(id))
        }
        // Child 0 of the flipper is shown on start.
        assertEquals(0, activity.findViewById<android.widget.ViewFlipper>(R.id.vf).displayedChild)
        println(visibleTexts(activity.window.decorView).joinToString("\n"))
    }

    /**
     * Collects the non-blank texts depth-first in child order. A view that is not shown drops its
     * whole subtree, and TextView subclasses such as buttons and edit fields count as texts.
     */
    private fun visibleTexts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { visibleTexts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
