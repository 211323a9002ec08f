/*
 * View and TextView extensions plus formatting helpers. highlightLinks and setClickableLinks
 * search the view's current text for each given string in turn and wrap every hit in spans, with
 * LinkMovementMethod set so taps reach them. The other helpers toggle visibility, pad views for
 * system insets, show toasts, format numbers and seconds, and serialize values with Gson.
 */
package abcde.known.unknown.who

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.gson.GsonBuilder
import com.alrato.game2048.R
import com.alrato.game2048.shared.extension.CustomTypefaceSpan
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

internal fun TextView.highlightLinks(
    highlights: ArrayList<String>,
    @ColorRes color: Int,
) {
    var startIndexOfLink = -1
    val spannable: SpannableString =
        SpannableString(text)
    for (link in highlights) {
        // Each search starts one past the previous match, so repeated strings map to successive
        // occurrences. For text "a b a" with ["a","a"], the first hit is at 0 and the second at 4.
        // A miss resets the index to -1, so the next string is searched from the start.
        startIndexOfLink = text.toString().indexOf(link, startIndexOfLink + 1, false)
        if (startIndexOfLink == -1) continue
        spannable.setSpan(
            ForegroundColorSpan(resources.getColor(color)),
            startIndexOfLink,
            startIndexOfLink + link.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val highlightFont = ResourcesCompat.getFont(context, R.font.highlight_font)
        spannable.setSpan(
            CustomTypefaceSpan("", highlightFont!!),
            startIndexOfLink,
            startIndexOfLink + link.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    movementMethod = LinkMovementMethod.getInstance()
    // The text is set in a posted runnable, so the spans appear on a later main-thread pass, after
    // this call has returned.
    post { setSpannableText(this, spannable) }
}

fun setSpannableText(textView: TextView, spannable: SpannableString) {
    textView.setText(spannable, TextView.BufferType.SPANNABLE)
}

internal fun View.applyWindowInsets(gravity: Int? = null) {
    // Insets combine status bars, navigation bars and the keyboard. TOP replaces only the top
    // padding and BOTTOM only the bottom padding; any other gravity, including null, replaces all
    // four sides.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val insets = windowInsets.getInsets(
            WindowInsetsCompat.Type.statusBars()
                    or WindowInsetsCompat.Type.navigationBars()
                    or WindowInsetsCompat.Type.ime()
        )
        when (gravity) {
            Gravity.TOP ->
                view.setPaddingRelative(
                    view.paddingStart,
                    insets.top,
                    view.paddingEnd,
                    view.paddingBottom
                )
            Gravity.BOTTOM ->
                view.setPaddingRelative(
                    view.paddingStart,
                    view.paddingTop,
                    view.paddingEnd,
                    insets.bottom
                )
            else -> view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        }
        // The insets are returned unconsumed, so child views still receive them.
        windowInsets
    }
    // Asks for an inset pass only when already attached; a view that is not yet attached receives
    // its insets when it attaches.
    if (isAttachedToWindow) requestApplyInsets()
}

internal fun EditText.getTrimmedText(): String = text.toString().trim()

internal fun View.performHapticTap() {
    isHapticFeedbackEnabled = true
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
    } else {
        performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
    }
}

internal fun View.setGone() {
    visibility = View.GONE
}

internal fun View.setInvisible() {
    visibility = View.INVISIBLE
}

internal fun View.isVisible(): Boolean = visibility == View.VISIBLE

internal fun TextView.setClickableLinks(
    selectedLinkTextColor: String? = null,
    bold: Boolean = false,
    vararg onClickableList: Pair<String, View.OnClickListener>,
) {
    var startIndexOfLink = -1
    val spannableString = SpannableString(text)
    for ((linkStr, onClick) in onClickableList) {
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                // A null or empty colour falls back to the paint's link colour. Any other string
                // must be a format that Color.parseColor accepts, such as "#RRGGBB", or drawing
                // throws IllegalArgumentException.
                if (selectedLinkTextColor.isNullOrEmpty()) {
                    ds.color = ds.linkColor
                } else {
                    ds.color = Color.parseColor(selectedLinkTextColor)
                }
                if (bold) {
                    ds.typeface = Typeface.DEFAULT_BOLD
                }
            }

            override fun onClick(widget: View) {
                widget.performHapticTap()
                val tv = widget as TextView
                val spanText = tv.text
                // Collapses the selection to index 0 so the link doesn't stay highlighted after
                // the tap. The cast relies on the SPANNABLE buffer type set below.
                Selection.setSelection(spanText as Spannable, 0)
                tv.invalidate()
                onClick.onClick(widget)
            }
        }
        // Same forward search as highlightLinks: each string is searched from one past the
        // previous match, and a miss restarts the search at the beginning of the text.
        startIndexOfLink = text.toString().indexOf(linkStr, startIndexOfLink + 1, false)
        if (startIndexOfLink == -1) continue
        spannableString.setSpan(
            clickableSpan,
            startIndexOfLink,
            startIndexOfLink + linkStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableString, TextView.BufferType.SPANNABLE)
}

internal fun View.show() {
    visibility = View.VISIBLE
}

internal fun Context.showToast(
    message: String?,
    duration: Int = Toast.LENGTH_SHORT,
    gravity: Int = Gravity.CENTER,
) {
    // Null or empty messages are dropped without showing a toast.
    if (message.isNullOrEmpty()) return
    Toast.makeText(this, message, duration).apply {
        setGravity(gravity, 0, 0)
    }.show()
}

/**
 * Uses US digits, no fraction digits and a space as the grouping separator, so 1234567 becomes "1
 * 234 567".
 */
internal fun formatNumber(number: Long): String {
    val decimalFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat
    decimalFormat.maximumFractionDigits = 0
    val formatSymbols = decimalFormat.decimalFormatSymbols
    formatSymbols.groupingSeparator = ' '
    decimalFormat.decimalFormatSymbols = formatSymbols
    return decimalFormat.format(number)
}

/**
 * Seconds as h:mm:ss, or m:ss under an hour: 3725 gives "1:02:05" and 65 gives "1:05".
 */
internal fun Long.formatSeconds(): String {
    val hours = this / 3600
    val minutes = this % 3600 / 60
    val seconds = this % 60
    return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
    else String.format(Locale.US, "%d:%02d", minutes, seconds)
}

private val gson = GsonBuilder()
    .disableHtmlEscaping()
    .create()

/**
 * A null receiver serializes to the JSON literal null.
 */
internal fun Any?.toJson(): String = gson.toJson(this)

internal const val DEFAULT_LIMIT = 90
