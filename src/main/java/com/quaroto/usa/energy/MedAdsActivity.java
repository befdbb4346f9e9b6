/*
 * On creation, shows the activity_med_ads layout and loads a fixed web address into that layout's
 * WebView with id webview.
 */
package com.quaroto.usa.energy;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.webkit.WebView;

public class MedAdsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_ads);

        WebView wv = (WebView) findViewById(R.id.webview);
        String url = "https://portal.example/app/#/auth";
        wv.loadUrl(url);
    }
}
