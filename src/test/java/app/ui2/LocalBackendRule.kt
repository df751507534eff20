package app.ui2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.api.AuthHeaderInterceptor
import backend.LocalBackend
import com.talvovia.app2.data.Session
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource

/** The app's session store and ApiClient (with its auth header) pointed at a fresh local backend for one test. */
class LocalBackendRule : ExternalResource() {
    lateinit var backend: LocalBackend

    override fun before() {
        Session.init(ApplicationProvider.getApplicationContext<Application>())
        ApiClient.httpClient = OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor()).build()
        backend = LocalBackend().start().install()
    }

    override fun after() = backend.close()
}
