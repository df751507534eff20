/*
 * Copies a fixed string to the clipboard and posts a confirmation message into shared state.
 * Variant 0 labels the text a UPI ID, 1 an account number, and any other value an IFSC.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import java.util.Collections;

import androidx.compose.runtime.MutableState;


import kotlin.Unit;

public final class CopyToClipboardAction implements Function0 {
    public final int variant;
    public final ClipboardManager clipboard;
    public final String text;
    public final MutableState copiedMessage;

    public CopyToClipboardAction(ClipboardManager clipboard, String text, MutableState copiedMessage, int variant) {
        this.variant = variant;
        this.clipboard = clipboard;
        this.text = text;
        this.copiedMessage = copiedMessage;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The text is wrapped in an AnnotatedString with empty span and paragraph style
                // lists, so only plain text goes on the clipboard.
                this.clipboard.setText(new AnnotatedString(this.text, Collections.emptyList(), Collections.emptyList()));
                // The message is set after the copy, so it appears only if setText returned
                // without throwing.
                this.copiedMessage.setValue("UPI ID copied");
                return Unit.INSTANCE;
            case 1:
                this.clipboard.setText(new AnnotatedString(this.text, Collections.emptyList(), Collections.emptyList()));
                this.copiedMessage.setValue("Account number copied");
                return Unit.INSTANCE;
            default:
                this.clipboard.setText(new AnnotatedString(this.text, Collections.emptyList(), Collections.emptyList()));
                this.copiedMessage.setValue("IFSC copied");
                return Unit.INSTANCE;
        }
    }
}
