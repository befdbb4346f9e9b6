/*
 * Fetches a URL with an HTTP GET on a background thread, cuts a JSON object out of the text body,
 * parses it and passes it to the AsyncResult callback on the main thread. doInBackground sends the
 * first URL to downloadUrl, which reads the whole stream through convertStreamToString. An
 * IOException becomes a fixed message with no braces, so onPostExecute drops it. Parse errors are
 * printed, and in that case the callback is not called.
 */
package com.quaroto.usa.energy.old.threads;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadWebpageTask extends AsyncTask<String, Void, String> {
    AsyncResult callback;

    public DownloadWebpageTask(final AsyncResult asyncResult) {
        callback = asyncResult;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            return downloadUrl(urls[0]);
        } catch (IOException e) {
            return "Unable to download the requested page.";
        }
    }

    @Override
    protected void onPostExecute(String jWTString) {
        JSONObject jObj = null;

        // the JSON object starts at the second "{" and ends before the last "}"
        int start = jWTString.indexOf("{", jWTString.indexOf("{")+1);
        int end = jWTString.lastIndexOf("}");
        // Returns without calling the callback when there are fewer than two opening braces, or
        // when no closing brace comes after the second one.
        if (start < 0 || end < start) {
            return;
        }
        // Example: for {"a":{"b":1}} start is 5 and end is 12, so the parsed text is {"b":1}, the
        // inner object.
        String mask = jWTString.substring(start, end);


        try {
            jObj = new JSONObject(mask);
            callback.onResult(jObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    private String downloadUrl(String myurl) throws IOException {
        InputStream is = null;

        try {
            URL url = new URL(myurl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(10000 /* milliseconds */);
            conn.setConnectTimeout(15000 /* milliseconds */);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();
            // getResponseCode sends the request; for an error status getInputStream throws
            // IOException, which doInBackground turns into the fixed message.
            conn.getResponseCode();
            is = conn.getInputStream();

            return convertStreamToString(is);


        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    private String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder stringBuilder = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                // Each line ends with \n whatever the original line break was; a read error
                // discards what was read and returns an empty string, which onPostExecute then
                // ignores.
                stringBuilder.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }
}
