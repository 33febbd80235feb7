/*
 * Builds the user-profile header: avatar, nickname, masked phone number, role name and, in some
 * styles, a settings target. setStyle runs three steps in order. initView inflates the chosen
 * layout into the holder and binds its views to fields, initData fills those fields from the
 * member stored through UserUtil, and initEvent attaches tap handlers to whichever fields were
 * found. Nickname, avatar and settings taps reach their listeners only while a stored member
 * exists, while the level tap always reaches its listener. Listeners live in fields read at tap
 * time, so they can be set before or after a style change.
 */
package com.sdk.jf.core.modular.view.persionalinformation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.modular.view.CornerImageView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.encode.EncodeUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

public class PersonalInformationView {
    public static final String PERSONALINFORMATION_STYLE_ONE = "personalinformation_style_one";
    public static final String PERSONALINFORMATION_STYLE_TWO = "personalinformation_style_two";
    public static final String PERSONALINFORMATION_STYLE_THREE = "personalinformation_style_three";

    private Context context;
    private View view;
    private LinearLayout viewGroup;

    private ImageView lkMineHeadimage;
    private TextView lkMineNice;
    private TextView lkMinePhonecode;
    private TextView lkMineLevel;
    /**
     * Settings tap target; only styles two and three bind it.
     */
    private View personal_styletwo_set;
    /**
     * Background image, found only in style three; styles one and two set it to null.
     */
    private ImageView mine_bg;

    private OnPersonalInformationListenner onPersonalInformationListenner;
    private OnPersonalMessageListenner onPersonalMessageListenner;
    private OnPersonalLevelListenner onPersonalLevelListenner;
    private OnPersonalNameListenner onPersonalNameListenner;
    private OnPersonalPhotoSetListenner onPersonalPhotoSetListenner;
    private OnPersonalPhotoListenner onPersonalPhotoListenner;

    /**
     * With no style, initView takes the default branch, which uses the same layout as style one.
     */
    public PersonalInformationView(Context context) {
        this(context, null);
    }

    public PersonalInformationView(Context context, String style) {
        this.context = context;
        view = View.inflate(this.context, R.layout.view_personal_group, null);
        viewGroup = (LinearLayout) view.findViewById(R.id.personal_group);

        // The holder must exist before setStyle, because initView clears and fills it.
        setStyle(style);
    }

    /**
     * Order matters: initData and initEvent work on the fields initView has just bound, so running
     * them first would fill and wire the previous layout's views.
     */
    public void setStyle(String style) {
        initView(style);
        initData();
        initEvent();
    }

