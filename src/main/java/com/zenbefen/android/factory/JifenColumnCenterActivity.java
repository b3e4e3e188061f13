/*
 * Shows the signed-in user's point balance above a three-tab pager, where each tab is one
 * JifenColumnCenterItemFragment given its own endpoint and tab index. onCreate must fill the URL
 * list before building the views, because initViewPager reads urls by index while creating the
 * fragments. The balance is shown first from the local database row matching the stored token,
 * then refreshed from the network. The rank is fetched separately and pushed into the third tab's
 * fragment when it arrives. The unit word shown in the label and the title comes from
 * configuration.
 */
package com.zenbefen.android.factory;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenbefen.android.factory.base.BaseSimpleActivity;
import com.zenbefen.android.factory.bean.UserBean;
import com.zenbefen.android.factory.compwidget.R;
import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.factory.fragment.JifenColumnCenterItemFragment;
import com.zenbefen.android.factory.interfaces.LoadUserInfoListener;
import com.zenbefen.android.factory.util.ColorUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.util.json.WidgetJsonUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.tab.magicindicator.MagicIndicator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.zenbefen.android.util.HGLNet;

import java.util.ArrayList;
import java.util.List;

public class JifenColumnCenterActivity extends BaseSimpleActivity {

    private TextView tvJifenTag, tvJifeNum;
    private LinearLayout llJifenNavigatorContainer;
    private MagicIndicator magicIndicator;
    private CommonNavigator navigator;
    private ViewPager viewPager;

