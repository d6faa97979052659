/*
 * Shows the holidays of one month for one language, with tabs to pick the language and arrows to
 * move between months. setupViews builds the tabs first so selectedCategory holds the first
 * language, then wires the arrows and runs the first refresh. Each refresh fetches items for
 * selectedCategory and the month and year in calendar, inserts ad rows, creates or updates the
 * adapter, rewrites the month title and counts toward loading an interstitial. Tab listeners and
 * arrow clicks change the shared calendar or selectedCategory and then call refreshHolidays.
 */
package com.midanor.samvat.mainFeatures.holiday

import ads2.AdController
import ads2.AdPreferences
import ads2.AdResultListener
import app.calendar.AppUtils
import app.calendar.DateUtils
import app.calendar.DelayedClickListener
import bindings.HolidayBinding
import resources.ColorIds
import resources.LayoutIds
import resources.ViewIds
import adapters.HolidayAdapter
import decoration.GridSpacingDecoration
import locale.LocaleHelper
import panchang.HolidayItem
import panchang.PanchangRepository

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.midanor.samvat.BaseActivity
import com.google.android.material.tabs.TabLayout

import java.util.Calendar

class HolidayActivity : BaseActivity(), AdResultListener {
    lateinit var binding: HolidayBinding
    private var adapter: HolidayAdapter? = null
    /**
     * Starts at the current date and is changed in place by the arrow clicks; every fetch reads
     * its month and year.
     */
    private var calendar: Calendar = Calendar.getInstance()
    private var selectedCategory: String = ""
    /**
     * Counts refreshes since the last interstitial load and goes back to 0 once it reaches
     * AppUtils.defaultValue.
     */
    private var loadCount = 0

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before setupViews, because every view in this class is reached
        // through it.
        binding = DataBindingUtil.setContentView(
            this@HolidayActivity,
            LayoutIds.activity_holiday
        )
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        updateAd()
    }

    private fun setupViews() {
        // Runs before the first refresh, so that first fetch already uses the first language.
        setupTabs()
        AppUtils.doNothing(this@HolidayActivity)
        refreshHolidays()
        // Forward navigation stops at December 2025
        binding.ivNextMonth.setOnClickListener(DelayedClickListener(object : DelayedClickListener.ClickAction {
            override fun onClick(v: View) {
                when {
                    // A click at December 2025 or later leaves the month unchanged but still
                    // refreshes, which counts toward the interstitial counter.
                    calendar.get(Calendar.MONTH) == Calendar.DECEMBER && calendar.get(Calendar.YEAR) < 2025 -> {
                        // The month is set before the year is added, so December 2024 becomes
                        // January 2025.
                        calendar.set(Calendar.MONTH, Calendar.JANUARY)
                        calendar.add(Calendar.YEAR, 1)
                    }

                    calendar.get(Calendar.MONTH) != Calendar.DECEMBER -> {
                        calendar.add(Calendar.MONTH, 1)
                    }
                }
                refreshHolidays()
            }
        }))
        // Backward navigation is bounded by the year checks below
        binding.ivPrevMonth.setOnClickListener(DelayedClickListener(object : DelayedClickListener.ClickAction {
            override fun onClick(v: View) {
                when {
                    // January 2025 becomes December 2024. At January 2024 neither branch matches
                    // and nothing refreshes, so unlike the forward arrow, a click at this bound
                    // does not count toward the interstitial.
                    calendar.get(Calendar.MONTH) == Calendar.JANUARY && calendar.get(Calendar.YEAR) > 2024 -> {
                        calendar.set(Calendar.MONTH, Calendar.DECEMBER)
                        calendar.add(Calendar.YEAR, -1)
                        refreshHolidays()
                    }

                    // Any month after January moves back by one, for example March 2024 to
                    // February 2024.
                    calendar.get(Calendar.MONTH) != Calendar.JANUARY && calendar.get(Calendar.YEAR) > 2023 -> {
                        calendar.add(Calendar.MONTH, -1)
                        refreshHolidays()
                    }
                }
            }
        }))
        binding.ivBack.setOnClickListener(DelayedClickListener(object : DelayedClickListener.ClickAction {
            override fun onClick(v: View) {
                onBackPressed()
            }
        }))

        // The list is fetched again here without ad rows, only to set the empty view after the
        // first refresh, because that refresh's adapter branch skips updateEmptyView.
        val itemList: ArrayList<HolidayItem> =
            PanchangRepository.Companion.getInstance()
                .getDatesForLanguage(selectedCategory, calendar[Calendar.MONTH] + 1, calendar[Calendar.YEAR])
        updateEmptyView(itemList)
    }


    /**
     * Changes the passed list in place and returns that same list. Ad rows are added only when
     * this is not the first launch, the user is not ad-free and a network is connected.
     */
    private fun insertAdItems(itemList: ArrayList<HolidayItem>): ArrayList<HolidayItem> {
        if (!AdPreferences.getInstance(applicationContext)
                .isFirstLaunch && !AdPreferences.getInstance(applicationContext)
                .isAdFree && AppUtils.isNetworkConnected(this)
        ) {
            // The bound grows as ad items are inserted
            var i = 3
            // With 13 items, an ad goes in at index 3 (size 14), then at index 13 (size 15), and
            // the loop stops at 23. With exactly 3 items the ad is added at the end, and lists
            // shorter than 3 get none.
            while (i <= itemList.size) {
                itemList.add(i, HolidayItem(isAd = true))
                i += 10
            }
        }
        return itemList
    }

    private fun updateEmptyView(itemList: ArrayList<HolidayItem>) {
        if (itemList.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.rvHolidays.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.rvHolidays.visibility = View.VISIBLE
        }
    }

    private fun refreshHolidays() {
        // Calendar.MONTH counts from zero, so the +1 turns March (2) into 3 before the fetch.
        val itemList = insertAdItems(
            PanchangRepository.Companion.getInstance().getDatesForLanguage(
                selectedCategory,
                calendar[Calendar.MONTH] + 1,
                calendar[Calendar.YEAR]
            )
        )
        if (adapter == null) {
            // The adapter, layout manager and spacing decoration are set up only on the first
            // call, so later refreshes don't stack more decorations.
            val layoutManager = GridLayoutManager(this, 1)
            adapter = HolidayAdapter(itemList, this)
            binding.rvHolidays.layoutManager = layoutManager
            binding.rvHolidays.addItemDecoration(GridSpacingDecoration())
            binding.rvHolidays.adapter = adapter
        } else {
            // Ad rows never change whether the list is empty, because an empty list gets no ad
            // rows.
            updateEmptyView(itemList)
            adapter!!.updateItems(itemList)
        }
        updateMonthTitle()

        // Loads an interstitial after a set number of refreshes
        ++loadCount
        if (loadCount == AppUtils.defaultValue) {
            AdController.loadInterstitial(this@HolidayActivity, "Google", this@HolidayActivity)
            loadCount = 0
        }
    }

    private fun setupTabs() {
        val languageList = PanchangRepository.Companion.getInstance().getLanguages()
        // With no languages, no tabs are added and selectedCategory is left as it was.
        if (languageList.isNotEmpty()) {
            for (i in languageList.indices) {
                addTab(languageList[i], languageList.size)
                if (i == 0) {
                    binding.tlCategory.getTabAt(0)?.select()
                }
            }
            // The tab labels are the language strings, so the first label also becomes the
            // category to fetch.
            selectedCategory = languageList[0]
        }
    }

    private fun updateMonthTitle() {
        val date =
            DateUtils.Companion.formatCalendar(calendar, "MMMM yyyy", "en")
        binding.tvCurrentMonth.text = date
    }

    private fun addTab(categoryName: String, totalTab: Int) {
        val tab: TabLayout.Tab = binding.tlCategory.newTab()
        // The inflated root has to be a TextView that carries the tabTitle id, because
        // findViewById on a TextView can only return the view itself. Otherwise the cast or the !!
        // below throws.
        val tabLayout = LayoutInflater.from(this).inflate(LayoutIds.tabItem, null) as TextView
        tab.customView = tabLayout
        val tvText = (tab.customView as TextView).findViewById<TextView>(ViewIds.tabTitle)!!
        tvText.text = categoryName
        binding.tlCategory.addTab(tab)
        // The listener is tied to this tab's own TextView for colouring and category text, and
        // answers only for its own tab.
        binding.tlCategory.addOnTabSelectedListener(TabChangeListener(tvText, this@HolidayActivity))
    }

    override fun onAdFailed(adPartner: String?) {
        // A failed Google load is not retried. A failure from any other partner reloads the
        // interstitial with that same partner.
        if ("Google" != adPartner) {
            AdController.loadInterstitial(this@HolidayActivity, adPartner, this@HolidayActivity)
        }
    }

    //Tab Handle Class
    class TabChangeListener(
        private val tvText: TextView,
        private val activity: HolidayActivity
    ) : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // Every tab has its own listener on the shared TabLayout, so the check is by reference
            // against this listener's own TextView.
            if (tab.customView !== tvText) return
            tvText.setTextColor(activity.resources.getColor(ColorIds.tabTextNormal))
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab.customView !== tvText) return
            tvText.setTextColor(activity.resources.getColor(ColorIds.tabTextSelected))
            // The visible tab label becomes the category, then the list is fetched again for the
            // current month.
            activity.selectedCategory = tvText.text.toString()
            activity.refreshHolidays()
        }
    }

    companion object Launcher {
        /**
         * Starts this screen with no extras, because all of its state comes from the current date
         * and the repository.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, HolidayActivity::class.java)
        }
    }
}
