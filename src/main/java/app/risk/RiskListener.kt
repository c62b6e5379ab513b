package app.risk

/**
 * Row tap of the risk rows of RiskListAdapter: package name and risk state of the tapped app.
 * A type of its own so that RiskListAdapter's constructors stay apart.
 */
interface RiskListener : (String, Int) -> Any?
