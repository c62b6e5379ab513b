package com.example.softupdate.ui.fragments.main_fragment

import android.content.pm.PackageManager
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.example.softupdate.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class MainFragment : Fragment() {
    // Coroutine to fetch and display app icons
    private suspend fun handleScanViews() {
        try {
            homeViewModel?.stroke?.observeForever { }

            val allApps = withContext(Dispatchers.IO) {
                appDatabase.appModelDao().getAllApps()
            }

            // Update UI based on whether any apps were found
            withContext(Dispatchers.Main) {
                if (allApps.isEmpty()) {
                    viewBinding?.actionBar?.visibility = View.GONE
                    viewBinding?.priceText?.text = resources.getString(R.string.noResultsFoundTitle)
                } else {
                    viewBinding?.actionBar?.visibility = View.VISIBLE
                    viewBinding?.priceText?.text = resources.getString(R.string.totalAppsInstalled)
                }
            }

            // Pick random apps for the icon previews
            val appsList = allApps.toMutableList()
            // toMutableList makes a copy, so shuffling leaves allApps in its original order for
            // the count.
            appsList.shuffle()

            // Take up to 4 apps for icons
            val appsForIcons = appsList.take(4)

            // Parallel icon loading using async/awaitAll
            val appIcons = coroutineScope {
                // awaitAll returns results in the order of appsForIcons, so index i matches photo
                // slot i, and a missing package gives null there instead of failing the other
                // loads.
                appsForIcons.map { app ->
                    async(Dispatchers.Default) {
                        val appPackage = app.packageName
                        withContext(Dispatchers.IO) {
                            try {
                                // Check cache first
                                cache[appPackage]?.apply { return@withContext this }

                                // Load from package manager if not in cache
                                context?.packageManager?.let { pm ->
                                    val appInfo = pm.getApplicationInfo(appPackage, 0)
                                    pm.getApplicationIcon(appInfo).also { drawable ->
                                        cache[appPackage] = drawable
                                    }
                                }
                            } catch (e: PackageManager.NameNotFoundException) {
                                e.printStackTrace()
                                null
                            }
                        }
                    }
                }.awaitAll() // Waits for all async jobs to complete
            }

            // Apply icons and update count text
            withContext(Dispatchers.Main) {
                val imageViews = listOf(
                    viewBinding?.photoA,
                    viewBinding?.photoB,
                    viewBinding?.photoC,
                    viewBinding?.photoD
                )

                // With fewer than four icons, getOrNull yields null and clears the leftover views.
                imageViews.forEachIndexed { index, imageView ->
                    imageView?.setImageDrawable(appIcons.getOrNull(index))
                }

                // Calculate remaining count
                val remainingCount = allApps.size - appIcons.size
                // Null icons still count toward appIcons.size. Example: 10 apps with 4 previews
                // gives "+ 6".
                val countText = "+ $remainingCount ${resources.getString(R.string.moreApps)}"

                viewBinding?.dateText?.let { textView ->
                    val content = SpannableString(countText).apply {
                        // The underline covers the whole count text.
                        setSpan(UnderlineSpan(), 0, countText.length, 0)
                    }
                    textView.text = content
                }
            }
        } catch (e: Exception) {
            // Handle any exceptions
            Log.e(TAG, "Error fetching app icons: ${e.localizedMessage}")
        }
    }

    private suspend fun languageIconAnimation() {
        var imageIndex = 0
        try {
            while (isLanguageAnimating) {
                val imageResId = languageIconArray[imageIndex]
                // Wraps around: with 3 icons the order is 0, 1, 2, 0, and so on.
                imageIndex = if (imageIndex == languageIconArray.size - 1) 0 else imageIndex + 1

                // The wait comes before the update, so the first icon shows after one second, and
                // one more may be set after the flag is cleared.
                delay(1000)
                withContext(Dispatchers.Main) {
                    viewBinding?.profileImage?.setImageResource(imageResId)
                }
            }
        } catch (_: Exception) {
        }
    }
}
