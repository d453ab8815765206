/*
 * A TextView that shows a full text with up to two substrings that can be clicked, coloured and
 * made bold. The text, colour and substrings can come from layout attributes at construction or
 * from a direct call to setHighlightedText. A tap on the first range runs userClickCallback and a
 * tap on the second runs privateClickCallback.
 */
package com.mm.sdk

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.hs.aichuxd.StyleableAttrs

class DiscolorationTextView : AppCompatTextView {

    /**
     * These four fields are filled only from layout attributes and are then passed to
     * setHighlightedText.
     */
    private var HIGHLIGHT_COLOR: Int = 0
    private var FIRST_STRING: String? = null
    private var SECOND_STRING: String? = null
    private var TOTAL_STRING: String? = null

    // 设置回调函数
    var userClickCallback: () -> Unit = {}
    /**
     * Both callbacks are read when the span is clicked, so a callback assigned after the text is
     * set is still the one that runs.
     */
    var privateClickCallback: () -> Unit = {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context!!, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, StyleableAttrs.attrIds)
            // The attribute indexes follow the order of StyleableAttrs.attrIds: 0 is the full
            // text, 1 the colour, 2 the first substring and 3 the second. A missing colour reads
            // as -1.
            HIGHLIGHT_COLOR = typedArray.getColor(1, -1)
            FIRST_STRING = typedArray.getString(2)
            SECOND_STRING = typedArray.getString(3)
            TOTAL_STRING = typedArray.getString(0)
            typedArray.recycle()
        }

        // Highlighting needs a non-empty full text, at least one non-empty substring and a colour
        // other than 0. When attrs is null the colour stays 0, so nothing is applied. A missing
        // colour attribute gives -1, which still passes.
        if (!TextUtils.isEmpty(TOTAL_STRING) && (TextUtils.isEmpty(FIRST_STRING) == false || TextUtils.isEmpty(
                SECOND_STRING
            ) == false) && HIGHLIGHT_COLOR != 0
        ) {
            setHighlightedText(TOTAL_STRING, FIRST_STRING, SECOND_STRING, HIGHLIGHT_COLOR)
        }
    }

    // 设置文本点击事件和颜色变换
    public fun setHighlightedText(
        original: String?, firstString: String?, secondString: String?,
        highlightColor: Int
    ) {
        // The builder starts from original each time, so spans from an earlier call are not
        // carried over.
        val spannableString = SpannableStringBuilder(original)

        // 设置指定字符串变色
        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(view: View) {
                userClickCallback.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor // 保持文字颜色为链接颜色
                ds.isUnderlineText = false // 取消下划线
            }
        }

        val clickableSpan2 = object : ClickableSpan() {
            override fun onClick(view: View) {
                privateClickCallback.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor // 保持文字颜色为链接颜色
                ds.isUnderlineText = false // 取消下划线
            }
        }
        // Spans cover only the first occurrence of each substring; a null, empty or absent
        // substring gets none (its start stays -1).
        val start1 = if (firstString.isNullOrEmpty()) -1 else original!!.indexOf(firstString)
        // For example, original "Agree to Terms" with firstString "Terms" gives start1 9 and end1
        // 14. When the substring is not found, end1 is unused because every setSpan call checks
        // start1 >= 0.
        val end1 = start1 + (firstString?.length ?: 0)
        val start2 = if (secondString.isNullOrEmpty()) -1 else original!!.indexOf(secondString)
        val end2 = start2 + (secondString?.length ?: 0)

        if (start1 >= 0) spannableString.setSpan(
            clickableSpan1,
            start1,
            end1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if (start2 >= 0) spannableString.setSpan(
            clickableSpan2,
            start2,
            end2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod is what passes taps to the ClickableSpans. Without it, neither
        // callback fires.
        movementMethod = LinkMovementMethod.getInstance()

        if (start1 >= 0) {
            spannableString.setSpan(
                ForegroundColorSpan(highlightColor),
                start1,
                end1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (start2 >= 0) {
            spannableString.setSpan(
                ForegroundColorSpan(highlightColor),
                start2,
                end2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Bold is applied to each range that was found.
        if (start1 >= 0) spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            start1,
            end1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if (start2 >= 0) spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            start2,
            end2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Each call replaces the whole displayed text with the new builder.
        text = spannableString
    }

    /**
     * Returns true for null or zero-length text.
     */
    fun isEmptyText(text: CharSequence?): Boolean {
        return text == null || text.length == 0
    }
}
