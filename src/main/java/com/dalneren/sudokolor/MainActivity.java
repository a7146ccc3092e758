package com.dalneren.sudokolor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The start screen. Its Easy, Medium and Hard buttons open the three level lists. The application
 * context is kept so GameView can load the intero bitmap.
 */
public class MainActivity extends Activity {
    private static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }

    public void easy(View v) {
        startActivity(new Intent(MainActivity.this, EasyActivity.class));
    }

    public void medium(View v) {
        startActivity(new Intent(MainActivity.this, MediumActivity.class));
    }

    public void hard(View v) {
        startActivity(new Intent(MainActivity.this, HardActivity.class));
    }
}
