/*
 * Opens several screens through start(), with preferences seeded as their callers would seed them,
 * and asserts what the views show and what is written back to preferences. Pro settings cover meal
 * times, meal shares and a macro target. The info screen maps seven rows to diet texts. The mascot
 * shop runs against one priced SKU and no purchases. Settings cover account, sound and language,
 * and a last test opens the small screens once each. Clicks go through the base class, which idles
 * the main looper, and dialogs are read as the latest one shown.
 */
package com.quaroto.usa.energy

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.google.firebase.database.FirebaseDatabase
import com.quaroto.usa.energy.ktln.getKKalPro
import com.quaroto.usa.energy.ktln.getPref
import com.quaroto.usa.energy.ktln.setPrefOff
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Java generation's screens, each opened as its callers open it. */
@RunWith(RobolectricTestRunner::class)
class JavaScreensTest : JavaScreenTestBase() {
    @Test
    fun proSettingsKeepMealTimesSharesAndTheProTargets() {
        // Meals end at 10:00, 13:00, 17:00 and 19:00. Hour and minute are stored as separate
        // two-digit strings.
        for ((i, h) in listOf("10", "13", "17", "19").withIndex()) { app.setPrefOff("eat${i + 1}h", h); app.setPrefOff("eat${i + 1}m", "00") }
        // The shares add up to 100, and the last meal's share below is derived from the other
        // three.
        for ((i, p) in listOf("25", "35", "25", "15").withIndex()) app.setPrefOff("eat${i + 1}amount", p)
        val a = start(ProSettingsActivity::class.java)
        val until = app.getString(R.string.until)
        // textView101 is the second meal's label and textView109 its share, so the 13 and the 35
        // come from eat2h and eat2amount.
        assertEquals("$until 13:00", text(a, R.id.textView101))
        assertEquals("35% " + app.getString(R.string.kkal), text(a, R.id.textView109))
        assertEquals(app.getKKalPro(), text(a, R.id.textView95))

        // a meal time, between its neighbours
        click(a, R.id.textView100)
        // Called directly as the picker's callback after the click on textView100 chose meal 1.
        // The hour and minute are stored zero-padded, so 9:05 gives 09 and 05.
        a.onTimeSet(null, 9, 5)
        assertEquals("09", app.getPref("eat1h")); assertEquals("05", app.getPref("eat1m"))
        assertEquals("$until 09:05", text(a, R.id.textView100))
        click(a, R.id.textView101)
        a.onTimeSet(null, 20, 0)       // after the third meal: refused
        // The refused time leaves the stored hour and the label unchanged, and the toast carries
        // R.string.errortime.
        assertEquals("13", app.getPref("eat2h"))
        assertEquals(app.getString(R.string.errortime), ShadowToast.getTextOfLatestToast())
        assertEquals("$until 13:00", text(a, R.id.textView101))

        // a meal's share; the last meal takes the rest
        click(a, R.id.textView108)
        var d = dialog()
        d.findViewById<EditText>(R.id.editText).setText("30")
        d.findViewById<View>(R.id.textView67).performClick(); idle()
        assertEquals("30", app.getPref("eat1amount"))
        // The last share is recomputed as the rest: 100 − 30 − 35 − 25 = 10.
        assertEquals("10", app.getPref("eat4amount"))

        // pro mode: a macro target
        click(a, R.id.button21)
        assertEquals("1", app.getPref("proset"))
        click(a, R.id.textView97)
        d = dialog()
        d.findViewById<EditText>(R.id.editText).setText("150")
        d.findViewById<View>(R.id.textView67).performClick(); idle()
        assertEquals("150", app.getPref("eatprot"))
        // The label holds the number followed by a unit, so only 150 plus a space is matched. The
        // assertion message is the label itself.
        assertTrue(text(a, R.id.textView97), text(a, R.id.textView97).contains("150 "))

        // reset of pro mode
        click(a, R.id.button7)
        assertEquals("0", app.getPref("proset"))
        // Resetting pro mode also closes the screen.
        assertTrue(a.isFinishing)
    }

    @Test
    fun infoDescribesEachOfTheSevenDiets() {
        val a = start(InfoActivity::class.java)
        val titles = app.resources.getStringArray(R.array.diet_array)
        val texts = app.resources.getStringArray(R.array.diet_array_info)
        // The seven rows are listed in diet_array order, which is not the numeric order of their
        // ids.
        for ((i, id) in listOf(R.id.textView64, R.id.textView62, R.id.textView65, R.id.textView66, R.id.textView69,
                R.id.textView70, R.id.textView71).withIndex()) {
            click(a, id)
            val d = dialog()
            assertEquals(titles[i], text(d, R.id.textView78))
            assertEquals(texts[i], text(d, R.id.textView79))
            // Dismissed before the next click, so each row's dialog is checked on its own.
            d.dismiss(); idle()
        }
    }

