/*
 * Login prompt built from the argument bundle: newInstance stores the optional message, and
 * onCreateDialog reads it back and builds an AlertDialog with confirm and cancel buttons.
 */
package com.galmevex.tta.ash.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.LoginActivity;

/**
 * Asks a visitor to log in: confirming opens LoginActivity, cancelling closes the dialog. An empty
 * message shows the default question.
 */
public class ConfirmDialogFragment extends DialogFragment {
    /**
     * The class-qualified key keeps this entry apart from keys used by other fragments.
     */
    public static final String ARG_MESSAGE = "com.galmevex.tta.ash.fragments.ConfirmDialogFragment.message";

    public static ConfirmDialogFragment newInstance(String message) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();

        Bundle args = new Bundle();
        // Kept in arguments rather than a field so the message survives the system recreating the
        // fragment.
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // newInstance(null) and newInstance("") both fall back to the default login question.
        String message = getArguments().getString(ARG_MESSAGE);

        // Cancel has a null listener, so it only dismisses. Both buttons close the dialog after
        // their click is handled.
        return new AlertDialog.Builder(getActivity())
                .setMessage(TextUtils.isEmpty(message) ? getString(R.string.confirm_to_login) : message)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts the login screen from the hosting activity through
                        // LoginActivity's intent factory.
                        startActivity(LoginActivity.newIntent(getActivity()));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
