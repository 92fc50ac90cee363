/*
 * Shows a doctor passed as a Parcelable in the arguments: the name, a header image loaded with
 * Universal Image Loader from the server URL plus the header path, the speciality and the job
 * remark. After these it shows a four-column grid of the doctor's files loaded from the server.
 * Each resume rereads the arguments and refreshes the text, while the file request is made only
 * when the grid has no adapter yet. Tapping a file opens ImageDetailActivity with its path.
 */
package com.galmevex.tta.ash.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.ImageDetailActivity;
import com.galmevex.tta.ash.adapters.DoctorFileImageListAdapter;
import com.galmevex.tta.ash.entities.Doctor;
import com.galmevex.tta.ash.entities.DoctorFile;
import com.galmevex.tta.ash.helpers.ClickHandler;
import com.galmevex.tta.ash.models.DataListResponseHandler;
import com.galmevex.tta.ash.models.DoctorModel;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import java.util.List;

public class DoctorDetailFragment extends Fragment {
    private Unbinder unbinder = null;
    /**
     * Key under which newInstance stores the doctor; updateUI reads it back.
     */
    public static final String ARG_DOCTOR = "com.galmevex.tta.ash.fragments.DoctorDetailFragment.ARG_DOCTOR";
    /**
     * Reread from the arguments on every resume.
     */
    private Doctor doctor;
    /**
     * Rows backing the file grid; the click handler indexes this list with the tapped position.
     */
    private List<DoctorFile> files;

    /**
     * The doctor travels in the argument bundle, so it is still there when the fragment is
     * recreated.
     */
    public static DoctorDetailFragment newInstance(Doctor doctor) {
        DoctorDetailFragment fragment = new DoctorDetailFragment();

        Bundle arg = new Bundle();
        arg.putParcelable(ARG_DOCTOR, doctor);
        fragment.setArguments(arg);

        return fragment;
    }

    @BindView(R.id.fragment_doctor_detail_header)
    ImageView headerIV;

    @BindView(R.id.fragment_doctor_detail_name)
    TextView nameTV;

    @BindView(R.id.fragment_doctor_detail_remark)
    TextView remarkTV;

    @BindView(R.id.fragment_doctor_detail_jobRemark)
    TextView jobRemarkTV;

    @BindView(R.id.fragment_doctor_detail_file_rv)
    RecyclerView fileRV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_doctor_detail, container, false);

        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        updateUI();
    }

    private void updateUI() {
        // The arguments are the only source of the doctor shown.
        doctor = getArguments().getParcelable(ARG_DOCTOR);
        nameTV.setText(doctor.getName());
        // A null or empty header path leaves the image view as it was inflated.
        if (!TextUtils.isEmpty(doctor.getHeader())) {
            ImageLoader.getInstance().displayImage(RestfulServiceFactory.SERVER_URL + doctor.getHeader(), headerIV);
        }
        remarkTV.setText(doctor.getSpeciality());
        jobRemarkTV.setText(doctor.getJobRemark());

        loadFiles();
    }

    private void loadFiles() {
        // Files are fetched for each new view, and later resumes keep the grid already built.
        if (fileRV.getAdapter() == null) {
            // The doctor id comes from the Parcelable read in updateUI.
            DoctorModel.doctorFiles(doctor.getDoctorId(), new DataListResponseHandler<DoctorFile>() {
                @Override
                public void success(List<DoctorFile> models) {
                    // The view is gone when the user left before the reply.
                    if (getView() == null) {
                        return;
                    }
                    files = models;

                    DoctorFileImageListAdapter adapter = new DoctorFileImageListAdapter(getContext(), files, new ClickHandler() {
                        @Override
                        public void clickAt(int position) {
                            // Grid positions map one-to-one onto files, since this grid has no
                            // leading add cell.
                            DoctorFile file = files.get(position);
                            startActivity(ImageDetailActivity.newIntent(getContext(), file.getPath()));
                        }
                    });

                    fileRV.setAdapter(adapter);

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                    // The layout manager is set together with the adapter, so later resumes skip
                    // both.
                    fileRV.setLayoutManager(gridLayoutManager);
                }

                @Override
                public void complete() {

                }

                // A failure shows no message and leaves the grid without an adapter, so the next
                // resume retries the fetch.
                @Override
                public void failure(Throwable e) {

                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the bound views when the view is destroyed; the next view is bound again in
        // onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
