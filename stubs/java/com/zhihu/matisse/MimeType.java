// Stand-in for Matisse (com.zhihu.matisse): the image types the picker offers.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * An image MIME type the picker may offer.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp");

    final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> allOf() {
        return EnumSet.allOf(MimeType.class);
    }

    /** The image types: all of this stand-in's types, as it offers no video. */
    public static Set<MimeType> ofImage() {
        return EnumSet.allOf(MimeType.class);
    }
}
