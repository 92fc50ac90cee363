/*
 * Member page: shows the login status and the member's header image, and routes taps to
 * favourites, consulting results, suggestions, about, login or member-centre screens. On each
 * resume the member is taken from the arguments. If that is null, the phone saved in preferences
 * is looked up through MemberModel, and setupViews runs when the reply arrives. Screens that need
 * a member check the member id in preferences rather than the member field, showing a confirm
 * dialog when it is empty and otherwise parsing it to an int for the target activity.
 */
package com.galmevex.tta.ash.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.AboutActivity;
import com.galmevex.tta.ash.activities.BodyCheckResultListActivity;
import com.galmevex.tta.ash.activities.FavAcupointListActivity;
import com.galmevex.tta.ash.activities.FavCourseListActivity;
import com.galmevex.tta.ash.activities.FavRecipeListActivity;
import com.galmevex.tta.ash.activities.LoginActivity;
import com.galmevex.tta.ash.activities.MemberCenterActivity;
import com.galmevex.tta.ash.activities.SuggestionCommitActivity;
import com.galmevex.tta.ash.entities.Member;
import com.galmevex.tta.ash.helpers.PreferenceHelper;
import com.galmevex.tta.ash.models.DataSingleResponseHandler;
import com.galmevex.tta.ash.models.MemberModel;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

public class MainMeFragment extends Fragment {

    /**
     * Key for the member in saved instance state, separate from the argument key
     * MainFragment.ARG_MEMBER.
     */
    private static final String ARG_STORE_MEMBER_KEY = "com.galmevex.tta.ash.fragments.MainMeFragment.member";

    private Member member;

    public static MainMeFragment newInstance(Member member) {
        MainMeFragment frag = new MainMeFragment();
        Bundle argument = new Bundle();
        argument.putParcelable(MainFragment.ARG_MEMBER, member);

        frag.setArguments(argument);
        return frag;
    }

    private Unbinder unbinder = null;

    @BindView(R.id.fragment_main_me_info_container_login_status_tv)
    TextView statusTV;
    @BindView(R.id.fragment_main_me_member_resource_container)
    LinearLayout resourceContainer;
    @BindView(R.id.fragment_main_me_info_container_iv)
    ImageView headerIV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View returnView = inflater.inflate(R.layout.fragment_main_me, container, false);
        unbinder = ButterKnife.bind(this, returnView);

        return returnView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMember();
    }

    /**
     * newInstance always sets arguments, so this reads the argument member on every resume and
     * replaces any member restored in onViewStateRestored or fetched earlier. The preference
     * lookup runs only when that member is null, and each such resume starts a new lookup.
     */
    private void loadMember() {
        if (getArguments() != null) {
            member = getArguments().getParcelable(MainFragment.ARG_MEMBER);
            // setupViews also runs with a null member; both of its steps then change nothing.
            setupViews();
        }
        if (member == null)
            TryToLoadMemberFromPreference();
    }

    private void TryToLoadMemberFromPreference() {
        String memberPhone = PreferenceHelper.readMemberPhoneFromPreference(getContext());
        // With no saved phone nothing is requested, and the views stay as they were inflated.
        if (!TextUtils.isEmpty(memberPhone)) {
            new MemberModel().memberByPhone(memberPhone, new DataSingleResponseHandler<Member>() {
                @Override
                public void success(Member data) {
                    member = data;
                    // The view is gone when the user left before the reply.
                    if (getView() != null) {
                        setupViews();
                    }
                }

                @Override
                public void failure(Throwable e) {
                    if (isAdded()) {
                        Toast.makeText(getContext(),
                                e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void complete() {

                }
            });
        }
    }

    private void setupViews() {
        showLoginStatus();
        showOrHideMemberResourceContainer();
    }

    /**
     * Sets text only for a known member and never switches it back, so the label keeps the
     * member-centre text until the view is recreated.
     */
    private void showLoginStatus() {
        if (member != null) {
            statusTV.setText(getString(R.string.member_center));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(ARG_STORE_MEMBER_KEY, member);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the member saved by onSaveInstanceState; a missing entry sets the field to
            // null.
            member = savedInstanceState.getParcelable(ARG_STORE_MEMBER_KEY);
            return;
        }

    }


    /**
     * Builds the image address by appending the member's header path to
     * RestfulServiceFactory.SERVER_URL. fit and centerInside scale the image to the ImageView's
     * bounds, and an empty header leaves the image unchanged.
     */
    private void showOrHideMemberResourceContainer() {
        if (member != null) {
            if (!TextUtils.isEmpty(member.getHeader())) {
                Picasso.with(getContext())
                        .load(RestfulServiceFactory.SERVER_URL + member.getHeader())
                        .fit()
                        .centerInside()
                        .into(headerIV);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }


    /**
     * Login is judged by the member id stored in preferences, not by the member field. The method
     * returns true only for a non-empty id; otherwise it shows the confirm dialog under the tag
     * "confirm-to-login".
     */
    private boolean checkLogin() {
        String currentMemberId = PreferenceHelper.readMemberIdFromPreference(getContext());
        if (TextUtils.isEmpty(currentMemberId)) {
            ConfirmDialogFragment.newInstance("")
                    .show(getActivity().getSupportFragmentManager(), "confirm-to-login");
            return false;
        } else
            return true;
    }

    @OnClick(R.id.fragment_main_me_consulting_container)
    void toMyConsultingOrders() {
        if (checkLogin()) {
            // Relies on the stored id being integer text, as LoginFragment writes it from
            // getMemberId(); checkLogin has already ruled out an empty value.
            int currentMemberId = Integer.parseInt(PreferenceHelper.readMemberIdFromPreference(getContext()));
            startActivity(BodyCheckResultListActivity.newIntent(getContext(), currentMemberId));
        }
    }

    @OnClick(R.id.fragment_main_me_fav_container)
    void toFavRecipes() {
        if (checkLogin()) {
            int currentMemberId = Integer.parseInt(PreferenceHelper.readMemberIdFromPreference(getContext()));
            startActivity(FavRecipeListActivity.newIntent(getContext(), currentMemberId));
        }
    }

    @OnClick(R.id.fragment_main_me_acupoint_container)
    void toFavAcupoints() {
        if (checkLogin()) {
            int currentMemberId = Integer.parseInt(PreferenceHelper.readMemberIdFromPreference(getContext()));
            startActivity(FavAcupointListActivity.newIntent(getContext(), currentMemberId));
        }
    }

    @OnClick(R.id.fragment_main_me_course_container)
    void toFavCourses() {
        if (checkLogin()) {
            int currentMemberId = Integer.parseInt(PreferenceHelper.readMemberIdFromPreference(getContext()));
            startActivity(FavCourseListActivity.newIntent(getContext(), currentMemberId));
        }
    }

    /**
     * Needs no login, unlike the list and suggestion entries.
     */
    @OnClick(R.id.fragment_main_me_about_container)
    void toAbout() {
        startActivity(AboutActivity.newIntent(getContext()));
    }

    @OnClick(R.id.fragment_main_me_suggestion_container)
    void toSuggestion() {
        if (checkLogin())
            startActivity(SuggestionCommitActivity.newIntent(getContext()));
    }

    /**
     * Decided by the member field, not the stored id: with no member the login screen opens,
     * otherwise the member centre receives the loaded member.
     */
    @OnClick(R.id.fragment_main_me_info_container)
    void toLogin() {
        if (member == null)
            startActivity(LoginActivity.newIntent(getContext()));
        else
            startActivity(MemberCenterActivity.newIntent(getContext(), member));
    }

}
