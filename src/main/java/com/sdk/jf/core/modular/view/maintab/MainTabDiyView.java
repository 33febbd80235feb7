/*
 * Builds a bottom navigation bar backed by a ViewPager. Callers queue MainTabItemView entries with
 * buildInstruct, then call show, which copies each entry, adds its tab cell to the bar and binds
 * the entries' fragments to the pager adapter. Every selection goes through setTab, which restyles
 * all cells and moves the pager, whether it starts from a click, a type name or showMineFragment.
 * With exactly five tabs, the middle one is also drawn as a raised circle view that shares its
 * position. The constructor needs a BaseActivity, because it reads the window width and the
 * support fragment manager from it.
 */
package com.sdk.jf.core.modular.view.maintab;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.number.NumberUtils;
import com.sdk.jf.core.tool.system.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部Menu
 */
public class MainTabDiyView {
    /**
     * Screen width in pixels, read once at construction and used to give each tab an equal width.
     */
    private int window_width;
    private Context context;
    private View view;
    private LinearLayout tab_main_nav_tab;
    private LinearLayout nav_circle_tab;
    private ViewPager viewPager;
    private LinearLayout tab_circle_view;
    private Resources resources;
    private List<Fragment> fragmentList;
    private MainTabPagerAdapter pagerAdapter;
    /**
     * Entries queued by buildInstruct; show copies them into tab_item_build_views, which is the
     * list that setTab and the click handlers use.
     */
    private ArrayList<MainTabItemView> tab_item_views;
    private ArrayList<MainTabItemView> tab_item_build_views;
    private View line_view;
    //我的红点
    private TextView main_tab_item_mine_redcount;
    private MainTabDiyView mainTabDiyView=this;

    /**
     * initView must run before initData, because initData hands the new fragment list to the
     * adapter that initView creates.
     */
    public MainTabDiyView(BaseActivity context) {
        this.context = context;
        resources = this.context.getResources();
        //获取屏幕宽度
        WindowManager wm = context.getWindowManager();
        window_width = wm.getDefaultDisplay().getWidth();
        tab_item_views = new ArrayList<>();
        tab_item_build_views = new ArrayList<>();
        initView();
        initData();
    }

    private void initData() {
        fragmentList = new ArrayList<>();
        pagerAdapter.setList(fragmentList);
    }

