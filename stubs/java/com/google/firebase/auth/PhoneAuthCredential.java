// Stand-in for Firebase Authentication's PhoneAuthCredential (com.google.firebase.auth, firebase-auth: not served):
// the credential of a verified phone number, with the SMS code when the device read it itself.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    private final String smsCode;

    public PhoneAuthCredential(String smsCode) {
        this.smsCode = smsCode;
    }

    @Override
    public String getProvider() {
        return "phone";
    }

    /** The SMS code, or null when verification finished without one. */
    public String getSmsCode() {
        return smsCode;
    }
}
