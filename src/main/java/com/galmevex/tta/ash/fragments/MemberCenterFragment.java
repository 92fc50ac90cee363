/*
 * Shows the member's phone, name and header photo from the Member passed in the arguments, and
 * offers logout and a photo change. changePhoto opens a selector dialog whose handler either
 * starts the camera, writing to a file whose path is kept in photoPath, or opens the gallery.
 * onActivityResult resolves the photo path, uploads the photo through MemberModel, and redraws the
 * views from the Member returned. The host activity must be a BaseMasterActivity while an upload
 * runs.
 */
package com.galmevex.tta.ash.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.BaseMasterActivity;
import com.galmevex.tta.ash.activities.MainActivity;
import com.galmevex.tta.ash.entities.Member;
import com.galmevex.tta.ash.helpers.FileHelper;
import com.galmevex.tta.ash.helpers.GalleryHelper;
import com.galmevex.tta.ash.helpers.PreferenceHelper;
import com.galmevex.tta.ash.models.DataSingleResponseHandler;
import com.galmevex.tta.ash.models.MemberModel;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import java.io.File;
import java.io.IOException;

public class MemberCenterFragment extends Fragment {
    Unbinder unbinder;

    /**
     * Bundle key for the Member that newInstance stores and onCreateView reads.
     */
    public static final String ARG_MEMBER = "com.galmevex.tta.ash.fragments.MemberCenterFragment.member";
    @BindView(R.id.fragment_main_me_info_container_iv) ImageView headerIV;
    @BindView(R.id.fragment_member_center_phone_tv) TextView phoneTV;
    @BindView(R.id.fragment_member_center_name_tv) TextView nameTV;
    /**
     * Request codes for the two pickers. onActivityResult tests only REQUEST_GALLERY; any other OK
     * result, including the camera's, uploads the photoPath already stored.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_GALLERY = 200;
    /**
     * Kept so a successful upload can dismiss the dialog. After recreation it is found again by
     * its tag in onActivityResult.
     */
    PhotoSelectorDialogFragment selectorDialogFragment;
    Member member;
    /**
     * Absolute path of the photo to upload. It is set to the camera's output file before the
     * camera starts, or to the gallery pick in onActivityResult.
     */
    private String photoPath;

    private static final String PHOTO_PATH_RESTORE_KEY = "com.galmevex.tta.ash.fragments.MemberCenterFragment.photoPath";

    /**
     * The camera may outlive this activity, so the path that it writes to is kept in the state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(PHOTO_PATH_RESTORE_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // If no photo was chosen yet, null is saved, and onCreate restores null.
        outState.putString(PHOTO_PATH_RESTORE_KEY, photoPath);
    }

    public static MemberCenterFragment newInstance(Member m) {

        Bundle args = new Bundle();
        args.putParcelable(ARG_MEMBER, m);
        MemberCenterFragment fragment = new MemberCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_member_center, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Without arguments, member stays null and setupView is skipped, so the views keep the
        // layout's defaults.
        if (getArguments() != null) {
            member = getArguments().getParcelable(ARG_MEMBER);
            setupView();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Also called after a successful upload with the Member returned. A null member leaves the
     * views untouched.
     */
    void setupView() {
        if (member != null) {
            phoneTV.setText(member.getPhone());
            nameTV.setText(member.getWeixin());

            // The header value is appended to SERVER_URL to form the image address. An empty
            // header leaves the view's current image in place.
            if (!TextUtils.isEmpty(member.getHeader())) {
                Picasso.with(getContext())
                        .load(RestfulServiceFactory.SERVER_URL + member.getHeader())
                        .fit()
                        .centerInside()
                        .into(headerIV);
            }
        }
    }

    @OnClick(R.id.fragment_member_center_logout_btn) void logout() {
        // Logout stores empty phone and id strings, then starts MainActivity with
        // MainFragment.MEMBER_SELECTED_INDEX and a null third argument.
        PreferenceHelper.saveMemberPhoneToPreference(getContext(), "");
        PreferenceHelper.saveMemberIdToPreference(getContext(), "");
        startActivity(MainActivity.newIntent(getContext(), MainFragment.MEMBER_SELECTED_INDEX, null));
    }

    @OnClick(R.id.fragment_member_center_container) void changePhoto() {
        selectorDialogFragment = PhotoSelectorDialogFragment.newInstance();
        selectorDialogFragment.setHandler(new PhotoSelectorDialogFragment.PhotoSelectorDialogFragmentHandler() {
            @Override public void takePhoto() {
                MemberCenterFragment.this.startTakePhotoActivity();
            }

            @Override public void fromGallery() {
                // Picks from the external image store, wrapped in a chooser. The result comes back
                // under REQUEST_GALLERY.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(
                        Intent.createChooser(intent, getString(R.string.choose_photo_from_gallery)),
                        REQUEST_GALLERY);
            }
        });
        // This tag must match the one onActivityResult uses to find the dialog again.
        selectorDialogFragment.show(getFragmentManager(), "photo-selector-dialog");
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A recreated activity brings the selector dialog back, but not this reference to it.
        if (selectorDialogFragment == null) {
            // If the dialog is no longer there either, the field stays null.
            selectorDialogFragment = (PhotoSelectorDialogFragment) getFragmentManager().findFragmentByTag("photo-selector-dialog");
        }
        // Results that are not OK, such as the user cancelling, are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_GALLERY) {
                // For a gallery pick the path comes from GalleryHelper. For the camera, photoPath
                // already holds the file that was handed to the camera.
                photoPath = GalleryHelper.grabFilePathFromGallery(this.getActivity(), data);
            }

            // Upload the chosen photo
            if (!TextUtils.isEmpty(photoPath)) {
                final BaseMasterActivity ma = (BaseMasterActivity) getActivity();
                ma.showProgressDialog();
                MemberModel mm = new MemberModel();
                // The member's phone identifies whose photo is saved, so member must be non-null
                // by this point.
                mm.saveMemberPhoto(member.getPhone(), photoPath,
                        new DataSingleResponseHandler<Member>() {

                            @Override public void success(Member result) {
                                ma.hideProgressDialog();
                                // The dialog and the views are gone when the user left first.
                                if (getView() == null) {
                                    return;
                                }
                                selectorDialogFragment.dismiss();
                                // The Member returned replaces the local one, and setupView
                                // redraws the phone, name and photo from it.
                                member = result;

                                setupView();
                            }

                            @Override public void failure(Throwable error) {
                                // The error's own message is shown only while the fragment is
                                // attached, since the toast needs a context.
                                if (isAdded()) {
                                    Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT)
                                            .show();
                                }
                                ma.hideProgressDialog();
                            }

                            @Override public void complete() {
                                ma.hideProgressDialog();
                            }
                        });
            }
        }
    }

    private void startTakePhotoActivity() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Proceeds only when some app can handle the capture intent. Otherwise the tap does
        // nothing.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                // Uses external storage when FileHelper reports it usable, and app-internal
                // storage through the activity otherwise.
                if (FileHelper.isSDCardOK()) {
                    photoFile = FileHelper.createImageFile();
                } else {
                    photoFile = FileHelper.createInternalImageFile(getActivity());
                }
                if (photoFile == null) return;
            } catch (IOException e) {
                // An IOException shows its message and leaves photoFile null, so the check below
                // skips launching the camera.
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The path is recorded before launch so that onActivityResult, and the saved
                // state, know where the camera wrote.
                photoPath = photoFile.getAbsolutePath();

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }
    }
}
