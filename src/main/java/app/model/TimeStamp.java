/*
 * Mutable holder for one long timestamp, with no methods or checks.
 */
package app.model;

public final class TimeStamp {
    public long timestamp;
}
