/*
 * A share callback that opens the system chooser with a plain-text SEND intent made from the
 * post's caption and a link, then calls the reward callback. Both kinds run the same body on the
 * captured context, post and link.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;

import com.talvovia.app2.data.Post;

public final class SharePostAction implements kotlin.jvm.functions.Function0 {
    // selects which of the merged lambda bodies runs
    public final int kind;
    public final Context $ctx;
    public final String $link;
    public final Post $post;
    public final kotlin.jvm.functions.Function0 $reward;

    public SharePostAction(kotlin.jvm.functions.Function0 function0, Context context, Post post, String str, int kind) {
        this.kind = kind;
        this.$reward = function0;
        this.$ctx = context;
        this.$post = post;
        this.$link = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = this.$ctx;
                Post post = this.$post;
                String str = this.$link;
                // Any failure while building the intent or starting the chooser is caught and
                // passed to createFailure, so it never reaches the caller.
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    // The caption is cut to its first 80 characters: a 200-character caption sends
                    // only 80, a 30-character one goes whole.
                    String caption = kotlin.text.StringsKt.take(post.getCaption(), 80);
                    // A blank result, such as a caption of only spaces, is replaced by the fixed
                    // text, so the message never starts with an empty part.
                    if (kotlin.text.StringsKt.isBlank(caption)) {
                        caption = "A post on Lumora";
                    }
                    // The text is the caption, a spaced middle dot, then the link: caption
                    // "Sunset" gives "Sunset · " followed by the link.
                    intent.putExtra("android.intent.extra.TEXT", caption + " · " + str);
                    // Starting the chooser from this context can throw; any such throwable goes to
                    // the catch below and goes no further.
                    context.startActivity(Intent.createChooser(intent, "Share"));
                } catch (Throwable th) {
                    kotlin.ResultKt.createFailure(th);
                }
                // The reward callback runs after the try block whether or not the chooser opened,
                // and an exception from it is not caught here.
                this.$reward.invoke();
                break;
            default:
                Context context2 = this.$ctx;
                Post post2 = this.$post;
                String str2 = this.$link;
                try {
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    intent2.setType("text/plain");
                    String caption2 = kotlin.text.StringsKt.take(post2.getCaption(), 80);
                    if (kotlin.text.StringsKt.isBlank(caption2)) {
                        caption2 = "A post on Lumora";
                    }
                    intent2.putExtra("android.intent.extra.TEXT", caption2 + " · " + str2);
                    context2.startActivity(Intent.createChooser(intent2, "Share"));
                } catch (Throwable th2) {
                    kotlin.ResultKt.createFailure(th2);
                }
                this.$reward.invoke();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
