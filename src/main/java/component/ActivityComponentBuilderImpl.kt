package component

import android.view.View

/**
 * One holder shared by the bindings of several small dialog layouts (R8 merged their generated
 * binding classes): the root and up to three child views in the order each layout's binding lists
 * them. kind, where given, names the layout the views were bound from.
 */
class ActivityComponentBuilderImpl(
    val root: View?,
    val firstView: Any?,
    val secondView: Any?,
    val thirdView: Any? = null,
) {
    var kind: Int = -1

    constructor(root: View?, firstView: Any?, secondView: Any?, kind: Int) :
        this(root, firstView, secondView, null) {
        this.kind = kind
    }
}
