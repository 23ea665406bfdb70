/*
 * Inflates its layout and puts the static FunnyFaceChangerActivity.finalBitmap into final_image,
 * so that field must be set before this screen is created.
 */
package com.lorvera.manhairstylephotoeditor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.lorvera.manhairstylephotoeditor.R;

/**
 * The screen after Done: it shows the editor's snapshot, FunnyFaceChangerActivity.finalBitmap.
 */
public class AddTextAndStickerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViewById can find final_image.
        setContentView(R.layout.activity_add_text_and_sticker);
        ((ImageView) findViewById(R.id.final_image)).setImageBitmap(FunnyFaceChangerActivity.finalBitmap);
    }
}
