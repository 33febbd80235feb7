/*
 * Shows a fixed two-column grid of ten product categories and routes taps on them to the goods
 * list. initView must run before initData and initListnner, because both use the adapter and title
 * view that initView creates. initData fills the adapter from a hard-coded list, not from the
 * network. Tapping a category opens GoodsListActivity with the category name as its title and a
 * serializable map that holds the category id and a list request path. Tapping the title bar opens
 * the search screen.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jf.lk.R;
import com.jf.lk.activity.GoodsListActivity;
import com.jf.lk.activity.SearchContentActivity;
import com.sdk.jf.core.bean.SerializableMap;
import com.sdk.jf.core.bean.SortBean;
import com.sdk.jf.core.memory.LocalCacheUtil;
import com.sdk.jf.core.modular.adapter.SortFragmentAdapter;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.tool.StatusBarUtil;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类
 */

public class SortFragment extends BaseFragment{

    private View view;
    private RelativeLayout status_bar_layout;
    private Context context;
    private LocalCacheUtil mCacheUtil;
    private List<SortBean> categoryList;

    private RecyclerView recycle_sortfragment;
    private SortFragmentAdapter adapter;
    private HttpService mHttpService;

    private TextView tvSortFragmentTitle;

    /**
     * Created on the first call to sortListData and cleared on later calls, so the adapter is
     * handed the same ArrayList instance every time.
     */
    private ArrayList<SortBean> sortBeans;

    private UserUtil userUtil;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        userUtil = new UserUtil(context);
        view = View.inflate(context, R.layout.fragment_sort,null);
        // status_bar_layout gets LinearLayout.LayoutParams, so its parent in fragment_sort must be
        // a LinearLayout.
        status_bar_layout = (RelativeLayout) view.findViewById(R.id.status_bar_layout);
        // 状态栏占位高度设为系统状态栏高度
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(context));
        status_bar_layout.setLayoutParams(linearParams);
        // Gives the status bar spacer the title bar's theme colour, so the area under the system
        // status bar matches the header.
        status_bar_layout.setBackgroundColor(getResources().getColor(R.color.mycolor_theme_title));
        tvSortFragmentTitle = (TextView) view.findViewById(R.id.tv_sort_fragment_title);

        recycle_sortfragment = (RecyclerView) view.findViewById(R.id.recycle_sortfragment);
        // Two columns, so the ten categories fill five rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recycle_sortfragment.setLayoutManager(layoutManager);
        adapter = new SortFragmentAdapter(context);
        recycle_sortfragment.setAdapter(adapter);


        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        return view;
    }

    @Override
    public void initData() {
        sortListData();
    }

    /**
     * Builds the list with a display name, a subtitle, an icon and a category id for each entry.
     * The ids are not in display order: the second entry, 男装, has id "9" and the last has id "7".
     * It always returns true.
     */
    private boolean sortListData() {
        if(sortBeans == null) {
            sortBeans = new ArrayList<>();
        }else {
            sortBeans.clear();
        }
        sortBeans.add(new SortBean("女装", "爱自己多一点", R.mipmap.sort_women_icon, "1"));
        sortBeans.add(new SortBean("男装", "找品味", R.mipmap.sort_man_icon, "9"));
        sortBeans.add(new SortBean("内衣", "凹凸有致", R.mipmap.sort_cloth_icon, "10"));
        sortBeans.add(new SortBean("美妆", "靠脸吃饭", R.mipmap.sort_mei_icon, "3"));
        sortBeans.add(new SortBean("美食", "最强吃货", R.mipmap.sort_eat_icon, "6"));
        sortBeans.add(new SortBean("母婴", "给你最好的", R.mipmap.sort_child_icon, "2"));
        sortBeans.add(new SortBean("家居", "有爱才有家", R.mipmap.sort_family_icon, "4"));
        sortBeans.add(new SortBean("数码", "高科技黑科技", R.mipmap.sort_carmera_icon, "8"));
        sortBeans.add(new SortBean("鞋包", "鞋包收藏癖", R.mipmap.sort_shoe_icon, "5"));
        sortBeans.add(new SortBean("其它", "更多惊喜", R.mipmap.sort_other_icon, "7"));
        // Hands the filled list to the adapter, which supplies the OnChildListner callbacks
        // registered in initListnner.
        adapter.setData(sortBeans);
        return true;
    }


    @Override
    public void initListnner() {
        // Each callback receives the tapped SortBean, so the category id comes straight from the
        // entry built in sortListData.
        adapter.setOnChildListner(new SortFragmentAdapter.OnChildListner() {
            @Override
            public void onItemListener(SortBean sortBean) {
                //跳转到商品列表，点击商品分类列表里面的子项
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                Bundle bundle = new Bundle();
                Map<String, String> params = new HashMap<>();
                // The id comes from the fourth SortBean argument. For example, tapping 女装 sends
                // catId "1".
                params.put("catId", sortBean.getCatId());
                // This relative path tells GoodsListActivity which list request to make with these
                // params.
                params.put("url", "goods/list2.api");
                // params is declared as a Map, which Bundle.putSerializable cannot take, so it is
                // wrapped in SerializableMap before it is stored under "params".
                SerializableMap myMap = new SerializableMap();
                myMap.setMap(params);
                // The category's display name becomes the list screen's "title" extra.
                bundle.putString("title", sortBean.getName());
                bundle.putSerializable("params", myMap);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //点击搜索
        tvSortFragmentTitle.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //点击搜索
                ActivityUtil.goToActivity(getActivity(), SearchContentActivity.class);
            }
        });
    }
}
