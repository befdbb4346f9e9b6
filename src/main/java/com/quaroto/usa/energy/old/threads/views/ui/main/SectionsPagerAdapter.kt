package com.quaroto.usa.energy.old.threads.views.ui.main

import androidx.viewpager.widget.PagerAdapter

/**
 * Pager adapter type that ProdFrag keeps for its ViewPager; nothing creates one or calls a member
 * of it.
 */
abstract class SectionsPagerAdapter : PagerAdapter()
