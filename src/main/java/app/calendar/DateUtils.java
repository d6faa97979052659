/*
 * Date formatting helpers reached through the static Companion instance. Most calls build a new
 * SimpleDateFormat from the given pattern and locale. currentYear instead reuses the shared
 * YEAR_FORMAT created in the static block. currentMonth and currentYear format the current system
 * time and parse the digits back to an int.
 */
package app.calendar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateUtils {
    /**
     * Built with the default locale and shared by every currentYear call. SimpleDateFormat keeps
     * mutable state, so one instance should not be used by several threads at once.
     */
    private static final SimpleDateFormat YEAR_FORMAT;
    private static final int BASE_YEAR;
    public static final Formatter Companion = new Formatter(null);

    public static final SimpleDateFormat getYearFormat(){
        return YEAR_FORMAT;
    }

    public static final class Formatter {

        public final String formatNow(String strFormat) {
            Intrinsics.checkNotNullParameter(strFormat, "strFormat");
            // The fixed en-US locale keeps Latin digits and English month and weekday names
            // whatever the device locale is.
            return new SimpleDateFormat(strFormat, new Locale("en", "US")).format(new Date()).toString();
        }


        public final int currentMonth(){
            // Uses the device's default locale and time zone. The pattern "MM" yields two digits
            // such as "03", which parseInt turns into 3.
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
            String currentMonth = monthFormat.format(new Date()).toString();
            return Integer.parseInt(currentMonth);
        }

        public final int currentYear(){
            String currentYear = this.getYearFormatter().format(new Date()).toString();
            return Integer.parseInt(currentYear);
        }


        /**
         * The language code picks the month and weekday names. The country code "In" is passed
         * exactly as written.
         */
        public final String formatCalendar(Calendar date, String pattern, String language) {
            Intrinsics.checkNotNullParameter(date, "date");
            Intrinsics.checkNotNullParameter(pattern, "pattern");
            Intrinsics.checkNotNullParameter(language, "language");
            Date time = date.getTime();
            Locale locale = new Locale(language, "In");
            SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
            return formatter.format(time);
        }


        /**
         * When addOffset is true, the passed Date is shifted in place by the default zone's
         * offset, so the caller's object changes too; a +05:30 zone adds 19,800,000 ms. The offset
         * is taken at the original instant, and the result is then formatted with en-US.
         */
        public final String formatWithOffset(String strFormat, Date date, boolean addOffset) {
            Intrinsics.checkNotNullParameter(strFormat, "strFormat");
            Intrinsics.checkNotNullParameter(date, "date");
            TimeZone tz = TimeZone.getDefault();
            long time = date.getTime();
            double timeZoneOffset = tz.getOffset(time);
            if (addOffset) {
                long currentTime = date.getTime();
                int offset = (int) timeZoneOffset;
                date.setTime(currentTime + offset);
            }
            Locale locale = new Locale("en", "US");
            SimpleDateFormat formatter = new SimpleDateFormat(strFormat, locale);
            String formatted = formatter.format(date).toString();
            return formatted;
        }

        /**
         * Returns the shared YEAR_FORMAT, not a new instance.
         */
        public final SimpleDateFormat getYearFormatter(){
            return getYearFormat();
        }
        private Formatter() {
        }

        public Formatter(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        YEAR_FORMAT = new SimpleDateFormat("yyyy");
        BASE_YEAR = 2020;
    }
}
