/*
 * Sends HTTP requests for the app in two ways. requestHttp fires a bare GET on a new thread and
 * ignores the reply. HttpRequestTask is a Thread that is configured through its setters before it
 * is started (through execute). Its run method then picks one transport: a urlencoded POST over
 * HttpURLConnection when formBody is set, a JSON POST when jsonBody is set, a multipart POST when
 * neither is, or a GET when post is false. The OkHttp paths use the client from HttpClientHolder
 * and report failures through both ResultCallback and the ApiConstants error callback via
 * notifyFailure; the form path reports through ResultCallback only.
 */
package cn.com.drararel.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import callback.ResultCallback;
import cn.com.obrafen.ApiItem;
import cn.com.drararel.unit.AppLog;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.NetworkTaskManager;
import cn.com.drararel.unit.ValueParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequestController {
    /**
     * Created on the first call to getInstance.
     */
    private static HttpRequestController ins;

    private HttpRequestController() {
    }

    public static HttpRequestController getInstance() {
        if (ins == null) {
            ins = new HttpRequestController();
        }
        return ins;
    }

    /**
     * Values are in milliseconds: 10 * 1000 = 10 000 ms, that is 10 s.
     */
    public static final int CONNECT_TIMEOUT = 10 * 1000;
    public static final int READ_TIMEOUT = 10 * 1000;
    public static final int BUFFER_SIZE = 1024;

    public void execute(HttpRequestTask task) {
        // Thread.start runs the task's run method on its own thread; starting the same task a
        // second time throws IllegalThreadStateException.
        task.start();
    }

    public void get(final String path) {
        // Passing null means no User-Agent header is added.
        requestHttp(path, null);
    }

    /**
     * Requests the url on a background thread, sending the given User-Agent if one is set.
     * The response is not read.
     *
     * @param path
     */
    public void requestHttp(final String path, final String user_Agent) {
        // A null or empty path returns at once, without starting a thread.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        new Thread() {
            public void run() {
                try {
                    URL url = new URL(path);
                    Log.e("", "HttpRequestController:requestHttp()-----" + path);
                    HttpURLConnection urlConnection = (HttpURLConnection) url
                            .openConnection();
                    if (!TextUtils.isEmpty(user_Agent)) {
                        urlConnection.addRequestProperty("User-Agent", user_Agent);
                    }
                    // Obtaining the input stream is what sends the request and waits for the
                    // status; the stream itself is not read.
                    urlConnection.getInputStream();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ;
        }.start();
    }

    public static class HttpRequestTask extends Thread {
        private ResultCallback resultCallback;
        private URL url = null;
        private String urlString = "";
        /**
         * False by default, so a task does a GET unless setPost(true) is called.
         */
        private boolean post = false;
        private List<String> filePaths = new ArrayList<String>();
        /**
         * Checked first in run: a non-empty formBody wins over jsonBody.
         */
        private String formBody;
        private String jsonBody;
        private String tag = "";

        private List<ApiItem> formFields;
        private Map<String, String> headers = new HashMap<>();
        private static final String JSON_CONTENT_TYPE = "application/json";
        private static final String TEXT_JSON_CONTENT_TYPE = "text/json";
        private static final String UTF8_CHARSET = "UTF-8";
        /**
         * Handed to errorCallback.onError by notifyFailure; it starts at -1.
         */
        private int errorCode = -1;

        protected boolean isPost() {
            return post;
        }

        public HttpRequestTask(Context context, String urlString, ApiConstants errorCallback) {
            // The version is appended before the null check, and the reassigned local is what both
            // urlString and url are built from.
            urlString = AppUtils.appendAppVersion(urlString);
            this.context = context;
            // When the string is empty or malformed, url stays null, and run then reports failure
            // without touching the network.
            this.urlString = urlString != null ? urlString : "";
            this.errorCallback = errorCallback;
            if (!TextUtils.isEmpty(urlString)) {
                try {
                    url = new URL(urlString);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }

        public void setHeaders(Map<String, String> headers) {
            // A null or empty map is ignored, so the earlier map (initially an empty HashMap) is
            // kept; a non-empty map is stored by reference.
            if (headers == null || headers.isEmpty()) {
                return;
            }
            this.headers = headers;
        }

        private Headers buildHeaders() {
            final HashMap<String, String> objectObjectHashMap = new HashMap<String, String>();
            // Entries whose key is null or empty are dropped; their values are copied unchanged.
            Set<String> keySet = headers.keySet();
            for (String key : keySet) {
                String value = headers.get(key);
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                objectObjectHashMap.put(key, value);
            }
            return Headers.of(objectObjectHashMap);
        }

        /**
         * Builds a new client on each call, using the same timeouts as the shared holder; only the
         * https variant sets the holder's socket factory and hostname verifier.
         */
        private OkHttpClient buildClient(boolean isHttps) {
            if (isHttps) {
                final OkHttpClient client = new OkHttpClient().newBuilder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .sslSocketFactory(HttpClientHolder.createSslSocketFactory())
                        .hostnameVerifier(HttpClientHolder.hostnameVerifier())
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();
                return client;
            } else {
                final OkHttpClient client = new OkHttpClient().newBuilder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();
                return client;
            }
        }

        protected void setFilePaths(List<String> filePaths) {
            // Stored as given; postMultipart reads it only when the task is a POST with no form or
            // JSON body.
            this.filePaths = filePaths;
        }

        public void setPost(boolean post) {
            this.post = post;
        }

        private Context context;

        /**
         * Sends formBody as a urlencoded POST with 30 s connect and read timeouts, then reads the
         * whole reply as UTF-8. It reports the text to resultCallback and also returns it; on an
         * IOException it reports false with "" and returns "".
         */
        private String postForm() {
            String result = "";
            try {
                URL url1 = new URL(urlString);
                HttpURLConnection con = (HttpURLConnection) url1.openConnection();
                con.setRequestMethod("POST");
                con.setConnectTimeout(30000);
                con.setReadTimeout(30000);
                con.setDoOutput(true);
                con.setRequestProperty("content-type", "application/x-www-form-urlencoded");
                OutputStream outputStream = con.getOutputStream();
                // getBytes() encodes with the platform default charset, while the reply is decoded
                // as UTF-8 below.
                outputStream.write(formBody.getBytes());
                outputStream.flush();
                outputStream.close();
                // HttpURLConnection throws here for error statuses such as 404 or 500, which sends
                // control to the catch below.
                InputStream in = con.getInputStream();
                byte[] buffer = new byte[1024];
                // collect only the bytes actually read, then decode once
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                int len;
                while ((len = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, len);
                }
                in.close();
                result = new String(bytes.toByteArray(), Charset.forName("utf-8"));
                if (resultCallback != null) {
                    resultCallback.onResult(true, result, true);
                }

            } catch (IOException e) {
                e.printStackTrace();
                if (resultCallback != null) {
                    resultCallback.onResult(false, "", true);
                }
            }
            return result;
        }

        private ApiConstants errorCallback;

        /**
         * Reports to both callbacks; resultCallback receives false, null and a third argument of
         * false, whereas postForm's failure report passes true.
         */
        private void notifyFailure() {
            if (errorCallback != null) {
                errorCallback.onError(errorCode);
            }
            if (resultCallback != null) {
                resultCallback.onResult(false, null, false);
            }
        }

        private void getRequest() {
            Request request;
            Response response;
            try {

                request = new Request.Builder()
                        .url(urlString)
                        .get()
                        .headers(buildHeaders())
                        .build();
                response = HttpClientHolder.getClient().newCall(request).execute();
                // Only exactly 200 counts as success; a 204 or 201 reply takes the failure branch.
                if (response.code() == 200) {
                    // Reads the whole body into memory; an empty body is treated as a failure even
                    // with status 200.
                    String html = response.body().string();
                    if (TextUtils.isEmpty(html)) {
                        notifyFailure();
                        AppLog.log("http get data empty", urlString);
                    } else {
                        AppLog.log("http get data ", urlString);
                        if (resultCallback != null) {
                            resultCallback.onResult(true, html, true);
                        }
                    }
                } else {
                    notifyFailure();
                    AppLog.log("http get code != 200", urlString);
                }
            } catch (Exception e) {
                // Any exception, including one from an unparseable urlString in
                // Request.Builder.url, ends up reported through notifyFailure.
                e.printStackTrace();
                notifyFailure();
                AppLog.log("http get exception", urlString + e.getMessage());
            }
        }

        private void postMultipart() {
            MultipartBody.Builder builders;
            Request request;
            Response response;
            try {
                builders = new MultipartBody.Builder();
                // Text parts are added only when ValueParser.hasItems accepts the list, each as
                // name and value.
                if (ValueParser.hasItems(formFields)) {
                    for (ApiItem item : formFields) {
                        builders.addFormDataPart(item.getName(), item.getValue());
                    }
                }
                // three paths go up as file1..file3, a single path as image
                if (ValueParser.hasItems(filePaths)) {
                    // With three paths, empty entries are skipped but keep their position, so
                    // ["a.jpg", "", "c.jpg"] yields file1 and file3. With any other list size
                    // except 1, such as 2, no file part is added at all.
                    if (filePaths.size() == 3) {
                        for (int i = 0; i < filePaths.size(); i++) {
                            if (!TextUtils.isEmpty(filePaths.get(i))) {
                                // The part's filename is the last path segment, so
                                // "/sdcard/pics/b.jpg" goes up as "b.jpg".
                                builders.addFormDataPart("file" + (i + 1),
                                        new File(filePaths.get(i)).getName(),
                                        RequestBody.create(MediaType
                                                        .parse("application/octet-stream"),
                                                new File(filePaths.get(i))));
                            }
                        }

                    } else if (filePaths.size() == 1) {
                        builders.addFormDataPart("image", new File(filePaths.get(0)).getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"),
                                        new File(filePaths.get(0))));
                    }
                }
                request = new Request.Builder()
                        .post(builders.setType(MultipartBody.FORM).build())
                        .url(urlString)
                        .headers(buildHeaders())
                        .build();
                response = HttpClientHolder.getClient().newCall(request).execute();
                if (response.code() == 200) {
                    String html = response.body().string();
                    if (TextUtils.isEmpty(html)) {
                        notifyFailure();
                        AppLog.log("http post data empty", urlString);
                    } else {
                        if (resultCallback != null) {
                            resultCallback.onResult(true, html, true);
                        }
                        AppLog.log("http post data", urlString);
                    }
                } else {
                    AppLog.log("http post code !=200", urlString);
                    notifyFailure();
                }

            } catch (Exception e) {
                // Unlike getRequest, no stack trace is printed; only the message is appended to
                // the log entry.
                notifyFailure();
                AppLog.log("http post excetpion", urlString + e.getMessage());
            }
        }

        private void postJson() {
            RequestBody body;
            Request request;
            Response response;
            try {
                // run only reaches this method when jsonBody is non-empty; the body is sent as
                // UTF-8 JSON.
                body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonBody);
                request = new Request.Builder()
                        .headers(buildHeaders())
                        .post(body)
                        .url(urlString)
                        .build();
                response = HttpClientHolder.getClient().newCall(request).execute();
                if (response.code() == 200) {
                    String html = response.body().string();
                    if (TextUtils.isEmpty(html)) {
                        notifyFailure();
                        AppLog.log("http post json data empty", urlString);
                    } else {
                        AppLog.log("http post json data", urlString);
                        if (resultCallback != null) {
                            resultCallback.onResult(true, html, true);
                        }
                    }

                } else {
                    AppLog.log("http post json code != 200", urlString);
                    notifyFailure();
                }
            } catch (Exception e) {
                notifyFailure();
                AppLog.log("http post json exception", urlString + e.getMessage());
            }
        }

        private void placeholder() {
        }

        /**
         * Reads the stream to its end, decodes the bytes with the platform default charset, and
         * closes both streams in finally, even when reading throws.
         */
        private String readStream(InputStream inputStream) throws IOException {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            try {
                int len;
                while ((len = inputStream.read(b)) != -1) {
                    outStream.write(b, 0, len);
                }
                byte[] data = outStream.toByteArray();
                return data == null ? null : new String(data);
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                outStream.close();
            }
        }

        private void handleBody(String body) {
        }

        protected void setFormBody(String formBody) {
            this.formBody = formBody;
        }

        protected void setJsonBody(String jsonBody) {
            this.jsonBody = jsonBody;
        }

        protected void setFormFields(ArrayList<ApiItem> formFields) {
            this.formFields = formFields;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setResultCallback(ResultCallback resultCallback) {
            this.resultCallback = resultCallback;
        }

        @Override
        public void run() {
            // url is null when the string was empty or malformed; the failure is reported before
            // the task is registered with NetworkTaskManager.
            if (url == null) {
                notifyFailure();
                return;
            }

            // The URL is registered with NetworkTaskManager before any request is made.
            NetworkTaskManager.getInstance().addTask(urlString, true, 0, false);
            Log.d("http", urlString);
            // Dispatch order: with post true, formBody "a=1" and jsonBody "{}", postForm runs and
            // jsonBody is ignored; with both empty, a multipart POST is sent.
            if (post) {
                if (!TextUtils.isEmpty(formBody)) {
                    postForm();
                } else {
                    if (TextUtils.isEmpty(jsonBody)) {
                        postMultipart();
                    } else {
                        postJson();
                    }
                }

            } else {
                // 采用get方式

                getRequest();

            }
        }
    }

}
