package com.norsarix.mine.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mine.R;
import com.norsarix.mine.adapter.BusinessCategoriesAdapter;
import com.norsarix.mine.contract.GuaranteesShopDetailsContract;
import com.norsarix.mine.model.GuaranteesShopDetailsModel;
import com.norsarix.mine.presenter.GuaranteesShopDetailsPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.GuaranteesShopDetailsEntity;
import com.norsarix.mvp.view.BaseMvpFragment;
import com.norsarix.utils.DialogUtils;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows the shop's base details for one guarantee application. It offers agree/refuse when the
 * status is 0 and a contract entry when the status is 1. The application id comes from the "Id"
 * argument.
 */
public class BasicInformationFragment extends BaseMvpFragment<GuaranteesShopDetailsPresenter> implements GuaranteesShopDetailsContract.GuaranteesShopDetailsView {

    GuaranteesShopDetailsPresenter guaranteesShopDetailsPresenter;
    private ImageView basicInformationIm;
    private TextView basicInformationNumId;
    private TextView basicInformationShopTime;
    private TextView basicInformationState;
    private TextView basicInformationShopName;
    private TextView basicInformationVProportion;
    private TextView basicInformationPeople;
    private TextView basicInformationPhone;
    private TextView basicInformationCustomerPhone;
    private TextView basicInformationCity;
    private TextView basicInformationLocation;
    private RecyclerView basicInformationTypeRv;
    private RelativeLayout basicInformationTwoRl;
    private LinearLayout basicInformationOneRl;
    private Button basicInformationTwoRefuse;
    private Button basicInformationTwoAgree;
    String Id;
    private String mTopicColor;

