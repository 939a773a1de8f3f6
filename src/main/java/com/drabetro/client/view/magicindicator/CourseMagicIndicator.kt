/*
 * Builds a single-row tab strip over a ViewPager with one tab per menu entry: an entry with a logo
 * URL gets an image tab, and the rest get a text tab. One of the init overloads must run first. It
 * stores the entries and the pager, builds the adapter and a CourseNavigator, installs that as
 * this view's navigator and binds it to the pager. Selection changes reach the
 * onSelected/onDeselected callbacks, which restyle text tabs (color, face, size) and resize logo
 * images by the logo's scale. The entry list is shared by the adapter and those callbacks, so it
 * should be replaced only through notifyDataSetChanged.
 */
package com.drabetro.client.view.magicindicator

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drabetro.client.R
import com.drabetro.client.config.AppData
import com.drabetro.client.data.model.MenuEntity
import com.drabetro.client.ui.course.CourseNavigator
import com.drabetro.client.utils.TypefaceUtils
import com.drabetro.client.widget.gridmagicindicator.MagicIndicator
import com.drabetro.client.widget.gridmagicindicator.ViewPagerHelper
import com.drabetro.client.widget.gridmagicindicator.buildins.UIUtil
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class CourseMagicIndicator @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : MagicIndicator(context, attrs) {
    /**
     * Handed to CourseNavigator; it stays null until init runs.
     */
    private var mContext: Context? = null

    /**
     * Read by index in both the adapter and the navigator callbacks, so its positions must line up
     * with the pager's pages.
     */
    private var indicators: List<MenuEntity>? = null

    private var commonNavigatorAdapter: TabCommonNavigatorAdapter? = null

    private var commonNavigator: CourseNavigator? = null

    private var viewPager: ViewPager? = null

    private var linePagerIndicator: LinePagerIndicator? = null

    /**
     * Construction requires a non-null context because of the `!!` assertion; the default colors
     * come from resources.
     */
    private var selectColor = ContextCompat.getColor(context!!, R.color.primaryText)
    private var normalColor = ContextCompat.getColor(context!!, R.color.tertiaryText)
    /**
     * These sizes are in dip and are applied by the select/deselect callbacks; getTitleView starts
     * every text tab at 16 dip regardless.
     */
    private var normalTextSize = 16
    private var selectTextSize = 18
    private val selectTypeface: Typeface = TypefaceUtils.getBoldTypeface(getContext())
    private val normalTypeface: Typeface = TypefaceUtils.getNormalTypeface(getContext())

    fun init(
        context: Context?,
        indicators: List<MenuEntity>?,
        viewPager: ViewPager?
    ) {
        mContext = context

        this.indicators = indicators

        this.viewPager = viewPager

        initMagicIndicator()
    }

    /**
     * Works like the other init but also stores the dip text sizes that the callbacks use.
     */
    fun init(
        context: Context?,
        indicators: List<MenuEntity>?,
        viewPager: ViewPager?,
        normalTextSize: Int,
        selectTextSize: Int
    ) {
        mContext = context

        this.indicators = indicators

        this.viewPager = viewPager

        this.normalTextSize = normalTextSize

        this.selectTextSize = selectTextSize

        initMagicIndicator()
    }

    /**
     * Returns this for chaining. Text tabs copy the colors when they are created, and the
     * callbacks read the current values on each later change.
     */
    fun setSelectColor(selectColor: Int): CourseMagicIndicator {
        this.selectColor = selectColor
        return this
    }

    fun setNormalColor(normalColor: Int): CourseMagicIndicator {
        this.normalColor = normalColor
        return this
    }

    /**
     * Before init the adapter is null, so only the list is stored, and the next init uses it.
     */
    fun notifyDataSetChanged(indicators: List<MenuEntity>?) {
        this.indicators = indicators

        if (commonNavigatorAdapter != null) {
            commonNavigatorAdapter!!.notifyDataSetChanged()
        }
    }

    private var listener: OnPageSelectListener? = null

    interface OnPageSelectListener {
        fun onPageSelect(position: Int)
    }

    fun setListener(listener: OnPageSelectListener?) {
        this.listener = listener
    }

    /**
     * The base class handles the strip first, and then the listener gets the position.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        if (listener != null) {
            listener!!.onPageSelect(position)
        }
    }

    /**
     * Moves the navigator first and then the pager without animation; it does nothing until init
     * has run.
     */
    fun setCurrentItem(position: Int) {
        if (commonNavigator != null && viewPager != null) {
            commonNavigator!!.onPageSelected(position)

            viewPager!!.setCurrentItem(position, false)
        }
    }

    private fun initMagicIndicator() {
        commonNavigatorAdapter = TabCommonNavigatorAdapter()

        commonNavigator = object : CourseNavigator(
            mContext
        ) {
            override fun onSelected(index: Int, totalCount: Int) {
                super.onSelected(index, totalCount)

                // The tab view may not exist for this index yet; in that case restyling is
                // skipped.
                val iPagerTitleView =
                    getPagerTitleView(index) ?: return
                if (iPagerTitleView is SimplePagerTitleView) {
                    iPagerTitleView.setTextColor(selectColor)
                    iPagerTitleView.setTypeface(selectTypeface)
                    iPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectTextSize.toFloat())
                }

                if (iPagerTitleView is CommonPagerTitleView) {
                    // In a logo tab, child 0 is the ImageView added through setContentView in
                    // getTitleView.
                    val imageView0: ImageView = iPagerTitleView.getChildAt(0) as ImageView

                    val layoutParams: ViewGroup.LayoutParams = imageView0.layoutParams
                    val layoutParam = layoutParams as FrameLayout.LayoutParams
                    layoutParam.height = resources.getDimensionPixelSize(R.dimen.qb_px_24)
                    // The width follows the logo's scale: if the dimension resolves to 24 px and
                    // the scale is 2.5, the width is 60 px.
                    layoutParam.width = (layoutParam.height * indicators!![index].logo!!.scale).toInt()

                    imageView0.layoutParams = layoutParam
                }
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                super.onDeselected(index, totalCount)

                val iPagerTitleView =
                    getPagerTitleView(index) ?: return
                if (iPagerTitleView is SimplePagerTitleView) {
                    iPagerTitleView.setTypeface(normalTypeface)
                    iPagerTitleView.setTextColor(normalColor)
                    iPagerTitleView.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP, normalTextSize.toFloat()
                    )

                    // On deselect the title view's image is hidden as well.
                    iPagerTitleView.imageView.visibility = GONE
                }

                if (iPagerTitleView is CommonPagerTitleView) {
                    val imageView0 = iPagerTitleView.getChildAt(0) as ImageView

                    val layoutParams: ViewGroup.LayoutParams =
                        iPagerTitleView.getChildAt(0).layoutParams
                    val layoutParam = layoutParams as FrameLayout.LayoutParams
                    layoutParam.height = resources.getDimensionPixelSize(R.dimen.qb_px_22)
                    // A deselected logo is shorter but gets an extra 25 dip of width. For example,
                    // a height of 22 px with scale 2, where 25 dip converts to 25 px, gives 44 +
                    // 25 = 69 px.
                    layoutParam.width =
                        (layoutParam.height * indicators!![index].logo!!.scale + UIUtil.dip2px(
                            context,
                            25.0
                        )).toInt()

                    imageView0.layoutParams = layoutParam
                }
            }

            override fun isReselectWhenLayout(): Boolean {
                return false
            }
        }

        // These values make one row with the given item height, picture width and pad; what they
        // mean is handled inside CourseNavigator.
        commonNavigator!!.itemHeight = UIUtil.getTwoRowItemHeight(context)

        commonNavigator!!.setLineNum(1)

        commonNavigator!!.setPicItemWidth(22.0)

        commonNavigator!!.setItemPad(12.5)

        commonNavigator!!.setSkimOver(true)

        commonNavigator!!.isEnablePivotScroll = true

        commonNavigator!!.isReselectWhenLayout = false

        // The order is adapter, then navigator on this view, then pager binding, which feeds the
        // pager's page events into this indicator.
        commonNavigator!!.adapter = commonNavigatorAdapter
        this.navigator = commonNavigator
        ViewPagerHelper.bind(this, viewPager)
    }

    inner class TabCommonNavigatorAdapter : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            // A null list gives zero tabs.
            return if (indicators == null) 0 else indicators!!.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            // The index stays within the list because getCount bounds it.
            val entity = indicators!![index]

            // An entry picks the image tab only when it has a logo with a non-empty URL; otherwise
            // it gets a text tab showing its name.
            if (entity.logo != null && !TextUtils.isEmpty(entity.logo!!.url)) {
                val commonPagerTitleView = CommonPagerTitleView(context)

                // load custom layout

                val imageView = ImageView(context)
                // The image starts with wrap-content width and a height of 22 dip; the selection
                // callbacks replace these params later.
                val lp : FrameLayout.LayoutParams =
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        UIUtil.dip2px(this@CourseMagicIndicator.context, 22.0)
                    )

                lp.gravity = Gravity.CENTER
                commonPagerTitleView.setContentView(imageView, lp)

                // 添加切换监听，selected、deselected在CourseNavigator中执行
                commonPagerTitleView.setOnClickListener {
                    viewPager!!.setCurrentItem(index, false)
                    listener?.onPageSelect(index)
                }

                if (entity.logo != null) {
                    // DiskCacheStrategy.RESOURCE stores the transformed image on disk.
                    Glide.with(context).load(entity.logo!!.url).diskCacheStrategy(
                            DiskCacheStrategy.RESOURCE
                        ).into(imageView)
                }

                return commonPagerTitleView
            } else {
                val simplePagerTitleView = SimplePagerTitleView(context)

                simplePagerTitleView.text = entity.name
                simplePagerTitleView.gravity = Gravity.CENTER
                simplePagerTitleView.setNormalColor(normalColor)
                // Text tabs start in the bold face whether selected or not; onDeselected switches
                // them to the normal face.
                simplePagerTitleView.setTypeface(selectTypeface)
                simplePagerTitleView.setSelectedColor(selectColor)
                simplePagerTitleView.includeFontPadding = false
                simplePagerTitleView.setPadding(0, 0, 0, 0)
                // This fixed 16 dip holds until the first select or deselect applies the
                // configured sizes.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                simplePagerTitleView.setOnClickListener { viewPager!!.setCurrentItem(index, false) }

                return simplePagerTitleView
            }
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            // Every call builds a new indicator and overwrites the field.
            linePagerIndicator = LinePagerIndicator(context)
            linePagerIndicator!!.mode = LinePagerIndicator.MODE_EXACTLY
            linePagerIndicator!!.setLineWidth(UIUtil.dip2px(context, 17.0))
            linePagerIndicator!!.setLineHeight(UIUtil.dip2px(context, 3.0))
            linePagerIndicator!!.setRoundRadius(UIUtil.dip2px(context, 3.0))
            // The theme color comes as a string; Color.parseColor throws IllegalArgumentException
            // if it is not a valid color.
            linePagerIndicator!!.setColors(Color.parseColor(AppData.getThemeColor(context)))
            linePagerIndicator!!.setVisibility(VISIBLE)
            return linePagerIndicator as LinePagerIndicator
        }
    }
}
