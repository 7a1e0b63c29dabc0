/*
 * Registered as a Robolectric shadow, it replaces the descriptor overload of nCreate. It wraps the
 * descriptor in a FileInputStream and hands it to the stream overload that the parent shadow
 * provides.
 */
package obrirel.com.lovecalculator;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

/**
 * Robolectric's ImageDecoder shadow lacks the file-descriptor form that SDK 35 uses for content
 * Uris, so ImageView.setImageURI would decode nothing; this reads the descriptor as a stream.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false)
public class FdImageDecoderShadow extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
        // The 16 KiB array is the scratch buffer through which the stream overload reads.
        return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
    }
}
