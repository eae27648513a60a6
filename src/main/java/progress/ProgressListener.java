/*
 * Single-callback listener; T is whatever progress value the reporter passes in.
 */
package progress;

/**
 * Told how far a long-running job (a download) has got.
 */
public interface ProgressListener<T> {

    void onProgress(T progress);
}
