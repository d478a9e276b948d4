// Stand-in (stubs/) for the Facebook SDK, a sign-in service that can't be reached here: its
// requests go to a Graph replacement at the address of the setting facebook.graph.url.
package com.facebook;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A Graph request over HTTP: the path under the Graph address, its text parameters in the query,
 * and for an upload or a post its body. Batches run off the main thread; each callback gets its
 * Response on the main thread.
 */
public class Request {

    public interface Callback {
        void onCompleted(Response response);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod method;
    private final Callback callback;
    private byte[] body;
    private String bodyType;

    /**
     * The session is ignored in this stub, unlike the Facebook SDK, which takes the access token
     * from it.
     */
    public Request(Session session, String graphPath, Bundle parameters, HttpMethod method, Callback callback) {
        this.graphPath = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.method = method == null ? HttpMethod.GET : method;
        this.callback = callback;
    }

    public static Request newUploadPhotoRequest(Session session, Bitmap image, Callback callback) {
        Request request = new Request(session, "me/photos", null, HttpMethod.POST, callback);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The Facebook SDK sends the bitmap as a multipart picture parameter; this stub sends the
        // raw JPEG as the whole body.
        request.body = jpeg.toByteArray();
        request.bodyType = "image/jpeg";
        return request;
    }

    public static Request newPostRequest(Session session, String graphPath, GraphObject graphObject, Callback callback) {
        Request request = new Request(session, graphPath, null, HttpMethod.POST, callback);
        if (graphObject != null) {
            request.body = graphObject.getInnerJSONObject().toString().getBytes();
            request.bodyType = "application/json";
        }
        return request;
    }

    public Bundle getParameters() {
        return parameters;
    }

    public static void executeBatchAsync(Request... requests) {
        executeBatchAsync(Arrays.asList(requests));
    }

    public static void executeBatchAsync(List<Request> requests) {
        final List<Request> batch = new ArrayList<Request>(requests);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (final Request request : batch) {
                    final Response response = request.executeAndWait();
                    if (request.callback != null) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                request.callback.onCompleted(response);
                            }
                        });
                    }
                }
            }
        }, "GraphBatch").start();
    }

    Response executeAndWait() {
        // The address comes from the facebook.graph.url system property rather than the Graph
        // host; when it is unset the Response carries an error and nothing is sent.
        String base = System.getProperty(Session.GRAPH_URL_SETTING);
        if (base == null) {
            return new Response(null, new IllegalStateException("No Graph address: set " + Session.GRAPH_URL_SETTING));
        }
        try {
            StringBuilder query = new StringBuilder();
            // Only String parameters reach the query here; the Facebook SDK also sends other
            // values, which this stub drops.
            for (String key : parameters.keySet()) {
                if (parameters.get(key) instanceof String) {
                    query.append(query.length() == 0 ? '?' : '&').append(URLEncoder.encode(key, "UTF-8"))
                            .append('=').append(URLEncoder.encode(parameters.getString(key), "UTF-8"));
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(base + "/" + graphPath + query).openConnection();
            connection.setRequestMethod(method.name());
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", bodyType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            String text;
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream read = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    read.write(buffer, 0, n);
                }
                text = read.toString("UTF-8");
            }
            if (code >= 400) {
                return new Response(null, new IOException("Graph answered " + code + ": " + text));
            }
            return new Response(new JSONObject(text), null);
        } catch (IOException | JSONException e) {
            return new Response(null, e);
        }
    }
}
