/*
 * Connects the support screen's avatar and actionButton to click handlers once the view exists,
 * giving each its own SupportClickHandler built from this fragment and an integer, 0 or 1, which
 * is the only thing that distinguishes the two handlers.
 */
package com.example.softupdate.ui.fragments.customer_support

import android.os.Bundle
import android.view.View
import com.example.softupdate.R
import com.example.softupdate.base.BaseFragment
import com.example.softupdate.utils.AppUtils
import app.ui.binding.InputBindingBase
import app.customersupport.ui.SupportClickHandler

class CustomerSupportFragment  : BaseFragment<InputBindingBase>(R.layout.chat_with_support_fragment) {
    val ticketId = 447935686787
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding may be null, in which case neither view gets a click action.
        binding?.apply {
            AppUtils.setClickAction(avatar, SupportClickHandler(this@CustomerSupportFragment, 0))
            AppUtils.setClickAction(actionButton, SupportClickHandler(this@CustomerSupportFragment, 1))
        }
    }
}
