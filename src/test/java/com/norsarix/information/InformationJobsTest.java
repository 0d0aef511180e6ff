package com.norsarix.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fenlarex.xcjd.Screen;
import com.norsarix.login.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InformationJobsTest {

    /** The News tab holds the articles and videos tabs. */
    @Test
    public void informationTabHasArticlesAndVideos() {
        Screen screen = LoginSteps.mainScreen().tap("资讯");
        assertNotNull(screen.dump(), screen.find("文章"));
        ViewPager pager = screen.activity.findViewById(R.id.information_vp);
        assertEquals(0, pager.getCurrentItem());
        ((View) screen.find("视频").getParent()).performClick();
        screen.settle();
        assertEquals(1, pager.getCurrentItem());
    }
}
