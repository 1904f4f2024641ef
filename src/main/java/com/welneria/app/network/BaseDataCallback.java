/*
 * Routes Retrofit results for bodies that extend BaseResponse to the same outcomes as
 * BaseCallback. A 200 whose body reports isSuccess goes to onSuccess, failures and other codes go
 * to onError, 500 and 502 show a toast, and 503 opens the maintenance screen. complete() is called
 * at the start of every delivered result. Retry scheduling and caching are opt-in flags held by
 * each instance.
 */
package com.welneria.app.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.content.Intent;
import android.widget.Toast;

import com.welneria.app.AppManager;
import com.welneria.app.MaintenanceActivity;
import com.welneria.app.R;
import com.welneria.app.util.ErrorProcessor;
import com.welneria.app.util.MessageToUser;
import com.welneria.data.common.models.BaseResponse;

import app.background.RetryNetworkFailuresJob;
import app.errors.ErrorCode;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

@Deprecated
public abstract class BaseDataCallback<T extends BaseResponse> implements Callback<T> {

    private static final String TAG = "BaseDataCallback";

    /**
     * Read at failure time, so changing it through setRetryWithNetworkFailure affects calls that
     * fail afterwards.
     */
    private boolean mIsRetryWithNetworkFailure;

    private CacheListener mCacheListener;

    public BaseDataCallback() {
    }

    public BaseDataCallback(boolean isRetryWithNetworkFailure) {
        mIsRetryWithNetworkFailure = isRetryWithNetworkFailure;
    }

    public void complete() {
    }

    /**
     * A subclass that overrides this loses the ErrorCode mapping unless it calls super. The
     * mapping uses ErrorCode.valueOf on the error's name and throws IllegalArgumentException when
     * nothing matches.
     */
    public void onError(Call<T> call, T response, Throwable t) {
        if (response != null && response.getError() != null) {
            ErrorProcessor.processError(ErrorCode.valueOf(response.getError().name()));
        }
    }

    public abstract void onSuccess(T response);

    /**
     * On a network failure, complete() runs, then onError with a null response. If the call was
     * not cancelled and the error is an IOException, a retry is scheduled when enabled, and the
     * connection notice is shown either way.
     */
    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        complete();
        if (call != null && t != null) {
            onError(call, null, t);
            if (!call.isCanceled()) {
                if (t instanceof IOException) {
                    if (mIsRetryWithNetworkFailure) {
                        RetryNetworkFailuresJob.scheduleRetry(call, this);
                    }
                    MessageToUser.showConnectionNotification();
                }
            }
        }
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        complete();
        T body = response.body();
        int statusCode = response.code();
        switch (statusCode) {
            case HttpURLConnection.HTTP_OK:
                if (body != null && body.isSuccess()) {
                    if (mCacheListener != null) {
                        mCacheListener.cacheResponse(body);
                    }
                    // Wrapping onSuccess keeps a subclass exception inside this callback and turns
                    // it into an onError call that still has the parsed body.
                    try {
                        onSuccess(body);
                    } catch (Exception e) {
                        e.printStackTrace();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("call", call.request().toString());
                        params.put("response", response.toString());
                        onError(call, body, e);
                    }
                } else {
                    onError(call, body, null);
                }
                break;
            // Server errors 502 and 500 show the same try-again toast and skip onError, so
            // subclass error handling never sees them.
            case HttpURLConnection.HTTP_BAD_GATEWAY:
                String message = AppManager.instance.getString(R.string.error_try_again);
                if (message != null) {
                    Toast.makeText(AppManager.instance, message, Toast.LENGTH_SHORT).show();
                }
                break;
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                message = AppManager.instance.getString(R.string.error_try_again);
                if (message != null) {
                    Toast.makeText(AppManager.instance, message, Toast.LENGTH_SHORT).show();
                }
                break;
            case HttpURLConnection.HTTP_UNAVAILABLE:
                // The static isShown flag keeps several maintenance screens from stacking when
                // many requests get a 503 at once.
                if (!MaintenanceActivity.isShown) {
                    MaintenanceActivity.isShown = true;
                    Intent intent = new Intent(AppManager.instance, MaintenanceActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    AppManager.instance.startActivity(intent);
                }
                break;
            // Any other code, including 4xx, reaches onError. For non-2xx codes Retrofit's body()
            // is null, so the default ErrorCode mapping does nothing.
            default:
                onError(call, body, null);
        }
    }

    public void setCacheListener(CacheListener cacheListener) {
        mCacheListener = cacheListener;
    }

    public void setRetryWithNetworkFailure(boolean retryWithNetworkFailure) {
        mIsRetryWithNetworkFailure = retryWithNetworkFailure;
    }

    public interface CacheListener<T extends BaseResponse> {
        void cacheResponse(T response);
    }

}
