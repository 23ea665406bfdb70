/*
 * Keeps state in statics, which outlive any one activity, so a value one editor sets is still
 * there for the next until it is overwritten or reset. Besides the bitmaps and the font, it holds
 * a 0/1 pair of flags per category. resetCategoryFlags returns every pair to 0. The sticker
 * getters each build a new list of three items, in drawable order 1, 2, 3, which a grid shows at
 * positions 0 to 2.
 */
package com.lorvera.manhairstylephotoeditor.activity;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.lorvera.manhairstylephotoeditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared between the screens, and the sticker lists of the ten categories.
 */
public class AppGlobals {
    /**
     * The photo the user picked on the start screen; the editor shows it on its canvas.
     */
    public static Bitmap originalBitmap;
    /**
     * The tinted sticker captured by the tint dialog's OK.
     */
    public static Bitmap coloredStickerBitmap;
    /**
     * Font of the editor's title. Left null, the title keeps the platform's font.
     */
    public static Typeface titleTypeface;
    public static int selectedCategory;

    // Which category's list sits in the grid (1) and which category's grid is open (1).
    public static int beardListShown;
    public static int capsListShown;
    public static int category3ListShown;
    public static int category4ListShown;
    public static int eyelashListShown;
    public static int eyesListShown;
    public static int eyewearListShown;
    public static int category8ListShown;
    public static int hairListShown;
    public static int category10ListShown;
    public static int lipListShown;
    public static int category12ListShown;
    public static int mouthListShown;
    public static int mustacheListShown;
    public static int noseListShown;
    public static int beardPanelOpen;
    public static int capsPanelOpen;
    public static int category3PanelOpen;
    public static int category4PanelOpen;
    public static int eyelashPanelOpen;
    public static int eyesPanelOpen;
    public static int eyewearPanelOpen;
    public static int category8PanelOpen;
    public static int hairPanelOpen;
    public static int category10PanelOpen;
    public static int lipPanelOpen;
    public static int category12PanelOpen;
    public static int mouthPanelOpen;
    public static int mustachePanelOpen;
    public static int nosePanelOpen;

    /**
     * Sets every ListShown and PanelOpen flag to 0: no list loaded, no grid open.
     */
    public static void resetCategoryFlags() {
        // Chained assignments run right to left, so each field on a line receives the same 0.
        beardListShown = capsListShown = category3ListShown = category4ListShown = eyelashListShown = 0;
        eyesListShown = eyewearListShown = category8ListShown = hairListShown = category10ListShown = 0;
        lipListShown = category12ListShown = mouthListShown = mustacheListShown = noseListShown = 0;
        beardPanelOpen = capsPanelOpen = category3PanelOpen = category4PanelOpen = eyelashPanelOpen = 0;
        eyesPanelOpen = eyewearPanelOpen = category8PanelOpen = hairPanelOpen = category10PanelOpen = 0;
        lipPanelOpen = category12PanelOpen = mouthPanelOpen = mustachePanelOpen = nosePanelOpen = 0;
    }

    /**
     * Returns a new mutable ArrayList on every call, so a caller can change its list without
     * touching another's. No ids give an empty list.
     */
    private static List<StickerItem> stickers(int... imageResIds) {
        List<StickerItem> stickers = new ArrayList<>();
        for (int imageResId : imageResIds) {
            // Keeps argument order: the first id becomes position 0.
            stickers.add(new StickerItem(imageResId));
        }
        return stickers;
    }

    /**
     * For example, position 0 here is beard1 and position 2 is beard3, which is what the grid test
     * checks for each category.
     */
    public static List<StickerItem> getBeardStickers() {
        return stickers(R.drawable.beard1, R.drawable.beard2, R.drawable.beard3);
    }

    public static List<StickerItem> getCapsStickers() {
        return stickers(R.drawable.caps1, R.drawable.caps2, R.drawable.caps3);
    }

    public static List<StickerItem> getEyelashStickers() {
        return stickers(R.drawable.eyelash1, R.drawable.eyelash2, R.drawable.eyelash3);
    }

    public static List<StickerItem> getEyesStickers() {
        return stickers(R.drawable.eyes1, R.drawable.eyes2, R.drawable.eyes3);
    }

    public static List<StickerItem> getEyewearStickers() {
        return stickers(R.drawable.eyewear1, R.drawable.eyewear2, R.drawable.eyewear3);
    }

    public static List<StickerItem> getHairStickers() {
        return stickers(R.drawable.hair1, R.drawable.hair2, R.drawable.hair3);
    }

    public static List<StickerItem> getLipStickers() {
        return stickers(R.drawable.lip1, R.drawable.lip2, R.drawable.lip3);
    }

    public static List<StickerItem> getMouthStickers() {
        return stickers(R.drawable.mouth1, R.drawable.mouth2, R.drawable.mouth3);
    }

    public static List<StickerItem> getMustacheStickers() {
        return stickers(R.drawable.mustache1, R.drawable.mustache2, R.drawable.mustache3);
    }

    public static List<StickerItem> getNoseStickers() {
        return stickers(R.drawable.nose1, R.drawable.nose2, R.drawable.nose3);
    }
}
