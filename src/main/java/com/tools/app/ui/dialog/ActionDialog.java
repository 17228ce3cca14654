package com.tools.app.ui.dialog;

import binding.ActionDialogBinding;

public final class ActionDialog extends BaseBottomDialog {

    public static final ActionDialogBinding getBinding(ActionDialog $this) {
        throw null;
    }

    protected ActionDialog() {
        super(null);
    }
}
