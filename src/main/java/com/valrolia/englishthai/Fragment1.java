/*
 * Hosts a tab that sends typed text to three translation web pages, pulls each page's result back
 * into an EditText, and lets the user speak, copy or save those results. Pressing translate
 * URL-encodes the input and loads Google Translate, Bing Translator and a third site in three
 * WebViews, in the direction chosen by radioButton1. Each finished page load calls Parse Cloud
 * functions for result text and injects it as a javascript: URL; the JavaScriptInterface callbacks
 * then hop back to the main thread through handler to fill resultText1 to resultText3.
 * TextToSpeech is created in onCreate, and its language is chosen again from radioButton1 before
 * each speech. Saved results build up as one tab-separated string in the default
 * SharedPreferences, and counters kept there decide how often interstitial ads and the
 * recommendation dialog appear, gated by the is_paid and is_huawei resource flags.
 */
package com.valrolia.englishthai;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.parse.FindCallback;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The fragment itself is the click listener for every button, the RadioGroup listener and the
 * TextToSpeech init listener, so onClick, onCheckedChanged and onInit below receive all of those
 * events.
 */
public class Fragment1 extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, TextToSpeech.OnInitListener{




    /**
     * mWebView shows the Google page, mWebView2 the Bing page and mWebView3 the third site; their
     * injected results land in resultText1, resultText2 and resultText3 respectively.
     */
    private WebView mWebView;
    private WebView mWebView2;
    private WebView mWebView3;
    private EditText originalText; //翻訳する英文
    private RadioButton radioButton1,radioButton2;
    private Button button,delete,save1,copy1,copy2,copy3,buttonSpeech,buttonSpeech2,buttonSpeech3;
    private RadioGroup rg;
    private TextToSpeech tts;
    private Locale locale;
    /**
     * These count the calls to showHTML and showHTML2 separately; only odd counts (1st, 3rd, 5th)
     * update the result field, and even counts are ignored.
     */
    private int showHtmlCount = 0;
    private int showHtmlCount2 = 0;
    /**
     * Set to true by showHTML and showHTML2 as soon as any result arrives from the page's
     * JavaScript.
     */
    boolean _isLoaded;
    View _tabView;
    /**
     * Built when the fragment is constructed, so it posts onto that thread's looper;
     * JavascriptInterface methods run on a WebView background thread and use it to reach the
     * views.
     */
    final Handler handler = new Handler();
    Thread thread;
    private ProgressDialog progressDialog;
    private AppLovinAd loadedAd;
    private AppLovinIncentivizedInterstitial incentivizedAd;
    private InterstitialAd interstitial;
    private AdView adaptiveBanner;
    private LinearLayout adaptiveContainer;
    private FirebaseAnalytics mFirebaseAnalytics;


    final Intent intent = new Intent();