    @Test
    fun mascotShopSellsNothingForFreeAndChoosingTheDefaultRefreshesTheWidget() {
        // Only pig is given billing details, and its price lands in textView337.
        BillingClient.setSkuDetailsForTest(listOf(SkuDetails("""{"productId":"pig","title":"Pig","price":"1.99"}""")))
        // With app_widget at 1, choosing a mascot is expected to broadcast a widget refresh
        // further down.
        app.setPrefOff("app_widget", "1")
        app.setPrefOff("active_hamster", "0")
        val a = start(PushcaseActivity::class.java)
        assertEquals("1.99", text(a, R.id.textView337))
        for (sku in listOf("pig", "squirrel", "raccoon", "all_pers", "hamster_sport")) assertEquals("0", app.getPref(sku))

        // buying answers unpaid: nothing granted, nothing chosen
        click(a, R.id.textView337)
        click(a, R.id.textView192)
        click(a, R.id.textView193)
        for (sku in listOf("pig", "all_pers", "hamster_sport")) assertEquals("0", app.getPref(sku))
        assertEquals("0", app.getPref("active_hamster"))
        assertEquals("1.99", text(a, R.id.textView337))     // still for sale

        // the default mascot needs no purchase
        shadowOf(app).clearBroadcastIntents()
        click(a, R.id.textView194)
        assertEquals("hamster_def", app.getPref("active_hamster"))
        assertEquals(app.getString(R.string.installed), text(a, R.id.textView194))
        // The refresh is found by its target component, and it must carry the widget ids extra.
        val refresh = shadowOf(app).broadcastIntents.single { it.component?.className == SampleAppWidgetProvider::class.java.name }
        assertNotNull(refresh.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS))

        // opening the shop again restores the purchases: there are none, so nothing is granted
        val again = start(PushcaseActivity::class.java)
        for (sku in listOf("pig", "squirrel", "raccoon", "all_pers", "hamster_sport")) assertEquals("0", app.getPref(sku))
        assertEquals("1.99", text(again, R.id.textView337))
        // Without purchases the banner title is not BannerAkciyaTitle1, and textView193 stays
        // visible.
        assertTrue(text(again, R.id.textView34) != app.getString(R.string.BannerAkciyaTitle1))
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.textView193).visibility)
        assertEquals("hamster_def", app.getPref("active_hamster"))
    }

    @Test
    fun settingsShowVersionLanguageSoundAndTheAccount() {
        // An account address, a name and sound off. The screen shows the address after
        // R.string.account.
        app.setPrefOff("reg", "ann@mail.com"); app.setPrefOff("name", "Ann"); app.setPrefOff("sound", "0")
        val a = start(GoogleSignInActivity::class.java)
        // Only checks that the version text contains 1.0.
        assertTrue(text(a, R.id.textView384).contains("1.0"))
        assertEquals(app.getString(R.string.account) + "ann@mail.com", text(a, R.id.textView240))
        assertEquals("Ann", text(a, R.id.textView396))
        val sound = a.findViewById<Switch>(R.id.switch1)
        // Sound starts unchecked from sound = 0, and one click stores 1.
        assertEquals(false, sound.isChecked)
        sound.performClick(); idle()
        assertEquals("1", app.getPref("sound"))
        click(a, R.id.textView287)
        // textView287 picks English and textView288 Russian, each stored under lang.
        assertEquals("en", app.getPref("lang"))
        click(a, R.id.textView288)
        assertEquals("ru", app.getPref("lang"))
        // Choosing Russian also changes the JVM-wide default locale, so the test sets it back to
        // US before it ends.
        assertEquals("ru", java.util.Locale.getDefault().language)
        java.util.Locale.setDefault(java.util.Locale.US)
    }

    @Test
    fun theSmallScreensDoTheirJobs() {
        // the product export asset is parsed
        val parse = start(ParseProduct::class.java)
        // The asset holds four products. The first one's title, kcal and barcode are checked.
        assertEquals(4, parse.list_.size)
        assertEquals("Oat porridge (sample)", parse.list_[0].title)
        assertEquals("88", parse.list_[0].kkal)
        assertEquals("2000000000015", parse.list_[0].barcode)

        // the web page
        val med = start(MedAdsActivity::class.java)
        assertEquals("https://portal.example/app/#/auth", shadowOf(med.findViewById<WebView>(R.id.webview)).lastLoadedUrl)

        // a taken picture is shown
        val photo = start(GenerationPhotoActivity::class.java)
        // The click must start ACTION_IMAGE_CAPTURE for a result, which the shadow then answers.
        click(photo, R.id.imageView133)
        val take = shadowOf(photo).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.action)
        val picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // The picture travels as the data extra of a RESULT_OK result and must equal the bitmap
        // shown in imageView134.
        shadowOf(photo).receiveResult(take.intent, Activity.RESULT_OK, Intent().putExtra("data", picture))
        assertEquals(picture, (photo.findViewById<ImageView>(R.id.imageView134).drawable as BitmapDrawable).bitmap)

        // the database node is read, the empty settings screen opens
        FirebaseDatabase.getInstance().reference.child("1_base_eng").child("1a").setValue(mapOf("a" to "Apple"))
        start(ExportDataActivity::class.java); idle()
        start(SettingDefActivity::class.java)
    }
}
