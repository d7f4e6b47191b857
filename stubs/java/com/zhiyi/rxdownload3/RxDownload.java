// Stand-in for rxdownload3 (com.zhiyi.rxdownload3.RxDownload, RxJava 2): downloads a url over HTTP
// into the app's files dir (download/<last path segment>) on an io thread, emitting Downloading
// statuses as bytes arrive and Succeed at the end; stop(url) ends a running download early.
// The app's context is the running Application, as Android's ActivityThread reports it.
package com.zhiyi.rxdownload3;

import android.content.Context;
import android.net.Uri;

import com.zhiyi.rxdownload3.core.Downloading;
import com.zhiyi.rxdownload3.core.Status;
import com.zhiyi.rxdownload3.core.Succeed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

public final class RxDownload {
    public static final RxDownload INSTANCE = new RxDownload();
    private final Map<String, Boolean> mStopped = new ConcurrentHashMap<>();

    private RxDownload() {
    }

    /** The file url is saved to; with autoStart false only its current state is reported. */
    public Flowable<Status> create(final String url, boolean autoStart) {
        if (!autoStart) {
            return Flowable.fromCallable(() -> {
                File file = fileFor(url);
                return file.exists() ? new Succeed(file.length(), file) : new Status();
            }).subscribeOn(Schedulers.io());
        }
        // Each subscription here fetches the whole file anew with one plain GET and ends the flow
        // with onError on a bad response or failed rename, whereas rxdownload3 resumes missions by
        // byte range and reports failures as a Failed status in the flow.
        return Flowable.<Status>create(emitter -> {
            mStopped.remove(url);
            File file = fileFor(url);
            File part = new File(file.getPath() + ".part");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                long total = connection.getContentLengthLong();
                long done = 0;
                byte[] buffer = new byte[16 * 1024];
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    emitter.onNext(new Downloading(0, total));
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        // A stop or cancel here just completes the flow, and the finally block
                        // then deletes the partial file; rxdownload3 reports a Suspend status
                        // instead.
                        if (emitter.isCancelled() || mStopped.containsKey(url)) {
                            emitter.onComplete();
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        emitter.onNext(new Downloading(done, total));
                    }
                }
                if (!part.renameTo(file)) {
                    throw new IOException("cannot save " + file);
                }
                emitter.onNext(new Succeed(done, file));
                emitter.onComplete();
            } finally {
                connection.disconnect();
                part.delete();
            }
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io());
    }

    public Maybe<Object> stop(final String url) {
        return Maybe.fromCallable(() -> {
            mStopped.put(url, true);
            return url;
        });
    }

    private static File fileFor(String url) throws ReflectiveOperationException {
        Context context = (Context) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
        File dir = new File(context.getFilesDir(), "download");
        dir.mkdirs();
        String name = Uri.parse(url).getLastPathSegment();
        return new File(dir, name == null || name.isEmpty() ? String.valueOf(url.hashCode()) : name);
    }
}
