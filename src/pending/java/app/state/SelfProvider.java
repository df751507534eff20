/*
 * DataProvider that supplies itself as its data, so a consumer receives this object together with
 * the listener it was built with.
 */
package app.state;

public final class SelfProvider implements layout.DataProvider {
     public final androidx.media3.exoplayer.analytics.w_2 listener;

     public SelfProvider(androidx.media3.exoplayer.analytics.w_2 listener) {
        this.listener = listener;
    }

    @Override
    public final Object provideData() {
        return this;
    }
}
