package com.norsarix.shop.bean;

import com.norsarix.shop.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省市区数据（assets/BRCity.json）的一个省：name、code、cityList[name, areaList[name, code]]。
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private String code;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<AreaBean> areaList;

        public String getName() {
            return name;
        }

        public List<AreaBean> getAreaList() {
            return areaList;
        }
    }

    public static class AreaBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
