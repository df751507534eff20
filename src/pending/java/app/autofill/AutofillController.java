package app.autofill;

import android.view.autofill.AutofillManager;

import platform.HeaderLambda;

public final class AutofillController implements AutofillTarget {
    public final HeaderLambda autofillHost;

    public final AutofillCallback autofillCallback;

    public final AutofillManager autofillManager;

    public AutofillController(HeaderLambda autofillHost, AutofillCallback autofillCallback) {

        this.autofillHost = autofillHost;
        this.autofillCallback = autofillCallback;
        // Looked up once at construction, so a missing autofill service fails here rather than on
        // first use.
        Object systemService = autofillHost.getContext().getSystemService(AutofillManager.class);
        if (systemService == null) {
            throw new IllegalStateException("Autofill service could not be located.");
        }
        this.autofillManager = (AutofillManager) systemService;
        // The host is flagged only after the lookup succeeds, so a failed construction leaves its
        // autofill setting unchanged.
        autofillHost.setImportantForAutofill(1);
    }

}
