package com.bridetor.wastickers.activities;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class WAStickersActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, WAStickersActivity.class);
        context.startActivity(starter);
    }
}
