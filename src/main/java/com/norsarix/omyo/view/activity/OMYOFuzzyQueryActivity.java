/*
 * Shop search entry screen: it shows saved search history, fetches suggestions as the user types,
 * and on submit saves the term and opens the search results route with the city, coordinates and
 * keyword. History is a single SharedPreferences string under "shopSearch_history", with the
 * newest entries first and each entry followed by "!#". setSearchSp prepends a term to it, and
 * showHistorySearch splits it into the flexbox chip list. Each edit that leaves text calls the
 * presenter, and onOMYOFuzzyQuerySuccess switches among the history, suggestion and no-result
 * views. The city and coordinates come from ARouter injection in initView and are passed on to
 * both adapters and the next screen.
 */
package com.norsarix.omyo.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.FuzzyQueryEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.omyo.R;
import com.norsarix.omyo.adapter.OMYOFuzzyQueryListAdapter;
import com.norsarix.omyo.adapter.OMYOSearchHistoryAdapter;
import com.norsarix.omyo.contract.OMYOFuzzyQueryContract;
import com.norsarix.omyo.model.OMYOFuzzyQueryModel;
import com.norsarix.omyo.presenter.OMYOFuzzyQueryPresenter;
import com.norsarix.omyo.view.decoration.OMYOHistoryListDecoration;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/OMYO/OMYOFuzzyQueryActivity")
public class OMYOFuzzyQueryActivity extends BaseMvpActivity<OMYOFuzzyQueryPresenter> implements OMYOFuzzyQueryContract.OMYOFuzzyQueryView{
    private ImageView omyoFuzzyQueryBack;
    private ImageView omyoFuzzyQueryIm;
    private EditText omyoFuzzyQueryEt;
    private TextView omyoFuzzyQuerySearch;
    private RecyclerView omyoFuzzyQueryRv;
    private LinearLayout omyoFuzzyQueryDefaultll;
    private ImageView omyoFuzzyQueryDefaultIm;
    private TextView omyoFuzzyQueryDefaultTv;
    private LinearLayout omyoFuzzyQueryHistoryLl;
    private ImageView omyoFuzzyQueryHistoryDel;
    private RecyclerView omyoFuzzyQueryHistoryRv;
    /**
     * The term about to be saved; the search click sets it right before calling setSearchSp, which
     * reads it.
     */
    String shopSearchHistory;
    OMYOFuzzyQueryPresenter omyoFuzzyQueryPresenter;
    /**
     * The last non-empty text sent for suggestions, handed to the suggestion adapter.
     */
    String searchText;


    /**
     * Filled by the ARouter injection in initView; the fields stay null or 0.0 when the launcher
     * supplied none.
     */
    String city;
    double longitude;
    double latitude;

    @Override
    protected void initData() {
        omyoFuzzyQueryPresenter = new OMYOFuzzyQueryPresenter(new OMYOFuzzyQueryModel(), this);

        showHistorySearch();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads history on return, so a term saved just before opening the results screen shows
        // up when the user comes back.
        showHistorySearch();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_omyofuzzy_query;
    }

