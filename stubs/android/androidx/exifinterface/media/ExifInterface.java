// Stand-in for androidx.exifinterface (Glide's dependency, served by no registry this build reaches).
// Glide reads an image's orientation through it on API 27 and up; without it every Glide load fails.
// Only the members Glide calls, over the framework's android.media.ExifInterface.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface {
    private final android.media.ExifInterface exif;

    public ExifInterface(InputStream inputStream) throws IOException {
        exif = new android.media.ExifInterface(inputStream);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
