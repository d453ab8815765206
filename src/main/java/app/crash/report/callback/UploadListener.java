/*
 * Upload callbacks: per-file start, success and failure by name, plus cancel and current/max
 * progress.
 */
package app.crash.report.callback;

public interface UploadListener {
    void onStart(String fileName);

    void onSuccess(String fileName);

    void onFailure(String fileName);

    void onCancel();

    void onProgress(long current, long max);
}
