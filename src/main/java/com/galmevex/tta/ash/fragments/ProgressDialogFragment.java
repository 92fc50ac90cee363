/*
 * Progress dialog whose value lives in the progress field. setProgress and incrementProgress
 * update that field, and also the bar while it is bound. onCreateView copies the stored value into
 * the newly bound bar.
 */
package com.galmevex.tta.ash.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.galmevex.tta.ash.R;

/**
 * The dialog BaseMasterActivity shows while a screen loads, with a numbered progress bar. The
 * progress is kept here too, so it can be read and set before the bar's view exists.
 */
public class ProgressDialogFragment extends DialogFragment {

    public static ProgressDialogFragment newInstance() {
        return new ProgressDialogFragment();
    }

    Unbinder unbinder;

    @BindView(R.id.fragment_progress_dialog_bar)
    NumberProgressBar progressBar;

    /**
     * Starts at 0 and survives view recreation only as long as this fragment instance does.
     */
    private int progress = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_progress_dialog, container, false);

        unbinder = ButterKnife.bind(this, v);
        // The no-title feature is requested before the dialog's content view is set, because a
        // window feature cannot be requested after that.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Applies any value set before the view existed.
        progressBar.setProgress(progress);

        return v;
    }

    public int getCurrentProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Before onCreateView and after unbind, progressBar is null, so only the field changes.
        if (progressBar != null) { progressBar.setProgress(progress); }
    }

    /**
     * Adds to the stored value and goes through setProgress, so the bar updates too. For example,
     * 40 followed by incrementProgress(25) gives 65.
     */
    public void incrementProgress(int increment) {
        setProgress(progress + increment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding nulls progressBar, which sends later setProgress calls down the field-only
        // path.
        if (unbinder != null) { unbinder.unbind(); }
    }
}
