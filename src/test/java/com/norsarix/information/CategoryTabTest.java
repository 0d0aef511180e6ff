package com.norsarix.information;

import static com.norsarix.home.Browse.press;
import static com.norsarix.home.Browse.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenlarex.xcjd.Screen;
import com.norsarix.home.Browse;
import com.norsarix.home.view.activity.Uni02ClassificationListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Category tab's tree of first-, second- and third-level categories. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {
    private Screen screen;

    @After
    public void close() {
        if (screen != null) {
            screen.close();
        }
    }

    @Test
    public void browsesTheCategoryTree() {
        screen = Browse.home().tap("分类");
        String tree = texts(screen.root());
        for (String shown : new String[] {"数码", "食品", "卡券", "手机", "智能手机", "手机配件", "影音", "耳机"}) {
            assertTrue(shown + " missing in " + tree, tree.contains(shown));
        }
        press(screen, "食品");
        tree = texts(screen.root());
        assertTrue(tree, tree.contains("茶饮|茶叶|咖啡"));
        assertFalse(tree, tree.contains("手机配件"));
        press(screen, "咖啡");
        assertEquals(Uni02ClassificationListActivity.class, screen.activity.getClass());
        assertNotNull(screen.find("挂耳咖啡 10 片"));
    }
}
