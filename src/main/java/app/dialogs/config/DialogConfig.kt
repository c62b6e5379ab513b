package app.dialogs.config

/**
 * What a prompt or message dialog shows and whom it tells the choice: an empty title or message
 * keeps the layout's own text, cancelable decides whether back and outside touches close the
 * dialog, and callback receives true for the accepting button and false for the declining one.
 */
class DialogConfig(
    val title: String,
    val message: String,
    val cancelable: Boolean,
    val callback: Function1<Boolean, Any?>
)
