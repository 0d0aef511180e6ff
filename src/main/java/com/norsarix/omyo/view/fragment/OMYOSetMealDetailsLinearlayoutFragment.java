/*
 * Shows the details of one set meal that is fetched by id. initData creates the presenter and
 * requests the meal. The answer comes back through onOMYOSetMealDetailsSuccess, which writes into
 * the views that initView binds, so those views must be bound before the response is handled. The
 * callback then builds a list of detail rows that does not scroll by itself, and wires the buy bar
 * to route to the order screen with the meal's fields and the merchant name. Both constructors
 * lead to the same request, because id and merchantName are read back from the arguments.
 */
package com.norsarix.omyo.view.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.OMYOSetMealDetailsEntity;
import com.norsarix.mvp.view.BaseMvpFragment;
import com.norsarix.omyo.R;
import com.norsarix.omyo.adapter.OMYOSetMealDetailsLinearlayoutAdapter;
import com.norsarix.omyo.contract.OMYOSetMealDetailsLinearlayoutContract;
import com.norsarix.omyo.model.OMYOSetMealDetailsLinearlayoutModel;
import com.norsarix.omyo.presenter.OMYOSetMealDetailsLinearlayoutPresenter;
import com.norsarix.mine.interfaces.OMYOSetMealDetailsLinearlayoutDecoration;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The fields hold views bound once in initView, the presenter created in initData, and the two
 * values carried in the arguments; nothing else survives between calls.
 */
public class OMYOSetMealDetailsLinearlayoutFragment extends BaseMvpFragment<OMYOSetMealDetailsLinearlayoutPresenter> implements OMYOSetMealDetailsLinearlayoutContract.OMYOSetMealDetailsView {
    String id;
    private ImageView omyoSetMealDetailsLinearlayoutImg;
    private TextView omyoSetMealDetailsLinearlayoutName;
    private TextView omyoSetMealDetailsLinearlayoutPriceInteger;
    private TextView omyoSetMealDetailsLinearlayoutPriceDecimals;
    private TextView omyoSetMealDetailsLinearlayoutPriceScribingPrice;
    OMYOSetMealDetailsLinearlayoutPresenter omyoSetMealDetailsLinearlayoutPresenter;
    private RecyclerView omyoSetMealDetailsLinearlayoutRv;
    private ImageView omyoSetMealDetailsLinearlayoutPeriodOfValidityIm;
    private TextView omyoSetMealDetailsLinearlayoutPeriodOfValidityBeginTv;
    private TextView omyoSetMealDetailsLinearlayoutPeriodOfValidityEndTv;
    private ImageView omyoSetMealDetailsLinearlayoutNotAvailableIm;
    private TextView omyoSetMealDetailsLinearlayoutNotAvailableTv;
    private ImageView omyoSetMealDetailsLinearlayoutHoursOfUseIm;
    private TextView omyoSetMealDetailsLinearlayoutHoursOfUseTv;
    private ImageView omyoSetMealDetailsLinearlayoutServiceRegulationsIm;
    private TextView omyoSetMealDetailsLinearlayoutServiceRegulationsTv;
    private LinearLayout omyoSetMealDetailsLinearlayoutToBuy;
    private TextView omyoSetMealDetailsLinearlayoutBuy;
    private String merchantName;


    /**
     * Used by the system when it makes the fragment anew (rotation, process restore); id and
     * merchantName then come back from the arguments.
     */
    public OMYOSetMealDetailsLinearlayoutFragment() {
    }

    /**
     * id selects the meal requested in initData; merchantName is passed through unchanged to the
     * order screen on purchase. Both are kept in the arguments, which outlive the fragment.
     */
    public OMYOSetMealDetailsLinearlayoutFragment(String id, String merchantName) {
        this.id = id;
        this.merchantName = merchantName;
        // The keys "id" and "merchantName" must match the ones initData reads back, or the request
        // would go out with null values.
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("merchantName", merchantName);
        setArguments(args);
    }

