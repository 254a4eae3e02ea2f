// Stand-in for Matisse (com.zhihu.matisse): the picker settings chain that ends in forResult.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

/**
 * Collects the picker settings and starts the system image picker (ACTION_GET_CONTENT) with them.
 * The system picker draws its own grid, counts and camera entry, so only the types and the number
 * of images to pick reach it.
 */
public final class SelectionCreator {
    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    private int maxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /**
     * Starts the system image picker; the picked uris come back to onActivityResult with this code.
     */
    public void forResult(int requestCode) {
        String[] mimeTypes = new String[mMimeTypes.size()];
        int i = 0;
        for (MimeType type : mMimeTypes) {
            mimeTypes[i++] = type.mimeTypeName;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("image/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        mMatisse.mActivity.startActivityForResult(intent, requestCode);
    }
}
