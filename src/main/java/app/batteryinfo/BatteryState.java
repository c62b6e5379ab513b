/*
 * Value object for one battery reading: level, voltage and temperature as ints, and plug, health,
 * status and technology as strings. equals and hashCode use the same seven fields plus a constant
 * 0.0 that never changes the outcome, so equal states always hash equally. toString renders a
 * multi-line summary with the level followed by a percent sign.
 */
package app.batteryinfo;

public final class BatteryState {
    public final int level;
    public final String plugged;
    public final String health;
    public final String status;
    public final int voltage;
    public final int temperature;
    public final String technology;

    public BatteryState(int level, String plugged, String health, String status, int voltage, int temperature, String technology) {
        this.level = level;
        this.plugged = plugged;
        this.health = health;
        this.status = status;
        this.voltage = voltage;
        this.temperature = temperature;
        this.technology = technology;
    }

    // The battery current is always 0.0
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BatteryState)) return false;
        BatteryState other = (BatteryState) o;
        // The strings are compared by calling equals on this object's values, so a null string
        // field here throws NullPointerException, and hashCode needs them non-null too.
        return level == other.level &&
                plugged.equals(other.plugged) &&
                health.equals(other.health) &&
                status.equals(other.status) &&
                voltage == other.voltage &&
                temperature == other.temperature &&
                Double.compare(0.0, 0.0) == 0 &&
                technology.equals(other.technology);
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the level itself, so this is the usual 31-multiplier chain over
        // the fields in declaration order.
        int result = Integer.hashCode(level);
        result = 31 * result + plugged.hashCode();
        result = 31 * result + health.hashCode();
        result = 31 * result + status.hashCode();
        result = 31 * result + voltage;
        result = 31 * result + temperature;
        result = 31 * result + Double.hashCode(0.0);
        result = 31 * result + technology.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Battery Level: " + level + "%" +
                "\n Plugged: " + plugged +
                " " +
                "\n Health: " + health +
                " " +
                "\n Status: " + status +
                " " +
                "\n Voltage: " + voltage +
                "\n Temperature: " + temperature +
                "\n batteryCurrent: 0.0" +
                " " + "technology: " + technology;
    }
}
