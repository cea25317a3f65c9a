package com.hk.zalratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

import app.net.crypto.EncryptManager;
import backend.BackendServer;
import network.NetworkClient;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/** The growth SDK's signed, encrypted client; the operation logs are checked by MoreJobsTest's config-fetch test. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CoreJobTest {

    /**
     * After consent the app sets up the growth SDK's client: a POST to a path marked for encryption
     * goes out stamped, signed and encrypted; the server checks the signature, decrypts it, answers
     * encrypted, and the client hands back the plain answer.
     */
    @Test
    public void growthClientRequestIsSignedEncryptedAndAnswered() throws Exception {
        String server = BackendServer.start();
        File dataDir = StartRun.dataDir();
        StartRun.storeServerAddress(dataDir, server);
        StartRun.storePrefs(dataDir, "<boolean name=\"key_privacy_policy\" value=\"true\" />");
        RuntimeEnvironment.getApplication();

        EncryptManager.INSTANCE.addPath("/alvenix/open/v1/task/detail");
        try {
            Request request = new Request.Builder()
                    .url(server + "alvenix/open/v1/task/detail?aid=1")
                    .post(RequestBody.create("{\"task_keys\":\"sign_in\",\"device_id\":\"d1\"}",
                            MediaType.get("application/json")))
                    .build();
            // The app's client as it is, with a look at what crosses the wire.
            String[] wire = new String[2];
            OkHttpClient client = NetworkClient.INSTANCE.getClient().newBuilder().addNetworkInterceptor(chain -> {
                Buffer sent = new Buffer();
                chain.request().body().writeTo(sent);
                wire[0] = sent.readUtf8();
                Response raw = chain.proceed(chain.request());
                wire[1] = raw.peekBody(1 << 20).string();
                return raw;
            }).build();
            try (Response response = client.newCall(request).execute()) {
                assertTrue(wire[0], wire[0].startsWith("{\"alvenix_message\":\"1"));
                assertTrue(wire[1], wire[1].startsWith("{\"alvenix_message\":\"1"));
                assertEquals(200, response.code());
                JSONObject task = new JSONObject(response.body().string())
                        .getJSONObject("data").getJSONArray("tasks").getJSONObject(0);
                assertEquals("sign_in", task.getString("task_key"));
                assertEquals(0, task.getJSONObject("server_extra").getJSONObject("sign_in_detail").getInt("today_day"));
            }
        } finally {
            EncryptManager.INSTANCE.removePath("/alvenix/open/v1/task/detail");
        }
    }
}
