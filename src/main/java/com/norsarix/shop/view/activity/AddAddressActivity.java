/*
 * Screen for entering a new delivery address. It loads a province, city and area tree from a
 * bundled JSON asset into three parallel lists for a three-level picker. On save it checks the
 * form and sends the address through AddAddressPresenter. initView reads the stored user id,
 * builds the picker data and wires the click handlers. The first-level choice in the picker also
 * selects which entry's code goes with the request. A successful save closes the screen, and a
 * failure shows the error in a toast.
 */
package com.norsarix.shop.view.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.shop.R;
import com.norsarix.shop.bean.JsonBean;
import com.norsarix.shop.interfaces.contract.AddAddressContract;
import com.norsarix.shop.model.AddAddressModel;
import com.norsarix.shop.presenter.AddAddressPresenter;
import com.norsarix.utils.DigitUtils;
import com.norsarix.utils.GetJsonDataUtil;
import com.norsarix.utils.KeyBoardUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 新增地址Activity
 */

@Route(path = "/AddAddress/AddAddressActivity")
public class AddAddressActivity extends BaseMvpActivity<AddAddressPresenter> implements AddAddressContract.AddAddressView {

    AddAddressPresenter addAddressPresenter;
    private CheckBox addressCheckBox;
    private TextView addressCity;
    /**
     * Holds the parsed top-level entries from BRCity.json. The entry at cityCodeIndex supplies the
     * code sent on save.
     */
    private ArrayList<JsonBean> jsonBean;
    /**
     * options1Items[i] is entry i's name, options2Items[i] holds its city names, and
     * options3Items[i][j] holds the areas of city j. The indices stay aligned with jsonBean
     * because each loop pass in initJsonData adds exactly one element to each list.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private EditText addAddressName,//收货人姓名
            addAddressPhone,//收货人电话
            addAddressAddress;//详细地址
    private CheckBox addAddressCheckBox;//默认地址
    private Button addAddressBtn;//保存
    private TextView addAddressCheckText;
    private LinearLayout addAddressBack;

    /**
     * Counts clicks on the default-address box. An odd count means checked, and an even count
     * means unchecked.
     */
    int count = 0;
    int userId;
    /**
     * Stays 0 until the user makes a picker selection.
     */
    private int cityCodeIndex = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initData() {
        addAddressPresenter = new AddAddressPresenter(new AddAddressModel(),this);

    }

