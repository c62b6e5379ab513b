package com.example.softupdate.ui.fragments.permissionManager.models

/**
 * An app's privacy risk band. Stored in permission_manager_item.riskFactor under its name; the
 * insert adapter picks the text by ordinal, so the order stays HIGH, MEDIUM, LOW, NO.
 */
enum class RISK {
    HIGH,
    MEDIUM,
    LOW,
    NO,
}
