/*
 * Shows a dialog without a title that offers three buttons: take a photo, choose from the gallery,
 * or cancel. ButterKnife binds the clicks. The first two choices are passed to a handler supplied
 * from outside, and cancel just dismisses the dialog. The dialog does not close itself on the
 * first two choices; whatever handles them decides.
 */
package com.galmevex.tta.ash.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galmevex.tta.ash.R;

public class PhotoSelectorDialogFragment extends DialogFragment {

    /**
     * No arguments are needed, but the handler must be supplied with setHandler after creation.
     */
    public static PhotoSelectorDialogFragment newInstance() {
        PhotoSelectorDialogFragment dialogFragment = new PhotoSelectorDialogFragment();

        return dialogFragment;
    }

    Unbinder unbinder;

    @OnClick(R.id.fragment_photo_selector_dialog_take_photo)
    void takePhoto() {
        // Without a handler the click does nothing and the dialog stays open.
        if (handler != null) { handler.takePhoto(); }
    }

    @OnClick(R.id.fragment_photo_selector_dialog_choose_from_gallery)
    void fromGallery() {
        if (handler != null) { handler.fromGallery(); }
    }

    @OnClick(R.id.fragment_photo_selector_dialog_cancel)
    void cancel() { this.dismiss(); }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_photo_selector_dialog,
                container, false);

        unbinder = ButterKnife.bind(this, v);

        // requestFeature must be called before the dialog's content is set, which is why it is
        // done here while the view is being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return v;
    }

    public interface PhotoSelectorDialogFragmentHandler {
        void takePhoto();
        void fromGallery();
    }

    /**
     * Kept only in a field, so if the framework recreates the dialog it starts out null, and the
     * two photo buttons do nothing until setHandler is called again.
     */
    PhotoSelectorDialogFragmentHandler handler;
    public void setHandler(PhotoSelectorDialogFragmentHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) { unbinder.unbind(); }
    }
}
