/*
 * Holds one of several small records in a single class, told apart by kind, and inflates color
 * resources from XML into it. inflate opens the resource parser and skips to the first element. A
 * gradient root goes to createFromXmlInner, which reads attributes and nested item stops into a
 * Shader. A selector root goes to ColorStateListParser, and the list is wrapped with its default
 * color. Both paths yield kind 1, and the parser is closed in a finally block whatever the
 * outcome. The other constructors reuse the three generic fields for unrelated payloads, so what
 * each field holds depends on kind.
 */
package app.resources.color

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.Xml
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus
import consent.ConsentState
import engine.ResourceProvider
import factory.InstanceFactory
import gradient.ColorStops
import okhttp3.Protocol
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import pool.Pools
import res.ColorStateListParser
import res.StyledAttributes
import styleable.GradientStyleables
import java.io.IOException
import java.util.ArrayList

/**
 * Small value holder selected by [kind]: a ColorStateList or gradient Shader
 * inflated from XML, an HTTP status line, or one of the other records.
 */
class ComplexColor {

    /**
     * Fixed per constructor: 1 for inflated colors, 5 for privacy-status records, 0 for
     * code/message/items, 3 for status lines and 2 for provider holders; the Int-only constructor
     * takes any value and leaves the other fields at their defaults.
     */
    val kind: Int
    /**
     * Untyped slot: a Shader for kind 1 (null for selector colors), the
     * PrivacyOptionsRequirementStatus for kind 5, the item list for kind 0, the Protocol for kind
     * 3 and the ResourceProvider for kind 2.
     */
    var shader: Any? = null
    /**
     * Untyped slot: the ColorStateList for kind 1 (null for gradients), the ConsentState for kind
     * 5, the message String for kinds 0 and 3, and the result of Pools.create for kind 2.
     */
    var stateList: Any? = null
    /**
     * Default color for kind 1 (0 for gradients), otherwise the numeric code; stays 0 for kind 2.
     */
    var color = 0

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Kind 1 result: inflate passes (null, list, list.defaultColor) for a selector and
     * createFromXmlInner passes (shader, null, 0) for a gradient.
     */
    constructor(shader: Shader?, stateList: ColorStateList?, defaultColor: Int) {
        kind = 1
        this.shader = shader
        this.stateList = stateList
        color = defaultColor
    }

    constructor(code: Int, status: PrivacyOptionsRequirementStatus?, consentState: ConsentState?) {
        kind = 5
        color = code
        shader = status
        stateList = consentState
    }

    constructor(code: Int, message: String?, items: ArrayList<*>?) {
        kind = 0
        color = code
        stateList = message
        shader = items
    }

    constructor(protocol: Protocol, code: Int, message: String?) {
        kind = 3
        shader = protocol
        color = code
        stateList = message
    }

    constructor(provider: ResourceProvider?) {
        kind = 2
        // Runs inside the constructor, so the InstanceFactory receives this holder before shader
        // is assigned on the next line.
        stateList = Pools.create(150, InstanceFactory(2, this))
        shader = provider
    }

    /**
     * True only for a selector color whose list reports stateful; a gradient has a non-null shader
     * and returns false, and a null list also gives false through the safe call. Precondition:
     * when shader is null, stateList must hold a ColorStateList or null, as it does for kind 1.
     */
    fun isStateful(): Boolean {
        return shader == null && (stateList as ColorStateList?)?.isStateful == true
    }

    override fun toString(): String {
        return when (kind) {
            // Status line, e.g. "HTTP/1.1 200 OK"
            3 -> {
                val builder = StringBuilder()
                // Any protocol other than HTTP_1_0 prints as HTTP/1.1. For example,
                // Protocol.HTTP_2 with code 404 and message "Not Found" gives "HTTP/1.1 404 Not
                // Found", and a null message appends the text null.
                if (shader == Protocol.HTTP_1_0) {
                    builder.append("HTTP/1.0")
                } else {
                    builder.append("HTTP/1.1")
                }
                builder.append(' ').append(color).append(' ').append(stateList as String?).toString()
            }

            else -> super.toString()
        }
    }

