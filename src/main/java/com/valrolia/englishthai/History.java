/*
 * Shows one saved history row, an original text and three results, in editable fields. The user
 * can copy any result to the clipboard or open a web search for it. The activity is started with a
 * "sendMessage" extra holding the four tab-joined fields, and onCreate splits it before anything
 * else. onCreate also builds one AdMob request that the adaptive banner and the AdMob interstitial
 * share; unless the is_paid resource is true, it loads both and starts the AppLovin SDK and its
 * preloads. Each copy button then calls displayInterstitial.
 */
package com.valrolia.englishthai;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class History extends Activity implements View.OnClickListener, Runnable {

    private RadioGroup radioGroup;
    /**
     * All six buttons use this activity as their listener, so onClick tells them apart by view ID.
     */
    private Button buttonSpeech,buttonSpeech2,buttonSpeech3,copy1,copy2,copy3;
    // アダプティブバナーのcontainerを管理するためのフィールド変数
    private LinearLayout adaptiveContainer;
    // AdMob Advertisement
    private AdView adaptiveBanner;
    // InterstitialAd（全画面広告）を管理するためのフィールド変数
    private InterstitialAd interstitial;
    // AppLovin ADVERTISING
    private AppLovinAd loadedAd;
    /**
     * Created and preloaded in onCreate only when is_paid is false.
     */
    private AppLovinIncentivizedInterstitial incentivizedAd;


    /**
     * Filled in onCreate from the four fields. The voice cases in onClick look up the three result
     * fields again by the same view IDs.
     */
    private EditText originalText,resultText,resultText2,resultText3;

    @Override
    @JavascriptInterface
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_histrory);
        Intent i = getIntent();
        // This is null when the activity starts without the extra, and the split below would then
        // throw. Fragment2.onItemClick supplies it.
        String sendMessage = i.getStringExtra("sendMessage");

        // The extra must hold at least four tab-separated fields, or reading fields[3] throws
        // ArrayIndexOutOfBoundsException. split drops trailing empty fields, so an empty last
        // result also counts as missing.
        String[] fields = sendMessage.split("\t");
        String original=fields[0];
        String result=fields[1];
        String result2=fields[2];
        String result3=fields[3];

        if(original!=null || result!=null) {
            originalText = (EditText) findViewById(R.id.originalText);
            originalText.setText(original);
            resultText = (EditText) findViewById(R.id.resultText1);
            resultText.setText(result);

            resultText2 = (EditText) findViewById(R.id.resultText2);
            resultText2.setText(result2);
            resultText3 = (EditText) findViewById(R.id.resultText3);
            resultText3.setText(result3);
        }
        buttonSpeech = (Button) findViewById(R.id.voice1);
        Log.v("onClick", buttonSpeech+"");
        buttonSpeech.setOnClickListener(this);
        buttonSpeech2 = (Button) findViewById(R.id.voice2);
        buttonSpeech2.setOnClickListener(this);
        buttonSpeech3 = (Button) findViewById(R.id.voice3);
        buttonSpeech3.setOnClickListener(this);
        copy1 = (Button) findViewById(R.id.copy1);
        copy1.setOnClickListener(this);
        copy2 = (Button) findViewById(R.id.copy2);
        copy2.setOnClickListener(this);
        copy3 = (Button) findViewById(R.id.copy3);
        copy3.setOnClickListener(this);
            //AdMob
            // ｢android:id="@+id/adaptiveContainer"｣のLinearLayoutを取得
            adaptiveContainer = (LinearLayout)findViewById(R.id.adaptiveContainer);

            // Create an ad view and set the ad unit ID.
            adaptiveBanner = new AdView(this);
            adaptiveBanner.setAdUnitId(getString(R.string.bannerID));
            adaptiveContainer.addView(adaptiveBanner);

            // Built once and reused below for both the banner and the AdMob interstitial.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();

            // The size must be set before loadAd is called, so it is applied here ahead of the
            // is_paid check.
            final AdSize adaptiveAdSize = getAdSize();
            adaptiveBanner.setAdSize(adaptiveAdSize);
            // Start loading the ad in the background.
            Resources r = getResources();
            boolean is_paid = r.getBoolean(R.bool.is_paid);
            if(!is_paid) {
                // The AppLovin SDK is initialised before the AppLovin interstitial load and the
                // incentivized preload that follow.
                initializeAdSDKs();
                loadInterstitialAd();
                incentivizedAd =AppLovinIncentivizedInterstitial.create( this);
                // A null listener means the preload result is not reported back to this activity.
                incentivizedAd.preload( null );
                adaptiveBanner.loadAd(adRequest);
            }
        //InterstitialAd
        // The AdMob interstitial gets its unit ID whatever is_paid says, and is loaded only when
        // is_paid is false. displayInterstitial checks is_paid and isLoaded before showing it.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitialID));
        if(!is_paid) {
            interstitial.loadAd(adRequest);
        }
        // Keeps the soft keyboard from opening when the screen appears, even though it holds
        // EditText fields.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    /**
     * Uses the same pixel-to-dp conversion as Fragment2: a 720 px wide display at density 2.0 asks
     * for a 360 dp banner.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onUserLeaveHint(){//ホームボタンを押したときの処理
    }

    @Override
    public void onClick(View target) {
        Log.v("onClick", "onClick");
        // Dispatches on the clicked view's ID. An ID that no case lists falls through the switch
        // and does nothing.
        switch(target.getId()) {
            case R.id.copy1:
                Log.v("onClick", "Copy1");
                EditText editText1 = (EditText)findViewById(R.id.resultText1);

                String inText1=editText1.getText().toString();
                // Red text marks which result was copied, and nothing in this class resets the
                // colour.
                editText1.setTextColor(Color.RED);
                ClipboardManager cmb1 = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                // Formatting with "%s" leaves the text unchanged, so the clipboard gets exactly
                // what the field holds.
                cmb1.setText(String.format("%s", inText1));
                cmb1.getText();
                // Each copy is a chance to show the interstitial; displayInterstitial decides
                // whether it actually appears.
                displayInterstitial();
                break;
            case R.id.copy2:
                Log.v("onClick", "Copy1");
                EditText editText2 = (EditText)findViewById(R.id.resultText2);

                String inText2=editText2.getText().toString();
                editText2.setTextColor(Color.RED);
                ClipboardManager cmb2 = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                cmb2.setText(String.format("%s", inText2));
                cmb2.getText();
                displayInterstitial();
                break;
            case R.id.copy3:
                Log.v("onClick", "Copy1");
                EditText editText3 = (EditText)findViewById(R.id.resultText3);

                String inText3=editText3.getText().toString();
                editText3.setTextColor(Color.RED);
                ClipboardManager cmb3 = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                cmb3.setText(String.format("%s", inText3));
                cmb3.getText();
                displayInterstitial();
                break;
            case R.id.voice1:
                resultText=(EditText)findViewById(R.id.resultText1);
                String target1 = resultText.getText().toString();
                // Uri.encode percent-escapes the text so it stays one path segment: "hello world"
                // becomes "hello%20world". ACTION_VIEW passes the address to whichever app handles
                // web links.
                Uri uri = Uri.parse("http://forvo.com/search/" + Uri.encode(target1) );
                Intent i1 = new Intent(Intent.ACTION_VIEW, uri);
                // Throws ActivityNotFoundException if no installed app can view web links; the
                // other two voice cases behave the same way.
                startActivity(i1);
                break;
            case R.id.voice2:
                resultText2=(EditText)findViewById(R.id.resultText2);
                String target2 = resultText2.getText().toString();
                Uri uri2 = Uri.parse("http://forvo.com/search/" + Uri.encode(target2) );
                Intent i2= new Intent(Intent.ACTION_VIEW, uri2);
                startActivity(i2);
                break;
            case R.id.voice3:
                resultText3=(EditText)findViewById(R.id.resultText3);
                String target3 = resultText3.getText().toString();
                Uri uri3 = Uri.parse("http://forvo.com/search/" + Uri.encode(target3) );
                Intent i3= new Intent(Intent.ACTION_VIEW, uri3);
                startActivity(i3);
                break;
        }
    }

    @Override
    public void run() {

    }



    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Both branches call the default handler, so Back still closes the activity as usual.
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                // 「戻る」ボタンが押された時の処理
                return super.onKeyDown(keycode, event);

            default:
                return super.onKeyDown(keycode, event);
        }
    }

    //AdMob interstitial 押された時のInterstitialAd呼び出し
    // コピーボタンを押した時に呼ばれるメソッド
    private void displayInterstitial() {
        // 【広告 を表示準備完了】の時は表示し、そうでなければ処理を行なわない。
        // （無料アプリ にだけ広告 を掲載しているので）
        Resources r = getResources();
        // Reads is_paid again here rather than keeping the value from onCreate.
        boolean is_paid = r.getBoolean(R.bool.is_paid);

        // isLoaded stays false until the request from onCreate completes, and also when no request
        // was sent, so a paid build or an early tap shows nothing.
        if (is_paid == false && interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    //AppLovin ADVERTISING AppLovin
//AppLovin SDKの初期化
    private void initializeAdSDKs() {
        // Initialize AppLovin SDK
        AppLovinSdk.initializeSdk( this );
    }

    //AppLovin SDKを使ったバナー広告の作成
    private void initializeAndLoadBanner() {
        // Create our ad view
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);

        // Add the view to the layout
        ViewGroup layout = (ViewGroup) findViewById(android.R.id.content);
        // android.R.id.content is the activity's root FrameLayout, which is why
        // FrameLayout.LayoutParams are used below.
        layout.addView(adView);

        // Set the height to 90dp on tablets, 50dp otherwise
        final int heightDp = AppLovinSdkUtils.isTablet(this) ? 90 : 50;
        // Layout params need pixels: at density 2.0, 50 dp becomes 100 px.
        final int heightPx = AppLovinSdkUtils.dpToPx(this, heightDp);

        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));

        // Load an ad into the view!!
        adView.loadNextAd();
    }

    //AppLovin Interstitial
    //--Interstitial: 広告データのロード
    private void loadInterstitialAd() {
        // Loading is asynchronous. loadedAd stays null until adReceived runs, and a failed load
        // leaves its previous value in place.
        AppLovinSdk.getInstance( this ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(final AppLovinAd ad)
            {
                // Loaded ad successfully! Preserve ad.
                loadedAd = ad;
            }

            @Override
            public void failedToReceiveAd(final int errorCode)
            {
                // Failed to load interstitial.
            }
        } );
    }

    //--Interstitial: 広告データの表示
    private void showInterstitialAd()
    {
        // Builds a new dialog on each call from the shared SDK instance, with a click listener
        // that takes no action.
        AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this ), this );
        interstitialAdDialog.setAdClickListener( new AppLovinAdClickListener()
        {
            @Override
            public void adClicked(final AppLovinAd ad)
            {
            }
        } );
        interstitialAdDialog.show();
    }

}
