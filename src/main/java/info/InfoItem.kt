package info

import androidx.annotation.DrawableRes

/** One row of the device information list: its icon, its label and the value shown beside it. */
data class InfoItem(@DrawableRes val icon: Int, val label: String, val value: String)
