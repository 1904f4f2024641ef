// Stand-in for the OkHttp profiler library (an interceptor that mirrors calls to a desktop
// profiler plug-in), which no registry here serves: it hands each request on unchanged.
package com.itkacher.okhttpprofiler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class OkHttpProfilerInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
