/*
 * Declares a lifecycle ViewModel whose only state is one private field typed over lists of
 * Product.
 */
package com.example.softupdate.fragments.andrid_version_info

import androidx.lifecycle.f0_2

class ViewModel : androidx.lifecycle.ViewModel() {
    private val _itemList = f0_2<List<Product>>()
}
