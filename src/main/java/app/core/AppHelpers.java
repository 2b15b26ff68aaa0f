/*
 * Date helpers that work in the device's default time zone and mostly pin results to 03:00 local
 * time, so dates built here can be compared to the millisecond. Alongside them sit a
 * language-level label lookup and a newline joiner that keeps text styling. Instances also act as
 * RxJava Consumer and Function callbacks whose behaviour is chosen by the int type given at
 * construction. The shared constants below are the instances callers pass around.
 */
package app.core;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import com.daldano.billing.data.AppAccessState;
import com.daldano.data.deprecated.LanguageLevel;
import com.engbright.R;

import java.io.File;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

public class AppHelpers implements Consumer<Object>, Function<Object, Object> {
    /**
     * Each shared instance only fixes the type value that accept and apply branch on; instances
     * hold no other state.
     */
    public static final AppHelpers ZERO = new AppHelpers(0);
    public static final AppHelpers ONE = new AppHelpers(1);
    public static final AppHelpers TWO = new AppHelpers(2);
    public static final AppHelpers THREE = new AppHelpers(3);
    public static final AppHelpers FOUR = new AppHelpers(4);
    public static final AppHelpers FIVE = new AppHelpers(5);
    public static final AppHelpers SIX = new AppHelpers(6);
    public static final AppHelpers SEVEN = new AppHelpers(7);
    public static final AppHelpers EIGHT = new AppHelpers(8);
    public static final AppHelpers NINE = new AppHelpers(9);
    public static final AppHelpers ELEVEN = new AppHelpers(11);
    public static final AppHelpers TWELVE = new AppHelpers(12);
    public static final AppHelpers THIRTEEN = new AppHelpers(13);
    public static final AppHelpers FOURTEEN = new AppHelpers(14);
    public final int type;

    public AppHelpers(int type) {
        this.type = type;
    }

    /**
     * Shifts by calendar days on local wall-clock time in the default zone, not by multiples of 24
     * hours, so across a daylight-saving change the clock time is kept.
     */
    public static Date addDays(Date date, long daysToAdd) {
        LocalDateTime localDateTime = LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
        if (daysToAdd < 0) {
            localDateTime = localDateTime.minusDays((-1) * daysToAdd);
        } else if (daysToAdd > 0) {
            localDateTime = localDateTime.plusDays(daysToAdd);
        }
        Instant instant = localDateTime.atZone(ZoneId.systemDefault()).toInstant();
        Date from = Date.from(instant);
        return from;
    }

    /**
     * Counts days from now, then drops the time and sets 03:00 local; an offset of 0 gives today
     * at 03:00, and -1 gives yesterday at 03:00.
     */
    public static Date getDateWithOffset(int intOffset) {
        LocalDateTime withHour;
        LocalDateTime localDateTime = LocalDateTime.now();
        if (intOffset > 0) {
            localDateTime = localDateTime.plusDays(intOffset);
        } else if (intOffset < 0) {
            localDateTime = localDateTime.minusDays(Math.abs(intOffset));
        }
        LocalDateTime truncatedTo = localDateTime.truncatedTo(ChronoUnit.DAYS);
        withHour = truncatedTo.withHour(3);
        Instant instant = withHour.atZone(ZoneId.systemDefault()).toInstant();
        Date from = Date.from(instant);
        return from;
    }

