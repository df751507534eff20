/*
 * Stamps each outgoing OkHttp request with a User-Agent built from the Android release and model,
 * a JSON Accept header, device id, model and flag headers, and a bearer Authorization header when
 * Session holds a token, then proceeds down the chain.
 */
package app.api;

import android.os.Build;

import java.io.IOException;

import com.talvovia.app2.data.QxDevice;
import com.talvovia.app2.data.Session;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.text.StringsKt;

public final class AuthHeaderInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        ApiClient apiClient = ApiClient.INSTANCE;
        String str = Build.VERSION.RELEASE;
        String str2 = Build.MODEL;
        builder.header("User-Agent", "ExampleAppNative/0.44.72 (Android " + str + "; " + str2 + ")");
        builder.header("Accept", "application/json");
        if (!StringsKt.isBlank(ApiClient.apiBase)) {
            builder.header("X-Device-Id", ApiClient.apiBase);
        }
        // OkHttp rejects a null header value, so a missing model is sent as an empty string.
        if (str2 == null) {
            str2 = "";
        }
        builder.header("X-Device-Model", str2);
        String flags = QxDevice.INSTANCE.getFlags();
        // A blank flags string is treated like null, so no X-Device-Flags header is sent.
        if (StringsKt.isBlank(flags)) {
            flags = null;
        }
        String flags2 = flags;
        if (flags2 != null) {
            builder.header("X-Device-Flags", flags2);
        }
        String token = Session.INSTANCE.getToken();
        if (token != null) {
            builder.header("Authorization", "Bearer ".concat(token));
        }
        return chain.proceed(builder.build());
    }
}
