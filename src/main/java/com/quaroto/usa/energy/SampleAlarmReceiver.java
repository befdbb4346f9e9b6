package com.quaroto.usa.energy;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.Calendar;

/**
 * The meal-time reminders of ProSettingsActivity. Meal n (1 to 4) is eaten at the preferences
 * "eatNh":"eatNm" and is reminded while "clockN" is "1". setAlarm puts one daily alarm on each
 * reminded meal time and takes it off the others; cancelAlarm takes all four off. When an alarm
 * goes off this receiver starts SampleSchedulingService, which posts the reminder, and after a
 * reboot (alarms do not survive one) it sets the alarms again.
 */
public class SampleAlarmReceiver extends BroadcastReceiver {

    public static final String ACTION_MEAL_ALARM = "com.quaroto.usa.energy.action.MEAL_ALARM";
    /** The meal (1 to 4) an alarm is for, on the alarm and on the intent that starts the service. */
    public static final String EXTRA_MEAL = "meal";
    public static final int MEALS = 4;
    private static final String TAG = "SampleAlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_MEAL_ALARM.equals(action)) {
            Intent service = new Intent(context, SampleSchedulingService.class);
            service.putExtra(EXTRA_MEAL, intent.getIntExtra(EXTRA_MEAL, 0));
            try {
                context.startService(service);
            } catch (IllegalStateException e) {
                // Android 8+ may refuse a background start; the next alarm tries again.
                Log.w(TAG, "onReceive: reminder service not started", e);
            }
        }
    }

    /** Sets the daily alarm of each meal whose reminder is on, and cancels the alarms of the others. */
    public void setAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PrefHelper helper = new PrefHelper(context);
        for (int meal = 1; meal <= MEALS; meal++) {
            PendingIntent alarm = alarmIntent(context, meal);
            alarmManager.cancel(alarm);
            Calendar at = nextMealTime(helper.getPreference("eat" + meal + "h"),
                    helper.getPreference("eat" + meal + "m"), Calendar.getInstance());
            if (!"1".equals(helper.getPreference("clock" + meal)) || at == null) {
                continue;
            }
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, alarm);
            Log.i(TAG, "setAlarm: meal " + meal + " at " + at.getTime());
        }
    }

    /** Cancels the alarms of all four meals. */
    public void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (int meal = 1; meal <= MEALS; meal++) {
            alarmManager.cancel(alarmIntent(context, meal));
        }
    }

    /** One PendingIntent per meal: the meal number is its request code. */
    static PendingIntent alarmIntent(Context context, int meal) {
        Intent intent = new Intent(context, SampleAlarmReceiver.class)
                .setAction(ACTION_MEAL_ALARM)
                .putExtra(EXTRA_MEAL, meal);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        return PendingIntent.getBroadcast(context, meal, intent, flags);
    }

    /**
     * The next moment, after now, at hour:minute (the stored strings, "08" and "30" say 08:30);
     * null when the hour is unset ("0") or either is not a time.
     */
    static Calendar nextMealTime(String hour, String minute, Calendar now) {
        if (hour == null || hour.equals("0")) {
            return null;
        }
        int h, m;
        try {
            h = Integer.parseInt(hour.trim());
            m = Integer.parseInt(minute == null ? "0" : minute.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        if (h < 0 || h > 23 || m < 0 || m > 59) {
            return null;
        }
        Calendar at = (Calendar) now.clone();
        at.set(Calendar.HOUR_OF_DAY, h);
        at.set(Calendar.MINUTE, m);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        if (!at.after(now)) {
            at.add(Calendar.DAY_OF_YEAR, 1);
        }
        return at;
    }
}
