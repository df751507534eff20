package app.api;

import android.os.Build;

import androidx.media3.common.util.a_2;

import com.talvovia.app2.data.QxDevice;
import com.talvovia.app2.data.Session;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import vb.k_2;

public final class AuthHeaderInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(RealInterceptorChain chain) {
        Request.Builder builder = chain.e.b();
        ApiClient apiClient = ApiClient.INSTANCE;
        String str = Build.VERSION.RELEASE;
        String str2 = Build.MODEL;
        builder.c("User-Agent", a_2.f("ExampleAppNative/0.44.72 (Android ", str, "; ", str2, ")"));
        builder.c("Accept", "application/json");
        if (!k_2.c0(ApiClient.apiBase)) {
            builder.c("X-Device-Id", ApiClient.apiBase);
        }
        // A null model is sent as an empty string, so the model header is always set.
        if (str2 == null) {
            str2 = "";
        }
        builder.c("X-Device-Model", str2);
        String flags = QxDevice.INSTANCE.getFlags();
        if (k_2.c0(flags)) {
            flags = null;
        }
        String flags2 = flags;
        // The flags header is left off whenever the flags were cleared to null above.
        if (flags2 != null) {
            builder.c("X-Device-Flags", flags2);
        }
        String token = Session.INSTANCE.getToken();
        // Without a session token, the request goes out with no Authorization header.
        if (token != null) {
            builder.c("Authorization", "Bearer ".concat(token));
        }
        return chain.b(builder.a());
    }
}
