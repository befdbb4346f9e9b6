package com.quaroto.usa.energy;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a URL off the main thread and hands the second-level JSON object to resultListener.
 */
public class DownloadWebpageTask extends AsyncTask {

    AsyncResult resultListener;
    public DownloadWebpageTask(AsyncResult resultListener) {
        this.resultListener = resultListener;
    }


    // Reads an InputStream and converts it to a String.
    private String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                // Every line gets a "\n", so the result always ends with a newline and mixed line
                // endings become "\n".
                sb.append(line + "\n");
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
        return sb.toString();
    }

    // Given a URL, establishes an HttpUrlConnection and retrieves
    // the web page content as a InputStream, which it returns as
    // a string.
    private String downloadUrl(String myurl) throws IOException {
        InputStream is = null;

        try {
            URL url = new URL(myurl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(10000 /* milliseconds */);
            conn.setConnectTimeout(15000 /* milliseconds */);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            // Starts the query
            conn.connect();
            // Forces the request to be sent. getInputStream() then throws IOException for HTTP
            // error codes, which downloadPage turns into its message string.
            conn.getResponseCode();
            is = conn.getInputStream();

            // Convert the InputStream into a string
            String contentAsString = convertStreamToString(is);
            return contentAsString;

            // Makes sure that the InputStream is closed after the app is
            // finished using it.
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    protected String downloadPage(String... urls) {

        // urls comes from the execute() call: urls[0] is the url.
        try {
            return downloadUrl(urls[0]);
        } catch (IOException e) {
            // This message has no '{', so parseJsonResult returns early and the listener is never
            // called on failure.
            return "Unable to download the requested page.";
        }
    }

    protected void parseJsonResult(String unparsedJsonString) {

        // Takes the text from the second '{' up to (not including) the last '}'
        String heading = "{";
        int indexOfFirstOpenBracket = unparsedJsonString.indexOf(heading);
        int lastCloseBracket = unparsedJsonString.lastIndexOf("}");
        int indexOfSecondOpenBracket = unparsedJsonString.indexOf("{", indexOfFirstOpenBracket+1);
        // With fewer than two '{', or no '}' after the second one, the listener is not called.
        if (indexOfSecondOpenBracket < 0 || lastCloseBracket < indexOfSecondOpenBracket) {
            return;
        }
        // For the body {"a":{"b":1}} the second '{' is at 5 and the last '}' is at 12, so this
        // yields {"b":1}. The outer object's own keys are dropped.
        String jsonString = unparsedJsonString.substring(indexOfSecondOpenBracket,  lastCloseBracket);


        JSONObject rootJsonObject;
        try {
            rootJsonObject = new JSONObject(jsonString);
            // Called from onPostExecute, so the listener runs on the main thread. A JSONException
            // only logs, and the listener is skipped.
            resultListener.onResult(rootJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The first execute() argument must be a String, and any others are ignored.
        return downloadPage((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        parseJsonResult((String) result);
    }
}