    private void initView() {
        view = View.inflate(context, R.layout.view_maintab, null);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        pagerAdapter = new MainTabPagerAdapter(((BaseActivity) context).getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tab_main_nav_tab = (LinearLayout) view.findViewById(R.id.tab_main_nav_tab);
        nav_circle_tab = (LinearLayout) view.findViewById(R.id.nav_circle_tab);
        tab_circle_view = (LinearLayout) view.findViewById(R.id.tab_circle_view);
        line_view=view.findViewById(R.id.tab_line);
    }

    /**
     * 构建指令添加需要集合
     *
     * @param view
     * @return
     */
    public MainTabDiyView buildInstruct(MainTabItemView view) {
        fragmentList.add(view.getFragment());
        tab_item_views.add(view);
        return mainTabDiyView;
    }

    private void setItemViewSize(){
        int size = tab_main_nav_tab.getChildCount();
        // Each cell gets the screen width divided across the children; if that gives 0, for
        // example with no children, the sizes are left unchanged.
        int width = NumberUtils.divide(window_width,size);
        if (width==0){
            return;
        }
        for (int i = 0; i < size; i++) {
            View view = tab_main_nav_tab.getChildAt(i);
            view.setPadding(0,DensityUtil.dip2px(context,5),0,0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width=width;
            view.setLayoutParams(layoutParams);
        }
    }


    /**
     * 写入界面
     */
    public void show() {
        // With no queued entries, the bar is left as it was and no listeners are attached.
        if (fragmentList.size() == 0) return;
        pagerAdapter.setList(fragmentList);
        //设置预加载
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Rebuilt from scratch on each show, so repeated calls do not add duplicate cells.
        tab_item_build_views.clear();
        for (MainTabItemView tab_item_view : tab_item_views) {
            MainTabItemView item_view = null;
            try {
                // The copy inflates a fresh cell view; if copying throws, the original entry and
                // its existing view are used instead.
                item_view = (MainTabItemView) tab_item_view.clone();
                tab_item_build_views.add(item_view);
            } catch (CloneNotSupportedException e) {
                tab_item_build_views.add(tab_item_view);
            }
        }
        //获取数量
        int size = tab_item_build_views.size();
        // Resets to the plain layout; the five-tab branch below turns the circle views back on.
        tab_main_nav_tab.removeAllViews();
        line_view.setVisibility(View.VISIBLE);
        nav_circle_tab.setVisibility(View.GONE);
        tab_circle_view.setVisibility(View.GONE);
        for (int i = 0; i < size; i++) {
            MainTabItemView item = tab_item_build_views.get(i);
            View child = item.getView();
            // The position is the index in the build list, which equals the pager page index
            // because fragments were queued in the same order.
            item.position = i;
            child.setTag(item);
            child.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    MainTabItemView itemView = (MainTabItemView) v.getTag();
                    setTab(itemView.position);
                    if(onItemClickListener!=null){
                        onItemClickListener.itemClick(itemView.getType());
                    }
                }
            });
            tab_main_nav_tab.addView(child);
        }
        // With five tabs, index 2 also gets the circle overlay; for tabs A to E, C can be reached
        // from both its own cell and tab_circle_view.
        if (size == 5) {
            line_view.setVisibility(View.GONE);
            nav_circle_tab.setVisibility(View.VISIBLE);
            nav_circle_tab.setBackgroundResource(R.mipmap.homeactivity_circle_bg);
            tab_circle_view.setVisibility(View.VISIBLE);
            MainTabItemView circle = tab_item_build_views.get(2);
            circle.position = 2;
            tab_circle_view.setTag(circle);
            tab_circle_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainTabItemView itemView = (MainTabItemView) v.getTag();
                    // Jumps to the page without animation before setTab restyles the cells.
                    viewPager.setCurrentItem(itemView.position,false);
                    setTab(itemView.position);
                    if (onItemClickListener!=null){
                        onItemClickListener.itemClick(itemView.getType());
                    }
                }
            });
        }
        setItemViewSize();
        // Selects the first tab so the icons, colours and pager start in a consistent state.
        setTab(0);
        //布局完成后记录底部栏高度
        tab_main_nav_tab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                LogUtil.e("底部栏高度onGlobalLayout----------"+tab_main_nav_tab.getHeight());
                tabMainNavTabHeight=tab_main_nav_tab.getHeight();
                tab_main_nav_tab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    private int tabMainNavTabHeight;

    public int getTabMainNavTabHeight() {
        LogUtil.e("底部栏高度getTabMainNavTabHeight----------"+tab_main_nav_tab.getHeight());
        // Until the first layout after show has happened, this returns 0 plus the extra 5dp.
        return tabMainNavTabHeight+ DensityUtil.dip2px(context,5);
    }

    public void tabNotify() {
        pagerAdapter.notifyDataSetChanged();
    }


    /**
     * Restyles every cell. The cell whose position matches gets the changed icon and colour, and
     * the pager moves to it; the others get the normal icon and colour. Does nothing before show
     * has built the list.
     */
    private void setTab(int position) {
        int size = tab_item_build_views.size();
        if (size==0) return;
        for (int i = 0; i < size; i++) {
            MainTabItemView main_item=tab_item_build_views.get(i);
            //获取到每一个MenuItem
            View child = (i==2&&size==5)?tab_circle_view:main_item.getView();
            //当设置Tag
            if (child.getTag() != null) {
                //如果设置了setTag的话，我们可以从中获取数据部分就是（MenuItemView的这个对象）
                ImageView icon = (ImageView) child.findViewById(R.id.main_tab_item_image);
                MainTabItemView now_main_item = (MainTabItemView) child.getTag();
                // The circle view always shows a fixed centre icon, whatever is selected.
                if (!(i==2&&size==5)){
                    icon.setImageDrawable(position==now_main_item.position?main_item.getIcon_change():main_item.getIcon());
                }else{
                    icon.setImageDrawable(resources.getDrawable(R.mipmap.homeactivity_maincentent_icon));
                }
                TextView text = (TextView) child.findViewById(R.id.main_tab_item_text);
                // Only a cell whose layout contains the red count view updates the stored
                // reference, so the last such cell visited wins.
                TextView mine = (TextView) child.findViewById(R.id.main_tab_item_mine_redcount);
                if (mine!=null){
                    this.main_tab_item_mine_redcount =(TextView) child.findViewById(R.id.main_tab_item_mine_redcount);
                }
                text.setText(main_item.getIcon_text() + "");
                if (position==now_main_item.position){
                    viewPager.setCurrentItem(position,false);
                    text.setTextColor(main_item.getText_color_change());
                }else{
                    text.setTextColor(main_item.getText_color());
                }
            }
        }
    }

    /**
     * Selects the first entry whose type equals the given one; if none matches, the first tab is
     * selected. With types home, shop, mine, passing mine selects index 2 and passing cart selects
     * index 0.
     */
    public void setTab(String type) {
        int index = 0;
        for (int i = 0; i < tab_item_build_views.size(); i++) {
            if (type.equals(tab_item_build_views.get(i).getType())) {
                index = i;
                break;
            }
        }
        setTab(index);
    }
    /**
     * Empties the queued entries and fragments so a new set can be built; the cells on screen stay
     * until the next show.
     */
    public void clear(){
        fragmentList.clear();
        tab_item_views.clear();
    }

    /**
     * Selects the last tab, counted by the number of fragments.
     */
    public void showMineFragment() {
        if (fragmentList != null && fragmentList.size() > 0) {
            setTab(fragmentList.size() - 1);
        }
    }

    /**
     * Null until a setTab pass has seen a cell that contains the red count view.
     */
    public TextView getMineRedCountTextView() {
        if (main_tab_item_mine_redcount == null) return null;
        return main_tab_item_mine_redcount;

    }
    public View getView(){
        return view;
    }

    /**
     * Called with the tapped entry's type after that tab has been selected.
     */
    private OnItemClick onItemClickListener;

    public void setOnItemClickListener(OnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClick{
        void itemClick(String type);
    }
}
