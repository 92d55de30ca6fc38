package com.dorvaza.asyncTask;

import android.os.Handler;
import android.os.Looper;

import com.dorvaza.utils.Constant;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What the API tasks share: the request is posted off the main thread, the reply's root object
 * (Constant.TAG_ROOT) is read there, and the outcome is reported on the main thread. The success
 * given to onEnd is "1" when the call and its parse succeeded, else "0"; apiSuccess and message
 * then hold the server's own verdict (Constant.TAG_SUCCESS) and message (Constant.TAG_MSG).
 */
public abstract class ApiTask {

    private static final OkHttpClient client = new OkHttpClient();
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private final Runnable onStart;
    private final RequestBody requestBody;
    protected String apiSuccess = "", message = "";

    /** onStart runs on the main thread before the request is sent. */
    protected ApiTask(Runnable onStart, RequestBody requestBody) {
        this.onStart = onStart;
        this.requestBody = requestBody;
    }

    /** Reads the reply's own fields; runs off the main thread. */
    protected abstract void parse(JSONObject root) throws JSONException;

    protected abstract void onEnd(String success);

    public void doWork(String url) {
        onStart.run();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            String success = "0";
            try (Response response = client.newCall(new Request.Builder().url(url).post(requestBody).build()).execute()) {
                if (response.isSuccessful()) {
                    JSONObject root = new JSONObject(response.body().string()).getJSONObject(Constant.TAG_ROOT);
                    apiSuccess = root.optString(Constant.TAG_SUCCESS);
                    message = root.optString(Constant.TAG_MSG);
                    parse(root);
                    success = "1";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String result = success;
            handler.post(() -> onEnd(result));
        });
    }
}
