/*
 * Shows a marketing-style page: a title and banner, four fixed goods tiles, and a two-column grid
 * of further goods that grows by paging. initView binds the views, injects the route extras and
 * tints the header from the colour name. initData uses the injected id to request the style
 * details and page 1 of goods. Each goods response appends to dataDTOS, whose first four entries
 * fill the tiles, and to dataDTOS1, the grid's list, which skips those four on page 1. Pulling up
 * raises pageNum and requests the next page, whose response takes the same path.
 */
package com.norsarix.home.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.home.R;
import com.norsarix.home.adapter.McMarketOneGoodsStyleAdapter;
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
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/McMarketStyleOneActivity")
public class McMarketStyleOneActivity extends BaseMvpActivity<MarkStyleDetailsPresenter> implements MarkStyleDetailsContract.MarkStyleDetailsView {
    private RelativeLayout mcMarketStyleOneBack;
    private ImageView mcMarketStyleOneBanner;
    private RelativeLayout mcMarketStyleOneGoodsRl1;
    private ImageView mcMarketStyleOneGoodsImg1;
    private TextView mcMarketStyleOneGoodsPrice1;
    private RelativeLayout mcMarketStyleOneGoodsRl2;
    private ImageView mcMarketStyleOneGoodsImg2;
    private TextView mcMarketStyleOneGoodsPrice2;
    private RelativeLayout mcMarketStyleOneGoodsRl3;
    private ImageView mcMarketStyleOneGoodsImg3;
    private TextView mcMarketStyleOneGoodsPrice3;
    private RelativeLayout mcMarketStyleOneGoodsRl4;
    private ImageView mcMarketStyleOneGoodsImg4;
    private TextView mcMarketStyleOneGoodsName4;
    private TextView mcMarketStyleOneGoodsPrice4;

    private TextView value;
    private Button mcMarketStyleOneGoodsBtn4;
    private RecyclerView mcMarketStyleOneGoodsRv;
    private SmartRefreshLayout mcMarketStyleOneGoodsSm;

    private ImageView mcMarketStyleOneGoodsBg1;
    private LinearLayout mcMarketStyleOneGoodsColor1;
    private TextView mcMarketStyleOneName;


    /**
     * Filled from the intent by ARouter.inject in initView. They are package-private so the
     * injector class in this package can assign them.
     */
    String mcMarketingStyleId;
    String color_2;

    MarkStyleDetailsPresenter markStyleDetailsPresenter;

    /**
     * dataDTOS holds every goods item from every page in arrival order, and the tiles read its
     * indexes 0 to 3. dataDTOS1 backs the grid adapter: page 1 minus its first four items, plus
     * every later page.
     */
    ArrayList<HomeSpecialGoodsEntity.DataDTO> dataDTOS=new ArrayList<>();
    ArrayList<HomeSpecialGoodsEntity.DataDTO> dataDTOS1=new ArrayList<>();
    /**
     * The page number last requested; it starts at 1 and only loadData raises it.
     */
    int pageNum=1;

