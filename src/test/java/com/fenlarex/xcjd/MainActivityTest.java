package com.fenlarex.xcjd;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheServersTabs() {
        Screen screen = Screen.start(StartActivity.class, new Intent()).tap("同意并继续");
        for (String tab : new String[] {"首页", "分类", "资讯", "购物车", "我的"}) {
            assertNotNull(tab + " missing in\n" + screen.dump(), screen.find(tab));
        }
        assertTrue(screen.find("首页").isSelected());
    }
}
