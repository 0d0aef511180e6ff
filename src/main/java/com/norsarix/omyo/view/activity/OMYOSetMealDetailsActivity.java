package com.norsarix.omyo.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norsarix.omyo.R;
import com.norsarix.omyo.view.fragment.OMYOSetMealDetailsLinearlayoutFragment;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.StatusBarUtils;

/**
 * OMYO 套餐详情：标题栏加套餐详情 fragment（含购买按钮）。extras id（套餐）、merchantName。
 */
@Route(path = "/OMYO/OMYOSetMealDetailsActivity")
public class OMYOSetMealDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_omyoset_meal_details);
        StatusBarUtils.setStatusBarMode(this, true, com.norsarix.utils.R.color.F8F8F8);

        ImageView back = findViewById(R.id.omyo_set_meal_details_back);
        GlideLoadUtils.loadImage(this, "https://linkgo-common.oss-cn-shanghai.aliyuncs.com/miniProgram/web/mermp/static/Android/back.png", back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.omyo_set_meal_details_fl, new OMYOSetMealDetailsLinearlayoutFragment(getIntent().getStringExtra("id"), getIntent().getStringExtra("merchantName")))
                    .commit();
        }
    }
}
