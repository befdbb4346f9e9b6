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
 * Posts one notification each time an intent is handled, always on channel "id_99".
 */
public class SampleSchedulingService extends IntentService {

  public static final String TAG = "SchedulingDemohour";
  private PrefHelper helper;
  public SampleSchedulingService() {
    super("SchedulingService");
  }
  @Override
  protected void onHandleIntent(Intent intent) {
    // Notify reads helper, so helper must be created first.
    helper = new PrefHelper(this);
    Log.i(TAG, "onHandleIntent: asd");
    Notify();

  }
  private void Notify(){
    NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    helper.getDayResult();


    // Notification channels exist only from API 26. Creating the same id again does not add a
    // second channel.
    if (Build.VERSION.SDK_INT >= 26) {
      String CHANNEL_ID = "id_99";
      NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "My Notifications", NotificationManager.IMPORTANCE_DEFAULT);
      channel.enableLights(true);
      channel.setLightColor(Color.RED);
       // From API 26 the channel's settings decide the sound, so the builder's DEFAULT_ALL sound
       // has no effect there.
       channel.setSound(null, null);
      mNotificationManager.createNotificationChannel(channel);
    }
    Intent notificationIntent = new Intent(this, MainMenu.class);
    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its extras.
    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "id_99"); // Channel ID must equal the created channel ID
    builder
        .setAutoCancel(true)
        .setDefaults(Notification.DEFAULT_ALL) // Default sound, vibration and lights
        .setContentIntent(contentIntent)    // Opens the main menu on tap
        .setWhen(System.currentTimeMillis())   // Time shown with the notification
        .setSmallIcon(R.drawable.ic_notify_clock)      // Small icon for the notification bar
        .setTicker(getResources().getString(R.string.appname)) // Status bar text when the notification appears
        .setContentTitle("Alarm")       // Primary message
        .setContentInfo("Info");        // Secondary message

    // The fixed id 1 means each new notification replaces the one before it, not stacks with it.
    mNotificationManager.notify(1, builder.build());  // Show notification with ID 1
  }
}
