/*
 * A full-screen activity whose two buttons share one click handler. The ad button opens a link in
 * a viewer the system picks and leaves this screen open. Any other click ends the screen.
 */
package com.valrolia.englishthai;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * The app's own ad, which Fragment1 opens after copy or speak in an unpaid Huawei build. Its ad
 * button opens the recommend link that Fragment1.showUpdate opens for Huawei; its close button
 * closes it.
 */
public class OriginalAdController extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_original_ad_controller);
        findViewById(R.id.adButton).setOnClickListener(this);
        findViewById(R.id.closeButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any view other than adButton finishes the activity, not only closeButton.
        if (view.getId() == R.id.adButton) {
            Uri uri = Uri.parse("https://recommend-site.example/category/chinese/");
            // ACTION_VIEW lets the system choose the app. This activity is not finished, so it is
            // still there when the user comes back.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            finish();
        }
    }
}
