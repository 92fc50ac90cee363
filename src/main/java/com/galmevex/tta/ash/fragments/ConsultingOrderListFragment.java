/*
 * Lists consulting orders for the signed-in member, either as patient or as doctor, depending on
 * the fromDoctor argument. Each resume queries the server again and, if the view still exists,
 * installs a fresh adapter on a vertical list. Tapping a row opens the form for a draft and the
 * detail screen for any other status.
 */
package com.galmevex.tta.ash.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.BaseMasterActivity;
import com.galmevex.tta.ash.activities.ConsultingOrderDetailActivity;
import com.galmevex.tta.ash.activities.ConsultingOrderFormActivity;
import com.galmevex.tta.ash.adapters.OrderListAdapter;
import com.galmevex.tta.ash.dtos.ConsultingOrderDTO;
import com.galmevex.tta.ash.dtos.ConsultingOrderQueryParam;
import com.galmevex.tta.ash.helpers.ClickHandler;
import com.galmevex.tta.ash.helpers.DividerItemDecoration;
import com.galmevex.tta.ash.helpers.PreferenceHelper;
import com.galmevex.tta.ash.helpers.ToastHelper;
import com.galmevex.tta.ash.models.ConsultingModel;
import com.galmevex.tta.ash.models.DataListResponseHandler;

import java.util.List;

public class ConsultingOrderListFragment extends Fragment {
    Unbinder unbinder = null;
    /**
     * Argument key. A value of 1 lists orders as doctor; any other value lists them as patient.
     */
    public final static String ARG_FROM_DOCTOR = "com.galmevex.tta.ash.fragments.ConsultingOrderListFragment.ARG_FROM_DOCTOR";
    private List<ConsultingOrderDTO> orders = null;

    /**
     * Read from the arguments in onCreateView, and 0 (patient) until then.
     */
    private int fromDoctor = 0;

    /**
     * fromDoctor is unboxed into the bundle, so a null argument throws NullPointerException.
     */
    public static ConsultingOrderListFragment newInstance(Integer fromDoctor) {
        ConsultingOrderListFragment fragment = new ConsultingOrderListFragment();

        Bundle arg = new Bundle();
        arg.putInt(ARG_FROM_DOCTOR, fromDoctor);
        fragment.setArguments(arg);

        return fragment;
    }

    @BindView(R.id.fragment_order_list_recyclerview)
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_consulting_order_list, container, false);

        unbinder = ButterKnife.bind(this, v);

        fromDoctor = getArguments().getInt(ARG_FROM_DOCTOR);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Clears the bound recycler view reference along with the destroyed view.
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning from a form or detail screen shows current statuses.
        loadOrders();
    }

    private void loadOrders() {
        final BaseMasterActivity ma = (BaseMasterActivity) getActivity();

        ma.showProgressDialog();
        String memberId = PreferenceHelper.readMemberIdFromPreference(getActivity());
        // the member id is queried as doctor id when listing for a doctor, as patient id otherwise
        ConsultingModel.listOrders(new ConsultingOrderQueryParam(fromDoctor == 1 ? 0 : Integer.parseInt(memberId), fromDoctor == 1 ? Integer.parseInt(memberId) : 0), new DataListResponseHandler<ConsultingOrderDTO>() {
            @Override
            public void success(List<ConsultingOrderDTO> models) {
                // Stored even when the view is gone; the row click handler reads the tapped order
                // from this field.
                orders = models;

                // The view is gone when the user left before the reply.
                if (getView() != null) {
                    setupAdapter();
                }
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

    /**
     * Each reload replaces the layout manager and adapter with new ones built from the current
     * orders.
     */
    private void setupAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        OrderListAdapter consultingOrderAdapter = new OrderListAdapter(getContext(), orders, new ClickHandler() {
            @Override
            public void clickAt(int position) {
                int status = orders.get(position).getStatus();
                // drafts (status 0) open the form again
                if (status == 0) {
                    // The form is opened without an order id; it loads its data from the member
                    // id.
                    startActivity(ConsultingOrderFormActivity.newIntent(getContext()));
                } else {
                    // Any other status, such as 1 for committed, opens the detail screen for that
                    // order's id.
                    startActivity(ConsultingOrderDetailActivity.newIntent(getContext(), orders.get(position).getId()));
                }
            }
        });

        recyclerView.setAdapter(consultingOrderAdapter);
        // The list keeps its dividers when it is filled again.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }
    }
}