    @Override
    protected void initView() {
        omyoSetMealDetailsLinearlayoutName = findViewById(R.id.omyo_set_meal_details_linearlayout_name);
        omyoSetMealDetailsLinearlayoutImg = findViewById(R.id.omyo_set_meal_details_linearlayout_img);
        omyoSetMealDetailsLinearlayoutPriceInteger = findViewById(R.id.omyo_set_meal_details_linearlayout_price_integer);
        omyoSetMealDetailsLinearlayoutPriceDecimals = findViewById(R.id.omyo_set_meal_details_linearlayout_price_decimals);
        omyoSetMealDetailsLinearlayoutPriceScribingPrice = findViewById(R.id.omyo_set_meal_details_linearlayout_price_ScribingPrice);
        omyoSetMealDetailsLinearlayoutRv = findViewById(R.id.omyo_set_meal_details_linearlayout_rv);
        omyoSetMealDetailsLinearlayoutPeriodOfValidityIm = findViewById(R.id.omyo_set_meal_details_linearlayout_periodOfValidity_Im);
        omyoSetMealDetailsLinearlayoutPeriodOfValidityBeginTv = findViewById(R.id.omyo_set_meal_details_linearlayout_periodOfValidity_beginTv);
        omyoSetMealDetailsLinearlayoutPeriodOfValidityEndTv = findViewById(R.id.omyo_set_meal_details_linearlayout_periodOfValidity_endTv);
        omyoSetMealDetailsLinearlayoutNotAvailableIm = findViewById(R.id.omyo_set_meal_details_linearlayout_notAvailable_Im);
        omyoSetMealDetailsLinearlayoutNotAvailableTv = findViewById(R.id.omyo_set_meal_details_linearlayout_notAvailable_Tv);
        omyoSetMealDetailsLinearlayoutHoursOfUseIm = findViewById(R.id.omyo_set_meal_details_linearlayout_hoursOfUse_Im);
        omyoSetMealDetailsLinearlayoutHoursOfUseTv = findViewById(R.id.omyo_set_meal_details_linearlayout_hoursOfUse_Tv);
        omyoSetMealDetailsLinearlayoutServiceRegulationsIm = findViewById(R.id.omyo_set_meal_details_linearlayout_serviceRegulations_Im);
        omyoSetMealDetailsLinearlayoutServiceRegulationsTv = findViewById(R.id.omyo_set_meal_details_linearlayout_serviceRegulations_Tv);
        omyoSetMealDetailsLinearlayoutBuy = findViewById(R.id.omyo_set_meal_details_linearlayout_buy);
        omyoSetMealDetailsLinearlayoutToBuy = findViewById(R.id.omyo_set_meal_details_linearlayout_toBuy);
        // These four icons come from fixed remote addresses, not from the response, so they are
        // the same for every meal and load before any data arrives.
        GlideLoadUtils.loadImage(getContext(), "https://static-assets.example/miniProgram/web/mermp/static/Android/periodOfValidity.png", omyoSetMealDetailsLinearlayoutPeriodOfValidityIm);
        GlideLoadUtils.loadImage(getContext(), "https://static-assets.example/miniProgram/web/mermp/static/Android/notAvailable.png", omyoSetMealDetailsLinearlayoutNotAvailableIm);
        GlideLoadUtils.loadImage(getContext(), "https://static-assets.example/miniProgram/web/mermp/static/Android/hoursOfUse.png", omyoSetMealDetailsLinearlayoutHoursOfUseIm);
        GlideLoadUtils.loadImage(getContext(), "https://static-assets.example/miniProgram/web/mermp/static/Android/serviceRegulations.png", omyoSetMealDetailsLinearlayoutServiceRegulationsIm);
    }

