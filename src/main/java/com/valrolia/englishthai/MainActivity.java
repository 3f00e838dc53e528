/*
 * Builds the two-tab launcher screen. onCreate inflates the layout and ties the tab host to the
 * fragment manager before any tab is added, because the host creates each tab's fragment from its
 * class and Bundle.
 */
package com.valrolia.englishthai;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;

/**
 * The launcher: a FragmentTabHost with the translate tab (Fragment1) first and the saved list
 * (Fragment2) second. Each fragment is given a Bundle holding "string".
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        FragmentTabHost host = findViewById(android.R.id.tabhost);
        // setup must come before addTab; the host places each fragment inside
        // android.R.id.tabcontent.
        host.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        addTab(host, "tab1", R.string.tab_translate, Fragment1.class);
        addTab(host, "tab2", R.string.tab_saved, Fragment2.class);
    }

    private void addTab(FragmentTabHost host, String tag, int label, Class<?> fragment) {
        Bundle args = new Bundle();
        // The tag is also the Bundle value, so Fragment1 gets "tab1" and Fragment2 gets "tab2".
        // The tests look the fragments up by these same tags.
        args.putString("string", tag);
        host.addTab(host.newTabSpec(tag).setIndicator(getString(label)), fragment, args);
    }
}
