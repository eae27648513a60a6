/*
 * Static helpers. decodeBytes wraps BitmapFactory, and rotateByOrientation maps each EXIF
 * orientation to a matrix, draws a new bitmap through it, and recycles the source when a new one
 * was made.
 */
package common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

/**
 * Decoding of image bytes and turning a photo upright by its EXIF orientation.
 */
public class BitmapUtils {

    /**
     * Null when the bytes are not an image the platform can decode.
     */
    public static Bitmap decodeBytes(byte[] bytes) {
        // A null array throws here, since its length is read first.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Applies the rotation and mirroring that the EXIF orientation value describes; a normal or
     * unknown orientation returns the bitmap itself.
     */
    public static Bitmap rotateByOrientation(Bitmap bitmap, int orientation) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                // Transpose mirrors across the main diagonal: a 90° turn followed by a horizontal
                // flip.
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                // Transverse mirrors across the other diagonal: a -90° turn followed by a
                // horizontal flip.
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                return bitmap;
        }
        // Filtering is on, so the resampled image is smoothed. createBitmap may return the source
        // itself, which the check below allows for.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            // Only a replaced source is recycled, so after the call the caller must use the
            // returned bitmap, not the one passed in.
            bitmap.recycle();
        }
        return rotated;
    }
}
