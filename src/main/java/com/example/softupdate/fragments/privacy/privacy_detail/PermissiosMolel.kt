/*
 * Holds one permission's display label and description for a list row.
 */
package com.example.softupdate.fragments.privacy.privacy_detail

import androidx.annotation.Keep

@Keep
data class PermissiosMolel (val label:String,val discription:String)
