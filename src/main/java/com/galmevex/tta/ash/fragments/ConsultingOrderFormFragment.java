/*
 * Builds the consulting order form. On each resume, until form data has arrived, it fetches that
 * data for the member id in preferences and then fills the age and remark fields, one three-column
 * grid of answer choices per question category, and a four-column photo grid whose first cell adds
 * a photo. Photos come from the camera or the gallery, are uploaded in onActivityResult and
 * appended to photos; the camera's target path lives in photoPath, which is kept across recreation
 * in the saved state. The draft and commit buttons both gather the fields, checked answers and
 * photos into one input DTO and send it through commitOrder, and a successful save finishes the
 * activity.
 */
package com.galmevex.tta.ash.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.BaseMasterActivity;
import com.galmevex.tta.ash.activities.ImageDetailActivity;
import com.galmevex.tta.ash.adapters.ConsultingOrderImageListAdapter;
import com.galmevex.tta.ash.adapters.ConsultingOrderQuestionAdapter;
import com.galmevex.tta.ash.dtos.ConsultingAnswerDTO;
import com.galmevex.tta.ash.dtos.ConsultingOrderFormDataDTO;
import com.galmevex.tta.ash.dtos.ConsultingOrderInputDTO;
import com.galmevex.tta.ash.dtos.SavePhotoResult;
import com.galmevex.tta.ash.dtos.ServerRespEntity;
import com.galmevex.tta.ash.entities.consulting.ConsultingAnswer;
import com.galmevex.tta.ash.entities.consulting.ConsultingFile;
import com.galmevex.tta.ash.entities.consulting.ConsultingOrder;
import com.galmevex.tta.ash.entities.consulting.ConsultingQuestionCategory;
import com.galmevex.tta.ash.helpers.ClickHandler;
import com.galmevex.tta.ash.helpers.FileHelper;
import com.galmevex.tta.ash.helpers.GalleryHelper;
import com.galmevex.tta.ash.helpers.PreferenceHelper;
import com.galmevex.tta.ash.helpers.ToastHelper;
import com.galmevex.tta.ash.models.ConsultingModel;
import com.galmevex.tta.ash.models.DataSingleResponseHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConsultingOrderFormFragment extends Fragment {
    /**
     * Request codes for startActivityForResult. onActivityResult tests only REQUEST_GALLERY, so
     * any other OK result uploads the photoPath set before the camera was launched.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_GALLERY = 200;

    private Unbinder unbinder = null;
    /**
     * The loaded form data, which stays null until the first reply arrives; loadOrder sends a
     * request only while it is null.
     */
    ConsultingOrderFormDataDTO order = null;
    /**
     * The answer rows the question adapters report as the user's choices. They are seeded from the
     * saved order's answers, all marked checked, and replaced whenever an adapter calls back;
     * buildOrderInputDTO sends only those still checked.
     */
    List<ConsultingAnswerDTO> userCheckedAnswers = new ArrayList<>();
    /**
     * Files shown after the add cell of the photo grid, so grid position p maps to photos.get(p -
     * 1). The saved order's files replace this list, and each finished upload appends to it.
     */
    private List<ConsultingFile> photos = new ArrayList<>();

    public static ConsultingOrderFormFragment newInstance() {
        return new ConsultingOrderFormFragment();
    }

    @BindView(R.id.fragment_consulting_order_form_age_et)
    EditText ageET;

    @BindView(R.id.fragment_consulting_order_form_question_container)
    LinearLayout questionContainer;

    @BindView(R.id.fragment_consulting_order_form_photo_rv)
    RecyclerView photoRV;

    @BindView(R.id.fragment_consulting_order_form_remark_et)
    EditText remarkET;

    /**
     * Created in updateUI; after each upload, onActivityResult hands it the grown photos list.
     */
    ConsultingOrderImageListAdapter imageListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_consulting_order_form, container, false);

        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, but loadOrder does nothing once order is set.
        loadOrder();
    }

    private void loadOrder() {
        if (order == null) {
            final BaseMasterActivity ma = (BaseMasterActivity) getActivity();
            // The progress dialog is hidden again from complete or failure.
            ma.showProgressDialog();
            // The member id is stored as a string in preferences and parsed here, so a non-numeric
            // value throws NumberFormatException before any request is sent.
            ConsultingModel.prepareFormData(Integer.parseInt(PreferenceHelper.readMemberIdFromPreference(getContext())), new DataSingleResponseHandler<ConsultingOrderFormDataDTO>() {
                @Override
                public void success(ConsultingOrderFormDataDTO returnedOrder) {
                    // A resume during the load asks again, and only the first reply fills the
                    // form; none does once the user has left.
                    if (order != null || getView() == null) {
                        return;
                    }
                    order = returnedOrder;

                    updateUI();
                }

                @Override
                public void complete() {
                    ma.hideProgressDialog();
                }

                @Override
                public void failure(Throwable e) {
                    ma.hideProgressDialog();
                    if (isAdded()) {
                        ToastHelper.show(getString(R.string.network_error), getContext());
                    }
                }
            });
        }
    }

    /**
     * Needs order to be set and the views to be bound. Every saved answer is marked checked before
     * the list reaches the adapters, so saved choices show as selected.
     */
    private void updateUI() {
        if (order.getOrder() != null) {
            ageET.setText(order.getOrder().getAge());
            remarkET.setText(order.getOrder().getPatientRemark());
            if (order.getOrder().getAnswers() != null) {
                for (ConsultingAnswerDTO answerDTO : order.getOrder().getAnswers()) {
                    answerDTO.setChecked(true);
                }
            }
        }

        if (order.getOrder() != null && order.getOrder().getAnswers() != null) {
            // Every category adapter receives this same list object, so a choice in any category
            // lands in one list; the callback then swaps the field for whatever list the adapter
            // reports.
            userCheckedAnswers = order.getOrder().getAnswers();
        }

        // One selector row per category is appended to questionContainer. For example, two
        // categories give two stacked rows, each with its own adapter and a grid three questions
        // wide.
        for (ConsultingQuestionCategory category : order.getQuestions()) {
            View questionSelector = getActivity().getLayoutInflater().inflate(R.layout.fragment_consulting_order_form_question_selector, questionContainer, false);

            TextView textView = (TextView) questionSelector.findViewById(R.id.fragment_consulting_order_form_question_selector_title);
            textView.setText(category.getName());

            RecyclerView recyclerView = (RecyclerView) questionSelector.findViewById(R.id.fragment_consulting_order_form_question_selector_question_rv);

            ConsultingOrderQuestionAdapter adapter = new ConsultingOrderQuestionAdapter(getContext(), category.getQuestions(), userCheckedAnswers, new ConsultingOrderQuestionAdapter.QuestionsCheckedListener() {
                @Override
                public void checkedQuestions(List<ConsultingAnswerDTO> answers) {
                    userCheckedAnswers = answers;
                }
            });
            recyclerView.setAdapter(adapter);
            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
            recyclerView.setLayoutManager(manager);

            questionContainer.addView(questionSelector);
        }

        if (order.getOrder() != null && order.getOrder().getFiles() != null) {
            // From here on, photos and the list handed to the image adapter are the same object
            // whenever the saved order has files.
            photos = order.getOrder().getFiles();
        }

        // With no saved order the adapter gets null, while photos stays the fresh empty list that
        // uploads are added to.
        imageListAdapter = new ConsultingOrderImageListAdapter(
                getContext(),
                order.getOrder() == null ? null : order.getOrder().getFiles(),
                true,
                new ClickHandler() {
                    @Override
                    public void clickAt(int position) {
                        // position 0 is the "add photo" cell, the photos follow it
                        if (position == 0) {
                            // A new selector dialog is made on each tap; the field keeps it so
                            // that a finished upload can dismiss it.
                            selectorDialogFragment = PhotoSelectorDialogFragment.newInstance();
                            selectorDialogFragment.setHandler(new PhotoSelectorDialogFragment.PhotoSelectorDialogFragmentHandler() {
                                @Override
                                public void takePhoto() {
                                    startTakePhotoActivity();
                                }

                                @Override
                                public void fromGallery() {
                                    // Picks an image from shared external media; GalleryHelper
                                    // turns the returned intent into a file path in
                                    // onActivityResult.
                                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

                                    startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_photo_from_gallery)), REQUEST_GALLERY);
                                }
                            });
                            selectorDialogFragment.show(getFragmentManager(), "photo-selector-dialog");
                        } else {
                            // For example, position 3 opens photos.get(2), the third photo, by its
                            // path.
                            ConsultingFile file = photos.get(position - 1);
                            startActivity(ImageDetailActivity.newIntent(getContext(), file.getPath()));
                        }
                    }
                }
        );
        photoRV.setAdapter(imageListAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        photoRV.setLayoutManager(gridLayoutManager);
    }

    /**
     * Set when the add cell is tapped, or recovered by its tag in onActivityResult after the
     * activity was recreated.
     */
    PhotoSelectorDialogFragment selectorDialogFragment;

    /**
     * Launches the camera, writing into a newly created file whose path is kept in photoPath for
     * onActivityResult. Nothing happens if no camera app resolves; a file that cannot be created
     * is reported.
     */
    private void startTakePhotoActivity() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                // Uses external storage when FileHelper reports it usable, and app-internal
                // storage otherwise.
                if (FileHelper.isSDCardOK()) {
                    photoFile = FileHelper.createImageFile();
                } else {
                    photoFile = FileHelper.createInternalImageFile(getActivity());
                }

                if (photoFile == null) {
                    return;
                }
            } catch (IOException ex) {
                // After a creation error photoFile stays null, so the camera is not launched
                // below.
                Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            if (photoFile != null) {
                photoPath = photoFile.getAbsolutePath();

                // The camera writes the full image to this file URI instead of returning it in the
                // result intent, which is why the path must be remembered.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }
    }

    /**
     * The path of the image to upload: set before the camera starts, overwritten by a gallery
     * pick, and read in onActivityResult.
     */
    private String photoPath;

    /**
     * Bundle key for photoPath; the full class name keeps it apart from other keys in the same
     * state bundle.
     */
    private static final String PHOTO_PATH_RESTORE_KEY = "com.galmevex.tta.ash.fragments.ConsultingOrderFormFragment.photoPath";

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
        // Stores null when no photo was started, which onCreate restores as null.
        outState.putString(PHOTO_PATH_RESTORE_KEY, photoPath);
    }

    /**
     * Results other than RESULT_OK do nothing. A gallery pick reads its path from the returned
     * intent, while a camera shot uses the path set in startTakePhotoActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A recreated activity brings the selector dialog back, but not this reference to it.
        if (selectorDialogFragment == null) {
            selectorDialogFragment = (PhotoSelectorDialogFragment) getFragmentManager().findFragmentByTag("photo-selector-dialog");
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_GALLERY) {
                photoPath = GalleryHelper.grabFilePathFromGallery(getActivity(), data);
            }

            // TextUtils.isEmpty covers both null and "", so a pick without a readable path uploads
            // nothing.
            if (!TextUtils.isEmpty(photoPath)) {
                final BaseMasterActivity ma = (BaseMasterActivity) getActivity();

                ma.showProgressDialog();
                ConsultingModel.savePhoto(photoPath, new DataSingleResponseHandler<SavePhotoResult>() {
                    @Override
                    public void success(SavePhotoResult result) {
                        ma.hideProgressDialog();
                        // The dialog and the grid are gone when the user left before the reply.
                        if (getView() == null) {
                            return;
                        }
                        selectorDialogFragment.dismiss();
                        // The uploaded entity becomes a new ConsultingFile at the end of photos,
                        // so it appears as the last grid cell after setImages.
                        photos.add(new ConsultingFile(result.getEntity()));
                        imageListAdapter.setImages(photos);
                    }

                    @Override
                    public void complete() {
                        ma.hideProgressDialog();
                    }

                    @Override
                    public void failure(Throwable e) {
                        ma.hideProgressDialog();
                        if (isAdded()) {
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });


            }
        }
    }

    /**
     * Reads the current field values into a fresh ConsultingOrder. orderId is the saved order's
     * id, or 0 when there is none, and every answer and file is stamped with it. For example,
     * saved order 42 with three answers, one of them unchecked, yields two ConsultingAnswer rows
     * with order id 42.
     */
    private ConsultingOrderInputDTO buildOrderInputDTO() {
        ConsultingOrderInputDTO orderInputDTO = new ConsultingOrderInputDTO();
        ConsultingOrder consultingOrder = new ConsultingOrder();
        orderInputDTO.setOrder(consultingOrder);

        int orderId = 0;
        if (order.getOrder() != null) {
            orderId = order.getOrder().getId();
        }

        consultingOrder.setId(orderId);
        // Parsed from preferences the same way as in loadOrder.
        consultingOrder.setPatientId(Integer.parseInt(PreferenceHelper.readMemberIdFromPreference(getContext())));
        consultingOrder.setAge(ageET.getText().toString());
        consultingOrder.setPatientRemark(remarkET.getText().toString());

        List<ConsultingAnswer> answers = new ArrayList<>();
        for (ConsultingAnswerDTO answer : userCheckedAnswers) {
            if (answer.isChecked())
                answers.add(new ConsultingAnswer(orderId, answer.getQuestionId()));
        }
        orderInputDTO.setAnswers(answers);

        if (photos != null) {
            for (ConsultingFile file : photos) {
                // This sets the order id on the photo objects themselves, which remain in photos.
                file.setOrderId(orderId);
            }
            orderInputDTO.setFiles(photos);
        }

        return orderInputDTO;
    }

    @OnClick(R.id.fragment_consulting_order_form_draft_btn)
    void saveDraft() {
        ConsultingOrderInputDTO dto = buildOrderInputDTO();
        // 0: draft
        dto.getOrder().setStatus(0);

        commitOrder(dto);
    }

    /**
     * The progress dialog stays up until complete or failure hides it. On success the result is
     * reported and the activity closes; on failure the commit-failed text is shown, followed by
     * the error message.
     */
    private void commitOrder(ConsultingOrderInputDTO dto) {
        final BaseMasterActivity ma = (BaseMasterActivity) getActivity();
        ma.showProgressDialog();

        ConsultingModel.saveOrder(dto, new DataSingleResponseHandler<ServerRespEntity>() {
            @Override
            public void success(ServerRespEntity e) {
                // The order is saved; there is no screen to close when the user left first.
                if (!isAdded()) {
                    return;
                }
                ToastHelper.show(getString(R.string.commit_success), getContext());

                // Finishing the host activity ends the form screen.
                getActivity().finish();
            }

            @Override
            public void complete() {
                ma.hideProgressDialog();
            }

            @Override
            public void failure(Throwable e) {
                ma.hideProgressDialog();
                if (isAdded()) {
                    ToastHelper.show(getString(R.string.commit_fail) + ":" + e.getMessage(), getContext());
                }
            }
        });
    }

    @OnClick(R.id.fragment_consulting_order_form_commit_btn)
    void commit() {
        ConsultingOrderInputDTO dto = buildOrderInputDTO();
        // 1: committed
        dto.getOrder().setStatus(1);

        commitOrder(dto);
    }
}