    @Override
    protected void initData() {
        // Reading from the arguments instead of the fields lets the request work after the
        // two-argument constructor and also after the system rebuilds the fragment with the empty
        // one, where the fields start as null.
        id = getArguments().getString("id");
        merchantName = getArguments().getString("merchantName");
        omyoSetMealDetailsLinearlayoutPresenter = new OMYOSetMealDetailsLinearlayoutPresenter(new OMYOSetMealDetailsLinearlayoutModel(), this);
        // The request is asynchronous as far as this method is concerned; the result arrives only
        // through onOMYOSetMealDetailsSuccess.
        omyoSetMealDetailsLinearlayoutPresenter.OMYOSetMealDetailsPresenter(id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_omyo_set_meal_details_linearlayout;
    }

    @Override
    public void onOMYOSetMealDetailsSuccess(BaseEntity baseEntity) {
        // The presenter hands the response over as a BaseEntity; the cast assumes it is always an
        // OMYOSetMealDetailsEntity, and would throw ClassCastException otherwise.
        OMYOSetMealDetailsEntity omyoSetMealDetailsEntity = (OMYOSetMealDetailsEntity) baseEntity;
        OMYOSetMealDetailsEntity.DataDTO data = omyoSetMealDetailsEntity.getData();
        omyoSetMealDetailsLinearlayoutName.setText(data.getTitle());
        // The 10 dp value is converted to pixels for the current screen before it is passed to the
        // image loader.
        GlideLoadUtils.loadRoundCircleImage(getContext(), data.getImg(), omyoSetMealDetailsLinearlayoutImg, DisplayUtils.dp2px(getContext(), 10));
        // split takes a regex, so the dot is bracketed to match a literal dot. For example,
        // "128.50" shows as "128" and ".50"; a whole price such as "128" shows as "128" and ".00".
        String[] ss = data.getDealPrice().split("[.]");
        String price_integer = ss[0];
        String price_decimals = ss.length > 1 ? ss[1] : "00";
        omyoSetMealDetailsLinearlayoutPriceInteger.setText(price_integer);
        omyoSetMealDetailsLinearlayoutPriceDecimals.setText("." + price_decimals);
        // The list price gets a yen sign and is struck through, so it reads as the old price next
        // to the split deal price above.
        omyoSetMealDetailsLinearlayoutPriceScribingPrice.setText("¥" + data.getPrice());
        omyoSetMealDetailsLinearlayoutPriceScribingPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Begin and end times arrive as strings of epoch milliseconds and are formatted in the
        // device's default time zone; for example "0" shows as 1970-01-01 00:00:00 on a UTC
        // device, and a non-numeric string makes Long.parseLong throw NumberFormatException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String beginTime = sdf.format(new Date(Long.parseLong(data.getBeginTime())));
        String endTime = sdf.format(new Date(Long.parseLong(data.getEndTime())));
        omyoSetMealDetailsLinearlayoutPeriodOfValidityBeginTv.setText(beginTime);
        // The end time is prefixed with 至 so that the two text views read as one range.
        omyoSetMealDetailsLinearlayoutPeriodOfValidityEndTv.setText("至" + endTime);
        omyoSetMealDetailsLinearlayoutNotAvailableTv.setText(data.getNotUse());
        omyoSetMealDetailsLinearlayoutHoursOfUseTv.setText(data.getUseTime());
        omyoSetMealDetailsLinearlayoutServiceRegulationsTv.setText(data.getUseTerms());
        OMYOSetMealDetailsLinearlayoutAdapter detailsLinearlayoutAdapter = new OMYOSetMealDetailsLinearlayoutAdapter(getContext(), data.getDetail());
        omyoSetMealDetailsLinearlayoutRv.setAdapter(detailsLinearlayoutAdapter);
        // The anonymous layout manager turns off the list's own vertical scrolling.
        omyoSetMealDetailsLinearlayoutRv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // One decoration is added per detail row: the first index adds one built from 6 dp and 3
        // dp, the last adds 3 dp and 3 dp, and the others add 3 dp and 6 dp. With a single row
        // only the first branch runs, and with an empty list none do.
        for (int i = 0; i < data.getDetail().size(); i++) {
            if (i == 0) {
                omyoSetMealDetailsLinearlayoutRv.addItemDecoration(new OMYOSetMealDetailsLinearlayoutDecoration(DisplayUtils.dp2px(getContext(), 6), DisplayUtils.dp2px(getContext(), 3)));
            } else if (i == data.getDetail().size() - 1) {
                omyoSetMealDetailsLinearlayoutRv.addItemDecoration(new OMYOSetMealDetailsLinearlayoutDecoration(DisplayUtils.dp2px(getContext(), 3), DisplayUtils.dp2px(getContext(), 3)));
            } else {
                omyoSetMealDetailsLinearlayoutRv.addItemDecoration(new OMYOSetMealDetailsLinearlayoutDecoration(DisplayUtils.dp2px(getContext(), 3), DisplayUtils.dp2px(getContext(), 6)));

            }
        }
        // The buy bar shows the deal price as received, with a yen sign and without the integer
        // and decimal split used above.
        omyoSetMealDetailsLinearlayoutBuy.setText("¥" + data.getDealPrice());
        // The listener captures omyoSetMealDetailsEntity from this call, so a click always sends
        // the fields of the response that was last shown.
        omyoSetMealDetailsLinearlayoutToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到app内购买
                ARouter.getInstance()
                        .build("/OMYO/OMYOPushOrderActivity")
                        .withString("setMealName", omyoSetMealDetailsEntity.getData().getTitle())
                        .withString("setMealGreenV", omyoSetMealDetailsEntity.getData().getGreenV())
                        .withDouble("setMealPrice", Double.parseDouble(omyoSetMealDetailsEntity.getData().getDealPrice()))
                        .withString("setMealImg", omyoSetMealDetailsEntity.getData().getImg())
                        .withString("merchantId", omyoSetMealDetailsEntity.getData().getMerchantId())
                        .withString("merchantName", merchantName)
                        .withString("mealId", omyoSetMealDetailsEntity.getData().getId())
                        .navigation();
            }
        });
    }
}