    /**
     * Any constant without a case throws NoWhenBranchMatchedException, and a null level throws
     * NullPointerException from the switch.
     */
    public static String getLevelLabel(Resources resources, LanguageLevel languageLevel) {
        switch (languageLevel) {
            case Beginner: {
                return resources.getString(R.string.initial);
            }
            case Intermediate: {
                return resources.getString(R.string.average);
            }
            case Advanced: {
                return resources.getString(R.string.advanced);
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Moves to the next calendar day before applying hour, so a Tuesday 22:00 with hour 9 yields
     * Wednesday 09:00 local.
     */
    public static Date getDayAtHour(Date dayInUserTimeZone, int hour) {
        LocalDateTime withHour = LocalDateTime.ofInstant(dayInUserTimeZone.toInstant(), ZoneId.systemDefault()).plusDays(1L).truncatedTo(ChronoUnit.DAYS).withHour(hour);
        Instant instant = withHour.atZone(ZoneId.systemDefault()).toInstant();
        Date from = Date.from(instant);
        return from;
    }

    /**
     * Compares the MONTH fields of both dates as Calendar resolves them in the default zone.
     */
    public static boolean isSameMonth(Date a, Date b) {
        Calendar calendarA = Calendar.getInstance();
        calendarA.setTime(a);
        Calendar calendarB = Calendar.getInstance();
        calendarB.setTime(b);
        return calendarA.get(Calendar.MONTH) == calendarB.get(Calendar.MONTH);
    }

    /**
     * True only when the date equals today's 03:00 instant from getTodayAtThreeAm to the
     * millisecond; null or any other time of day gives false.
     */
    public static boolean isToday(Date date) {
        if (date != null) {
            Date todayAtThreeAm = getTodayAtThreeAm();
            if (date.getTime() == todayAtThreeAm.getTime()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A limit of -1 means no truncation, so the "..." marker is never used. Spanned elements are
     * appended as CharSequences and keep their spans, and an empty list gives an empty result.
     */
    public static SpannedString joinWithNewlines(ArrayList words) {
        SpannableStringBuilder spannedStringBuilder = new SpannableStringBuilder();
        CollectionsKt.joinTo(words, spannedStringBuilder, "\n", "", "", -1, "...", null);
        return new SpannedString(spannedStringBuilder);
    }

    /**
     * TemporalAdjusters.next is strictly after today, so with weeks starting Monday both a
     * Wednesday and a Monday lead to the coming Monday. Subtracting a day then gives the Sunday
     * before it at 03:00.
     */
    public static Date getStartOfNextWeek() {
        DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        LocalDateTime truncatedTo = LocalDateTime.now().with(TemporalAdjusters.next(firstDayOfWeek)).truncatedTo(ChronoUnit.DAYS);
        Instant instant = truncatedTo.atZone(ZoneId.systemDefault()).withHour(3).minusDays(1L).toInstant();
        Date from = Date.from(instant);
        return from;
    }

    public static Date getTodayAtThreeAm() {
        ZonedDateTime truncatedTo = LocalDateTime.now().atZone(ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS);
        Instant instant = truncatedTo.withHour(3).toInstant();
        Date from = Date.from(instant);
        return from;
    }

    /**
     * Types 1 and 3 only cast the value and call getClass, so they throw on null or on a wrong
     * type and otherwise do nothing. Every other type expects a Throwable and prints its stack
     * trace.
     */
    @Override
    public void accept(Object obj) {
        switch (this.type) {
            case 1:
                ((Unit) obj).getClass();
                return;
            case 2:
                ((Throwable) obj).printStackTrace();
                return;
            case 3:
                ((AppAccessState) obj).getClass();
                return;
            case 6:
                ((Throwable) obj).printStackTrace();
                return;
            case 9:
                ((Throwable) obj).printStackTrace();
                return;
            case 12:
                ((Throwable) obj).printStackTrace();
                return;
            case 13:
                ((Throwable) obj).printStackTrace();
                return;
            default:
                ((Throwable) obj).printStackTrace();
                return;
        }
    }

    /**
     * Type 5 keeps the first four list elements, or fewer if the list is shorter, so six levels
     * become four. Every other type returns the value cast to Boolean and throws
     * ClassCastException for anything else.
     */
    @Override
    public Object apply(Object obj) {
        if (this.type != 5) {
            return (Boolean) obj;
        }
        List levels = (List) obj;
        return CollectionsKt.take(levels, 4);
    }

}
