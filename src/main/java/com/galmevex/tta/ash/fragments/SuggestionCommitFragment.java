/*
 * Sends the text the user typed, together with the member phone saved in preferences, as a
 * suggestion through MemberModel; on success it shows a confirmation toast and opens MainActivity
 * on the member tab. An empty field sends nothing. The host BaseMasterActivity shows a progress
 * dialog while the request runs.
 */
package com.galmevex.tta.ash.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.BaseMasterActivity;
import com.galmevex.tta.ash.activities.MainActivity;
import com.galmevex.tta.ash.dtos.ServerRespEntity;
import com.galmevex.tta.ash.entities.Suggestion;
import com.galmevex.tta.ash.helpers.PreferenceHelper;
import com.galmevex.tta.ash.models.DataSingleResponseHandler;
import com.galmevex.tta.ash.models.MemberModel;

public class SuggestionCommitFragment extends Fragment {
    @BindView(R.id.fragment_suggestion_commit_content)
    EditText contentET;

    Unbinder unbinder;

    /**
     * The arguments are an empty Bundle; the fragment reads nothing from them.
     */
    public static SuggestionCommitFragment newInstance(){
        SuggestionCommitFragment fragment = new SuggestionCommitFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suggestion_commit, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(unbinder != null){
            unbinder.unbind();
        }
    }

    @OnClick(R.id.fragment_suggestion_commit_btn)
    void commitSuggestion(){
        // With empty text no request is made and nothing is shown.
        if(!TextUtils.isEmpty(contentET.getText().toString())){
            // The host must be a BaseMasterActivity, or this cast throws.
            final BaseMasterActivity bma = (BaseMasterActivity) getActivity();
            bma.showProgressDialog();

            MemberModel memberModel = new MemberModel();
            // The phone is read when the button is pressed, so the suggestion carries whatever
            // number is saved at that moment.
            memberModel.saveSuggestion(new Suggestion(contentET.getText().toString(),
                    PreferenceHelper.readMemberPhoneFromPreference(getContext())), new DataSingleResponseHandler<ServerRespEntity>() {
                @Override
                public void complete() {

                }

                @Override
                public void failure(Throwable e) {
                    // The dialog is hidden here and in success, since complete does nothing.
                    bma.hideProgressDialog();
                }

                @Override
                public void success(ServerRespEntity data) {
                    bma.hideProgressDialog();
                    // The suggestion is saved; nothing is shown when the user left first.
                    if (!isAdded()) {
                        return;
                    }

                    Toast.makeText(getContext(), getString(R.string.commit_success), Toast.LENGTH_SHORT).show();
                    // After a successful commit, MainActivity is opened on the member tab.
                    startActivity(MainActivity.newIntent(getContext(), MainFragment.MEMBER_SELECTED_INDEX, null));
                }
            });
        }
    }
}
