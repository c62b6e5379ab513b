package fragment

import android.view.View

/**
 * Binding of the prompt layouts with an icon (or description), a button, a message and a title, as
 * PromptDialog binds them.
 */
class FragmentComponentBuilderImpl(
    val root: View?,
    val icon: Any?,
    val button: Any?,
    val message: Any?,
    val title: Any?
)
