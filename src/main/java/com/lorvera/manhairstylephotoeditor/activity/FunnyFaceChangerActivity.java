/*
 * Runs a photo editor screen that shows AppGlobals.originalBitmap in a square frame and lets the
 * user stack tinted face-part stickers on top of it. Each of the ten category buttons toggles a
 * sliding grid of thumbnails. Static AppGlobals flags record which category's list the grid holds
 * and whether its panel is open, and the code keeps at most one category marked for each. Tapping
 * a thumbnail closes the grid and opens a dialog where swatches tint the sticker and a seek bar
 * sets its opacity. OK renders that preview into a bitmap, which becomes a movable StickerView on
 * the sticker layer. Done renders the whole frame into finalBitmap and moves on to
 * AddTextAndStickerActivity; several actions first store a code in pendingAction and offer an
 * interstitial ad, and navigation runs either at once or when the ad closes.
 */
package com.lorvera.manhairstylephotoeditor.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lorvera.manhairstylephotoeditor.R;
import com.lorvera.manhairstylephotoeditor.view.StickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds view references, ad objects and sticker bookkeeping for one editor. Panel and category
 * state is kept in AppGlobals statics rather than in fields of this class.
 */
public class FunnyFaceChangerActivity extends AppCompatActivity {

    final Context hostContext = this;
    /**
     * Holds the frame capture made by the Done item and stays null until Done runs. Being static,
     * it belongs to the class rather than to one activity instance, so it is still reachable after
     * this screen hands off to the next one.
     */
    public static Bitmap finalBitmap = null;
    SeekBar alphaSeekBar;
    ImageView colorSwatch1;
    ImageView colorSwatch2;
    ImageView colorSwatch3;
    ImageView colorSwatch4;
    ImageView colorSwatch5;
    ImageView colorSwatch6;
    ImageView colorSwatch7;
    ImageView colorSwatch8;
    ImageView colorSwatch9;
    ImageView colorSwatch10;
    ImageView colorSwatch11;
    ImageView colorSwatch12;
    LinearLayout beardButton;
    LinearLayout capsButton;
    ImageView compareView;
    Animation slideDownAnimation;
    LinearLayout eyelashButton;
    LinearLayout eyesButton;
    LinearLayout eyewearButton;
    LinearLayout hairButton;
    LinearLayout lipButton;
    LinearLayout mouthButton;
    LinearLayout mustacheButton;
    LinearLayout noseButton;
    ImageView previewImage;
    /**
     * Assigned only when a category button rebuilds the grid's adapter. Taps that skip the rebuild
     * use whatever value this field was last given.
     */
    RecyclerView stickerRecyclerView;
    Animation slideUpAnimation;
    /**
     * Code of the last action that asked for an interstitial: 1 compare press, 2 beard, 3 eyelash,
     * 4 hair, 5 mouth, 6 mustache, 7 Done. navigateToNextScreen reads it either right away or
     * later from the ad's close callback, so it has to be written before showInterstitialOrProceed
     * is called.
     */
    int pendingAction;
    private Context activityContext;
    private Display display;
    private Resources resources;
    /**
     * The square frame that holds the photo and the sticker layer; Done renders this view into the
     * final bitmap.
     */
    private FrameLayout saveLayout;
    /**
     * Parent of every sticker view added by addSticker; the compare button hides and restores it
     * as a whole.
     */
    private FrameLayout stickerLayer;
    /**
     * The sticker currently in edit mode. It is null until the first sticker is added, which is
     * why the layout click handlers check it before clearing edit mode. selectSticker and the
     * onEdit callback keep at most one sticker marked as editing.
     */
    private StickerView currentSticker;
    int screenWidth;
    /**
     * Stickers in the order they were added, kept alongside the child views of stickerLayer.
     * Deletion removes a sticker from both; onTop moves a sticker to the end of this list.
     */
    private ArrayList<View> stickerViews;
    /**
     * Set to the preview image of the most recently built tint dialog; the swatches, the seek bar
     * and the thumbnail holder all act on it.
     */
    ImageView dialogImage;
    /**
     * Created in onCreate and requested again after each close, so that the next interstitial
     * check can find a loaded ad.
     */
    private InterstitialAd interstitialAd;
    private AdView adView;

    RelativeLayout mainLayout;
    /**
     * The dialog's layout around the preview image; OK draws it into the sticker bitmap, so the
     * tint and alpha shown there are what the sticker gets.
     */
    RelativeLayout dialogSaveLayout;

