/*
 * Shows the orders of the user whose id is stored in shared preferences, in a tabbed pager. There
 * is one all-orders tab, then one tab per keyword the server returns, with a coupon tab inserted
 * first among them. Start-up runs in a fixed order. initData asks for the tab list; refreshMineTab
 * builds the pages, status bars and refresh layouts and sends the first all-orders request; the
 * answer in refresh starts a chain that fills the keyword tabs one by one in refreshUserOrderList.
 * Many lists indexed by tab position are shared by all callbacks, among them smartList,
 * nullLlList, argumentsList and the two page counters. Row buttons start cancel, delete, pay,
 * receipt, after-sales and address flows, whose answers return through the other callbacks.
 */
package com.norsarix.mine.view.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.mine.R;
import com.norsarix.mine.adapter.OrderCancelAdapter;
import com.norsarix.mine.adapter.UserOrderTitleAdapter;
import com.norsarix.mine.adapter.UserOrderViewPageAdapter;
import com.norsarix.mine.contract.UserOrderContract;
import com.norsarix.mine.model.UserOrderModel;
import com.norsarix.mine.presenter.UserOrderPresenter;
import com.norsarix.mine.view.OrderRecyclerViewList;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.CancelOrderEntity;
import com.norsarix.mvp.bean.IntegerEntity;
import com.norsarix.mvp.bean.MineTabEntity;
import com.norsarix.mvp.bean.UserOrderCancelEntity;
import com.norsarix.mvp.bean.UserOrderCancelGetEntity;
import com.norsarix.mvp.bean.UserOrderEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * Registered with ARouter under the path on the annotation, so other modules open it by route. It
 * is also the view side of the order contract: every presenter answer and failure reaches it
 * through the overridden callbacks below.
 */
@Route(path = "/mine/UserOrderActivity")
public class UserOrderActivity extends BaseMvpActivity<UserOrderPresenter> implements UserOrderContract.UserOrderIView {

        private TabLayout mTab;
        private ViewPager mViewPager;
        /**
         * Created in initData. Every request in this class goes through it, and its answers come
         * back through the UserOrderIView callbacks below.
         */
        private UserOrderPresenter mUserOrderPresenter;
        /**
         * Left action buttons of the all-orders rows from the latest refresh call. Their tags hold
         * indexes into that call's data.
         */
        private List<TextView> textViewList;
        /**
         * One inner list of left buttons per keyword tab, appended by the start-up chain. Inner
         * list k belongs to tab k+1, because tab 0 never gets an entry here.
         */
        private List<List<TextView>> textViewLeftList=new ArrayList<>();
        /**
         * Right-button counterpart of textViewLeftList, with the same k to tab k+1 mapping.
         */
        private List<List<TextView>> textViewRightListList=new ArrayList<>();
        /**
         * Right action buttons of the all-orders rows. They are cleared and refilled together with
         * textViewList.
         */
        private List<TextView> textViewRightList;
        private View back;
        /**
         * Status-bar position of the latest click: 0 means all statuses, and p means status p-1.
         */
        private int index=0;
        /**
         * Index into dataStrList of the cancel reason picked in the open dialog. Each dialog
         * resets it to 0 when built, so the first reason is sent unless another is tapped.
         */
        private int indexStr=0;
        private LinearLayout toSearch;
        /**
         * The latest bottom sheet built by cancelDialog or cancelUserDialog. The cancel answer and
         * failure callbacks dismiss it.
         */
        private BottomSheetDialog dialog;
        /**
         * Status filter from the launching intent. -1 means no filter; 0 to 5 are the status codes
         * the row switches draw.
         */
        private int arguments=-1;
        private OrderCancelAdapter orderCancelAdapter;
        /**
         * Merchant-name views of the rows built by the latest draw call. Each draw replaces the
         * list, so it holds only that call's rows.
         */
        private List<TextView> storeNameViewList;
        /**
         * Order number of the order whose cancel was confirmed last. The cancel answers pass it to
         * OrderCancelSuccessActivity.
         */
        private String indexIndex="";
        private int indexad=0;
        /**
         * Page counter per tab, by position, for loads without a status filter. Status clicks and
         * pull-to-refresh reset it to 1; load-more without a filter raises it.
         */
        private List<IntegerEntity> listSizeList=new ArrayList<>();
        /**
         * Page counter per tab for loads with a status filter. The draw methods treat a tab as on
         * its first page only while both counters are 1.
         */
        private List<IntegerEntity> listSize1List=new ArrayList<>();
        private int listSize=1;
        private int listSize1=1;
        /**
         * True until the first all-orders answer sends the first chained keyword-tab request.
         * After that, later all-orders answers do not start the chain again.
         */
        private boolean firstNormal=true;
        /**
         * Set by onRestart. The next refresh or refreshUserOrderListNormal empties the tab's
         * container before drawing, even on a later page, and clears it.
         */
        private boolean restartB=false;
        /**
         * True while the start-up chain may still send requests. It turns false once
         * loadIndexNormal passes the last data entry.
         */
        private boolean firstOpen=true;
        /**
         * Set to true when the start-up chain passes the last keyword tab.
         */
        private boolean loadingFinish =false;
        /**
         * One refresh layout per tab, by position, created in initSmart. Each one wraps the
         * container at the same index of nullLlList.
         */
        private List<SmartRefreshLayout> smartList=new ArrayList<>();
        /**
         * The null_ll container inside each refresh layout. Order rows and spacers, or the
         * empty-order view, are added here.
         */
        private List<LinearLayout> nullLlList=new ArrayList<>();
        /**
         * Parsed once in initView and sent with every order request, delete, cancel and receipt
         * confirmation.
         */
        private int userId;
        /**
         * Status-bar adapter per tab, by position. Its highlighted position follows the tab's
         * stored filter plus one.
         */
        private List<UserOrderTitleAdapter> orderTitleAdapterList=new ArrayList<>();
        /**
         * Selected status per tab, by position: -1 for all statuses, 0 to 5 for one status. Entry
         * 0 comes from the launch intent in initView; the keyword-tab entries are added in
         * refreshMineTab.
         */
        private List<IntegerEntity> argumentsList=new ArrayList<>();
        /**
         * Tab position that the start-up chain is drawing into. Its keyword is the data entry at
         * loadIndexNormal-1. It rises from 0 to data size plus one as answers arrive.
         */
        private int loadIndexNormal=0;
        /**
         * The server tab list with the coupon entry inserted at index 0. Data entry i supplies the
         * name and keyword of tab i+1.
         */
        private MineTabEntity mineTabEntity;
        /**
         * Starts at 0, the all-orders tab. It indexes argumentsList and searchTypeList, whose
         * entries line up with tab positions.
         */
        private int tabIndex=0;
        /**
         * Tab position the latest keyword-tab request (requestUserOrderListNormal) was sent for.
         * refreshUserOrderListNormal draws into it, not into the tab selected when the answer comes.
         */
        private int normalTabIndex=0;
        /**
         * Theme colour string passed to Color.parseColor throughout. A stored value that method
         * cannot parse makes those calls throw IllegalArgumentException.
         */
        private String mTopicColor;
        /**
         * Cancel reasons shown in both dialogs. The reason at indexStr is sent with the cancel
         * request.
         */
        private List<String> dataStrList;
        /**
         * Keyword per tab position: "0" for the all-orders tab, then each data entry's keyword.
         * Row drawing compares it with "COUPON" and "HOTEL", and the search screen receives it.
         */
        private List<String> searchTypeList=new ArrayList<>();
        /**
         * The ViewPager's pages, one per tab. Child 0 is the tab's status bar; the draw methods
         * replace the children after it with the tab's refresh layout.
         */
        private List<LinearLayout> linearLayoutList;
        private Timer timer;
        /**
         * The layout has to contain the tab, pager, back and search views that initId looks up.
         */
        @Override
        protected int getLayoutId() {
                return R.layout.activity_user_order;
        }

