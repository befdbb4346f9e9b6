package com.quaroto.usa.energy;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.quaroto.usa.energy.main_mode.MainMenu;

/**
 * Started by SampleAlarmReceiver when a meal-time alarm goes off: posts the meal reminder on
 * channel "id_99". The reminder names the meal and the calories it is meant to bring, and a tap
 * opens MainMenu. A meal whose reminder was switched off meanwhile ("clockN" not "1") is skipped.
 */
public class SampleSchedulingService extends IntentService {

  public static final String TAG = "SchedulingDemohour";
  public static final String CHANNEL_ID = "id_99";
  /** The fixed id means a new reminder replaces the one before it instead of stacking. */
  public static final int NOTIFICATION_ID = 1;
  private PrefHelper helper;

  public SampleSchedulingService() {
    super("SchedulingService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // Notify reads helper, so helper must be created first.
    helper = new PrefHelper(this);
    int meal = intent == null ? 0 : intent.getIntExtra(SampleAlarmReceiver.EXTRA_MEAL, 0);
    Log.i(TAG, "onHandleIntent: meal " + meal);
    if (meal >= 1 && meal <= SampleAlarmReceiver.MEALS && !helper.getPreference("clock" + meal).equals("1")) {
      return;
    }
    Notify(meal);
  }

  private void Notify(int meal) {
    NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    // Notification channels exist only from API 26. Creating the same id again does not add a
    // second channel.
    if (Build.VERSION.SDK_INT >= 26) {
      NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.meal_reminders), NotificationManager.IMPORTANCE_DEFAULT);
      channel.enableLights(true);
      channel.setLightColor(Color.RED);
      // From API 26 the channel's settings decide the sound, so the builder's DEFAULT_ALL sound
      // has no effect there.
      channel.setSound(null, null);
      mNotificationManager.createNotificationChannel(channel);
    }
    Intent notificationIntent = new Intent(this, MainMenu.class);
    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its extras.
    int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, flags);

    String text = reminderText(meal);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID); // Channel ID must equal the created channel ID
    builder
        .setAutoCancel(true)
        .setDefaults(Notification.DEFAULT_ALL) // Default sound, vibration and lights
        .setContentIntent(contentIntent)    // Opens the main menu on tap
        .setWhen(System.currentTimeMillis())   // Time shown with the notification
        .setSmallIcon(R.drawable.ic_notify_clock)      // Small icon for the notification bar
        .setTicker(getResources().getString(R.string.appname)) // Status bar text when the notification appears
        .setContentTitle(getString(R.string.meal_reminder_title))
        .setContentText(text)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(text));

    mNotificationManager.notify(NOTIFICATION_ID, builder.build());
  }

  /**
   * "Lunch: about 700 kcal" — the meal's name (ar_day_eat) and its share ("eatNamount", percent)
   * of the day's target; without a known meal or target, only what is known.
   */
  private String reminderText(int meal) {
    String[] titles = getResources().getStringArray(R.array.ar_day_eat);
    String title = meal >= 1 && meal <= titles.length ? titles[meal - 1] : getString(R.string.appname);
    try {
      float norm = Float.parseFloat(helper.getKKalPro());
      float share = Float.parseFloat(helper.getPreference("eat" + meal + "amount"));
      int kkal = Math.round(norm * share / 100f);
      if (kkal > 0) {
        return getString(R.string.meal_reminder_text, title, kkal);
      }
    } catch (RuntimeException e) {
      Log.i(TAG, "reminderText: no target yet", e);
    }
    return title;
  }
}
