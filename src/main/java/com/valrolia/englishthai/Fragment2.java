/*
 * Shows the saved translation history as a list, opens one entry in History on a tap, deletes one
 * on a long press, and adds a banner ad sized to the screen width. The history lives in the
 * default SharedPreferences under "StringItem" as one tab-separated string, and every four fields
 * in it make one row: an original text and three results. onCreateView reads that string and
 * groups it into the adapter. The click handlers read rows back out of the adapter. The long-press
 * handler edits the same preference string so the list and storage stay in step.
 */
package com.valrolia.englishthai;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.regex.Pattern;

public class Fragment2 extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{
    View tabView;
    private AdView adaptiveBanner;
    private LinearLayout adaptiveContainer;
    private InterstitialAd interstitial;
    final Intent intent = new Intent();
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments().getString("string");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tabView = inflater
                .inflate(R.layout.fragment_tab_host_fragment_2, null);
        // The result is null when nothing has been saved yet, and then the list stays empty.
        String[] StringItem = getArray("StringItem");

        listView = (ListView)tabView.findViewById(R.id.listView1);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1);
        if (StringItem!=null){
        // The loop steps by four so each row joins one original and its three results with tabs.
        // The field count must be a multiple of four, or StringItem[i+3] reads past the end. A
        // saved "a\tb\tc\td\te\tf\tg\th" gives two rows.
        for (int i=0;i<StringItem.length;i=i+4){
            final String LT= "\t";
            Log.d("結果","");
            adapter.add(StringItem[i]+LT+StringItem[i+1]+LT+StringItem[i+2]+LT+StringItem[i+3]);
        }}
        listView.setAdapter(adapter);
//AdMob
        adaptiveContainer = (LinearLayout)tabView.findViewById(R.id.adaptiveContainer);

        // Create an ad view and set the ad unit ID.
        adaptiveBanner = new AdView(getActivity());
        adaptiveBanner.setAdUnitId(getString(R.string.bannerID));
        adaptiveContainer.addView(adaptiveBanner);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        final AdSize adaptiveAdSize = getAdSize();
        adaptiveBanner.setAdSize(adaptiveAdSize);
        // Start loading the ad in the background.
        Resources r = getResources();
        // The is_paid resource decides only whether the banner loads; the banner view is added to
        // the container either way.
        boolean is_paid = r.getBoolean(R.bool.is_paid);
        if (!is_paid) {
            adaptiveBanner.loadAd(adRequest);
        }
        return tabView;
    }
    /**
     * Converts the screen width from pixels to density-independent pixels, the unit the adaptive
     * banner size expects. For example, 1080 px at density 3.0 gives 360 dp, and the cast drops
     * any fraction.
     */
    private AdSize getAdSize() {
        DisplayMetrics outMetrics = new DisplayMetrics();

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        float widthPx = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPx / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);

    }
    /**
     * Returns every tab-separated field of the stored string, or null when the key is absent or
     * empty, so callers must check for null. split drops trailing empty fields.
     */
    private String[] getArray(String key){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String listString = preferences.getString(key, "");
        Log.v("getArray","getArray");
        System.out.println(listString);
        if(listString != null && listString.length() != 0){
            final String LT= "\t"; //保存時の区切り文字
            return listString.split(LT);
        }else{
            return null;
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListView lv = (ListView)parent;
        String lineItem = (String)lv.getItemAtPosition(position);
        Log.v("onItemClick",lineItem);
        // The whole tab-joined row goes to History, which splits it back into the original and
        // three results.
        Intent i = new Intent(getActivity(),History.class);
        i.putExtra("sendMessage",lineItem);
        startActivity(i);
        Log.v("onItemClick","onItemClick");

    }
    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        Log.d("" + position, "" + id);
        ListView lv = (ListView) parent;
        String text = (String)lv.getItemAtPosition(position);
        // Removing the row from the adapter updates the visible list at once. The steps below make
        // the same change to the stored string so the row stays gone the next time the list is
        // built.
        ArrayAdapter adpt = (ArrayAdapter) lv.getAdapter();
        Log.d(text + "中身", id + "中身場所");
        adpt.remove(text);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        String raw = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("StringItem", "");
        // In storage the first row has no tab before it, and every later row is preceded by one.
        // replaceFirst removes one matching occurrence, so an identical saved row stays.
        if (position==0) {
            // Pattern.quote makes the row match literally, so characters such as . or ? in saved
            // text match themselves. Removing row 0 from "a\tb\tc\td\te\tf\tg\th" leaves
            // "\te\tf\tg\th", and its leading tab is cut below.
            raw = raw.replaceFirst(Pattern.quote(text),"");
        }else{
            // For row 1 of that same string the pattern is "\te\tf\tg\th", which leaves
            // "a\tb\tc\td".
            raw = raw.replaceFirst(Pattern.quote("\t"+text),"");
        }        if (raw.startsWith("\t")){
            raw = raw.substring(1);
        }
        editor.putString("StringItem", raw);
        // commit writes synchronously, so the next getArray sees the edit.
        editor.commit();
        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }
}
