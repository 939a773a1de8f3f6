/*
 * Shows one course entry in a news list. initView inflates the layout once and tints the start
 * button with the app theme colour. bindData then fills the title, thumbnail, lesson count and
 * status line from the entity and its payload. payload.courseStatus decides the status text and
 * whether the start button shows, and entity.isRed picks the text colours. Last, the title is
 * measured to decide whether the status line needs an extra top margin.
 */
package com.drabetro.client.view.newsitem

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drabetro.client.R
import com.drabetro.client.config.AppData
import com.drabetro.client.data.model.NewsItemEntity
import com.drabetro.client.databinding.CourseItemViewBinding
import com.drabetro.client.view.BaseNewsItemView
import com.drabetro.common.DeviceUtils

class CourseItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseNewsItemView<NewsItemEntity>(
        context, attrs
    ) {

    /**
     * Set in initView and read by bindData, so initView must run before any bind or this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding:CourseItemViewBinding
    /**
     * Replaced on every bind, including with null.
     */
    private var entity: NewsItemEntity? = null

    override fun initView(context: Context) {
        binding=CourseItemViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        binding.tvStart.background = getStartBackground(context)
        // Color.parseColor throws IllegalArgumentException if the theme colour string cannot be
        // parsed.
        binding.tvStart.setTextColor(Color.parseColor(AppData.getThemeColor(context)))
    }

    /**
     * A null entity is stored but the views are left showing whatever was bound before.
     */
    override fun bindData(entity: NewsItemEntity?) {
        this.entity = entity
        if (entity != null) {
            binding.tvTitle.text = entity.title
            Glide.with(context)
                .load(entity.thumb)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.icon_default_4_3)
                .into(binding.ivThumb)

            // A zero count shows only no_course. Otherwise the strings are joined directly, e.g.
            // classCount 12 gives total text, then "12", then lesson text.
            if (entity.payload.classCount == 0) {
                binding.tvNumber.text = resources.getText(R.string.no_course)
            } else {
                binding.tvNumber.text = "${resources.getText(R.string.total)}${entity.payload.classCount}${
                    resources.getText(
                        R.string.lesson
                    )
                }"
            }

            // Status 1 shows the start button and a learner count, 0 shows the not-started text,
            // and every other value takes the ended branch.
            if (entity.payload.courseStatus == 1) { //正在学习
                binding.tvStart.visibility = View.VISIBLE
                if (entity.payload.studentNumber == 0) {
                    binding.tvStatus.text = resources.getText(R.string.let_us_learn)
                } else {
                    binding.tvStatus.text =
                        "${entity.payload.studentNumber}${resources.getText(R.string.people_have_learn)}"
                }

            } else {
                // The start button shows only for courseStatus 1. It is hidden for every other
                // status and made visible again when a courseStatus 1 item is bound.
                binding.tvStart.visibility = View.GONE

                if (entity.payload.courseStatus == 0) { //即将开始
                    binding.tvStatus.text = resources.getText(R.string.course_not_start)
                } else { //已经结束
                    // With studentNumber 35 this gives the ended text, a middle dot, "35" and
                    // people_have_learn. With 0 it gives only the ended text.
                    if (entity.payload.studentNumber == 0) {
                        binding.tvStatus.text = resources.getText(R.string.course_is_end)
                    } else {
                        binding.tvStatus.text =
                            "${resources.getText(R.string.course_is_end)}·${entity.payload.studentNumber}${
                                resources.getText(
                                    R.string.people_have_learn
                                )
                            }"
                    }
                }
            }

            // isRed dims both the title and the lesson count to the same colour.
            binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (entity.isRed) R.color.quaternaryText_NoAlpha60 else R.color.primaryText
                )
            )
            binding.tvNumber.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (entity.isRed) R.color.quaternaryText_NoAlpha60 else R.color.tertiaryText
                )
            )

            // The status colour is the same whatever isRed is.
            binding.tvStatus.setTextColor(resources.getColor(R.color.quaternaryText, null))

            val p: TextPaint = binding.tvTitle.paint
            // The wrap width is the screen width minus the qb_px_138 dimension, not the view's
            // measured width. For example, a 1080 px screen and a 300 px dimension give w = 780.
            val w = DeviceUtils.getScreenWidth(context) - resources.getDimensionPixelSize(
                R.dimen.qb_px_138
            )
            // Lays out the whole title with the title's own paint, only to count how many lines it
            // wraps to.
            val staticLayout = StaticLayout.Builder.obtain(
                binding.tvTitle.text, 0, binding.tvTitle.text.length, p, w
            ).build()

            if (staticLayout.lineCount >= 2) {
                val layoutParams =
                    binding.tvStatus.layoutParams as ConstraintLayout.LayoutParams
                // Arguments are left, top, right, bottom in pixels, so only a 40 px top margin is
                // set and any side margins are cleared.
                layoutParams.setMargins(0, 40, 0, 0)
                // Assigning the params back is what makes the view request a new layout.
                binding.tvStatus.layoutParams = layoutParams
            }
        }
    }

    /**
     * The cast throws ClassCastException unless course_start_button inflates to a
     * GradientDrawable. The fill is the theme colour at its alpha-10 variant.
     */
    private fun getStartBackground(context: Context): Drawable {
        val background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.course_start_button, context.theme
        )
        val gradientDrawable = background as GradientDrawable
        gradientDrawable.setColor(Color.parseColor(AppData.getThemeColorWithAlpha10(context)))
        return gradientDrawable
    }
}
