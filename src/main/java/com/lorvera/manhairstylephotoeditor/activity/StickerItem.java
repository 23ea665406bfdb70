/*
 * Holds one drawable id in a final field set by the constructor, so an item never changes after it
 * is created.
 */
package com.lorvera.manhairstylephotoeditor.activity;

/**
 * One sticker of a category grid: the drawable it shows.
 */
public class StickerItem {
    private final int imageResId;

    public StickerItem(int imageResId) {
        this.imageResId = imageResId;
    }

    public int getImageResId() {
        return this.imageResId;
    }
}
