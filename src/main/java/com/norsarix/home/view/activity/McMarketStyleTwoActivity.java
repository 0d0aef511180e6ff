package com.norsarix.home.view.activity;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norsarix.home.R;
import com.norsarix.home.adapter.McMarketTwoGoodsStyleAdapter;
import com.norsarix.home.contract.MarkStyleDetailsContract;
import com.norsarix.home.model.MarkStyleDetailsModel;
import com.norsarix.home.presenter.MarkStyleDetailsPresenter;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 营销专题样式二：海报、活动结束日期，第一页前3个商品固定展示，其余商品单列列表，上拉加载更多
 */
@Route(path = "/home/McMarketStyleTwoActivity")
public class McMarketStyleTwoActivity extends BaseMvpActivity<MarkStyleDetailsPresenter> implements MarkStyleDetailsContract.MarkStyleDetailsView {
    private final int[] rlIds = {R.id.mcMarketStyleTwoGoodsRl1, R.id.mcMarketStyleTwoGoodsRl2, R.id.mcMarketStyleTwoGoodsRl3};
    private final int[] imgIds = {R.id.mcMarketStyleTwo_goods_img1, R.id.mcMarketStyleTwo_goods_img2, R.id.mcMarketStyleTwo_goods_img3};
    private final int[] priceIds = {R.id.mcMarketStyleTwo_goods_price1, R.id.mcMarketStyleTwo_goods_price2, R.id.mcMarketStyleTwo_goods_price3};

    private SmartRefreshLayout mcMarketStyleTwoGoodsSm;
    private RecyclerView mcMarketStyleTwoGoodsRv;
    String mcMarketingStyleId;
    //所有页的商品，固定位置取前3个；列表只放其余的
    ArrayList<HomeSpecialGoodsEntity.DataDTO> dataDTOS = new ArrayList<>();
    ArrayList<HomeSpecialGoodsEntity.DataDTO> dataDTOS1 = new ArrayList<>();
    int pageNum = 1;
    McMarketTwoGoodsStyleAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mc_market_style_two;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarMode(this, true, R.color.uc_item_selected);
        mcMarketingStyleId = getIntent().getStringExtra("mcMarketingStyleId");
        mcMarketStyleTwoGoodsSm = findViewById(R.id.mcMarketStyleTwo_goods_sm);
        mcMarketStyleTwoGoodsRv = findViewById(R.id.mcMarketStyleTwo_goods_rv);
        findViewById(R.id.mcMarketStyleTwo_goods_back).setOnClickListener(v -> finish());
        mcMarketStyleTwoGoodsRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new McMarketTwoGoodsStyleAdapter(this, dataDTOS1);
        mcMarketStyleTwoGoodsRv.setAdapter(adapter);
        mcMarketStyleTwoGoodsSm.setRefreshFooter(new ClassicsFooter(this));
        mcMarketStyleTwoGoodsSm.setEnableRefresh(false);
        mcMarketStyleTwoGoodsSm.setOnLoadMoreListener(refreshLayout -> {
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
        ((TextView) findViewById(R.id.mcMarketStyleTwo_name)).setText(data.getTitle());
        GlideLoadUtils.loadImageFitCenter(this, data.getPosters(), findViewById(R.id.mcMarketStyleTwo_goods_banner));
        //活动结束日期，结束时间为毫秒时间戳
        if (data.getEndTime() != null) {
            String[] split = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(data.getEndTime()))).split("-");
            ((TextView) findViewById(R.id.mcMarketStyleTwo_goods_year)).setText(split[0]);
            ((TextView) findViewById(R.id.mcMarketStyleTwo_goods_month)).setText(split[1]);
            ((TextView) findViewById(R.id.mcMarketStyleTwo_goods_day)).setText(split[2]);
        }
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
        if (mcMarketStyleTwoGoodsSm.getState() == RefreshState.Loading) {
            pageNum--;
            mcMarketStyleTwoGoodsSm.finishLoadMore(false);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void MarkStyleGoodsDetailsSuccess(BaseEntity entity) {
        HomeSpecialGoodsEntity mark = (HomeSpecialGoodsEntity) entity;
        List<HomeSpecialGoodsEntity.DataDTO> data = mark.getData();
        mcMarketStyleTwoGoodsSm.finishLoadMore();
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
                findViewById(rlIds[i]).setOnClickListener(v -> JumpUtils.toJump(McMarketStyleTwoActivity.this, "goods", goods.getId(), null));
                GlideLoadUtils.loadRoundCircleImage(this, goods.getImg(), (ImageView) findViewById(imgIds[i]), DisplayUtils.dp2px(this, 8));
                ((TextView) findViewById(priceIds[i])).setText(goods.getDiscountPrice());
            }
            dataDTOS1.addAll(data.subList(3, data.size()));
        } else {
            dataDTOS1.addAll(data);
        }
        adapter.notifyDataSetChanged();
        if (pageNum >= Integer.parseInt(mark.getPagination().getTotalPage())) {
            mcMarketStyleTwoGoodsSm.finishLoadMoreWithNoMoreData();
        }
    }
}