    /**
     * Tab titles; the navigator adapter's getCount and getTitleView read this list, so its size
     * sets how many titles appear.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * Endpoints for tabs 0, 1 and 2, in the order the fragments are created; these indices must
     * stay aligned with tagList and with the getItem(2) call in getMyCreditRank.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Fragments copy this value into their arguments when initViewPager runs; the fetched rank is
     * handed to the ranking tab when it arrives.
     */
    private String myCreditRank = "暂无排名";
    /**
     * Unit word used in the label and title, resolved in initData.
     */
    private String jifenType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_fen_column_layout);
        // initUrls must run before initView, since initViewPager indexes urls 0 to 2 and would
        // throw on an empty list.
        initUrls();
        initView();
        // Runs after initView so the label and balance views already exist when their text is set.
        initData();
    }

    private void initUrls() {
        urls.add(ConfigureUtils.getUrl(ConfigureUtils.api_map, "userInfo/m_credit_log_zbx"));
        urls.add(ConfigureUtils.getUrl(ConfigureUtils.api_map, "userInfo/getMyInviteRecord"));
        urls.add(ConfigureUtils.getUrl(ConfigureUtils.api_map, "userInfo/member_credits_bang"));
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        actionBar.setBackgroundResource(R.drawable.jifen_column_actionbar_bg_pic);
        actionBar.hideDivider();
    }

    @Override
    protected void initActionBarColor() {
        super.initActionBarColor();
        actionBar.setTitleColor(Color.WHITE);
    }

    private void initView() {
        tvJifenTag = (TextView) findViewById(R.id.tv_jifen_column_num_tag);
        tvJifeNum = (TextView) findViewById(R.id.tv_jifen_column_num);
        llJifenNavigatorContainer = (LinearLayout) findViewById(R.id.ll_jifen_column_navigator_container);
        viewPager = (ViewPager) findViewById(R.id.vp_jifen_column);
        initNavigator();
        initViewPager();
    }

    private void initData() {
        // The api map gives the default, with 积分 as the fallback, and a non-empty integral_type in
        // the config map replaces it. For example, a configured word W makes the tag read 当前W数额
        // and the title W中心.
        jifenType = ConfigureUtils.getMultiValue(ConfigureUtils.api_map, "userInfo/jifen_center_type", "积分");
        if (ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs//integral_type", "").length() != 0) {
            jifenType = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs//integral_type", "积分");
        }
        Util.setText(tvJifenTag, "当前" + jifenType + "数额");
        actionBar.setTitle(jifenType + "中心");

        // The cached balance is shown first, then the rank request starts; the rank and user-info
        // requests are not ordered against each other.
        getUserFromDB();
        getMyCreditRank();
    }

    private void getUserFromDB() {
        if (!TextUtils.isEmpty(Variable.SETTING_USER_TOKEN)) {
            // Single quotes in the token are doubled before it goes into the where clause, so the
            // quoted literal stays closed.
            List<UserBean> list = fdb.findAllByWhere(UserBean.class, "access_token='" + Variable.SETTING_USER_TOKEN.replace("'", "''") + "'");
            // Only the first matching row is used; with no token or no row, the balance label
            // stays unset until getUserInfo answers.
            if (null != list && list.size() > 0) {
                UserBean userBean = list.get(0);
                if (null != userBean) {
                    showJifenNum(userBean.getCredit1());
                }
            }
        }
        // Runs whether or not a cached row was found, so a successful network answer overwrites
        // the cached balance, while an error leaves whatever is already shown.
        getUserInfo();
    }

    private void getUserInfo() {
        Util.getUserInfo(mContext, new LoadUserInfoListener() {
            @Override
            public void success(UserBean userBean) {
                if (null != userBean) {
                    String credit = userBean.getCredit1();
                    showJifenNum(credit);
                }
            }
            @Override
            public void error() {
            }
        });
    }

    /**
     * Any value that Util.isEmpty treats as empty is shown as 0 rather than a blank label.
     */
    private void showJifenNum(String num) {
        if (!Util.isEmpty(num)) {
            Util.setText(tvJifeNum, num);
        } else {
            Util.setText(tvJifeNum, "0");
        }
    }

    private void initNavigator() {
        tagList.clear();
        tagList.add("金币明细");
        tagList.add("我的邀请");
        tagList.add("金币排行");

        magicIndicator = new MagicIndicator(mContext);
        navigator = new CommonNavigator(mContext);
        navigator.setAdjustMode(true);

        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tagList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setNormalColor(ColorUtil.getColor("#666666"));
                simplePagerTitleView.setSelectedColor(ColorUtil.getColor("#237AF3"));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setText(tagList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title click only moves the pager, with animation; the pager's page
                        // listener then updates the indicator, so both follow one path.
                        viewPager.setCurrentItem(index, true);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Fixed 12dp by 2dp underline in the same colour as the selected title.
                LinePagerIndicator indicator = new LinePagerIndicator(mContext);
                indicator.setLineWidth(Util.dip2px(12));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#237AF3"));
                indicator.setLineHeight(Util.dip2px(2));
                return indicator;
            }
        });

        magicIndicator.setNavigator(navigator);
        llJifenNavigatorContainer.addView(magicIndicator);
    }

    private void initViewPager() {
        final List<Fragment> fragments = new ArrayList<>();
        // Index i serves as both the urls index and the Constants.Type value, so tab position,
        // endpoint and fragment type share one number.
        for (int i = 0; i < 3; i++) {// 三个界面
            JifenColumnCenterItemFragment fragment = new JifenColumnCenterItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", urls.get(i));
            bundle.putInt(Constants.Type, i);
            bundle.putString("myCreditRank", myCreditRank);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // getItem returns instances from this prebuilt list, so the later getItem(2) call yields
        // the very fragment created above.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        // Forwards every pager event to the indicator; without it the underline and the selected
        // colour would not follow swipes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }


    /**
     * 获取我的积分排行
     */
    private void getMyCreditRank() {
        // Unlike the three tab URLs, which come from api_map, the rank URL is read from
        // config_map.
        String getScoreUrl = ConfigureUtils.getUrl(ConfigureUtils.config_map, "userInfo/member_credits_rank");
        DataRequestUtil.getInstance(mContext).request(getScoreUrl, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                // Only a response that passes ValidateHelper changes the rank. The result is then
                // handed straight to the fragment at position 2, because its arguments were fixed
                // when initViewPager ran.
                if (ValidateHelper.isValidData(mContext, response, false)) {
                    int myRanking = WidgetJsonUtil.getMyCreditRank(response);
                    // A rank of 0 means no rank: 0 yields 暂无排名, while 5 yields 第5名.
                    if (myRanking == 0) {
                        myCreditRank = "暂无排名";
                    } else {
                        myCreditRank = String.format("第%d名", myRanking);
                    }
                    ((JifenColumnCenterItemFragment) ((FragmentPagerAdapter) viewPager.getAdapter()).getItem(2)).setMyCreditRank(myCreditRank);
                }
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String message) {
                // On failure only the field is reset; the ranking fragment is not called, so it
                // keeps whatever rank it already shows.
                myCreditRank = "暂无排名";
            }
        });
    }

}
