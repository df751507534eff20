// Stand-in for Firebase Authentication's AuthResult (com.google.firebase.auth, firebase-auth: not served):
// the outcome of a sign-in, holding the signed-in user.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