    /**
     * Wraps a bitmap in a new StickerView and wires its delete, edit and bring-to-top callbacks to
     * this activity's bookkeeping. It then adds the view to the layer and to stickerViews and
     * makes it the sticker in edit mode. Its only caller here is the OK button of the tint dialog,
     * which passes the rendered preview.
     */
    private void addSticker(Bitmap bitmap) {
        final StickerView sticker = new StickerView(this);
        sticker.setBitmap(bitmap);
        sticker.setOperationListener(new StickerView.OperationListener() {

            // Removes the sticker from the list and from the layer. A failure in either step is
            // logged rather than passed back to the view.
            public void onDelete() {
                try {
                    FunnyFaceChangerActivity.this.stickerViews.remove(sticker);
                    FunnyFaceChangerActivity.this.stickerLayer.removeView(sticker);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Moves edit mode from the previous sticker to the one that reported the edit. The
            // parameter shadows the outer sticker variable, so it is whichever view invoked the
            // callback, not necessarily the one this listener was created for.
            public void onEdit(StickerView sticker) {
                FunnyFaceChangerActivity.this.currentSticker.setInEdit(false);
                FunnyFaceChangerActivity.this.currentSticker = sticker;
                FunnyFaceChangerActivity.this.currentSticker.setInEdit(true);
            }

            // Moves the sticker to the end of stickerViews unless it is already last. Example:
            // with [A, B, C], onTop(A) finds index 0, which differs from 2, so remove(0) returns A
            // and add appends it, giving [B, C, A]. If the sticker is not in the list, indexOf
            // returns -1 and remove throws, which the catch logs.
            public void onTop(StickerView sticker) {
                int position = FunnyFaceChangerActivity.this.stickerViews.indexOf(sticker);
                if (position != FunnyFaceChangerActivity.this.stickerViews.size() - 1) {
                    try {
                        FunnyFaceChangerActivity.this.stickerViews.add(FunnyFaceChangerActivity.this.stickerViews.remove(position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // MATCH_PARENT for both width and height, so every sticker view covers the whole layer.
        this.stickerLayer.addView(sticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The view is attached to the layer before selection, so the new sticker is already on
        // screen when selectSticker turns its edit mode on and the previous one's off.
        this.stickerViews.add(sticker);
        selectSticker(sticker);
    }

    /**
     * Clears edit mode on the previous sticker, if there is one, then marks the given one. On the
     * first call currentSticker is null, so only the second half runs.
     */
    private void selectSticker(StickerView sticker) {
        if (this.currentSticker != null) {
            try {
                this.currentSticker.setInEdit(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.currentSticker = sticker;
        this.currentSticker.setInEdit(true);
    }

    /**
     * Requests a banner for the view found in onCreate. It is called only when isNetworkAvailable
     * returns true, and the caller logs anything it throws.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Requests an interstitial only when none is loading and none is already loaded. Repeated
     * calls from onCreate and onAdClosed therefore never start a second request while one is
     * pending or an ad is ready.
     */
    private void loadInterstitialAd() {
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * When the ad exists and isLoaded() is true, show() is called and navigateToNextScreen is not
     * called here. Navigation then comes only from the listener override set in onCreate. With no
     * ad object, or the check false, navigation happens right here, before the caller's next line
     * runs.
     */
    private void showInterstitialOrProceed() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            navigateToNextScreen();
        }
    }

    // Only the Done action (7) opens another screen.
    private void navigateToNextScreen() {
        if (pendingAction == 1) {
        } else if (pendingAction == 2) {
        } else if (pendingAction == 3) {
        } else if (pendingAction == 4) {
        } else if (pendingAction == 5) {
        } else if (pendingAction == 6) {
        } else if (pendingAction == 7) {
            // Starts the next screen without finishing this one, so this editor stays on the back
            // stack. By the time this runs for code 7, Done has already stored the capture in
            // finalBitmap.
            startActivity(new Intent(getApplicationContext(), AddTextAndStickerActivity.class));
        }
    }

    /**
     * Builds and shows the tint dialog for one sticker. It inflates a fresh dialog view on each
     * call and rebinds the dialog fields to it, so the caller must set dialogImage's drawable
     * after this returns. Swatch taps, the seek bar and OK all act on that same image and the save
     * layout around it.
     */
    @SuppressLint({"InflateParams"})
    private void showTattooColorDialog() {
        // Inflated without a parent; the dialog becomes the view's parent through setView below.
        View rlAlertView = LayoutInflater.from(this).inflate(R.layout.dialog1, null);
        // These fields now point at views in this dialog instance, replacing any from an earlier
        // dialog. The listeners below and the caller therefore reach the dialog just built.
        dialogImage = (ImageView) rlAlertView.findViewById(R.id.image0);
        alphaSeekBar = (SeekBar) rlAlertView.findViewById(R.id.seekbar0);
        dialogSaveLayout = (RelativeLayout) rlAlertView.findViewById(R.id.save_layout0);
        colorSwatch1 = (ImageView) rlAlertView.findViewById(R.id.g1);
        colorSwatch2 = (ImageView) rlAlertView.findViewById(R.id.g2);
        colorSwatch3 = (ImageView) rlAlertView.findViewById(R.id.g3);
        colorSwatch4 = (ImageView) rlAlertView.findViewById(R.id.g4);
        colorSwatch5 = (ImageView) rlAlertView.findViewById(R.id.g5);
        colorSwatch6 = (ImageView) rlAlertView.findViewById(R.id.g6);
        colorSwatch7 = (ImageView) rlAlertView.findViewById(R.id.g7);
        colorSwatch8 = (ImageView) rlAlertView.findViewById(R.id.g8);
        colorSwatch9 = (ImageView) rlAlertView.findViewById(R.id.g9);
        colorSwatch10 = (ImageView) rlAlertView.findViewById(R.id.g10);
        colorSwatch11 = (ImageView) rlAlertView.findViewById(R.id.g11);
        colorSwatch12 = (ImageView) rlAlertView.findViewById(R.id.g12);

        // Each swatch listener replaces the image's color filter with one fixed color, so the last
        // swatch tapped wins. parseColor reads an eight-digit literal as alpha followed by red,
        // green and blue. ImageView.setColorFilter(int) blends in SRC_ATOP mode, so the tint
        // covers only the image's non-transparent pixels. The catches only log, so a failure
        // leaves the previous tint in place.
        colorSwatch1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    FunnyFaceChangerActivity.this.dialogImage.setColorFilter(Color.parseColor("#62080508"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                } catch (OutOfMemoryError e3) {
                    e3.printStackTrace();
                } catch (ClassCastException e4) {
                    e4.printStackTrace();
                } catch (Exception e5) {
                    e5.printStackTrace();
                } catch (NoSuchMethodError e6) {
                    e6.printStackTrace();
                }
            }
        });
        // Swatches are wired out of order (1, 12, 11, 10, 9, then 2 through 8). The setup order
        // has no effect, since each listener only sets its own color.
        colorSwatch12.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    FunnyFaceChangerActivity.this.dialogImage.setColorFilter(Color.parseColor("#e642061c"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                } catch (OutOfMemoryError e3) {
                    e3.printStackTrace();
                } catch (ClassCastException e4) {
                    e4.printStackTrace();
                } catch (Exception e5) {
                    e5.printStackTrace();
                } catch (NoSuchMethodError e6) {
                    e6.printStackTrace();
                }
            }
        });
        colorSwatch11.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    FunnyFaceChangerActivity.this.dialogImage.setColorFilter(Color.parseColor("#89ee7e6f"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                } catch (OutOfMemoryError e3) {
                    e3.printStackTrace();
                } catch (ClassCastException e4) {
                    e4.printStackTrace();
                } catch (Exception e5) {
                    e5.printStackTrace();
                } catch (NoSuchMethodError e6) {
                    e6.printStackTrace();
                }
            }
        });
        colorSwatch10.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    FunnyFaceChangerActivity.this.dialogImage.setColorFilter(Color.parseColor("#dbc9d697"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                } catch (OutOfMemoryError e3) {
                    e3.printStackTrace();
                } catch (ClassCastException e4) {
                    e4.printStackTrace();
                } catch (Exception e5) {
                    e5.printStackTrace();
                } catch (NoSuchMethodError e6) {
                    e6.printStackTrace();
                }
            }
        });
        colorSwatch9.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    FunnyFaceChangerActivity.this.dialogImage.setColorFilter(Color.parseColor("#bd7988d6"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                } catch (OutOfMemoryError e3) {
                    e3.printStackTrace();
                } catch (ClassCastException e4) {
                    e4.printStackTrace();
                } catch (Exception e5) {
                    e5.printStackTrace();
                } catch (NoSuchMethodError e6) {
                    e6.printStackTrace();
                }
            }
        });
        colorSwatch2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    FunnyFaceChangerActivity.this.dialogImage.setColorFilter(Color.parseColor("#d5000000"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                } catch (OutOfMemoryError e3) {
                    e3.printStackTrace();
                } catch (ClassCastException e4) {
                    e4.printStackTrace();
                } catch (Exception e5) {
                    e5.printStackTrace();
                } catch (NoSuchMethodError e6) {
                    e6.printStackTrace();
                }
            }
        });
        colorSwatch3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    FunnyFaceChangerActivity.this.dialogImage.setColorFilter(Color.parseColor("#d631060a"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                } catch (OutOfMemoryError e3) {
                    e3.printStackTrace();
                } catch (ClassCastException e4) {
                    e4.printStackTrace();
                } catch (Exception e5) {
                    e5.printStackTrace();
                } catch (NoSuchMethodError e6) {
                    e6.printStackTrace();
                }
            }
        });
        colorSwatch4.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    FunnyFaceChangerActivity.this.dialogImage.setColorFilter(Color.parseColor("#a031060a"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                } catch (OutOfMemoryError e3) {
                    e3.printStackTrace();
                } catch (ClassCastException e4) {
                    e4.printStackTrace();
                } catch (Exception e5) {
                    e5.printStackTrace();
                } catch (NoSuchMethodError e6) {
                    e6.printStackTrace();
                }
            }
        });
        colorSwatch5.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    FunnyFaceChangerActivity.this.dialogImage.setColorFilter(Color.parseColor("#e65c585c"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                } catch (OutOfMemoryError e3) {
                    e3.printStackTrace();
                } catch (ClassCastException e4) {
                    e4.printStackTrace();
                } catch (Exception e5) {
                    e5.printStackTrace();
                } catch (NoSuchMethodError e6) {
                    e6.printStackTrace();
                }
            }
        });
        colorSwatch6.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    FunnyFaceChangerActivity.this.dialogImage.setColorFilter(Color.parseColor("#a8d7aafd"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                } catch (OutOfMemoryError e3) {
                    e3.printStackTrace();
                } catch (ClassCastException e4) {
                    e4.printStackTrace();
                } catch (Exception e5) {
                    e5.printStackTrace();
                } catch (NoSuchMethodError e6) {
                    e6.printStackTrace();
                }
            }
        });
        colorSwatch7.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    FunnyFaceChangerActivity.this.dialogImage.setColorFilter(Color.parseColor("#d88bd9de"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                } catch (OutOfMemoryError e3) {
                    e3.printStackTrace();
                } catch (ClassCastException e4) {
                    e4.printStackTrace();
                } catch (Exception e5) {
                    e5.printStackTrace();
                } catch (NoSuchMethodError e6) {
                    e6.printStackTrace();
                }
            }
        });
        colorSwatch8.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    FunnyFaceChangerActivity.this.dialogImage.setColorFilter(Color.parseColor("#bdd683cd"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                } catch (OutOfMemoryError e3) {
                    e3.printStackTrace();
                } catch (ClassCastException e4) {
                    e4.printStackTrace();
                } catch (Exception e5) {
                    e5.printStackTrace();
                } catch (NoSuchMethodError e6) {
                    e6.printStackTrace();
                }
            }
        });
        // Maps seek bar progress to the preview's alpha by dividing by 255. Example: progress 128
        // gives 128 / 255.0f, about 0.50, and progress 255 gives 1.0. The opacity ends up in the
        // sticker bitmap because OK draws the layout that contains this image.
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // The float literal makes this a float division; with integer division every
                    // progress below 255 would give an alpha of 0.
                    FunnyFaceChangerActivity.this.dialogImage.setAlpha(progress / 255.0f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only progress changes matter here; the start and end of a drag need no work.
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Wraps the inflated view in a standard alert dialog with a title and OK and Cancel
        // buttons; pressing either button also dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Set Tattoo Color");
        builder.setView(rlAlertView);
        builder.create();
        // OK turns the tinted, faded preview into a sticker. The save layout inside the dialog is
        // drawn into its drawing cache, and a bitmap is made from that cache and stored in
        // AppGlobals.coloredStickerBitmap. That bitmap is then added to the editor's sticker layer
        // and put in edit mode. It therefore matches the preview's size and look, including the
        // tint and alpha on the image.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                try {
                    // Enabling the cache makes getDrawingCache return a bitmap rendering of the
                    // layout as it looks now. If that call returns null, createBitmap throws, the
                    // catch below only logs it, and no sticker is added.
                    FunnyFaceChangerActivity.this.dialogSaveLayout.setDrawingCacheEnabled(true);
                    AppGlobals.coloredStickerBitmap = Bitmap.createBitmap(FunnyFaceChangerActivity.this.dialogSaveLayout.getDrawingCache());
                    FunnyFaceChangerActivity.this.addSticker(AppGlobals.coloredStickerBitmap);
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                } catch (OutOfMemoryError e3) {
                    e3.printStackTrace();
                } catch (ClassCastException e4) {
                    e4.printStackTrace();
                } catch (Exception e5) {
                    e5.printStackTrace();
                } catch (NoSuchMethodError e6) {
                    e6.printStackTrace();
                }
            }
        });
        // Cancel does nothing beyond the dismissal the dialog already performs, so no sticker is
        // added and the tint choice goes away with the dialog.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
            }
        });
        // show() returns at once; the thumbnail holder then sets dialogImage's picture while the
        // dialog is already open.
        builder.show();
    }

    /**
     * Feeds one category's sticker list into the thumbnail grid. It is an inner class, so its
     * holders can reach the activity's views. A new adapter is built whenever a category button
     * finds its list not already in the grid.
     */
    public class StickerAdapter extends RecyclerView.Adapter<StickerViewHolder> {
        private Context context;
        private List<StickerItem> stickers;

        public StickerAdapter(Context context, List<StickerItem> stickers) {
            this.stickers = stickers;
            this.context = context;
        }

        /**
         * Delegates to createStickerViewHolder, just as onBindViewHolder delegates to bindSticker.
         */
        public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createStickerViewHolder(parent, viewType);
        }

        public void onBindViewHolder(StickerViewHolder holder, int position) {
            bindSticker(holder, position);
        }

        /**
         * One grid cell per StickerItem; an empty list gives an empty grid.
         */
        public int getItemCount() {
            return this.stickers.size();
        }

        /**
         * Sets the cell's image from the item's drawable resource id. RecyclerView reuses holders,
         * so every bind replaces whatever image the cell showed before.
         */
        public void bindSticker(StickerViewHolder holder, int position) {
            holder.stickerImage.setImageResource(this.stickers.get(position).getImageResId());
        }

        public StickerViewHolder createStickerViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the item root's layout attributes from XML do not
            // apply. The holder gets the same list as the adapter, so its click handler can look
            // up the tapped item by position.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, null);
            return new StickerViewHolder(itemView, this.stickers);
        }
    }

    /**
     * One thumbnail cell. A tap closes the grid and opens the tint dialog for the tapped sticker.
     */
    public class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView stickerImage;
        List<StickerItem> stickers;

        public StickerViewHolder(View itemView, List<StickerItem> stickers) {
            super(itemView);
            // The whole cell, not only its image, receives taps.
            itemView.setOnClickListener(this);
            this.stickers = stickers;
            this.stickerImage = (ImageView) itemView.findViewById(R.id.iv_sticker);
        }

        /**
         * Hides the grid first, then opens the tint dialog according to
         * AppGlobals.selectedCategory, which the category button set when the grid was opened. A
         * category value with no branch below only hides the grid.
         */
        public void onClick(View v) {
            FunnyFaceChangerActivity.this.stickerRecyclerView.startAnimation(FunnyFaceChangerActivity.this.slideDownAnimation);
            FunnyFaceChangerActivity.this.stickerRecyclerView.setVisibility(View.GONE);
            try {
                // Every branch runs the same three steps and differs only in which panel flag it
                // clears. The dialog must be built first, because showTattooColorDialog assigns
                // dialogImage. The image is set afterwards on the dialog already on screen.
                if (AppGlobals.selectedCategory == 1) {
                    FunnyFaceChangerActivity.this.showTattooColorDialog();
                    // The grid was just hidden above, so the beard panel flag is cleared to match.
                    // The next tap on that category button then takes its opening branch instead
                    // of the closing one.
                    AppGlobals.beardPanelOpen = 0;
                    // getAdapterPosition is the tapped cell's index in the same list the adapter
                    // shows, so the dialog displays the sticker whose thumbnail was tapped.
                    FunnyFaceChangerActivity.this.dialogImage.setImageResource(this.stickers.get(getAdapterPosition()).getImageResId());
                } else if (AppGlobals.selectedCategory == 2) {
                    FunnyFaceChangerActivity.this.showTattooColorDialog();
                    AppGlobals.capsPanelOpen = 0;
                    FunnyFaceChangerActivity.this.dialogImage.setImageResource(this.stickers.get(getAdapterPosition()).getImageResId());
                } else if (AppGlobals.selectedCategory == 3) {
                    FunnyFaceChangerActivity.this.showTattooColorDialog();
                    AppGlobals.category3PanelOpen = 0;
                    FunnyFaceChangerActivity.this.dialogImage.setImageResource(this.stickers.get(getAdapterPosition()).getImageResId());
                } else if (AppGlobals.selectedCategory == 4) {
                    FunnyFaceChangerActivity.this.showTattooColorDialog();
                    AppGlobals.category4PanelOpen = 0;
                    FunnyFaceChangerActivity.this.dialogImage.setImageResource(this.stickers.get(getAdapterPosition()).getImageResId());
                } else if (AppGlobals.selectedCategory == 5) {
                    FunnyFaceChangerActivity.this.showTattooColorDialog();
                    AppGlobals.eyelashPanelOpen = 0;
                    FunnyFaceChangerActivity.this.dialogImage.setImageResource(this.stickers.get(getAdapterPosition()).getImageResId());
                } else if (AppGlobals.selectedCategory == 6) {
                    FunnyFaceChangerActivity.this.showTattooColorDialog();
                    AppGlobals.eyesPanelOpen = 0;
                    FunnyFaceChangerActivity.this.dialogImage.setImageResource(this.stickers.get(getAdapterPosition()).getImageResId());
                } else if (AppGlobals.selectedCategory == 7) {
                    FunnyFaceChangerActivity.this.showTattooColorDialog();
                    AppGlobals.eyewearPanelOpen = 0;
                    FunnyFaceChangerActivity.this.dialogImage.setImageResource(this.stickers.get(getAdapterPosition()).getImageResId());
                } else if (AppGlobals.selectedCategory == 8) {
                    FunnyFaceChangerActivity.this.showTattooColorDialog();
                    AppGlobals.category8PanelOpen = 0;
                    FunnyFaceChangerActivity.this.dialogImage.setImageResource(this.stickers.get(getAdapterPosition()).getImageResId());
                } else if (AppGlobals.selectedCategory == 9) {
                    FunnyFaceChangerActivity.this.showTattooColorDialog();
                    // Example: with the hair grid open, selectedCategory is 9 from the hair
                    // button. A tap on any cell lands here, closes the grid and sets hairPanelOpen
                    // to 0. hairListShown stays 1, so the next hair tap reopens the same adapter
                    // without rebuilding it.
                    AppGlobals.hairPanelOpen = 0;
                    FunnyFaceChangerActivity.this.dialogImage.setImageResource(this.stickers.get(getAdapterPosition()).getImageResId());
                } else if (AppGlobals.selectedCategory == 10) {
                    FunnyFaceChangerActivity.this.showTattooColorDialog();
                    AppGlobals.category10PanelOpen = 0;
                    FunnyFaceChangerActivity.this.dialogImage.setImageResource(this.stickers.get(getAdapterPosition()).getImageResId());
                } else if (AppGlobals.selectedCategory == 11) {
                    FunnyFaceChangerActivity.this.showTattooColorDialog();
                    AppGlobals.lipPanelOpen = 0;
                    FunnyFaceChangerActivity.this.dialogImage.setImageResource(this.stickers.get(getAdapterPosition()).getImageResId());
                } else if (AppGlobals.selectedCategory == 12) {
                    FunnyFaceChangerActivity.this.showTattooColorDialog();
                    AppGlobals.category12PanelOpen = 0;
                    FunnyFaceChangerActivity.this.dialogImage.setImageResource(this.stickers.get(getAdapterPosition()).getImageResId());
                } else if (AppGlobals.selectedCategory == 13) {
                    FunnyFaceChangerActivity.this.showTattooColorDialog();
                    AppGlobals.mouthPanelOpen = 0;
                    FunnyFaceChangerActivity.this.dialogImage.setImageResource(this.stickers.get(getAdapterPosition()).getImageResId());
                } else if (AppGlobals.selectedCategory == 14) {
                    FunnyFaceChangerActivity.this.showTattooColorDialog();
                    AppGlobals.mustachePanelOpen = 0;
                    FunnyFaceChangerActivity.this.dialogImage.setImageResource(this.stickers.get(getAdapterPosition()).getImageResId());
                } else if (AppGlobals.selectedCategory == 15) {
                    FunnyFaceChangerActivity.this.showTattooColorDialog();
                    AppGlobals.nosePanelOpen = 0;
                    FunnyFaceChangerActivity.this.dialogImage.setImageResource(this.stickers.get(getAdapterPosition()).getImageResId());
                }
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            } catch (NullPointerException e2) {
                e2.printStackTrace();
            } catch (OutOfMemoryError e3) {
                e3.printStackTrace();
            } catch (ClassCastException e4) {
                e4.printStackTrace();
            } catch (Exception e5) {
                e5.printStackTrace();
            } catch (NoSuchMethodError e6) {
                e6.printStackTrace();
            }
        }
    }

    /**
     * True when the system reports a default network that is connected or connecting.
     * getActiveNetworkInfo returns null when there is none, and the null test short-circuits
     * before the second call.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Back runs the default handling and then also starts StartActivity with CLEAR_TOP, which
     * clears any activities above an existing StartActivity in the task. finish() then ends this
     * editor.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            Intent intent = new Intent(getApplicationContext(), StartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
        } catch (ClassCastException e3) {
            e3.printStackTrace();
        } catch (Exception e4) {
            e4.printStackTrace();
        } catch (NoSuchMethodError e5) {
            e5.printStackTrace();
        }
    }

    /**
     * Sets up the editor in this order: toolbar, square capture frame, animations, compare button,
     * photo, the ten category toggles, then the banner and the interstitial.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The category flags are static and outlive an editor, so each new one starts them at 0.
        AppGlobals.resetCategoryFlags();
        setContentView(R.layout.funnyfacechangeractivity);

        // The toolbar's own title is turned off, and a TextView inside it shows the fixed title in
        // the shared typeface. The home-as-up arrow is handled in onOptionsItemSelected.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        textView.setText("Funny Face Changer");
        textView.setTypeface(AppGlobals.titleTypeface);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        this.activityContext = this;
        this.resources = this.activityContext.getResources();
        this.display = getWindowManager().getDefaultDisplay();
        // Used for both sides of the capture frame below.
        this.screenWidth = this.display.getWidth();
        this.stickerViews = new ArrayList<>();
        this.saveLayout = (FrameLayout) findViewById(R.id.save_layout3);
        // A tap delivered to the frame itself ends edit mode for the current sticker. A null
        // currentSticker means no sticker has been added yet.
        this.saveLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (FunnyFaceChangerActivity.this.currentSticker != null) {
                    FunnyFaceChangerActivity.this.currentSticker.setInEdit(false);
                }
            }
        });
        // Forces the frame to be square at the display width. Example: a display 1080 pixels wide
        // gives a 1080 by 1080 frame, and the Done capture has that size. The cast assumes the
        // frame's parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.saveLayout.getLayoutParams();
        params.width = this.screenWidth;
        params.height = this.screenWidth;
        this.saveLayout.setLayoutParams(params);
        // Both animations are loaded once here and reused by every grid open, every grid close and
        // every thumbnail tap.
        this.slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_animation);
        this.slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down_animation);

        beardButton = (LinearLayout) findViewById(R.id.Beard);
        capsButton = (LinearLayout) findViewById(R.id.Caps);
        eyelashButton = (LinearLayout) findViewById(R.id.Eyelash);
        eyesButton = (LinearLayout) findViewById(R.id.Eyes);
        eyewearButton = (LinearLayout) findViewById(R.id.Eyewear);
        hairButton = (LinearLayout) findViewById(R.id.Hair);
        lipButton = (LinearLayout) findViewById(R.id.Lip);
        mouthButton = (LinearLayout) findViewById(R.id.Mouth);
        mustacheButton = (LinearLayout) findViewById(R.id.Mustache);
        noseButton = (LinearLayout) findViewById(R.id.Nose);

        compareView = (ImageView) findViewById(R.id.compare3);
        previewImage = (ImageView) findViewById(R.id.image3);
        mainLayout = (RelativeLayout) findViewById(R.id.layout_main3);
        stickerLayer = (FrameLayout) findViewById(R.id.flSticker);
        // While pressed, the sticker layer is hidden so the bare photo shows; it reappears on
        // release, or on cancel when a shown interstitial takes the gesture. Every press also sets
        // pendingAction to 1 and runs the interstitial check.
        compareView.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint({"ClickableViewAccessibility"})
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Hiding the layer leaves only the photo visible in the frame. The
                        // stickers keep their positions and state while hidden, since the views
                        // stay attached.
                        FunnyFaceChangerActivity.this.stickerLayer.setVisibility(View.GONE);
                        // The button swaps to the compare1 background while held and back to
                        // compare on release or cancel.
                        FunnyFaceChangerActivity.this.compareView.setBackgroundResource(R.drawable.compare1);
                        // Code 1 lands on an empty branch in navigateToNextScreen, so beyond a
                        // possible ad the press only swaps the views.
                        pendingAction = 1;
                        showInterstitialOrProceed();
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        FunnyFaceChangerActivity.this.stickerLayer.setVisibility(View.VISIBLE);
                        FunnyFaceChangerActivity.this.compareView.setBackgroundResource(R.drawable.compare);
                        return true;
                }
                // Returning true for every event keeps this view receiving the touch stream,
                // including the ACTION_UP or ACTION_CANCEL that restores the layer.
                return true;
            }
        });

        // Shows the photo kept in AppGlobals.originalBitmap. The catches only log, so a failure
        // leaves the preview without the photo while the rest of the screen still works.
        try {
            previewImage.setImageBitmap(AppGlobals.originalBitmap);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        } catch (OutOfMemoryError e3) {
            e3.printStackTrace();
        } catch (ClassCastException e4) {
            e4.printStackTrace();
        } catch (Exception e5) {
            e5.printStackTrace();
        } catch (NoSuchMethodError e6) {
            e6.printStackTrace();
        }
        // Works like the frame's listener: a tap on the outer layout ends edit mode for the
        // current sticker, if there is one.
        mainLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    if (FunnyFaceChangerActivity.this.currentSticker != null) {
                        FunnyFaceChangerActivity.this.currentSticker.setInEdit(false);
                    }
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                } catch (OutOfMemoryError e3) {
                    e3.printStackTrace();
                } catch (ClassCastException e4) {
                    e4.printStackTrace();
                } catch (Exception e5) {
                    e5.printStackTrace();
                } catch (NoSuchMethodError e6) {
                    e6.printStackTrace();
                }
            }
        });

        // All ten category buttons follow one toggle pattern. If this category's list flag is 0, a
        // fresh adapter for its stickers is put in the grid. Then, if its panel flag is 0, the
        // grid is shown and both flag families are set so that only this category holds a 1. If
        // its panel flag is 1, the grid slides away and only that flag is cleared. The beard
        // button also offers an interstitial first, with code 2.
        beardButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The ad check runs before the panel logic. If an ad is shown, show() returns and
                // the grid still opens or closes beneath it. Code 2 has an empty navigation
                // branch, so the ad's close callback only requests the next ad.
                pendingAction = 2;
                showInterstitialOrProceed();
                // Stored so that a thumbnail tap knows which panel flag to clear; the value 1
                // matches the first branch of the holder's chain.
                AppGlobals.selectedCategory = 1;
                // A value of 1 means the grid already holds the beard adapter from an earlier tap,
                // so it is reused. It is 0 on the first tap and after any other category has been
                // shown, since every open or close branch zeroes the other list flags.
                if (AppGlobals.beardListShown == 0) {
                    try {
                        List<StickerItem> stickers = AppGlobals.getBeardStickers();
                        // Three columns. The grid view is looked up again on each rebuild; taps
                        // that skip the rebuild use the field as it was last set.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(FunnyFaceChangerActivity.this, 3);
                        FunnyFaceChangerActivity.this.stickerRecyclerView = (RecyclerView) FunnyFaceChangerActivity.this.findViewById(R.id.recycler_view);
                        // setHasFixedSize tells RecyclerView that the grid's own size does not
                        // depend on its contents, so adapter changes need not remeasure it.
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setHasFixedSize(true);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setLayoutManager(gridLayoutManager);
                        StickerAdapter stickerAdapter = new StickerAdapter(FunnyFaceChangerActivity.this, stickers);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setAdapter(stickerAdapter);
                    } catch (NoClassDefFoundError e) {
                        e.printStackTrace();
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                    } catch (ClassCastException e3) {
                        e3.printStackTrace();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    } catch (NoSuchMethodError e5) {
                        e5.printStackTrace();
                    }
                }
                // Opening branch. It also runs when another category's grid is already showing,
                // because that category's panel flag is 1 and this one's is 0. The grid then stays
                // visible, replays the slide-up, and both flag families switch to beard.
                if (AppGlobals.beardPanelOpen == 0) {
                    AppGlobals.beardListShown = 1;
                    AppGlobals.capsListShown = 0;
                    AppGlobals.category3ListShown = 0;
                    AppGlobals.category4ListShown = 0;
                    AppGlobals.eyelashListShown = 0;
                    AppGlobals.eyesListShown = 0;
                    AppGlobals.eyewearListShown = 0;
                    AppGlobals.category8ListShown = 0;
                    AppGlobals.hairListShown = 0;
                    AppGlobals.category10ListShown = 0;
                    AppGlobals.lipListShown = 0;
                    AppGlobals.category12ListShown = 0;
                    AppGlobals.mouthListShown = 0;
                    AppGlobals.mustacheListShown = 0;
                    AppGlobals.noseListShown = 0;
                    // The grid is made visible first, and then the slide-up plays on it.
                    FunnyFaceChangerActivity.this.stickerRecyclerView.setVisibility(View.VISIBLE);
                    FunnyFaceChangerActivity.this.stickerRecyclerView.startAnimation(FunnyFaceChangerActivity.this.slideUpAnimation);
                    // After this block, exactly one of the fifteen panel flags assigned here is 1.
                    // That lets the holder and the other buttons tell which category owns the open
                    // panel.
                    AppGlobals.beardPanelOpen = 1;
                    AppGlobals.capsPanelOpen = 0;
                    AppGlobals.category3PanelOpen = 0;
                    AppGlobals.category4PanelOpen = 0;
                    AppGlobals.eyelashPanelOpen = 0;
                    AppGlobals.eyesPanelOpen = 0;
                    AppGlobals.eyewearPanelOpen = 0;
                    AppGlobals.category8PanelOpen = 0;
                    AppGlobals.hairPanelOpen = 0;
                    AppGlobals.category10PanelOpen = 0;
                    AppGlobals.lipPanelOpen = 0;
                    AppGlobals.category12PanelOpen = 0;
                    AppGlobals.mouthPanelOpen = 0;
                    AppGlobals.mustachePanelOpen = 0;
                    AppGlobals.nosePanelOpen = 0;
                } else if (AppGlobals.beardPanelOpen == 1) {
                    AppGlobals.beardListShown = 1;
                    AppGlobals.capsListShown = 0;
                    AppGlobals.category3ListShown = 0;
                    AppGlobals.category4ListShown = 0;
                    AppGlobals.eyelashListShown = 0;
                    AppGlobals.eyesListShown = 0;
                    AppGlobals.eyewearListShown = 0;
                    AppGlobals.category8ListShown = 0;
                    AppGlobals.hairListShown = 0;
                    AppGlobals.category10ListShown = 0;
                    AppGlobals.lipListShown = 0;
                    AppGlobals.category12ListShown = 0;
                    AppGlobals.mouthListShown = 0;
                    AppGlobals.mustacheListShown = 0;
                    AppGlobals.noseListShown = 0;
                    FunnyFaceChangerActivity.this.stickerRecyclerView.startAnimation(FunnyFaceChangerActivity.this.slideDownAnimation);
                    FunnyFaceChangerActivity.this.stickerRecyclerView.setVisibility(View.GONE);
                    AppGlobals.beardPanelOpen = 0;
                }
            }
        });
        // Same toggle for caps, with category 2. Unlike beard, this button sets no pendingAction
        // and offers no interstitial, and it stores selectedCategory after the rebuild check
        // rather than before.
        capsButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (AppGlobals.capsListShown == 0) {
                    try {
                        // Only the getter differs from the other buttons' rebuild steps. A failure
                        // inside the try is logged, and the grid keeps whatever adapter it had.
                        List<StickerItem> stickers = AppGlobals.getCapsStickers();
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(FunnyFaceChangerActivity.this, 3);
                        FunnyFaceChangerActivity.this.stickerRecyclerView = (RecyclerView) FunnyFaceChangerActivity.this.findViewById(R.id.recycler_view);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setHasFixedSize(true);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setLayoutManager(gridLayoutManager);
                        StickerAdapter stickerAdapter = new StickerAdapter(FunnyFaceChangerActivity.this, stickers);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setAdapter(stickerAdapter);
                    } catch (NoClassDefFoundError e) {
                        e.printStackTrace();
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                    } catch (ClassCastException e3) {
                        e3.printStackTrace();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    } catch (NoSuchMethodError e5) {
                        e5.printStackTrace();
                    }
                }
                AppGlobals.selectedCategory = 2;
                if (AppGlobals.capsPanelOpen == 0) {
                    AppGlobals.beardListShown = 0;
                    AppGlobals.capsListShown = 1;
                    AppGlobals.category3ListShown = 0;
                    AppGlobals.category4ListShown = 0;
                    AppGlobals.eyelashListShown = 0;
                    AppGlobals.eyesListShown = 0;
                    AppGlobals.eyewearListShown = 0;
                    AppGlobals.category8ListShown = 0;
                    AppGlobals.hairListShown = 0;
                    AppGlobals.category10ListShown = 0;
                    AppGlobals.lipListShown = 0;
                    AppGlobals.category12ListShown = 0;
                    AppGlobals.mouthListShown = 0;
                    AppGlobals.mustacheListShown = 0;
                    AppGlobals.noseListShown = 0;
                    FunnyFaceChangerActivity.this.stickerRecyclerView.setVisibility(View.VISIBLE);
                    FunnyFaceChangerActivity.this.stickerRecyclerView.startAnimation(FunnyFaceChangerActivity.this.slideUpAnimation);
                    AppGlobals.beardPanelOpen = 0;
                    AppGlobals.capsPanelOpen = 1;
                    AppGlobals.category3PanelOpen = 0;
                    AppGlobals.category4PanelOpen = 0;
                    AppGlobals.eyelashPanelOpen = 0;
                    AppGlobals.eyesPanelOpen = 0;
                    AppGlobals.eyewearPanelOpen = 0;
                    AppGlobals.category8PanelOpen = 0;
                    AppGlobals.hairPanelOpen = 0;
                    AppGlobals.category10PanelOpen = 0;
                    AppGlobals.lipPanelOpen = 0;
                    AppGlobals.category12PanelOpen = 0;
                    AppGlobals.mouthPanelOpen = 0;
                    AppGlobals.mustachePanelOpen = 0;
                    AppGlobals.nosePanelOpen = 0;
                } else if (AppGlobals.capsPanelOpen == 1) {
                    AppGlobals.beardListShown = 0;
                    AppGlobals.capsListShown = 1;
                    AppGlobals.category3ListShown = 0;
                    AppGlobals.category4ListShown = 0;
                    AppGlobals.eyelashListShown = 0;
                    AppGlobals.eyesListShown = 0;
                    AppGlobals.eyewearListShown = 0;
                    AppGlobals.category8ListShown = 0;
                    AppGlobals.hairListShown = 0;
                    AppGlobals.category10ListShown = 0;
                    AppGlobals.lipListShown = 0;
                    AppGlobals.category12ListShown = 0;
                    AppGlobals.mouthListShown = 0;
                    AppGlobals.mustacheListShown = 0;
                    AppGlobals.noseListShown = 0;
                    FunnyFaceChangerActivity.this.stickerRecyclerView.startAnimation(FunnyFaceChangerActivity.this.slideDownAnimation);
                    FunnyFaceChangerActivity.this.stickerRecyclerView.setVisibility(View.GONE);
                    AppGlobals.capsPanelOpen = 0;
                }
            }
        });
        // Eyelash toggle, category 5, which offers an interstitial with code 3 before any panel
        // work.
        eyelashButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                pendingAction = 3;
                showInterstitialOrProceed();
                if (AppGlobals.eyelashListShown == 0) {
                    try {
                        List<StickerItem> stickers = AppGlobals.getEyelashStickers();
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(FunnyFaceChangerActivity.this, 3);
                        FunnyFaceChangerActivity.this.stickerRecyclerView = (RecyclerView) FunnyFaceChangerActivity.this.findViewById(R.id.recycler_view);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setHasFixedSize(true);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setLayoutManager(gridLayoutManager);
                        StickerAdapter stickerAdapter = new StickerAdapter(FunnyFaceChangerActivity.this, stickers);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setAdapter(stickerAdapter);
                    } catch (NoClassDefFoundError e) {
                        e.printStackTrace();
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                    } catch (ClassCastException e3) {
                        e3.printStackTrace();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    } catch (NoSuchMethodError e5) {
                        e5.printStackTrace();
                    }
                }
                AppGlobals.selectedCategory = 5;
                if (AppGlobals.eyelashPanelOpen == 0) {
                    AppGlobals.beardListShown = 0;
                    AppGlobals.capsListShown = 0;
                    AppGlobals.category3ListShown = 0;
                    AppGlobals.category4ListShown = 0;
                    AppGlobals.eyelashListShown = 1;
                    AppGlobals.eyesListShown = 0;
                    AppGlobals.eyewearListShown = 0;
                    AppGlobals.category8ListShown = 0;
                    AppGlobals.hairListShown = 0;
                    AppGlobals.category10ListShown = 0;
                    AppGlobals.lipListShown = 0;
                    AppGlobals.category12ListShown = 0;
                    AppGlobals.mouthListShown = 0;
                    AppGlobals.mustacheListShown = 0;
                    AppGlobals.noseListShown = 0;
                    FunnyFaceChangerActivity.this.stickerRecyclerView.setVisibility(View.VISIBLE);
                    FunnyFaceChangerActivity.this.stickerRecyclerView.startAnimation(FunnyFaceChangerActivity.this.slideUpAnimation);
                    AppGlobals.beardPanelOpen = 0;
                    AppGlobals.capsPanelOpen = 0;
                    AppGlobals.category3PanelOpen = 0;
                    AppGlobals.category4PanelOpen = 0;
                    AppGlobals.eyelashPanelOpen = 1;
                    AppGlobals.eyesPanelOpen = 0;
                    AppGlobals.eyewearPanelOpen = 0;
                    AppGlobals.category8PanelOpen = 0;
                    AppGlobals.hairPanelOpen = 0;
                    AppGlobals.category10PanelOpen = 0;
                    AppGlobals.lipPanelOpen = 0;
                    AppGlobals.category12PanelOpen = 0;
                    AppGlobals.mouthPanelOpen = 0;
                    AppGlobals.mustachePanelOpen = 0;
                    AppGlobals.nosePanelOpen = 0;
                } else if (AppGlobals.eyelashPanelOpen == 1) {
                    AppGlobals.beardListShown = 0;
                    AppGlobals.capsListShown = 0;
                    AppGlobals.category3ListShown = 0;
                    AppGlobals.category4ListShown = 0;
                    AppGlobals.eyelashListShown = 1;
                    AppGlobals.eyesListShown = 0;
                    AppGlobals.eyewearListShown = 0;
                    AppGlobals.category8ListShown = 0;
                    AppGlobals.hairListShown = 0;
                    AppGlobals.category10ListShown = 0;
                    AppGlobals.lipListShown = 0;
                    AppGlobals.category12ListShown = 0;
                    AppGlobals.mouthListShown = 0;
                    AppGlobals.mustacheListShown = 0;
                    AppGlobals.noseListShown = 0;
                    FunnyFaceChangerActivity.this.stickerRecyclerView.startAnimation(FunnyFaceChangerActivity.this.slideDownAnimation);
                    FunnyFaceChangerActivity.this.stickerRecyclerView.setVisibility(View.GONE);
                    AppGlobals.eyelashPanelOpen = 0;
                }
            }
        });
        // Eyes toggle, category 6, with no interstitial check. As with every button, the adapter
        // is rebuilt only when eyesListShown is 0, that is on the first tap or after another
        // category took over the grid.
        eyesButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (AppGlobals.eyesListShown == 0) {
                    try {
                        List<StickerItem> stickers = AppGlobals.getEyesStickers();
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(FunnyFaceChangerActivity.this, 3);
                        FunnyFaceChangerActivity.this.stickerRecyclerView = (RecyclerView) FunnyFaceChangerActivity.this.findViewById(R.id.recycler_view);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setHasFixedSize(true);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setLayoutManager(gridLayoutManager);
                        StickerAdapter stickerAdapter = new StickerAdapter(FunnyFaceChangerActivity.this, stickers);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setAdapter(stickerAdapter);
                    } catch (NoClassDefFoundError e) {
                        e.printStackTrace();
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                    } catch (ClassCastException e3) {
                        e3.printStackTrace();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    } catch (NoSuchMethodError e5) {
                        e5.printStackTrace();
                    }
                }
                AppGlobals.selectedCategory = 6;
                if (AppGlobals.eyesPanelOpen == 0) {
                    AppGlobals.beardListShown = 0;
                    AppGlobals.capsListShown = 0;
                    AppGlobals.category3ListShown = 0;
                    AppGlobals.category4ListShown = 0;
                    AppGlobals.eyelashListShown = 0;
                    AppGlobals.eyesListShown = 1;
                    AppGlobals.eyewearListShown = 0;
                    AppGlobals.category8ListShown = 0;
                    AppGlobals.hairListShown = 0;
                    AppGlobals.category10ListShown = 0;
                    AppGlobals.lipListShown = 0;
                    AppGlobals.category12ListShown = 0;
                    AppGlobals.mouthListShown = 0;
                    AppGlobals.mustacheListShown = 0;
                    AppGlobals.noseListShown = 0;
                    FunnyFaceChangerActivity.this.stickerRecyclerView.setVisibility(View.VISIBLE);
                    FunnyFaceChangerActivity.this.stickerRecyclerView.startAnimation(FunnyFaceChangerActivity.this.slideUpAnimation);
                    AppGlobals.beardPanelOpen = 0;
                    AppGlobals.capsPanelOpen = 0;
                    AppGlobals.category3PanelOpen = 0;
                    AppGlobals.category4PanelOpen = 0;
                    AppGlobals.eyelashPanelOpen = 0;
                    AppGlobals.eyesPanelOpen = 1;
                    AppGlobals.eyewearPanelOpen = 0;
                    AppGlobals.category8PanelOpen = 0;
                    AppGlobals.hairPanelOpen = 0;
                    AppGlobals.category10PanelOpen = 0;
                    AppGlobals.lipPanelOpen = 0;
                    AppGlobals.category12PanelOpen = 0;
                    AppGlobals.mouthPanelOpen = 0;
                    AppGlobals.mustachePanelOpen = 0;
                    AppGlobals.nosePanelOpen = 0;
                } else if (AppGlobals.eyesPanelOpen == 1) {
                    AppGlobals.beardListShown = 0;
                    AppGlobals.capsListShown = 0;
                    AppGlobals.category3ListShown = 0;
                    AppGlobals.category4ListShown = 0;
                    AppGlobals.eyelashListShown = 0;
                    AppGlobals.eyesListShown = 1;
                    AppGlobals.eyewearListShown = 0;
                    AppGlobals.category8ListShown = 0;
                    AppGlobals.hairListShown = 0;
                    AppGlobals.category10ListShown = 0;
                    AppGlobals.lipListShown = 0;
                    AppGlobals.category12ListShown = 0;
                    AppGlobals.mouthListShown = 0;
                    AppGlobals.mustacheListShown = 0;
                    AppGlobals.noseListShown = 0;
                    FunnyFaceChangerActivity.this.stickerRecyclerView.startAnimation(FunnyFaceChangerActivity.this.slideDownAnimation);
                    FunnyFaceChangerActivity.this.stickerRecyclerView.setVisibility(View.GONE);
                    AppGlobals.eyesPanelOpen = 0;
                }
            }
        });
        // Eyewear toggle, category 7, with no interstitial check. The 7 here is a selectedCategory
        // value and has nothing to do with pendingAction 7, which Done uses.
        eyewearButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (AppGlobals.eyewearListShown == 0) {
                    try {
                        List<StickerItem> stickers = AppGlobals.getEyewearStickers();
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(FunnyFaceChangerActivity.this, 3);
                        FunnyFaceChangerActivity.this.stickerRecyclerView = (RecyclerView) FunnyFaceChangerActivity.this.findViewById(R.id.recycler_view);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setHasFixedSize(true);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setLayoutManager(gridLayoutManager);
                        StickerAdapter stickerAdapter = new StickerAdapter(FunnyFaceChangerActivity.this, stickers);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setAdapter(stickerAdapter);
                    } catch (NoClassDefFoundError e) {
                        e.printStackTrace();
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                    } catch (ClassCastException e3) {
                        e3.printStackTrace();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    } catch (NoSuchMethodError e5) {
                        e5.printStackTrace();
                    }
                }
                AppGlobals.selectedCategory = 7;
                if (AppGlobals.eyewearPanelOpen == 0) {
                    AppGlobals.beardListShown = 0;
                    AppGlobals.capsListShown = 0;
                    AppGlobals.category3ListShown = 0;
                    AppGlobals.category4ListShown = 0;
                    AppGlobals.eyelashListShown = 0;
                    AppGlobals.eyesListShown = 0;
                    AppGlobals.eyewearListShown = 1;
                    AppGlobals.category8ListShown = 0;
                    AppGlobals.hairListShown = 0;
                    AppGlobals.category10ListShown = 0;
                    AppGlobals.lipListShown = 0;
                    AppGlobals.category12ListShown = 0;
                    AppGlobals.mouthListShown = 0;
                    AppGlobals.mustacheListShown = 0;
                    AppGlobals.noseListShown = 0;
                    FunnyFaceChangerActivity.this.stickerRecyclerView.setVisibility(View.VISIBLE);
                    FunnyFaceChangerActivity.this.stickerRecyclerView.startAnimation(FunnyFaceChangerActivity.this.slideUpAnimation);
                    AppGlobals.beardPanelOpen = 0;
                    AppGlobals.capsPanelOpen = 0;
                    AppGlobals.category3PanelOpen = 0;
                    AppGlobals.category4PanelOpen = 0;
                    AppGlobals.eyelashPanelOpen = 0;
                    AppGlobals.eyesPanelOpen = 0;
                    AppGlobals.eyewearPanelOpen = 1;
                    AppGlobals.category8PanelOpen = 0;
                    AppGlobals.hairPanelOpen = 0;
                    AppGlobals.category10PanelOpen = 0;
                    AppGlobals.lipPanelOpen = 0;
                    AppGlobals.category12PanelOpen = 0;
                    AppGlobals.mouthPanelOpen = 0;
                    AppGlobals.mustachePanelOpen = 0;
                    AppGlobals.nosePanelOpen = 0;
                } else if (AppGlobals.eyewearPanelOpen == 1) {
                    AppGlobals.beardListShown = 0;
                    AppGlobals.capsListShown = 0;
                    AppGlobals.category3ListShown = 0;
                    AppGlobals.category4ListShown = 0;
                    AppGlobals.eyelashListShown = 0;
                    AppGlobals.eyesListShown = 0;
                    AppGlobals.eyewearListShown = 1;
                    AppGlobals.category8ListShown = 0;
                    AppGlobals.hairListShown = 0;
                    AppGlobals.category10ListShown = 0;
                    AppGlobals.lipListShown = 0;
                    AppGlobals.category12ListShown = 0;
                    AppGlobals.mouthListShown = 0;
                    AppGlobals.mustacheListShown = 0;
                    AppGlobals.noseListShown = 0;
                    FunnyFaceChangerActivity.this.stickerRecyclerView.startAnimation(FunnyFaceChangerActivity.this.slideDownAnimation);
                    FunnyFaceChangerActivity.this.stickerRecyclerView.setVisibility(View.GONE);
                    AppGlobals.eyewearPanelOpen = 0;
                }
            }
        });
        // Hair toggle, category 9, which offers an interstitial with code 4 first. Example: a hair
        // tap with both flags 0 builds the hair adapter and opens the grid. A lip tap next finds
        // its own flags 0, so the lip adapter replaces the hair one and both hair flags drop to 0.
        // A second hair tap then rebuilds the hair adapter while the grid stays open with a fresh
        // slide-up.
        hairButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                pendingAction = 4;
                showInterstitialOrProceed();
                if (AppGlobals.hairListShown == 0) {
                    try {
                        List<StickerItem> stickers = AppGlobals.getHairStickers();
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(FunnyFaceChangerActivity.this, 3);
                        FunnyFaceChangerActivity.this.stickerRecyclerView = (RecyclerView) FunnyFaceChangerActivity.this.findViewById(R.id.recycler_view);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setHasFixedSize(true);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setLayoutManager(gridLayoutManager);
                        StickerAdapter stickerAdapter = new StickerAdapter(FunnyFaceChangerActivity.this, stickers);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setAdapter(stickerAdapter);
                    } catch (NoClassDefFoundError e) {
                        e.printStackTrace();
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                    } catch (ClassCastException e3) {
                        e3.printStackTrace();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    } catch (NoSuchMethodError e5) {
                        e5.printStackTrace();
                    }
                }
                AppGlobals.selectedCategory = 9;
                if (AppGlobals.hairPanelOpen == 0) {
                    AppGlobals.beardListShown = 0;
                    AppGlobals.capsListShown = 0;
                    AppGlobals.category3ListShown = 0;
                    AppGlobals.category4ListShown = 0;
                    AppGlobals.eyelashListShown = 0;
                    AppGlobals.eyesListShown = 0;
                    AppGlobals.eyewearListShown = 0;
                    AppGlobals.category8ListShown = 0;
                    AppGlobals.hairListShown = 1;
                    AppGlobals.category10ListShown = 0;
                    AppGlobals.lipListShown = 0;
                    AppGlobals.category12ListShown = 0;
                    AppGlobals.mouthListShown = 0;
                    AppGlobals.mustacheListShown = 0;
                    AppGlobals.noseListShown = 0;
                    FunnyFaceChangerActivity.this.stickerRecyclerView.setVisibility(View.VISIBLE);
                    FunnyFaceChangerActivity.this.stickerRecyclerView.startAnimation(FunnyFaceChangerActivity.this.slideUpAnimation);
                    AppGlobals.beardPanelOpen = 0;
                    AppGlobals.capsPanelOpen = 0;
                    AppGlobals.category3PanelOpen = 0;
                    AppGlobals.category4PanelOpen = 0;
                    AppGlobals.eyelashPanelOpen = 0;
                    AppGlobals.eyesPanelOpen = 0;
                    AppGlobals.eyewearPanelOpen = 0;
                    AppGlobals.category8PanelOpen = 0;
                    AppGlobals.hairPanelOpen = 1;
                    AppGlobals.category10PanelOpen = 0;
                    AppGlobals.lipPanelOpen = 0;
                    AppGlobals.category12PanelOpen = 0;
                    AppGlobals.mouthPanelOpen = 0;
                    AppGlobals.mustachePanelOpen = 0;
                    AppGlobals.nosePanelOpen = 0;
                } else if (AppGlobals.hairPanelOpen == 1) {
                    AppGlobals.beardListShown = 0;
                    AppGlobals.capsListShown = 0;
                    AppGlobals.category3ListShown = 0;
                    AppGlobals.category4ListShown = 0;
                    AppGlobals.eyelashListShown = 0;
                    AppGlobals.eyesListShown = 0;
                    AppGlobals.eyewearListShown = 0;
                    AppGlobals.category8ListShown = 0;
                    AppGlobals.hairListShown = 1;
                    AppGlobals.category10ListShown = 0;
                    AppGlobals.lipListShown = 0;
                    AppGlobals.category12ListShown = 0;
                    AppGlobals.mouthListShown = 0;
                    AppGlobals.mustacheListShown = 0;
                    AppGlobals.noseListShown = 0;
                    FunnyFaceChangerActivity.this.stickerRecyclerView.startAnimation(FunnyFaceChangerActivity.this.slideDownAnimation);
                    FunnyFaceChangerActivity.this.stickerRecyclerView.setVisibility(View.GONE);
                    AppGlobals.hairPanelOpen = 0;
                }
            }
        });
        // Lip toggle, category 11, with no interstitial check.
        lipButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (AppGlobals.lipListShown == 0) {
                    try {
                        List<StickerItem> stickers = AppGlobals.getLipStickers();
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(FunnyFaceChangerActivity.this, 3);
                        FunnyFaceChangerActivity.this.stickerRecyclerView = (RecyclerView) FunnyFaceChangerActivity.this.findViewById(R.id.recycler_view);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setHasFixedSize(true);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setLayoutManager(gridLayoutManager);
                        StickerAdapter stickerAdapter = new StickerAdapter(FunnyFaceChangerActivity.this, stickers);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setAdapter(stickerAdapter);
                    } catch (NoClassDefFoundError e) {
                        e.printStackTrace();
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                    } catch (ClassCastException e3) {
                        e3.printStackTrace();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    } catch (NoSuchMethodError e5) {
                        e5.printStackTrace();
                    }
                }
                AppGlobals.selectedCategory = 11;
                if (AppGlobals.lipPanelOpen == 0) {
                    AppGlobals.beardListShown = 0;
                    AppGlobals.capsListShown = 0;
                    AppGlobals.category3ListShown = 0;
                    AppGlobals.category4ListShown = 0;
                    AppGlobals.eyelashListShown = 0;
                    AppGlobals.eyesListShown = 0;
                    AppGlobals.eyewearListShown = 0;
                    AppGlobals.category8ListShown = 0;
                    AppGlobals.hairListShown = 0;
                    AppGlobals.category10ListShown = 0;
                    AppGlobals.lipListShown = 1;
                    AppGlobals.category12ListShown = 0;
                    AppGlobals.mouthListShown = 0;
                    AppGlobals.mustacheListShown = 0;
                    AppGlobals.noseListShown = 0;
                    FunnyFaceChangerActivity.this.stickerRecyclerView.setVisibility(View.VISIBLE);
                    FunnyFaceChangerActivity.this.stickerRecyclerView.startAnimation(FunnyFaceChangerActivity.this.slideUpAnimation);
                    AppGlobals.beardPanelOpen = 0;
                    AppGlobals.capsPanelOpen = 0;
                    AppGlobals.category3PanelOpen = 0;
                    AppGlobals.category4PanelOpen = 0;
                    AppGlobals.eyelashPanelOpen = 0;
                    AppGlobals.eyesPanelOpen = 0;
                    AppGlobals.eyewearPanelOpen = 0;
                    AppGlobals.category8PanelOpen = 0;
                    AppGlobals.hairPanelOpen = 0;
                    AppGlobals.category10PanelOpen = 0;
                    AppGlobals.lipPanelOpen = 1;
                    AppGlobals.category12PanelOpen = 0;
                    AppGlobals.mouthPanelOpen = 0;
                    AppGlobals.mustachePanelOpen = 0;
                    AppGlobals.nosePanelOpen = 0;
                } else if (AppGlobals.lipPanelOpen == 1) {
                    AppGlobals.beardListShown = 0;
                    AppGlobals.capsListShown = 0;
                    AppGlobals.category3ListShown = 0;
                    AppGlobals.category4ListShown = 0;
                    AppGlobals.eyelashListShown = 0;
                    AppGlobals.eyesListShown = 0;
                    AppGlobals.eyewearListShown = 0;
                    AppGlobals.category8ListShown = 0;
                    AppGlobals.hairListShown = 0;
                    AppGlobals.category10ListShown = 0;
                    AppGlobals.lipListShown = 1;
                    AppGlobals.category12ListShown = 0;
                    AppGlobals.mouthListShown = 0;
                    AppGlobals.mustacheListShown = 0;
                    AppGlobals.noseListShown = 0;
                    FunnyFaceChangerActivity.this.stickerRecyclerView.startAnimation(FunnyFaceChangerActivity.this.slideDownAnimation);
                    FunnyFaceChangerActivity.this.stickerRecyclerView.setVisibility(View.GONE);
                    AppGlobals.lipPanelOpen = 0;
                }
            }
        });
        // Mouth toggle, category 13, which offers an interstitial with code 5 first.
        mouthButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                pendingAction = 5;
                showInterstitialOrProceed();
                if (AppGlobals.mouthListShown == 0) {
                    try {
                        List<StickerItem> stickers = AppGlobals.getMouthStickers();
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(FunnyFaceChangerActivity.this, 3);
                        FunnyFaceChangerActivity.this.stickerRecyclerView = (RecyclerView) FunnyFaceChangerActivity.this.findViewById(R.id.recycler_view);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setHasFixedSize(true);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setLayoutManager(gridLayoutManager);
                        StickerAdapter stickerAdapter = new StickerAdapter(FunnyFaceChangerActivity.this, stickers);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setAdapter(stickerAdapter);
                    } catch (NoClassDefFoundError e) {
                        e.printStackTrace();
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                    } catch (ClassCastException e3) {
                        e3.printStackTrace();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    } catch (NoSuchMethodError e5) {
                        e5.printStackTrace();
                    }
                }
                AppGlobals.selectedCategory = 13;
                if (AppGlobals.mouthPanelOpen == 0) {
                    AppGlobals.beardListShown = 0;
                    AppGlobals.capsListShown = 0;
                    AppGlobals.category3ListShown = 0;
                    AppGlobals.category4ListShown = 0;
                    AppGlobals.eyelashListShown = 0;
                    AppGlobals.eyesListShown = 0;
                    AppGlobals.eyewearListShown = 0;
                    AppGlobals.category8ListShown = 0;
                    AppGlobals.hairListShown = 0;
                    AppGlobals.category10ListShown = 0;
                    AppGlobals.lipListShown = 0;
                    AppGlobals.category12ListShown = 0;
                    AppGlobals.mouthListShown = 1;
                    AppGlobals.mustacheListShown = 0;
                    AppGlobals.noseListShown = 0;
                    FunnyFaceChangerActivity.this.stickerRecyclerView.setVisibility(View.VISIBLE);
                    FunnyFaceChangerActivity.this.stickerRecyclerView.startAnimation(FunnyFaceChangerActivity.this.slideUpAnimation);
                    AppGlobals.beardPanelOpen = 0;
                    AppGlobals.capsPanelOpen = 0;
                    AppGlobals.category3PanelOpen = 0;
                    AppGlobals.category4PanelOpen = 0;
                    AppGlobals.eyelashPanelOpen = 0;
                    AppGlobals.eyesPanelOpen = 0;
                    AppGlobals.eyewearPanelOpen = 0;
                    AppGlobals.category8PanelOpen = 0;
                    AppGlobals.hairPanelOpen = 0;
                    AppGlobals.category10PanelOpen = 0;
                    AppGlobals.lipPanelOpen = 0;
                    AppGlobals.category12PanelOpen = 0;
                    AppGlobals.mouthPanelOpen = 1;
                    AppGlobals.mustachePanelOpen = 0;
                    AppGlobals.nosePanelOpen = 0;
                } else if (AppGlobals.mouthPanelOpen == 1) {
                    AppGlobals.beardListShown = 0;
                    AppGlobals.capsListShown = 0;
                    AppGlobals.category3ListShown = 0;
                    AppGlobals.category4ListShown = 0;
                    AppGlobals.eyelashListShown = 0;
                    AppGlobals.eyesListShown = 0;
                    AppGlobals.eyewearListShown = 0;
                    AppGlobals.category8ListShown = 0;
                    AppGlobals.hairListShown = 0;
                    AppGlobals.category10ListShown = 0;
                    AppGlobals.lipListShown = 0;
                    AppGlobals.category12ListShown = 0;
                    AppGlobals.mouthListShown = 1;
                    AppGlobals.mustacheListShown = 0;
                    AppGlobals.noseListShown = 0;
                    FunnyFaceChangerActivity.this.stickerRecyclerView.startAnimation(FunnyFaceChangerActivity.this.slideDownAnimation);
                    FunnyFaceChangerActivity.this.stickerRecyclerView.setVisibility(View.GONE);
                    AppGlobals.mouthPanelOpen = 0;
                }
            }
        });
        // Mustache toggle, category 14, which offers an interstitial with code 6 first.
        mustacheButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                pendingAction = 6;
                showInterstitialOrProceed();
                if (AppGlobals.mustacheListShown == 0) {
                    try {
                        List<StickerItem> stickers = AppGlobals.getMustacheStickers();
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(FunnyFaceChangerActivity.this, 3);
                        FunnyFaceChangerActivity.this.stickerRecyclerView = (RecyclerView) FunnyFaceChangerActivity.this.findViewById(R.id.recycler_view);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setHasFixedSize(true);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setLayoutManager(gridLayoutManager);
                        StickerAdapter stickerAdapter = new StickerAdapter(FunnyFaceChangerActivity.this, stickers);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setAdapter(stickerAdapter);
                    } catch (NoClassDefFoundError e) {
                        e.printStackTrace();
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                    } catch (ClassCastException e3) {
                        e3.printStackTrace();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    } catch (NoSuchMethodError e5) {
                        e5.printStackTrace();
                    }
                }
                AppGlobals.selectedCategory = 14;
                if (AppGlobals.mustachePanelOpen == 0) {
                    AppGlobals.beardListShown = 0;
                    AppGlobals.capsListShown = 0;
                    AppGlobals.category3ListShown = 0;
                    AppGlobals.category4ListShown = 0;
                    AppGlobals.eyelashListShown = 0;
                    AppGlobals.eyesListShown = 0;
                    AppGlobals.eyewearListShown = 0;
                    AppGlobals.category8ListShown = 0;
                    AppGlobals.hairListShown = 0;
                    AppGlobals.category10ListShown = 0;
                    AppGlobals.lipListShown = 0;
                    AppGlobals.category12ListShown = 0;
                    AppGlobals.mouthListShown = 0;
                    AppGlobals.mustacheListShown = 1;
                    AppGlobals.noseListShown = 0;
                    FunnyFaceChangerActivity.this.stickerRecyclerView.setVisibility(View.VISIBLE);
                    FunnyFaceChangerActivity.this.stickerRecyclerView.startAnimation(FunnyFaceChangerActivity.this.slideUpAnimation);
                    AppGlobals.beardPanelOpen = 0;
                    AppGlobals.capsPanelOpen = 0;
                    AppGlobals.category3PanelOpen = 0;
                    AppGlobals.category4PanelOpen = 0;
                    AppGlobals.eyelashPanelOpen = 0;
                    AppGlobals.eyesPanelOpen = 0;
                    AppGlobals.eyewearPanelOpen = 0;
                    AppGlobals.category8PanelOpen = 0;
                    AppGlobals.hairPanelOpen = 0;
                    AppGlobals.category10PanelOpen = 0;
                    AppGlobals.lipPanelOpen = 0;
                    AppGlobals.category12PanelOpen = 0;
                    AppGlobals.mouthPanelOpen = 0;
                    AppGlobals.mustachePanelOpen = 1;
                    AppGlobals.nosePanelOpen = 0;
                } else if (AppGlobals.mustachePanelOpen == 1) {
                    AppGlobals.beardListShown = 0;
                    AppGlobals.capsListShown = 0;
                    AppGlobals.category3ListShown = 0;
                    AppGlobals.category4ListShown = 0;
                    AppGlobals.eyelashListShown = 0;
                    AppGlobals.eyesListShown = 0;
                    AppGlobals.eyewearListShown = 0;
                    AppGlobals.category8ListShown = 0;
                    AppGlobals.hairListShown = 0;
                    AppGlobals.category10ListShown = 0;
                    AppGlobals.lipListShown = 0;
                    AppGlobals.category12ListShown = 0;
                    AppGlobals.mouthListShown = 0;
                    AppGlobals.mustacheListShown = 1;
                    AppGlobals.noseListShown = 0;
                    FunnyFaceChangerActivity.this.stickerRecyclerView.startAnimation(FunnyFaceChangerActivity.this.slideDownAnimation);
                    FunnyFaceChangerActivity.this.stickerRecyclerView.setVisibility(View.GONE);
                    AppGlobals.mustachePanelOpen = 0;
                }
            }
        });
        // Nose toggle, category 15, with no interstitial check. Its opening branch leaves
        // nosePanelOpen as the only panel flag set.
        noseButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (AppGlobals.noseListShown == 0) {
                    try {
                        List<StickerItem> stickers = AppGlobals.getNoseStickers();
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(FunnyFaceChangerActivity.this, 3);
                        FunnyFaceChangerActivity.this.stickerRecyclerView = (RecyclerView) FunnyFaceChangerActivity.this.findViewById(R.id.recycler_view);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setHasFixedSize(true);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setLayoutManager(gridLayoutManager);
                        StickerAdapter stickerAdapter = new StickerAdapter(FunnyFaceChangerActivity.this, stickers);
                        FunnyFaceChangerActivity.this.stickerRecyclerView.setAdapter(stickerAdapter);
                    } catch (NoClassDefFoundError e) {
                        e.printStackTrace();
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                    } catch (ClassCastException e3) {
                        e3.printStackTrace();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    } catch (NoSuchMethodError e5) {
                        e5.printStackTrace();
                    }
                }
                AppGlobals.selectedCategory = 15;
                if (AppGlobals.nosePanelOpen == 0) {
                    AppGlobals.beardListShown = 0;
                    AppGlobals.capsListShown = 0;
                    AppGlobals.category3ListShown = 0;
                    AppGlobals.category4ListShown = 0;
                    AppGlobals.eyelashListShown = 0;
                    AppGlobals.eyesListShown = 0;
                    AppGlobals.eyewearListShown = 0;
                    AppGlobals.category8ListShown = 0;
                    AppGlobals.hairListShown = 0;
                    AppGlobals.category10ListShown = 0;
                    AppGlobals.lipListShown = 0;
                    AppGlobals.category12ListShown = 0;
                    AppGlobals.mouthListShown = 0;
                    AppGlobals.mustacheListShown = 0;
                    AppGlobals.noseListShown = 1;
                    FunnyFaceChangerActivity.this.stickerRecyclerView.setVisibility(View.VISIBLE);
                    FunnyFaceChangerActivity.this.stickerRecyclerView.startAnimation(FunnyFaceChangerActivity.this.slideUpAnimation);
                    AppGlobals.beardPanelOpen = 0;
                    AppGlobals.capsPanelOpen = 0;
                    AppGlobals.category3PanelOpen = 0;
                    AppGlobals.category4PanelOpen = 0;
                    AppGlobals.eyelashPanelOpen = 0;
                    AppGlobals.eyesPanelOpen = 0;
                    AppGlobals.eyewearPanelOpen = 0;
                    AppGlobals.category8PanelOpen = 0;
                    AppGlobals.hairPanelOpen = 0;
                    AppGlobals.category10PanelOpen = 0;
                    AppGlobals.lipPanelOpen = 0;
                    AppGlobals.category12PanelOpen = 0;
                    AppGlobals.mouthPanelOpen = 0;
                    AppGlobals.mustachePanelOpen = 0;
                    AppGlobals.nosePanelOpen = 1;
                } else if (AppGlobals.nosePanelOpen == 1) {
                    AppGlobals.beardListShown = 0;
                    AppGlobals.capsListShown = 0;
                    AppGlobals.category3ListShown = 0;
                    AppGlobals.category4ListShown = 0;
                    AppGlobals.eyelashListShown = 0;
                    AppGlobals.eyesListShown = 0;
                    AppGlobals.eyewearListShown = 0;
                    AppGlobals.category8ListShown = 0;
                    AppGlobals.hairListShown = 0;
                    AppGlobals.category10ListShown = 0;
                    AppGlobals.lipListShown = 0;
                    AppGlobals.category12ListShown = 0;
                    AppGlobals.mouthListShown = 0;
                    AppGlobals.mustacheListShown = 0;
                    AppGlobals.noseListShown = 1;
                    FunnyFaceChangerActivity.this.stickerRecyclerView.startAnimation(FunnyFaceChangerActivity.this.slideDownAnimation);
                    FunnyFaceChangerActivity.this.stickerRecyclerView.setVisibility(View.GONE);
                    AppGlobals.nosePanelOpen = 0;
                }
            }
        });

        // The banner is requested only when a network is up; otherwise the view is set to GONE so
        // it takes no space in the layout.
        this.adView = (AdView) findViewById(R.id.ad_view);
        if (isNetworkAvailable()) {
            try {
                loadBannerAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.adView.setVisibility(View.GONE);
        }
        // The interstitial is set up on every launch, whatever the network state.
        // showInterstitialOrProceed only shows it once isLoaded() is true.
        this.interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource, so it can be changed without touching this
        // code.
        this.interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        this.interstitialAd.setAdListener(new AdListener() {

            // Runs after a shown ad is dismissed. It first performs the navigation for the
            // pendingAction stored before the ad appeared, then requests the next ad.
            public void onAdClosed() {
                FunnyFaceChangerActivity.this.navigateToNextScreen();
                FunnyFaceChangerActivity.this.loadInterstitialAd();
            }
        });
        // First request. After that, the listener above asks for a new ad each time one is closed.
        loadInterstitialAd();
    }

    /**
     * Inflates the menu that contains the Done item handled below; returning true lets the menu
     * show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_picker, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the up arrow the app returns to StartActivity with CLEAR_TOP and finishes. It
        // returns early, so the superclass never sees it.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(this, StartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        } else if (item.getItemId() == R.id.Done) {
            // Edit mode is ended before the capture, so the capture shows the sticker as it looks
            // outside edit mode.
            if (this.currentSticker != null) {
                try {
                    this.currentSticker.setInEdit(false);
                } catch (OutOfMemoryError e1) {
                    e1.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e2) {
                    e2.printStackTrace();
                } catch (ActivityNotFoundException e3) {
                    e3.printStackTrace();
                } catch (Resources.NotFoundException e4) {
                    e4.printStackTrace();
                } catch (NullPointerException e5) {
                    e5.printStackTrace();
                } catch (StackOverflowError e6) {
                    e6.printStackTrace();
                } catch (IllegalArgumentException e7) {
                    e7.printStackTrace();
                }
            }
            // The drawing cache gives a bitmap of the frame at its square size, and a bitmap is
            // made from it. The cache is turned off again a few lines below.
            this.saveLayout.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(this.saveLayout.getDrawingCache());
            // Bitmap.setConfig exists from API 19 (KITKAT), hence the version check. On older
            // devices the bitmap keeps whatever config the cache produced, and any exception from
            // setConfig is logged while the capture is kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    bitmap.setConfig(Bitmap.Config.ARGB_8888);
                } catch (Exception e8) {
                    e8.printStackTrace();
                }
            }
            this.saveLayout.setDrawingCacheEnabled(false);
            // Stored before the navigation step, because showInterstitialOrProceed may start the
            // next screen right away, inside the call below.
            finalBitmap = bitmap;
            try {
                // Any listed exception from the ad or from starting the next screen is logged, and
                // handling continues to the superclass call.
                pendingAction = 7;
                showInterstitialOrProceed();
            } catch (NullPointerException e9) {
                e9.printStackTrace();
            } catch (OutOfMemoryError e10) {
                e10.printStackTrace();
            } catch (ClassCastException e11) {
                e11.printStackTrace();
            } catch (Exception e12) {
                e12.printStackTrace();
            }
        }
        // The up arrow returned earlier. Done and any other item reach this call, which returns
        // the superclass's answer.
        return super.onOptionsItemSelected(item);
    }
}