    @Override
    protected void initView() {
        StatusBarUtils.setImmersiveStatusBar(this, true);
        ARouter.getInstance().inject(this);
        addressCity = findViewById(R.id.address_city);
        addressCheckBox = findViewById(R.id.add_address_checkBox);
        addAddressBtn = findViewById(R.id.add_address_btn);
        //收货人姓名
        addAddressName = findViewById(R.id.add_address_name);
        //收货人电话
        addAddressPhone = findViewById(R.id.add_address_phone);
        //详细地址
        addAddressAddress = findViewById(R.id.add_address_address);
        //默认地址
        addAddressCheckBox = findViewById(R.id.add_address_checkBox);
        addAddressCheckText = findViewById(R.id.add_address_checkText);

        addAddressBack = findViewById(R.id.add_address_back);
        // parseInt throws NumberFormatException if the stored userId is null or not numeric.
        userId = Integer.parseInt(SharedPreferencesUtils.sharedPreferencesGetString("userId", null));
        // Fills the picker lists once, which must happen before showPickerView can display any
        // choices.
        initJsonData();
        final KeyBoardUtils keyBoardUtils = new KeyBoardUtils();
        addressCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyBoardUtils.setKeyboardState(AddAddressActivity.this,1,addressCity);
                showPickerView();
            }
        });
        addressCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is decided by the parity of the click count, not by isChecked, and
                // each click forces the box and label to match it. For example, the first click
                // gives count=1, so the box is checked and shows the default-address label. The
                // second click gives count=2, so the box is unchecked and shows the set-as-default
                // label.
                count++;
                if (count % 2 != 0) {
                    addressCheckBox.setChecked(true);
                    addAddressCheckText.setText(com.norsarix.widget.R.string.default_address);
                } else {
                    addressCheckBox.setChecked(false);
                    addAddressCheckText.setText(com.norsarix.widget.R.string.set_as_default);
                }
            }
        });
        addAddressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length and special-character check on the detailed address runs first. Then
                // the name must be non-blank, the phone must pass isCellphone, and both the region
                // and the detailed address must be non-blank.
                if (addAddressAddress.getText().length()
                        <= 120 && !com.norsarix.utils.TextUtils.isSpecialCharacters(addAddressAddress.getText().toString())) {
                    if (!android.text.TextUtils.isEmpty(addAddressName.getText().toString().trim())
                            && DigitUtils.isCellphone(addAddressPhone.getText().toString())
                            && !android.text.TextUtils.isEmpty(addressCity.getText().toString().trim())
                            && !android.text.TextUtils.isEmpty(addAddressAddress.getText().toString().trim())) {
                        // The region is sent as the displayed text, and the code is taken from the
                        // first-level entry the picker last chose.
                        addAddressPresenter.AddAddressContractPresenter(userId, addAddressName.getText().toString(), addAddressPhone.getText().toString(), addressCity.getText().toString(), addAddressAddress.getText().toString(), addAddressCheckBox.isChecked(), 1, jsonBean.get(cityCodeIndex).getCode());
                    } else {
                        // Only the first failing field gets a toast, checked in the same order as
                        // the combined condition above.
                        if (android.text.TextUtils.isEmpty(addAddressName.getText().toString().trim())) {
                            Toast.makeText(AddAddressActivity.this, "请填写收货人姓名", Toast.LENGTH_SHORT).show();
                        } else if (!DigitUtils.isCellphone(addAddressPhone.getText().toString())) {
                            Toast.makeText(AddAddressActivity.this, "请填写正确的收货人电话", Toast.LENGTH_SHORT).show();
                        } else if (android.text.TextUtils.isEmpty(addressCity.getText().toString().trim())) {
                            Toast.makeText(AddAddressActivity.this, "请选择所在地区", Toast.LENGTH_SHORT).show();
                        } else if (android.text.TextUtils.isEmpty(addAddressAddress.getText().toString().trim())) {
                            Toast.makeText(AddAddressActivity.this, "请填写详细地址", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(AddAddressActivity.this, "长度不能超过120，不能包含特殊字符", Toast.LENGTH_SHORT).show();
                }
            }
        });
        addAddressBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the first-level index is kept. The city and area choices change only the
                // displayed text.
                cityCodeIndex = options1;
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1)
                        + " " + options2Items.get(options1).get(options2)
                        + " " + options3Items.get(options1).get(options2).get(options3);
                addressCity.setText(tx);
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Each setPicker call replaces the data set before it, so the last call decides how many
        // columns show. The picker gets three levels only when area data exists and otherwise
        // keeps two.
        pvOptions.setPicker(options1Items);
        pvOptions.setPicker(options1Items, options2Items);
        Log.e("vup asdasd", "" + (options1Items.size() + options2Items.size() + options3Items.size()));
        if (options3Items != null && options3Items.size() > 0) {
            pvOptions.setPicker(options1Items, options2Items, options3Items);
        }
        pvOptions.show();
    }

    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "BRCity.json").toString();//获取assets目录下的json文件数据
        jsonBean = parseData(JsonData);//用Gson 转成实体
        for (int i = 0; i < jsonBean.size(); i++) {
            options1Items.add(jsonBean.get(i).getName());
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            // An entry with no cities gets one empty city and one empty area list. This keeps
            // index 0 valid in the second and third columns and keeps the three lists the same
            // shape.
            if (jsonBean.get(i).getCityList().size() == 0) {
                cityList.add("");//添加选项之下的选项
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add("");
                provinceAreaList.add(arrayList);
            } else {
                for (int j = 0; j < jsonBean.get(i).getCityList().size(); j++) {
                    cityList.add(jsonBean.get(i).getCityList().get(j).getName());//添加城市
                    ArrayList<String> cityAreaList = new ArrayList<>();//添加该城市所有地区的数据
                    // A null or empty area list becomes a single empty string, for the same
                    // reason.
                    if (jsonBean.get(i).getCityList().get(j).getAreaList() == null || jsonBean.get(i).getCityList().get(j).getAreaList().size() == 0) {
                        cityAreaList.add("");
                    } else {
                        for (int k = 0; k < jsonBean.get(i).getCityList().get(j).getAreaList().size(); k++) {
                            String areaName = jsonBean.get(i).getCityList().get(j).getAreaList().get(k).getName();
                            cityAreaList.add(areaName);
                        }
                    }
                    provinceAreaList.add(cityAreaList);
                }
            }
            options2Items.add(cityList);
            options3Items.add(provinceAreaList);

        }


    }
    /**
     * Parses the JSON array element by element with Gson. Any exception is printed, and the
     * entries parsed before it are returned, so bad input gives a shorter or empty list instead of
     * a thrown error.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
    @Override
    public void AddAddressSuccess(BaseEntity addAddressEntity) {
        finish();

    }

    @Override
    public void AddAddressFail(Throwable e, String code, String message) {
        // Shows the throwable's message. A null message shows as the text "null".
        Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
