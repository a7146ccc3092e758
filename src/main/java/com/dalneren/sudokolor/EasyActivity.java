/*
 * Shows the easy levels as a list of 1000 numbered rows, each with a checked or unchecked image,
 * and loads a banner ad. On every resume a new ListAdapter rebuilds the rows from the app's shared
 * preferences, so a level solved in GameActivity shows its check on return. Tapping a row stores
 * the level's key in the static GameUtils.level, calls Putter.init and opens GameActivity, which
 * reads that shared state.
 */
package com.dalneren.sudokolor;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class EasyActivity extends ListActivity {
    ListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Built here rather than in onCreate so the check marks reread the preferences each time
        // the user comes back from a game.
        listAdapter = new ListAdapter();
        setListAdapter(listAdapter);
    }

    @Override
    protected void onListItemClick(ListView l,View v,int position,long id) {
        levelItem item = listAdapter.getLevel(position);
        // The key is the row number plus 1000, so row 7 becomes "1007". This is the key
        // getDataForListView reads and GameActivity.check marks true, and GameActivity also uses
        // it as the prefix of its save keys.
        GameUtils.level = String.valueOf(item.number + 1000);
        GameUtils.initialized = false;
        Putter.init();
        startActivity(new Intent(EasyActivity.this, GameActivity.class));
    }

    public class ListAdapter extends BaseAdapter {
        /**
         * Filled once per adapter, so each onResume costs 1000 preference reads.
         */
        List<levelItem> levelItemList = getDataForListView();
        @Override
        public int getCount() {
            return levelItemList.size();
        }

        @Override
        public levelItem getItem(int position) {
            return levelItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, and a row layout is inflated only when the list has none to
            // reuse.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.listitem, parent, false);
            }

            TextView tv = (TextView) convertView.findViewById(R.id.TV);
            ImageView iv = (ImageView) convertView.findViewById(R.id.IV);
            levelItem listItem = levelItemList.get(position);
            tv.setText(String.valueOf(listItem.number));
            iv.setImageResource(listItem.imageRes);
            return convertView;
        }

        public levelItem getLevel(int position) {
            return(levelItemList.get(position));
        }

    }

    public class levelItem {
        int number;
        int imageRes;
    }

    public List<levelItem> getDataForListView() {
        List<levelItem> levelItemsList = new ArrayList<levelItem>();
        levelItem item;
        SharedPreferences prefs = this.getSharedPreferences("com.dalneren.sudokolor", Context.MODE_PRIVATE);
        // Rows 1 to 1000. The solved flag sits under key i + 1000, so row 1 reads "1001". A
        // missing key defaults to false and gives the unchecked image.
        for(int i=1;i<=1000;i++) {
            item = new levelItem();
            item.number = i;
            if(prefs.getBoolean(""+(i+1000),false))
                item.imageRes = R.drawable.whitechecked;
            else
                item.imageRes = R.drawable.whiteunchecked;
            levelItemsList.add(item);
        }
        return levelItemsList;
    }
}
