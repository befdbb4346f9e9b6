/*
 * Keeps the running Application object in a static instance. At start it sets the locale, vector
 * resources, Firebase persistence and multidex. It hands out one shared Analytics tracker and
 * wipes local data on request. instance is assigned in the constructor and again in
 * attachBaseContext, so applicationContext() works from then on. deleteCache removes the databases
 * and app_webview folders beside filesDir, then filesDir itself, and clears preferences through
 * PrefHelper. It then empties cacheDir and passes 1 to the listener.
 */
package com.quaroto.usa.energy.ktln_live

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import com.quaroto.usa.energy.PrefHelper
import com.quaroto.usa.energy.interf.MyListener
import com.quaroto.usa.energy.ktln.setLocaleNotRefresh
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.database.FirebaseDatabase
import java.io.File

class AnalyticsApplication : Application() {

    init {
        instance = this
    }

    override fun attachBaseContext(base: Context) {
        instance=this
        super.attachBaseContext(base)
        MultiDex.install(base)
    }
    override fun onCreate() {
        super.onCreate()
        setLocaleNotRefresh()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
            FirebaseDatabase.getInstance().setPersistenceEnabled(false)
        MultiDex.install(this)
    }

    private var tracker: Tracker? = null

    /**
     * The one Google Analytics tracker of the app, made on first use (the tree names no tracking id).
     */
    @Synchronized
    fun getDefaultTracker(): Tracker {
        if (tracker == null) tracker = GoogleAnalytics.getInstance(this).newTracker("")
        return tracker!!
    }

    fun deleteCache(myListener: MyListener)
    {
        val pathDir=filesDir.path
        // Sibling folders are found by replacing every occurrence of "files" in the path, so a
        // path ending in files becomes one ending in databases. Each folder is deleted only if it
        // exists.
        val databasesPath=pathDir.replace("files","databases")
        val f= File(databasesPath)
        val am=pathDir.replace("files","app_webview")
        val dir= File(am)
        Log.i("pathDir", "deleteCache: "+f.path)
        if(dir.exists()){
            deleteRecursive(dir)}
        if(f.exists())
        {
            deleteRecursive(f)
        }
        deleteRecursive(filesDir)
        PrefHelper().clearPreference()

        val cache=cacheDir
        deleteRecursive(cache)
        myListener.callback(1)
    }

    companion object {
        /**
         * Deletes depth first: children go before their directory, because File.delete fails on a
         * non-empty directory. A plain file is deleted directly.
         */
        fun deleteRecursive(fileOrDirectory: File) {
            if (fileOrDirectory.isDirectory)
                for (child in fileOrDirectory.listFiles()!!)
                    deleteRecursive(child)
            fileOrDirectory.delete()
        }
        var instance: AnalyticsApplication? = null

        fun applicationContext(): Context {
            return instance!!.applicationContext
        }
    }
}
