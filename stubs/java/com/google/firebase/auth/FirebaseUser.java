// Stand-in for Firebase Authentication's FirebaseUser (com.google.firebase.auth, firebase-auth: not served):
// a signed-in Firebase user, whose ID token the app sends to its own server.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);
}
