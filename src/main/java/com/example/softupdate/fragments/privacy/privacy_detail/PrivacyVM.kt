/*
 * Holds permission rows split into high, average and low risk lists, along with selected and total
 * counts. Each group's percentage is exposed as read-only LiveData backed by a private mutable
 * holder.
 */
package com.example.softupdate.fragments.privacy.privacy_detail

import android.app.Application

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PrivacyVM(val application: Application) : ViewModel() {


    var selectedCount = 0
    var totalCount =0

    val permissionItems = ArrayList<PermissiosMolel>()

    val totalPermissions: ObservableField<Int> = ObservableField<Int>()

    val highRiskItems = ArrayList<PermissiosMolel>()
    val avrageRiskItems = ArrayList<PermissiosMolel>()

    val lowRiskItems = ArrayList<PermissiosMolel>()

    private val mutableHighRisk = MutableLiveData<Float>()
    val highRisk : LiveData<Float> = mutableHighRisk

    private val mutableAvrageRisk = MutableLiveData<Float>()
    val avrageRisk : LiveData<Float> = mutableAvrageRisk

    private val mutableLowRisk = MutableLiveData<Float>()
    val lowRisk : LiveData<Float> = mutableLowRisk

    /**
     * Divides by totalPermissions, treating an unset total as 0. For example, 3 of 12 gives 25.0.
     * A total of 0 gives NaN for a count of 0 and Infinity for any other count.
     */
    fun Int.toPercent() : Float{
      return ((this.toFloat() / (totalPermissions.get()?:0).toFloat()) * 100F)
    }


}
