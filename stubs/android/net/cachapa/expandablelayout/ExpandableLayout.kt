// Replacement for net.cachapa's ExpandableLayout (not served by the registries here): a FrameLayout that shows its
// content when expanded and hides it when collapsed, without animation. Only the members the app calls.
package net.cachapa.expandablelayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class ExpandableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val isExpanded: Boolean
        get() = visibility == View.VISIBLE

    init {
        visibility = View.GONE
    }

    fun expand() {
        visibility = View.VISIBLE
    }

    fun collapse() {
        visibility = View.GONE
    }
}
