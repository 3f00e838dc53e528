/*
 * Tests for the saved list and the screens it opens. openSavedTab seeds StringItem with tab-joined
 * records, starts the app and selects tab 1. tap captures the intent that a row click starts, and
 * openHistory builds History from that intent. Deletions are checked by reading SharedPreferences
 * back. The house ad activity is built directly.
 */
package com.valrolia.englishthai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentTabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The saved tab, History and the house ad, reached as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class SavedTabTest extends AppTest {

    /**
     * Each record has four tab-separated fields, the original then three results, and the text
     * null marks an empty result. THIRD contains a slash and a space to test escaping in History.
     */
    private static final String FIRST = "one\tหนึ่ง\tnull\tหนึ่ง";
    private static final String SECOND = "two\tสอง\tสอง\tnull";
    private static final String THIRD = "a/b c\tก/ข ค\tกข\tค";

    private ListView openSavedTab(String... records) {
        // Records are joined with the same tab that separates fields, so the app must regroup them
        // by fours. Two records give 8 fields and 2 rows.
        prefs().edit().putString("StringItem", String.join("\t", records)).commit();
        startApp();
        ((FragmentTabHost) view(android.R.id.tabhost)).setCurrentTab(1);
        idle();
        return view(R.id.listView1);
    }

    private Intent tap(ListView list, int position) {
        // A null view still reaches the list's item click listener; the position is also passed as
        // the id.
        list.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private History openHistory(String record) {
        Intent intent = tap(openSavedTab(record), 0);
        return Robolectric.buildActivity(History.class, intent).setup().get();
    }

    @Test
    public void listShowsOneRowPerRecord() {
        // Seeding no records gives no rows.
        assertEquals(0, openSavedTab().getCount());
        ListView list = openSavedTab(FIRST, SECOND);
        assertEquals(2, list.getCount());
        // Row 1 is the whole second record with its tabs, so the adapter holds raw records.
        assertEquals(SECOND, list.getItemAtPosition(1));
    }

    @Test
    public void tapOpensHistoryWithTheRow() {
        Intent intent = tap(openSavedTab(FIRST, SECOND), 1);
        assertEquals(History.class.getName(), intent.getComponent().getClassName());
        // sendMessage carries the full record to History.
        assertEquals(SECOND, intent.getStringExtra("sendMessage"));
    }

    @Test
    public void longPressDeletesTheRowFromListAndStorage() {
        ListView list = openSavedTab(FIRST, SECOND, THIRD);
        // Calls the long-click listener directly. Deleting position 1 of FIRST, SECOND, THIRD
        // leaves FIRST and THIRD in storage.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        assertEquals(FIRST + "\t" + THIRD, prefs().getString("StringItem", null));
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals(THIRD, prefs().getString("StringItem", null));
        // The list shrinks along with storage.
        assertEquals(1, list.getCount());
        // After the deletions, tapping row 0 sends THIRD, so the list and storage stay aligned.
        assertEquals(THIRD, tap(list, 0).getStringExtra("sendMessage"));

        // With duplicates, deleting position 0 of FIRST, FIRST, SECOND, FIRST removes only the
        // first one. Deleting position 2 then removes the last FIRST, so deletion goes by
        // position, not by matching text.
        list = openSavedTab(FIRST, FIRST, SECOND, FIRST);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals(FIRST + "\t" + SECOND + "\t" + FIRST, prefs().getString("StringItem", null));
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        assertEquals(FIRST + "\t" + SECOND, prefs().getString("StringItem", null));
    }

    @Test
    public void historyShowsTheRecordAndCopiesEachResultInRed() {
        History history = openHistory(THIRD);
        // History splits the record on tabs: field 0 goes to originalText and fields 1 to 3 go to
        // the result fields.
        assertEquals("a/b c", ((EditText) history.findViewById(R.id.originalText)).getText().toString());
        int[] results = {R.id.resultText1, R.id.resultText2, R.id.resultText3};
        int[] copies = {R.id.copy1, R.id.copy2, R.id.copy3};
        String[] expected = {"ก/ข ค", "กข", "ค"};
        ClipboardManager clipboard = (ClipboardManager) history.getSystemService(Context.CLIPBOARD_SERVICE);
        for (int i = 0; i < 3; i++) {
            EditText result = history.findViewById(results[i]);
            assertEquals(expected[i], result.getText().toString());
            // Each copy button copies its own field and turns it red, as in the translate tab.
            history.findViewById(copies[i]).performClick();
            assertEquals(expected[i], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(Color.RED, result.getCurrentTextColor());
        }
    }

    @Test
    public void historyVoiceOpensThePronunciationSearch() {
        History history = openHistory(THIRD);
        int[] voices = {R.id.voice1, R.id.voice2, R.id.voice3};
        // Each result is percent-encoded with the space as %20 and the slash as %2F, not
        // form-style +, so the whole field stays a single path segment.
        String[] expected = {"%E0%B8%81%2F%E0%B8%82%20%E0%B8%84", "%E0%B8%81%E0%B8%82", "%E0%B8%84"};
        for (int i = 0; i < 3; i++) {
            history.findViewById(voices[i]).performClick();
            Intent search = shadowOf(history).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, search.getAction());
            assertEquals("http://forvo.com/search/" + expected[i], search.getDataString());
        }
    }

    @Test
    public void historyBackFinishes() {
        History history = openHistory(FIRST);
        // A full press, down then up, is dispatched as a device back key would send it.
        history.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        history.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(history.isFinishing());
    }

    @Test
    public void houseAdOpensTheHuaweiRecommendLinkAndCloses() {
        // Built without an intent, because the ad activity reads none.
        OriginalAdController ad = Robolectric.buildActivity(OriginalAdController.class).setup().get();
        ad.findViewById(R.id.adButton).performClick();
        Intent link = shadowOf(ad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://recommend-site.example/category/chinese/", link.getDataString());
        ad.findViewById(R.id.closeButton).performClick();
        assertTrue(ad.isFinishing());
    }
}
