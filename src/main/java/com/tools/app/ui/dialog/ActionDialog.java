/*
 * Bottom dialog whose content is an inflated ActionDialogBinding. The static getBinding accessor
 * lets code outside the instance reach the dialog's views.
 */
package com.tools.app.ui.dialog;

import android.content.Context;
import android.view.View;

import app.binding.ActionDialogBinding;

public final class ActionDialog extends BaseBottomDialog {
    private final ActionDialogBinding binding;

    public static final ActionDialogBinding getBinding(ActionDialog dialog) {
        return dialog.binding;
    }

    protected ActionDialog(Context context) {
        super(context);
        // Inflated with the dialog's own layout inflater; createContentView returns the root view
        // of this binding.
        binding = ActionDialogBinding.inflate(getLayoutInflater());
    }

    @Override
    public View createContentView() {
        return getBinding(this).getRoot();
    }

    @Override
    public void onContentReady() {
    }
}
