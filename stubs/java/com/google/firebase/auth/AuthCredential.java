// Stand-in for Firebase Authentication's AuthCredential (com.google.firebase.auth, firebase-auth: not served):
// a credential from a sign-in provider, handed to FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}