    McMarketOneGoodsStyleAdapter mcMarketOneGoodsStyleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mc_market_style_one;
    }

    @Override
    protected void initData() {
        markStyleDetailsPresenter=new MarkStyleDetailsPresenter(new MarkStyleDetailsModel(),this);
        // Two requests: the style details answer in MarkStyleDetailsSuccess, and the goods page
        // answers in MarkStyleGoodsDetailsSuccess.
        markStyleDetailsPresenter.MarkStyleDetailsPresenter(mcMarketingStyleId);
        markStyleDetailsPresenter.MarkStyleGoodsDetailsSuccess(ApiAppId.AppId,mcMarketingStyleId,String.valueOf(pageNum));

    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarMode(this,true,R.color.uc_item_selected);
        // Fills mcMarketingStyleId and color_2 from the route extras before the colour switch
        // below reads color_2.
        ARouter.getInstance().inject(this);
        mcMarketStyleOneBack=findViewById(R.id.mcMarketStyleOne_back);
        mcMarketStyleOneBanner=findViewById(R.id.mcMarketStyleOne_banner);
        mcMarketStyleOneGoodsRl1=findViewById(R.id.mcMarketStyleOne_goods_rl1);
        mcMarketStyleOneGoodsImg1=findViewById(R.id.mcMarketStyleOne_goods_img1);
        mcMarketStyleOneGoodsPrice1=findViewById(R.id.mcMarketStyleOne_goods_price1);

        mcMarketStyleOneGoodsRl2=findViewById(R.id.mcMarketStyleOne_goods_rl2);
        mcMarketStyleOneGoodsImg2=findViewById(R.id.mcMarketStyleOne_goods_img2);
        mcMarketStyleOneGoodsPrice2=findViewById(R.id.mcMarketStyleOne_goods_price2);

        mcMarketStyleOneGoodsRl3=findViewById(R.id.mcMarketStyleOne_goods_rl3);
        mcMarketStyleOneGoodsImg3=findViewById(R.id.mcMarketStyleOne_goods_img3);
        mcMarketStyleOneGoodsPrice3=findViewById(R.id.mcMarketStyleOne_goods_price3);

        mcMarketStyleOneGoodsRl4=findViewById(R.id.mcMarketStyleOne_goods_rl4);
        mcMarketStyleOneGoodsImg4=findViewById(R.id.mcMarketStyleOne_goods_img4);
        mcMarketStyleOneGoodsName4=findViewById(R.id.mcMarketStyleOne_goods_name4);
        mcMarketStyleOneGoodsPrice4=findViewById(R.id.mcMarketStyleOne_goods_price4);

        value = findViewById(R.id.value);

        mcMarketStyleOneGoodsBtn4=findViewById(R.id.mcMarketStyleOne_goods_btn4);
        mcMarketStyleOneGoodsRv=findViewById(R.id.mcMarketStyleOne_goods_rv);
        mcMarketStyleOneGoodsSm=findViewById(R.id.mcMarketStyleOne_goods_sm);
        mcMarketStyleOneGoodsBg1=findViewById(R.id.mcMarketStyleOne_goods_bg1);
        mcMarketStyleOneGoodsColor1=findViewById(R.id.mcMarketStyleOne_goods_color1);

        mcMarketStyleOneName=findViewById(R.id.mcMarketStyleOne_name);

        // Spacing of 4dp, converted to pixels, between grid cells.
        mcMarketStyleOneGoodsRv.addItemDecoration(new McMarketingGoodsOneStyleDecoration(DisplayUtils.dp2px(this,4)));

        mcMarketStyleOneBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each known colour name picks a wave image and a strip background. A null or unknown name
        // leaves the layout's own look.
        if(color_2!=null){
            switch (color_2){
                case "天空蓝":
                    mcMarketStyleOneGoodsBg1.setImageDrawable(getDrawable(com.norsarix.widget.R.mipmap.wave_blue));
                    mcMarketStyleOneGoodsColor1.setBackground(getDrawable(R.color.B3C3F2));
                    break;
                case "柠檬黄":
                    mcMarketStyleOneGoodsBg1.setImageDrawable(getDrawable(com.norsarix.widget.R.mipmap.wave_yellow));
                    mcMarketStyleOneGoodsColor1.setBackground(getDrawable(R.color.FFBB6A));
                    break;
                case "山茶红":
                    mcMarketStyleOneGoodsBg1.setImageDrawable(getDrawable(com.norsarix.widget.R.mipmap.wave_red));
                    mcMarketStyleOneGoodsColor1.setBackground(getDrawable(R.color.FC6565));
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void MarkStyleDetailsSuccess(BaseEntity entity) {
        // The cast assumes the presenter delivers a PromotionEntity to this callback.
        PromotionEntity.DataDTO data = ((PromotionEntity) entity).getData();
        if(data==null){
            Toast.makeText(this, "data is null",Toast.LENGTH_SHORT).show();
            return;
        }
        mcMarketStyleOneName.setText(data.getTitle());
        GlideLoadUtils.loadImageFitCenter(this, data.getPosters(),mcMarketStyleOneBanner);
        // State 3 shows a dialog whose single button dismisses it and closes the activity; any
        // other state leaves the page open.
        if(data.getState()==3){
            DialogUtils dialogUtils=new DialogUtils(this);
            dialogUtils.setTitle("友情提示");
            dialogUtils.setMessage("活动结束，敬请期待!!");
            dialogUtils.setYesOnclickListener("好的", new DialogUtils.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    dialogUtils.dismiss();
                    finish();
                }
            });
            dialogUtils.show();
        }
    }

    @Override
    public void MarkStyleDetailsFail(Throwable e,String code, String msg) {

    }



    @Override
    public void MarkStyleGoodsDetailsSuccess(BaseEntity entity) {
        HomeSpecialGoodsEntity mark= (HomeSpecialGoodsEntity) entity;
        List<HomeSpecialGoodsEntity.DataDTO> data= mark.getData();
        if(data==null){
            Toast.makeText(this,"data is null",Toast.LENGTH_SHORT).show();
            return;
        }
        // Appended before the page check, so dataDTOS builds up across pages while indexes 0 to 3
        // stay the first four items of page 1.
        dataDTOS.addAll(data);
        //分页，是第几页
        int i= Integer.parseInt(mark.getPagination().getPageNumber());
        //如果是第一页就除了第一页的4个商品
        if(i==1){
            // Page 1 with fewer than four items shows a toast and closes the page, because the
            // tiles read items 0 to 3. Example: page 1 with 10 items puts items 4 to 9, six in
            // all, into the grid.
            if(data.size()<4){
                Toast.makeText(this,"专题详情至少添加4个商品",Toast.LENGTH_SHORT).show();
                finish();
                return;
            }else {
                for(int j=4;j<data.size();j++){
                    dataDTOS1.add(data.get(j));
                }
            }
        }else {//不是第一页就全部显示
            dataDTOS1.addAll(data);
        }

        // The tile listeners and contents are set again on every page's response. Because dataDTOS
        // only grows, they keep pointing at the same first four items.
        mcMarketStyleOneGoodsRl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toJump(McMarketStyleOneActivity.this,"goods",dataDTOS.get(0).getId(),null);
            }
        });
        mcMarketStyleOneGoodsRl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toJump(McMarketStyleOneActivity.this,"goods",dataDTOS.get(1).getId(),null);
            }
        });
        mcMarketStyleOneGoodsRl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toJump(McMarketStyleOneActivity.this,"goods",dataDTOS.get(2).getId(),null);
            }
        });
        mcMarketStyleOneGoodsRl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toJump(McMarketStyleOneActivity.this,"goods",dataDTOS.get(3).getId(),null);
            }
        });
        //前4个商品，一进来写死显示的
        GlideLoadUtils.loadRoundCircleImage(this,dataDTOS.get(0).getImg(),mcMarketStyleOneGoodsImg1,DisplayUtils.dp2px(this,8));
        GlideLoadUtils.loadRoundCircleImage(this,dataDTOS.get(1).getImg(),mcMarketStyleOneGoodsImg2,DisplayUtils.dp2px(this,8));
        GlideLoadUtils.loadRoundCircleImage(this,dataDTOS.get(2).getImg(),mcMarketStyleOneGoodsImg3,DisplayUtils.dp2px(this,8));
        GlideLoadUtils.loadRoundCircleImage(this,dataDTOS.get(3).getImg(),mcMarketStyleOneGoodsImg4,DisplayUtils.dp2px(this,8));
        mcMarketStyleOneGoodsPrice1.setText(dataDTOS.get(0).getDiscountPrice());
        mcMarketStyleOneGoodsPrice2.setText(dataDTOS.get(1).getDiscountPrice());
        mcMarketStyleOneGoodsPrice3.setText(dataDTOS.get(2).getDiscountPrice());
        mcMarketStyleOneGoodsPrice4.setText(dataDTOS.get(3).getDiscountPrice());
        mcMarketStyleOneGoodsName4.setText(dataDTOS.get(3).getName());

        // SaaSUtils.HIDDEN is used as this view's visibility; the text below is set either way.
        value.setVisibility(SaaSUtils.HIDDEN);

        // The fourth item's discount integral followed by "V".
        value.setText(dataDTOS.get(3).getDiscountIntegral() + "V");
        //如果请求的总页数小于pageNum了，那就无数据了，就结束
        if(pageNum>Integer.parseInt(mark.getPagination().getTotalPage())){
            mcMarketStyleOneGoodsSm.finishLoadMoreWithNoMoreData();
            return;
        }

        // Two columns, with the grid's own vertical scrolling turned off.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The adapter is created once around dataDTOS1. Later pages only add to that list and call
        // notifyDataSetChanged.
        if(mcMarketOneGoodsStyleAdapter==null){
            mcMarketOneGoodsStyleAdapter=new McMarketOneGoodsStyleAdapter(this,dataDTOS1);
            mcMarketStyleOneGoodsRv.setAdapter(mcMarketOneGoodsStyleAdapter);
            mcMarketStyleOneGoodsRv.setLayoutManager(gridLayoutManager);
        }
        mcMarketOneGoodsStyleAdapter.notifyDataSetChanged();//刷新
        // Sets the footer and load-more listener after every shown page. Pull-to-refresh is
        // disabled, so only pulling up triggers loading.
        setSmartRefreshLayout();
    }
    //设置上拉加载
    private void setSmartRefreshLayout(){
        mcMarketStyleOneGoodsSm.setRefreshFooter(new ClassicsFooter(this));
        mcMarketStyleOneGoodsSm.setEnableRefresh(false);
        mcMarketStyleOneGoodsSm.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }
    //加载网络数据
    private void loadData(){
        // Raised before the request, so when the response arrives pageNum equals the requested
        // page and can be compared with totalPage. finishLoadMore runs right after sending the
        // request, without waiting for the response.
        pageNum++;
        markStyleDetailsPresenter.MarkStyleGoodsDetailsSuccess(ApiAppId.AppId,mcMarketingStyleId,String.valueOf(pageNum));
        mcMarketStyleOneGoodsSm.finishLoadMore();
    }
}
