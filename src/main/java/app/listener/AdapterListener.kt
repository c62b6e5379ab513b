package app.listener

/**
 * Row tap of RiskListAdapter: receives the tapped app's package name and its risk band (privacy
 * rows) or its list position (update rows).
 */
typealias AdapterListener = (String, Int) -> Any?
