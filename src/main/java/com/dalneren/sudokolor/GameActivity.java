/*
 * Runs one puzzle session: the board drawn by GameView, colour buttons, and dialogs to save,
 * reset, check or leave. Puzzle state lives in static fields of GameUtils (grid values, locked
 * givens, current level key) and GameView (selected cell). Handlers edit those fields, then
 * invalidate the board view so it redraws. Progress is kept in shared preferences as an
 * 81-character string, one digit per cell at index i*9+j. Key level + "-" is the autosave written
 * in onPause and read in onResume, and key level + "--" is the manual slot of the save dialog.
 */
package com.dalneren.sudokolor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GameActivity extends Activity {
    /**
     * Set in onCreate, which the lifecycle always runs before onResume and onPause, both of which
     * read it.
     */
    public SharedPreferences prefs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, hence this order.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        getActionBar().hide();
        setContentView(R.layout.activity_game);
        // Access the app shared preferences
        prefs = this.getSharedPreferences("com.dalneren.sudokolor", Context.MODE_PRIVATE);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Falls back to 81 zeros when the level has no autosave, so unlocked cells start empty.
        // Each cell takes one character at index i*9+j, so cell [2][4] reads index 22. Locked
        // cells keep their givens whatever the string holds.
        String saver = prefs.getString(GameUtils.level+"-","000000000000000000000000000000000000000000000000000000000000000000000000000000000");
        for(int i=0;i<9;i++)
            for(int j=0;j<9;j++)
                if(!GameUtils.lock[i][j])
                    GameUtils.grid[i][j] = Integer.valueOf(saver.substring(i*9+j,i*9+j+1));
        findViewById(R.id.gameview).invalidate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every exit from the screen passes through here, including finish from the home and
        // solved dialogs, so the grid is autosaved then. apply writes in the background without
        // blocking the pause.
        prefs.edit().putString(GameUtils.level+"-",GameUtils.getSaver()).apply();
        findViewById(R.id.gameview).invalidate();
    }

    /**
     * Positive stores the current grid in the manual slot, negative restores from it, and neutral
     * only closes the dialog.
     */
    public void save(View v) {
        // Dialog gestion stoccaggio griglia
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                .setTitle(R.string.game_dialog_save_title)
                .setMessage(R.string.game_dialog_save_message)
                .setPositiveButton(R.string.game_dialog_save_store, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A separate key from the onPause autosave, so later moves and pauses do
                        // not overwrite this snapshot.
                        prefs.edit().putString(GameUtils.level+"--",GameUtils.getSaver()).apply();
                        findViewById(R.id.gameview).invalidate();
                    }
                })
                .setNegativeButton(R.string.game_dialog_save_restore, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same decoding as onResume. With no stored slot, every unlocked cell
                        // returns to 0 and the givens stay.
                        String saver = prefs.getString(GameUtils.level+"--","000000000000000000000000000000000000000000000000000000000000000000000000000000000");
                        for(int i=0;i<9;i++)
                            for(int j=0;j<9;j++)
                                if(!GameUtils.lock[i][j])
                                    GameUtils.grid[i][j] = Integer.valueOf(saver.substring(i*9+j,i*9+j+1));
                        findViewById(R.id.gameview).invalidate();
                    }
                })
                .setNeutralButton(R.string.game_dialog_save_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public void home(View v) {
        // Dialog uscita da livello
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                .setTitle(R.string.game_dialog_home_title)
                .setMessage(R.string.game_dialog_home_message)
                .setPositiveButton(R.string.about_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish leads to onPause, which writes the autosave before the screen
                        // closes.
                        finish();
                    }
                })
                .setNegativeButton(R.string.about_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public void check(View v) {
        // Three outcomes: a toast for an empty board, the solved dialog, or a wrong-answer toast.
        // Only the solved path writes preferences.
        if(GameUtils.isEmpty())
            Toast.makeText(getApplicationContext(),R.string.game_toast_empty,Toast.LENGTH_SHORT).show();
        else if(GameUtils.isGridRight()) {
            // Access the app shared preferences
            SharedPreferences prefs = this.getSharedPreferences("com.dalneren.sudokolor", Context.MODE_PRIVATE);
            // Marks the level solved under its bare key, for example "1007". The level lists read
            // that key to show the check image.
            prefs.edit().putBoolean(GameUtils.level,true).apply();
            // Both saved grids are dropped once the level is solved. OK reloads the givens before
            // it finishes, so the grid that onPause then saves under key + "-" holds zeros in the
            // unlocked cells, and reopening the level starts from its givens.
            prefs.edit().remove(GameUtils.level+"-").apply();
            prefs.edit().remove(GameUtils.level+"--").apply();
            new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                    .setTitle(R.string.game_dialog_check_title)
                    .setMessage(R.string.game_dialog_check_message)
                    .setPositiveButton(R.string.game_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            GameUtils.initialized = false;
                            Putter.init();
                            finish();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
        else
            Toast.makeText(getApplicationContext(),R.string.game_toast_wrong,Toast.LENGTH_SHORT).show();
    }

    public void reset(View v) {
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                .setTitle(R.string.game_dialog_reset_title)
                .setMessage(R.string.game_dialog_reset_message)
                .setPositiveButton(R.string.about_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same order the level lists use before opening a level: clear
                        // initialized, then call Putter.init. The redraw shows whatever
                        // Putter.init leaves in GameUtils.grid.
                        GameUtils.initialized = false;
                        Putter.init();
                        findViewById(R.id.gameview).invalidate();
                    }
                })
                .setNegativeButton(R.string.about_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setInverseBackgroundForced(true)
                .show();
    }

    public void white(View v) {
        // Each colour button writes its code into the selected cell, matching the colours
        // GameView.onDraw picks: 1 white, 2 red, 3 orange, 4 yellow, 5 green, 6 cyan, 7 blue, 8
        // purple, 9 black. A locked given is left as it is.
        if(!GameUtils.lock[GameView.xCell][GameView.yCell]) {
            GameUtils.grid[GameView.xCell][GameView.yCell] = 1;
            findViewById(R.id.gameview).invalidate();
        }
    }

    public void red(View v) {
        if(!GameUtils.lock[GameView.xCell][GameView.yCell]) {
            GameUtils.grid[GameView.xCell][GameView.yCell] = 2;
            findViewById(R.id.gameview).invalidate();
        }
    }

    public void orange(View v) {
        if(!GameUtils.lock[GameView.xCell][GameView.yCell]) {
            GameUtils.grid[GameView.xCell][GameView.yCell] = 3;
            findViewById(R.id.gameview).invalidate();
        }
    }

    public void yellow(View v) {
        if(!GameUtils.lock[GameView.xCell][GameView.yCell]) {
            GameUtils.grid[GameView.xCell][GameView.yCell] = 4;
            findViewById(R.id.gameview).invalidate();
        }
    }

    public void green(View v) {
        if(!GameUtils.lock[GameView.xCell][GameView.yCell]) {
            GameUtils.grid[GameView.xCell][GameView.yCell] = 5;
            findViewById(R.id.gameview).invalidate();
        }
    }

    public void cyan(View v) {
        if(!GameUtils.lock[GameView.xCell][GameView.yCell]) {
            GameUtils.grid[GameView.xCell][GameView.yCell] = 6;
            findViewById(R.id.gameview).invalidate();
        }
    }

    public void blue(View v) {
        if(!GameUtils.lock[GameView.xCell][GameView.yCell]) {
            GameUtils.grid[GameView.xCell][GameView.yCell] = 7;
            findViewById(R.id.gameview).invalidate();
        }
    }

    public void purple(View v) {
        if(!GameUtils.lock[GameView.xCell][GameView.yCell]) {
            GameUtils.grid[GameView.xCell][GameView.yCell] = 8;
            findViewById(R.id.gameview).invalidate();
        }
    }

    public void black(View v) {
        if(!GameUtils.lock[GameView.xCell][GameView.yCell]) {
            GameUtils.grid[GameView.xCell][GameView.yCell] = 9;
            findViewById(R.id.gameview).invalidate();
        }
    }

    public void intero(View v) {
        if(!GameUtils.lock[GameView.xCell][GameView.yCell]) {
            // Stores -1, which GameView draws as the intero bitmap instead of a coloured circle.
            GameUtils.grid[GameView.xCell][GameView.yCell] = -1;
            findViewById(R.id.gameview).invalidate();
        }
    }
}
