/*
 * Robolectric tests that drive the translate tab through its buttons and fields on the activity
 * that AppTest starts. They check loaded URLs, toasts, the clipboard, speech, saved preferences
 * and started intents. Counters are seeded with commit before startApp so the app sees them.
 * WebView, TextToSpeech, toast and alarm effects are read back through Robolectric shadows.
 */
package com.valrolia.englishthai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** The translate tab's jobs, on the app as MainActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class Fragment1Test extends AppTest {

    /**
     * Result fields in order; index i pairs with the i-th voice or copy button in the loops below.
     */
    private static final int[] RESULTS = {R.id.resultText1, R.id.resultText2, R.id.resultText3};

    /**
     * The last URL passed to loadUrl on that WebView, including javascript: URLs.
     */
    private String lastUrl(int webView) {
        return shadowOf((WebView) view(webView)).getLastLoadedUrl();
    }

    @Test
    public void startShowsBothTabsTranslateFirst() {
        startApp();
        FragmentTabHost host = view(android.R.id.tabhost);
        assertEquals(0, host.getCurrentTab());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tab1") instanceof Fragment1);
        assertEquals(1, ((android.view.ViewGroup) view(R.id.adaptiveContainer)).getChildCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // START is 1, or 2 once Parse answers
        // Tab 2's fragment is created only when its tab is selected; idle lets that transaction
        // run before the lookup.
        host.setCurrentTab(1);
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tab2") instanceof Fragment2);
    }

    @Test
    public void translateLoadsThePagesInEitherDirectionAndCounts() {
        // Seeded to 8 so the first press stores 9 and the second stores 10. commit writes
        // synchronously, before the app reads the value.
        prefs().edit().putInt("translateCount", 8).commit();
        startApp();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opens the soft keyboard so a later assert can show that translate hides it.
        imm.showSoftInput(view(R.id.originalText), 0);
        ((EditText) view(R.id.originalText)).setText("good morning");
        click(R.id.translate);
        // With radioButton2 unchecked all three URLs go from en to th, and the space becomes + in
        // each.
        assertEquals("https://translate.google.com/?hl=en#en/th/good+morning", lastUrl(R.id.webView1));
        assertEquals("https://www.bing.com/translator/?text=good+morning&from=en&to=th", lastUrl(R.id.webView2));
        assertEquals("https://translation.babylon-software.com/english/to-thai/good+morning", lastUrl(R.id.webView3));
        assertEquals("Now Loading(^^)", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertEquals(9, prefs().getInt("translateCount", 0));

        // the 10th press asks for the AppLovin interstitial, which the stand-in never has
        ((RadioButton) view(R.id.radioButton2)).setChecked(true);
        ((EditText) view(R.id.originalText)).setText("สวัสดี");
        click(R.id.translate);
        // Checking radioButton2 reverses every pair: th/en for Google, from=th&to=en for Bing,
        // thai/to-english for Babylon. The typed text arrives percent-escaped as UTF-8.
        assertEquals("https://translate.google.com/?hl=en#th/en/%E0%B8%AA%E0%B8%A7%E0%B8%B1%E0%B8%AA%E0%B8%94%E0%B8%B5", lastUrl(R.id.webView1));
        assertEquals("https://www.bing.com/translator/?text=%E0%B8%AA%E0%B8%A7%E0%B8%B1%E0%B8%AA%E0%B8%94%E0%B8%B5&from=th&to=en", lastUrl(R.id.webView2));
        assertEquals("https://translation.babylon-software.com/thai/to-english/%E0%B8%AA%E0%B8%A7%E0%B8%B1%E0%B8%AA%E0%B8%94%E0%B8%B5", lastUrl(R.id.webView3));
        // The count reaches 10 on the tenth press, so reaching it does not reset the counter.
        assertEquals(10, prefs().getInt("translateCount", 0));
    }

    @Test
    public void pageScriptsPutEachResultInItsFieldOnce() {
        startApp();
        // Gets the bridge objects the fragment registered under these names; calling them directly
        // plays the part of the page scripts.
        Fragment1.JavaScriptInterface google = (Fragment1.JavaScriptInterface)
                shadowOf((WebView) view(R.id.webView1)).getJavascriptInterface("showHtml");
        Fragment1.JavaScriptInterface bing = (Fragment1.JavaScriptInterface)
                shadowOf((WebView) view(R.id.webView2)).getJavascriptInterface("showHtml2");
        Fragment1.JavaScriptInterface babylon = (Fragment1.JavaScriptInterface)
                shadowOf((WebView) view(R.id.webView3)).getJavascriptInterface("showHtml3");
        // each cloud function is called twice when a page finishes: the second answer is dropped
        google.showHTML("<span title=\"\">Good</span><wbr><span title=\"\"> morning</span>");
        bing.showHTML2("Good morning");
        // These later answers must leave the first answers in their fields.
        google.showHTML("second");
        bing.showHTML2("second");
        // Babylon gets one call, and its answer is shown unchanged.
        babylon.showHTML3("Good day");
        // Runs any UI updates the bridge methods posted, before the fields are read.
        idle();
        // Google's HTML is reduced to its text: the span and wbr tags go, leaving Good morning.
        assertEquals("Good morning", text(R.id.resultText1));
        assertEquals("Good morning", text(R.id.resultText2));
        assertEquals("Good day", text(R.id.resultText3));
    }

    @Test
    public void loadErrorAsksForWifi() {
        startApp();
        WebView webView = view(R.id.webView2);
        // Calls the four-argument onReceivedError directly with a host-lookup failure, the error a
        // request without a network produces.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "https://www.bing.com/");
        assertEquals("Error!!! You need Wi-Fi(^^)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteEmptiesOriginalAndResults() {
        startApp();
        ((EditText) view(R.id.originalText)).setText("good");
        for (int id : RESULTS) {
            ((EditText) view(id)).setText("ดี");
        }
        click(R.id.delete);
        // Delete clears the original text as well as all three results.
        assertEquals("", text(R.id.originalText));
        for (int id : RESULTS) {
            assertEquals("", text(id));
        }
    }

    @Test
    public void voiceSpeaksEachResultInTheTargetLanguageInGreen() {
        startApp();
        int[] voices = {R.id.voice1, R.id.voice2, R.id.voice3};
        // Each voice button speaks its own result field, and by default it speaks in Thai, the
        // target language of en to th.
        for (int i = 0; i < 3; i++) {
            ((EditText) view(RESULTS[i])).setText("ผลลัพธ์ " + i);
            click(voices[i]);
            // Takes the most recently created engine, so the check holds even if each press makes
            // a new one.
            ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
            assertEquals("ผลลัพธ์ " + i, tts.getLastSpokenText());
            assertEquals(new Locale("th"), tts.getCurrentLanguage());
            // A spoken field turns rgb(35, 206, 52) green, which tells it apart from the red of a
            // copied field.
            assertEquals(Color.rgb(0x23, 0xCE, 0x34), ((EditText) view(RESULTS[i])).getCurrentTextColor());
        }
        ((RadioButton) view(R.id.radioButton2)).setChecked(true);
        // With radioButton2 checked the target is English, so speech switches to en.
        click(R.id.voice1);
        assertEquals(new Locale("en"), shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());
    }

    @Test
    public void copyPutsEachResultOnTheClipboardInRed() {
        startApp();
        int[] copies = {R.id.copy1, R.id.copy2, R.id.copy3};
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        for (int i = 0; i < 3; i++) {
            ((EditText) view(RESULTS[i])).setText("result " + i);
            click(copies[i]);
            // Only item 0 of the clip is read; it must hold the whole result text.
            assertEquals("result " + i, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(Color.RED, ((EditText) view(RESULTS[i])).getCurrentTextColor());
        }
    }

    @Test
    public void saveAppendsTheRecordAndOpensTheSavedTab() {
        startApp();
        ((EditText) view(R.id.originalText)).setText("good morning");
        ((EditText) view(R.id.resultText1)).setText("อรุณสวัสดิ์");
        ((EditText) view(R.id.resultText3)).setText("สวัสดีตอนเช้า");
        click(R.id.save1);
        // A record is the original and three results joined by tabs. resultText2 was never filled,
        // so it shows up as the text null.
        String record = "good morning\tอรุณสวัสดิ์\tnull\tสวัสดีตอนเช้า";
        // StringItem holds every saved record in one tab-joined string; with one record it equals
        // that record.
        assertEquals(record, prefs().getString("StringItem", null));
        FragmentTabHost host = view(android.R.id.tabhost);
        // Saving also switches to tab 1, and the list already shows the new row.
        assertEquals(1, host.getCurrentTab());
        ListView list = view(R.id.listView1);
        assertEquals(1, list.getCount());
        assertEquals(record, list.getItemAtPosition(0));

        // Saving the same fields again appends a second row, so duplicate records are kept.
        host.setCurrentTab(0);
        idle();
        click(R.id.save1);
        assertEquals(2, ((ListView) view(R.id.listView1)).getCount());
    }

    @Test
    public void recommendShowsOnEveryFifthStartAndOpensTheStore() {
        // Seeding 4 makes this the fifth start, which shows the recommend dialog; at a first
        // start, with nothing seeded, no dialog appears.
        prefs().edit().putInt("START", 4).commit();
        startApp();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Recommend(^^)", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // getNextStartedActivity removes and returns the intent the shadow recorded for the
        // button.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=net.p4p.sevenmin.free", store.getDataString());
    }

    @Test
    public void fabOpensThePrivacyPolicy() {
        startApp();
        click(R.id.fab);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Builds PrivacyPolicy from the captured intent, because Robolectric does not launch it.
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class, intent).setup().get();
        assertEquals(policy.getString(R.string.privacy_policy),
                ((TextView) policy.findViewById(R.id.policyText)).getText().toString());
    }

    @Test
    public void reloadWebViewSetsAnAlarmThatStartsMainActivity() {
        startApp();
        Fragment1 fragment = (Fragment1) activity.getSupportFragmentManager().findFragmentByTag("tab1");
        fragment.reloadWebView(activity, 1000);
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // operation is the alarm's PendingIntent, and its saved intent must name MainActivity so
        // that the alarm starts the app again.
        Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    }
}
