/*
 * Keeps the app_widget preference in step with whether the widget is on screen, and refreshes the
 * widget. Each refresh, whether from onUpdate or from a broadcast with no action that carries
 * widget ids, builds a fresh RemoteViews from the widget layout and hands it to a WidgetAsync.
 * That task fills the views in the background and pushes them to the given ids. onEnabled stores
 * "1", and onDeleted and onDisabled store "0".
 */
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

public class SampleAppWidgetProvider extends AppWidgetProvider {
    final String LOG_TAG = "myLogsWidget";
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        PrefHelper helper = new PrefHelper(context);
        helper.setPreferenceOffline("app_widget", "1");
        Log.d(LOG_TAG, "onEnabled");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager,  appWidgetIds);
        // updateAppWidget replaces the whole view tree, so nothing from a previous update survives
        // unless WidgetAsync sets it again.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
        WidgetAsync async = new WidgetAsync(views, context,  appWidgetManager, appWidgetIds);
        async.execute();
        Log.d(LOG_TAG, "onUpdate " + appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Only intents with no action take this path. They must carry EXTRA_APPWIDGET_IDS in their
        // extras to name the widgets to refresh; intents with no extras do nothing here.
        if (intent.getAction() == null){
            Bundle extras = intent.getExtras();
            if (extras != null) {
                int[] ids = extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
                WidgetAsync async = new WidgetAsync(views,  context, AppWidgetManager.getInstance(context), ids);
                async.execute();
            }
        }else {
            super.onReceive(context, intent);
        }

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // This writes "0" only when no instances of the widget remain on screen.
        super.onDeleted(context, appWidgetIds);
        Log.d(LOG_TAG, "onDeleted " + Arrays.toString(appWidgetIds));
        PrefHelper helper = new PrefHelper(context);
        int[] remaining = AppWidgetManager.getInstance(context).getAppWidgetIds(
                new ComponentName(context, SampleAppWidgetProvider.class));
        if (remaining == null || remaining.length == 0) {
            helper.setPreferenceOffline("app_widget", "0");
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
