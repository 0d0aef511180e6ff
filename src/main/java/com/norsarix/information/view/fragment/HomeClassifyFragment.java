/*
 * Shows a two-pane category browser: a list of top-level categories and a scrolling column holding
 * one titled goods grid per second-level category. initView starts the classification request. On
 * success, the top-level list and its tap handler are built, and itemClick fills the column for
 * the selected entry. itemClick flattens that entry's third-level items and cuts them into slices,
 * one per section, which initClassification renders using index to pick each title. A tap clears
 * the column and fills it again.
 */
package com.norsarix.information.view.fragment;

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

import com.norsarix.home.adapter.Uni02ClassificationAdapter;
import com.norsarix.home.adapter.Uni02OneClassificationAdapter;
import com.norsarix.home.contract.Uni02ClassificationContract;
import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.home.model.Uni02ClassificationModel;
import com.norsarix.home.presenter.Uni02ClassificationPresenter;
import com.norsarix.home.view.ClassificationGoodsList;
import com.norsarix.information.R;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.Uni02ClassificationEntity;
import com.norsarix.mvp.view.BaseMvpFragment;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeClassifyFragment extends BaseMvpFragment<Uni02ClassificationPresenter> implements Uni02ClassificationContract.Uni02ClassificationView {
    /**
     * Holds one adapter for every section ever built; this code adds entries and never removes
     * them.
     */
    private List<Uni02ClassificationAdapter> adapterList;
    private View classification_back;
    private List<Uni02ClassificationEntity.DataBean> dataBeanList;
    private LinearLayout linear_classification;
    private LinearLayout linear_rv;
    private RecyclerView mRecycler;
    private Uni02OneClassificationAdapter mUni02OneClassificationAdapter;
    /**
     * Holds the third-level items of the selected top-level entry, flattened in order. Each
     * section is a subList view into this list.
     */
    private List<Uni02ClassificationEntity.DataBean.ChildrenBeanX.ChildrenBean> threeChildrenList;
    private List<Uni02ClassificationEntity.DataBean.ChildrenBeanX> twoChildrenList;
    private ImageView uc_image;
    private ScrollView uni02_classification_scroll;
    /**
     * Running end index into threeChildrenList for each second-level entry, so entry i owns the
     * slice that ends at list.get(i).
     */
    private List<Integer> list = new ArrayList();
    private int count = 0;
    /**
     * Second-level entry whose section is being built. itemClick sets it, and initClassification
     * reads it for the title and then advances it.
     */
    private int index = 0;
    /**
     * Id of the category to open after loading. If no id matches, selectedPosition keeps its previous value,
     * which starts at 0.
     */
    private String id_2 = "";
    private int selectedPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_classify;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        this.mRecycler = findViewById(com.norsarix.home.R.id.classification_recycler);
        this.linear_classification = findViewById(com.norsarix.home.R.id.linear_classification);
        this.classification_back = findViewById(com.norsarix.home.R.id.classification_back);
        this.uc_image = findViewById(com.norsarix.home.R.id.uc_image);
        this.linear_rv = findViewById(com.norsarix.home.R.id.linear_rv);
        this.uni02_classification_scroll = findViewById(com.norsarix.home.R.id.uni02_classification_scroll);
        this.adapterList = new ArrayList();
        // The views must be looked up before the request starts, because the success handler fills
        // them.
        new Uni02ClassificationPresenter(new Uni02ClassificationModel(), this).Uni02ClassificationContractPresenter(ApiAppId.AppId);
    }

    /**
     * Wires taps on the top-level list and resets its highlight to the first row. It does nothing
     * until initDatas has created the adapter, which happens only for non-empty data.
     */
    private void click() {
        if (this.mUni02OneClassificationAdapter != null) {
            this.mUni02OneClassificationAdapter.setmPosition(0);
            this.mUni02OneClassificationAdapter.setOnItemClickListener(new RecyclerItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View view, int position) {
                    mUni02OneClassificationAdapter.setmPosition(position);
                    mUni02OneClassificationAdapter.notifyDataSetChanged();
                    index = 0;
                    if (dataBeanList.get(position).getPictureUrl() != null) {
                        GlideLoadUtils.loadCircleImageDp8(getContext(), dataBeanList.get(position).getPictureUrl().toString(), uc_image);
                    }
                    // Old sections must be removed first, because itemClick only appends to
                    // linear_rv.
                    linear_rv.removeAllViews();
                    itemClick(position);
                    // Scrolls back to the top so the new entry's first section is in view.
                    uni02_classification_scroll.scrollTo(0, 0);
                }

                @Override
                public void onDelItemClick(RecyclerView recyclerView, View view, int position) {
                }

                @Override
                public void onItemCountDecreateClick(RecyclerView recyclerView, View view, int position) {
                }

                @Override
                public void onItemCountIncreaseClick(RecyclerView recyclerView, View view, int position) {
                }

                @Override
                public void onPayItemClick(RecyclerView recyclerView, View view, int position) {
                }

                @Override
                public void onAllMsgItemClick(RecyclerView recyclerView, View view, int position) {
                }
            });
        }
    }

    /**
     * Rebuilds all state from the response. It copies the top-level entries, builds the list and
     * its tap handler, shows the first entry's picture, then fills the column for
     * selectedPosition.
     */
    @Override
    public void onUni02ClassificationSuccess(Uni02ClassificationEntity uni02ClassificationEntity) {
        this.dataBeanList = new ArrayList();
        this.twoChildrenList = new ArrayList();
        this.threeChildrenList = new ArrayList();
        for (int i = 0; i < uni02ClassificationEntity.getData().size(); i++) {
            this.dataBeanList.add(uni02ClassificationEntity.getData().get(i));
        }
        initDatas();
        click();
        if (!uni02ClassificationEntity.getData().isEmpty() && uni02ClassificationEntity.getData().get(0).getPictureUrl() != null) {
            GlideLoadUtils.loadCircleImageDp8(getContext(), uni02ClassificationEntity.getData().get(0).getPictureUrl().toString(), this.uc_image);
        }
        if (this.dataBeanList != null && this.dataBeanList.size() > 0) {
            // Every entry is scanned, so if several ids match, the last match wins.
            for (int i = 0; i < this.dataBeanList.size(); i++) {
                if (TextUtils.equals(this.dataBeanList.get(i).getId(), this.id_2)) {
                    this.selectedPosition = i;
                }
            }
            itemClick(this.selectedPosition);
        }
    }

    @Override
    public void onUni02ClassificationFail(Throwable error) {
        Toast.makeText(getContext(), "获取失败", Toast.LENGTH_SHORT).show();
    }

    private void initDatas() {
        // The stored theme colour, or the default when nothing is stored, is passed to the adapter
        // as it is.
        String topicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "002FA7");
        // With no entries no adapter is created, so click() does nothing and the list shows
        // nothing.
        if (this.dataBeanList != null && this.dataBeanList.size() > 0) {
            this.mUni02OneClassificationAdapter = new Uni02OneClassificationAdapter(getContext(), this.dataBeanList, topicColor);
            this.mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            this.mRecycler.setAdapter(this.mUni02OneClassificationAdapter);
        }
    }

    /**
     * Builds one section: a title row with a goods grid under it, followed by a spacer. Callers
     * must set index to the owning second-level entry first. An empty slice adds nothing and
     * leaves index unchanged.
     */
    private void initClassification(List<Uni02ClassificationEntity.DataBean.ChildrenBeanX.ChildrenBean> childrenBeanList) {
        LinearLayout linearLayoutText = (LinearLayout) LayoutInflater.from(getContext()).inflate(com.norsarix.home.R.layout.linear_layout_text, null);
        LinearLayout linearLayoutView = (LinearLayout) LayoutInflater.from(getContext()).inflate(com.norsarix.home.R.layout.linear_view_dp10, null);
        TextView textView = linearLayoutText.findViewById(com.norsarix.home.R.id.linear_uc_text);
        if (this.twoChildrenList != null && this.twoChildrenList.size() > 0 && childrenBeanList != null && childrenBeanList.size() > 0) {
            RecyclerView classificationRv = new ClassificationGoodsList().getUni02ClassificationGoods(getContext(), childrenBeanList);
            // The cast requires the grid's adapter to be a Uni02ClassificationAdapter; any other
            // adapter makes it throw ClassCastException.
            this.adapterList.add((Uni02ClassificationAdapter) classificationRv.getAdapter());
            classificationRv.getAdapter().notifyDataSetChanged();
            textView.setText(this.twoChildrenList.get(this.index).getName());
            // After the increment, index - 1 still names the entry just titled, which the check
            // below reads.
            this.index++;
            linearLayoutText.addView(classificationRv);
            // A section whose second-level name is empty is built but never added to linear_rv,
            // and its spacer is dropped with it; its adapter still stays in adapterList.
            if (linearLayoutText == null || this.twoChildrenList.get(this.index - 1).getName().isEmpty()) {
                return;
            }
            this.linear_rv.addView(linearLayoutText);
            this.linear_rv.addView(linearLayoutView);
        }
    }

    /**
     * Fills the column for top-level entry position, which must be a valid index into
     * dataBeanList. It only appends to linear_rv, which the tap handler clears beforehand.
     */
    private void itemClick(int position) {
        // The three working lists are reused across calls, so each is emptied before it is
        // refilled.
        if (this.twoChildrenList == null) {
            this.twoChildrenList = new ArrayList();
        }
        if (this.twoChildrenList.size() > 0) {
            this.twoChildrenList.clear();
        }
        if (this.threeChildrenList == null) {
            this.threeChildrenList = new ArrayList();
        }
        if (this.threeChildrenList.size() > 0) {
            this.threeChildrenList.clear();
        }
        if (this.list == null) {
            this.list = new ArrayList();
        }
        if (this.list.size() > 0) {
            this.list.clear();
        }
        this.count = 0;
        // Flatten the third level and remember, per second-level entry, the running end index
        List<Uni02ClassificationEntity.DataBean.ChildrenBeanX> children = this.dataBeanList.get(position).getChildren();
        for (int i = 0; i < children.size(); i++) {
            this.twoChildrenList.add(children.get(i));
            for (int j = 0; j < children.get(i).getChildren().size(); j++) {
                this.count++;
                this.threeChildrenList.add(children.get(i).getChildren().get(j));
            }
            this.list.add(Integer.valueOf(this.count));
        }
        // For children holding 2, 0 and 3 items, list is [2, 2, 5]. The slices are 0..2, then an
        // empty 2..2 that initClassification skips, then 2..5. Trailing entries with no items fail
        // sliceStart < size and get no section.
        int sliceStart = 0;
        for (int i = 0; i < this.twoChildrenList.size(); i++) {
            // sliceStart is the start of the previous slice's end. The checks keep subList inside
            // threeChildrenList.
            if (sliceStart < this.threeChildrenList.size() && this.list.get(i).intValue() <= this.threeChildrenList.size()) {
                this.index = i;
                initClassification(this.threeChildrenList.subList(sliceStart, this.list.get(i).intValue()));
                sliceStart = this.list.get(i).intValue();
            }
        }
    }
}
