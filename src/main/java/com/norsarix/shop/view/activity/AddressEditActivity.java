package com.norsarix.shop.view.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.UpdateEntity;
import com.norsarix.mvp.bean.UpdateGetEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.shop.R;
import com.norsarix.shop.bean.JsonBean;
import com.norsarix.shop.interfaces.contract.UpdateGetContract;
import com.norsarix.shop.model.UpdateGetModel;
import com.norsarix.shop.presenter.UpdateGetPresenter;
import com.norsarix.utils.DigitUtils;
import com.norsarix.utils.GetJsonDataUtil;
import com.norsarix.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑收货地址：按 id 取回地址，修改后保存。与新增地址共用布局和省市区选择。
 */
@Route(path = "/AddressEdit/AddressEditActivity")
public class AddressEditActivity extends BaseMvpActivity<UpdateGetPresenter> implements UpdateGetContract.UpdateGetView {

    protected UpdateGetPresenter updateGetPresenter;
    protected TextView addressTitle;
    protected TextView addressCity;
    protected EditText addressName, addressPhone, addressDetail;
    protected CheckBox addressCheckBox;
    protected TextView addressCheckText;
    /**
     * 所选省份的编码；未重新选择地区时沿用已有地址的编码
     */
    protected String areaCode;
    private int id;
    private List<JsonBean> jsonBean = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setImmersiveStatusBar(this, true);
        addressTitle = findViewById(R.id.add_address_title);
        addressCity = findViewById(R.id.address_city);
        addressName = findViewById(R.id.add_address_name);
        addressPhone = findViewById(R.id.add_address_phone);
        addressDetail = findViewById(R.id.add_address_address);
        addressCheckBox = findViewById(R.id.add_address_checkBox);
        addressCheckText = findViewById(R.id.add_address_checkText);
        Button addressBtn = findViewById(R.id.add_address_btn);
        addressTitle.setText("编辑收货地址");
        jsonBean = new Gson().fromJson(new GetJsonDataUtil().getJson(this, "BRCity.json").toString(),
                new TypeToken<List<JsonBean>>() {
                }.getType());

        addressCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickerView();
            }
        });
        addressCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDefault(addressCheckBox.isChecked());
            }
        });
        addressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 与新增地址相同的校验与提示
                if (addressDetail.getText().length() > 120 || com.norsarix.utils.TextUtils.isSpecialCharacters(addressDetail.getText().toString())) {
                    Toast.makeText(AddressEditActivity.this, "长度不能超过120，不能包含特殊字符", Toast.LENGTH_SHORT).show();
                } else if (android.text.TextUtils.isEmpty(addressName.getText().toString().trim())) {
                    Toast.makeText(AddressEditActivity.this, "请填写收货人姓名", Toast.LENGTH_SHORT).show();
                } else if (!DigitUtils.isCellphone(addressPhone.getText().toString())) {
                    Toast.makeText(AddressEditActivity.this, "请填写正确的收货人电话", Toast.LENGTH_SHORT).show();
                } else if (android.text.TextUtils.isEmpty(addressCity.getText().toString().trim())) {
                    Toast.makeText(AddressEditActivity.this, "请选择所在地区", Toast.LENGTH_SHORT).show();
                } else if (android.text.TextUtils.isEmpty(addressDetail.getText().toString().trim())) {
                    Toast.makeText(AddressEditActivity.this, "请填写详细地址", Toast.LENGTH_SHORT).show();
                } else {
                    save(addressName.getText().toString(), addressPhone.getText().toString(), addressCity.getText().toString(),
                            addressDetail.getText().toString(), addressCheckBox.isChecked());
                }
            }
        });
        findViewById(R.id.add_address_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        updateGetPresenter = new UpdateGetPresenter(new UpdateGetModel(), this);
        id = getIntent().getIntExtra("id", 0);
        updateGetPresenter.UpdateGetContractPresenter(id);
    }

    protected void save(String consignee, String contactNumber, String area, String fullAddress, boolean isDefault) {
        updateGetPresenter.UpdateContractPresenter(id, consignee, contactNumber, area, fullAddress, isDefault, areaCode);
    }

    protected void fill(String consignee, String contactNumber, String area, String fullAddress) {
        addressName.setText(consignee);
        addressPhone.setText(contactNumber);
        addressCity.setText(area);
        addressDetail.setText(fullAddress);
    }

    private void showDefault(boolean isDefault) {
        addressCheckBox.setChecked(isDefault);
        addressCheckText.setText(isDefault ? com.norsarix.widget.R.string.default_address : com.norsarix.widget.R.string.set_as_default);
    }

    private void showPickerView() {
        final ArrayList<String> options1Items = new ArrayList<>();
        final ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
        for (JsonBean province : jsonBean) {
            options1Items.add(province.getName());
            ArrayList<String> cities = new ArrayList<>();
            ArrayList<ArrayList<String>> areas = new ArrayList<>();
            for (JsonBean.CityBean city : province.getCityList()) {
                cities.add(city.getName());
                ArrayList<String> cityAreas = new ArrayList<>();
                for (JsonBean.AreaBean area : city.getAreaList()) {
                    cityAreas.add(area.getName());
                }
                areas.add(cityAreas);
            }
            options2Items.add(cities);
            options3Items.add(areas);
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                areaCode = jsonBean.get(options1).getCode();
                addressCity.setText(options1Items.get(options1)
                        + " " + options2Items.get(options1).get(options2)
                        + " " + options3Items.get(options1).get(options2).get(options3));
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    @Override
    public void UpdateGetSuccess(UpdateGetEntity updateGetEntity) {
        if (updateGetEntity.getCode() == 200 && updateGetEntity.getData() != null) {
            UpdateGetEntity.DataDTO data = updateGetEntity.getData();
            fill(data.getConsignee(), data.getContactNumber(), data.getArea(), data.getFullAddress());
            showDefault(data.isIsDefault());
            areaCode = data.getAreaCode();
        } else {
            Toast.makeText(this, "" + updateGetEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void UpdateSuccess(BaseEntity baseEntity) {
        // 地址列表在 onRestart 时重新加载
        UpdateEntity updateEntity = (UpdateEntity) baseEntity;
        if (updateEntity.getCode() == 200) {
            Toast.makeText(this, "操作成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, "" + updateEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void UpdateGetFail(Throwable exception, String code, String msg) {

    }

    @Override
    public void refresh(BaseEntity baseEntity) {

    }

    @Override
    public void fail(Throwable exception) {
        Toast.makeText(this, "" + exception.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
