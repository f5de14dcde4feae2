/*
 * Draws a filled circle with centered capital letters, usable as a contact avatar. Callers set the
 * letters through titleText or the name-based helpers, and the fill through background or
 * setBackgroundColorByText, which hashes text into a color array. onMeasure forces a fixed square
 * size, and onDraw fills a circle as wide as the view and centers the text on it. Both paints are
 * built lazily, and the init block forces their creation.
 */
package com.bravenix.contactsview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

class RoundedLetterView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Palette read on first use; getCircleColorByText only indexes it from 0 to 19.
     */
    private val colors: IntArray by lazy {
        context.resources.getIntArray(R.array.rounded_letter_view_colors)
    }
    private val innerRectF = RectF()
    private val circleSize: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.avatar_bubble_size)
    }
    private val backgroundPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            style = Paint.Style.FILL
            color = background
        }
    }

    private val titleTextPaint: TextPaint by lazy {
        TextPaint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            textAlign = Paint.Align.CENTER
            isLinearText = true
            color = DEFAULT_TITLE_COLOR
            // These two calls run on the view, not the paint; passing backgroundPaint here creates
            // it if it is not yet built.
            setLayerType(LAYER_TYPE_SOFTWARE, backgroundPaint)
            setShadow()
        }
    }

    var titleText: String = ""
        set(value) {
            field = value
            invalidate()
        }

    var background: Int = DEFAULT_BACKGROUND_COLOR
        set(value) {
            field = value
            invalidatePaints()
        }

    var textSize: Float = 0f
        get() = titleTextPaint.textSize
        set(value) {
            field = value
            titleTextPaint.textSize = value
        }

    /**
     * Setting textSize builds titleTextPaint and, through it, backgroundPaint, which reads
     * background, so this block must stay below the background declaration.
     */
    init {
        textSize = resources
                .getDimensionPixelSize(R.dimen.avatar_bubble_text_size)
                .toFloat()
    }

    private fun getCircleColorByText(text: String?): Int {
        if (null == text || text.length == 0) {
            return Color.GRAY
        }
        // Simple string hash (sum * 31 + char) used to pick a stable color
        var sum = 0
        for (element in text)
            sum = (sum shl 5) - sum + element.toInt()
        // For "AB": 65*31+66=2081 and 2081%20=1, giving colors[1]; taking the remainder before abs
        // keeps the index in 0..19 even when sum overflows to a negative value.
        return colors[Math.abs(sum % 20)]
    }

    private fun invalidatePaints() {
        backgroundPaint.color = background
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The diameter is the width, so the horizontal offset is zero; with width 40 and height 60
        // the circle shifts down 10 px.
        val saveWidth = width
        innerRectF.set(0f, 0f, saveWidth.toFloat(), saveWidth.toFloat())
        innerRectF.offset(
            ((width - saveWidth) / 2).toFloat(),
            ((height - saveWidth) / 2).toFloat()
        )
        val centerX = innerRectF.centerX()
        val centerY = innerRectF.centerY()
        canvas.drawOval(innerRectF, backgroundPaint)
        if (!TextUtils.isEmpty(titleText)) {
            // ascent is negative, so subtracting the mean of descent and ascent lowers the
            // baseline until the glyphs sit centered on centerY.
            val centerForText = centerY - (titleTextPaint.descent() + titleTextPaint.ascent()) / 2
            canvas.drawText(
                    titleText,
                centerX,
                centerForText,
                titleTextPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Parent constraints are ignored; the view is always circleSize square.
        val size = MeasureSpec.makeMeasureSpec(circleSize, MeasureSpec.EXACTLY)
        super.onMeasure(size, size)
        setMeasuredDimension(circleSize, circleSize)
    }

    fun setBackgroundColorByText(text: String) {
        background = getCircleColorByText(text)
    }

    fun setShadow() {
        backgroundPaint.setShadowLayer(0f, 0f, 0f, Color.argb(0x35, 0, 0, 0))
        invalidate()
    }

    fun setTextBySplitting(rawString: String) {
        if (TextUtils.isEmpty(rawString)) {
            return
        }

        val isInvisibleChar: (Char) -> Boolean = { (it <= ' ') }
        val subStringRegexp = Regex(" ")

        // Trim invisible characters from both ends
        var first = 0
        var last = rawString.length - 1
        var isCopy = false
        // Scans forward past leading invisible chars, then backward from the end; for an
        // all-invisible string first passes last and the substring is empty.
        while (first <= last) {
            val targetChar = if (!isCopy) rawString[first] else rawString[last]
            if (!isCopy) {
                if (isInvisibleChar(targetChar)) {
                    first++
                } else {
                    isCopy = true
                }
            } else {
                if (isInvisibleChar(targetChar)) {
                    last--
                } else {
                    break
                }
            }
        }
        val substring = rawString.substring(first, last + 1)
        val names = substring.split(subStringRegexp)
        // An empty substring splits into one empty string, which this drops, so the next check
        // returns with titleText unchanged.
        val filtered = names.dropLastWhile { it.isEmpty() }.toTypedArray()
        if (filtered.isEmpty()) {
            return
        }
        val firstName = filtered[0]
        if (TextUtils.isEmpty(firstName)) {
            return
        }
        // Example: " john smith " yields ["john","smith"] and the title JS; "anna" alone yields A.
        if (filtered.size > 1) {
            val secondName = filtered[1]
            setTextByUserData(firstName, secondName, null)
        } else {
            titleText = firstName.uppercase()[0].toString()
        }
    }

    fun setTextByUserData(firstName: String, lastName: String, displayName: String, email: String) {
        // Priority: both initials, else the first char of displayName, else of email; if all are
        // empty the title is empty and onDraw paints only the circle.
        var letter = if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
            ("" + firstName[0] + lastName[0]).uppercase()
        } else {
            ""
        }
        if (TextUtils.isEmpty(letter) && !TextUtils.isEmpty(displayName)) {
            letter = ("" + displayName[0]).uppercase()
        }
        if (TextUtils.isEmpty(letter) && !TextUtils.isEmpty(email)) {
            letter = ("" + email[0]).uppercase()
        }
        titleText = letter
    }

    fun setTextByUserData(firstName: String, lastName: String, email: String?) {
        // An empty displayName makes the fallback go straight from initials to email.
        setTextByUserData(firstName, lastName, "", email ?: "")
    }

    companion object {
        private const val DEFAULT_BACKGROUND_COLOR = Color.CYAN
        private const val DEFAULT_TITLE_COLOR = Color.WHITE
    }
}
