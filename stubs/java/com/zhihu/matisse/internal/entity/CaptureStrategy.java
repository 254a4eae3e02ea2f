// Stand-in for Matisse (com.zhihu.matisse): where a photo taken from the picker is stored.
package com.zhihu.matisse.internal.entity;

/**
 * Whether a captured photo goes to public storage, and the FileProvider authority that shares it.
 */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
