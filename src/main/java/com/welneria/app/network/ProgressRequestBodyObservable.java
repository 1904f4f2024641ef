/*
 * Streams an image file as an OkHttp request body and publishes upload progress through a
 * PublishSubject as strings of the form index,percent. The index ties each update to one of
 * several uploads. The counters decide which writeTo passes report: passes up to
 * ignoreFirstNumberOfWriteToCalls stay silent, and so does the first counted pass that reaches 100
 * percent, so only later passes emit.
 */
package com.welneria.app.network;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okio.BufferedSink;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

public class ProgressRequestBodyObservable extends RequestBody {


    public int indx;
    public File file;
    /**
     * Subscribers get only the values emitted after they subscribe; getProgressSubject exposes the
     * subject as a plain Observable.
     */
    public PublishSubject<String> floatPublishSubject = PublishSubject.create();
    public boolean firstTime = true;
    public int numWriteToCalls;
    public int ignoreFirstNumberOfWriteToCalls;

    public ProgressRequestBodyObservable(File file, int indx){
        this.file = file;
        this.indx = indx;
        this.ignoreFirstNumberOfWriteToCalls = 0;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/*");
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    public Observable<String> getProgressSubject(){
        return floatPublishSubject;
    }

    @Override
    public void writeTo(@NotNull BufferedSink sink) throws IOException {
        // Counts every pass, since writeTo may be called more than once for the same body.
        ++numWriteToCalls;

        float fileLength = file.length();
        byte[] buffer = new byte[2048];
        try(FileInputStream in = new FileInputStream(file)) {
            int read = in.read(buffer);
            float lastProgressPercentUpdate = 0.0f;
            float progress = 0.0f;
            while (read != -1) {

                progress += read;
                sink.write(buffer, 0, read);
                read = in.read(buffer);

                if (numWriteToCalls > ignoreFirstNumberOfWriteToCalls) {
                    float progressPercent = (progress / fileLength) * 100f;

                    // Emits once progress has moved by more than 4 points, or at exactly 100. For
                    // example, a 10240-byte file sent in 2048-byte chunks gives 20, 40, 60, 80 and
                    // 100.
                    if (progressPercent - lastProgressPercentUpdate > 4 || progressPercent == 100f){
                        // publish progress
                        if (!firstTime)
                            floatPublishSubject.onNext(indx + "," + progressPercent);

                        // the first complete write pass is not published
                        if (progressPercent == 100f){
                            firstTime = false;
                        }
                        lastProgressPercentUpdate = progressPercent;
                    }

                }
            }
        }
    }

}
