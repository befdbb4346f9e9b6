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

/** The home-screen widget (issue 11) and the meal-time reminders: alarms, the reminder service, its notification. */
@RunWith(RobolectricTestRunner::class)
class WidgetAndRemindersTest : JavaScreenTestBase() {

    private fun entry(product: String, kkal: String, date: String) =
            StatisticKonstrExport(product, "2000", kkal, "100", "10", "20", "5", "80", date, "", "0", "0", "0", "0", "0")

    private fun time(id: Int, at: String, share: Int) = KonstrTime2().apply { this.id = id; time_m = at; procent = share }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun widgetShowsTodaysNormEatenLeftTheNextMealAndTheMascotAndOpensTheMainMenu() {
        app.setPrefOff("active_hamster", "pig")
        val db = DataDB.getInstance(app)
        onIo {
            db.listItemStat().insetrStat(entry("Soup", "500", day(0) + " 09:00"))
            db.listItemStat().insetrStat(entry("Bread", "300", day(0) + " 10:00"))
            db.listItemStat().insetrStat(entry("Cake", "900", "2001-01-01 10:00"))
            db.listItemSettTime().insetrItemParametrs(listOf(time(1, "00:00", 30), time(2, "23:58", 40), time(3, "23:59", 10)))
        }
        val norm = app.getKKalPro().toFloat()
        assertTrue(norm > 1000)

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(SampleAppWidgetProvider::class.java, R.layout.widget)
        idleUntil("the widget's figures") { text(widgets.getViewFor(id), R.id.textView388) == "800" }
        val v = widgets.getViewFor(id)
        assertEquals(String.format("%.0f", norm), text(v, R.id.textView394))
        assertEquals(String.format("%.0f", norm - 800), text(v, R.id.textView389))
        // 00:00 is past, 23:58 is next: 30 % + 40 % of the norm by then, less what was eaten
        val byNext = norm.toInt() * 70 / 100 - 800
        assertEquals("$byNext ${app.getString(R.string.kkal)} ${app.getString(R.string.until)} 23:58", text(v, R.id.textView390))
        // any of the pig's pictures (each stage picks one at random)
        val pig = R.drawable::class.java.fields.filter { it.name.matches(Regex("pig_\\d_\\d")) }.map { it.getInt(null) }.toSet()
        assertTrue(pig.size > 5)
        val image = shadowOf(v.findViewById<ImageView>(R.id.imageView175).drawable).createdFromResId
        assertTrue("the pig picture, not $image", image in pig)

        // its taps open the main screen
        v.findViewById<View>(R.id.button13).performClick()
        assertEquals(MainMenu::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        v.findViewById<View>(R.id.imageView175).performClick()
        assertEquals(MainMenu::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // the app's refresh request redraws it from the diary
        onIo { db.listItemStat().insetrStat(entry("Tea", "50", day(0) + " 11:00")) }
        app.sendBroadcast(Intent(app, SampleAppWidgetProvider::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        idleUntil("the redrawn widget") { text(widgets.getViewFor(id), R.id.textView388) == "850" }
    }

    @Test
    fun withoutStoredMealTimesTheWidgetUsesThePreferencesTimes() {
        for (i in 1..4) {
            app.setPrefOff("eat${i}h", if (i == 4) "23" else "00")
            app.setPrefOff("eat${i}m", if (i == 4) "59" else "0$i")
            app.setPrefOff("eat${i}amount", "25")
        }
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(SampleAppWidgetProvider::class.java, R.layout.widget)
        idleUntil("the widget's figures") { text(widgets.getViewFor(id), R.id.textView390).isNotEmpty() }
        val norm = app.getKKalPro().toFloat().toInt()
        assertEquals("$norm ${app.getString(R.string.kkal)} ${app.getString(R.string.until)} 23:59",
                text(widgets.getViewFor(id), R.id.textView390))
        assertEquals("0", text(widgets.getViewFor(id), R.id.textView388))
        assertEquals("1", app.getPref("app_widget"))
    }

    private fun alarms() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms

    @Test
    fun remindersSetAndCancelADailyAlarmPerRemindedMeal() {
        app.setPrefOff("eat1h", "08"); app.setPrefOff("eat1m", "30"); app.setPrefOff("clock1", "1")
        app.setPrefOff("eat2h", "13"); app.setPrefOff("eat2m", "00"); app.setPrefOff("clock2", "0")
        app.setPrefOff("eat3h", "18"); app.setPrefOff("eat3m", "15"); app.setPrefOff("clock3", "1")
        val receiver = SampleAlarmReceiver()
        receiver.setAlarm(app)
        val set = alarms()
        assertEquals(2, set.size)
        for (a in set) {
            assertEquals(AlarmManager.RTC_WAKEUP, a.type)
            assertEquals(AlarmManager.INTERVAL_DAY, a.interval)
            val at = Calendar.getInstance().apply { timeInMillis = a.triggerAtTime }
            assertTrue(a.triggerAtTime > System.currentTimeMillis())
            assertTrue(a.triggerAtTime <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY)
            val hm = at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE)
            assertTrue("alarm at $hm", hm == 8 * 60 + 30 || hm == 18 * 60 + 15)
        }
        // switching one off and setting again leaves the other
        app.setPrefOff("clock3", "0")
        receiver.setAlarm(app)
        assertEquals(1, alarms().size)
        receiver.cancelAlarm(app)
        assertEquals(0, alarms().size)
    }

    @Test
    fun anAlarmStartsTheServiceWhichPostsTheMealReminderOpeningTheMainMenu() {
        app.setPrefOff("eat2h", "13"); app.setPrefOff("eat2m", "00"); app.setPrefOff("clock2", "1")
        val alarm = shadowOf(SampleAlarmReceiver.alarmIntent(app, 2)).savedIntent
        SampleAlarmReceiver().onReceive(app, alarm)
        val started = shadowOf(app).nextStartedService
        assertEquals(SampleSchedulingService::class.java.name, started.component!!.className)
        assertEquals(2, started.getIntExtra(SampleAlarmReceiver.EXTRA_MEAL, 0))

        Robolectric.buildIntentService(SampleSchedulingService::class.java, started).create().get().onStartCommand(started, 0, 1)
        val manager = app.getSystemService(NotificationManager::class.java)
        idleUntil("the reminder") { shadowOf(manager).allNotifications.isNotEmpty() }
        val n = shadowOf(manager).allNotifications.single()
        assertEquals("id_99", n.channelId)
        assertEquals("Alarm", shadowOf(n).contentTitle)
        assertEquals(ComponentName(app, MainMenu::class.java), shadowOf(n.contentIntent).savedIntent.component)
    }

    @Test
    fun proSettingsClocksSetAndCancelTheReminders() {
        for (i in 1..4) { app.setPrefOff("eat${i}h", (8 + 3 * i).toString()); app.setPrefOff("eat${i}m", "00") }
        val a = Robolectric.buildActivity(ProSettingsActivity::class.java).setup().get()
        a.findViewById<View>(R.id.imageView68).performClick()
        assertEquals("1", app.getPref("clock1"))
        assertEquals(1, alarms().size)
        a.findViewById<View>(R.id.imageView72).performClick()   // all on
        assertEquals(listOf("1", "1", "1", "1", "1"), (1..5).map { app.getPref("clock$it") })
        assertEquals(4, alarms().size)
        a.findViewById<View>(R.id.imageView69).performClick()   // meal 2 off
        assertEquals(3, alarms().size)
        a.findViewById<View>(R.id.imageView72).performClick()   // all off
        assertEquals(0, alarms().size)
    }
}
