/*
 * Application.onCreate runs before any activity is created, so Parse is configured before any
 * screen can call it.
 */
package com.valrolia.englishthai;

import android.app.Application;

import com.parse.Parse;

/**
 * Initializes Parse with the application id, client key and server from the string resources.
 */
public class EnglishThaiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // All three values are string resources, so moving to another Parse server changes
        // resources only, not code.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());
    }
}
