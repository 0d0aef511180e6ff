/*
 * Shows the user's points records and total, with a year-month picker to filter by month. initView
 * binds the views, creates the presenter and sends the first request with an empty month. refresh
 * rebuilds the list and total from each response, and fail toasts the error. Picking a month turns
 * the selection into a yyyyMM string held in index and sends the request again with it. The picker
 * is built on first use and reused after that.
 */
package com.norsarix.mine.view.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norsarix.mine.R;
import com.norsarix.mine.adapter.RecyclerIntegralAdapter;
import com.norsarix.mine.contract.UserIntegralContract;
import com.norsarix.mine.model.UserIntegralModel;
import com.norsarix.mine.presenter.UserIntegralPresenter;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.UserIntegralEntity;
import com.norsarix.mvp.view.BaseMvpActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserIntegralActivity extends BaseMvpActivity<UserIntegralPresenter> implements UserIntegralContract.UserIntegralIView {


    private LinearLayout selectDate;
    private TextView integralDate;
    private RecyclerView mRecycler;
    private BottomSheetDialog dialog;
    private TextView greenVSize;
    private OptionsPickerView<String> optionsPickerView;
    private UserIntegralPresenter userIntegralPresenter;
    /**
     * Month filter sent with each request. It is empty until the user picks a month, then holds a
     * yyyyMM string.
     */
    private String index = "";

    @Override

    protected int getLayoutId() {
        return R.layout.activity_user_integral;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar_normal));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        selectDate = (LinearLayout) findViewById(R.id.select_date_linear);
        integralDate = (TextView) findViewById(R.id.integral_date);
        mRecycler = (RecyclerView) findViewById(R.id.user_integral_recycler);
        greenVSize = findViewById(R.id.green_v_size);
        View back = findViewById(R.id.user_integral_back);

        userIntegralPresenter = new UserIntegralPresenter(new UserIntegralModel(), this);
        // The first load passes "" as the month, the same value index holds before any pick.
        userIntegralPresenter.requestUserIntegral("1", "30", "0", "");

        selectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * Builds the picker only once. Later calls just show it again, keeping the user's last
     * selection.
     */
    private void showDialog() {
        if (optionsPickerView!=null){
            optionsPickerView.show();
            return;
        }
        Date data = new Date(System.currentTimeMillis());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(data);
        String[] split = today.split("-");
        List<String> options1Items = new ArrayList<>();
        int year = Integer.parseInt(split[0]);
        // Years run from the current year down to 1960 inclusive, newest first. In 2024 this gives
        // 65 entries, with index 0 being the current year.
        while (year>=1960){
            options1Items.add(year+"年");
            year--;
        }

        List<String> strings = new ArrayList<>();
        for (int j = 1; j <= 12; j++) {
            strings.add(j+"月");
        }

        List<List<String>> options2Items = new ArrayList<>();
        for (int j = 0; j < options1Items.size(); j++) {
            // Every year shares the same twelve-month list, so each options1 index has a month
            // column.
            options2Items.add(strings);
        }
        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Joins the chosen labels. Year index 1 in 2024 and month index 4 give "2023年5月".
                String date1 = options1Items.get(options1) + options2Items.get(options1).get(options2);
                integralDate.setText(date1);
                // Single-digit months get a leading zero, e.g. "2023年5月" becomes "202305"
                if (date1.length()<8){
                    index = date1.replace("年", "0");
                }else {
                    // A two-digit month is already long enough. "2023年12月" drops 年 to become
                    // "202312月", and the next line drops 月 to give "202312".
                    index = date1.replace("年", "");
                }
                index = index.replace("月","");
                // Reloads the first page for the chosen month, and the response redraws through
                // refresh.
                userIntegralPresenter.requestUserIntegral("1","30","0",index);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
            }
        })
                .setOutSideColor(Color.parseColor("#FFFFFF"))
                .setCancelColor(getResources().getColor(R.color.black_101010))
                .setSubmitColor(getResources().getColor(R.color.blue_002fa7))
                .isDialog(false)
                .build();

        // rv_topbar is the picker library's header bar, restyled here with the app's background
        // drawable.
        View inflater = optionsPickerView.findViewById(com.bigkoo.pickerview.R.id.rv_topbar);
        inflater.setBackground(getResources().getDrawable(com.norsarix.home.R.drawable.details_specification_bg));
        optionsPickerView.setPicker(options1Items, options2Items);

        // Preselects the current year (index 0) and the current month. Month number 7, for
        // example, maps to index 6. This runs only when the picker is first built.
        optionsPickerView.setSelectOptions(0,Integer.parseInt(split[1])-1);

        optionsPickerView.show();
    }

    @Override
    public void refresh(BaseEntity baseEntity) {
        UserIntegralEntity entity = (UserIntegralEntity) baseEntity;
        // Each response replaces the whole list with a new adapter; rows are not appended.
        RecyclerIntegralAdapter recyclerAdapter = new RecyclerIntegralAdapter(this, entity.getData());
        mRecycler.setAdapter(recyclerAdapter);
        // The total comes from extendData1, shown with a "V" suffix.
        greenVSize.setText(entity.getExtendData1() + "V");
        mRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
    }

    @Override
    public void fail(Throwable throwable) {
        // A throwable with no message shows the text "null".
        Toast.makeText(this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
