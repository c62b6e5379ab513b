/*
 * Sets the view model's permission total and checks that its member extension toPercent turns a
 * count into that count's share of the total, in percent.
 */
package com.example.softupdate.fragments.privacy.privacy_detail

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrivacyVMTest {
    @Test
    fun riskShareIsPercentOfAllPermissions() {
        val vm = PrivacyVM(ApplicationProvider.getApplicationContext<Application>())
        // With 12 permissions in all, 3 of them make 3 / 12 * 100 = 25 percent.
        vm.totalPermissions.set(12)
        // toPercent is a member extension, so it is called inside with(vm); a delta of 0 demands
        // the exact float.
        with(vm) { assertEquals(25f, 3.toPercent(), 0f) }
    }
}
