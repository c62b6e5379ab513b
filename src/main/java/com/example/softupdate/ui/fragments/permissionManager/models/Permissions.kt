/*
 * A fixed catalogue of permission groups for the permission manager. Each constant ties one
 * platform permission string to the string resources for its label, name and group text, and to
 * its drawable icon. A screen can therefore get everything about a group from one enum value.
 */
package com.example.softupdate.ui.fragments.permissionManager.models

import android.Manifest
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.example.softupdate.R

/**
 * The permission groups the permission manager lists: the platform permission checked for each,
 * its label and name texts, its icon and the text of its group.
 */
enum class Permissions(
    val permissionName: String,
    @StringRes val labelRes: Int,
    @StringRes val nameRes: Int,
    @DrawableRes val iconRes: Int,
    @StringRes val group: Int,
) {
    /**
     * Declaration order sets both the order of entries and the ordinals, so reordering these
     * constants changes both.
     */
    CAMERA(Manifest.permission.CAMERA, R.string.perm_label_camera, R.string.perm_name_camera, R.drawable.ic_perm_camera, R.string.perm_group_camera),
    /**
     * Each group carries only one permission: LOCATION holds the fine-location permission and no
     * other location permission.
     */
    LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, R.string.perm_label_location, R.string.perm_name_location, R.drawable.ic_perm_location, R.string.perm_group_location),
    MICROPHONE(Manifest.permission.RECORD_AUDIO, R.string.perm_label_microphone, R.string.perm_name_microphone, R.drawable.ic_perm_microphone, R.string.perm_group_microphone),
    CONTACTS(Manifest.permission.READ_CONTACTS, R.string.perm_label_contacts, R.string.perm_name_contacts, R.drawable.ic_perm_contacts, R.string.perm_group_contacts),
    STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.perm_label_storage, R.string.perm_name_storage, R.drawable.ic_perm_storage, R.string.perm_group_storage),
    PHONE(Manifest.permission.READ_PHONE_STATE, R.string.perm_label_phone, R.string.perm_name_phone, R.drawable.ic_perm_phone, R.string.perm_group_phone),
    SMS(Manifest.permission.READ_SMS, R.string.perm_label_sms, R.string.perm_name_sms, R.drawable.ic_perm_sms, R.string.perm_group_sms),
    CALENDAR(Manifest.permission.READ_CALENDAR, R.string.perm_label_calendar, R.string.perm_name_calendar, R.drawable.ic_perm_calendar, R.string.perm_group_calendar),
}