    /**
     * Creates the speech engine early with this fragment as its init listener; the engine reports
     * readiness later through onInit.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle or this line throws.
        getArguments().getString("string");
        tts = new TextToSpeech(getActivity(), this);
    }

    @Override
    public void onDestroy() {
        // tts is always created in onCreate, so it is non-null here; shutdown releases the engine
        // before the fragment goes away.
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The inflated root is kept in _tabView because every handler in this class finds its
        // child views through it rather than through getView().
        _tabView = inflater.inflate(R.layout.fragment_tab_host_fragment_1, null);
        copy1 = (Button) _tabView.findViewById(R.id.copy1);
        copy1.setOnClickListener(this);
        copy2 = (Button) _tabView.findViewById(R.id.copy2);
        copy2.setOnClickListener(this);
        copy3 = (Button) _tabView.findViewById(R.id.copy3);
        copy3.setOnClickListener(this);

        buttonSpeech = (Button)_tabView.findViewById(R.id.voice1);
        buttonSpeech.setOnClickListener(this);
        buttonSpeech2 = (Button)_tabView.findViewById(R.id.voice2);
        buttonSpeech2.setOnClickListener(this);
        buttonSpeech3 = (Button)_tabView.findViewById(R.id.voice3);
        buttonSpeech3.setOnClickListener(this);



        originalText = (EditText) _tabView.findViewById(R.id.originalText);
        save1 = (Button) _tabView.findViewById(R.id.save1);
        save1.setOnClickListener(this);
        // 翻訳ボタンをonCreateViewメソッドで初期化。
        button = (Button) _tabView.findViewById(R.id.translate);
        button.setOnClickListener(this);
        delete = (Button) _tabView.findViewById(R.id.delete);
        delete.setOnClickListener(this);

        rg = (RadioGroup) _tabView.findViewById(R.id.RadioGroup);
        rg.setOnCheckedChangeListener(this);

        // R.idクラスのRadioButton1フィールドからRadioButtonオブジェクトを取得
        radioButton1 = (RadioButton) _tabView.findViewById(R.id.radioButton1);
        // R.idクラスのRadioButton2フィールドからRadioButtonオブジェクトを取得
        radioButton2 = (RadioButton) _tabView.findViewById(R.id.radioButton2);

        // おすすめダイアログの表示判定
        showUpdate();


        //属性にtrueを指定して、JavaScriptを有効にする
        mWebView = (WebView) _tabView.findViewById(R.id.webView1);
        // JavaScript has to be on both for the translation page itself and for the javascript:
        // URLs loaded later, which call the interface registered under the name showHtml.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // noinspection AndroidLintAddJavascriptInterface
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "showHtml");
        // Each WebView gets its own WebViewClientSample, but a finished load in any of them
        // requests results for all three views.
        mWebView.setWebViewClient(new WebViewClientSample());

        //属性にtrueを指定して、JavaScriptを有効にする
        mWebView2 = (WebView) _tabView.findViewById(R.id.webView2);
        mWebView2.getSettings().setJavaScriptEnabled(true);
        // noinspection AndroidLintAddJavascriptInterface
        mWebView2.addJavascriptInterface(new JavaScriptInterface(), "showHtml2");
        mWebView2.setWebViewClient(new WebViewClientSample());

        //属性にtrueを指定して、JavaScriptを有効にする
        mWebView3 = (WebView) _tabView.findViewById(R.id.webView3);
        mWebView3.getSettings().setJavaScriptEnabled(true);
        // noinspection AndroidLintAddJavascriptInterface
        mWebView3.addJavascriptInterface(new JavaScriptInterface(), "showHtml3");
        mWebView3.setWebViewClient(new WebViewClientSample());


        //アダプティブサイズバナーの実装
        adaptiveContainer = _tabView.findViewById(R.id.adaptiveContainer);
        // The banner is built in code and added to adaptiveContainer; its size is set from
        // getAdSize before loadAd, because an AdMob banner needs its size before the first load.
        adaptiveBanner = new AdView(getActivity());

        adaptiveBanner.setAdUnitId(getString(R.string.bannerID));
        adaptiveContainer.addView(adaptiveBanner);

        // addTestDevice marks the listed device so it receives test ads instead of live ones.
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        AdSize adSize = getAdSize();
        adaptiveBanner.setAdSize(adSize);

        //有料版とHUAWEI版の判定フラグ
        Resources res = getResources();
        // Both flags come from bool resources that differ per build, so the same code follows
        // different ad and link paths without any runtime setting.
        boolean isPaid = res.getBoolean(R.bool.is_paid);
        boolean isHuawei = res.getBoolean(R.bool.is_huawei);

        // Only unpaid builds create the ad objects. In paid builds interstitial stays null, which
        // is why displayInterstitial reads is_paid before it touches interstitial.
        if(!isPaid){

            //GoogleAdmob
            createInterstitial();

            //AppLovin
            initializeAdSDKs();
            loadInterstitialAd();
            // Builds the incentivized ad and preloads one with no load listener, so nothing here
            // learns whether the preload worked.
            incentivizedAd = AppLovinIncentivizedInterstitial.create( getActivity());
            incentivizedAd.preload(null);


            //admob
            adaptiveBanner.loadAd(request);

        }

        //HUAWEIかPLAYSTOREか判定

        if(isHuawei){
            // Every showUpdate call advances the START counter, so on is_huawei builds one
            // onCreateView advances it by two; for example, from 3 the first call makes it 4 (no
            // dialog) and this call makes it 5 (dialog shown).
            showUpdate();

        }else{

            //Parseのデータでおすすめダイアログの表示判定をするか決める
            ParseQuery<ParseObject> query = ParseQuery.getQuery("Number");
            // Looks for rows of the Number class whose string column equals downloadParse; the row
            // count alone decides the outcome.
            query.whereEqualTo("string", "downloadParse");
            query.findInBackground(new FindCallback<ParseObject>() {
                public void done(List<ParseObject> scoreList, ParseException e) {
                    if (e == null) {
                        Log.d("score", "Retrieved " + scoreList.size() + " scores");
                        // Exactly one matching row and a still-attached fragment are both needed,
                        // since showUpdate builds a dialog and reads preferences from
                        // getActivity(); zero or several rows, or a detached fragment, add no
                        // extra call.
                        if(scoreList.size() == 1 && getActivity() != null){
                            showUpdate();
                        }
                    } else {
                        Log.d("score", "Error: " + e.getMessage());
                    }
                }
            });
        }

        //fablibrary
        FloatingActionButton fab = (FloatingActionButton) _tabView.findViewById(R.id.fab);
        // The floating button always opens PrivacyPolicy, whether the build is paid or not.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("fab----push");
                Intent intent = new Intent(getActivity(),PrivacyPolicy.class);
                startActivity(intent);

            }
        });

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

    return _tabView;

    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, using the screen width
     * in dp.
     */
    private AdSize getAdSize() {

        // Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        // Converts pixels to dp by dividing by density; for example 1080 px at density 2.625 gives
        // 411 dp, and the int cast truncates any fraction.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }

    //GoogleAdmob
    //AdMobインタースティシャル---読み込み

        public void createInterstitial() {

            // The null check builds and loads the AdMob interstitial only once, however many times
            // this is called.
            if ( interstitial == null) {
                Log.d("admob", "showInterstitial2");
            AdRequest request = new AdRequest.Builder().build();
            interstitial = new InterstitialAd(getActivity());
            interstitial.setAdUnitId(getString(R.string.interstitialID));
            interstitial.loadAd(request);

            // After the user closes a shown ad, the listener loads a fresh one so the next
            // displayInterstitial call can find it loaded.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    requestNewInterstitial();
                }
                });
            }
        }

    /**
     * Reached only from the onAdClosed listener, so interstitial is already non-null here.
     */
    private void requestNewInterstitial() {

        AdRequest newRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        interstitial.loadAd(newRequest);

}

    //AdMobインタースティシャル---表示
    private void displayInterstitial() {

        // The is_paid check comes first because paid builds never create interstitial.
        Resources res = getResources();
        boolean isPaid = res.getBoolean(R.bool.is_paid);

        if(!isPaid){
            Log.d("admob", "showInterstitial1");

            // If no ad has finished loading, nothing is shown and nothing is retried until the
            // next trigger.
            if (interstitial.isLoaded()) {
                interstitial.show();
            }

        }

    }

    //MainActivityを再起動させるアラームを設定
    public void reloadWebView(Context context, int delay) {

    Intent intent = new Intent(context, MainActivity.class);
    // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent and
    // issues a new one, so only the latest alarm can start MainActivity.
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    long firstTime = System.currentTimeMillis();
    // An RTC alarm set 1 ms after now fires almost at once; RTC does not wake a sleeping device,
    // so delivery then waits until the device wakes.
    am.set(AlarmManager.RTC, firstTime+1, pendingIntent);

    Log.d("reloadWebView", "reloadWebView");

    }

    //ボタンが押された時の処理----
    @Override
    public void onClick(View view) {

        EditText et;
        // Every button in the layout shares this listener, so the view id selects the action.
        switch (view.getId()) {
        //翻訳ボタンが押された場合
        case R.id.translate:

            Log.v("onClick", "TRANSLATE");

            // EditTextからテキストを取得する
            String et_text = ((EditText) _tabView.findViewById(R.id.originalText)).getText().toString();
            // getting the value of  rarioButton1
            radioButton1 = (RadioButton) _tabView.findViewById(R.id.radioButton1);

            // Google・Bing・Babylon用
            String encoded = null;
            try {
                // Form encoding turns spaces into '+' and other non-ASCII bytes into %XX
                // sequences, so "good morning" becomes "good+morning". UTF-8 is a standard
                // charset, so the catch is not expected to run; if it did, encoded would stay
                // null.
                encoded = URLEncoder.encode(et_text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            // radioButton1 checked means English to Thai; any other state, including radioButton2
            // checked, takes the Thai to English branch.
            if (radioButton1.isChecked()) {

                Log.v("chinese-russian", "");
                // Every load that finishes fires onPageFinished, so one press can start several
                // rounds of cloud results, which the parity counters in JavaScriptInterface thin
                // out.
                for (int i = 1; i <= 2; i++) {
                mWebView.loadUrl(String.format(
                        //google用
                        "https://translate.google.com/?hl=en#en/th/%s",
                        encoded));
                mWebView.loadUrl(String.format(
                        //google用
                        "https://translate.google.com/?hl=en#en/th/%s",
                        encoded));

                mWebView2.loadUrl(String.format(
                        //bing用
                        "https://www.bing.com/translator/?text=%s&from=en&to=th",
                        encoded));

                mWebView3.loadUrl(String.format(
                        "https://translation.babylon-software.com/english/to-thai/%s",
                        encoded));

                }

            } else if (!radioButton1.isChecked()) {

                Log.v("russian-chinese", "");


                for (int i = 1; i <= 2; i++) {
                mWebView.loadUrl(String.format(
                        "https://translate.google.com/?hl=en#th/en/%s",
                        encoded));
                mWebView.loadUrl(String.format(
                        "https://translate.google.com/?hl=en#th/en/%s",
                        encoded));

                // Bing takes the text and both language codes as query parameters, while the
                // Google URL carries them in the fragment.
                mWebView2.loadUrl(String.format("https://www.bing.com/translator/?text=%s&from=th&to=en", encoded));

                mWebView3.loadUrl(String.format(
                        "https://translation.babylon-software.com/thai/to-english/%s",
                        encoded));
                }
            }

            //toastを表示する
            Toast toast = Toast.makeText(getActivity(), "Now Loading(^^)", Toast.LENGTH_LONG);
            //位置の調整
            toast.setGravity(Gravity.CENTER, 0, 0);
            //表示
            toast.show();

            //キーボードを閉じる
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the clicked button's window token, which belongs to the same window as the
            // EditText, to close the soft keyboard.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            //SHAREPREFERENCE
            //インタースティシャル広告表示
            SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Reads the counter, stores n + 1 and reads it back; apply updates the in-memory
            // preferences at once, so translateCount is already n + 1 even though the disk write
            // is asynchronous.
            int n = mSharedPreferences.getInt("translateCount",0);
            //カウントをプラス1する
            mSharedPreferences.edit()
                    .putInt("translateCount", n + 1)
                    .apply();
            int translateCount = mSharedPreferences.getInt("translateCount",0);

            Resources res = getResources();
            boolean isHuawei = res.getBoolean(R.bool.is_huawei);

            //HUAWEIとPLAYSTOREの判定（1）
            //5回に一回程度インタースティシャル広告表示
            if(isHuawei){
                System.out.println("判定-HUAWEI");
                // On is_huawei builds, counts 5, 10, 15 and so on try the AdMob interstitial;
                // every other count leaves the switch early.
                if((translateCount%5)==0){
                    displayInterstitial();
                }else{
                    // Leaving the switch here has the same effect as reaching the break at the end
                    // of the case.
                    break;
                }

            //PLAYSTORE
            }else{//playstore

                System.out.println("判定-PLAYSTORE");

                // On other builds only counts 10, 20 and so on, in unpaid builds, show the
                // AppLovin interstitial. Count 10 is a multiple of both 5 and 10, but only one
                // branch runs for a given build.
                if((translateCount%10)==0){

                    boolean isPaid = res.getBoolean(R.bool.is_paid);
                    if(!isPaid){
                        //AppLovin
                        showInterstitialAd();
                    }

                }else {
                    break;
                }

            }

               break;
            // すべての検索文字列削除ボタンが押された場合
        case R.id.delete:
                Log.v("onClick", "DELETE");
                // Clears the input and all three result fields, so a following save stores the
                // input as empty and each result as the text "null".
                et = (EditText) _tabView.findViewById(R.id.originalText);
                et.setText("");

                et = (EditText) _tabView.findViewById(R.id.resultText1);
                et.setText("");
                et = (EditText) _tabView.findViewById(R.id.resultText2);
                et.setText("");
                et = (EditText) _tabView.findViewById(R.id.resultText3);
                et.setText("");

                break;
            //チャンネル1
            case R.id.voice1: {
                //選択語によって言語の使い分け
                callLocale();
                ((EditText) _tabView.findViewById(R.id.resultText1)).setTextColor(Color.rgb(0x23, 0xCE, 0x34));
                // callLocale runs first so the voice matches the direction selected at this
                // moment; the green text marks the field being spoken.
                speechText(((EditText)_tabView.findViewById(R.id.resultText1)).getText().toString());
                //広告表示
                //呼び出し
                res = getResources();
                boolean isPaid = res.getBoolean(R.bool.is_paid);
                // res and isHuawei are the variables declared in the translate case; every case of
                // this switch shares the method body's scope, so they are assigned again here
                // rather than redeclared.
                isHuawei = res.getBoolean(R.bool.is_huawei);
                //有料の場合は広告を表示しない
                if(!isPaid){
                    //HUAWEIかPLAYSTOREか判定（2)
                    if(isHuawei){
                        // In unpaid is_huawei builds, each speech press also opens
                        // OriginalAdController.
                        startActivity(new Intent (getActivity(), OriginalAdController.class));
                    }
                }
                break;
            }
            //チャンネル2
            case R.id.voice2: {
                //選択語によって言語の使い分け
                callLocale();
                ((EditText) _tabView.findViewById(R.id.resultText2)).setTextColor(Color.rgb(0x23, 0xCE, 0x34));
                speechText(((EditText)_tabView.findViewById(R.id.resultText2)).getText().toString());

                //広告表示
                //呼び出し
                res = getResources();
                boolean isPaid = res.getBoolean(R.bool.is_paid);
                isHuawei = res.getBoolean(R.bool.is_huawei);
                //有料の場合は広告を表示しない
                if(!isPaid){
                    //HUAWEIかPLAYSTOREか判定（2)
                    if(isHuawei){
                        startActivity(new Intent (getActivity(), OriginalAdController.class));
                    }
                }
                break;
            }
            //チャンネル3
            case R.id.voice3: {
                //選択語によって言語の使い分け
                callLocale();
                ((EditText) _tabView.findViewById(R.id.resultText3)).setTextColor(Color.rgb(0x23, 0xCE, 0x34));
                speechText(((EditText)_tabView.findViewById(R.id.resultText3)).getText().toString());

                //広告表示
                //呼び出し
                res = getResources();
                boolean isPaid = res.getBoolean(R.bool.is_paid);
                isHuawei = res.getBoolean(R.bool.is_huawei);
                //有料の場合は広告を表示しない
                if(!isPaid){
                    //HUAWEIかPLAYSTOREか判定（2)
                    if(isHuawei){
                        startActivity(new Intent (getActivity(), OriginalAdController.class));
                    }
                }
                break;
            }

            case R.id.copy1:
                Log.v("onClick", "Copy1");
                EditText resultText1 = (EditText) _tabView.findViewById(R.id.resultText1);
                String string = resultText1.getText().toString();
                // The red text marks the field whose contents were just copied.
                resultText1.setTextColor(Color.RED);
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The label passed to newPlainText is only a description of the clip, so "%s" is
                // stored as it is and is never formatted.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("%s", string));


                //広告表示
                //呼び出し
                res = getResources();
                boolean isPaid = res.getBoolean(R.bool.is_paid);
                isHuawei = res.getBoolean(R.bool.is_huawei);

                //有料の場合は広告を表示しない
                if(!isPaid){
                    //HUAWEIかPLAYSTOREか判定（2)
                    if(isHuawei){
                        // In unpaid is_huawei builds, copying also opens OriginalAdController;
                        // other builds show nothing extra.
                        startActivity(new Intent (getActivity(), OriginalAdController.class));
                        break;
                    }else {//playstore
                        break;
                    }
                }



                break;

            case R.id.copy2:
                Log.v("onClick", "Copy2");
                EditText resultText2 = (EditText) _tabView.findViewById(R.id.resultText2);
                String string2 = resultText2.getText().toString();
                resultText2.setTextColor(Color.RED);
                ClipboardManager clipboardManager2 = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager2.setPrimaryClip(ClipData.newPlainText("%s", string2));




                //広告表示
                //呼び出し
                res = getResources();
                // isPaid is the variable declared in the copy1 case; cases without braces share
                // the switch block's scope, so it is assigned here before use.
                isPaid = res.getBoolean(R.bool.is_paid);
                isHuawei = res.getBoolean(R.bool.is_huawei);
                //有料の場合は広告を表示しない
                if(!isPaid){
                    //HUAWEIかPLAYSTOREか判定（2)
                    if(isHuawei){
                        startActivity(new Intent (getActivity(), OriginalAdController.class));
                        break;
                    }else {//playstore
                        break;
                    }
                }



                break;

            case R.id.copy3:
                Log.v("onClick", "Copy3");
                EditText resultText3 = (EditText) _tabView.findViewById(R.id.resultText3);
                String string3 = resultText3.getText().toString();
                resultText3.setTextColor(Color.RED);
                ClipboardManager clipboardManager3 = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager3.setPrimaryClip(ClipData.newPlainText("%s", string3));

                //広告表示
                //CHANNEL3
                //呼び出し
                res = getResources();
                // Same variables as in the copy1 case; each case assigns them again before
                // reading, so no value carries over from an earlier press.
                isPaid = res.getBoolean(R.bool.is_paid);
                isHuawei = res.getBoolean(R.bool.is_huawei);
                //有料の場合は広告を表示しない
                if(!isPaid){
                    //HUAWEIかPLAYSTOREか判定（2)
                    if(isHuawei){
                        startActivity(new Intent (getActivity(), OriginalAdController.class));
                        break;
                    }else {//playstore
                        break;
                    }
                }





                break;
            // 保存ボタンが押された場合
            case R.id.save1:
                //どっちを保存するか。
                //検索に使用したキーワード
                EditText edit = (EditText) _tabView.findViewById(R.id.originalText);


                //初期のテキスト---"-----"を定義
                EditText edit2 = (EditText) _tabView.findViewById(R.id.resultText1);
                EditText edit3 = (EditText) _tabView.findViewById(R.id.resultText2);
                EditText edit4 = (EditText) _tabView.findViewById(R.id.resultText3);



                // Empty result fields are filled with the text "null", visibly in the field as
                // well, so each saved record holds four non-empty strings.
                if(edit2.getText().toString().equals("")){
                    edit2.setText("null");
                }
                if(edit3.getText().toString().equals("")){
                    edit3.setText("null");
                }
                if(edit4.getText().toString().equals("")){
                    edit4.setText("null");
                }

                // Record order is input, then resultText1, resultText2 and resultText3; saveArray
                // appends these four values after any saved ones.
                String array[] = new String[]
                        {edit.getText().toString(),
                         edit2.getText().toString(),
                         edit3.getText().toString(),
                         edit4.getText().toString(),
                        };

                saveArray(array,"StringItem");
                //タブの切り替え
                FragmentTabHost host = (FragmentTabHost)getActivity().findViewById(android.R.id.tabhost);
                // Looks up android.R.id.tabhost in the hosting activity and switches to tab index
                // 1, the second tab.
                host.setCurrentTab(1);

                // Every save attempts the AdMob interstitial; displayInterstitial itself returns
                // without showing anything in paid builds or while no ad is loaded.
                displayInterstitial();

                break;
        }
    } // end onClicked

    @Override
    public void onInit(int i) {

        // Reads the radio button from _tabView, so the direction at engine start-up decides the
        // initial voice.
        RadioButton radioButton1 = (RadioButton) _tabView.findViewById(R.id.radioButton1);

        // The language is set only when the engine reports SUCCESS; on any other status it is left
        // unchanged.
        if (i == TextToSpeech.SUCCESS) {
            Locale locale;
            if(radioButton1.isChecked()){
                // Checked means the results are Thai, so the Thai locale is chosen; otherwise
                // results are English.
                locale = new Locale("th");
                Log.i("-------------", Arrays.toString(Locale.getAvailableLocales()));

            }else {
                locale = new Locale("en");
                Log.i("-------------", Arrays.toString(Locale.getAvailableLocales()));
            }
            tts.setLanguage(locale);
        }
    }

    //音声ボタン----------------------
    private void callLocale(){
        // Re-derives the locale on every speech press, because the user may change the direction
        // between presses and onCheckedChanged stores nothing.
        Locale locale;
        // getting the value of  rarioButton1
        radioButton1 = (RadioButton) _tabView.findViewById(R.id.radioButton1);

        if(radioButton1.isChecked()){
            Log.v("radioButton1", "true: ");
            locale = new Locale("th");
            Log.i("-------------", Arrays.toString(Locale.getAvailableLocales()));

        }else {
            Log.v("radioButton1", "false: ");
            locale = new Locale("en");
            Log.i("-------------", Arrays.toString(Locale.getAvailableLocales()));
        }
        tts.setLanguage(locale);
    }

    //音声
    private void speechText(String text) {
        //tts.speakの引数queueModeを「QUEUE_FLUSH」(直前の読み上げをキャンセルして読み上げ)
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }


    //キーボードタイプの選択------------
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // // ON/OFFの状態を取得
        RadioButton radioButton1 = (RadioButton) _tabView.findViewById(R.id.radioButton1);
        // Only logs the state; the direction is read from radioButton1 whenever translate or
        // speech needs it.
        if(radioButton1.isChecked()) {
            Log.v("OnCheckedChanged", "RadioButton : true");
        } else {
            Log.v("OnCheckedChanged", "RadioButton : false");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    //スレッド関連
    public void run() {
        try {

        // Blocks the calling thread for 9400 ms before dismissing progressDialog, so it must not
        // run on the main thread.
        Thread.sleep(9400);
        } catch (InterruptedException e) {
        e.printStackTrace();
        }
        progressDialog.dismiss();
    }


    //sharepreference追記----------------------
    // Array を SharedPreferences に保存する
    private void saveArray( String[] array, String prefKey ){
        // Joins saved and new values with tabs; for example, saved "a\tb" plus {"c","d","e","f"}
        // becomes "a\tb\tc\td\te\tf".
        StringBuffer buffer = new StringBuffer();

        // Load
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Returns null when the key has never been written, and the buffer then starts empty.
        String savedString = prefs.getString( prefKey, null );
        if ( savedString != null ) buffer.append( savedString );

        // Append
        for ( String s : array ) {
            // The separator depends on the buffer length, so the very first value written is not
            // preceded by a tab.
            if ( buffer.length() != 0 ) buffer.append( "\t" ); // separator
            buffer.append( s );
        }

        // Save
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // commit writes synchronously, so the appended string is on disk before the tab switch
        // that follows.
        prefs.edit().putString( prefKey, buffer.toString() ).commit();
    }

    //推奨リベンダー
    public void showUpdate() {

        // getActivity() must be non-null, which is why the Parse callback checks it before calling
        // this method.
        AlertDialog.Builder dlg = new AlertDialog.Builder(getActivity());
        dlg.setTitle("Recommend(^^)");

        dlg.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                //HUAWEIとPLAYSTOREの判定（1）
                Resources res = getResources();
                // The positive button opens a link chosen by the is_huawei flag, using ACTION_VIEW
                // so the system picks the app that handles it.
                boolean isHuawei = res.getBoolean(R.bool.is_huawei);

                if(isHuawei){
                    System.out.println("判定-HUAWEI");
                    //アプリのハイパーリンク
                    Uri uri = Uri.parse("https://recommend-site.example/category/chinese/");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                //PLAYSTORE
                }else{//playstore

                        System.out.println("判定-PLAYSTORE");
                        //アプリのハイパーリンク
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=net.p4p.sevenmin.free");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);


                    }
                }
        });
        // A null listener means Cancel only dismisses the dialog.
        dlg.setNegativeButton("Cancel", null);


            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // START is incremented on every call, whether or not the dialog is shown.
            int n = sharedPreferences.getInt("START",0);
            //カウントをプラス1する
            sharedPreferences.edit()
                    .putInt("START", n + 1)
                    .commit();

            int startCount = sharedPreferences.getInt("START",0);


        // The dialog appears when the new count is a multiple of 5; for example, counts 5 and 10
        // show it, while 6 through 9 do not.
        if((startCount%5)==0){
            dlg.show();
        }

    }

    // WebViewにJavaScriptからJavaを呼び出す場合は
    // これを使う HTMLの内容を取得している
    class JavaScriptInterface {

        /**
         * Called by page JavaScript through the name showHtml, on a WebView thread, so the field
         * update is posted through handler.
         */
        @JavascriptInterface
        public void showHTML(final String html) {
            _isLoaded = true;
            showHtmlCount++;
            // With results arriving in pairs, for example two googleResult2 replies, call 1
            // updates resultText1 and call 2 is dropped.
            if(showHtmlCount % 2 == 0){

            }else {
                Log.d("html", html);
                Log.d("_isLoaded_Result", String.valueOf(_isLoaded));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        EditText resultText1 = (EditText) _tabView.findViewById(R.id.resultText1);
                        // Strips the span and wbr markup the result text arrives with; for example
                        // "<span title=\"\">abc</span>" becomes "abc".
                        String replaced = html.replace("<wbr><span title=\"\">", "").replace("</span>", "")
                                .replace("<span title=\"\">", "");
                        System.out.println(replaced);
                        resultText1.setText(replaced);
                        Log.d("setText", html);// 表示される
                    }
                });
            }
        }
        @JavascriptInterface
        public void showHTML2(final String html) {
            // Same parity rule as showHTML, with its own counter, and the text is set without any
            // markup stripping.
            _isLoaded = true;
            showHtmlCount2++;
            if(showHtmlCount2 % 2 == 0){

            }else {
                Log.d("html", html);
                Log.d("_isLoaded_Result", String.valueOf(_isLoaded));

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        EditText resultText2 = (EditText) _tabView.findViewById(R.id.resultText2);
                        resultText2.setText(html);
                        Log.d("setText", html);// 表示される
                    }
                });
            }
        }

        @JavascriptInterface
        public void showHTML3(final String html) {
            // Unlike the other two methods, this has no counter, so every call overwrites
            // resultText3.
            Log.d("html-----3", html);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    EditText resultText3 = (EditText) _tabView.findViewById(R.id.resultText3);
                    resultText3.setText(html);
                }
            });
        }

    }


    // 自作したWebViewClient作成
    private class WebViewClientSample extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        /**
         * Fires for whichever of the three WebViews finished loading, and always requests results
         * for all three.
         */
        @Override
        public void onPageFinished(WebView view, String url) {


            // The loop calls each cloud function twice, so the replies reach showHTML and
            // showHTML2 in pairs, and the odd-count filter keeps one update from each pair.
            for (int i = 1; i <= 2; i++) {
            // The parameter map is empty, so the app sends no input text to the cloud function.
            ParseCloud.callFunctionInBackground("googleResult2", new HashMap<String,String>(), new FunctionCallback<Object> () {
                public void done(Object result, ParseException e) {
                    // Both angle brackets become single quotes; for example a result "<hello>"
                    // becomes "'hello'", so the call built next reads showHTML('hello') with the
                    // value as a JavaScript string literal.
                    if (e == null) {
                        //Cloud Codeの結果の＜と＞を'（半角）に置き換えてからWebViewへ渡す
                        String setHtml = result.toString().replace("<", "'" );
                        System.out.println(setHtml);
                        String setHtml2 = setHtml.replace(">", "'");
                        System.out.println(setHtml2);
                        // Loading a javascript: URL runs the script in mWebView's current page,
                        // where the showHtml interface object is registered.
                        String js = "javascript:window.showHtml.showHTML(" + setHtml2 + ");";
                        mWebView.loadUrl(js);
                    }
                }
            });
            ParseCloud.callFunctionInBackground("bingResult", new HashMap<String,String>(), new FunctionCallback<Object> () {
                public void done(Object result, ParseException e) {
                    if (e == null) {
                        String setHtml = result.toString().replace("<", "'" );
                        System.out.println(setHtml);
                        String setHtml2 = setHtml.replace(">", "'");
                        System.out.println(setHtml2);
                        String js2 = "javascript:window.showHtml2.showHTML2(" + setHtml2 + ");";
                        // Injected into mWebView2, the only view whose page has showHtml2
                        // registered.
                        mWebView2.loadUrl(js2);

                    }
                }
            });

                ParseCloud.callFunctionInBackground("babylonResult", new HashMap<String,String>(), new FunctionCallback<Object> () {
                    public void done(Object result, ParseException e) {
                        if (e == null) {
                            String setHtml = result.toString().replace("<", "'" );
                            System.out.println(setHtml);
                            String setHtml2 = setHtml.replace(">", "'");
                            System.out.println(setHtml2);
                            String js3 = "javascript:window.showHtml3.showHTML3(" + setHtml2 + ");";
                            // Injected into mWebView3, the only view whose page has showHtml3
                            // registered.
                            mWebView3.loadUrl(js3);
                        }
                    }
                });
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The fields are assigned in onCreateView, so a load error from any of the three pages
            // shows the same toast.
            if (mWebView != null || mWebView2 != null || mWebView3 != null){
                //toastを表示する
                Toast toast = Toast.makeText(getActivity(), "Error!!! You need Wi-Fi(^^)", Toast.LENGTH_LONG);
                //位置の調整
                toast.setGravity(Gravity.CENTER, 0, 0);
                //表示
                toast.show();

            }

        }
    }

    //AppLovin---------------------
    private void initializeAdSDKs()
    {
        // Starts the AppLovin SDK before loadInterstitialAd and the incentivized preload use it.
        AppLovinSdk.initializeSdk( getActivity() );
    }

    private void initializeAndLoadBanner()
    {
        // Creates a fixed-size AppLovin banner and adds it to the view with id
        // android.R.id.content, looked up inside _tabView.
        AppLovinAdView adView = new AppLovinAdView( AppLovinAdSize.BANNER, getActivity() );
        ViewGroup rootView = (ViewGroup) _tabView.findViewById( android.R.id.content );
        rootView.addView( adView );

        boolean isTablet = AppLovinSdkUtils.isTablet( getActivity() );
        // Height is 90 dp on tablets and 50 dp otherwise; for example 50 dp at density 3 gives
        // about 150 px.
        int heightPx = AppLovinSdkUtils.dpToPx( getActivity(), isTablet ? 90 : 50 );

        adView.setLayoutParams( new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, heightPx ) );
        adView.loadNextAd();
    }

    private void loadInterstitialAd()
    {
        // On success the ad is stored in loadedAd; a failure changes nothing, so loadedAd keeps
        // its earlier value, which is null until the first success.
        AppLovinSdk.getInstance( getActivity() ).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL,
                new AppLovinAdLoadListener() {
                    // Callback used when an ad has successfully been loaded.
                    @Override
                    public void adReceived(AppLovinAd ad) {
                        // Store a reference to the ad to show later
                        loadedAd = ad;
                    }
                    // Callback used when an ad failed to load.
                    @Override
                    public void failedToReceiveAd(int errorCode)
                    {
                    }
                }
        );
    }

    private void showInterstitialAd()
    {
        // Builds a new interstitial dialog on each call rather than keeping one in a field.
        AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( getActivity() ), getActivity() );

        interstitialAdDialog.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd ad) {

            }
        });//これでユーザーが広告をクリックしたのが検知できる

        interstitialAdDialog.show();
    }

}
