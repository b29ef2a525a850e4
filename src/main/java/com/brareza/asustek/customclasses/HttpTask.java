/*
 * Base for the app's background HTTP calls: each subclass supplies onPostExecute, which runs on
 * the main thread with the body and reads responseCode.
 */
package com.brareza.asustek.customclasses;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** GETs request[0] or POSTs request[1] to it; responseCode -1: the server can't be reached. */
public abstract class HttpTask extends AsyncTask<String, Void, String> {

    /**
     * Stays -1 unless both the status and the body were read.
     */
    protected int responseCode = -1;

    @Override
    protected String doInBackground(String... request) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request[0]).openConnection();
            if (request.length > 1) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(request[1].getBytes("UTF-8"));
            }
            int code = connection.getResponseCode();
            // Bodies of 4xx and 5xx replies come from the error stream. The \A delimiter makes
            // next() return the whole stream as one token.
            String body = new Scanner(code < 400 ? connection.getInputStream() : connection.getErrorStream(), "UTF-8")
                    .useDelimiter("\\A").next();
            responseCode = code;
            return body;
        } catch (IOException e) {
            GC.monitorLog(request[0] + ": " + e);
            return null;
        }
    }
}
