/*
 * Two static copy routines move bytes through one 8192-byte buffer. saveToFile drains an HTTP
 * response body into a new file, with optional percent progress. saveFile copies an existing file
 * into the app's private files directory. Both open the output with FileOutputStream, which
 * creates or truncates the target. On any IOException both delete the target and rethrow it as
 * IllegalStateException, so a caller never gets a half-written file back.
 */
package app.file;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import progress.ProgressListener;

/**
 * Writes downloaded documents to disk.
 */
public final class FileSaver {

    private static final int BUFFER_SIZE = 8192;

    private FileSaver() {
    }

    /**
     * Streams the body into directory/fileName, telling the listener (if any) the percentage done
     * when the length is known. A failed write removes the partial file and is thrown as an
     * unchecked exception, which fails the Rx chain that called it.
     */
    public static File saveToFile(ResponseBody body, ProgressListener<Integer> listener, String fileName, File directory) {
        File file = new File(directory, fileName);
        // contentLength is -1 when the response states no length; the total > 0 check below then
        // skips progress rather than dividing by zero.
        long total = body.contentLength();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            long done = 0;
            int lastPercent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (listener != null && total > 0) {
                    // Long arithmetic keeps done * 100 from overflowing on large files; e.g. 4096
                    // of 16384 bytes gives 25.
                    int percent = (int) (done * 100 / total);
                    // Only changes are reported, so the listener hears each whole percent at most
                    // once, not once per buffer.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        listener.onProgress(percent);
                    }
                }
            }
            out.flush();
        } catch (IOException e) {
            file.delete();
            throw new IllegalStateException("Could not save " + fileName, e);
        }
        return file;
    }

    /**
     * Copies a downloaded file into the app's own files directory under fileName, where it stays
     * for offline use (the download directory is a cache the system may clear). An existing copy
     * is replaced only when overwrite is set.
     */
    public static File saveFile(Context context, File file, String fileName, boolean overwrite) {
        File target = new File(context.getFilesDir(), fileName != null ? fileName : file.getName());
        if (target.exists() && !overwrite) {
            return target;
        }
        // Opening a FileOutputStream on the source itself would truncate it before any byte is
        // read, so a file already in place is returned untouched.
        if (target.getAbsolutePath().equals(file.getAbsolutePath())) {
            return target;
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (IOException e) {
            target.delete();
            throw new IllegalStateException("Could not copy " + file + " to " + target, e);
        }
        return target;
    }
}
