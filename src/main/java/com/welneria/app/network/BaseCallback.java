/*
 * Turns Retrofit's two callback methods into onSuccess and onError hooks for bodies that extend
 * this package's Response. onResponse and onFailure are final, and each calls complete() before
 * anything else. The result then goes to onSuccess, onError, a toast, the maintenance screen or a
 * retry job. onSuccess runs only for HTTP 200 with a body whose isSuccess is true, and retry and
 * caching stay off unless enabled.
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

import app.background.RetryNetworkFailuresJob;
import app.errors.ErrorCode;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

@Deprecated
public abstract class BaseCallback<T extends com.welneria.app.network.Response> implements Callback<T> {

    private static final String TAG = "BaseCallback";

    /**
     * When true, an IOException on a call that was not cancelled passes the call and this callback
     * to RetryNetworkFailuresJob.
     */
    private boolean mIsRetryWithNetworkFailure;

    private CacheListener mCacheListener;

    public BaseCallback() {
    }

    public BaseCallback(boolean isRetryWithNetworkFailure) {
        mIsRetryWithNetworkFailure = isRetryWithNetworkFailure;
    }

    /**
     * Runs first in both onResponse and onFailure, so it fires once for each delivered result
     * whatever the outcome.
     */
    public void complete() {
    }

    /**
     * Acts only when a body carries an error. It looks up the error's name with ErrorCode.valueOf,
     * which throws IllegalArgumentException if no constant matches. Network failures arrive here
     * with a null response and the Throwable.
     */
    public void onError(Call<T> call, T response, Throwable t) {
        if (response != null && response.getError() != null) {
            ErrorProcessor.processError(ErrorCode.valueOf(response.getError().name()));
        }
    }

    public abstract void onSuccess(T response);

    /**
     * onError runs even for a cancelled call. The retry and the connection notice apply only to
     * IOException failures of calls that were not cancelled.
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

    /**
     * Codes 502, 500 and 503 are handled here without calling onError. A 404 goes to default and
     * reaches onError with a null body, since Retrofit leaves body() null outside 2xx.
     */
    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        complete();
        T body = response.body();
        int statusCode = response.code();
        switch (statusCode) {
            case HttpURLConnection.HTTP_OK:
                if (body != null && body.isSuccess()) {
                    // Caching happens before onSuccess, so the body is cached even if onSuccess
                    // then throws.
                    if (mCacheListener != null) {
                        mCacheListener.cacheResponse(body);
                    }
                    // An exception from onSuccess is caught and handed to onError together with
                    // the parsed body, so it does not escape the Retrofit callback.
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
                // isShown is static, so a burst of 503s opens the maintenance screen once. The
                // new-task and clear-task flags start it in a fresh task in place of the current
                // one.
                if (!MaintenanceActivity.isShown) {
                    MaintenanceActivity.isShown = true;
                    Intent intent = new Intent(AppManager.instance, MaintenanceActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    AppManager.instance.startActivity(intent);
                }
                break;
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

    public interface CacheListener<T extends com.welneria.app.network.Response> {
        void cacheResponse(T response);
    }

}
