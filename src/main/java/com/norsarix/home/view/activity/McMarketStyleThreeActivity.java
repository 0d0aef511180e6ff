package com.norsarix.home.view.activity;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norsarix.home.R;
import com.norsarix.home.adapter.McMarketThreeGoodsStyleAdapter;
import com.norsarix.home.contract.MarkStyleDetailsContract;
import com.norsarix.home.model.MarkStyleDetailsModel;
import com.norsarix.home.presenter.MarkStyleDetailsPresenter;
import com.norsarix.home.view.decoration.McMarketingGoodsOneStyleDecoration;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.HomeSpecialGoodsEntity;
import com.norsarix.mvp.bean.PromotionEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DialogUtils;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.JumpUtils;
import com.norsarix.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 营销专题样式三：海报，第一页前3个商品固定展示，其余商品两列网格，上拉加载更多
 */
@Route(path = "/home/McMarketStyleThreeActivity")
public class McMarketStyleThreeActivity extends BaseMvpActivity<MarkStyleDetailsPresenter> implements MarkStyleDetailsContract.MarkStyleDetailsView {
    private final int[] rlIds = {R.id.mcMarketStyleThreeGoodsRl1, R.id.mcMarketStyleThreeGoodsRl2, R.id.mcMarketStyleThreeGoodsRl3};
    private final int[] imgIds = {R.id.mcMarketStyleThree_goods_img1, R.id.mcMarketStyleThree_goods_img2, R.id.mcMarketStyleThree_goods_img3};
    private final int[] nameIds = {R.id.mcMarketStyleThree_goods_name1, R.id.mcMarketStyleThree_goods_name2, R.id.mcMarketStyleThree_goods_name3};

    private SmartRefreshLayout mcMarketStyleThreeGoodsSm;
    private RecyclerView mcMarketStyleThreeGoodsRv;
    String mcMarketingStyleId;
    //所有页的商品，固定位置取前3个；列表只放其余的
    ArrayList<HomeSpecialGoodsEntity.DataDTO> dataDTOS = new ArrayList<>();
    ArrayList<HomeSpecialGoodsEntity.DataDTO> dataDTOS1 = new ArrayList<>();
    int pageNum = 1;
    McMarketThreeGoodsStyleAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mc_market_style_three;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarMode(this, true, R.color.uc_item_selected);
        mcMarketingStyleId = getIntent().getStringExtra("mcMarketingStyleId");
        mcMarketStyleThreeGoodsSm = findViewById(R.id.mcMarketStyleThree_goods_sm);
        mcMarketStyleThreeGoodsRv = findViewById(R.id.mcMarketStyleThree_goods_rv);
        findViewById(R.id.mcMarketStyleThree_goods_back).setOnClickListener(v -> finish());
        mcMarketStyleThreeGoodsRv.addItemDecoration(new McMarketingGoodsOneStyleDecoration(DisplayUtils.dp2px(this, 4)));
        mcMarketStyleThreeGoodsRv.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new McMarketThreeGoodsStyleAdapter(this, dataDTOS1);
        mcMarketStyleThreeGoodsRv.setAdapter(adapter);
        mcMarketStyleThreeGoodsSm.setRefreshFooter(new ClassicsFooter(this));
        mcMarketStyleThreeGoodsSm.setEnableRefresh(false);
        mcMarketStyleThreeGoodsSm.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            mPresenter.MarkStyleGoodsDetailsSuccess(ApiAppId.AppId, mcMarketingStyleId, String.valueOf(pageNum));
        });
    }

    @Override
    protected void initData() {
        mPresenter = new MarkStyleDetailsPresenter(new MarkStyleDetailsModel(), this);
        mPresenter.MarkStyleDetailsPresenter(mcMarketingStyleId);
        mPresenter.MarkStyleGoodsDetailsSuccess(ApiAppId.AppId, mcMarketingStyleId, String.valueOf(pageNum));
    }

    @Override
    public void MarkStyleDetailsSuccess(BaseEntity entity) {
        PromotionEntity.DataDTO data = ((PromotionEntity) entity).getData();
        if (data == null) {
            Toast.makeText(this, "data is null", Toast.LENGTH_SHORT).show();
            return;
        }
        ((TextView) findViewById(R.id.mcMarketStyleThree_name)).setText(data.getTitle());
        GlideLoadUtils.loadImageFitCenter(this, data.getPosters(), findViewById(R.id.mcMarketStyleThree_goods_banner));
        if (data.getState() == 3) {
            DialogUtils dialogUtils = new DialogUtils(this);
            dialogUtils.setTitle("友情提示");
            dialogUtils.setMessage("活动结束，敬请期待!!");
            dialogUtils.setYesOnclickListener("好的", () -> {
                dialogUtils.dismiss();
                finish();
            });
            dialogUtils.show();
        }
    }

    @Override
    public void MarkStyleDetailsFail(Throwable e, String code, String msg) {
        if (mcMarketStyleThreeGoodsSm.getState() == RefreshState.Loading) {
            pageNum--;
            mcMarketStyleThreeGoodsSm.finishLoadMore(false);
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void MarkStyleGoodsDetailsSuccess(BaseEntity entity) {
        HomeSpecialGoodsEntity mark = (HomeSpecialGoodsEntity) entity;
        List<HomeSpecialGoodsEntity.DataDTO> data = mark.getData();
        mcMarketStyleThreeGoodsSm.finishLoadMore();
        if (data == null) {
            Toast.makeText(this, "data is null", Toast.LENGTH_SHORT).show();
            return;
        }
        dataDTOS.addAll(data);
        if (Integer.parseInt(mark.getPagination().getPageNumber()) == 1) {
            if (data.size() < 3) {
                Toast.makeText(this, "专题详情至少添加3个商品", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            for (int i = 0; i < 3; i++) {
                HomeSpecialGoodsEntity.DataDTO goods = dataDTOS.get(i);
                findViewById(rlIds[i]).setOnClickListener(v -> JumpUtils.toJump(McMarketStyleThreeActivity.this, "goods", goods.getId(), null));
                GlideLoadUtils.loadRoundCircleImage(this, goods.getImg(), (ImageView) findViewById(imgIds[i]), DisplayUtils.dp2px(this, 12));
                ((TextView) findViewById(nameIds[i])).setText(goods.getName());
            }
            dataDTOS1.addAll(data.subList(3, data.size()));
        } else {
            dataDTOS1.addAll(data);
        }
        adapter.notifyDataSetChanged();
        if (pageNum >= Integer.parseInt(mark.getPagination().getTotalPage())) {
            mcMarketStyleThreeGoodsSm.finishLoadMoreWithNoMoreData();
        }
    }
}
