/*
 * Only inflates a layout; the policy text comes from that layout, and the tests read it back as
 * the privacy_policy string.
 */
package com.valrolia.englishthai;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the app's privacy policy; Fragment1's floating button opens it.
 */
public class PrivacyPolicy extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