    /**
     * Each handler is attached only if the current layout supplied that view.
     */
    private void initEvent() {
        // The level tap does not check for a stored member, unlike the other three handlers.
        if (lkMineLevel != null) lkMineLevel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (onPersonalLevelListenner != null) {
                    onPersonalLevelListenner.click();
                }
            }
        });

        // The member is looked up at tap time, so the check reflects what is stored when tapped,
        // not when the view was built.
        if (lkMineNice != null) lkMineNice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                LoginBean beanLoginBaseBean = new UserUtil(context).getMember();  //查询
                if (beanLoginBaseBean != null) {
                    if (onPersonalNameListenner != null) {
                        onPersonalNameListenner.click();
                    }
                }
            }
        });

        if (lkMineHeadimage != null) lkMineHeadimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                LoginBean beanLoginBaseBean = new UserUtil(context).getMember();  //查询
                if (beanLoginBaseBean != null) {
                    if (onPersonalPhotoListenner != null) {
                        onPersonalPhotoListenner.click();
                    }
                }
            }
        });

        if (personal_styletwo_set != null) personal_styletwo_set.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                LoginBean beanLoginBaseBean = new UserUtil(context).getMember();  //查询
                if (beanLoginBaseBean != null) {
                    if (onPersonalInformationListenner != null) {
                        onPersonalInformationListenner.click();
                    }
                }
            }
        });
    }

    /**
     * Reads the stored member now; if none is stored, the header keeps its layout defaults.
     */
    private void initData() {
        LoginBean beanLoginBaseBean = new UserUtil(context).getMember(); //查询

        initUserInfoView(beanLoginBaseBean);
    }

    private void initView(String style) {
        if (style == null) style = "";
        View view = null;
        // Old style content is dropped before the new layout is added, so the holder contains one
        // style at a time.
        viewGroup.removeAllViews();
        switch (style) {
            case PERSONALINFORMATION_STYLE_ONE:
                view = View.inflate(context, R.layout.view_personal_information_one, null);
                setStyleOneView(view);
                break;
            case PERSONALINFORMATION_STYLE_TWO:
                view = View.inflate(context, R.layout.view_personal_information_two, null);
                setStyleTwoView(view);
                break;
            case PERSONALINFORMATION_STYLE_THREE:
                view = View.inflate(context, R.layout.view_personal_information_three, null);
                setStyleThreeView(view);
                break;
            default:
                view = View.inflate(context, R.layout.view_personal_information_one, null);
                setStyleOneView(view);
                break;
        }
        if (view != null) viewGroup.addView(view);
    }

    /**
     * Style two casts the avatar to CornerImageView, so its layout must hold that type there; it
     * binds the settings target but no background.
     */
    private void setStyleTwoView(View view) {
        lkMineHeadimage = (CornerImageView) view.findViewById(R.id.lk_mine_headimage);
        lkMineNice = (TextView) view.findViewById(R.id.lk_mine_nice);
        lkMineLevel = (TextView) view.findViewById(R.id.lk_mine_level);
        lkMinePhonecode = (TextView) view.findViewById(R.id.lk_mine_phonecode);
        personal_styletwo_set = view.findViewById(R.id.personal_styletwo_set);
        mine_bg = null;
    }

    /**
     * Style one casts the avatar to CircleImageView, so its layout must hold that type, and it
     * clears the background field.
     */
    private void setStyleOneView(View view) {
        lkMineHeadimage = (CircleImageView) view.findViewById(R.id.lk_mine_headimage);
        lkMineNice = (TextView) view.findViewById(R.id.lk_mine_nice);
        lkMineLevel = (TextView) view.findViewById(R.id.lk_mine_level);
        lkMinePhonecode = (TextView) view.findViewById(R.id.lk_mine_phonecode);
        mine_bg = null;
    }

    public View getView() {
        return view;
    }

    /**
     * Public so callers can refresh the header with a newer member; a null member or a null user
     * leaves every view unchanged.
     */
    public void initUserInfoView(LoginBean beanLoginBaseBean) {
        if (beanLoginBaseBean != null) {
            if (beanLoginBaseBean.getUser() != null) {
                if (beanLoginBaseBean.getUser().getHeadImg() != null && !"".equals(beanLoginBaseBean.getUser().getHeadImg())) {
                    String url = beanLoginBaseBean.getUser().getHeadImg();
                    // Relative paths get the MyUrl.IMG_URL prefix, so "a/b.png" becomes IMG_URL
                    // followed by "a/b.png"; values starting with "http", including https, are
                    // used as they are.
                    if (!url.startsWith("http")) {
                        url = MyUrl.IMG_URL + url;
                    }
                    if (lkMineHeadimage != null) ViewUtil.setImageNoPlaceholder(context, url, lkMineHeadimage);
                }
                if (lkMineNice != null) {
                    // The stored account is URL-decoded before display; an empty decode result
                    // leaves the old text, while a missing or empty account shows "Do Setting".
                    if (beanLoginBaseBean.getUser().getTaobaoAccount() != null && !"".equals(beanLoginBaseBean.getUser().getTaobaoAccount())) {
                        String url = EncodeUtil.strToURLDecoded(beanLoginBaseBean.getUser().getTaobaoAccount());
                        if (!StringUtil.isEmpty(url)) {
                            lkMineNice.setText(url);
                        }
                    } else {
                        lkMineNice.setText("Do Setting");
                    }
                }

                if (lkMinePhonecode != null && beanLoginBaseBean.getUser().getMobile() != null) {
                    String url = beanLoginBaseBean.getUser().getMobile();
                    int length = url.length();
                    // Only numbers longer than 10 characters are shown, with the first three and
                    // last four kept: "12345678901" becomes "123****8901". Shorter values leave
                    // the text unchanged.
                    if (length > 10) {
                        lkMinePhonecode.setText(url.substring(0, 3) + "****" + url.substring(length - 4, length));
                    }
                }
                if (lkMineLevel != null) {
                    // The member's own role name wins; otherwise the role name kept by UserUtil is
                    // used, and if both are empty the text is left alone.
                    if (beanLoginBaseBean.getRoleName() != null && !"".equals(beanLoginBaseBean.getRoleName())) {
                        lkMineLevel.setText(beanLoginBaseBean.getRoleName());
                    } else if (new UserUtil(context).getRoleName() != null && !"".equals(new UserUtil(context).getRoleName())) {
                        lkMineLevel.setText(new UserUtil(context).getRoleName());
                    }
                }
            }
        }
    }

    /**
     * Loads the URL exactly as given, without the IMG_URL prefix that initUserInfoView adds to
     * relative paths; does nothing before an avatar view is bound or for a null URL.
     */
    public void updateHeadImg(String headurl) {
        if (lkMineHeadimage == null) return;
        if (headurl == null) return;
        ViewUtil.setNoPlaceholder(context, headurl, lkMineHeadimage);
    }

    /**
     * Fired by a tap on the settings target (styles two and three), only while a member is stored.
     */
    public interface OnPersonalInformationListenner {
        void click();
    }

    public void setOnPersonalInformationListenner(OnPersonalInformationListenner onPersonalInformationListenner) {
        this.onPersonalInformationListenner = onPersonalInformationListenner;
    }

    public interface OnPersonalMessageListenner {
        void click();
    }

    public void setOnPersonalMessageListenner(OnPersonalMessageListenner onPersonalMessageListenner) {
        this.onPersonalMessageListenner = onPersonalMessageListenner;
    }

    /**
     * Fired by a tap on the level text, with no member check.
     */
    public interface OnPersonalLevelListenner {
        void click();
    }

    public void setOnPersonalLevelListenner(OnPersonalLevelListenner onPersonalLevelListenner) {
        this.onPersonalLevelListenner = onPersonalLevelListenner;
    }

    /**
     * Fired by a tap on the nickname, only while a member is stored.
     */
    public interface OnPersonalNameListenner {
        void click();
    }

    public void setOnPersonalNameListenner(OnPersonalNameListenner onPersonalNameListenner) {
        this.onPersonalNameListenner = onPersonalNameListenner;
    }

    public interface OnPersonalPhotoSetListenner {
        void click();
    }

    public void setOnPersonalPhotoSetListenner(OnPersonalPhotoSetListenner onPersonalPhotoSetListenner) {
        this.onPersonalPhotoSetListenner = onPersonalPhotoSetListenner;
    }

    /**
     * Fired by a tap on the avatar, only while a member is stored.
     */
    public interface OnPersonalPhotoListenner {
        void click();
    }

    public void setOnPersonalPhotoListenner(OnPersonalPhotoListenner onPersonalPhotoListenner) {
        this.onPersonalPhotoListenner = onPersonalPhotoListenner;
    }

    /**
     * Style three binds the settings target and the background image as well, and casts the avatar
     * to CornerImageView.
     */
    public void setStyleThreeView(View view) {
        lkMineHeadimage = (CornerImageView) view.findViewById(R.id.lk_mine_headimage);
        lkMineNice = (TextView) view.findViewById(R.id.lk_mine_nice);
        lkMineLevel = (TextView) view.findViewById(R.id.lk_mine_level);
        lkMinePhonecode = (TextView) view.findViewById(R.id.lk_mine_phonecode);
        personal_styletwo_set = view.findViewById(R.id.personal_styletwo_set);
        mine_bg = (ImageView) view.findViewById(R.id.mine_bg);
    }
}
