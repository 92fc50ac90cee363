/*
 * Phone-and-code sign-in screen: requestCode asks the server to send a code and then runs a
 * one-second countdown on the request button, and login parses the typed code, shows the host
 * activity's progress dialog and submits phone plus code. On a successful login the member's phone
 * and id go into preferences and the host activity finishes. The countdown keeps its state only in
 * the button's label, so the runnable and the button field must stay in step: once onDestroyView
 * unbinds the views the field is null and the runnable stops itself.
 */
package com.galmevex.tta.ash.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.BaseMasterActivity;
import com.galmevex.tta.ash.dtos.ServerRespEntity;
import com.galmevex.tta.ash.entities.Member;
import com.galmevex.tta.ash.helpers.PreferenceHelper;
import com.galmevex.tta.ash.models.DataSingleResponseHandler;
import com.galmevex.tta.ash.models.MemberModel;

public class LoginFragment extends Fragment {

    /**
     * Set in onCreateView and released in onDestroyView; it stays null if no view was ever
     * created, hence the null check there.
     */
    private Unbinder unbinder = null;

    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View returnView = inflater.inflate(R.layout.fragment_login, container, false);

        unbinder = ButterKnife.bind(this, returnView);
        return returnView;
    }

    @BindView(R.id.fragment_login_phone_et)
    EditText phoneET;
    @BindView(R.id.fragment_login_code_et)
    EditText codeET;
    @BindView(R.id.fragment_login_quest_code_btn)
    Button questCodeBtn;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    Handler timerHandler = new Handler();
    /**
     * Ticks once per second while the request button shows a count. The label is read back as a
     * number by dropping its last character, so it must be digits followed by one character: "60s"
     * gives 60, decremented to 59 and shown as "59s" with another tick a second later; at "1s" the
     * count reaches 0, the button is re-enabled with the request text and no further tick is
     * posted.
     */
    Runnable countdownRunner = new Runnable() {
        @Override
        public void run() {
            // After unbind the field is null, so the tick cancels any queued repeats instead of
            // touching a destroyed view.
            if (questCodeBtn == null) {
                if (timerHandler != null) timerHandler.removeCallbacks(countdownRunner);
                return;
            }
            String codeBtnStr = questCodeBtn.getText().toString();
            //trim s to get number
            codeBtnStr = codeBtnStr.substring(0, codeBtnStr.length() - 1);
            int number = Integer.parseInt(codeBtnStr);

            number--;

            if (number == 0) {
                timerHandler.removeCallbacks(countdownRunner);
                questCodeBtn.setEnabled(true);

                questCodeBtn.setText(getString(R.string.login_request_code));

            } else {
                questCodeBtn.setText(String.format("%ds", number));
                timerHandler.postDelayed(countdownRunner, 1000);
            }
        }
    };

    @OnClick(R.id.fragment_login_quest_code_btn)
    void requestCode() {
        String phone = phoneET.getText().toString();
        // Only an empty field is rejected; the number's format is not checked here.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getContext(), getString(R.string.input_valid_phone), Toast.LENGTH_SHORT).show();
            return;
        }
        new MemberModel().queryCode(phoneET.getText().toString(), new DataSingleResponseHandler<ServerRespEntity>() {
            @Override
            public void success(ServerRespEntity data) {
                // The view is gone when the user left before the reply.
                if (getView() == null) {
                    return;
                }
                // The button is disabled and labelled "60s", the starting value the countdown
                // parses, and the first tick is queued one second out.
                if (data.isSuccess()) {
                    Toast.makeText(getContext(), getString(R.string.code_sent), Toast.LENGTH_SHORT).show();
                    questCodeBtn.setEnabled(false);
                    questCodeBtn.setText("60s");
                    timerHandler.postDelayed(countdownRunner, 1000);

                } else
                    Toast.makeText(getContext(), getString(R.string.code_sent_failure), Toast.LENGTH_SHORT).show();
            }

            // Both remaining callbacks are empty, so a failed code request shows nothing to the
            // user.
            @Override
            public void failure(Throwable e) {

            }

            @Override
            public void complete() {

            }
        });
    }

    @OnClick(R.id.fragment_login_btn)
    void login() {
        String phone = phoneET.getText().toString();
        String code = codeET.getText().toString();

        //check phone and code
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            Toast.makeText(getContext(), getString(R.string.input_valid_login_info), Toast.LENGTH_SHORT).show();
            return;
        }

        // The host activity must be a BaseMasterActivity or the cast fails. The dialog shown here
        // is hidden in the catch, in failure and in complete, but not in success.
        final BaseMasterActivity ma = ((BaseMasterActivity)getActivity());
        ma.showProgressDialog();
        try {
            // A code that is not a whole number, such as "12a", or that is beyond int range throws
            // before any request is sent and is handled by the catch below.
            Integer codeInt = Integer.parseInt(code);
            new MemberModel().loginByPhone(phone, codeInt, new DataSingleResponseHandler<Member>() {
                @Override
                public void success(Member data) {
                    // The screen is gone when the user left before the reply.
                    if (getView() == null) {
                        return;
                    }
                    // The id is stored in its string form, which MainMeFragment later parses back
                    // to an int for its list screens.
                    PreferenceHelper.saveMemberPhoneToPreference(getContext(), data.getPhone());
                    PreferenceHelper.saveMemberIdToPreference(getContext(), data.getMemberId().toString());

                    //back to previous page
                    getActivity().finish();
                }

                @Override
                public void failure(Throwable e) {
                    ma.hideProgressDialog();
                    // isAdded guards getContext, which returns null once the fragment is detached.
                    if (isAdded()) {
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void complete() {
                    ma.hideProgressDialog();
                }
            });
        } catch (NumberFormatException ne) {
            ma.hideProgressDialog();
            Toast.makeText(getContext(), getString(R.string.input_valid_login_info), Toast.LENGTH_SHORT).show();
        }
    }
}
