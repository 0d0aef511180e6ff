/*
 * Shows a category browser: a list of top-level categories, and a scrollable column that shows the
 * selected category's sections. Each section is a second-level child shown as a heading over a
 * RecyclerView of its third-level items. initView starts the request through the presenter.
 * onUni02ClassificationSuccess copies the top-level data, builds the category adapter, wires
 * clicks and preselects the entry whose id matches the intent's "id" extra. Each selection
 * rebuilds the section column through itemClick, which flattens the third-level items and hands
 * each child's slice to initClassification.
 */
package com.norsarix.home.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.home.adapter.Uni02ClassificationAdapter;
import com.norsarix.home.adapter.Uni02OneClassificationAdapter;
import com.norsarix.home.contract.Uni02ClassificationContract;
import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.home.model.Uni02ClassificationModel;
import com.norsarix.home.presenter.Uni02ClassificationPresenter;
import com.norsarix.home.view.ClassificationGoodsList;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.Uni02ClassificationEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class Uni02ClassificationActivity extends BaseMvpActivity<Uni02ClassificationPresenter> implements Uni02ClassificationContract.Uni02ClassificationView {

    private RecyclerView mRecycler;
    private LinearLayout linearClassification;
    private View classificationBack;
    private ImageView ucImage;
    private LinearLayout linearRv;
    private ScrollView uni02ClassificationScroll;
    /**
     * Top-level categories from the last successful response; the category adapter is built over
     * this list and positions from it index into it.
     */
    private List<Uni02ClassificationEntity.DataBean> dataBeanList;
    private Uni02OneClassificationAdapter mUni02OneClassificationAdapter;
    /**
     * Second-level children of the selected category in response order, refilled by each
     * itemClick.
     */
    private List<Uni02ClassificationEntity.DataBean.ChildrenBeanX> twoChildrenList;
    /**
     * All third-level items of the selected category flattened into one list, so each second-level
     * child owns one contiguous range of it.
     */
    private List<Uni02ClassificationEntity.DataBean.ChildrenBeanX.ChildrenBean> threeChildrenList;
    /**
     * Every goods adapter created by initClassification is appended here.
     */
    private List<Uni02ClassificationAdapter> adapterList;
    /**
     * Running end offsets into threeChildrenList, one per second-level child: children holding 2,
     * 0 and 3 items give [2, 2, 5].
     */
    private List<Integer> list = new ArrayList<>();
    /**
     * Running total used while filling list; reset to 0 at the start of each itemClick.
     */
    private int count = 0;
    /**
     * Heading counter for initClassification: the position in twoChildrenList whose name labels
     * the next section. It must advance once per child, empty ones included, and is reset to 0
     * before a rebuild from a click.
     */
    private int index = 0;
    private String id_2 = "";
    /**
     * Index in dataBeanList of the highlighted category; stays 0 when no id matches the extra.
     */
    private int selectedPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uni02_classification;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        id_2=getIntent().getStringExtra("id");

        mRecycler = findViewById(R.id.classification_recycler);
        linearClassification = findViewById(R.id.linear_classification);
        classificationBack = findViewById(R.id.classification_back);
        ucImage = findViewById(R.id.uc_image);
        linearRv = findViewById(R.id.linear_rv);
        uni02ClassificationScroll = findViewById(R.id.uni02_classification_scroll);

        adapterList = new ArrayList<>();

        // The presenter lives only in this local; it is given this activity as the contract view,
        // whose success and fail callbacks below take the response.
        Uni02ClassificationPresenter Uni02ClassificationPresenter = new Uni02ClassificationPresenter(new Uni02ClassificationModel(), this);
        Uni02ClassificationPresenter.Uni02ClassificationContractPresenter(ApiAppId.AppId);

    }

    /**
     * Wires the back view and, once the category adapter exists, highlights the preselected entry
     * and installs the selection handler. It must run after initDatas, because with no adapter the
     * selection handler is never set.
     */
    private void click() {
        classificationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (mUni02OneClassificationAdapter != null) {
            // There is no break, so when several ids match the last one wins; with no match
            // selectedPosition keeps its previous value.
            for(int i=0;i<dataBeanList.size();i++){
                if(TextUtils.equals(dataBeanList.get(i).getId(),id_2)){
                    selectedPosition=i;
                }
            }
            mUni02OneClassificationAdapter.setmPosition(selectedPosition);
            mUni02OneClassificationAdapter.setOnItemClickListener(new RecyclerItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    mUni02OneClassificationAdapter.setmPosition(position);
                    mUni02OneClassificationAdapter.notifyDataSetChanged();
                    // Reset the heading counter so the new sections are labelled from the first
                    // second-level child.
                    index=0;
                    if(dataBeanList.get(position).getPictureUrl()!=null){
                        GlideLoadUtils.loadCircleImageDp8(Uni02ClassificationActivity.this, dataBeanList.get(position).getPictureUrl().toString(), ucImage);
                    }
                    // Old sections are removed first because itemClick only appends to linearRv.
                    linearRv.removeAllViews();
                    itemClick(position);
                    // Return the section column to its top for the newly chosen category.
                    uni02ClassificationScroll.scrollTo(0, 0);
                }

                @Override
                public void onItemCountIncreaseClick(RecyclerView parent, View view, int position) {

                }

                @Override
                public void onItemCountDecreateClick(RecyclerView parent, View view, int position) {

                }

                @Override
                public void onDelItemClick(RecyclerView parent, View view, int position) {

                }

                @Override
                public void onAllMsgItemClick(RecyclerView parent, View view, int position) {

                }

                @Override
                public void onPayItemClick(RecyclerView parent, View view, int position) {

                }
            });
        }

    }


    @Override
    public void onUni02ClassificationSuccess(Uni02ClassificationEntity uc) {

        // Fresh lists per response, so a repeated success does not mix in earlier data.
        dataBeanList = new ArrayList<>();
        twoChildrenList = new ArrayList<>();
        threeChildrenList = new ArrayList<>();

        for (int i = 0; i < uc.getData().size(); i++) {
            dataBeanList.add(uc.getData().get(i));
        }
        initDatas();
        // click needs the adapter built by initDatas, so this order matters; click also sets
        // selectedPosition, which the image load below reads.
        click();
        // The isEmpty guard matters because with no categories there is nothing at
        // selectedPosition.
        if(!uc.getData().isEmpty()&&uc.getData().get(selectedPosition).getPictureUrl()!=null){
            GlideLoadUtils.loadCircleImageDp8(this, uc.getData().get(selectedPosition).getPictureUrl().toString(), ucImage);
        }

        // Repeats the id match, then builds the sections for the preselected category.
        if (dataBeanList!=null&&dataBeanList.size()>0){
            for(int i=0;i<dataBeanList.size();i++){
                if(TextUtils.equals(dataBeanList.get(i).getId(),id_2)){
                    selectedPosition=i;
                }
            }
            itemClick(selectedPosition);
        }
    }

    @Override
    public void onUni02ClassificationFail(Throwable error) {
        Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
    }

    private void initDatas() {
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        // The adapter gets the saved theme colour, falling back to #002FA7 when none is stored.
        final String topicColor = sharedPreferences.getString("topicColor", "#002FA7");
        // No adapter is created for an empty response, which also makes click skip the selection
        // wiring.
        if (dataBeanList != null && dataBeanList.size() > 0) {
            mUni02OneClassificationAdapter = new Uni02OneClassificationAdapter(this, dataBeanList, topicColor);
            mRecycler.setLayoutManager(new LinearLayoutManager(this));
            mRecycler.setAdapter(mUni02OneClassificationAdapter);
        }
    }

    /**
     * Builds one section for a second-level child: a heading layout holding the child's name and a
     * RecyclerView over the given slice, followed by a spacer layout. It relies on the field index
     * equalling the position of the child the slice came from.
     */
    private void initClassification(List<Uni02ClassificationEntity.DataBean.ChildrenBeanX.ChildrenBean> childrenBeanList) {
        // Both layouts are inflated anew on each call, since one view instance can be attached to
        // only one parent.
        LinearLayout linearLayoutText = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.linear_layout_text, null);
        LinearLayout linearLayoutView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.linear_view_dp10, null);
        TextView textView = linearLayoutText.findViewById(R.id.linear_uc_text);

        if (twoChildrenList != null && twoChildrenList.size() > 0 && childrenBeanList != null && childrenBeanList.size() > 0) {

            RecyclerView classificationRv = new ClassificationGoodsList().getUni02ClassificationGoods(this, childrenBeanList);

            adapterList.add((Uni02ClassificationAdapter) classificationRv.getAdapter());
            classificationRv.getAdapter().notifyDataSetChanged();
            textView.setText(twoChildrenList.get(index).getName());
            // Advanced before the visibility check, which therefore reads the name at index - 1.
            index += 1;
            linearLayoutText.addView(classificationRv);

            // A section whose child has an empty name is built but never added, so it does not
            // appear.
            if (linearLayoutText != null && !twoChildrenList.get(index - 1).getName().isEmpty()) {
                linearRv.addView(linearLayoutText);
                linearRv.addView(linearLayoutView);
            }

        } else {
            // An empty slice still uses up one position, keeping later headings aligned with their
            // own children.
            index += 1;
        }

    }

    /**
     * Rebuilds the sections for the category at position: flattens its children's items, records
     * each child's end offset, then passes each child's slice of the flat list to
     * initClassification in order.
     */
    private void itemClick(int position) {

        if (twoChildrenList == null) {
            twoChildrenList = new ArrayList<>();
        }
        if (twoChildrenList != null && twoChildrenList.size() > 0) {
            twoChildrenList.clear();
        }
        if (threeChildrenList == null) {
            threeChildrenList = new ArrayList<>();
        }
        if (threeChildrenList != null && threeChildrenList.size() > 0) {
            threeChildrenList.clear();
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list != null && list.size() > 0) {
            list.clear();
        }

        count = 0;
        List<Uni02ClassificationEntity.DataBean.ChildrenBeanX> childrenBeanXList = dataBeanList.get(position).getChildren();
        // For children holding 2, 0 and 3 items, threeChildrenList ends with 5 entries and list
        // holds [2, 2, 5].
        for (int i = 0; i < childrenBeanXList.size(); i++) {
            twoChildrenList.add(childrenBeanXList.get(i));
            List<Uni02ClassificationEntity.DataBean.ChildrenBeanX.ChildrenBean> childrenBeanList = childrenBeanXList.get(i).getChildren();
            for (int j = 0; j < childrenBeanList.size(); j++) {
                count += 1;
                threeChildrenList.add(childrenBeanList.get(j));
            }
            list.add(count);
        }
        // This local index shadows the field: it is the start offset of the next slice in
        // threeChildrenList, while the field counts headings.
        int index = 0;
        for (int i = 0; i < twoChildrenList.size(); i++) {
            // Trace with [2, 2, 5]: the slices are [0,2), the empty [2,2) that initClassification
            // only counts, and [2,5). A child is skipped only once the start offset reaches the
            // total, when it and every child after it hold no items, so no later heading is
            // misaligned.
            if (index < threeChildrenList.size() && list.get(i) <= threeChildrenList.size()) {
                List<Uni02ClassificationEntity.DataBean.ChildrenBeanX.ChildrenBean> childrenBeanList = threeChildrenList.subList(index, list.get(i));
                index = list.get(i);
                initClassification(childrenBeanList);
            }
        }

    }


}
