/*
 * Drives StartActivity through Robolectric's ShadowActivity. A click records the picker intent,
 * receiveResult delivers a chosen result to onActivityResult, and getNextStartedActivity shows
 * whether the editor was started. Photos are small solid PNGs in a temporary folder, passed as
 * file URIs, so decoding goes through the content resolver. The editor built from the returned
 * intent is checked by one pixel of its canvas bitmap.
 */
package com.lorvera.manhairstylephotoeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lorvera.manhairstylephotoeditor.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartActivityTest {
    /**
     * Gives each test a new folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Taps "Pick photo" and answers the picker with the given result; returns what was started next. */
    static Intent pick(StartActivity start, int resultCode, Uri picked) {
        start.findViewById(R.id.pick_photo).performClick();
        ShadowActivity shadow = shadowOf(start);
        // Takes the picker intent off the queue, so the later call sees only what the result
        // started.
        Intent picker = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // Delivers the result against the picker intent, so onActivityResult gets the request code
        // the click used.
        shadow.receiveResult(picker, resultCode, new Intent().setData(picked));
        // null when the result started nothing.
        return shadow.getNextStartedActivity();
    }

    Uri photo(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file URI, which the content resolver can open directly.
        return Uri.fromFile(file);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Pixel (0,0) is enough because each test photo is a single colour.
     */
    static int photoOnCanvas(FunnyFaceChangerActivity editor) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.image3)).getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void pickedPhotoOpensTheEditorWithIt() throws Exception {
        StartActivity start = open(StartActivity.class, null);
        Intent next = pick(start, Activity.RESULT_OK, photo(Color.BLUE));
        assertEquals(FunnyFaceChangerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Color.BLUE, photoOnCanvas(open(FunnyFaceChangerActivity.class, next)));
    }

    @Test
    public void cancelledOrUndecodablePickStaysOnStart() throws Exception {
        StartActivity start = open(StartActivity.class, null);
        // The photo is valid, so nothing starting proves the cancel alone stops it.
        assertNull(pick(start, Activity.RESULT_CANCELED, photo(Color.BLUE)));
        File text = folder.newFile();
        Files.write(text.toPath(), "not an image".getBytes());
        // These bytes decode to a null bitmap, so the editor must not start.
        assertNull(pick(start, Activity.RESULT_OK, Uri.fromFile(text)));
        assertFalse(start.isFinishing());
    }

    @Test
    public void secondPhotoAfterBackGetsAWorkingEditor() throws Exception {
        StartActivity start = open(StartActivity.class, null);
        // The first editor opens a category before Back.
        FunnyFaceChangerActivity editor = open(FunnyFaceChangerActivity.class, pick(start, Activity.RESULT_OK, photo(Color.BLUE)));
        editor.findViewById(R.id.Beard).performClick();
        editor.onBackPressed();
        assertEquals(StartActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        // A second pick replaces AppGlobals.originalBitmap, and the new editor must show it.
        editor = open(FunnyFaceChangerActivity.class, pick(start, Activity.RESULT_OK, photo(Color.GREEN)));
        assertEquals(Color.GREEN, photoOnCanvas(editor));
        editor.findViewById(R.id.Beard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = (RecyclerView) editor.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Three cells show that the Beard grid loads and opens in the second editor, despite the
        // flags the first editor changed.
        assertEquals(3, grid.getChildCount());
    }
}
