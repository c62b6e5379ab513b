/*
 * Wraps a string whose equality, hash and text all follow it; only another TextValue compares
 * equal.
 */
package common

class TextValue(val value:String) {
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is TextValue -> other.value == value
            else -> false
        }
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
