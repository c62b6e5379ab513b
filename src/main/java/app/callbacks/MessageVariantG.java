/*
 * Empty final subclass of ContextUtils, adding no fields or methods.
 */
package app.callbacks;

import app.context.ContextUtils;

public final class MessageVariantG extends ContextUtils {
}
