package com.quaroto.usa.energy.util;

import com.quaroto.usa.energy.StatisticActivity;

import android.app.Activity;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaroto.usa.energy.R;
import com.quaroto.usa.energy.ktln.StatisticKonstrExport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * One row per day (the diary's totals by date, as ListItemStat.getStatByBetweenDate gives them):
 * the day ("12 Mar, Tue"), its kcal and its protein, fat and carbohydrates in grams.
 */
public class AdapterStatisticByDate extends BaseAdapter {

    private final Activity activity;
    private final List<StatisticKonstrExport> days;
    private final Resources res;

    public AdapterStatisticByDate(Activity activity, List<StatisticKonstrExport> days) {
        this.activity = activity;
        this.days = days;
        this.res = activity.getResources();
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public StatisticKonstrExport getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.row_stat_by_date, parent, false);
        StatisticKonstrExport day = days.get(position);
        ((TextView) row.findViewById(R.id.textView134)).setText(dayLabel(day.getDate()));
        ((TextView) row.findViewById(R.id.textView366)).setText(Math.round(StatisticActivity.number(day.getKkal())) + " " + res.getString(R.string.kkal));
        ((TextView) row.findViewById(R.id.textView367)).setText(grams(R.string.protein, day.getProtein()));
        ((TextView) row.findViewById(R.id.textView368)).setText(grams(R.string.fat, day.getFat()));
        ((TextView) row.findViewById(R.id.textView369)).setText(grams(R.string.carbon, day.getCarbon()));
        return row;
    }

    private String grams(int label, String value) {
        return res.getString(label) + " " + String.format("%.1f", StatisticActivity.number(value));
    }

    /** "yyyy-MM-dd…" as "12 Mar, Tue"; anything else as it is. */
    static String dayLabel(String date) {
        if (date == null || date.length() < 10) {
            return date == null ? "" : date;
        }
        try {
            return DateFormat.format("d MMM, EEE", new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.substring(0, 10))).toString();
        } catch (ParseException e) {
            return date;
        }
    }
}
