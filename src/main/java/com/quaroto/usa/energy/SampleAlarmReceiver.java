package com.quaroto.usa.energy;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * The meal-time reminders of ProSettingsActivity. Meal n (1 to 4) is eaten at the preferences
 * "eatNh":"eatNm" and is reminded while "clockN" is "1". setAlarm puts one daily alarm on each
 * meal time, cancelAlarm takes all four off. When an alarm goes off for a meal whose clock is on,
 * this receiver starts SampleSchedulingService, which posts the reminder.
 */
public class SampleAlarmReceiver extends BroadcastReceiver {

    /** The meal (1 to 4) an alarm is for. */
    public static final String EXTRA_MEAL = "meal";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (new PrefHelper(context).getPreference("clock" + intent.getIntExtra(EXTRA_MEAL, 0)).equals("1")) {
            context.startService(new Intent(context, SampleSchedulingService.class));
        }
    }

    public void setAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PrefHelper helper = new PrefHelper(context);
        for (int meal = 1; meal <= 4; meal++) {
            Calendar at = Calendar.getInstance();
            at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(helper.getPreference("eat" + meal + "h")));
            at.set(Calendar.MINUTE, Integer.parseInt(helper.getPreference("eat" + meal + "m")));
            at.set(Calendar.SECOND, 0);
            // A time already past today starts tomorrow.
            if (at.getTimeInMillis() <= System.currentTimeMillis()) {
                at.add(Calendar.DAY_OF_YEAR, 1);
            }
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, alarmIntent(context, meal));
        }
    }

    public void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (int meal = 1; meal <= 4; meal++) {
            alarmManager.cancel(alarmIntent(context, meal));
        }
    }

    /** One PendingIntent per meal: the meal number is its request code. */
    static PendingIntent alarmIntent(Context context, int meal) {
        Intent intent = new Intent(context, SampleAlarmReceiver.class).putExtra(EXTRA_MEAL, meal);
        return PendingIntent.getBroadcast(context, meal, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
