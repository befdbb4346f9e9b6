/*
 * Shows a list of weighings, one row per record, with the time of day, the date, the weight and
 * the change from the following record together with the time elapsed between the two. All row
 * text is built once in the constructor by loadTimeCell into parallel lists indexed by position,
 * and getView only copies those values into the recycled row's TextViews. The row count is the
 * size of timeList, so changes made later to the passed list do not show, and a date that fails to
 * parse ends loading at that row.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaroto.usa.energy.old.threads.DailyResultKonstr;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AdapterWeight extends BaseAdapter
{
    private final String kg_lb = null;
    private ArrayList<String> timeList;
    private ArrayList<String> dateList;
    private ArrayList<String> weightList;
    private ArrayList<SpannableString> listBetw;
    private ArrayList<SpannableString> dateListSpannable;
    private ArrayList<DailyResultKonstr> listProduct;
    private Activity activity;

    public AdapterWeight(Activity activity, ArrayList<DailyResultKonstr> listProduct) {
        this.listProduct = listProduct;
        this.activity = activity;
        timeList = new ArrayList<String>();
        dateList = new ArrayList<String>();
        weightList = new ArrayList<String>();
        listBetw = new ArrayList<SpannableString>();
        dateListSpannable = new ArrayList<SpannableString>();
        // A ParseException ends the loop in loadTimeCell, leaving only the rows before the bad
        // date; it is logged, not rethrown.
        try {
            loadTimeCell();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getCount() {
        // Counts precomputed rows, not listProduct entries.
        return timeList.size();
    }

    @Override
    public String getItem(int position) {
        return timeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.row_weight, null);
            holder.txtViewTime = (TextView) convertView.findViewById(R.id.textView314);
            holder.txtWeight = (TextView) convertView.findViewById(R.id.textView315);
            holder.txtDate = (TextView) convertView.findViewById(R.id.textView306);
            holder.txtResult = (TextView) convertView.findViewById(R.id.textView316);

            convertView.setTag(holder);
        } else{

            holder = (ViewHolder) convertView.getTag();
        }
        // Each loop pass fills every list once, so any position below timeList's size is valid in
        // each of them.
        holder.txtViewTime.setText(timeList.get(position));
        holder.txtDate.setText(dateListSpannable.get(position));
        holder.txtWeight.setText(weightList.get(position));
        holder.txtResult.setText(listBetw.get(position));
        return convertView;
    }

    /**
     * The change from the row below (the previous weighing), with the time between them; empty for
     * the last row.
     */
    private SpannableString betweenWeight(int position) {
        // The last record has no following record to compare with, so its cell is empty.
        if (position + 1 >= listProduct.size()) return new SpannableString("");
        // dif is this weight minus the next row's, and zero counts as a gain: for 72.4 and 71.9
        // the float difference rounds to "0.5", and replacing a comma turns a locale decimal comma
        // into a dot.
        float dif = Float.parseFloat(listProduct.get(position).getWeight()) - Float.parseFloat(listProduct.get(position + 1).getWeight());
        return new SpannableString((dif >= 0 ? activity.getResources().getString(R.string.gained) : activity.getResources().getString(R.string.dropped))
                + " " + String.format("%.1f", Math.abs(dif)).replace(",", ".") + " " + activity.getResources().getString(R.string.kg)
                + " " + activity.getResources().getString(R.string.for_) + " "
                + getBetweenTime(listProduct.get(position + 1).getDate(), listProduct.get(position).getDate()));
    }

    /**
     * Both strings must match "yyyy-MM-dd HH:mm"; a parse failure is logged and yields an empty
     * time text instead of throwing.
     */
    private String getBetweenTime(String timeStart, String timeEnd) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date firstTime = null;
        Date lastTime = null;
        try {
            try {
                firstTime = simpleDateFormat.parse(timeStart);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                lastTime = simpleDateFormat.parse(timeEnd);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (android.net.ParseException e) {
            e.printStackTrace();
        }
        if (firstTime == null || lastTime == null) return "";
        return printDifference(firstTime, lastTime);
    }

    private String printDifference(Date startDate, Date endDate) {
        String result = "";
        // Seconds are dropped and zero parts left out: 95,400,000 ms splits into 1 day, 2 hours
        // and 30 minutes, each number followed by its unit and a space. A gap under one minute, or
        // an end before the start, gives an empty string.
        long different = endDate.getTime() - startDate.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        if (elapsedDays>0) {
            result = result +elapsedDays+activity.getResources().getString(R.string.days)+" ";
        }
        if (elapsedHours>0) {
            result = result +elapsedHours+ activity.getResources().getString(R.string.hour)+" ";
        }
        if (elapsedMinutes>0) {
            result = result +elapsedMinutes + activity.getResources().getString(R.string.min)+" ";
        }

        return result;
    }

    private String formatDateCellString(String dateBD) throws ParseException {
        // Gives the same two-line date layout as formatDateCell but as a plain string; the newline
        // in the pattern is copied as a literal.
        String format =  DateFormat.format("dd MMM\nEEEE", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateBD)).toString();
        return format;
    }

    /**
     * Day and short month on the first line; the full weekday below it is shrunk to 0.8 and greyed
     * from the newline onward.
     */
    private SpannableString formatDateCell(String dateBD) throws ParseException {
        String day =  DateFormat.format("dd MMM", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateBD)).toString();
        String weekDay = DateFormat.format("EEEE", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateBD)).toString();

        SpannableString spanString = new SpannableString(day+"\n"+weekDay);
        spanString.setSpan(new RelativeSizeSpan(0.8f), day.length(),spanString.length(), 0); // set size
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")),day.length(),spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }



    private void loadTimeCell() throws ParseException {
        // Each date is parsed before anything is added for that row, so a failure leaves all lists
        // the same length.
        for (int i = 0; i < listProduct.size(); i++) {
            String date = listProduct.get(i).getDate();
            dateList.add(formatDateCellString(date));
            dateListSpannable.add(formatDateCell(date));
            // From index 11, a "yyyy-MM-dd HH:mm" string gives its "HH:mm" time; a string of 10
            // characters or fewer gives an empty time.
            timeList.add(date.length() > 10 ? date.substring(11) : "");
            // The weight appears as stored, with the kilogram unit appended after a space.
            weightList.add(listProduct.get(i).getWeight() + " " + activity.getResources().getString(R.string.kg));
            // betweenWeight reads listProduct at i and i+1 directly, so it does not depend on how
            // far the other lists have been built.
            listBetw.add(betweenWeight(i));
        }
    }

    public static class ViewHolder {
        public TextView txtDate;
        public TextView txtViewTime;
        public TextView txtWeight;
        public TextView txtResult;

    }
}