    @Override
    public void GuaranteesShopDetailsSuccess(BaseEntity entity) {
        // The presenter must deliver a GuaranteesShopDetailsEntity here; any other BaseEntity
        // subtype throws ClassCastException.
        GuaranteesShopDetailsEntity guaranteesShopDetailsEntity = (GuaranteesShopDetailsEntity) entity;
        GuaranteesShopDetailsEntity.DataDTO dataDTO = guaranteesShopDetailsEntity.getData();
        GlideLoadUtils.loadRoundCircleImage(getContext(), dataDTO.getGuaranteeBaseDetail().getShopPhotoUrl(), basicInformationIm, 5);
        basicInformationNumId.setText("数字ID:" + dataDTO.getGuaranteeBaseDetail().getUserId());
        basicInformationState.setText(dataDTO.getStatusStr());
        // applyTime is a string of epoch milliseconds. A null or non-numeric value throws
        // NumberFormatException before any later field is filled. For example, "1000" formats as
        // one second past the epoch, shown in the device's default time zone.
        long l = Long.parseLong(dataDTO.getGuaranteeBaseDetail().getApplyTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//这个是你要转成后的时间的格式
        String time = sdf.format(new Date(l));
        basicInformationShopTime.setText("申请时间：" + time);
        basicInformationShopName.setText(dataDTO.getGuaranteeBaseDetail().getShopName());
        // The proportion is shown with a percent sign added, e.g. 20 becomes "20%".
        basicInformationVProportion.setText(dataDTO.getGuaranteeBaseDetail().getVproportion() + "%");
        basicInformationPeople.setText(dataDTO.getGuaranteeBaseDetail().getPerson());
        basicInformationPhone.setText(dataDTO.getGuaranteeBaseDetail().getPhone());
        basicInformationCustomerPhone.setText(dataDTO.getGuaranteeBaseDetail().getCustomerServicePhone());
        basicInformationCity.setText(dataDTO.getGuaranteeBaseDetail().getRegionInfo());
        basicInformationLocation.setText(dataDTO.getGuaranteeBaseDetail().getAddressDetail());
        List<GuaranteesShopDetailsEntity.DataDTO.GuaranteeBaseDetailDTO.BusinessCategoryDTO> businessCategory = dataDTO.getGuaranteeBaseDetail().getBusinessCategory();
        // The three level labels go first so the 3-column grid opens with a header row. Each
        // category then adds one row of three names. For example, 2 categories give 9 items in 3
        // rows.
        ArrayList<String> businessCategories = new ArrayList<>();
        businessCategories.add("一级分类");
        businessCategories.add("二级分类");
        businessCategories.add("三级分类");
        // size() is called directly, so the category list must be non-null. An empty list leaves
        // only the header row.
        if (businessCategory.size() > 0)
            for (int i = 0; i < businessCategory.size(); i++) {
                businessCategories.add(businessCategory.get(i).getCategoryName1());
                businessCategories.add(businessCategory.get(i).getCategoryName2());
                businessCategories.add(businessCategory.get(i).getCategoryName3());
            }
        BusinessCategoriesAdapter businessCategoriesAdapter = new BusinessCategoriesAdapter(getContext(), businessCategories);
        basicInformationTypeRv.setAdapter(businessCategoriesAdapter);
        // The span count of 3 must match the three names added per category, or the rows no longer
        // line up under the header.
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        basicInformationTypeRv.setLayoutManager(linearLayoutManager);
        // Both panels are hidden first, so any status other than 0 or 1 shows neither panel. A
        // repeated success call also cannot leave a stale panel visible.
        basicInformationOneRl.setVisibility(View.GONE);
        basicInformationTwoRl.setVisibility(View.GONE);
        // Status 0 shows the agree/refuse buttons; status 1 shows the contract entry.
        switch (dataDTO.getStatusX()) {
            case 0:
                basicInformationTwoRl.setVisibility(View.VISIBLE);
                break;
            case 1:
                basicInformationOneRl.setVisibility(View.VISIBLE);
                break;
        }
        // Listeners are attached whatever the status. The buttons can only be tapped while their
        // panel is visible.
        basicInformationTwoRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils myDialog = new DialogUtils(getContext());
                myDialog.setTitle("确认拒绝吗？");
                myDialog.setMessage("拒绝后，此店铺将匹配其他担保人");
                myDialog.setYesOnclickListener("确定", new DialogUtils.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // Audit value 2 is sent on refuse. Id must parse as an int, or
                        // NumberFormatException is thrown on confirm. The result arrives through
                        // AuditSuccess.
                        guaranteesShopDetailsPresenter.AuditPresenter(ApiAppId.AppId, Integer.parseInt(Id), 2);
                        myDialog.dismiss();
                    }
                });
                myDialog.setNoOnclickListener("取消", new DialogUtils.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        myDialog.dismiss();
                    }
                });
                myDialog.show();
            }
        });
        basicInformationTwoAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils myDialog = new DialogUtils(getContext());
                myDialog.setTitle("确认同意吗？");
                myDialog.setMessage("请仔细查看店铺信息，是否确认同意担保");
                myDialog.setYesOnclickListener("确定", new DialogUtils.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // Audit value 1 is sent on agree, using the same Id as the refuse path.
                        guaranteesShopDetailsPresenter.AuditPresenter(ApiAppId.AppId, Integer.parseInt(Id), 1);
                        myDialog.dismiss();
                    }
                });
                myDialog.setNoOnclickListener("取消", new DialogUtils.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        myDialog.dismiss();
                    }
                });
                myDialog.show();
            }
        });
        basicInformationOneRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contract screen gets the id from the response data, not the "Id" argument.
                ARouter.getInstance().build("/mine/GuaranteeContractActivity").withString("Id", dataDTO.getId()).navigation();
            }
        });
    }

    @Override
    public void AuditSuccess(BaseEntity entity) {
        // After any successful audit the screen is left. This needs the fragment to still be
        // attached to its activity.
        getActivity().onBackPressed();
    }

    /**
     * Details and audit failures are shown as a toast of the message.
     */
    @Override
    public void GuaranteesShopDetailsFail(Throwable throwable, String errorCode, String errorMsg) {
        Toast.makeText(getContext(), "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basic_information;
    }

    @Override
    protected void initView() {
        // The theme colour falls back to "#002FA7". A stored value that Color.parseColor cannot
        // read throws IllegalArgumentException below.
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
        // The caller must supply an "Id" argument. It is later parsed as an int for the audit
        // call.
        Id = getArguments().getString("Id");
        basicInformationIm = (ImageView) findViewById(R.id.basicInformation_im);
        basicInformationNumId = (TextView) findViewById(R.id.basicInformation_numId);
        basicInformationShopTime = (TextView) findViewById(R.id.basicInformation_shopTime);
        basicInformationState = (TextView) findViewById(R.id.basicInformation_state);
        basicInformationShopName = (TextView) findViewById(R.id.basicInformation_shopName);
        basicInformationVProportion = (TextView) findViewById(R.id.basicInformation_v_proportion);
        basicInformationPeople = (TextView) findViewById(R.id.basicInformation_people);
        basicInformationPhone = (TextView) findViewById(R.id.basicInformation_phone);
        basicInformationCustomerPhone = (TextView) findViewById(R.id.basicInformation_customer_phone);
        basicInformationCity = (TextView) findViewById(R.id.basicInformation_city);
        basicInformationLocation = (TextView) findViewById(R.id.basicInformation_location);
        basicInformationTypeRv = (RecyclerView) findViewById(R.id.basicInformation_type_rv);
        basicInformationTwoRl = (RelativeLayout) findViewById(R.id.basicInformation_two_rl);
        basicInformationTwoRefuse = (Button) findViewById(R.id.basicInformation_two_refuse);
        basicInformationTwoAgree = (Button) findViewById(R.id.basicInformation_two_agree);
        basicInformationOneRl = (LinearLayout) findViewById(R.id.basicInformation_one_rl);

        // The cast requires the drawable resource to be a shape (GradientDrawable), or a
        // ClassCastException is thrown.
        GradientDrawable gradientDrawable = (GradientDrawable) getContext().getDrawable(R.drawable.corner_view_dp20_eb);
        gradientDrawable.setColor(Color.parseColor(mTopicColor));
        basicInformationTwoAgree.setBackground(gradientDrawable);

        GradientDrawable gradientDrawableTwo = (GradientDrawable) getContext().getDrawable(R.drawable.corner_view_dp20_ff);
        // The 1dp stroke is converted to pixels, e.g. 3px at a density of 3.
        gradientDrawableTwo.setStroke(DisplayUtils.dp2px(getContext(), 1), Color.parseColor(mTopicColor));
        basicInformationTwoRefuse.setBackground(gradientDrawableTwo);
        basicInformationTwoRefuse.setTextColor(Color.parseColor(mTopicColor));

        // A separate drawable is fetched for the contract entry rather than reusing the agree
        // button's one.
        GradientDrawable gradientDrawableOne = (GradientDrawable) getContext().getDrawable(R.drawable.corner_view_dp20_eb);
        gradientDrawableOne.setColor(Color.parseColor(mTopicColor));
        basicInformationOneRl.setBackground(gradientDrawableOne);
    }

    @Override
    protected void initData() {
        // The presenter must exist before any click handler fires, since the audit calls go
        // through this field.
        guaranteesShopDetailsPresenter = new GuaranteesShopDetailsPresenter(new GuaranteesShopDetailsModel(), this);
        guaranteesShopDetailsPresenter.GuaranteesShopDetailsPresenter(Id);
    }
}
