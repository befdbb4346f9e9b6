/*
 * Adds nothing to AdapterDayStat: the constructor hands the activity and the day list straight to
 * it, so every row behaves as it does there.
 */
package com.quaroto.usa.energy.util;

import android.app.Activity;

import com.quaroto.usa.energy.AdapterDayStat;
import com.quaroto.usa.energy.ktln.StatisticKonstrExport;

import java.util.List;

/** StatisticActivity's name for the day rows of AdapterDayStat. */
public class AdapterStatisticByDate extends AdapterDayStat {

    public AdapterStatisticByDate(Activity activity, List<StatisticKonstrExport> days) {
        super(activity, days);
    }
}
