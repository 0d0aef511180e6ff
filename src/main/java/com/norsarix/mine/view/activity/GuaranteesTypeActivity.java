/*
 * Lets the user open guarantee lists per store type or look up their own store's guarantees. The
 * three cloud-warehouse buttons open MyGuaranteesActivity directly with shopType 0, 1 or 2. The
 * three store buttons record that number in type and request the shop list.
 * GuaranteeShopListSuccess shows the shops in a wheel popup, and confirming asks the presenter for
 * the chosen shop's info with its id and type. A 200 reply opens MyStoreGuaranteesActivity with
 * the saved values, while a list failure shows a toast naming the store for that type.
 */
package com.norsarix.mine.view.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.home.R;
import com.norsarix.mine.contract.GuaranteeShopListContract;
import com.norsarix.mine.model.GuaranteeShopListModel;
import com.norsarix.mine.presenter.GuaranteesShopListPresenter;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.GuaranteeShopInfoEntity;
import com.norsarix.mvp.bean.GuaranteeShopListEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;
import com.norsarix.utils.ToastUtils;
import com.norsarix.utils.WheelView;
import com.norsarix.utils.popWindowUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/GuaranteesTypeActivity")
public class GuaranteesTypeActivity extends BaseMvpActivity<GuaranteesShopListPresenter> implements GuaranteeShopListContract.GuaranteeShopListView {


    private ImageView toUni02CloudWarehouse,toUni04CloudWarehouse,toUni07CloudWarehouse,guaranteesTypeUni02StoreImg,guaranteesTypeUni04StoreImg,guaranteesTypeUni07StoreImg;
    private LinearLayout guaranteesTypeBack,guaranteesTypeToUni02Store,guaranteesTypeToUni04Store,guaranteesTypeToUni07Store;
    /**
     * Store type picked last: 0, 1 or 2 from the store buttons, -1 until one is tapped. The list
     * callbacks read it after the request it triggered.
     */
    int type = -1;
    GuaranteesShopListPresenter guaranteesShopListPresenter;
    /**
     * Copied at popup confirmation; appId stays null and appIdType -1 until a shop is confirmed.
     */
    String appId;
    int appIdType = -1;
    String mTopicColor;
    @Override
    protected void initData() {
        // The store buttons call this presenter when tapped, so it must be assigned before the
        // first tap.
        guaranteesShopListPresenter = new GuaranteesShopListPresenter(new GuaranteeShopListModel(), this);
    }