    @Override
    protected void initView() {
        omyoFuzzyQueryBack = findViewById(R.id.omyo_fuzzy_query_back);
        omyoFuzzyQueryIm = findViewById(R.id.omyo_fuzzy_query_im);
        omyoFuzzyQueryEt = findViewById(R.id.omyo_fuzzy_query_et);
        omyoFuzzyQuerySearch = findViewById(R.id.omyo_fuzzy_query_search);
        omyoFuzzyQueryRv = findViewById(R.id.omyo_fuzzy_query_rv);
        omyoFuzzyQueryDefaultll = findViewById(R.id.omyo_fuzzy_query_defaultll);
        omyoFuzzyQueryDefaultIm = findViewById(R.id.omyo_fuzzy_query_defaultIm);
        omyoFuzzyQueryDefaultTv = findViewById(R.id.omyo_fuzzy_query_defaultTv);
        omyoFuzzyQueryHistoryLl = findViewById(R.id.omyo_fuzzy_query_history_ll);
        omyoFuzzyQueryHistoryDel = findViewById(R.id.omyo_fuzzy_query_history_del);
        omyoFuzzyQueryHistoryRv = findViewById(R.id.omyo_fuzzy_query_history_rv);

        StatusBarUtils.setTranslucentStatus(this);
        ARouter.getInstance().inject(this);

        GlideLoadUtils.loadImage(this,"https://linkgo-common.oss-cn-shanghai.aliyuncs.com/miniProgram/web/mermp/static/Android/back.png",omyoFuzzyQueryBack);
        GlideLoadUtils.loadImage(this,"https://linkgo-common.oss-cn-shanghai.aliyuncs.com/miniProgram/web/mermp/static/Android/find.png",omyoFuzzyQueryIm);
        GlideLoadUtils.loadImage(this,"https://linkgo-common.oss-cn-shanghai.aliyuncs.com/miniProgram/web/mermp/static/Android/find.png",omyoFuzzyQueryDefaultIm);
        GlideLoadUtils.loadImage(this,"https://linkgo-common.oss-cn-shanghai.aliyuncs.com/miniProgram/web/mermp/static/Android/del.png",omyoFuzzyQueryHistoryDel);

        omyoFuzzyQueryHistoryRv.addItemDecoration(new OMYOHistoryListDecoration(DisplayUtils.dp2px(this,5)));

        omyoFuzzyQueryBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        omyoFuzzyQuerySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty only rejects null or zero length, so whitespace-only input
                // still counts as a search.
                if (!TextUtils.isEmpty(omyoFuzzyQueryEt.getText().toString())) {
                    shopSearchHistory = omyoFuzzyQueryEt.getText().toString();
                    // The term is saved before navigating, so the history reloaded in onRestart
                    // already contains it.
                    setSearchSp();
                    ARouter.getInstance().build("/OMYO/OMYOSearchActivity")
                            .withString("city",city)
                            .withDouble("longitude",longitude)
                            .withDouble("latitude",latitude)
                            .withString("keyword",omyoFuzzyQueryEt.getText().toString())
                            .navigation();
                }else {
                    Toast.makeText(OMYOFuzzyQueryActivity.this,"请输入正确搜索项",Toast.LENGTH_SHORT).show();
                }
            }
        });

        omyoFuzzyQueryEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text sends one suggestion request per edit. Cleared text brings back
                // the history block and hides both the suggestion list and the no-result panel.
                if (!TextUtils.isEmpty(editable.toString())) {
                    searchText = editable.toString();
                    omyoFuzzyQueryPresenter.OMYOFuzzyQueryPresenter(ApiAppId.AppId, editable.toString());
                }else {
                    omyoFuzzyQueryHistoryLl.setVisibility(View.VISIBLE);
                    omyoFuzzyQueryRv.setVisibility(View.GONE);
                    omyoFuzzyQueryDefaultll.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showHistorySearch() {
        String spHistory = SharedPreferencesUtils.sharedPreferencesGetString("shopSearch_history", "");
        // With stored "b!#a!#", split yields [b, a], because trailing empty strings are dropped.
        // An empty stored value yields [""].
        String[] historys = spHistory.split("!#");
        // Copied into an ArrayList because Arrays.asList is fixed-size and the delete handler
        // below calls clear() on this list.
        List<String> historylist = new ArrayList(Arrays.asList(historys));
        // Checking the first element catches the [""] result of empty storage, so no chip list is
        // built when there is no history.
        if (historylist.size() > 0 && !TextUtils.isEmpty(historylist.get(0))) {
            OMYOSearchHistoryAdapter historyAdapter = new OMYOSearchHistoryAdapter(this,historylist,city,longitude,latitude);
            omyoFuzzyQueryHistoryRv.setAdapter(historyAdapter);

            // Vertical scrolling is turned off so the chips wrap inside the history block instead
            // of scrolling on their own.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            omyoFuzzyQueryHistoryRv.setLayoutManager(flexboxLayoutManager);

            // The handler is attached only when history exists. It empties the stored string and
            // the same list object the adapter holds, then refreshes the adapter.
            omyoFuzzyQueryHistoryDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferencesUtils.sharedPreferencesPutString("shopSearch_history","");
                    historylist.clear();
                    historyAdapter.notifyDataSetChanged();
                }
            });


        }
    }

    /**
     * Prepends shopSearchHistory to the stored history unless an equal entry is already there; a
     * duplicate is left in its old position, not moved to the front. For example, stored "b!#a!#"
     * plus "c" becomes "c!#b!#a!#", while "a" leaves it unchanged.
     */
    private void setSearchSp() {
        String spHistory = SharedPreferencesUtils.sharedPreferencesGetString("shopSearch_history", "");
        String[] historys = spHistory.split("!#");
        List<String> historylist = new ArrayList(Arrays.asList(historys));
        boolean isSame = false;
        // Both branches write the same prepended string; the else branch only covers a split
        // result with no elements, where there is nothing to compare.
        if (historylist.size() > 0) {
            for (int i = 0; i < historylist.size(); i++) {
                if (TextUtils.equals(historylist.get(i),shopSearchHistory)) {
                    isSame = true;
                }
            }

            if (!isSame) {
                SharedPreferencesUtils.sharedPreferencesPutString("shopSearch_history",shopSearchHistory+"!#"+SharedPreferencesUtils.sharedPreferencesGetString("shopSearch_history",""));
            }
        }else {
            SharedPreferencesUtils.sharedPreferencesPutString("shopSearch_history",shopSearchHistory+"!#"+SharedPreferencesUtils.sharedPreferencesGetString("shopSearch_history",""));
        }
    }

    @Override
    public void onOMYOFuzzyQuerySuccess(BaseEntity entity) {
        FuzzyQueryEntity fuzzyQueryEntity = (FuzzyQueryEntity)entity;
        List<String> fuzzyQuerylist = fuzzyQueryEntity.getData();
        // A response that arrives after the field was cleared is dropped, so the history shown by
        // the empty-text branch stays in place.
        if (TextUtils.isEmpty(omyoFuzzyQueryEt.getText().toString())) {
            return;
        }
        // A response while the field has text swaps history for the suggestion list.
        omyoFuzzyQueryHistoryLl.setVisibility(View.GONE);
        omyoFuzzyQueryRv.setVisibility(View.VISIBLE);
        omyoFuzzyQueryDefaultll.setVisibility(View.GONE);

        // An empty suggestion list hides the list again and shows the no-result panel instead.
        if (fuzzyQuerylist.size() > 0) {
            OMYOFuzzyQueryListAdapter fuzzyQueryListAdapter = new OMYOFuzzyQueryListAdapter(OMYOFuzzyQueryActivity.this,fuzzyQuerylist,searchText,city,longitude,latitude);
            omyoFuzzyQueryRv.setAdapter(fuzzyQueryListAdapter);
            omyoFuzzyQueryRv.setLayoutManager(new LinearLayoutManager(this));
        }else {
            omyoFuzzyQueryRv.setVisibility(View.GONE);
            omyoFuzzyQueryDefaultll.setVisibility(View.VISIBLE);
        }
    }
}
