/*
 * Loads one consulting order by the id in its arguments and shows its status, age, symptoms,
 * remark, attached images and message thread. It also lets the user send new messages from the
 * edit field. onCreateView binds the views and installs the send listener. Every onResume calls
 * loadOrder, which fetches the order and, while the view exists, calls updateUI to fill the fields
 * and then updateMessageContainer to rebuild the thread. A successful send replaces the shared
 * messages list with the thread the server returns and rebuilds the container the same way. The
 * order must be loaded before a send, because the new message is built from its id.
 */
package com.galmevex.tta.ash.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.BaseMasterActivity;
import com.galmevex.tta.ash.activities.ImageDetailActivity;
import com.galmevex.tta.ash.adapters.ConsultingOrderImageListAdapter;
import com.galmevex.tta.ash.dtos.ConsultingAnswerDTO;
import com.galmevex.tta.ash.dtos.ConsultingOrderDetailDTO;
import com.galmevex.tta.ash.entities.Member;
import com.galmevex.tta.ash.entities.consulting.ConsultingFile;
import com.galmevex.tta.ash.entities.consulting.ConsultingMsg;
import com.galmevex.tta.ash.helpers.ClickHandler;
import com.galmevex.tta.ash.helpers.PreferenceHelper;
import com.galmevex.tta.ash.helpers.ToastHelper;
import com.galmevex.tta.ash.models.ConsultingModel;
import com.galmevex.tta.ash.models.DataListResponseHandler;
import com.galmevex.tta.ash.models.DataSingleResponseHandler;
import com.galmevex.tta.ash.models.MemberModel;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsultingOrderDetailFragment extends Fragment {

    /**
     * Bundle key for the integer order id that newInstance writes and loadOrder reads.
     */
    public static final String ARG_ORDER_ID = "com.galmevex.tta.ash.fragments.ConsultingOrderDetailFragment.ARG_ORDER_ID";

    private Unbinder unbinder = null;

    @BindView(R.id.fragment_consulting_order_detail_sv)
    ScrollView sv;

    @BindView(R.id.fragment_consulting_order_detail_draft_iv)
    ImageView draftStatusIV;

    @BindView(R.id.fragment_consulting_order_detail_left_iv)
    ImageView leftStatusIV;

    @BindView(R.id.fragment_consulting_order_detail_middle_iv)
    ImageView middleStatusIV;

    @BindView(R.id.fragment_consulting_order_detail_right_iv)
    ImageView rightStatusIV;

    @BindView(R.id.fragment_consulting_order_detail_age_tv)
    TextView ageTV;

    @BindView(R.id.fragment_consulting_order_detail_symptom_tv)
    TextView symptomTV;

    @BindView(R.id.fragment_consulting_order_detail_symptom2_tv)
    TextView remarkTV;

    @BindView(R.id.fragment_consulting_order_detail_image_rv)
    RecyclerView imageContainer;

    @BindView(R.id.fragment_consulting_order_detail_msg_container)
    LinearLayout messageContainer;

    @BindView(R.id.fragment_consulting_order_detail_msg_et)
    EditText msgContentET;

    /**
     * Last order returned by the server; null until the first successful load.
     */
    private ConsultingOrderDetailDTO order = null;

    /**
     * Thread shown in messageContainer. It is set from the order on load and replaced by the save
     * reply after a send.
     */
    private List<ConsultingMsg> messages = null;

    /**
     * Made with the default constructor, so it posts to the looper of the thread that constructs
     * the fragment. It is used to defer the scroll after a send.
     */
    Handler msgHandler = new Handler();

    public static ConsultingOrderDetailFragment newInstance(int orderId) {
        ConsultingOrderDetailFragment fragment = new ConsultingOrderDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ORDER_ID, orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consulting_order_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must run after ButterKnife.bind, because it attaches the listener to msgContentET.
        setupMsgAction();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the order and its thread are fetched again each time the
        // fragment comes back to the front.
        loadOrder();
    }

    private void loadOrder() {
        final BaseMasterActivity ma = (BaseMasterActivity) getActivity();
        ma.showProgressDialog();
        // Arguments are read without a null check, which holds when the fragment was made through
        // newInstance.
        int orderId = getArguments().getInt(ConsultingOrderDetailFragment.ARG_ORDER_ID);
        ConsultingModel.orderDetail(orderId, new DataSingleResponseHandler<ConsultingOrderDetailDTO>() {
            @Override
            public void success(ConsultingOrderDetailDTO obj) {
                // The reply is used directly: its message list is read right away and kept as the
                // shown thread.
                order = obj;
                messages = order.getMessages();
                // The view is gone when the user left before the reply.
                if (getView() != null) {
                    updateUI();
                }
            }

            @Override
            public void failure(Throwable t) {
                ma.hideProgressDialog();
                // isAdded guards getString, which needs the fragment to be attached.
                if (isAdded()) {
                    ToastHelper.show(getString(R.string.network_error), getContext());
                }
            }

            @Override
            public void complete() {
                ma.hideProgressDialog();
            }
        });
    }

    private void updateUI() {

        //状态
        ImageView[] statusIVs = new ImageView[]{draftStatusIV, leftStatusIV,middleStatusIV,rightStatusIV};
        // All four indicators are reset to the white circle first, so only one ends up pink.
        for (ImageView iv : statusIVs) { //关闭所有的状态
            Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon_circle_white);
            iv.setImageBitmap(bitmap);
        }
        //激活状态
        Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon_circle_pink);
        // The status value is used directly as an index into the four indicators, so it must be 0
        // to 3. For example, status 2 makes the middle indicator pink.
        statusIVs[order.getStatus()].setImageBitmap(bitmap);

        //年龄
        ageTV.setText(order.getAge());


        //主要症状
        String content = "";
        // Each question name gets a leading space, so answers "A" and "B" give " A B", and an
        // empty answer list gives an empty string.
        for (ConsultingAnswerDTO answerDTO: order.getAnswers()) {
            content = content + " " + answerDTO.getQuestionName();
        }
        symptomTV.setText(content);

        //备注
        remarkTV.setText(order.getPatientRemark());

        //附件
        ConsultingOrderImageListAdapter imageListAdapter = new ConsultingOrderImageListAdapter(getContext(), order.getFiles(), false, new ClickHandler() {
            @Override
            public void clickAt(int position) {
                // position indexes order.getFiles(), the same list the adapter was given. The
                // tapped file's path opens in ImageDetailActivity.
                ConsultingFile file = order.getFiles().get(position);
                Intent intent = ImageDetailActivity.newIntent(getContext(), file.getPath());
                startActivity(intent);
            }
        });
        imageContainer.setAdapter(imageListAdapter);
        // Four images per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        imageContainer.setLayoutManager(layoutManager);

        updateMessageContainer();
    }

    private void updateMessageContainer() {
        // The container is rebuilt from scratch on every call, so earlier message rows are dropped
        // before the current list is added.
        messageContainer.removeAllViews();
        // The stored member id must parse as an int. It decides which side each message is drawn
        // on.
        int memberId = Integer.parseInt(PreferenceHelper.readMemberIdFromPreference(getContext()));
        // Header paths keyed by creator id. The map lives only for this call and fills as member
        // lookups answer. A message reuses a path only if a lookup for its creator has answered by
        // the time the loop reaches it; otherwise a new lookup starts.
        final Map<Integer, String> headers = new HashMap<>();
        for (final ConsultingMsg msg: messages) {
            View view;
            TextView tv;
            final ImageView iv;
            // Messages written by the current member use the right-side layout; all others use the
            // left-side one.
            if (msg.getCreatorId() ==  memberId) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_consulting_order_chat_right, messageContainer, false);
                iv = (ImageView) view.findViewById(R.id.fragment_consulting_order_chat_right_header);
                tv = (TextView) view.findViewById(R.id.fragment_consulting_order_chat_right_content);
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_consulting_order_chat_left, messageContainer, false);
                iv = (ImageView) view.findViewById(R.id.fragment_consulting_order_chat_left_header);
                tv = (TextView) view.findViewById(R.id.fragment_consulting_order_chat_left_content);
            }
            tv.setText(msg.getContent());
            messageContainer.addView(view);

            if (headers.containsKey(msg.getCreatorId())) {
                // Header images load from SERVER_URL joined with the stored path.
                ImageLoader.getInstance().displayImage(RestfulServiceFactory.SERVER_URL + headers.get(msg.getCreatorId()), iv);
            } else {
                MemberModel memberModel = new MemberModel();
                memberModel.memberById(msg.getCreatorId(), new DataSingleResponseHandler<Member>() {
                    @Override
                    public void success(Member obj) {
                        // The reply's member id keys the cache, and the iv captured for this
                        // message receives the image.
                        headers.put(obj.getMemberId(), obj.getHeader());
                        ImageLoader.getInstance().displayImage(RestfulServiceFactory.SERVER_URL + obj.getHeader(), iv);
                    }

                    @Override
                    public void failure(Throwable t) {

                    }

                    @Override
                    public void complete() {

                    }
                });
            }
        }
    }

    private void setupMsgAction() {

        msgContentET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled; any other editor action goes straight to the
                // false return.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = msgContentET.getText().toString();
                    // Empty input shows a prompt instead of calling the server.
                    if (!TextUtils.isEmpty(content)) {
                        int memberId = Integer. parseInt(PreferenceHelper.readMemberIdFromPreference(getContext()));
                        // order.getId() needs an order that has already loaded.
                        ConsultingMsg msg = new ConsultingMsg(order.getId(), memberId, msgContentET.getText().toString());
                        ConsultingModel.saveMsg(msg, new DataListResponseHandler<ConsultingMsg>() {
                            @Override
                            public void success(List<ConsultingMsg> objs) {
                                // The save call answers with the full thread, which replaces the
                                // local list. The view is gone when the user left before the reply.
                                messages = objs;
                                if (getView() == null) {
                                    return;
                                }
                                // Clearing the field, rebuilding the thread and hiding the
                                // keyboard happen only while the view exists, past the early
                                // return above.
                                msgContentET.setText("");
                                updateMessageContainer();
                                ToastHelper.show(getString(R.string.send_success), getContext());
                                //键盘
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(msgContentET.getWindowToken(), 0);
                                //滚动到最底部
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        sv.fullScroll(ScrollView.FOCUS_DOWN);
                                    }
                                };
                                // Posting runs the scroll on a later turn of the handler's queue,
                                // after this callback has added the new rows, rather than inside
                                // the callback.
                                msgHandler.post(r);
                            }

                            @Override
                            public void failure(Throwable t) {
                                if (isAdded()) {
                                    ToastHelper.show(getString(R.string.send_failure), getContext());
                                }
                            }

                            @Override
                            public void complete() {

                            }
                        });
                    } else {
                        ToastHelper.show(getString(R.string.input_msg_content), getContext());
                    }
                }

                // Reports every editor action, send included, as not consumed.
                return false;
            }
        });
    }


}
