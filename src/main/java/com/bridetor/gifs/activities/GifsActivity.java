package com.bridetor.gifs.activities;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class GifsActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, GifsActivity.class);
        context.startActivity(starter);
    }
}
