/*
 * Streams a file as an OkHttp request body and posts whole-number upload percentages to a listener
 * on the main thread. writeTo copies the file in 2 KB chunks. Each progress value travels as the
 * what field of a message that a main-looper Handler delivers to the listener.
 */
package com.welneria.app.network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okio.BufferedSink;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProgressRequestBody extends RequestBody {
    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);
    }

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    private File mFile;
    private UploadCallbacks mListener;
    /**
     * Bound to the main looper, so onProgressUpdate runs on the UI thread whatever thread calls
     * writeTo.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(android.os.Message msg) {
            mListener.onProgressUpdate(msg.what);
        }
    };

    public ProgressRequestBody(File file,  UploadCallbacks listener) {
        mFile = file;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("multipart/form-data");
    }

    @Override
    public long contentLength() throws IOException {
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        FileInputStream in = new FileInputStream(mFile);
        long uploaded = 0;

        try {
            mHandler.sendMessage(mHandler.obtainMessage(0));
            int read;
            while ((read = in.read(buffer)) != -1) {
                // update progress on UI thread
                if (fileLength > 0) {
                    // The percentage counts bytes sent before this chunk. For a 5000-byte file the
                    // messages are 0, 0, 40, 81 and then 100. The length check avoids dividing by
                    // zero on an empty file.
                    mHandler.sendMessage(mHandler.obtainMessage((int) (100 * uploaded / fileLength)));                   
                }
                uploaded += read;
                sink.write(buffer, 0, read);
            }
            mHandler.sendMessage(mHandler.obtainMessage(100));
        } finally {
            in.close();
        }
    }
}
