// Stand-in for Matisse (com.zhihu.matisse): where a photo taken from the picker is stored.
package com.zhihu.matisse.internal.entity;

/**
 * Whether a captured photo goes to public storage, and the FileProvider authority that shares it.
 * The system picker takes its own photos, so neither is used here.
 */
public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
