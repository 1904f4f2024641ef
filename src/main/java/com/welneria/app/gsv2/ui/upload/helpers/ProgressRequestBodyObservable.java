/*
 * OkHttp request body that streams a file to the sink in 2048-byte chunks and reports upload
 * progress on a PublishSubject as text "indx,percent". Callers subscribe through
 * getProgressSubject(). Because a PublishSubject is used, only events emitted after subscribing
 * are received. The indx value tags each event with the body that sent it.
 */
package com.welneria.app.gsv2.ui.upload.helpers;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import okio.BufferedSink;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

public class ProgressRequestBodyObservable extends RequestBody {

    public File file;
    public PublishSubject<String> floatPublishSubject;
    public boolean firstTime = true;
    public int indx;
    /**
     * writeTo passes numbered up to this value emit no progress. With the constructor's value of
     * 0, every pass reports.
     */
    public int ignoreFirstNumberOfWriteToCalls;
    public int numWriteToCalls;

    public ProgressRequestBodyObservable(File file, int indx) {
        this.floatPublishSubject = PublishSubject.create();
        this.file = file;
        this.indx = indx;
        ignoreFirstNumberOfWriteToCalls = 0;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/*");
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    public Observable<String> getProgressSubject() {
        return floatPublishSubject;
    }

    @Override
    public void writeTo(@NotNull BufferedSink sink) throws IOException {
        numWriteToCalls++;

        // Float division avoids integer truncation. For an empty file the first read returns -1,
        // so the loop and the 0/0 percentage are never reached.
        float fileLength = file.length();
        byte[] buffer = new byte[2048];
        try (FileInputStream in = new FileInputStream(file)) {
            float uploaded = 0;
            float prevPerc = 0;
            int read = in.read(buffer);
            while (read != -1) {
                uploaded += read;
                sink.write(buffer, 0, read);
                read = in.read(buffer);
                // This check comes after the write and the next read, so skipped passes still send
                // every byte.
                if (numWriteToCalls <= ignoreFirstNumberOfWriteToCalls) {
                    continue;
                }

                float perc = (uploaded / fileLength) * 100f;
                // Progress is reported when it has grown by more than 4 points since the last
                // event, or when it reaches 100. For a 100000-byte file each chunk adds about 2.05
                // points, so the first event, about 4.10, follows the second chunk.
                if((perc - prevPerc) > 4 || perc == 100f){
                    floatPublishSubject.onNext(indx + "," + perc);
                    prevPerc = perc;
                }
            }
        }
    }

}
