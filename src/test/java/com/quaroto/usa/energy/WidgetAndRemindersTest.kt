/*
 * Exercises the home-screen widget and the meal reminders under Robolectric. Each test seeds
 * preferences or the diary tables, then triggers the component: it creates a widget through the
 * shadow AppWidgetManager, taps ProSettingsActivity or calls the alarm receiver directly. It then
 * polls with idleUntil until the widget views or a system shadow show the result. The widget
 * figures are filled in asynchronously, so views are read only after a wait. Expected numbers are
 * derived from app.getKKalPro() rather than fixed, because the norm depends on the seeded profile.
 */
package com.quaroto.usa.energy

import android.app.AlarmManager
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quaroto.usa.energy.dblib.DataDB
import com.quaroto.usa.energy.konstr.KonstrTime2
import com.quaroto.usa.energy.ktln.StatisticKonstrExport
import com.quaroto.usa.energy.ktln.getKKalPro
import com.quaroto.usa.energy.ktln.getPref
import com.quaroto.usa.energy.ktln.setPrefOff
import com.quaroto.usa.energy.main_mode.MainMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The home-screen widget and the meal-time reminders: alarms, the reminder service, its notification. */
@RunWith(RobolectricTestRunner::class)
class WidgetAndRemindersTest : JavaScreenTestBase() {

    /**
     * Builds a diary row from a product, its kcal and a date-time string; the other positional
     * fields are fixed, since only product, kcal and date matter here.
     */
    private fun entry(product: String, kkal: String, date: String) =
            StatisticKonstrExport(product, "2000", kkal, "100", "10", "20", "5", "80", date, "", "0", "0", "0", "0", "0")

