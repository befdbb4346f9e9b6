/*
 * Background task with no background work: once executed, it calls the listener with the value 1
 * on the main thread, if a listener was set.
 */
package com.quaroto.usa.energy.old.threads;

import android.os.AsyncTask;

import com.quaroto.usa.energy.interf.MyListener;

public class CheckDB extends AsyncTask{

    private MyListener myListener;



    /**
     * Set this before execute for the callback to fire; without it the task ends without
     * reporting.
     */
    public void setListener(MyListener listener) {
        myListener = listener;
    }


    @Override
    protected Object doInBackground(Object[] objects) {
        return null;
    }
    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        if (myListener != null) {
            myListener.callback(1);
        }

    }
}
