/*
 * Shows invitation messages (userMessage with "3", 1 and 10) and lets the user accept, open or
 * delete them. Button taps send a cluster or family acceptance chosen by targetType. Row taps open
 * InviteActivity for items not yet handled, and long presses offer deletion through a popup. The
 * okButton and delIndex fields carry the tapped button and the pressed position from these
 * listeners to the later presenter and activity-result callbacks.
 */
package com.garvonor.sjgl.timemanagement.ui.message.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.MessageGroupRiChengBean;
import com.garvonor.sjgl.timemanagement.fragment.BaseListFragment;
import com.garvonor.sjgl.timemanagement.ui.message.activity.InviteActivity;
import com.garvonor.sjgl.timemanagement.ui.message.adapter.MyYaoQingAdapter;
import com.garvonor.sjgl.timemanagement.utils.PopupWindowList;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteFragment extends BaseListFragment {
    private MyYaoQingAdapter myAdapter;
    private List<MessageGroupRiChengBean.ListBean> list;
    private PopupWindowList mPopupWindowList;
    /**
     * Holds the button of the most recently tapped row. The presenter callbacks and
     * onActivityResult restyle whatever it points to, so it must be set by a tap before they run.
     */
    private TextView okButton;
    /**
     * Position of the last long-pressed row, read later by the popup and by userMessageDel.
     */
    private int delIndex;

    @Override
    public int getLayoutId() {
        return R.layout.refresh_layout;
    }

    @Override
    public void initViews(View view) {
        // Created before findRefresh and onfefresh, so getAdapter can build the adapter over this
        // instance.
        list = new ArrayList<>();
        findRefresh();
        onfefresh();
        if (myAdapter != null) {
            myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // The row's button is stored so that onActivityResult can restyle it once
                    // InviteActivity returns.
                    okButton = view.findViewById(R.id.okButton);
                    // Rows whose button already reads agreed or refused do nothing. Any other
                    // label opens InviteActivity with the row's bean, using request code 1.
                    if (okButton.getText().equals("已同意")) {

                    } else if (okButton.getText().equals("已拒绝")) {

                    } else {
                        Intent intent = new Intent(activity, InviteActivity.class);
                        intent.putExtra("data", list.get(position));
                        startActivityForResult(intent, 1);
                    }

                }
            });
            myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    MessageGroupRiChengBean.ListBean listBean = list.get(position);
                    // For a child click, view is the button itself. View.findViewById returns the
                    // view itself when its id matches, so okButton ends up as that button.
                    okButton = view.findViewById(R.id.okButton);
                    // Type "7" sends a cluster invite acceptance and "9" a family one, both with
                    // "1". Any other type sends nothing.
                    switch (listBean.getTargetType()) {
                        case "7":
                            mPresenter.userIfAgainClusterInvite(listBean.getId(), "1");
                            break;
                        case "9":
                            mPresenter.userIfAgainFamilyInvite(listBean.getId(), "1");

                            break;
                    }
                }
            });
            // The popup offers a single entry, the delete label, so any popup item click means
            // delete.
            List<String> dataList = new ArrayList<>();
            dataList.add("删除");
            myAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                    // Saved in a field because the popup's click arrives later, after this
                    // position parameter is out of scope.
                    delIndex = position;
                    // The popup is created on the first long press and reused afterwards. Each
                    // press re-anchors it to the pressed row.
                    if (mPopupWindowList == null) {
                        mPopupWindowList = new PopupWindowList(view.getContext());
                    }
                    mPopupWindowList.setAnchorView(view);

                    mPopupWindowList.setItemData(dataList);

                    mPopupWindowList.setModal(true);

                    mPopupWindowList.setPopAnimStyle(R.style.Pop_animation);


                    mPopupWindowList.show();
                    // The listener is replaced on every long press. It reads delIndex rather than
                    // its own position, which is always 0 here.
                    mPopupWindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            MessageGroupRiChengBean.ListBean listBean = list.get(delIndex);
                            // An unread message ("0") is not deleted. A toast asks the user to
                            // handle it first, and the popup stays open.
                            if (listBean.getIsRead().equals("0")) {
                                ToastUtils.showShort(activity, "请先处理消息");
                                return;
                            }
                            // Only the server request happens here. The row is removed from the
                            // list in userMessageDel once that request succeeds.
                            mPresenter.userMessageDel(listBean.getId());
                            mPopupWindowList.hide();

                        }
                    });
                    // Consumes the long press, so the row's tap does not fire as well.
                    return true;
                }
            });


        }

    }

    @Override
    public void userMessageDel(BaseModel model) {
        super.userMessageDel(model);
        if (model.isSuccess()) {
            // Removes the row at delIndex from the shared list, then redraws the whole adapter.
            list.remove(delIndex);
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void getList() {
        // Same request as initData, so a pull-to-refresh reloads the same first batch.
        mPresenter.userMessage("3", 1, 10);
    }

    @Override
    public void userIfAgainClusterInvite(BaseModel model) {
        // A code of 200 restyles the stored button the way MyYaoQingAdapter styles status "1",
        // without reloading the list. Any other code shows the server message in a toast.
        if (model.getCode() == 200) {
            okButton.setText("已同意");
            okButton.setTextColor(activity.getResources().getColor(R.color.color_cccccc));
            okButton.setBackground(null);
            okButton.setClickable(false);
        } else {
            ToastUtils.showShort(activity, model.getMessage());
        }
    }

    @Override
    public void userIfAgainFamilyInvite(BaseModel model) {
        // Same handling as the cluster case, applied after a family invite acceptance.
        if (model.getCode() == 200) {
            okButton.setText("已同意");
            okButton.setTextColor(activity.getResources().getColor(R.color.color_cccccc));
            okButton.setBackground(null);
            okButton.setClickable(false);
        } else {
            ToastUtils.showShort(activity, model.getMessage());
        }
    }

    @Override
    public void initData() {
        mPresenter.userMessage("3", 1, 10);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        myAdapter = new MyYaoQingAdapter(R.layout.item_message_yaoqing_item, list);

        return myAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    public void userMessage(BaseModel model) {
        // A failed response calls setGone(false) and leaves the list visible, while null or empty
        // data hides it with setGone(true).
        if (model.isSuccess()) {
            MessageGroupRiChengBean data = (MessageGroupRiChengBean) model.getData();
            if (data != null) {
                if (ToolUtils.isList(data.getList())) {
                    setGone(false);
                    list.clear();
                    list.addAll(data.getList());
                    myAdapter.notifyDataSetChanged();

                } else {
                    setGone(true);
                }
            } else {
                setGone(true);
            }
        } else {
            setGone(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any returned intent sets its "code" extra as the button label and disables the button,
        // whatever the request or result code. A null intent leaves the row unchanged.
        if (intent != null) {
            String code = intent.getStringExtra("code");
            okButton.setText(code);
            okButton.setTextColor(activity.getResources().getColor(R.color.color_cccccc));
            okButton.setBackground(null);
            okButton.setClickable(false);
        }
    }


}
