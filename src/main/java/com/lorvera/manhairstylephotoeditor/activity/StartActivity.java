/*
 * The button sends an ACTION_GET_CONTENT request for any image type. onActivityResult opens the
 * returned URI through the content resolver and decodes it into a bitmap. It then hands the bitmap
 * to the editor through AppGlobals rather than the intent.
 */
package com.lorvera.manhairstylephotoeditor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lorvera.manhairstylephotoeditor.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * The app's start: the user picks a photo, which becomes AppGlobals.originalBitmap, and the editor
 * opens with it.
 */
public class StartActivity extends AppCompatActivity {
    /**
     * The request code that onActivityResult checks for, so results for other requests are
     * ignored.
     */
    private static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.pick_photo).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                StartActivity.this.startActivityForResult(intent, PICK_PHOTO);
            }
        });
    }

    /**
     * A cancelled pick, or data that doesn't decode to a bitmap, leaves the user here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A foreign request code, a cancel, a missing intent or a missing URI all end here without
        // starting anything.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap;
        // try-with-resources closes the stream whether decoding succeeds or throws.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // decodeStream returns null for data that is not an image, and then the user stays on this
        // screen.
        if (bitmap != null) {
            // Set before the editor starts, because the editor shows this field's bitmap on its
            // canvas when it is created.
            AppGlobals.originalBitmap = bitmap;
            startActivity(new Intent(this, FunnyFaceChangerActivity.class));
        }
    }
}