        /**
         * Styles the window, reads the stored theme colour and user id, finds the header views,
         * and records the launch filter as the all-orders tab's entry 0 in argumentsList before
         * any tab entries are added.
         */
        @Override
        protected void initView() {
                getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
                getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar_normal));
                // Asks for dark status-bar icons, to match the light status-bar colour set on the
                // line above.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                // Read once; every row and tab colour below is parsed from this string.
                mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
                // A stored value that is not a decimal integer makes Integer.parseInt throw, and
                // initView stops here.
                userId = Integer.parseInt(SharedPreferencesUtils.sharedPreferencesGetString("userId", "20085474"));
                initId();
                Intent intent=getIntent();
                if (intent!=null){
                        // -1 when the extra is absent. The value becomes argumentsList entry 0, so
                        // all later tab-0 reloads repeat this filter until a status click changes
                        // it.
                        arguments = intent.getIntExtra("arguments",-1);
                        argumentsList.add(new IntegerEntity(arguments));
                }

                back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                // Goes through the overridden onBackPressed, so this header button
                                // routes to the main activity too.
                                UserOrderActivity.this.onBackPressed();
                        }
                });

                toSearch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                Intent intent=new Intent(UserOrderActivity.this, OrderSearchActivity.class);
                                // Sends the selected tab's keyword, or "0" on the all-orders tab,
                                // taken from searchTypeList at the tab's position.
                                intent.putExtra("searchType",searchTypeList.get(tabIndex));
                                startActivity(intent);
                        }
                });
        }

        /**
         * Only starts the work. The answer to requestMineTab arrives in refreshMineTab, which
         * builds every tab and sends the first order request, so no orders are drawn before that
         * answer.
         */
        @Override
        protected void initData() {
                mUserOrderPresenter=new UserOrderPresenter(new UserOrderModel(),this);
                mUserOrderPresenter.requestMineTab(ApiAppId.AppId);

        }

        /**
         * Re-sends the selected tab's first-page request for a status-bar position: 0 means all
         * statuses, and p selects status p-1. For example, position 3 stores 2 and asks for the
         * status that the rows label wait_receive_goods. onRestart calls it with the stored filter
         * plus one, which maps back to the same position.
         */
        private void itemClick(int position){
                // Writes into the selected tab's slot. The refresh listeners and onRestart read
                // this value later to repeat the same filter.
                argumentsList.get(tabIndex).setIndex(position-1);
                // Tab 0 results go to refresh(). Keyword-tab results go to
                // refreshUserOrderListNormal, which draws into the tab selected when they were asked
                // for.
                if (tabIndex==0){
                        if (position==0){
                                // Every all-orders request in this class passes the same 2 in this
                                // place. This variant carries no status and asks for all statuses.
                                mUserOrderPresenter.requestUserOrder(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,2);
                        }else {
                                mUserOrderPresenter.requestUserOrder(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,2,argumentsList.get(tabIndex).getIndex());
                        }
                }else {
                        normalTabIndex=tabIndex;
                        if (position==0){
                                // Keyword reloads from here pass 5 where the refresh listeners
                                // pass 2. The 1 sits where those listeners pass listSizeList's
                                // counter, so this always asks for a first page.
                                mUserOrderPresenter.requestUserOrderListNormal(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,5,1,searchTypeList.get(tabIndex));
                        }else {
                                // The 1 here sits where the filtered refresh listener passes
                                // listSize1List's counter. The status comes from the slot written
                                // above.
                                mUserOrderPresenter.requestUserOrderListNormal(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,5,argumentsList.get(tabIndex).getIndex(),1,searchTypeList.get(tabIndex));
                        }
                }
        }
        /**
         * Looks up the four header views. The pager and tabs stay empty until refreshMineTab fills
         * them.
         */
        private void initId(){
                mTab = (TabLayout) findViewById(R.id.user_order_tab);
                mViewPager = (ViewPager) findViewById(R.id.user_order_view_pager);
                back=findViewById(R.id.user_order_backs);
                toSearch=(LinearLayout)findViewById(R.id.order_to_search);
        }

        /**
         * Draws an all-orders answer into container 0. Each order with at least one item becomes a
         * row with merchant name, status text, two action buttons, goods count and the pay amount
         * split into whole and fractional parts. A first page replaces the old rows, and a later
         * page appends to them. An empty answer shows the empty view on a first page, or marks the
         * refresh layout as having no more data. The first answer also starts the keyword-tab
         * chain.
         */
        @Override
        public void refresh(BaseEntity baseEntity) {
                // A null entity or null data list goes to the empty branch instead of the row
                // loop.
                UserOrderEntity userOrderEntity = (UserOrderEntity) baseEntity;
                if (userOrderEntity != null && userOrderEntity.getData()!=null && userOrderEntity.getData().size()!=0) {
                        // Both counters are 1 only for a first page, and then the old rows are
                        // dropped. After one load-more without a filter listSizeList holds 2, so
                        // this is skipped and the new rows are appended below the old ones.
                        if (listSizeList.get(0).getIndex()==1 && listSize1List.get(0).getIndex()==1){
                                nullLlList.get(0).removeAllViews();
                        }

                        // One gd and one rightOrangeBtn object are set as background on the right
                        // buttons of every row built in this call.
                        GradientDrawable gd= (GradientDrawable) getDrawable(R.drawable.order_item_btn_border_right);
                        GradientDrawable rightOrangeBtn= (GradientDrawable) getDrawable(R.drawable.order_item_btn_border_right_special);
                        // Gives the right-button border a 1 dp stroke in the theme colour.
                        gd.setStroke(DisplayUtils.dp2px(this,1), Color.parseColor(mTopicColor));
                        OrderRecyclerViewList orderRecyclerViewList=new OrderRecyclerViewList();
                        // The tab-0 button lists are reused and emptied here. After this call they
                        // hold only this answer's buttons, whose tags index this answer's data.
                        if(textViewList==null){
                                textViewList=new ArrayList<>();
                        }else {
                                textViewList.clear();
                        }

                        if(textViewRightList==null){
                                textViewRightList=new ArrayList<>();
                        }else {
                                textViewRightList.clear();
                        }

                        storeNameViewList=new ArrayList<>();

                        // After onRestart the container is emptied even on a later page. The flag
                        // is then cleared, so the next answer follows the counter rule again.
                        if (restartB){
                                nullLlList.get(0).removeAllViews();
                                restartB=false;
                        }
                        for (int i=0;i<userOrderEntity.getData().size();i++){

                                // Orders without items get no row, so the row count can be smaller
                                // than the data size. For data [A with no items, B], only B's row
                                // is built, with tag 1.
                                if (userOrderEntity.getData().get(i).getUserOrderItemInfoDTOS()==null || userOrderEntity.getData().get(i).getUserOrderItemInfoDTOS().size()<=0){
                                        continue;
                                }
                                // Builds the nested list of this order's items. It is placed into
                                // the row's order_rela container near the end of the loop body.
                                RecyclerView recyclerView = orderRecyclerViewList.getRecyclerCar(UserOrderActivity.this, userOrderEntity.getData().get(i).getUserOrderItemInfoDTOS(),userOrderEntity.getData().get(i).getStatusX());

                                // The row is inflated without a parent. The 8 dp spacer is added
                                // right after it, so each order adds two children to the
                                // container.
                                View linearLayout = LayoutInflater.from(UserOrderActivity.this).inflate(R.layout.linear_item, null,false);
                                View view=LayoutInflater.from(UserOrderActivity.this).inflate(R.layout.linear_view_8dp,null);
                                TextView storeName=(TextView)linearLayout.findViewById(R.id.order_merchant_name);
                                storeName.setText(userOrderEntity.getData().get(i).getMerchantName());
                                storeNameViewList.add(storeName);
                                TextView textLeft=(TextView)linearLayout.findViewById(R.id.text_left);
                                TextView textRight=(TextView)linearLayout.findViewById(R.id.text_right);
                                TextView textStatus=(TextView)linearLayout.findViewById(R.id.order_status);
                                LinearLayout is_sign=(LinearLayout)linearLayout.findViewById(R.id.is_sign);
                                textViewList.add(textLeft);
                                textViewRightList.add(textRight);
                                // Each row keeps the position of its order in the data list.
                                storeName.setTag(i);
                                textLeft.setTag(i);
                                textRight.setTag(i);
                                // Default look of the right button: theme-colour text on the
                                // stroked gd. Status 0 replaces both below.
                                textRight.setTextColor(Color.parseColor(mTopicColor));
                                textRight.setBackground(gd);
                                int statusX = userOrderEntity.getData().get(i).getStatusX();
                                // For goodsType 1 the left button is hidden for statuses 1 and 2.
                                // The switch below can hide it further but never makes it visible
                                // again.
                                if (userOrderEntity.getData().get(i).getGoodsType()==1){
                                        if (statusX==1 || statusX==2){
                                                textLeft.setVisibility(View.GONE);
                                        }

                                }

                                // Codes 0 to 5 map in order to the six statuses that follow the
                                // all position of the status bar. Any other code keeps the texts
                                // from the inflated layout.
                                switch (statusX){
                                        case 0:
                                                textStatus.setText(UserOrderActivity.this.getResources().getString(R.string.wait_payments));
                                                textLeft.setText(UserOrderActivity.this.getResources().getString(R.string.cancel_order));
                                                textRight.setText(UserOrderActivity.this.getResources().getString(R.string.immediately_pay));
                                                // Status 0 gets inverted colours: text in the
                                                // status-bar colour on rightOrangeBtn filled with
                                                // the theme colour.
                                                textRight.setTextColor(UserOrderActivity.this.getResources().getColor(R.color.uc_status_bar_normal));
                                                rightOrangeBtn.setColor(Color.parseColor(mTopicColor));
                                                textRight.setBackground(rightOrangeBtn);
                                                break;

                                        case 1:
                                                textStatus.setText(UserOrderActivity.this.getResources().getString(R.string.wait_shipments));
                                                textLeft.setText(UserOrderActivity.this.getResources().getString(R.string.refund));
                                                textRight.setText(UserOrderActivity.this.getResources().getString(R.string.amend_address));
                                                textRight.setTextColor(Color.parseColor(mTopicColor));
                                                gd.setColor(UserOrderActivity.this.getResources().getColor(R.color.uc_status_bar_normal));
                                                textRight.setBackground(gd);
                                                // For status 1, isService values 1 and 2 make the
                                                // left button invisible; it still takes up its space
                                                // in the layout.
                                                if (userOrderEntity.getData().get(i).getIsService() == 1 ||userOrderEntity.getData().get(i).getIsService() == 2 ){
                                                        textLeft.setVisibility(View.INVISIBLE);
                                                }
                                                break;

                                        case 2:
                                                textStatus.setText(UserOrderActivity.this.getResources().getString(R.string.wait_receive_goods));
                                                textLeft.setText(UserOrderActivity.this.getResources().getString(R.string.aftersales));
                                                textRight.setText(UserOrderActivity.this.getResources().getString(R.string.confirmation_of_goods_receipt));
                                                textRight.setTextColor(Color.parseColor(mTopicColor));

                                                gd.setColor(UserOrderActivity.this.getResources().getColor(R.color.uc_status_bar_normal));
                                                textRight.setBackground(gd);
                                                // A logistics status equal to "4" shows the is_sign
                                                // area, which opens LogisticsActivity for this
                                                // order. lk copies i because the anonymous listener
                                                // needs an effectively final value.
                                                if (userOrderEntity.getData().get(i).getLogisticsStatus()!= null && userOrderEntity.getData().get(i).getLogisticsStatus().equals("4")){
                                                        is_sign.setVisibility(View.VISIBLE);
                                                        final int lk =i;
                                                        is_sign.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                        Intent intent=new Intent(UserOrderActivity.this,LogisticsActivity.class);
                                                                        intent.putExtra("orderNo",userOrderEntity.getData().get(lk).getOrderNo());
                                                                        startActivity(intent);
                                                                }
                                                        });
                                                }

                                                // If any item's serviceStatus is "1", the right
                                                // button is hidden. TextUtils.equals treats a null
                                                // status as not equal, so it leaves the button
                                                // alone.
                                                for (int k = 0; k < userOrderEntity.getData().get(i).getUserOrderItemInfoDTOS().size(); k++) {
                                                        if (TextUtils.equals(userOrderEntity.getData().get(i).getUserOrderItemInfoDTOS().get(k).getServiceStatus(),"1")) {
                                                                textRight.setVisibility(View.GONE);
                                                        }
                                                }
                                                // isService -1, 1 or 2 hides both buttons of a
                                                // status-2 row.
                                                if (userOrderEntity.getData().get(i).getIsService() == -1 || userOrderEntity.getData().get(i).getIsService() == 1 || userOrderEntity.getData().get(i).getIsService() == 2){
                                                        textLeft.setVisibility(View.GONE);
                                                        textRight.setVisibility(View.GONE);
                                                }
                                                break;

                                        case 3:
                                                textStatus.setText(UserOrderActivity.this.getResources().getString(R.string.already_finish));
                                                // Finished orders keep only the right button, which
                                                // shows the estimate text.
                                                textLeft.setVisibility(View.GONE);
                                                textRight.setText(UserOrderActivity.this.getResources().getString(R.string.estimate));
                                                textRight.setTextColor(Color.parseColor(mTopicColor));
                                                gd.setColor(UserOrderActivity.this.getResources().getColor(R.color.uc_status_bar_normal));
                                                textRight.setBackground(gd);
                                                break;
                                        case 4:
                                                textStatus.setText(UserOrderActivity.this.getResources().getString(R.string.already_cancel));
                                                textLeft.setText(UserOrderActivity.this.getResources().getString(R.string.delete_order));
                                                textRight.setText(UserOrderActivity.this.getResources().getString(R.string.check_details));
                                                textRight.setTextColor(Color.parseColor(mTopicColor));
                                                gd.setColor(UserOrderActivity.this.getResources().getColor(R.color.uc_status_bar_normal));
                                                textRight.setBackground(gd);
                                                break;
                                        case 5:
                                                textStatus.setText(UserOrderActivity.this.getResources().getString(R.string.already_close));
                                                textLeft.setText(UserOrderActivity.this.getResources().getString(R.string.delete_order));
                                                textRight.setText(UserOrderActivity.this.getResources().getString(R.string.check_details));
                                                textRight.setTextColor(Color.parseColor(mTopicColor));
                                                gd.setColor(UserOrderActivity.this.getResources().getColor(R.color.uc_status_bar_normal));
                                                textRight.setBackground(gd);
                                                break;
                                }

                                TextView totalCount=(TextView)linearLayout.findViewById(R.id.order_total_count);
                                totalCount.setText(UserOrderActivity.this.getResources().getString(R.string.total_goods_count,userOrderEntity.getData().get(i).getGoodsCount()));
                                // US symbols fix the decimal separator to a dot, so the split on
                                // [.] always yields two parts. A payAmount of 12.5 formats to
                                // 12.50 and is shown as 12 and .50.
                                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                                TextView price=(TextView)linearLayout.findViewById(R.id.order_item_price_yuan);
                                String allPrice=df.format(userOrderEntity.getData().get(i).getPayAmount()).split("[.]")[0];
                                price.setText(allPrice);

                                TextView price1=(TextView)linearLayout.findViewById(R.id.order_item_price_jiao);
                                String allPrice1="."+df.format(userOrderEntity.getData().get(i).getPayAmount()).split("[.]")[1];
                                price1.setText(allPrice1);
                                RelativeLayout orderRela=(RelativeLayout)linearLayout.findViewById(R.id.order_rela);
                                // The item list goes inside the row, then the row and its spacer
                                // are appended to tab 0's container.
                                orderRela.addView(recyclerView);
                                nullLlList.get(0).addView(linearLayout);
                                nullLlList.get(0).addView(view);
                                }
                        if (linearLayoutList!=null && linearLayoutList.size()>0){
                                LinearLayout linearLayout1=linearLayoutList.get(0);

                                // keep the title bar at index 0, replace the rest with the refresh layout
                                if (linearLayout1.getChildCount()>1){
                                        for (int i=1;i<linearLayout1.getChildCount();i++){
                                                linearLayout1.removeViewAt(i);
                                        }
                                }
                                // The removal above detaches the refresh layout when it is already
                                // child 1. addView needs this because a view can only have one
                                // parent. Refresh layout 0 wraps container 0, so this shows the
                                // rows in the first page.
                                linearLayout1.addView(smartList.get(0));

                        }
                        // Tags hold data indexes. Each click reads the order from the
                        // userOrderEntity captured by this call, so a later answer does not change
                        // what an old row opens.
                        for (int i=0;i<storeNameViewList.size();i++){
                                int finalI = (Integer) storeNameViewList.get(i).getTag();
                                storeNameViewList.get(i).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                                // Opens the store screen through ARouter, with the
                                                // merchant id converted to a string.
                                                ARouter.getInstance().build("/Store/StoreActivity")
                                                        .withString("merchantId",userOrderEntity.getData().get(finalI).getMerchantId()+"")
                                                        .navigation();
                                        }
                                });
                        }

                        // The left button's action follows the order's status: 4 or 5 delete the
                        // order, 0 opens the cancel-reason dialog, and 1 and 2 open the
                        // after-sales route with different title strings. Status 3 has no action
                        // here, and its button is hidden anyway.
                        for (int i=0;i<textViewList.size();i++){
                                int finalI = (Integer) textViewList.get(i).getTag();
                                textViewList.get(i).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                                if (userOrderEntity.getData().get(finalI).getStatusX() == 4 || userOrderEntity.getData().get(finalI).getStatusX() == 5){
                                                        // The delete answer arrives in refreshDelete, which
                                                        // reloads tab 0.
                                                        mUserOrderPresenter.requestDeleteOrder(Integer.parseInt(ApiAppId.AppId),userOrderEntity.getData().get(finalI).getMerchantId(),userOrderEntity.getData().get(finalI).getOrderNo(),userId);
                                                }else if (userOrderEntity.getData().get(finalI).getStatusX() == 0){
                                                        cancelDialog(userOrderEntity,finalI);
                                                }else if (userOrderEntity.getData().get(finalI).getStatusX() == 1){
                                                        // The title extra is passed as written. This route
                                                        // and the status-2 one below differ only in that
                                                        // string.
                                                        ARouter.getInstance().build("/mine/ApplyAfterSalesActivity")
                                                                .withString("title","\u7533\u8bf7\u9000\u6b3e")
                                                                .withString("orderNo",userOrderEntity.getData().get(finalI).getOrderNo())
                                                                .withString("merchantId",String.valueOf(userOrderEntity.getData().get(finalI).getMerchantId()))
                                                                .navigation();
                                                }else if (userOrderEntity.getData().get(finalI).getStatusX() == 2){
                                                        ARouter.getInstance().build("/mine/ApplyAfterSalesActivity")
                                                                .withString("title","\u7533\u8bf7\u9000\u6b3e\u9000\u8d27")
                                                                .withString("orderNo",userOrderEntity.getData().get(finalI).getOrderNo())
                                                                .withString("merchantId",String.valueOf(userOrderEntity.getData().get(finalI).getMerchantId()))
                                                                .navigation();
                                                }

                                        }
                                });
                        }

                        // The right button's action by status: 2 confirms receipt (answered in
                        // refreshConfirmReceipt), 0 opens payment, 4 or 5 open the detail screen,
                        // 1 edits the address, and 3 opens the evaluation centre.
                        for (int i=0;i<textViewRightList.size();i++){
                                int finalI = (Integer) textViewRightList.get(i).getTag();
                                textViewRightList.get(i).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                                if (userOrderEntity.getData().get(finalI).getStatusX() == 2){
                                                        mUserOrderPresenter.requestConfirmReceipt(Integer.parseInt(ApiAppId.AppId),userOrderEntity.getData().get(finalI).getMerchantId(),userOrderEntity.getData().get(finalI).getOrderNo(),userId);
                                                }else if (userOrderEntity.getData().get(finalI).getStatusX() == 0){
                                                        // payAmount is sent as text built by concatenation,
                                                        // so a double of 12.5 travels as 12.5, not the
                                                        // two-decimal text shown in the row.
                                                        ARouter.getInstance().build("/ChoosePay/ChoosePayActivity")
                                                                .withString("orderNo",userOrderEntity.getData().get(finalI).getOrderNo())
                                                                .withString("payAmount",""+userOrderEntity.getData().get(finalI).getPayAmount())
                                                                .navigation();
                                                }else if (userOrderEntity.getData().get(finalI).getStatusX() == 5 || userOrderEntity.getData().get(finalI).getStatusX() == 4){
                                                        Intent intent=new Intent(UserOrderActivity.this,UserOrderDetailActivity.class);
                                                        intent.putExtra("orderNo",userOrderEntity.getData().get(finalI).getOrderNo());
                                                        startActivity(intent);
                                                }else if (userOrderEntity.getData().get(finalI).getStatusX() == 1){
                                                        // The edit-address screen is named by class string
                                                        // through a ComponentName, so this module does not
                                                        // need that class at compile time.
                                                        // FLAG_ACTIVITY_NEW_TASK is added before the screen
                                                        // is started.
                                                        ComponentName comp=new ComponentName(UserOrderActivity.this,"com.norsarix.shop.view.activity.EditAddressActivity");
                                                        Intent intent=new Intent();
                                                        intent.setComponent(comp);
                                                        intent.setAction(Intent.ACTION_VIEW);
                                                        intent.putExtra("fromOrderDetail",true);
                                                        // getAddress() is read for four extras, so a
                                                        // status-1 order needs an address object.
                                                        intent.putExtra("consignee",userOrderEntity.getData().get(finalI).getAddress().getConsignee());
                                                        intent.putExtra("contactNumber",userOrderEntity.getData().get(finalI).getAddress().getContactNumber());
                                                        intent.putExtra("area",userOrderEntity.getData().get(finalI).getAddress().getArea());
                                                        intent.putExtra("fullAddress",userOrderEntity.getData().get(finalI).getAddress().getFullAddress());
                                                        intent.putExtra("merchantId",userOrderEntity.getData().get(finalI).getMerchantId());
                                                        intent.putExtra("orderNo",userOrderEntity.getData().get(finalI).getOrderNo());
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        startActivity(intent);
                                                }else if (userOrderEntity.getData().get(finalI).getStatusX() == 3){

                                                        // Opens EvaluationCenterActivity with no order
                                                        // extra.
                                                        Intent intent=new Intent(UserOrderActivity.this,EvaluationCenterActivity.class);
                                                        startActivity(intent);

                                                }
                                        }
                                });
                        }

                        // on first open, chain the loading of the keyword tabs one after another
                        if (firstNormal){
                                // Moves loadIndexNormal from 0 to 1, the first keyword tab, whose
                                // keyword is data entry 0, the coupon entry. With no server tabs
                                // the data size is 1; 1 is not above it, so the coupon tab is
                                // still requested.
                                loadIndexNormal++;
                                // The chain does not start once firstOpen is false or
                                // loadIndexNormal passes the data size. firstNormal is cleared
                                // only when a request is actually sent.
                                if (!firstOpen || loadIndexNormal>mineTabEntity.getData().size()){
                                        firstOpen=false;
                                }else {
                                        // Logs the tab position about to be requested.
                                        Log.e("sfasdsd",""+loadIndexNormal);
                                        // The answer arrives in refreshUserOrderList. That method
                                        // draws tab loadIndexNormal and then asks for the next
                                        // keyword tab itself.
                                        mUserOrderPresenter.requestUserOrderList(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,2,mineTabEntity.getData().get(loadIndexNormal-1).getKeyWord());
                                        firstNormal=false;
                                }
                        }

                }else {
                        // An empty first page replaces the rows with the empty-order view. An
                        // empty later page only marks the refresh layout as having no more data,
                        // so the rows already shown stay.
                        if (listSizeList.get(0).getIndex()==1 && listSize1List.get(0).getIndex()==1){
                                nullLlList.get(0).removeAllViews();
                                LinearLayout nullView=(LinearLayout)LayoutInflater.from(this).inflate(R.layout.null_order_view,null);
                                nullLlList.get(0).addView(nullView);
                                if (linearLayoutList!=null && linearLayoutList.size()>0){
                                        LinearLayout linearLayout1=linearLayoutList.get(0);

                                        if (linearLayout1.getChildCount()>1){
                                                for (int i=1;i<linearLayout1.getChildCount();i++){
                                                        linearLayout1.removeViewAt(i);
                                                }
                                        }
                                        linearLayout1.addView(smartList.get(0));

                                }

                                // The chain is started here too, so an empty all-orders tab still
                                // fills the keyword tabs.
                                if (firstNormal){
                                        loadIndexNormal++;
                                        if (!firstOpen || loadIndexNormal>mineTabEntity.getData().size()){
                                                firstOpen=false;
                                        }else {
                                                Log.e("sfasdsd",""+loadIndexNormal);
                                                mUserOrderPresenter.requestUserOrderList(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,2,mineTabEntity.getData().get(loadIndexNormal-1).getKeyWord());
                                                firstNormal=false;
                                        }
                                }
                        }else {
                                // Stops further load-more attempts on tab 0 until a status click
                                // resets the flag.
                                smartList.get(0).setNoMoreData(true);
                        }
                }

        }

        /**
         * Shows a fixed toast text, resets tab 0's two counters to 1 so the reload replaces rows
         * instead of appending, and reloads tab 0 with its stored filter. Tab 0 is always the
         * target because delete is only sent from the buttons wired in refresh.
         */
        @Override
        public void refreshDelete(BaseEntity baseEntity) {
                Toast.makeText(UserOrderActivity.this, "\u8ba2\u5355\u5220\u9664\u6210\u529f", Toast.LENGTH_SHORT).show();
                listSizeList.get(0).setIndex(1);
                listSize1List.get(0).setIndex(1);
                // -1 in argumentsList entry 0 means all statuses; a value from 0 to 5 re-sends
                // that status.
                if (argumentsList.get(0).getIndex()<0){
                        mUserOrderPresenter.requestUserOrder(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,2);
                }else {
                        mUserOrderPresenter.requestUserOrder(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,2,argumentsList.get(0).getIndex());
                }
        }

        /**
         * Reloads tab 0 the same way as refreshDelete, because confirm receipt is only sent from
         * buttons wired in refresh.
         */
        @Override
        public void refreshConfirmReceipt(BaseEntity baseEntity) {
                Toast.makeText(UserOrderActivity.this, "\u786e\u8ba4\u6536\u8d27\u6210\u529f", Toast.LENGTH_SHORT).show();
                listSizeList.get(0).setIndex(1);
                listSize1List.get(0).setIndex(1);
                if (argumentsList.get(0).getIndex()<0){
                        mUserOrderPresenter.requestUserOrder(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,2);
                }else {
                        mUserOrderPresenter.requestUserOrder(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,2,argumentsList.get(0).getIndex());
                }
        }

        /**
         * Handles a CancelOrderEntity answer. The dialog is dismissed before the code check, so it
         * closes on success and on a server error alike. Only code 200 goes on to the success
         * screen.
         */
        @Override
        public void refreshCancel(BaseEntity baseEntity) {
                if (dialog!=null){
                        dialog.dismiss();
                }
                if (((CancelOrderEntity) baseEntity).getCode() != 200) {
                        ToastUtils.makeToast(this, ((CancelOrderEntity) baseEntity).getMessage() + "");
                        return;
                }

                // indexIndex was set when the dialog's confirm button was pressed, so the success
                // screen gets that order's number. This screen then finishes.
                Intent intent=new Intent(UserOrderActivity.this,OrderCancelSuccessActivity.class);
                intent.putExtra("orderNo",indexIndex);
                startActivity(intent);
                finish();
        }

        /**
         * Builds the whole tab structure from the server tab list. Each per-tab list gets one
         * entry per tab in the same order: tab 0 for all orders, then one per data entry, so a tab
         * position indexes all of them. It then sends the first tab-0 request and wires up the
         * pager, the custom selected-tab view, a status bar per page with click handling, and the
         * cancel reasons. A code other than 200 leaves the pager without tabs.
         */
        @Override
        public void refreshMineTab(BaseEntity baseEntity) {
                // Kept in a field, because the refresh listeners and the start-up chain read
                // keywords from it.
                mineTabEntity = (MineTabEntity) baseEntity;
                if (mineTabEntity.getCode()==200){
                        // the coupon tab is always shown first among the keyword tabs
                        MineTabEntity.DataDTO myCoupon=new MineTabEntity.DataDTO();
                        myCoupon.setName("\u5361\u5238");
                        myCoupon.setKeyWord("COUPON");
                        // Inserting before initSmart matters, because initSmart sizes its lists
                        // from this data plus one. For two server tabs the data grows to three
                        // entries, and four refresh layouts are made for positions 0 to 3.
                        mineTabEntity.getData().add(0,myCoupon);
                        initSmart(mineTabEntity);
                        // The launch filter is used directly here. argumentsList entry 0 already
                        // holds the same value from initView.
                        if (arguments>=0){
                                mUserOrderPresenter.requestUserOrder(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,2,arguments);
                        }else {
                                mUserOrderPresenter.requestUserOrder(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,2);
                        }

                        // Title entry 0 is the all-orders tab's label, taken literally as written.
                        // The other titles are the data names.
                        List<String> title=new ArrayList<>();
                        title.add("UNI02");

                        // Tab 0 gets its counters and the "0" search type here. Its argumentsList
                        // entry came from initView, so the loop adds only keyword-tab entries, and
                        // every list ends with data size plus one entries.
                        listSizeList.add(new IntegerEntity(1));
                        listSize1List.add(new IntegerEntity(1));
                        searchTypeList.add("0");
                        for (int i=0;i<mineTabEntity.getData().size();i++){

                                title.add(mineTabEntity.getData().get(i).getName());
                                listSizeList.add(new IntegerEntity(1));
                                listSize1List.add(new IntegerEntity(1));
                                // Each keyword tab starts with -1, meaning no status filter.
                                argumentsList.add(new IntegerEntity(-1));
                                searchTypeList.add(mineTabEntity.getData().get(i).getKeyWord());

                        }

                        // One placeholder page per title. Each page is emptied and refilled with a
                        // status bar and a linear_null layout further down.
                        linearLayoutList=new ArrayList<>();
                        for (int i=0;i<title.size();i++){
                                LinearLayout nullLayoutAdpter = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.null_order_view,null);
                                linearLayoutList.add(nullLayoutAdpter);
                        }

                        UserOrderViewPageAdapter userOrderViewPageAdapter = new UserOrderViewPageAdapter(linearLayoutList,title);
                        // setupWithViewPager ties tab selection and page swipes together, so
                        // tabIndex follows both taps and swipes through the listener below.
                        mViewPager.setAdapter(userOrderViewPageAdapter);
                        mTab.setupWithViewPager(mViewPager);
                        mTab.setSelectedTabIndicatorColor(Color.parseColor(mTopicColor));
                        // Tab 0 starts selected, so it gets the theme-coloured custom view now.
                        // The listener below only handles later changes.
                        TextView textView = (TextView)((RelativeLayout) LayoutInflater.from(UserOrderActivity.this).inflate(R.layout.order_textview_layout,null)).findViewById(R.id.text_view_tab);
                        textView.setText("UNI02");
                        textView.setTextColor(Color.parseColor(mTopicColor));
                        mTab.getTabAt(0).setCustomView(textView);
                        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                        // tabIndex is the one pointer to the selected tab. Title
                                        // clicks, search, keyword requests and onRestart all read
                                        // it.
                                        tabIndex=tab.getPosition();
                                        // A fresh view is inflated for each selection and gets the
                                        // tab's text and the theme colour.
                                        TextView textView = (TextView) ((RelativeLayout) LayoutInflater.from(UserOrderActivity.this).inflate(R.layout.order_textview_layout, null)).findViewById(R.id.text_view_tab);
                                        textView.setText(tab.getText());
                                        textView.setTextColor(Color.parseColor(mTopicColor));
                                        tab.setCustomView(textView);
                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {
                                        // Removing the custom view returns the tab to its default
                                        // look.
                                        tab.setCustomView(null);
                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {

                                }
                        });

                        // Seven status-bar labels: position 0 is all statuses, and positions 1 to
                        // 6 are statuses 0 to 5. A click therefore stores its position minus one
                        // in argumentsList.
                        List<String> titleTab=new ArrayList<>();
                        titleTab.add(getResources().getString(R.string.all));
                        titleTab.add(getResources().getString(R.string.wait_payments));
                        titleTab.add(getResources().getString(R.string.wait_shipments));
                        titleTab.add(getResources().getString(R.string.wait_receive_goods));
                        titleTab.add(getResources().getString(R.string.wait_estimate_normal));
                        titleTab.add(getResources().getString(R.string.already_cancel));
                        titleTab.add(getResources().getString(R.string.close));

                        // Each page gets its own horizontal status bar and adapter.
                        // orderTitleAdapterList index matches the tab position.
                        for (int i=0;i<title.size();i++){
                                LinearLayout nullLayoutAdpter = (LinearLayout) LayoutInflater.from(UserOrderActivity.this).inflate(R.layout.linear_recycler_view,null,false);
                                RecyclerView recyclerView=(RecyclerView)nullLayoutAdpter.findViewById(R.id.title_recycler);
                                recyclerView.setLayoutManager(new LinearLayoutManager(UserOrderActivity.this,LinearLayoutManager.HORIZONTAL,false){
                                        @Override
                                        public boolean canScrollHorizontally() {
                                                return super.canScrollHorizontally();
                                        }
                                });
                                String topicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "002FA7");
                                UserOrderTitleAdapter userOrderTitleAdapter = new UserOrderTitleAdapter(UserOrderActivity.this,titleTab,topicColor);
                                recyclerView.setAdapter(userOrderTitleAdapter);
                                // Only page 0 is preselected from the stored filter. A launch
                                // filter of 2 highlights position 3.
                                if (argumentsList.get(tabIndex).getIndex()>=0 && i==0){
                                        userOrderTitleAdapter.setmPosition(argumentsList.get(tabIndex).getIndex()+1);
                                        userOrderTitleAdapter.notifyDataSetChanged();
                                }
                                orderTitleAdapterList.add(userOrderTitleAdapter);
                                // Child 0 becomes the status bar and child 1 a linear_null
                                // placeholder. The draw methods later keep child 0 and put the
                                // tab's refresh layout after it.
                                LinearLayout nullLayout = linearLayoutList.get(i);
                                nullLayout.removeAllViews();
                                nullLayout.addView(nullLayoutAdpter);
                                nullLayout.addView(LayoutInflater.from(this).inflate(R.layout.linear_null,null,false));
                        }

                        // finalI2 is the page this bar belongs to. Its refresh layout and counters
                        // are reset so the new filter starts from a first page and can load more
                        // again.
                        for (int i=0;i<orderTitleAdapterList.size();i++){
                                int finalI2 = i;
                                orderTitleAdapterList.get(i).setOnItemClickListener(new RecyclerItemClickListener() {
                                        @Override
                                        public void onItemClick(RecyclerView parent, View view, int position) {
                                                smartList.get(finalI2).setNoMoreData(false);
                                                index=position;
                                                // The filter goes into the selected tab's slot,
                                                // which is the page whose bar was tapped while that
                                                // page is on screen.
                                                argumentsList.get(tabIndex).setIndex(index-1);
                                                orderTitleAdapterList.get(finalI2).setmPosition(index);
                                                orderTitleAdapterList.get(finalI2).notifyDataSetChanged();
                                                listSizeList.get(finalI2).setIndex(1);
                                                listSize1List.get(finalI2).setIndex(1);
                                                // itemClick writes the same slot again and sends the
                                                // request for this position.
                                                itemClick(position);

                                        }
                                        @Override
                                        public void onItemCountDecreateClick(RecyclerView parent, View view, int position) {
                                        }

                                        @Override
                                        public void onAllMsgItemClick(RecyclerView parent, View view, int position) {
                                        }

                                        @Override
                                        public void onItemCountIncreaseClick(RecyclerView parent, View view, int position) {

                                        }

                                        @Override
                                        public void onDelItemClick(RecyclerView parent, View view, int position) {

                                        }

                                        @Override
                                        public void onPayItemClick(RecyclerView parent, View view, int position) {
                                        }
                                });
                        }

                        // The tab-0 button lists start empty; refresh clears and refills them on
                        // each answer.
                        textViewList = new ArrayList<>();
                        textViewRightList = new ArrayList<>();

                        // cancel reasons shown in the cancel dialog
                        dataStrList=new ArrayList<>();
                        dataStrList.add(UserOrderActivity.this.getResources().getString(R.string.cancel_cause1));
                        dataStrList.add(UserOrderActivity.this.getResources().getString(R.string.cancel_cause2));
                        dataStrList.add(UserOrderActivity.this.getResources().getString(R.string.cancel_cause3));
                        dataStrList.add(UserOrderActivity.this.getResources().getString(R.string.cancel_cause4));
                        dataStrList.add(UserOrderActivity.this.getResources().getString(R.string.cancel_cause5));
                }
        }
        /**
         * Creates one SmartRefreshLayout per tab, data size plus one in total. Each is inflated
         * from linear_null with its null_ll container and given classic header and footer views.
         * Their pull-to-refresh and load-more listeners re-send the tab's request with the
         * matching page counter. This has to run before any draw method, because those index
         * smartList and nullLlList by tab position.
         */
        private void initSmart(MineTabEntity mineTabEntity){
                for (int i=0;i<mineTabEntity.getData().size()+1;i++){
                        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout)LayoutInflater.from(this).inflate(R.layout.linear_null,null,false);
                        LinearLayout nullLinearLayout=(LinearLayout)smartRefreshLayout.findViewById(R.id.null_ll);
                        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
                        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
                        smartList.add(smartRefreshLayout);
                        nullLlList.add(nullLinearLayout);
                }
                for (int i =0;i<smartList.size();i++){
                        // j copies i so each anonymous listener keeps its own tab position.
                        int j=i;

                        smartList.get(i).setOnRefreshListener(new OnRefreshListener() {
                                @Override
                                public void onRefresh(RefreshLayout refreshLayout) {

                                        // tabs after the first one load their orders by keyword
                                        if (j > 0){
                                                normalTabIndex=j;
                                                // Both counters go back to 1 before the request, so
                                                // the answer counts as a first page and replaces the
                                                // rows.
                                                listSizeList.get(j).setIndex(1);
                                                listSize1List.get(j).setIndex(1);
                                                if (argumentsList.get(j).getIndex()>=0){
                                                        listSizeList.get(j).setIndex(1);
                                                        listSize1List.get(j).setIndex(1);
                                                        // Tab j's keyword is data entry j-1, because tab 0
                                                        // has no data entry; for tab 1 it is the coupon
                                                        // keyword. The filtered variant sends the status and
                                                        // listSize1List's counter.
                                                        mUserOrderPresenter.requestUserOrderListNormal(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,2,argumentsList.get(j).getIndex(),listSize1List.get(j).getIndex(),mineTabEntity.getData().get(j-1).getKeyWord());
                                                }else {
                                                        listSizeList.get(j).setIndex(1);
                                                        listSize1List.get(j).setIndex(1);
                                                        mUserOrderPresenter.requestUserOrderListNormal(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,2,listSizeList.get(j).getIndex(),mineTabEntity.getData().get(j-1).getKeyWord());
                                                }

                                        }else {
                                                listSizeList.get(j).setIndex(1);
                                                listSize1List.get(j).setIndex(1);

                                                if (argumentsList.get(j).getIndex()>=0){
                                                        listSizeList.get(j).setIndex(1);
                                                        listSize1List.get(j).setIndex(1);
                                                        // The all-orders tab uses requestUserOrderNormal,
                                                        // with the status and listSize1List's counter when a
                                                        // filter is stored.
                                                        mUserOrderPresenter.requestUserOrderNormal(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,2,argumentsList.get(j).getIndex(),listSize1List.get(j).getIndex());
                                                }else {
                                                        listSizeList.get(j).setIndex(1);
                                                        listSize1List.get(j).setIndex(1);
                                                        mUserOrderPresenter.requestUserOrderNormal(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,2,listSizeList.get(j).getIndex());
                                                }
                                        }
                                        // finishRefresh runs right after the request is sent, not
                                        // when the answer is drawn.
                                        smartList.get(j).finishRefresh();
                                }
                        });

                        // Only the counter of the active mode grows; the other goes back to 1. For
                        // example, on tab 2 without a filter, listSizeList moves from 1 to 2 and
                        // page 2 is requested. Since listSizeList is then 2, the answer is
                        // appended rather than replacing the rows.
                        smartList.get(i).setOnLoadMoreListener(new OnLoadMoreListener() {
                                @Override
                                public void onLoadMore(RefreshLayout refreshLayout) {

                                        if (j > 0){
                                                normalTabIndex=j;
                                                if (argumentsList.get(j).getIndex()>=0){
                                                        listSizeList.get(j).setIndex(1);
                                                        // With a filter, listSize1List grows instead, and
                                                        // listSizeList is reset to 1 so the first-page test
                                                        // stays false.
                                                        listSize1List.get(j).setIndex(listSize1List.get(j).getIndex()+1);
                                                        mUserOrderPresenter.requestUserOrderListNormal(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,2,argumentsList.get(j).getIndex(),listSize1List.get(j).getIndex(),mineTabEntity.getData().get(j-1).getKeyWord());
                                                }else {
                                                        listSizeList.get(j).setIndex(listSizeList.get(j).getIndex()+1);
                                                        listSize1List.get(j).setIndex(1);
                                                        mUserOrderPresenter.requestUserOrderListNormal(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,2,listSizeList.get(j).getIndex(),mineTabEntity.getData().get(j-1).getKeyWord());
                                                }

                                        }else {

                                                if (argumentsList.get(j).getIndex()>=0){
                                                        listSizeList.get(j).setIndex(1);
                                                        listSize1List.get(j).setIndex(listSize1List.get(j).getIndex()+1);
                                                        mUserOrderPresenter.requestUserOrderNormal(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,2,argumentsList.get(j).getIndex(),listSize1List.get(j).getIndex());
                                                }else {
                                                        listSizeList.get(j).setIndex(listSizeList.get(j).getIndex()+1);
                                                        listSize1List.get(j).setIndex(1);
                                                        mUserOrderPresenter.requestUserOrderNormal(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,2,listSizeList.get(j).getIndex());
                                                }
                                        }
                                        // Like finishRefresh above, finishLoadMore is called right
                                        // after the request is sent.
                                        smartList.get(j).finishLoadMore();
                                }
                        });
                }

        }

        /**
         * Draws one answer of the start-up chain into tab loadIndexNormal, then advances the
         * chain. Rows are built as in refresh, with these differences: the coupon tab hides the
         * status and both buttons, the bottom bar appears only for status 0, tabs other than HOTEL
         * lose the left button and bottom bar, and the price is summed from item prices. Left
         * buttons cancel and right buttons open payment. loadIndexNormal must already be at least
         * 1.
         */
        @Override
        public void refreshUserOrderList(BaseEntity baseEntity) {

                UserOrderEntity userOrderEntity = (UserOrderEntity) baseEntity;
                if (userOrderEntity != null && userOrderEntity.getData()!=null && userOrderEntity.getData().size()!=0) {
                        if (listSizeList.get(loadIndexNormal).getIndex()==1 && listSize1List.get(loadIndexNormal).getIndex()==1){
                                nullLlList.get(loadIndexNormal).removeAllViews();
                        }

                        GradientDrawable gd= (GradientDrawable) getDrawable(R.drawable.order_item_btn_border_right);
                        GradientDrawable rightOrangeBtn= (GradientDrawable) getDrawable(R.drawable.order_item_btn_border_right_special);
                        gd.setStroke(DisplayUtils.dp2px(this,1), Color.parseColor(mTopicColor));
                        OrderRecyclerViewList orderRecyclerViewList=new OrderRecyclerViewList();

                        List<TextView> listLeftTv=new ArrayList<>();
                        // One new inner list is appended for each chained keyword-tab response.
                        // Because of that, entry loadIndexNormal-1 (and later normalTabIndex-1) belongs
                        // to exactly that tab. The empty-page branch appends its own pair for the
                        // same reason.
                        textViewLeftList.add(listLeftTv);
                        List<TextView> listRightTv=new ArrayList<>();
                        textViewRightListList.add(listRightTv);
                        storeNameViewList=new ArrayList<>();
                        // After onRestart the tab's container is emptied here as well.
                        if (restartB){
                                nullLlList.get(loadIndexNormal).removeAllViews();
                        }
                        for (int i=0;i<userOrderEntity.getData().size();i++){

                                if (userOrderEntity.getData().get(i).getUserOrderItemInfoDTOS()==null || userOrderEntity.getData().get(i).getUserOrderItemInfoDTOS().size()<=0){
                                        continue;
                                }
                                // Passes the tab's keyword and an empty string to the longer
                                // getRecyclerCar variant, unlike the all-orders rows.
                                RecyclerView recyclerView = orderRecyclerViewList.getRecyclerCar(UserOrderActivity.this, userOrderEntity.getData().get(i).getUserOrderItemInfoDTOS(),userOrderEntity.getData().get(i).getStatusX(),searchTypeList.get(loadIndexNormal),"");

                                View linearLayout = LayoutInflater.from(UserOrderActivity.this).inflate(R.layout.linear_item, null,false);
                                View view=LayoutInflater.from(UserOrderActivity.this).inflate(R.layout.linear_view_8dp,null);
                                RelativeLayout bottomRela=(RelativeLayout)linearLayout.findViewById(R.id.third_bottom_rela);
                                TextView storeName=(TextView)linearLayout.findViewById(R.id.order_merchant_name);
                                storeName.setText(userOrderEntity.getData().get(i).getMerchantName());
                                storeNameViewList.add(storeName);
                                TextView textLeft=(TextView)linearLayout.findViewById(R.id.text_left);
                                TextView textRight=(TextView)linearLayout.findViewById(R.id.text_right);
                                TextView textStatus=(TextView)linearLayout.findViewById(R.id.order_status);
                                LinearLayout is_sign=(LinearLayout)linearLayout.findViewById(R.id.is_sign);
                                // Entry loadIndexNormal-1 is the inner list appended above for
                                // this tab.
                                textViewLeftList.get(loadIndexNormal-1).add(textLeft);
                                textViewRightListList.get(loadIndexNormal-1).add(textRight);
                                storeName.setTag(i);
                                textLeft.setTag(i);
                                textRight.setTag(i);
                                textRight.setTextColor(Color.parseColor(mTopicColor));
                                textRight.setBackground(gd);
                                // The bottom bar is hidden by default; only status 0 shows it
                                // again below.
                                bottomRela.setVisibility(View.GONE);

                                int statusX = userOrderEntity.getData().get(i).getStatusX();
                                if (userOrderEntity.getData().get(i).getGoodsType()==1){
                                        if (statusX==1 || statusX==2){
                                                textLeft.setVisibility(View.GONE);
                                        }

                                }

                                // Coupon rows show no status text and no action buttons, whatever
                                // their status.
                                if (searchTypeList.get(loadIndexNormal).equals("COUPON")){
                                        textStatus.setVisibility(View.INVISIBLE);
                                        textLeft.setVisibility(View.GONE);
                                        textRight.setVisibility(View.GONE);
                                }

                                switch (statusX){
                                        case 0:
                                                bottomRela.setVisibility(View.VISIBLE);
                                                textStatus.setText(UserOrderActivity.this.getResources().getString(R.string.wait_payments));
                                                textLeft.setText(UserOrderActivity.this.getResources().getString(R.string.cancel_order));
                                                textRight.setText(UserOrderActivity.this.getResources().getString(R.string.immediately_pay));
                                                textRight.setTextColor(UserOrderActivity.this.getResources().getColor(R.color.uc_status_bar_normal));
                                                rightOrangeBtn.setColor(Color.parseColor(mTopicColor));
                                                textRight.setBackground(rightOrangeBtn);
                                                break;

                                        case 1:
                                                textStatus.setText(UserOrderActivity.this.getResources().getString(R.string.wait_shipments));
                                                textLeft.setText(UserOrderActivity.this.getResources().getString(R.string.refund));
                                                textRight.setText(UserOrderActivity.this.getResources().getString(R.string.amend_address));
                                                textRight.setTextColor(Color.parseColor(mTopicColor));
                                                gd.setColor(UserOrderActivity.this.getResources().getColor(R.color.uc_status_bar_normal));
                                                textRight.setBackground(gd);
                                                if (userOrderEntity.getData().get(i).getIsService() == 1 ||userOrderEntity.getData().get(i).getIsService() == 2 ){
                                                        textLeft.setVisibility(View.INVISIBLE);
                                                }
                                                break;

                                        case 2:
                                                textStatus.setText(UserOrderActivity.this.getResources().getString(R.string.wait_receive_goods));
                                                textLeft.setText(UserOrderActivity.this.getResources().getString(R.string.aftersales));
                                                textRight.setText(UserOrderActivity.this.getResources().getString(R.string.confirmation_of_goods_receipt));
                                                textRight.setTextColor(Color.parseColor(mTopicColor));

                                                gd.setColor(UserOrderActivity.this.getResources().getColor(R.color.uc_status_bar_normal));
                                                if (userOrderEntity.getData().get(i).getLogisticsStatus()!= null && userOrderEntity.getData().get(i).getLogisticsStatus().equals("4")){
                                                        is_sign.setVisibility(View.VISIBLE);
                                                        final int lk =i;
                                                        is_sign.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                        Intent intent=new Intent(UserOrderActivity.this,LogisticsActivity.class);
                                                                        intent.putExtra("orderNo",userOrderEntity.getData().get(lk).getOrderNo());
                                                                        startActivity(intent);
                                                                }
                                                        });
                                                }

                                                for (int k = 0; k < userOrderEntity.getData().get(i).getUserOrderItemInfoDTOS().size(); k++) {
                                                        if (TextUtils.equals(userOrderEntity.getData().get(i).getUserOrderItemInfoDTOS().get(k).getServiceStatus(),"1")) {
                                                                textRight.setVisibility(View.GONE);
                                                        }
                                                }
                                                if (userOrderEntity.getData().get(i).getIsService() == -1 || userOrderEntity.getData().get(i).getIsService() == 1 || userOrderEntity.getData().get(i).getIsService() == 2){
                                                        textLeft.setVisibility(View.GONE);
                                                        textRight.setVisibility(View.GONE);
                                                }
                                                break;

                                        case 3:
                                                textStatus.setText(UserOrderActivity.this.getResources().getString(R.string.already_finish));
                                                textLeft.setVisibility(View.GONE);
                                                textRight.setText(UserOrderActivity.this.getResources().getString(R.string.estimate));
                                                textRight.setTextColor(Color.parseColor(mTopicColor));
                                                gd.setColor(UserOrderActivity.this.getResources().getColor(R.color.uc_status_bar_normal));
                                                textRight.setBackground(gd);
                                                break;
                                        case 4:
                                                textStatus.setText(UserOrderActivity.this.getResources().getString(R.string.already_cancel));
                                                textLeft.setText(UserOrderActivity.this.getResources().getString(R.string.delete_order));
                                                textRight.setText(UserOrderActivity.this.getResources().getString(R.string.check_details));
                                                textRight.setTextColor(Color.parseColor(mTopicColor));
                                                gd.setColor(UserOrderActivity.this.getResources().getColor(R.color.uc_status_bar_normal));
                                                textRight.setBackground(gd);
                                                break;
                                        case 5:
                                                textStatus.setText(UserOrderActivity.this.getResources().getString(R.string.already_close));
                                                textLeft.setText(UserOrderActivity.this.getResources().getString(R.string.delete_order));
                                                textRight.setText(UserOrderActivity.this.getResources().getString(R.string.check_details));
                                                textRight.setTextColor(Color.parseColor(mTopicColor));
                                                gd.setColor(UserOrderActivity.this.getResources().getColor(R.color.uc_status_bar_normal));
                                                textRight.setBackground(gd);
                                                break;
                                }
                                // Applied after the switch, so for every tab whose keyword is not
                                // HOTEL it overrides the status-0 bottom bar and any left-button
                                // text set above.
                                if (!searchTypeList.get(loadIndexNormal).equals("HOTEL")){
                                        textLeft.setVisibility(View.GONE);
                                        bottomRela.setVisibility(View.GONE);
                                }
                                TextView totalCount=(TextView)linearLayout.findViewById(R.id.order_total_count);
                                totalCount.setText(UserOrderActivity.this.getResources().getString(R.string.total_goods_count,userOrderEntity.getData().get(i).getGoodsCount()));
                                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                                TextView price=(TextView)linearLayout.findViewById(R.id.order_item_price_yuan);
                                // the shown price is the sum of the item prices
                                Double allPriceNum=0.00;
                                for (int a=0;a<userOrderEntity.getData().get(i).getUserOrderItemInfoDTOS().size();a++){
                                        allPriceNum+=Double.parseDouble(userOrderEntity.getData().get(i).getUserOrderItemInfoDTOS().get(a).getSkuPrice());
                                }
                                String allPrice=df.format(allPriceNum).split("[.]")[0];
                                price.setText(allPrice);

                                TextView price1=(TextView)linearLayout.findViewById(R.id.order_item_price_jiao);
                                String allPrice1="."+df.format(allPriceNum).split("[.]")[1];
                                price1.setText(allPrice1);
                                RelativeLayout orderRela=(RelativeLayout)linearLayout.findViewById(R.id.order_rela);
                                orderRela.addView(recyclerView);
                                // Rows go into this tab's own container, at the same position as
                                // its refresh layout.
                                nullLlList.get(loadIndexNormal).addView(linearLayout);
                                nullLlList.get(loadIndexNormal).addView(view);
                        }
                        if (linearLayoutList!=null && linearLayoutList.size()>0){
                                LinearLayout linearLayout1=linearLayoutList.get(loadIndexNormal);

                                if (linearLayout1.getChildCount()>1){
                                        for (int i=1;i<linearLayout1.getChildCount();i++){
                                                linearLayout1.removeViewAt(i);
                                        }
                                }
                                // Puts this tab's refresh layout after the status bar on its pager
                                // page. The removal before it makes sure the layout has no parent.
                                linearLayout1.addView(smartList.get(loadIndexNormal));
                        }
                        for (int i=0;i<storeNameViewList.size();i++){
                                int finalI = (Integer) storeNameViewList.get(i).getTag();
                                storeNameViewList.get(i).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                                ARouter.getInstance().build("/Store/StoreActivity")
                                                        .withString("merchantId",userOrderEntity.getData().get(finalI).getMerchantId()+"")
                                                        .navigation();
                                        }
                                });
                        }

                        // For goodsType 0 the left button opens cancelUserDialog. Any other goods
                        // type sends the cancel-get request at once without a dialog, and that
                        // answer arrives in refreshUserOrderCancelGet.
                        for (int i=0;i<textViewLeftList.get(loadIndexNormal-1).size();i++){
                                int finalI = (Integer) textViewLeftList.get(loadIndexNormal-1).get(i).getTag();
                                textViewLeftList.get(loadIndexNormal-1).get(i).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                                if (userOrderEntity.getData().get(finalI).getGoodsType()==0){
                                                        cancelUserDialog(userOrderEntity,finalI);
                                                }else {
                                                        mUserOrderPresenter.requestUserOrderCancelGet(userOrderEntity.getData().get(finalI).getOrderNo());
                                                }

                                        }
                                });
                        }

                        // Logs how many inner lists exist and how many buttons this tab's list
                        // holds.
                        Log.e("sadasd",""+textViewRightListList.size());
                        Log.e("sadasd","son"+textViewRightListList.get(loadIndexNormal-1).size());
                        for (int i=0;i<textViewRightListList.get(loadIndexNormal-1).size();i++){
                                int finalI = (Integer) textViewRightListList.get(loadIndexNormal-1).get(i).getTag();
                                textViewRightListList.get(loadIndexNormal-1).get(i).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                                // Every right button on keyword tabs opens payment
                                                // with the fixed merchant id from SaaSUtils and
                                                // order type 5. The row's status is not checked.
                                                ARouter.getInstance().build("/ChoosePay/ChoosePayActivity")
                                                        .withString("orderNo",userOrderEntity.getData().get(finalI).getOrderNo())
                                                        .withString("merchantID",SaaSUtils.THIRD_MERCHANT_ID)
                                                        .withInt("orderType",5)
                                                        .navigation();
                                        }
                                });
                        }
                        // Advances to the next tab. With four data entries, the answer for tab 4
                        // raises it to 5, which is above 4, so the chain ends and loadingFinish is
                        // set. Otherwise data entry loadIndexNormal-1 is requested and its answer
                        // comes back here.
                        loadIndexNormal++;
                        if (!firstOpen || loadIndexNormal>mineTabEntity.getData().size()){
                                firstOpen=false;
                                loadingFinish =true;
                        }else {
                                Log.e("sfasdsd",""+loadIndexNormal);
                                mUserOrderPresenter.requestUserOrderList(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,2,mineTabEntity.getData().get(loadIndexNormal-1).getKeyWord());

                        }

                }else {
                        // An empty first page shows the empty-order view on this tab. An empty
                        // later page marks the tab as having no more data.
                        if (listSizeList.get(loadIndexNormal).getIndex()==1 && listSize1List.get(loadIndexNormal).getIndex()==1){
                                nullLlList.get(loadIndexNormal).removeAllViews();
                                LinearLayout nullView=(LinearLayout)LayoutInflater.from(this).inflate(R.layout.null_order_view,null);
                                nullLlList.get(loadIndexNormal).addView(nullView);
                                if (linearLayoutList!=null && linearLayoutList.size()>0){
                                        LinearLayout linearLayout1=linearLayoutList.get(loadIndexNormal);

                                        if (linearLayout1.getChildCount()>1){
                                                for (int i=1;i<linearLayout1.getChildCount();i++){
                                                        linearLayout1.removeViewAt(i);
                                                }
                                        }
                                        linearLayout1.addView(smartList.get(loadIndexNormal));

                                }
                                // An empty tab still advances the chain, so the following keyword
                                // tabs are loaded.
                                loadIndexNormal++;
                                if (!firstOpen || loadIndexNormal>mineTabEntity.getData().size()){
                                        firstOpen=false;
                                        loadingFinish =true;
                                }else {
                                        Log.e("sfasdsd",""+loadIndexNormal);
                                        mUserOrderPresenter.requestUserOrderList(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,2,mineTabEntity.getData().get(loadIndexNormal-1).getKeyWord());

                                }

                                List<TextView> listLeftTv=new ArrayList<>();
                                textViewLeftList.add(listLeftTv);
                                List<TextView> listRightTv=new ArrayList<>();
                                textViewRightListList.add(listRightTv);
                        }else {
                                // Stops further load-more attempts on this tab.
                                smartList.get(loadIndexNormal).setNoMoreData(true);
                        }
                }
        }

        /**
         * Redraws one keyword tab outside the start-up chain, for status clicks, pull-to-refresh,
         * load-more, cancel completion and onRestart. Rows follow the rules of
         * refreshUserOrderList. This tab's inner button lists at normalTabIndex-1 are cleared and
         * refilled, so normalTabIndex must be at least 1 and the chain must already have appended
         * that entry. Unlike refreshUserOrderList, it clears restartB after use.
         */
        @Override
        public void refreshUserOrderListNormal(BaseEntity baseEntity) {
                UserOrderEntity userOrderEntity = (UserOrderEntity) baseEntity;
                if (userOrderEntity != null && userOrderEntity.getData()!=null && userOrderEntity.getData().size()!=0) {
                        if (listSizeList.get(normalTabIndex).getIndex()==1 && listSize1List.get(normalTabIndex).getIndex()==1){
                                nullLlList.get(normalTabIndex).removeAllViews();
                        }

                        GradientDrawable gd= (GradientDrawable) getDrawable(R.drawable.order_item_btn_border_right);
                        GradientDrawable rightOrangeBtn= (GradientDrawable) getDrawable(R.drawable.order_item_btn_border_right_special);
                        gd.setStroke(DisplayUtils.dp2px(this,1), Color.parseColor(mTopicColor));
                        OrderRecyclerViewList orderRecyclerViewList=new OrderRecyclerViewList();
                        // The inner lists keep only buttons from this answer. On a load-more, the
                        // earlier rows stay in the container and their buttons keep the listeners
                        // they were given before.
                        if(textViewLeftList.get(normalTabIndex-1)!=null){
                                textViewLeftList.get(normalTabIndex-1).clear();
                        }

                        if(textViewRightListList.get(normalTabIndex-1)!=null){
                                textViewRightListList.get(normalTabIndex-1).clear();
                        }

                        storeNameViewList=new ArrayList<>();
                        if (restartB){
                                nullLlList.get(normalTabIndex).removeAllViews();
                                restartB=false;
                        }
                        for (int i=0;i<userOrderEntity.getData().size();i++){

                                if (userOrderEntity.getData().get(i).getUserOrderItemInfoDTOS()==null || userOrderEntity.getData().get(i).getUserOrderItemInfoDTOS().size()<=0){
                                        continue;
                                }
                                RecyclerView recyclerView = orderRecyclerViewList.getRecyclerCar(UserOrderActivity.this, userOrderEntity.getData().get(i).getUserOrderItemInfoDTOS(),userOrderEntity.getData().get(i).getStatusX(),searchTypeList.get(normalTabIndex),"");

                                View linearLayout = LayoutInflater.from(UserOrderActivity.this).inflate(R.layout.linear_item, null,false);
                                View view=LayoutInflater.from(UserOrderActivity.this).inflate(R.layout.linear_view_8dp,null);
                                RelativeLayout bottomRela =(RelativeLayout)linearLayout.findViewById(R.id.third_bottom_rela);
                                TextView storeName=(TextView)linearLayout.findViewById(R.id.order_merchant_name);
                                storeName.setText(userOrderEntity.getData().get(i).getMerchantName());
                                storeNameViewList.add(storeName);
                                TextView textLeft=(TextView)linearLayout.findViewById(R.id.text_left);
                                TextView textRight=(TextView)linearLayout.findViewById(R.id.text_right);
                                TextView textStatus=(TextView)linearLayout.findViewById(R.id.order_status);
                                LinearLayout is_sign=(LinearLayout)linearLayout.findViewById(R.id.is_sign);
                                // These buttons also go into the tab-0 lists; refresh clears those
                                // lists before it uses them.
                                textViewList.add(textLeft);
                                textViewRightList.add(textRight);
                                textViewLeftList.get(normalTabIndex-1).add(textLeft);
                                textViewRightListList.get(normalTabIndex-1).add(textRight);
                                textLeft.setTag(i);
                                textRight.setTag(i);
                                textRight.setTextColor(Color.parseColor(mTopicColor));
                                textRight.setBackground(gd);
                                bottomRela.setVisibility(View.GONE);

                                int statusX = userOrderEntity.getData().get(i).getStatusX();
                                // Coupon rows show no status text and no action buttons.
                                if (searchTypeList.get(normalTabIndex).equals("COUPON")){
                                        textStatus.setVisibility(View.INVISIBLE);
                                        textLeft.setVisibility(View.GONE);
                                        textRight.setVisibility(View.GONE);
                                }
                                switch (statusX){
                                        case 0:
                                                bottomRela.setVisibility(View.VISIBLE);
                                                textStatus.setText(UserOrderActivity.this.getResources().getString(R.string.wait_payments));
                                                textLeft.setText(UserOrderActivity.this.getResources().getString(R.string.cancel_order));
                                                textRight.setText(UserOrderActivity.this.getResources().getString(R.string.immediately_pay));
                                                textRight.setTextColor(UserOrderActivity.this.getResources().getColor(R.color.uc_status_bar_normal));
                                                rightOrangeBtn.setColor(Color.parseColor(mTopicColor));
                                                textRight.setBackground(rightOrangeBtn);
                                                if (userOrderEntity.getData().get(i).getGoodsType()==1){
                                                        if (statusX==1 || statusX==2){
                                                                textLeft.setVisibility(View.GONE);
                                                        }
                                                }
                                                break;

                                        case 1:
                                                textStatus.setText(UserOrderActivity.this.getResources().getString(R.string.wait_shipments));
                                                textLeft.setText(UserOrderActivity.this.getResources().getString(R.string.refund));
                                                textRight.setText(UserOrderActivity.this.getResources().getString(R.string.amend_address));
                                                textRight.setTextColor(Color.parseColor(mTopicColor));
                                                gd.setColor(UserOrderActivity.this.getResources().getColor(R.color.uc_status_bar_normal));
                                                textRight.setBackground(gd);
                                                if (userOrderEntity.getData().get(i).getIsService() == 1 ||userOrderEntity.getData().get(i).getIsService() == 2 ){
                                                        textLeft.setVisibility(View.INVISIBLE);
                                                }
                                                break;

                                        case 2:
                                                textStatus.setText(UserOrderActivity.this.getResources().getString(R.string.wait_receive_goods));
                                                textLeft.setText(UserOrderActivity.this.getResources().getString(R.string.aftersales));
                                                textRight.setText(UserOrderActivity.this.getResources().getString(R.string.confirmation_of_goods_receipt));
                                                textRight.setTextColor(Color.parseColor(mTopicColor));
                                                if (userOrderEntity.getData().get(i).getLogisticsStatus()!= null && userOrderEntity.getData().get(i).getLogisticsStatus().equals("4")){
                                                        is_sign.setVisibility(View.VISIBLE);
                                                        final int lk =i;
                                                        is_sign.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                        Intent intent=new Intent(UserOrderActivity.this,LogisticsActivity.class);
                                                                        intent.putExtra("orderNo",userOrderEntity.getData().get(lk).getOrderNo());
                                                                        startActivity(intent);
                                                                }
                                                        });
                                                }

                                                gd.setColor(UserOrderActivity.this.getResources().getColor(R.color.uc_status_bar_normal));
                                                textRight.setBackground(gd);
                                                for (int k = 0; k < userOrderEntity.getData().get(i).getUserOrderItemInfoDTOS().size(); k++) {
                                                        if (TextUtils.equals(userOrderEntity.getData().get(i).getUserOrderItemInfoDTOS().get(k).getServiceStatus(),"1")) {
                                                                textRight.setVisibility(View.GONE);
                                                        }
                                                }
                                                if (userOrderEntity.getData().get(i).getIsService() == -1 || userOrderEntity.getData().get(i).getIsService() == 1 || userOrderEntity.getData().get(i).getIsService() == 2){
                                                        textLeft.setVisibility(View.GONE);
                                                        textRight.setVisibility(View.GONE);
                                                }
                                                break;

                                        case 3:
                                                textStatus.setText(UserOrderActivity.this.getResources().getString(R.string.already_finish));
                                                textLeft.setVisibility(View.GONE);
                                                textRight.setText(UserOrderActivity.this.getResources().getString(R.string.estimate));
                                                textRight.setTextColor(Color.parseColor(mTopicColor));
                                                gd.setColor(UserOrderActivity.this.getResources().getColor(R.color.uc_status_bar_normal));
                                                textRight.setBackground(gd);
                                                break;
                                        case 4:
                                                textStatus.setText(UserOrderActivity.this.getResources().getString(R.string.already_cancel));
                                                textLeft.setText(UserOrderActivity.this.getResources().getString(R.string.delete_order));
                                                textRight.setText(UserOrderActivity.this.getResources().getString(R.string.check_details));
                                                textRight.setTextColor(Color.parseColor(mTopicColor));
                                                gd.setColor(UserOrderActivity.this.getResources().getColor(R.color.uc_status_bar_normal));
                                                textRight.setBackground(gd);
                                                break;
                                        case 5:
                                                textStatus.setText(UserOrderActivity.this.getResources().getString(R.string.already_close));
                                                textLeft.setText(UserOrderActivity.this.getResources().getString(R.string.delete_order));
                                                textRight.setText(UserOrderActivity.this.getResources().getString(R.string.check_details));
                                                textRight.setTextColor(Color.parseColor(mTopicColor));
                                                gd.setColor(UserOrderActivity.this.getResources().getColor(R.color.uc_status_bar_normal));
                                                textRight.setBackground(gd);

                                                break;
                                }
                                // As in refreshUserOrderList, tabs other than HOTEL lose the left
                                // button and the bottom bar after the switch.
                                if (!searchTypeList.get(normalTabIndex).equals("HOTEL")){
                                        textLeft.setVisibility(View.GONE);
                                        bottomRela.setVisibility(View.GONE);
                                }
                                TextView totalCount=(TextView)linearLayout.findViewById(R.id.order_total_count);
                                totalCount.setText(UserOrderActivity.this.getResources().getString(R.string.total_goods_count,userOrderEntity.getData().get(i).getGoodsCount()));
                                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                                TextView price=(TextView)linearLayout.findViewById(R.id.order_item_price_yuan);
                                // The shown price is the sum of the item prices, formatted and
                                // split the same way as the all-orders amount.
                                Double allPriceNum=0.00;
                                for (int a=0;a<userOrderEntity.getData().get(i).getUserOrderItemInfoDTOS().size();a++){
                                        allPriceNum+=Double.parseDouble(userOrderEntity.getData().get(i).getUserOrderItemInfoDTOS().get(a).getSkuPrice());
                                }
                                String allPrice=df.format(allPriceNum).split("[.]")[0];
                                price.setText(allPrice);

                                TextView price1=(TextView)linearLayout.findViewById(R.id.order_item_price_jiao);
                                String allPrice1="."+df.format(allPriceNum).split("[.]")[1];
                                price1.setText(allPrice1);
                                RelativeLayout orderRela=(RelativeLayout)linearLayout.findViewById(R.id.order_rela);
                                orderRela.addView(recyclerView);
                                nullLlList.get(normalTabIndex).addView(linearLayout);
                                nullLlList.get(normalTabIndex).addView(view);
                        }
                        // Left buttons here behave as in refreshUserOrderList: a dialog for
                        // goodsType 0, a direct cancel-get request for other types.
                        for (int i=0;i<textViewLeftList.get(normalTabIndex-1).size();i++){
                                int finalI = (Integer) textViewLeftList.get(normalTabIndex-1).get(i).getTag();
                                textViewLeftList.get(normalTabIndex-1).get(i).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                                if (userOrderEntity.getData().get(finalI).getGoodsType()==0){
                                                        cancelUserDialog(userOrderEntity,finalI);
                                                }else {
                                                        mUserOrderPresenter.requestUserOrderCancelGet(userOrderEntity.getData().get(finalI).getOrderNo());
                                                }

                                        }
                                });
                        }
                        // Right buttons open payment with the fixed merchant id and order type 5,
                        // whatever the row's status.
                        for (int i=0;i<textViewRightListList.get(normalTabIndex-1).size();i++){
                                int finalI = (Integer) textViewRightListList.get(normalTabIndex-1).get(i).getTag();
                                textViewRightListList.get(normalTabIndex-1).get(i).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                                ARouter.getInstance().build("/ChoosePay/ChoosePayActivity")
                                                        .withString("orderNo",userOrderEntity.getData().get(finalI).getOrderNo())
                                                        .withString("merchantID",SaaSUtils.THIRD_MERCHANT_ID)
                                                        .withInt("orderType",5)
                                                        .navigation();
                                        }
                                });
                        }
                        // The refresh layout is put back after the status bar only after the
                        // listeners are set, and only when there are rows.
                        if (linearLayoutList!=null && linearLayoutList.size()>0){
                                LinearLayout linearLayout1=linearLayoutList.get(normalTabIndex);

                                if (linearLayout1.getChildCount()>1){
                                        for (int i=1;i<linearLayout1.getChildCount();i++){
                                                linearLayout1.removeViewAt(i);
                                        }
                                }
                                linearLayout1.addView(smartList.get(normalTabIndex));

                        }
                }else {
                        // Same empty handling as in refreshUserOrderList, but the chain is not
                        // advanced here.
                        if (listSizeList.get(normalTabIndex).getIndex()==1 && listSize1List.get(normalTabIndex).getIndex()==1){
                                nullLlList.get(normalTabIndex).removeAllViews();
                                LinearLayout nullView=(LinearLayout)LayoutInflater.from(this).inflate(R.layout.null_order_view,null);
                                nullLlList.get(normalTabIndex).addView(nullView);
                                if (linearLayoutList!=null && linearLayoutList.size()>0){
                                        LinearLayout linearLayout1=linearLayoutList.get(normalTabIndex);

                                        if (linearLayout1.getChildCount()>1){
                                                for (int i=1;i<linearLayout1.getChildCount();i++){
                                                        linearLayout1.removeViewAt(i);
                                                }
                                        }
                                        linearLayout1.addView(smartList.get(normalTabIndex));
                                }
                        }else {
                                // An empty later page only stops load-more on this tab; the rows
                                // already shown stay.
                                smartList.get(normalTabIndex).setNoMoreData(true);
                        }
                }
        }

        /**
         * Handles a UserOrderCancelEntity answer. The dialog is dismissed first. On code 200 the
         * success screen opens with the order number in indexIndex and this screen finishes; any
         * other code shows the server message.
         */
        @Override
        public void refreshUserOrderCancel(BaseEntity userOrderCancelEntity) {
                UserOrderCancelEntity userOrderCancelEntity1=(UserOrderCancelEntity)userOrderCancelEntity;
                if (dialog!=null){
                        dialog.dismiss();
                }

                if (userOrderCancelEntity1.getCode()==200){
                        Intent intent=new Intent(UserOrderActivity.this,OrderCancelSuccessActivity.class);
                        intent.putExtra("orderNo",indexIndex);
                        startActivity(intent);
                        finish();
                }else {
                        ToastUtils.makeToast(this,userOrderCancelEntity1.getMessage());
                }
        }

        /**
         * Nothing is done here, so an open dialog stays on screen after this failure.
         */
        @Override
        public void failUserOrderCancel(Throwable e) {

        }

        /**
         * On code 200 shows a fixed toast text and reloads the selected tab's first page with its
         * stored filter, drawn by refreshUserOrderListNormal. Any other code changes nothing.
         */
        @Override
        public void refreshUserOrderCancelGet(BaseEntity userOrderCancelGetEntity) {
                UserOrderCancelGetEntity userOrderCancelGetEntity1=(UserOrderCancelGetEntity)userOrderCancelGetEntity;
                if (userOrderCancelGetEntity1.getCode()==200){
                        ToastUtils.makeToast(this,"\u8ba2\u5355\u53d6\u6d88\u5b8c\u6210");
                        // Points the redraw at the selected tab, since refreshUserOrderListNormal
                        // draws into normalTabIndex.
                        normalTabIndex=tabIndex;
                        if(argumentsList.get(tabIndex).getIndex()<0){
                                mUserOrderPresenter.requestUserOrderListNormal(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,5,1,searchTypeList.get(tabIndex));
                        }else {
                                mUserOrderPresenter.requestUserOrderListNormal(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,5,argumentsList.get(tabIndex).getIndex(),1,searchTypeList.get(tabIndex));
                        }
                }
        }

        @Override
        public void failUserOrderCancelGet(Throwable e) {

        }

        /**
         * Bottom sheet for cancelling an all-orders row with status 0. Each time it is built, the
         * reason list starts at the first reason. Confirming stores the order number in indexIndex
         * and sends requestCancelOrder with the chosen reason. The sheet stays open until a cancel
         * answer or failure dismisses it, or the user closes it. dataStrList must already have
         * been filled by refreshMineTab.
         */
        private void cancelDialog(UserOrderEntity userOrderEntity,int finalI){
                dialog = new BottomSheetDialog(UserOrderActivity.this,com.norsarix.home.R.style.BottomSheetDialog);
                // A fully transparent window background, so only the inflated layout's own
                // background shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x0000));
                View view= LayoutInflater.from(UserOrderActivity.this).inflate(R.layout.dialog_bottom_order,null,false);

                RecyclerView recyclerViewBottom=(RecyclerView)view.findViewById(R.id.order_recycler_bottom);
                ImageView dismiss=(ImageView)view.findViewById(R.id.dismiss_btn);
                dismiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                dialog.dismiss();
                        }
                });
                TextView btnLeft=(TextView)view.findViewById(R.id.dialog_left_btn);
                TextView btnRight=(TextView)view.findViewById(R.id.dialog_right_btn);
                btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                dialog.dismiss();
                        }
                });
                btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                // Stored before the request, because the cancel answer hands this
                                // number to the success screen.
                                indexIndex=userOrderEntity.getData().get(finalI).getOrderNo();
                                mUserOrderPresenter.requestCancelOrder(Integer.parseInt(ApiAppId.AppId),userOrderEntity.getData().get(finalI).getMerchantId(),userOrderEntity.getData().get(finalI).getOrderNo(),userId,dataStrList.get(indexStr));
                        }
                });

                // The reason list does not scroll vertically on its own.
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(UserOrderActivity.this,LinearLayoutManager.VERTICAL,false){
                        @Override
                        public boolean canScrollVertically() {
                                return false;
                        }
                };
                recyclerViewBottom.setLayoutManager(linearLayoutManager);
                // A new adapter is made for each dialog, and the orderCancelAdapter field points
                // at the latest one.
                recyclerViewBottom.setAdapter(orderCancelAdapter=new OrderCancelAdapter(UserOrderActivity.this,dataStrList,mTopicColor));
                // Highlight and indexStr are reset together, so the highlighted reason and the
                // sent reason start out the same.
                orderCancelAdapter.setmPosition(0);
                indexStr=0;
                orderCancelAdapter.notifyDataSetChanged();
                orderCancelAdapter.setOnItemClickListener(new RecyclerItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView parent, View view, int position) {
                                orderCancelAdapter.setmPosition(position);
                                orderCancelAdapter.notifyDataSetChanged();
                                // indexStr follows the highlighted row, so confirming sends the
                                // reason the user sees selected.
                                indexStr=position;
                        }

                        @Override
                        public void onItemCountIncreaseClick(RecyclerView parent, View view, int position) {
                        }

                        @Override
                        public void onAllMsgItemClick(RecyclerView parent, View view, int position) {
                        }

                        @Override
                        public void onItemCountDecreateClick(RecyclerView parent, View view, int position) {
                        }

                        @Override
                        public void onDelItemClick(RecyclerView parent, View view, int position) {

                        }

                        @Override
                        public void onPayItemClick(RecyclerView parent, View view, int position) {
                        }
                });
                dialog.setContentView(view);
                dialog.show();
        }

        /**
         * Same sheet for keyword-tab rows. For goodsType 0 the confirm button sends
         * requestUserOrderCancel with string ids and the chosen reason; for any other goods type
         * it sends the cancel-get request, which takes no reason. The shown callers open it only
         * for goodsType 0.
         */
        private void cancelUserDialog(UserOrderEntity userOrderEntity,int finalI){
                dialog = new BottomSheetDialog(UserOrderActivity.this,com.norsarix.home.R.style.BottomSheetDialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x0000));
                View view= LayoutInflater.from(UserOrderActivity.this).inflate(R.layout.dialog_bottom_order,null,false);

                RecyclerView recyclerViewBottom=(RecyclerView)view.findViewById(R.id.order_recycler_bottom);
                ImageView dismiss=(ImageView)view.findViewById(R.id.dismiss_btn);
                dismiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                dialog.dismiss();
                        }
                });
                TextView btnLeft=(TextView)view.findViewById(R.id.dialog_left_btn);
                TextView btnRight=(TextView)view.findViewById(R.id.dialog_right_btn);
                btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                dialog.dismiss();
                        }
                });
                btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                // refreshUserOrderCancel passes this number to the success screen.
                                indexIndex = userOrderEntity.getData().get(finalI).getOrderNo();
                                if (userOrderEntity.getData().get(finalI).getGoodsType()==0){
                                        mUserOrderPresenter.requestUserOrderCancel(ApiAppId.AppId, userOrderEntity.getData().get(finalI).getMerchantId() + "", userOrderEntity.getData().get(finalI).getOrderNo(), userId + "", dataStrList.get(indexStr));
                                }else {
                                        mUserOrderPresenter.requestUserOrderCancelGet(userOrderEntity.getData().get(finalI).getOrderNo());
                                }
                        }
                });

                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(UserOrderActivity.this,LinearLayoutManager.VERTICAL,false){
                        @Override
                        public boolean canScrollVertically() {
                                return false;
                        }
                };
                recyclerViewBottom.setLayoutManager(linearLayoutManager);
                recyclerViewBottom.setAdapter(orderCancelAdapter=new OrderCancelAdapter(UserOrderActivity.this,dataStrList,mTopicColor));
                orderCancelAdapter.setmPosition(0);
                indexStr=0;
                orderCancelAdapter.notifyDataSetChanged();
                orderCancelAdapter.setOnItemClickListener(new RecyclerItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView parent, View view, int position) {
                                orderCancelAdapter.setmPosition(position);
                                orderCancelAdapter.notifyDataSetChanged();
                                indexStr=position;
                        }

                        @Override
                        public void onItemCountIncreaseClick(RecyclerView parent, View view, int position) {
                        }

                        @Override
                        public void onAllMsgItemClick(RecyclerView parent, View view, int position) {
                        }

                        @Override
                        public void onItemCountDecreateClick(RecyclerView parent, View view, int position) {
                        }

                        @Override
                        public void onDelItemClick(RecyclerView parent, View view, int position) {

                        }

                        @Override
                        public void onPayItemClick(RecyclerView parent, View view, int position) {
                        }
                });
                dialog.setContentView(view);
                dialog.show();
        }

        /**
         * On this failure the screen shows the message, routes to the login verification screen
         * and finishes. The "" prefix turns a null message into the text null instead of throwing.
         */
        @Override
        public void fail(Throwable throwable) {
                Toast.makeText(UserOrderActivity.this,""+throwable.getMessage(),Toast.LENGTH_SHORT).show();
                ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                finish();
        }

        /**
         * Shows the message only; the rows stay as they are.
         */
        @Override
        public void failConfirmReceipt(Throwable throwable) {
                Toast.makeText(UserOrderActivity.this,""+throwable.getMessage(),Toast.LENGTH_SHORT).show();
        }

        /**
         * Closes the open cancel dialog before showing the message, so the user can pick another
         * row.
         */
        @Override
        public void failCancel(Throwable throwable) {
                if (dialog!=null){
                        dialog.dismiss();
                }
                Toast.makeText(UserOrderActivity.this,""+throwable.getMessage(),Toast.LENGTH_SHORT).show();
        }

        @Override
        public void failDelete(Throwable throwable) {
                Toast.makeText(UserOrderActivity.this,""+throwable.getMessage(),Toast.LENGTH_SHORT).show();
        }

        /**
         * No tabs are built after this failure, so the pager stays empty.
         */
        @Override
        public void failMineTab(Throwable throwable) {
                Toast.makeText(UserOrderActivity.this,""+throwable.getMessage(),Toast.LENGTH_SHORT).show();
        }

        /**
         * The chain stops after a failed request, because only a drawn answer sends the next one
         * in refreshUserOrderList.
         */
        @Override
        public void failUserOrderList(Throwable throwable) {

        }

        /**
         * A failed keyword-tab reload leaves the rows already shown as they are.
         */
        @Override
        public void failUserOrderListNormal(Throwable throwable) {

        }

        /**
         * Sets restartB so the next answer replaces the rows, then repeats the selected tab's last
         * request. Keyword tabs go through itemClick with the stored filter plus one, so -1
         * becomes position 0 (all statuses); tab 0 calls the presenter directly.
         */
        @Override
        protected void onRestart() {
                super.onRestart();
                restartB=true;
                if (tabIndex>0){
                        itemClick(argumentsList.get(tabIndex).getIndex()+1);
                }else if (argumentsList.get(tabIndex).getIndex()>=0){
                        mUserOrderPresenter.requestUserOrder(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,2,argumentsList.get(tabIndex).getIndex());
                }else {
                        mUserOrderPresenter.requestUserOrder(ApiAppId.AppId,Integer.parseInt(ApiAppId.AppId),userId,2);
                }

        }

        /**
         * Opens the main activity route without calling super, so back does not finish this screen
         * by itself.
         */
        @Override
        public void onBackPressed() {
                ARouter.getInstance().build("/app/MainActivity").navigation();
        }
}
