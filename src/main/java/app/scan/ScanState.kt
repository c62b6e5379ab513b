package app.scan

/** Time of the first successful update response in this process; 0 until then. */
var firstSeen: Long = 0L
