// Stand-in for Firebase Authentication's PhoneAuthProvider (com.google.firebase.auth, firebase-auth: not served):
// only the two nested types the app names, the resend token and the callbacks of a phone-number verification
// (PhoneAuthCallbacks). Nothing here starts a verification, so the callbacks are never called on this device.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class PhoneAuthProvider {
    /** The token that lets a later verification request resend the SMS code. */
    public static class ForceResendingToken {
    }

    /** What a phone-number verification reports: the code sent, an instant verification, or a failure. */
    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken forceResendingToken) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);
    }
}
