/*
 * Before each test, setUp puts a solid-colour photo in AppGlobals.originalBitmap. Each test then
 * builds the editor and drives it with clicks and MotionEvents, running the main looper after
 * every step so dialogs, layout and posted work settle before the asserts. The helpers build on
 * one another: openDialog opens a category and taps a grid cell, and addSticker accepts the first
 * Caps sticker through that dialog. touch dispatches to the canvas so the sticker views' own
 * hit-testing decides which one takes an event. The coordinates follow the 720 px geometry in the
 * class comment.
 */
package com.lorvera.manhairstylephotoeditor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorvera.manhairstylephotoeditor.R;
import com.lorvera.manhairstylephotoeditor.view.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor's jobs on a 360dp xhdpi screen: the canvas is 720 px square, a new sticker is the
 * dialog's 400 px capture scaled to 360 px and centred, so at (180,180)-(540,540).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FunnyFaceChangerActivityTest {
    /**
     * A colour unlike the stickers, so a pixel read tells photo from sticker.
     */
    static final int PHOTO = Color.rgb(250, 220, 180);
    FunnyFaceChangerActivity editor;

    @Before
    public void setUp() {
        // Runs before each test, so every editor starts from a fresh photo.
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        AppGlobals.originalBitmap = photo;
    }

    /**
     * Runs every task queued on the main looper.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void openEditor() {
        editor = Robolectric.buildActivity(FunnyFaceChangerActivity.class).setup().get();
        idle();
    }

    void click(int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    RecyclerView grid() {
        return (RecyclerView) editor.findViewById(R.id.recycler_view);
    }

    AlertDialog openDialog(int category, int position) {
        click(category);
        // Relies on the idle in click having laid the grid out. A position with no bound cell
        // would give null here.
        grid().findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        // The dialog the cell tap has just shown.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    void addSticker() {
        // OK on the first Caps sticker adds one sticker at (180,180)-(540,540).
        openDialog(R.id.Caps, 0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    ViewGroup stickers() {
        return (ViewGroup) editor.findViewById(R.id.flSticker);
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // metaState 0. The event goes back to the pool after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Dispatching to the canvas lets the ViewGroup offer the event to the topmost child first.
        // A StickerView that declines a DOWN passes it to the one below.
        editor.findViewById(R.id.save_layout3).dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * sameAs compares size, config and every pixel against the decoded resource. The cast assumes
     * the drawable is a BitmapDrawable.
     */
    static boolean shows(Drawable drawable, int resId) {
        Bitmap expected = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), resId);
        return ((BitmapDrawable) drawable).getBitmap().sameAs(expected);
    }

    @Test
    public void editorOpensWithTitleUpArrowPhotoOnSquareCanvasAndBanner() {
        openEditor();
        Toolbar toolbar = (Toolbar) editor.findViewById(R.id.toolbar);
        assertEquals("Funny Face Changer", ((TextView) toolbar.findViewById(R.id.toolbar_title)).getText().toString());
        assertNotNull(toolbar.getNavigationIcon());
        // The action bar's own title is hidden, leaving toolbar_title as the only title shown.
        assertEquals(0, editor.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        View canvas = editor.findViewById(R.id.save_layout3);
        // 360dp at density 2 is 720 px.
        assertEquals(720, canvas.getWidth());
        assertEquals(720, canvas.getHeight());
        assertSame(AppGlobals.originalBitmap, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.image3)).getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void eachCategoryLoadsItsOwnStickersAndTogglesTheGrid() {
        openEditor();
        int[] buttons = {R.id.Beard, R.id.Caps, R.id.Eyelash, R.id.Eyes, R.id.Eyewear, R.id.Hair, R.id.Lip, R.id.Mouth, R.id.Mustache, R.id.Nose};
        int[] firsts = {R.drawable.beard1, R.drawable.caps1, R.drawable.eyelash1, R.drawable.eyes1, R.drawable.eyewear1, R.drawable.hair1, R.drawable.lip1, R.drawable.mouth1, R.drawable.mustache1, R.drawable.nose1};
        int[] lasts = {R.drawable.beard3, R.drawable.caps3, R.drawable.eyelash3, R.drawable.eyes3, R.drawable.eyewear3, R.drawable.hair3, R.drawable.lip3, R.drawable.mouth3, R.drawable.mustache3, R.drawable.nose3};
        // Each tap while another category is open switches the list and keeps the grid up.
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertEquals(View.VISIBLE, grid().getVisibility());
            assertEquals(3, grid().getAdapter().getItemCount());
            FunnyFaceChangerActivity.StickerViewHolder first = (FunnyFaceChangerActivity.StickerViewHolder) grid().findViewHolderForAdapterPosition(0);
            FunnyFaceChangerActivity.StickerViewHolder last = (FunnyFaceChangerActivity.StickerViewHolder) grid().findViewHolderForAdapterPosition(2);
            assertTrue(shows(first.stickerImage.getDrawable(), firsts[i]));
            assertTrue(shows(last.stickerImage.getDrawable(), lasts[i]));
        }
        // Nose is already open, so tapping it closes the grid and a second tap reopens it.
        click(R.id.Nose);
        assertEquals(View.GONE, grid().getVisibility());
        click(R.id.Nose);
        assertEquals(View.VISIBLE, grid().getVisibility());
    }

    @Test
    public void tintDialogShowsTappedStickerTintsFadesAndOnlyOkAddsIt() {
        openEditor();
        AlertDialog dialog = openDialog(R.id.Hair, 1);
        // Tapping a cell hides the grid as the dialog opens.
        assertEquals(View.GONE, grid().getVisibility());
        assertEquals("Set Tattoo Color", shadowOf(dialog).getTitle().toString());
        ImageView preview = (ImageView) dialog.findViewById(R.id.image0);
        assertTrue(shows(preview.getDrawable(), R.drawable.hair2));
        dialog.findViewById(R.id.g2).performClick();
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#d5000000"), PorterDuff.Mode.SRC_ATOP), preview.getColorFilter());
        ((SeekBar) dialog.findViewById(R.id.seekbar0)).setProgress(51);
        // 0.2 is 51/255, so progress is read as an alpha byte.
        assertEquals(0.2f, preview.getAlpha(), 0.001f);
        // Cancel adds nothing to the sticker layer.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0, stickers().getChildCount());

        // The cell tap closed the grid, so the same category's button opens it again.
        dialog = openDialog(R.id.Hair, 2);
        assertTrue(shows(((ImageView) dialog.findViewById(R.id.image0)).getDrawable(), R.drawable.hair3));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, stickers().getChildCount());
        assertTrue(stickers().getChildAt(0) instanceof StickerView);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void stickersAreSelectedOneAtATimeMovedResizedAndDeleted() throws Exception {
        openEditor();
        addSticker();
        addSticker();
        // Child order is add order, so index 1 is the newest and is drawn on top.
        View first = stickers().getChildAt(0);
        View second = stickers().getChildAt(1);
        // The newest is on top: drag it right by 100, then halve it from its resize handle.
        touch(MotionEvent.ACTION_DOWN, 360, 360);
        touch(MotionEvent.ACTION_MOVE, 460, 360);
        touch(MotionEvent.ACTION_UP, 460, 360);
        // After the drag, the resize handle is at (640,540). Moving it to (550,450) halves the
        // sticker about its centre (460,360).
        touch(MotionEvent.ACTION_DOWN, 640, 540);
        touch(MotionEvent.ACTION_MOVE, 550, 450);
        touch(MotionEvent.ACTION_UP, 550, 450);
        // The second is now at (370,270)-(550,450); a touch on the first selects it and puts it last.
        tap(250, 250);
        // Reads the private stickerViews list by name, so renaming that field breaks this test.
        Field order = FunnyFaceChangerActivity.class.getDeclaredField("stickerViews");
        order.setAccessible(true);
        List<View> stickerViews = (List<View>) order.get(editor);
        // onTop moved the first sticker to the end of the list.
        assertSame(first, stickerViews.get(1));
        // Its delete handle removes it.
        tap(180, 180);
        assertEquals(1, stickers().getChildCount());
        assertSame(second, stickers().getChildAt(0));
        assertEquals(1, stickerViews.size());
        // The second left edit mode when the first was selected: its delete handle only selects it.
        tap(370, 270);
        assertEquals(1, stickers().getChildCount());
        // A tap on empty canvas takes it out of edit mode again.
        tap(50, 650);
        // This tap selects it again, so the next tap on the same corner deletes it.
        tap(370, 270);
        assertEquals(1, stickers().getChildCount());
        tap(370, 270);
        assertEquals(0, stickers().getChildCount());
    }

    @Test
    public void compareHidesStickersWhileHeld() {
        openEditor();
        addSticker();
        View compare = editor.findViewById(R.id.compare3);
        long now = SystemClock.uptimeMillis();
        // While held, the sticker layer is gone and the button shows its pressed image.
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, stickers().getVisibility());
        assertTrue(shows(compare.getBackground(), R.drawable.compare1));
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.VISIBLE, stickers().getVisibility());
        assertTrue(shows(compare.getBackground(), R.drawable.compare));
        // A shown interstitial ends the gesture with a cancel instead of a release.
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        assertEquals(View.VISIBLE, stickers().getVisibility());
        assertTrue(shows(compare.getBackground(), R.drawable.compare));
    }

    /** With a network the interstitial is loaded, so Done navigates only from its close. */
    @Test
    public void doneCapturesCanvasWithoutEditFrameAndShowsItOnTheNextScreen() {
        openEditor();
        addSticker();
        click(R.id.Done);
        // The first recorded start is the next screen. The null after it shows only one start
        // happened.
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(AddTextAndStickerActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(editor).getNextStartedActivity());
        Bitmap capture = FunnyFaceChangerActivity.finalBitmap;
        assertEquals(720, capture.getWidth());
        // Both frame corners show the photo, so neither the edit frame nor its handles reached the
        // capture.
        assertEquals(PHOTO, capture.getPixel(180, 180));
        assertEquals(PHOTO, capture.getPixel(540, 540));
        // The centre differs from the photo, so the sticker itself is in the capture.
        assertTrue(capture.getPixel(360, 360) != PHOTO);
        // The next screen gets the bitmap from the static field, not from the intent.
        AddTextAndStickerActivity screen = Robolectric.buildActivity(AddTextAndStickerActivity.class, next).setup().get();
        assertSame(capture, ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.final_image)).getDrawable()).getBitmap());
    }

    @Test
    public void withoutNetworkBannerIsHiddenAndDoneNavigatesAtOnce() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the banner is hidden and Done does not wait for an interstitial.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openEditor();
        assertEquals(View.GONE, editor.findViewById(R.id.ad_view).getVisibility());
        // Without the banner the category bar sits at the bottom, below the canvas and the toolbar.
        View bar = editor.findViewById(R.id.categories);
        // The bar starts at or below the canvas bottom and ends at the parent's bottom edge.
        assertTrue(bar.getTop() >= editor.findViewById(R.id.save_layout3).getBottom() && bar.getBottom() == ((View) bar.getParent()).getHeight());
        click(R.id.Beard);
        // A category tap starts no activity.
        assertNull(shadowOf(editor).getNextStartedActivity());
        click(R.id.Done);
        assertEquals(AddTextAndStickerActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void upArrowAndBackReturnToStart() {
        openEditor();
        Toolbar toolbar = (Toolbar) editor.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Clicks every ImageButton child, which includes the toolbar's navigation button.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertReturnedToStart();
        openEditor();
        // Back must behave like the up arrow.
        editor.onBackPressed();
        assertReturnedToStart();
    }

    void assertReturnedToStart() {
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        // CLEAR_TOP closes the activities above an existing start screen instead of stacking a new
        // one on top.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(editor.isFinishing());
    }
}
