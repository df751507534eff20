/*
 * Bridges Compose autofill requests to the platform AutofillManager for a single host View. The
 * constructor resolves the manager from the host's context and throws if none is found, so the two
 * request methods use it without null checks. It also marks the host as important for autofill.
 * Entering a node reports its id together with its Compose bounds converted to an android Rect,
 * while cancelling reports only the id.
 */
package app.autofill;

import android.view.View;
import android.view.autofill.AutofillManager;

import androidx.compose.ui.autofill.Autofill;
import androidx.compose.ui.autofill.AutofillNode;
import androidx.compose.ui.autofill.AutofillTree;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.RectHelper_androidKt;

public final class AutofillController implements Autofill {
    public final View autofillHost;

    public final AutofillTree autofillCallback;

    public final AutofillManager autofillManager;

    public AutofillController(View autofillHost, AutofillTree autofillCallback) {

        this.autofillHost = autofillHost;
        this.autofillCallback = autofillCallback;
        Object systemService = autofillHost.getContext().getSystemService(AutofillManager.class);
        // A null result means the context offers no AutofillManager; failing here keeps the final
        // field non-null for every later call.
        if (systemService == null) {
            throw new IllegalStateException("Autofill service could not be located.");
        }
        this.autofillManager = (AutofillManager) systemService;
        autofillHost.setImportantForAutofill(1);
    }

    // Autofill's two requests, on the AutofillManager looked up above: a node is announced with
    // its bounds (so it must have been positioned first) and withdrawn by its id.
    @Override
    public final void requestAutofillForNode(AutofillNode autofillNode) {
        Rect boundingBox = autofillNode.getBoundingBox();
        if (boundingBox == null) {
            throw new IllegalStateException("requestAutofill called before onChildPositioned()");
        }
        this.autofillManager.notifyViewEntered(this.autofillHost, autofillNode.getId(),
                RectHelper_androidKt.toAndroidRect(boundingBox));
    }

    @Override
    public final void cancelAutofillForNode(AutofillNode autofillNode) {
        this.autofillManager.notifyViewExited(this.autofillHost, autofillNode.getId());
    }
}