    /**
     * A stored meal time: its id, its clock time and its percent share of the daily norm.
     */
    private fun time(id: Int, at: String, share: Int) = KonstrTime2().apply { this.id = id; time_m = at; procent = share }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun widgetShowsTodaysNormEatenLeftTheNextMealAndTheMascotAndOpensTheMainMenu() {
        // Selects the pig as the active mascot, so the widget must show one of its pictures.
        app.setPrefOff("active_hamster", "pig")
        val db = DataDB.getInstance(app)
        onIo {
            // Soup and Bread today total 500 + 300 = 800 kcal; Cake is dated on another day and
            // must not be counted.
            db.listItemStat().insetrStat(entry("Soup", "500", day(0) + " 09:00"))
            db.listItemStat().insetrStat(entry("Bread", "300", day(0) + " 10:00"))
            db.listItemStat().insetrStat(entry("Cake", "900", "2001-01-01 10:00"))
            // Meal times at 00:00, 23:58 and 23:59 with shares of 30, 40 and 10 percent.
            db.listItemSettTime().insetrItemParametrs(listOf(time(1, "00:00", 30), time(2, "23:58", 40), time(3, "23:59", 10)))
        }
        val norm = app.getKKalPro().toFloat()
        assertTrue(norm > 1000)

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(SampleAppWidgetProvider::class.java, R.layout.widget)
        // Waiting for exactly 800 also proves that the Cake row on the other day was left out.
        idleUntil("the widget's figures") { text(widgets.getViewFor(id), R.id.textView388) == "800" }
        val v = widgets.getViewFor(id)
        assertEquals(app.getKKalPro(), text(v, R.id.textView394))
        // The amount left is the norm minus 800 with no decimals; a norm of 2000 shows "1200".
        assertEquals(String.format("%.0f", norm - 800), text(v, R.id.textView389))
        // 00:00 is past, 23:58 is next: 30 % + 40 % of the norm by then, less what was eaten
        val byNext = norm.toInt() * 70 / 100 - 800
        assertEquals("$byNext ${app.getString(R.string.kkal)} ${app.getString(R.string.until)} 23:58", text(v, R.id.textView390))
        // any of the pig's pictures (each stage picks one at random)
        val pig = R.drawable::class.java.fields.filter { it.name.matches(Regex("pig_\\d_\\d")) }.map { it.getInt(null) }.toSet()
        // Makes sure the resource filter found several pictures, so the membership check below
        // means something.
        assertTrue(pig.size > 5)
        // createdFromResId is the drawable resource the ImageView was loaded from.
        val image = shadowOf(v.findViewById<ImageView>(R.id.imageView175).drawable).createdFromResId
        assertTrue("the pig picture, not $image", image in pig)

        // its taps open the main screen
        v.findViewById<View>(R.id.button13).performClick()
        // nextStartedActivity takes the intent off the queue, so each tap's intent is checked on
        // its own.
        assertEquals(MainMenu::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        v.findViewById<View>(R.id.imageView175).performClick()
        assertEquals(MainMenu::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // the app's refresh request redraws it from the diary
        onIo { db.listItemStat().insetrStat(entry("Tea", "50", day(0) + " 11:00")) }
        // The widget is redrawn by a broadcast to the provider that carries this widget's id in
        // EXTRA_APPWIDGET_IDS.
        app.sendBroadcast(Intent(app, SampleAppWidgetProvider::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        // The new total is 800 + 50 (Tea) = 850.
        idleUntil("the redrawn widget") { text(widgets.getViewFor(id), R.id.textView388) == "850" }
    }

    @Test
    fun withoutStoredMealTimesTheWidgetUsesThePreferencesTimes() {
        // No meal times are stored, so preferences give meals 1 to 3 at 00:01 to 00:03 and meal 4
        // at 23:59, with 25 percent each.
        for (i in 1..4) {
            app.setPrefOff("eat${i}h", if (i == 4) "23" else "00")
            app.setPrefOff("eat${i}m", if (i == 4) "59" else "0$i")
            app.setPrefOff("eat${i}amount", "25")
        }
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(SampleAppWidgetProvider::class.java, R.layout.widget)
        idleUntil("the widget's figures") { text(widgets.getViewFor(id), R.id.textView390).isNotEmpty() }
        val norm = app.getKKalPro().toFloat().toInt()
        // The next meal is 23:59, and the four shares add up to 100 percent, so the whole norm is
        // due by then with nothing eaten.
        assertEquals("$norm ${app.getString(R.string.kkal)} ${app.getString(R.string.until)} 23:59",
                text(widgets.getViewFor(id), R.id.textView390))
        assertEquals("0", text(widgets.getViewFor(id), R.id.textView388))
        // Drawing the widget sets the app_widget preference to "1".
        assertEquals("1", app.getPref("app_widget"))
    }

    private fun alarms() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms

    @Test
    fun proSettingsClocksSetADailyAlarmOnEachMealTimeAndCancelThemWhenNoneIsOn() {
        // Meal i is set at (8 + 3i):30, which gives 11:30, 14:30, 17:30 and 20:30.
        for (i in 1..4) { app.setPrefOff("eat${i}h", (8 + 3 * i).toString()); app.setPrefOff("eat${i}m", "30") }
        val a = start(ProSettingsActivity::class.java)
        a.findViewById<View>(R.id.imageView68).performClick()   // meal 1 on
        assertEquals("1", app.getPref("clock1"))
        // Turning on one meal schedules an alarm for all four meal times; the receiver decides on
        // firing whether that meal is reminded.
        assertEquals(4, alarms().size)
        for (alarm in alarms()) {
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
            // Each alarm is the next occurrence of its time, within the coming 24 hours.
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis())
            assertTrue(alarm.triggerAtTime <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY)
            assertEquals(30, Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }.get(Calendar.MINUTE))
        }
        a.findViewById<View>(R.id.imageView69).performClick()   // meal 2 on
        a.findViewById<View>(R.id.imageView68).performClick()   // meal 1 off: meal 2 is still reminded
        assertEquals(4, alarms().size)
        a.findViewById<View>(R.id.imageView69).performClick()   // meal 2 off: none is
        assertEquals(0, alarms().size)
        a.findViewById<View>(R.id.imageView72).performClick()   // all on
        // The all toggle sets five clock preferences, clock1 to clock5, while four alarms are
        // scheduled.
        assertEquals(listOf("1", "1", "1", "1", "1"), (1..5).map { app.getPref("clock$it") })
        assertEquals(4, alarms().size)
        a.findViewById<View>(R.id.imageView72).performClick()   // all off
        assertEquals(0, alarms().size)
    }

    @Test
    fun theAlarmOfARemindedMealStartsTheServiceWhichPostsTheReminderOpeningTheMainMenu() {
        // Only meal 2 is reminded.
        app.setPrefOff("clock2", "1")
        // savedIntent takes the Intent wrapped by the receiver's PendingIntent, so onReceive is
        // fed just what the alarm would deliver.
        SampleAlarmReceiver().onReceive(app, shadowOf(SampleAlarmReceiver.alarmIntent(app, 3)).savedIntent)
        assertEquals(null, shadowOf(app).nextStartedService)     // meal 3 is not reminded
        SampleAlarmReceiver().onReceive(app, shadowOf(SampleAlarmReceiver.alarmIntent(app, 2)).savedIntent)
        val started = shadowOf(app).nextStartedService
        assertEquals(SampleSchedulingService::class.java.name, started.component!!.className)

        // The service is created and onStartCommand is called by hand, because nothing runs the
        // started service on its own.
        Robolectric.buildIntentService(SampleSchedulingService::class.java, started).create().get().onStartCommand(started, 0, 1)
        val manager = app.getSystemService(NotificationManager::class.java)
        // The notification is posted asynchronously.
        idleUntil("the reminder") { shadowOf(manager).allNotifications.isNotEmpty() }
        val n = shadowOf(manager).allNotifications.single()
        assertEquals("id_99", n.channelId)
        assertEquals("Alarm", shadowOf(n).contentTitle)
        assertEquals(ComponentName(app, MainMenu::class.java), shadowOf(n.contentIntent).savedIntent.component)
    }
}
