/*
 * Downloads the file named by the intent's "download_url" into the app's external cache directory.
 * It sends a start broadcast and streams the response body to disk on an io thread, reporting
 * whole percentages to the caller's ResultReceiver. Back on the main thread it sends a finish
 * broadcast with the outcome and stops itself for that start. Running downloads are kept in one
 * CompositeDisposable so that destroying the service cancels them.
 */
package com.allenex.lib.other_module;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.allenex.lib.base_module.http.OkHttpUtils;
import com.allenex.lib.other_module.http.UpdateVersionService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * 下载新版本安装包：进度以8344发给"receiver"，开始与结束以本地广播"downloadComplete"通知
 * （downloadState 0开始，1结束，downloadSuc是否成功，downloadFile文件路径）
 */
public class DownLoadService extends Service {

    /**
     * Each start command adds its download here; onDestroy clears the container, which disposes
     * every one still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("download_url");
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        // The file name is the URL's last path segment, so ".../app-release.apk" is saved as
        // "app-release.apk". If the URL has no slash, lastIndexOf gives -1 and the whole URL
        // becomes the name. Downloading the same name again overwrites the file.
        File file = new File(getExternalCacheDir(), url.substring(url.lastIndexOf('/') + 1));
        sendState(0, false, null);
        // map comes after subscribeOn with no observeOn in between, so save and its file writing
        // run on the io thread. Only the two result callbacks move to the main thread.
        disposables.add(OkHttpUtils.getRetrofit().create(UpdateVersionService.class)
                .download("bytes=0-", url)
                .subscribeOn(Schedulers.io())
                .map(body -> save(body, file, receiver))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> {
                    sendState(1, true, saved.getAbsolutePath());
                    // stopSelf(startId) stops the service only if this was the most recent start
                    // request. A later download that is still running keeps the service alive.
                    stopSelf(startId);
                }, throwable -> {
                    sendState(1, false, null);
                    stopSelf(startId);
                }));
        // After the process is killed, the service is not recreated for this request.
        return START_NOT_STICKY;
    }

    private File save(ResponseBody body, File file, ResultReceiver receiver) throws Exception {
        long total = body.contentLength();
        long done = 0;
        int reported = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                // The product is computed in long, so done * 100 cannot overflow for large files.
                // Example: total 2,000,000 and done 30,000 give 3,000,000 / 2,000,000 = 1. If the
                // length is unknown, contentLength is -1 and every chunk computes 0, so 0 is
                // reported once.
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                // Values below 100 are sent only when they change, one message per percent. 100 is
                // held back until the streams are closed.
                if (progress != reported && progress < 100) {
                    reported = progress;
                    sendProgress(receiver, progress);
                }
            }
        }
        // This 100 is sent only after try-with-resources has closed the output, so the receiver
        // sees 100 only once the file is complete on disk.
        sendProgress(receiver, 100);
        return file;
    }

    private static void sendProgress(ResultReceiver receiver, int progress) {
        Bundle data = new Bundle();
        data.putInt("progress", progress);
        receiver.send(8344, data);
    }

    private void sendState(int state, boolean success, String path) {
        Intent intent = new Intent("downloadComplete");
        intent.putExtra("downloadState", state);
        intent.putExtra("downloadSuc", success);
        intent.putExtra("downloadFile", path);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
