package com.garvonor.sjgl.timemanagement.ui.mine;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.FirstAgenda;
import com.garvonor.sjgl.timemanagement.bean.SecondAgenda;
import com.garvonor.sjgl.timemanagement.intef.IItemClickListener;
import com.garvonor.sjgl.timemanagement.intef.ISelectListener;
import com.garvonor.sjgl.timemanagement.ui.mine.adapter.AddRiChenAdapter;
import com.garvonor.sjgl.timemanagement.ui.mine.adapter.AddRichenTwoAdapter;
import com.garvonor.sjgl.timemanagement.utils.EditUtils;
import com.garvonor.sjgl.timemanagement.utils.PopUtils;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级和二级标题编辑. Keeps the first-level items (AddRiChenAdapter) and the second-level items of the
 * selected one (AddRichenTwoAdapter) in the LinearLayout given to init. The input above the list
 * names the selected first-level item; "添加一级" adds and selects a new one, a tap selects one, its
 * delete icon removes it (the adapter always keeps the last one); "添加二级" adds a second-level
 * item to the selected one, whose start and end times are picked with showPickTimeTwo. There is
 * always at least one first-level item, selected at the start.
 */
public class RiChenAddUtil {
    private final Activity activity;
    private EditText oneTitle;
    private AddRiChenAdapter oneAdapter;
    private AddRichenTwoAdapter twoAdapter;

    public RiChenAddUtil(Activity activity) {
        this.activity = activity;
    }

    public void init(LinearLayout linearLayout) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_richen_add, linearLayout, true);
        oneTitle = view.findViewById(R.id.add_richen_one_title);
        EditUtils.showEditNoEmoji(oneTitle);
        oneAdapter = new AddRiChenAdapter(activity, new IItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                select(position);
            }

            @Override
            public void onDelListener(int position) {
                oneAdapter.remorve(position);
                showSecond();
            }
        });
        twoAdapter = new AddRichenTwoAdapter(activity, new IItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                pickTime(position, true);
            }

            @Override
            public void onLookItemListener(int position) {
                pickTime(position, false);
            }
        });
        setList(view, R.id.add_richen_one_recycle, oneAdapter);
        setList(view, R.id.add_richen_two_recycle, twoAdapter);
        oneTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                FirstAgenda first = getChose();
                if (first != null && !s.toString().equals(first.getName())) {
                    first.setName(s.toString());
                    oneAdapter.notifyDataSetChanged();
                }
            }
        });
        view.findViewById(R.id.add_richen_one_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneAdapter.addOneData(newFirst());
                select(oneAdapter.getItemCount() - 1);
            }
        });
        view.findViewById(R.id.add_richen_two_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirstAgenda first = getChose();
                if (first == null) {
                    ToastUtils.showShort(activity, "请先选择一级标题");
                    return;
                }
                if (first.getSecondAgendaList() == null) {
                    first.setSecondAgendaList(new ArrayList<SecondAgenda>());
                }
                first.getSecondAgendaList().add(new SecondAgenda());
                twoAdapter.setData(first.getSecondAgendaList());
            }
        });
        setData(null);
    }

    /**
     * The first-level items as edited, each with its second-level items.
     */
    public List<FirstAgenda> getData() {
        return oneAdapter.getData();
    }

    /**
     * Shows the given items (a template's or a schedule's) with the first one selected; an empty
     * list leaves one new item.
     */
    public void setData(List<FirstAgenda> list) {
        oneAdapter.setData(list);
        if (!ToolUtils.isList(list)) {
            oneAdapter.addOneData(newFirst());
        }
        select(0);
    }

    private void select(int position) {
        oneAdapter.setChose(position);
        showSecond();
    }

    /**
     * The selected item's name goes to the input and its second-level items to their list; with
     * none selected (after a delete) both are emptied.
     */
    private void showSecond() {
        FirstAgenda first = getChose();
        oneTitle.setText(first == null ? "" : ToolUtils.getString(first.getName()));
        twoAdapter.setData(first == null ? null : first.getSecondAgendaList());
    }

    private FirstAgenda getChose() {
        for (FirstAgenda first : oneAdapter.getData()) {
            if (first.isSelect()) {
                return first;
            }
        }
        return null;
    }

    private FirstAgenda newFirst() {
        FirstAgenda first = new FirstAgenda();
        first.setSecondAgendaList(new ArrayList<SecondAgenda>());
        return first;
    }

    private void pickTime(final int position, final boolean start) {
        PopUtils.newIntence().showPickTimeTwo(activity, new ISelectListener() {
            @Override
            public void onTimeSelect(String time) {
                SecondAgenda second = twoAdapter.getChoseData(position);
                if (start) {
                    second.setStartDate(time);
                } else {
                    second.setEndDate(time);
                }
                twoAdapter.setOnData(position, second);
            }
        });
    }

    private void setList(View view, int id, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = view.findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }
}
