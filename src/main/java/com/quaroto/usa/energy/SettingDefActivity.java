/*
 * An Activity whose onCreate only calls the base implementation and sets no content view.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.os.Bundle;

public class SettingDefActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
