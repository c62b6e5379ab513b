/*
 * Provides a generic fragment base that inflates a data-binding layout from the constructor's
 * layout id. It keeps the root view so that later onCreateView calls can rebind and reattach it
 * instead of inflating again. onViewCreated then ties the binding to the view lifecycle.
 */
package com.example.softupdate.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.example.softupdate.utils.AppUtils

abstract class BaseFragment<DB : ViewDataBinding>(@LayoutRes val layoutId: Int) : Fragment() {

    var binding: DB? = null
    private var rootView: View? = null
    /**
     * The callback is enabled from the start and consumes every back press while this fragment's
     * lifecycle is active, replacing default navigation.
     */
    fun registerBackPressAction(action: () -> Unit) {
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    action()
                }
            }
        )
    }
    /**
     * Runs the action only when the fragment is attached and shown; otherwise the action is
     * dropped.
     */
    protected fun invokeIfVisible(action: () -> Unit) {
        if (isAdded && !isDetached && isVisible) {
            action.invoke()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Forces a fresh inflate instead of reusing the cached root view
        if (AppUtils.isRateDialogShown) {
            rootView = null
        }
        val rootViewTemp = rootView
        if (rootViewTemp != null) {
            binding = DataBindingUtil.bind(rootViewTemp)
            val parent = rootViewTemp.parent
            // Detach the cached view from its old parent before reusing it
            (parent as? ViewGroup)?.removeView(rootViewTemp)
            return rootViewTemp
        }

        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)

        rootView = binding?.root

        // Falls back to a plain inflate when the layout has no data binding, which leaves binding
        // null.
        return rootView ?: inflater.inflate(layoutId, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.lifecycleOwner = viewLifecycleOwner
    }

}
