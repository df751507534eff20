// Stand-in for Firebase Authentication's PhoneAuthProvider (com.google.firebase.auth, firebase-auth: not served):
// the two nested types the app names, the resend token and the callbacks of a phone-number verification
// (PhoneAuthCallbacks), verifyPhoneNumber and getCredential. No Firebase project stands behind this build, so a
// verification fails the way Firebase refuses an app it doesn't know (app-not-authorized): no code is ever sent.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class PhoneAuthProvider {
    /** Reports to the options' callbacks that this build may not use Firebase phone verification. */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        options.getCallbacks().onVerificationFailed(new FirebaseException(
                "This app is not authorized to use Firebase Authentication (app-not-authorized)"));
    }

    /** The credential of the SMS [smsCode] sent for [verificationId]. */
    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(smsCode);
    }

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
