/*
 * Builds a fresh default value on each call: kind 0 returns a new mutable state holding "new" with
 * structural equality, kind 1 a new OkHttpClient, and any other kind null.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

import androidx.compose.runtime.SnapshotStateKt;

public final class DefaultValueFactory implements Function0 {

    public final int kind;

    public DefaultValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposeUtils.mutableStateOf("new", SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                return new OkHttpClient();
            default:
                return null;
        }
    }
}
