package com.quaroto.usa.energy;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Arrays;

/**
 * The home-screen widget: today's norm, eaten, left, kcal until the next meal time and the mascot
 * picture, filled by WidgetAsync. Keeps the "app_widget" preference at "1" while the widget is
 * enabled and sets it to "0" when the last one goes. The app asks for a refresh with a broadcast
 * to this class that has no action and the ids in EXTRA_APPWIDGET_IDS.
 */
public class SampleAppWidgetProvider extends AppWidgetProvider {
    final String LOG_TAG = "myLogsWidget";
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        PrefHelper helper = new PrefHelper(context);
        // onEnabled runs when the first instance of this widget is placed.
        helper.setPreferenceOffline("app_widget", "1");
        Log.d(LOG_TAG, "onEnabled");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager,  appWidgetIds);
        refresh(context, appWidgetManager, appWidgetIds);
        Log.d(LOG_TAG, "onUpdate " + Arrays.toString(appWidgetIds));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent with no action is the app's refresh request. Without ids in it, every
        // widget of this provider is redrawn.
        if (intent.getAction() == null) {
            Bundle extras = intent.getExtras();
            int[] ids = extras == null ? null : extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            if (ids == null) {
                ids = manager.getAppWidgetIds(new ComponentName(context, SampleAppWidgetProvider.class));
            }
            if (ids != null && ids.length > 0) {
                refresh(context, manager, ids);
            }
        } else {
            super.onReceive(context, intent);
        }
    }

    private static void refresh(Context context, AppWidgetManager manager, int[] ids) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
        new WidgetAsync(views, context.getApplicationContext(), manager, ids).execute();
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.d(LOG_TAG, "onDeleted " + Arrays.toString(appWidgetIds));
        // "0" only when no instance of the widget stays on screen.
        int[] left = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, SampleAppWidgetProvider.class));
        if (left == null || left.length == 0) {
            new PrefHelper(context).setPreferenceOffline("app_widget", "0");
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        PrefHelper helper = new PrefHelper(context);
        helper.setPreferenceOffline("app_widget", "0");
        Log.d(LOG_TAG, "onDisabled");
    }
}
