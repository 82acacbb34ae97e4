/*
 * Builds a title bar by inflating the include_title layout into this LinearLayout and keeping
 * references to its back icon, title, menu text and bottom border views. Every constructor runs
 * init, which first wires the click handling. Only when XML attributes are present does init then
 * apply the TitleBar styleable values for colours, sizes, text, icons and visibility. After
 * construction, the setters change the same child views directly, and callers can also reach some
 * of the views through the getters. Back and menu taps go to the optional listener interfaces, and
 * only the back tap has a fallback.
 */
package com.loper7.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loper7.base.R;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.DisplayUtil;

public class TitleBar extends LinearLayout {
    private RelativeLayout toolbar;
    private ImageView iv_back;
    private TextView tv_title, tv_menu;
    private View border;
    /**
     * Null until setOnBackListener is called; while it is null, a back tap calls AppManager's
     * finishActivity instead.
     */
    private OnBackListener onBackListener;
    /**
     * While null, menu taps are ignored.
     */
    private OnMenuListener onMenuListener;

    public TitleBar(Context context) {
        super(context);
        init(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.include_title, null);
        toolbar = view.findViewById(R.id.title_bar);
        iv_back = view.findViewById(R.id.title_back);
        tv_title = view.findViewById(R.id.title_name);
        tv_menu = view.findViewById(R.id.title_menu);
        border = view.findViewById(R.id.title_border);
        // The height is DisplayUtil.dip2px(context, 48); because the layout was inflated with a
        // null parent, these params replace any size set on its root element.
        addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 48)));
        /** 返回键监听 */
        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after construction still takes
                // effect.
                if (onBackListener != null) {
                    onBackListener.onBackClick();
                } else {
                    AppManager.getAppManager().finishActivity();
                }

            }
        });

        /** 菜单监听 */
        tv_menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuListener != null) {
                    onMenuListener.onMenuClick();
                }
            }
        });
        /** 属性 */
        if (attrs == null) {
            // Reached from the one-argument constructor; the click handlers are already attached,
            // but colours, sizes, text and visibility stay as the inflated layout defines them.
            return;
        }
        // Recycled at the end of init; the early return above happens before it is obtained, so
        // there is nothing to release on that path.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        /*字体颜色*/
        tv_title.setTextColor(typedArray.getColor(R.styleable.TitleBar_nameColor, ContextCompat.getColor(context, R.color.colorWrite)));
        tv_menu.setTextColor(typedArray.getColor(R.styleable.TitleBar_menuColor, ContextCompat.getColor(context, R.color.colorWrite)));
        toolbar.setBackgroundColor(typedArray.getColor(R.styleable.TitleBar_backGroundColor, getResources().getColor(R.color.colorWrite)));
        /*字体大小*/
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.TitleBar_nameSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics())));
        tv_menu.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.TitleBar_menuSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
        // Without a backIcon attribute, the bundled ic_base_back drawable is used.
        iv_back.setImageResource(typedArray.getResourceId(R.styleable.TitleBar_backIcon, R.drawable.ic_base_back));

        /*文字*/
        tv_title.setText(typedArray.getString(R.styleable.TitleBar_nameText));
        //设置走马灯效果
        tv_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        //单行显示
        tv_title.setSingleLine(true);
        //获取焦点才能开始走马灯效果，所以设置自动获取焦点
        tv_title.setSelected(true);
        tv_title.setFocusable(true);
        tv_title.setFocusableInTouchMode(true);
        tv_menu.setText(typedArray.getString(R.styleable.TitleBar_menuText));

        /*图片*/

        int imgRes = typedArray.getResourceId(R.styleable.TitleBar_menuImage, 0);
        // Zero is the fallback passed to getResourceId and means no menuImage attribute was given.
        if (imgRes != 0) {
            setMenuImage(context, imgRes);
        }

        /*是否显示*/
        int tv_menuVisible = typedArray.getInt(R.styleable.TitleBar_menuVisibility, View.INVISIBLE);
        // Runs after setMenuImage, so the menuVisibility value, INVISIBLE by default, overrides
        // the VISIBLE that setMenuImage set; an image from XML shows only if menuVisibility is
        // also set to visible.
        tv_menu.setVisibility(tv_menuVisible);
        // The integer goes to setVisibility unchecked, so these attributes must carry the
        // View.VISIBLE, INVISIBLE or GONE constants.
        int iv_backVisible = typedArray.getInt(R.styleable.TitleBar_backVisibility, View.VISIBLE);
        iv_back.setVisibility(iv_backVisible);
        int borderVisible = typedArray.getInt(R.styleable.TitleBar_borderVisible, View.VISIBLE);
        border.setVisibility(borderVisible);
        typedArray.recycle();
    }

    /**
     * 颜色
     */
    public void setNameColor(@ColorRes int c) {
        // c is a colour resource id, resolved to a colour int here; setNameColorArgb takes an
        // already resolved colour.
        tv_title.setTextColor(getContext().getResources().getColor(c));
    }

    public void setNameColorArgb(@ColorInt int colorInt) {
        tv_title.setTextColor(colorInt);
    }

    public void setMenuColor(@ColorRes int c) {
        tv_menu.setTextColor(getContext().getResources().getColor(c));
    }

    public void setBackGroundColor(@ColorRes int c) {
        toolbar.setBackgroundColor(getContext().getResources().getColor(c));
    }

    /**
     * 字体大小 sp
     */
    public void setNameSize(int s) {
        tv_title.setTextSize(DisplayUtil.dip2px(getContext(), s));
    }

    public void setMenuSize(int s) {
        tv_menu.setTextSize(DisplayUtil.dip2px(getContext(), s));
    }

    /**
     * 右上角菜单
     */
    public void setMenuVisible(int visibility) {
        // Any value other than VISIBLE, GONE included, becomes INVISIBLE, so the menu keeps its
        // space in the bar.
        if (visibility == View.VISIBLE) {
            tv_menu.setVisibility(View.VISIBLE);
        } else {
            tv_menu.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置后退图标
     *
     * @param icon 图片资源id
     */
    public void setBackIcon(int icon) {
        iv_back.setImageResource(icon);
    }

    public void setBackVisible(int visibility) {
        // Unlike setMenuVisible, the value is passed through unchanged, so GONE is honoured here.
        iv_back.setVisibility(visibility);
    }

    /**
     * Returns the live child view, so a click listener set on it replaces the one installed in
     * init, along with its listener routing and finishActivity fallback.
     */
    public ImageView getIv_back() {
        return iv_back;
    }

    public TextView getTv_menu() {
        return tv_menu;
    }

    /**
     * 设置文字
     */
    public void setNameText(String text) {
        // Repeats the marquee setup from init, so titles set in code also scroll when they are too
        // long.
        tv_title.setText(text);
        //设置走马灯效果
        tv_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        //单行显示
        tv_title.setSingleLine(true);
        //获取焦点才能开始走马灯效果，所以设置自动获取焦点
        tv_title.setSelected(true);
        tv_title.setFocusable(true);
        tv_title.setFocusableInTouchMode(true);
    }

    public void setMenuText(String text) {
        // Setting menu text always makes the menu visible, whatever menuVisibility or
        // setMenuVisible chose earlier.
        tv_menu.setText(text);
        tv_menu.setVisibility(View.VISIBLE);
    }

    public void setMenuText(SpannableStringBuilder text) {
        tv_menu.setText(text);
        tv_menu.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右上角图标
     */
    public void setMenuImage(Context context, int img) {
        Drawable drawable = context.getResources().getDrawable(img);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size; the icon sits to the left of any menu text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_menu.setCompoundDrawables(drawable, null, null, null);
        tv_menu.setVisibility(View.VISIBLE);
    }

    public void setMenuImagenull() {
        // Clears every compound drawable but, like the other menu setters, leaves the menu
        // visible, so any menu text still shows.
        tv_menu.setCompoundDrawables(null, null, null, null);
        tv_menu.setVisibility(View.VISIBLE);
    }

    public RelativeLayout getToolbar() {
        return toolbar;
    }

    public interface OnBackListener {
        void onBackClick();
    }

    public void setOnBackListener(OnBackListener onBackListener) {
        // Passing null restores the finishActivity fallback for back taps.
        this.onBackListener = onBackListener;
    }

    public interface OnMenuListener {
        void onMenuClick();
    }

    public void setOnMenuListener(OnMenuListener onMenuListener) {
        // Passing null makes menu taps do nothing.
        this.onMenuListener = onMenuListener;
    }

}
