/*
 * Loads one shop's guarantee application by the "Id" argument and lets the user approve or refuse
 * it. initView reads the argument and binds the views, initData builds the presenter and requests
 * the details, and the presenter reports back through GuaranteesShopDetailsSuccess. That callback
 * fills every field and sets all click handlers from the response. The agree and refuse buttons
 * confirm through a dialog before sending an audit with result 1 or 2, and a successful audit
 * leaves the screen through a back press. The Id string is shared across these steps and must
 * parse as an int for auditing.
 */
package com.norsarix.mine.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mine.R;
import com.norsarix.mine.contract.GuaranteesShopDetailsContract;
import com.norsarix.mine.model.GuaranteesShopDetailsModel;
import com.norsarix.mine.presenter.GuaranteesShopDetailsPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.GuaranteesShopDetailsEntity;
import com.norsarix.mvp.view.BaseMvpFragment;
import com.norsarix.utils.DialogUtils;
import com.norsarix.utils.GlideLoadUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CompanyInformationFragment extends BaseMvpFragment<GuaranteesShopDetailsPresenter> implements GuaranteesShopDetailsContract.GuaranteesShopDetailsView {
    private ImageView companyInformationIm;
    private TextView companyInformationNumId;
    private TextView companyInformationShopTime;
    private TextView companyInformationState;
    private TextView companyInformationShopName;
    private TextView companyInformationCode;
    private TextView companyInformationPeople;
    private TextView companyInformationBusinessScope;
    private ImageView companyInformationLicense;
    private RelativeLayout companyInformationTwoRl;
    private LinearLayout companyInformationOneRl;
    private Button companyInformationTwoRefuse;
    private Button companyInformationTwoAgree;
    /**
     * Kept as a field so the dialog handlers send audits through the same presenter that loaded
     * the details.
     */
    GuaranteesShopDetailsPresenter guaranteesShopDetailsPresenter;
    /**
     * Application id from the arguments, sent as a string for the detail request and parsed to an
     * int for audits.
     */
    String Id;

    @Override
    protected void initView() {
        // The fragment must be created with an arguments bundle; without one getArguments()
        // returns null and this line throws.
        Id = getArguments().getString("Id");
        companyInformationIm = (ImageView) findViewById(R.id.company_information_im);
        companyInformationNumId = (TextView) findViewById(R.id.company_information_numId);
        companyInformationShopTime = (TextView) findViewById(R.id.company_information_shopTime);
        companyInformationState = (TextView) findViewById(R.id.company_information_state);
        companyInformationShopName = (TextView) findViewById(R.id.company_information_shopName);
        companyInformationCode = (TextView) findViewById(R.id.company_information_code);
        companyInformationPeople = (TextView) findViewById(R.id.company_information_people);
        companyInformationBusinessScope = (TextView) findViewById(R.id.company_information_business_scope);
        companyInformationLicense = (ImageView) findViewById(R.id.company_information_license);
        companyInformationTwoRl = (RelativeLayout) findViewById(R.id.company_information_two_rl);
        companyInformationTwoRefuse = (Button) findViewById(R.id.company_information_two_refuse);
        companyInformationTwoAgree = (Button) findViewById(R.id.company_information_two_agree);
        companyInformationOneRl = (LinearLayout) findViewById(R.id.company_information_one_rl);
    }

    @Override
    protected void initData() {
        // Depends on initView having run first, because Id is only assigned there.
        guaranteesShopDetailsPresenter = new GuaranteesShopDetailsPresenter(new GuaranteesShopDetailsModel(), this);
        guaranteesShopDetailsPresenter.GuaranteesShopDetailsPresenter(Id);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_information;
    }

    @Override
    public void GuaranteesShopDetailsSuccess(BaseEntity entity) {
        // The cast assumes the presenter delivers a GuaranteesShopDetailsEntity here; any other
        // BaseEntity subtype throws ClassCastException.
        GuaranteesShopDetailsEntity guaranteesShopDetailsEntity = (GuaranteesShopDetailsEntity) entity;
        GuaranteesShopDetailsEntity.DataDTO dataDTO = guaranteesShopDetailsEntity.getData();
        GlideLoadUtils.loadRoundCircleImage(getContext(), dataDTO.getGuaranteeBaseDetail().getShopPhotoUrl(), companyInformationIm, 5);
        companyInformationNumId.setText("数字ID:" + dataDTO.getGuaranteeBaseDetail().getUserId());
        companyInformationState.setText(dataDTO.getStatusStr());
        // applyTime is a string of epoch milliseconds; a null or non-numeric value makes parseLong
        // throw before the remaining fields are filled.
        long l = Long.parseLong(dataDTO.getGuaranteeBaseDetail().getApplyTime());
        // Formats in the device's default time zone, so the same timestamp can show differently on
        // devices in other zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//这个是你要转成后的时间的格式
        String time = sdf.format(new Date(l));
        companyInformationShopTime.setText("申请时间：" + time);
        companyInformationShopName.setText(dataDTO.getGuaranteeBusinessDetail().getBusinessName());
        companyInformationCode.setText(dataDTO.getGuaranteeBusinessDetail().getCodeSocialCredit());
        companyInformationPeople.setText(dataDTO.getGuaranteeBusinessDetail().getLegalPersonName());
        companyInformationBusinessScope.setText(dataDTO.getGuaranteeBusinessDetail().getBusinessScope());
        GlideLoadUtils.loadRoundCircleImage(getContext(), dataDTO.getGuaranteeBusinessDetail().getBusinessLicenseUrl(), companyInformationLicense, 5);
        // Listeners are set again on every success callback, so a repeated load replaces them
        // rather than stacking them, and each handler reads the dataDTO of the latest response.
        companyInformationLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the license URL under the key "photo" to the routed viewer activity.
                ARouter.getInstance().build("/LicensePhoto/LicensePhotoActivity").withString("photo", dataDTO.getGuaranteeBusinessDetail().getBusinessLicenseUrl()).navigation();
            }
        });
        // Both panels are hidden first, so a status other than 0 or 1 leaves neither visible and a
        // reload cannot leave an old panel showing.
        companyInformationOneRl.setVisibility(View.GONE);
        companyInformationTwoRl.setVisibility(View.GONE);
        // Status 0 shows the agree/refuse panel; status 1 shows the entry that opens the guarantee
        // contract.
        switch (dataDTO.getStatusX()) {
            case 0:
                companyInformationTwoRl.setVisibility(View.VISIBLE);
                break;
            case 1:
                companyInformationOneRl.setVisibility(View.VISIBLE);
                break;
        }
        companyInformationTwoRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils myDialog = new DialogUtils(getContext());
                myDialog.setTitle("确认拒绝吗？");
                myDialog.setMessage("拒绝后，此店铺将匹配其他担保人");
                myDialog.setYesOnclickListener("确定", new DialogUtils.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // Audit result 2 means refuse; Id must parse as an int, or this throws
                        // NumberFormatException inside the click.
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
        companyInformationTwoAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils myDialog = new DialogUtils(getContext());
                myDialog.setTitle("确认同意吗？");
                myDialog.setMessage("请仔细查看店铺信息，是否确认同意担保");
                myDialog.setYesOnclickListener("确定", new DialogUtils.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // Audit result 1 means agree; the same int parsing rule applies.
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
        companyInformationOneRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates with the id from the response, not with the argument Id.
                ARouter.getInstance().build("/mine/GuaranteeContractActivity").withString("Id", dataDTO.getId()).navigation();
            }
        });
    }

    /**
     * Details and audit failures are shown as a toast of the message.
     */
    @Override
    public void GuaranteesShopDetailsFail(Throwable throwable, String errorCode, String errorMsg) {
        Toast.makeText(getContext(), "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void AuditSuccess(BaseEntity entity) {
        // After an approve or refuse succeeds, the screen is left through the activity's back
        // handling, which returns the user to the previous page.
        getActivity().onBackPressed();
    }
}
