/*
 * Builds the two search bar layouts for HomeSearchFixationView and sends their clicks back to it.
 * Style one makes the whole view a single clickable area. Style two has a search text and a
 * right-hand icon whose image comes from the voucher bean's icon or, if it has none, from a count
 * stored in shared preferences. Beans are stored as view tags and read back in the click handlers.
 * The last style-two icon is kept for getImageView.
 */
package com.sdk.jf.core.modular.view.homefixation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.HomeContentBean;
import com.sdk.jf.core.bean.VoucherGuideBean;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

public class HomeSearchTopFixationStyle {
    private Context context;
    private HomeSearchFixationView homeSearchFixationView;
    private ImageView imageView;

    protected HomeSearchTopFixationStyle(Context context, HomeSearchFixationView homeSearchFixationView) {
        this.context = context;
        this.homeSearchFixationView = homeSearchFixationView;
    }

    /**
     * Any click on the view reports the bean tag, which may be null, and the keyWord captured at
     * build time.
     */
    protected View initOneStyleView(View view, HomeContentBean.HomeBean homeBean, final String keyWord) {
        view.setTag(homeBean);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                HomeContentBean.HomeBean homeBean = (HomeContentBean.HomeBean) v.getTag();
                if (homeSearchFixationView != null) {
                    homeSearchFixationView.onFicationStyleCall(homeBean, 1, keyWord);
                }
            }
        });

        return view;
    }

    protected View initTwoStyleView(View view, HomeContentBean.HomeBean homeBean, VoucherGuideBean voucherBean, final String keyWord) {
        TextView tv_white_search = (TextView) view.findViewById(R.id.tv_white_search);
        ImageView iv_right_img = (ImageView) view.findViewById(R.id.iv_right_img);

        tv_white_search.setTag(homeBean);
        tv_white_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                HomeContentBean.HomeBean homeBean = (HomeContentBean.HomeBean) v.getTag();
                if (homeSearchFixationView != null) {
                    homeSearchFixationView.onFicationStyleCall(homeBean, 1, keyWord);
                }
            }
        });

        // Swaps a null bean for an empty one, so the icon lookup and the click handler below get a
        // bean instead of null.
        if (voucherBean == null) {
            voucherBean = new VoucherGuideBean();
        }
        if (!StringUtil.isEmpty(voucherBean.getIcon())) {
            ViewUtil.setNoPlaceholder(context, voucherBean.getIcon(), iv_right_img);
        } else {
            // Reads the count string from the preference file "MAIN_FILE.pref". A missing value or
            // "0" sets the plain icon, and any other value, such as "3", sets the has-message
            // icon. Both are set as the background.
            String countString = new SharedPreferencesUtil(context, "MAIN_FILE.pref").getString("home_search_voucher_data_count");
            if (countString == null || "0".equals(countString)) {
                iv_right_img.setBackgroundResource(R.mipmap.minefragment_message_icon);
            } else {
                iv_right_img.setBackgroundResource(R.mipmap.minefragment_hasmessage_icon);
            }
        }

        iv_right_img.setTag(voucherBean);
        iv_right_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                VoucherGuideBean entiy = (VoucherGuideBean) v.getTag();
                if (homeSearchFixationView != null) {
                    homeSearchFixationView.onSearchTwoRightClickCall(entiy);
                }
            }
        });
        // Kept so callers can reach the icon later. Building style one does not replace it.
        this.imageView = iv_right_img;
        return view;
    }


    /**
     * Returns null until a style-two view has been built.
     */
    public ImageView getImageView() {
        return this.imageView;
    }
}
