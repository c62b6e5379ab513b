package com.example.softupdate.ui.fragments.available_updates

/**
 * Row tap of the update rows of RiskListAdapter: package name and list position of the tapped app.
 * A type of its own so that RiskListAdapter's constructors stay apart.
 */
interface UpdatesListener : (String, Int) -> Any?