    @Override
    protected void initView() {
        // The status bar color comes from the home module's R, while this screen's layout and
        // views use the fully qualified com.norsarix.mine.R.
        StatusBarUtils.setStatusBarMode(this, true, R.color.uc_item_selected);
        ARouter.getInstance().inject(this);
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
        toUni02CloudWarehouse = findViewById(com.norsarix.mine.R.id.to_uni02_cloud_warehouse);
        toUni04CloudWarehouse = findViewById(com.norsarix.mine.R.id.to_uni04_cloud_warehouse);
        toUni07CloudWarehouse = findViewById(com.norsarix.mine.R.id.to_uni07_cloud_warehouse);
        guaranteesTypeBack = findViewById(com.norsarix.mine.R.id.guarantees_type_back);
        guaranteesTypeToUni02Store = findViewById(com.norsarix.mine.R.id.guarantees_type_to_uni02Store);
        guaranteesTypeUni02StoreImg = findViewById(com.norsarix.mine.R.id.guarantees_type_uni02Store_img);
        guaranteesTypeToUni04Store = findViewById(com.norsarix.mine.R.id.guarantees_type_to_uni04Store);
        guaranteesTypeUni04StoreImg = findViewById(com.norsarix.mine.R.id.guarantees_type_uni04Store_img);
        guaranteesTypeToUni07Store = findViewById(com.norsarix.mine.R.id.guarantees_type_to_uni07Store);
        guaranteesTypeUni07StoreImg = findViewById(com.norsarix.mine.R.id.guarantees_type_uni07Store_img);
        // Store images are fetched from fixed remote URLs through GlideLoadUtils.
        GlideLoadUtils.loadImage(this, "https://linkgo-common.oss-cn-shanghai.aliyuncs.com/miniProgram/web/mermp/static/Android/Uni02Store.png", guaranteesTypeUni02StoreImg);
        GlideLoadUtils.loadImage(this, "https://linkgo-common.oss-cn-shanghai.aliyuncs.com/miniProgram/web/mermp/static/Android/Uni04Store.png", guaranteesTypeUni04StoreImg);
        GlideLoadUtils.loadImage(this, "https://linkgo-common.oss-cn-shanghai.aliyuncs.com/miniProgram/web/mermp/static/Android/Uni07Store.png", guaranteesTypeUni07StoreImg);

        // The cloud-warehouse buttons go straight to MyGuaranteesActivity with no server call.
        // shopType 0, 1 and 2 match the Uni02, Uni04 and Uni07 buttons, the same numbering the
        // store buttons put in type.
        toUni02CloudWarehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/mine/MyGuaranteesActivity").withInt("shopType",0).navigation();
            }
        });

        toUni04CloudWarehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/mine/MyGuaranteesActivity").withInt("shopType",1).navigation();
            }
        });

        toUni07CloudWarehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/mine/MyGuaranteesActivity").withInt("shopType",2).navigation();
            }
        });

        guaranteesTypeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sets type before requesting, so the success and failure callbacks know which store the
        // list belongs to.
        guaranteesTypeToUni02Store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                guaranteesShopListPresenter.GuaranteeShopListPresenter();
            }
        });

        guaranteesTypeToUni04Store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                guaranteesShopListPresenter.GuaranteeShopListPresenter();
            }
        });



        guaranteesTypeToUni07Store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                guaranteesShopListPresenter.GuaranteeShopListPresenter();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return com.norsarix.mine.R.layout.activity_guarantees_type;
    }

    @Override
    public void GuaranteeShopListSuccess(BaseEntity entity) {
        List<GuaranteeShopListEntity.DataDTO> data = ((GuaranteeShopListEntity) entity).getData();
        // An empty list returns without a popup or any message.
        if (data.size() <= 0) {
            return;
        }
        ArrayList<String> shopName = new ArrayList<>();
        ArrayList<String> appIdList = new ArrayList<>();
        // shopName and appIdList are filled in step, so the wheel's selected index picks the
        // matching id from appIdList.
        for (int i = 0; i < data.size(); i++) {
            shopName.add(data.get(i).getMallName());
            appIdList.add(data.get(i).getId());
        }
        // Inflated with no parent because popWindowUtils hosts the view in its own popup window.
        View shopListPopView = LayoutInflater.from(this).inflate(com.norsarix.mine.R.layout.guarantees_type_shop_list, null);
        //取消与确认按钮
        TextView contractChangeWindowCancel, contractChangeWindowSure;
        //滑轮
        WheelView contractChangeWindowWheel;

        contractChangeWindowCancel = shopListPopView.findViewById(com.norsarix.mine.R.id.guarantee_type_shop_list_cancel);
        contractChangeWindowSure = shopListPopView.findViewById(com.norsarix.mine.R.id.guarantee_type_shop_list_affirm);
        contractChangeWindowWheel = shopListPopView.findViewById(com.norsarix.mine.R.id.guarantee_type_shop_list_wheel);
        // Only the confirm label takes the stored topic color; the cancel label keeps its layout
        // color.
        contractChangeWindowSure.setTextColor(Color.parseColor(mTopicColor));
        //初始化并显示弹框
        popWindowUtils.getInstance().makePopupWindow(this, shopListPopView)
                .showLocationWithAnimation(this, getWindow().getDecorView(), 0, 0, 0);

        //弹框页面滑轮数据设置
        contractChangeWindowWheel.setItems(shopName);
        // Preselects the first shop, so confirming without scrolling chooses index 0.
        contractChangeWindowWheel.setSeletion(0);
        //弹框页面取消按钮点击
        contractChangeWindowCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭弹框
                popWindowUtils.getInstance().OnDissmiss();
            }
        });
        //弹框页面确认按钮点击
        contractChangeWindowSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否有选择类型
                if (type != -1) {
                    // Example: with shops [A, B] and the wheel on B, index 1 gives B's id. That id
                    // is saved with the current type and sent to GuaranteeShopInfoPresenter.
                    appId = appIdList.get(contractChangeWindowWheel.getSeletedIndex());
                    appIdType = type;
                    guaranteesShopListPresenter.GuaranteeShopInfoPresenter(appIdList.get(contractChangeWindowWheel.getSeletedIndex()), type);
                }
                //关闭弹框
                popWindowUtils.getInstance().OnDissmiss();
            }
        });
    }

    @Override
    public void GuaranteeShopInfoSuccess(BaseEntity entity) {
            // Any code other than 200 leaves the user on this screen with no message.
            if (((GuaranteeShopInfoEntity)entity).getCode() == 200){
                // Uses the appId and type saved at confirm time. Tapping another store button
                // before the response arrives does not change the type that is sent.
                ARouter.getInstance().build("/mine/MyStoreGuaranteesActivity").withString("appId",appId).withInt("shopType",appIdType).navigation();
            }
    }

    @Override
    public void GuaranteeShopListFail(Throwable e, String errCode, String errorMsg) {
                // The toast text depends on the type set by the last store button; with type -1 no
                // case matches and nothing is shown.
                switch (type){
                    case 0:
                        ToastUtils.makeImgToast(this, "未入驻Uni02");
                        break;
                    case 1:
                        ToastUtils.makeImgToast(this, "未入驻链物");
                        break;
                    case 2:
                        ToastUtils.makeImgToast(this, "未入驻OMYO");
                        break;
                }

    }
}
