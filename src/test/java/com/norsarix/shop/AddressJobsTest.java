package com.norsarix.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenlarex.xcjd.Screen;
import com.google.gson.JsonObject;
import com.norsarix.shop.view.activity.AddAddressActivity;
import com.norsarix.shop.view.activity.AddressEditActivity;
import com.norsarix.shop.view.activity.AddressManagementActivity;
import com.norsarix.shop.view.activity.EditAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    private static Activity confirm;

    /** The address list, opened from the order to confirm. */
    private static Screen addressList() {
        Screen s = Shopper.cartWith(4003, 1);
        Shopper.addAddress("李四", "漕溪北路 8 号");
        Shopper.addAddress("赵六", "淮海中路 99 号");
        s.tap("结算");
        confirm = s.activity;
        Shopper.press(s, "小诺");
        assertTrue(s.activity instanceof AddressManagementActivity);
        return s;
    }

    /** Set another default, delete one after the question, and pick one for the order. */
    @Test
    public void manageAddresses() {
        Screen s = addressList();
        assertNotNull(s.find("李四"));

        Shopper.clickIn(s, "李四", R.id.address_management_rl);
        assertEquals("操作成功", Shopper.toast());
        assertTrue(Shopper.address("李四").get("isDefault").getAsBoolean());
        assertFalse(Shopper.address("小诺").get("isDefault").getAsBoolean());

        Shopper.clickIn(s, "赵六", R.id.address_management_del);
        s.tap("删除");
        assertNull(Shopper.address("赵六"));
        assertNull(s.find("赵六"));

        Activity list = s.activity;
        Shopper.deliverToTop(s, confirm, () -> Shopper.row(s, "李四").findViewById(R.id.all_message).performClick());
        assertTrue(list.isFinishing());
        assertEquals("李四", Shopper.text(s, R.id.confirm_order_name));
        s.tap("提交订单");
        assertEquals("漕溪北路 8 号", Shopper.lastOrder().getAsJsonObject("address").get("fullAddress").getAsString());
        s.close();
    }

    /** A new address with its area picked from the province / city / district wheels. */
    @Test
    public void addAnAddress() {
        Screen s = addressList();
        Activity list = s.activity;
        s.tap("新增收货地址");
        assertTrue(s.activity instanceof AddAddressActivity);
        Shopper.type(s, R.id.add_address_name, "王五");
        Shopper.type(s, R.id.add_address_phone, "13600136000");
        Shopper.type(s, R.id.add_address_address, "长安街 1 号");
        Shopper.click(s, R.id.address_city);
        s.tap("确定");
        assertEquals("北京市 北京市 东城区", Shopper.text(s, R.id.address_city));
        Shopper.click(s, R.id.add_address_checkBox);
        s.tap("保存");
        assertTrue(s.activity.isFinishing());

        assertEquals("110000", Shopper.address("王五").get("areaCode").getAsString());
        assertTrue(Shopper.address("王五").get("isDefault").getAsBoolean());
        Shopper.backTo(s, list);
        assertNotNull(s.find("王五"));
        s.close();
    }

    /** Edit loads the address, the change is saved. */
    @Test
    public void editAnAddress() {
        Screen s = addressList();
        Activity list = s.activity;
        Shopper.clickIn(s, "李四", R.id.address_management_edit);
        assertTrue(s.activity instanceof AddressEditActivity);
        assertEquals("漕溪北路 8 号", Shopper.text(s, R.id.add_address_address));
        Shopper.type(s, R.id.add_address_address, "漕溪北路 10 号");
        s.tap("保存");
        assertEquals("操作成功", Shopper.toast());
        assertEquals("漕溪北路 10 号", Shopper.address("李四").get("fullAddress").getAsString());
        Shopper.backTo(s, list);
        assertNotNull(s.find("上海市 上海市 徐汇区    漕溪北路 10 号"));
        s.close();
    }

    /** The address form checks name, phone, area and the detail (length, special characters) in turn. */
    @Test
    public void addressFormRules() {
        Screen s = addressList();
        s.tap("新增收货地址");
        s.tap("保存");
        assertEquals("请填写收货人姓名", Shopper.toast());
        Shopper.type(s, R.id.add_address_name, "王五");
        Shopper.type(s, R.id.add_address_phone, "1360013");
        s.tap("保存");
        assertEquals("请填写正确的收货人电话", Shopper.toast());
        Shopper.type(s, R.id.add_address_phone, "13600136000");
        s.tap("保存");
        assertEquals("请选择所在地区", Shopper.toast());
        Shopper.click(s, R.id.address_city);
        s.tap("确定");
        s.tap("保存");
        assertEquals("请填写详细地址", Shopper.toast());
        Shopper.type(s, R.id.add_address_address, "长安街 1 号 $3");
        s.tap("保存");
        assertEquals("长度不能超过120，不能包含特殊字符", Shopper.toast());
        assertNull(Shopper.address("王五"));
        s.close();
    }

    /** A paid order not yet shipped gets a new delivery address from its detail page. */
    @Test
    public void changeAddressOfUnshippedOrder() {
        Screen s = Shopper.cartWith(4005, 1);
        Shopper.bindCard("6217001234567890");
        Shopper.toPay(s);
        JsonObject order = Shopper.payByCard(s, "中国建设银行", true, false);
        s.tap("查看订单");
        s.tap("修改地址");
        assertTrue(s.activity instanceof EditAddressActivity);
        assertEquals("科技园路 1 号", Shopper.text(s, R.id.add_address_address));
        Shopper.type(s, R.id.add_address_address, "科技园路 2 号");
        s.tap("保存");
        assertEquals("修改成功", Shopper.toast());
        assertEquals("科技园路 2 号", order.getAsJsonObject("address").get("fullAddress").getAsString());
        s.close();
    }
}
