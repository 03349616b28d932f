/*
 * Background check of whether a URL answers with HTTP 200. doInBackground builds the address,
 * opens an HttpURLConnection and reads only the status code. It writes 1 for 200, or 0 for any
 * other code or an exception, into owner.urlCheckResult and also returns that value.
 */
package com.example.sbrowser;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class UrlCheckTask extends AsyncTask<String, Integer, Integer> {
    UrlCheckTask(MyWebView o, String url)
    {
	owner= o;
	this.url = url;
    }
    @Override
    protected Integer doInBackground(String... params) {
        try {
            String w;
            if (!url.contains("http://") && !url.contains("https://")) {
                w = "http://" + url;
            } else {
                if(!params[0].startsWith("http://") && !params[0].startsWith("https://")) {
                    w = "http://" + url;
                }else {
                    w = url;
                }
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(w).openConnection();
            int code = conn.getResponseCode();
            conn.disconnect();
         
            // Any code other than 200, including other 2xx codes, counts as a failure.
            if ( code != HttpURLConnection.HTTP_OK) {
                owner.urlCheckResult = 0;
            } else {
                owner.urlCheckResult = 1;
            }
        }   catch (MalformedURLException e) {
            DebugLog.log(e.toString());
            owner.urlCheckResult = 0;
        } catch (IOException e) {
            DebugLog.log(e.toString());
            owner.urlCheckResult = 0;
        }
        // The result is written to the shared owner field from the background thread as well as
        // returned.
        return owner.urlCheckResult;
    }
    final MyWebView owner;
    private final String url;
}