    companion object {
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
        private const val GRADIENT_TAG = "gradient"
        private const val SELECTOR_TAG = "selector"
        private const val TAG_ITEM = "item"

        @Throws(IOException::class, XmlPullParserException::class)
        fun inflate(
            resId: Int,
            theme: Resources.Theme?, res: Resources
        ): ComplexColor {
            // The try/finally below closes this parser on every return and every throw.
            val parser: XmlResourceParser = res.getXml(resId)
            try {
            val attrs: AttributeSet = Xml.asAttributeSet(parser)
            var type: Int
            // The loop body is empty; the condition alone advances past prolog events such as
            // START_DOCUMENT, whitespace and comments until the root element or the end of the
            // document.
            while (parser.next().also { type = it } != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT
            ) {
            }
            // Reached when the document holds no element at all, for example an empty resource.
            if (type != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            val tagName: String = parser.name
            // Dispatch uses only the root tag name. Any other root is rejected, with the parser
            // position in the message.
            return if (tagName == GRADIENT_TAG) {
                createFromXmlInner(res, parser, attrs, theme)
            } else if (tagName == SELECTOR_TAG) {
                val stateList: ColorStateList = ColorStateListParser.parse(res, parser, attrs, theme)
                // The selector's default color is copied into color so callers can read it without
                // touching the list.
                val defaultColor = stateList.defaultColor
                ComplexColor(null, stateList, defaultColor)
            } else {
                throw XmlPullParserException(
                    (parser.positionDescription
                            + ": unsupported complex color tag " + tagName)
                )
            }
            } finally {
                parser.close()
            }
        } /* Parse <gradient> from XML */

        @Throws(IOException::class, XmlPullParserException::class)
        private fun createFromXmlInner(
            r: Resources,
            parser: XmlPullParser,
            attrs: AttributeSet,
            theme: Resources.Theme?
        ): ComplexColor {
            // The same tag test as in inflate; the parser must still sit on the root start tag
            // when this is entered.
            val name = parser.name
            if (name != GRADIENT_TAG) {
                throw XmlPullParserException(
                    (parser.positionDescription
                            + ": invalid gradient color tag " + name)
                )
            }
            // Each attribute is read by its index in GradientStyleables.GRADIENT, for example
            // centerColor at 7 and startX at 8.
            val a: TypedArray = StyledAttributes.obtain(r, theme, attrs, GradientStyleables.GRADIENT)
            var startX = 0f
            var startY = 0f
            var endX = 0f
            var endY = 0f
            var tileMode = 0
            var startColor = 0
            var centerColor = 0
            var endColor = 0
            var hasCenterColor = false
            var centerX = 0f
            var centerY = 0f
            var gradientRadius = 0f
            var type = 0
            // A value is taken only when the raw android: attribute is present, so an absent
            // attribute keeps its 0 default. The presence of centerColor also decides between two
            // and three color stops.
            if (parser.getAttributeValue(ANDROID_NS, "startColor") != null) {
                startColor =
                    a.getColor(0, Color.TRANSPARENT)
            }
            if (parser.getAttributeValue(ANDROID_NS, "centerColor") != null) {
                hasCenterColor = true
                centerColor =
                    a.getColor(7, Color.TRANSPARENT)
            }
            if (parser.getAttributeValue(ANDROID_NS, "endColor") != null) {
                endColor =
                    a.getColor(1, Color.TRANSPARENT)
            }
            if (parser.getAttributeValue(ANDROID_NS, "type") != null) {
                // 1 selects radial, 2 sweep, and 0 or any other value linear; see the when below.
                type = a.getInt(2, 0)
            }
            if (parser.getAttributeValue(ANDROID_NS, "centerX") != null) {
                centerX = a.getFloat(3, 0f)
            }
            if (parser.getAttributeValue(ANDROID_NS, "centerY") != null) {
                centerY = a.getFloat(4, 0f)
            }
            if (parser.getAttributeValue(ANDROID_NS, "tileMode") != null) {
                tileMode = a.getInt(6, 0)
            }
            if (parser.getAttributeValue(ANDROID_NS, "gradientRadius") != null) {
                gradientRadius = a.getFloat(5, 0f)
            }
            if (parser.getAttributeValue(ANDROID_NS, "startX") != null) {
                startX = a.getFloat(8, 0f)
            }
            if (parser.getAttributeValue(ANDROID_NS, "startY") != null) {
                startY = a.getFloat(9, 0f)
            }
            if (parser.getAttributeValue(ANDROID_NS, "endX") != null) {
                endX = a.getFloat(10, 0f)
            }
            if (parser.getAttributeValue(ANDROID_NS, "endY") != null) {
                endY = a.getFloat(11, 0f)
            }
            // Recycled before the child loop, which obtains a separate TypedArray for each item.
            a.recycle()
            // Only direct children of the gradient element are item candidates; deeper elements
            // are skipped by the depth test.
            val innerDepth: Int = parser.depth + 1
            var depth = 0
            var eventType = 0

            // looking for <item> tags
            val colorList: MutableList<Int> = ArrayList(20)
            val offsetList: MutableList<Float> = ArrayList(20)
            // Stops at END_DOCUMENT or at an END_TAG shallower than innerDepth, which is the
            // closing gradient tag. Example: a gradient at depth 1 gives innerDepth 2, so an item
            // end tag at depth 2 keeps looping and the gradient end tag at depth 1 ends it.
            while (parser.next().also { eventType = it } != XmlPullParser.END_DOCUMENT
                && (parser.depth.also { depth = it } >= innerDepth || eventType != XmlPullParser.END_TAG)
            ) {
                if (eventType != XmlPullParser.START_TAG || depth > innerDepth || parser.name != TAG_ITEM) {
                    continue
                }
                val arr: TypedArray = StyledAttributes.obtain(
                    r, theme, attrs,
                    GradientStyleables.GRADIENT_ITEM
                )
                // Index 0 is the item color and index 1 its offset; both are required.
                val hasColor: Boolean = arr.hasValue(0)
                val hasOffset: Boolean = arr.hasValue(1)
                // A missing attribute aborts the whole inflation, so colorList and offsetList
                // always grow together and stay the same length.
                if (hasColor && hasOffset) {
                    val color: Int =
                        arr.getColor(0, Color.TRANSPARENT)
                    val offset: Float =
                        arr.getFloat(1, 0f)
                    arr.recycle()
                    colorList.add(color)
                    offsetList.add(offset)
                } else {
                    throw XmlPullParserException(
                        (parser.positionDescription
                                + ": <item> tag requires a 'color' attribute and a 'offset' "
                                + "attribute!")
                    )
                }
            }
            // Item stops take precedence. Start, center and end colors are used only when no item
            // child was found, even if those attributes were set.
            val colorData: ColorStops? = if ((colorList.size > 0)) {
                ColorStops(colorList, offsetList)
            } else {
                null
            }
            var colorData3: ColorStops? = colorData
            if (colorData3 == null) {
                colorData3 = if (hasCenterColor) {
                    // Three stops when centerColor is present, otherwise two; an absent start or
                    // end color stays 0, which is transparent.
                    ColorStops(startColor, centerColor, endColor)
                } else {
                    ColorStops(startColor, endColor)
                }
            }
            val shader: Shader = when (type) {
                1 -> {
                    // A radial gradient needs a positive radius, so an absent gradientRadius,
                    // which stays 0, throws here.
                    if (gradientRadius <= 0) {
                        throw XmlPullParserException(
                            ("<gradient> tag requires 'gradientRadius' "
                                    + "attribute with radial type")
                        )
                    }
                    val tileModeEnum: Shader.TileMode =
                        parseTileMode(tileMode)
                    RadialGradient(
                        centerX,
                        centerY,
                        gradientRadius,
                        (colorData3.colors as IntArray),
                        (colorData3.offsets as FloatArray),
                        tileModeEnum
                    )
                }

                2 -> {
                    // Sweep gradients take no radius and no tile mode, so startX through endY and
                    // tileMode are ignored.
                    SweepGradient(
                        centerX, centerY,
                        (colorData3.colors as IntArray),
                        (colorData3.offsets as FloatArray)
                    )
                }

                else -> {
                    val tileModeEnum: Shader.TileMode =
                        parseTileMode(tileMode)
                    LinearGradient(
                        startX, startY, endX, endY,
                        (colorData3.colors as IntArray),
                        (colorData3.offsets as FloatArray), tileModeEnum
                    )
                }
            }
            // Gradient result: no state list and default color 0, so isStateful returns false for
            // it.
            return ComplexColor(shader, null, 0)
        }

        /**
         * Maps the XML value to a mode: 1 is REPEAT, 2 is MIRROR, and anything else, including 0,
         * is CLAMP.
         */
        private fun parseTileMode(value: Int): Shader.TileMode {
            return when (value) {
                1 -> {
                    Shader.TileMode.REPEAT
                }

                2 -> {
                    Shader.TileMode.MIRROR
                }

                else -> {
                    Shader.TileMode.CLAMP
                }
            }
        }
    }
}
