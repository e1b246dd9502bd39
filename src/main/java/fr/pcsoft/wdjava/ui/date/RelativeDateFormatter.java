/*
 * Turns a date-time string into a phrase relative to the current time. format parses the target
 * and reads now, then fills year, month, week, day, hour, minute and second differences and a
 * direction flag. describeDifference picks a phrase number from the first unit test that fits.
 * getLocalizedPhrase fetches a project template or a message for that number. formatTemplate
 * rewrites markers in the phrase and recomputes the fields its units need. The seven field values
 * are then substituted into the phrase. All fields and both dates live on the instance, so each
 * call overwrites the previous call's state.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.charset.DateUtils;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.NumericUtils;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;

import java.util.Date;

public class RelativeDateFormatter {
    /**
     * Phrase numbers passed to getLocalizedPhrase. describeDifference chooses among them by unit,
     * by singular or plural, and by isFuture.
     */
    private static final int WEEKS_PLURAL_FUTURE = 4;
    private static final int MONTHS_PLURAL_PAST = 20;
    private static final int SECONDS_PAST = 12;
    private static final int NOW = 11;
    private static final int GENERIC = 1;
    private static final int DAY_SINGULAR_FUTURE = 7;
    private static final int WEEK_SINGULAR_PAST = 17;
    private static final int SAME_DAY = 23;
    private static final int WEEKS_PLURAL_PAST = 18;
    private static final int DAY_SINGULAR_PAST = 15;
    private static final int MONTH_SINGULAR_FUTURE = 3;
    private static final int DAYS_PLURAL_PAST = 16;
    private static final int MINUTES_FUTURE = 9;
    private static final int HOURS_FUTURE = 8;
    private static final int MONTHS_PLURAL_FUTURE = 2;
    private static final int SECONDS_FUTURE = 10;
    private static final int DAYS_PLURAL_FUTURE = 6;
    private static final int MINUTES_PAST = 13;
    private static final int WEEK_SINGULAR_FUTURE = 5;
    private static final int FALLBACK_FUTURE = 0;
    private static final int MONTH_SINGULAR_PAST = 19;
    private static final int YEAR_SINGULAR_PAST = 21;
    private static final int FALLBACK_PAST = 22;
    private static final int HOURS_PAST = 14;
    /**
     * Set to totals by format, then reset and recomputed by the helpers formatTemplate calls. Each
     * field feeds one placeholder of the final string.
     */
    private int yearDiff = 0;
    private int monthDiff = 0;
    private int weekDiff = 0;
    private int dayDiff = 0;
    private long hourDiff = 0L;
    private long minuteDiff = 0L;
    private long secondDiff = 0L;
    /**
     * Set by formatTemplate from the largest unit of the branch it takes; format then uses it to
     * pick the plural replacement.
     */
    private boolean pluralForm = true;
    /**
     * True when currentDate.compare(targetDate) is positive. Every _FUTURE or _PAST choice, and
     * the branches in computeDayDiff and computeMonthSpan, follow it.
     */
    private boolean isFuture = false;
    private WDDateHeure currentDate = null;
    private WDDateHeure targetDate = null;
    /**
     * Gap between the two dates. The compute helpers read its day, hour, minute and second parts
     * instead of the totals set by format.
     */
    private WDDuree durationValue = null;

    /**
     * Markers that formatTemplate searches for in phrase templates; each one is replaced by an
     * entry of TEMPLATES.
     */
    private static final String TOKEN_SINGLE = xorDecode(toXorChars(""));
    private static final String PREFIX_MARK = xorDecode(toXorChars(""));
    private static final String INSERT_MARK = xorDecode(toXorChars(""));
    private static final String CLOSE_MARK = xorDecode(toXorChars(""));
    private static final String OPEN_MARK = xorDecode(toXorChars(""));
    private static final String SUFFIX_MARK = xorDecode(toXorChars(""));
    private static final String TAIL_MARK = xorDecode(toXorChars(""));
    private static final String HEAD_MARK = xorDecode(toXorChars(""));
    private static final String RANGE_MARK = xorDecode(toXorChars(""));

    /**
     * Entries 0 to 6 replace markers in formatTemplate. Entry 7 prefixes the phrase number for the
     * message lookup. Entry 8 is looked up and replaced according to pluralForm. Entry 9 is passed
     * to NumericUtils.toDuration.
     */
    private static final String[] TEMPLATES = new String[]{
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars(""))
    };

    /**
     * XORs each char in place with a key that repeats every five positions, then interns the
     * result. Index % 5 == 3 falls through into the empty case 4 and keeps key 70.
     */
    private static String xorDecode(final char[] chars) {
        int length = chars.length;

        for(int index = 0; length > index; ++index) {
            char current = chars[index];
            byte key = 39;
            switch(index % 5) {
            case 0:
                key = 14;
                break;
            case 1:
                key = 74;
                break;
            case 2:
                key = 86;
                break;
            case 3:
                key = 70;
            case 4:
            default:
                break;
            }

            chars[index] = (char)(current ^ key);
        }

        return (new String(chars)).intern();
    }

    /**
     * Only a one-character array is pre-XORed with 39; longer arrays are returned as they are.
     */
    private static char[] toXorChars(final String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char)(chars[0] ^ 39);
        }

        return chars;
    }

    /**
     * A project template for the mode takes priority. Otherwise the message key is TEMPLATES[7]
     * followed by the mode number; mode 23 appends "23".
     */
    public String getLocalizedPhrase(int mode) {
        String customTemplate = WDProjet.getInstance().getFormatMasqueDureeRelative(mode);
        return customTemplate == null ? WDMessages.getMessage(TEMPLATES[7] + mode) : customTemplate;
    }

    /**
     * Branches test markers in the order of the field that decides pluralForm: year, month, week,
     * day, hour, minute, then second. Only the first branch whose marker is present runs. It
     * replaces that marker and, if present, the marker of the next finer unit, then recomputes
     * fields so the larger unit absorbs less.
     */
    private final String formatTemplate(String template) {
        String result;

        if (template.indexOf(PREFIX_MARK) >= 0 || template.indexOf(SUFFIX_MARK) >= 0) {
            result = StringUtils.replace(StringUtils.replace(template, PREFIX_MARK, TEMPLATES[6]), SUFFIX_MARK, TEMPLATES[6]);
            // Fields are recomputed only when this second marker is present; otherwise they keep
            // format's totals.
            if (result.indexOf(INSERT_MARK) >= 0) {
                result = StringUtils.replace(result, INSERT_MARK, TEMPLATES[2]);
                this.computeMonthFields();
            }

            // yearDiff is read after computeMonthFields, which lowers it by one when the month and
            // day have not come round.
            this.pluralForm = this.yearDiff >= 2;
        } else if (template.indexOf(INSERT_MARK) >= 0) {
            result = StringUtils.replace(template, INSERT_MARK, TEMPLATES[2]);
            if (result.indexOf(TOKEN_SINGLE) >= 0) {
                result = StringUtils.replace(result, TOKEN_SINGLE, TEMPLATES[1]);
                this.resetAndComputeDayFields();
            }

            this.pluralForm = this.monthDiff >= 2;
        } else if (template.indexOf(TOKEN_SINGLE) >= 0) {
            result = StringUtils.replace(template, TOKEN_SINGLE, TEMPLATES[1]);
            if (result.indexOf(OPEN_MARK) >= 0 || result.indexOf(CLOSE_MARK) >= 0) {
                result = StringUtils.replace(
                    StringUtils.replace(result, OPEN_MARK, TEMPLATES[3]),
                    CLOSE_MARK, TEMPLATES[3]
                );
                this.splitWeeks();
            }

            this.pluralForm = this.weekDiff >= 2;
        } else if (template.indexOf(OPEN_MARK) >= 0 || template.indexOf(CLOSE_MARK) >= 0) {
            result = StringUtils.replace(
                StringUtils.replace(template, OPEN_MARK, TEMPLATES[3]),
                CLOSE_MARK, TEMPLATES[3]
            );
            if (result.indexOf(RANGE_MARK) >= 0) {
                result = StringUtils.replace(result, RANGE_MARK, TEMPLATES[5]);
            }

            // From the day branch down, a compute helper always runs, whether or not the second
            // marker was found.
            this.computeHourFields();
            this.pluralForm = this.dayDiff >= 2;
        } else if (template.indexOf(RANGE_MARK) >= 0) {
            result = StringUtils.replace(template, RANGE_MARK, TEMPLATES[5]);
            if (result.indexOf(HEAD_MARK) >= 0) {
                result = StringUtils.replace(result, HEAD_MARK, TEMPLATES[0]);
            }

            this.computeHourDurationFields();
            this.pluralForm = this.hourDiff >= 2L;
        } else if (template.indexOf(HEAD_MARK) >= 0) {
            result = StringUtils.replace(template, HEAD_MARK, TEMPLATES[0]);
            if (result.indexOf(TAIL_MARK) >= 0) {
                result = StringUtils.replace(result, TAIL_MARK, TEMPLATES[4]);
            }

            this.computeDurationFields();
            this.pluralForm = this.minuteDiff >= 2L;
        } else {
            result = template;
            if (template.indexOf(TAIL_MARK) >= 0) {
                result = StringUtils.replace(template, TAIL_MARK, TEMPLATES[4]);
            }

            this.computeDurationFields();
            this.pluralForm = this.secondDiff >= 2L;
        }

        return result;
    }

    /**
     * Turns dayDiff into whole weeks plus leftover days and clears every other field; 17 days give
     * 2 weeks and 3 days.
     */
    private final void splitWeeks() {
        int totalDays = this.dayDiff;
        this.resetFields();
        this.weekDiff = totalDays / 7;
        this.dayDiff = totalDays - this.weekDiff * 7;
    }

    /**
     * Minutes absorb the duration's days and hours: 1 day, 2 hours and 5 minutes give (24 + 2) *
     * 60 + 5 = 1565. secondDiff takes only getSecondes().
     */
    private final void computeDurationFields() {
        this.resetFields();
        long totalMinutes = Math.abs(this.durationValue.getMinutes()) + (Math.abs(this.durationValue.getJours()) * 24
            + Math.abs(this.durationValue.getHeures())) * 60;
        this.minuteDiff = totalMinutes;
        this.secondDiff = (long)Math.abs(this.durationValue.getSecondes());
    }

    /**
     * Keeps the dayDiff that format set, and takes only the hour part of the duration.
     */
    private final void computeHourFields() {
        int dayCount = this.dayDiff;
        this.resetFields();
        this.dayDiff = dayCount;
        this.hourDiff = (long)Math.abs(this.durationValue.getHeures());
    }

    /**
     * Sets monthDiff and returns the days left beyond whole months. Example with isFuture false:
     * current day 25 of a 31-day month and target day 10 two months later give a gap of 2,
     * monthDiff 1, and (31 - 25) + 10 = 16 days.
     */
    private final int computeDayDiff() {
        int result = Math.abs(
            this.currentDate.getMonth() + this.currentDate.getYear() * 12
                - (this.targetDate.getMonth() + this.targetDate.getYear() * 12)
        );

        // Same calendar month: monthDiff is 0 and the result is the plain day-of-month difference.
        if (result == 0) {
            this.monthDiff = result;
            result = Math.abs(this.currentDate.getDay() - this.targetDate.getDay());
        } else {
            // The gap minus one counts whole months strictly between the two dates. The branches
            // below add the last month back once the later day of month has reached the earlier
            // one.
            --result;
            if (this.isFuture) {
                if (this.currentDate.getDay() > this.targetDate.getDay()) {
                    this.monthDiff = result;
                    result = Math.abs(this.targetDate.getDay() - DateUtils.createLastDayOfMonth(this.targetDate.getYear(), this.targetDate.getMonth()).getJour())
                        + this.currentDate.getDay();
                } else if (this.targetDate.getDay() == this.currentDate.getDay()) {
                    this.monthDiff = result + 1;
                    // Same day of the month: only whole months, no remaining days
                    result = 0;
                } else {
                    this.monthDiff = result + 1;
                    result = Math.abs(this.targetDate.getDay() - this.currentDate.getDay());
                }
            } else if (this.currentDate.getDay() < this.targetDate.getDay()) {
                this.monthDiff = result;
                result = Math.abs(this.currentDate.getDay() - DateUtils.createLastDayOfMonth(this.currentDate.getYear(), this.currentDate.getMonth()).getJour())
                    + this.targetDate.getDay();
            } else if (this.currentDate.getDay() == this.targetDate.getDay()) {
                this.monthDiff = result + 1;
                // Same day of the month: only whole months, no remaining days
                result = 0;
            } else {
                this.monthDiff = result + 1;
                result = Math.abs(this.currentDate.getDay() - this.targetDate.getDay());
            }
        }

        return result;
    }

    private final void computeHourDurationFields() {
        this.resetFields();
        this.hourDiff = (long)(Math.abs(this.durationValue.getHeures())
            + Math.abs(this.durationValue.getJours()) * 24);
        this.minuteDiff = (long)Math.abs(this.durationValue.getMinutes());
    }

    /**
     * Weeks and days are split out only when no whole year remains; otherwise only years and
     * months are kept.
     */
    private final void computeMonthFields() {
        // computeMonthSpan reads the year difference, then resets the fields
        int dayDiff = this.computeMonthSpan();
        if (this.yearDiff == 0) {
            this.weekDiff = dayDiff / 7;
            this.dayDiff = dayDiff - this.weekDiff * 7;
        }
    }

    /**
     * When the month and day of one date have not come round to the other's, one year is dropped
     * and months are counted across the year end. Example with isFuture false: yearDiff 2, current
     * month 11, target month 3 give yearDiff 1 and monthDiff 3 + |11 - 12| = 4. If no year is
     * left, leftover days come from computeDayDiff.
     */
    private final int computeMonthSpan() {
        int yearDiff = this.yearDiff;
        int remainingDays = 0;
        this.resetFields();
        if (yearDiff == 0) {
            this.yearDiff = 0;
            remainingDays = this.computeDayDiff();
        } else if (this.isFuture) {
            if (this.targetDate.getMonth() == this.currentDate.getMonth() && this.targetDate.getDay() <= this.currentDate.getDay()
                || this.targetDate.getMonth() < this.currentDate.getMonth()) {
                this.yearDiff = yearDiff;
                this.monthDiff = Math.abs(this.targetDate.getMonth() - this.currentDate.getMonth());
            } else {
                this.yearDiff = yearDiff - 1;
                if (this.yearDiff == 0) {
                    remainingDays = this.computeDayDiff();
                } else {
                    // Example: target month 11 and current month 3 give 12 - 11 + 1 + |1 - 3| = 4
                    // months.
                    this.monthDiff = 12 - this.targetDate.getMonth() + 1 + Math.abs(1 - this.currentDate.getMonth());
                }
            }
        } else if (this.targetDate.getMonth() == this.currentDate.getMonth() && this.targetDate.getDay() >= this.currentDate.getDay()
            || this.targetDate.getMonth() > this.currentDate.getMonth()) {
            this.yearDiff = yearDiff;
            this.monthDiff = Math.abs(this.targetDate.getMonth() - this.currentDate.getMonth());
        } else {
            this.yearDiff = yearDiff - 1;
            if (this.yearDiff == 0) {
                remainingDays = this.computeDayDiff();
            } else {
                this.monthDiff = this.targetDate.getMonth() + Math.abs(this.currentDate.getMonth() - 12);
            }
        }

        return remainingDays;
    }

    /**
     * Clears only the seven difference fields; isFuture, pluralForm, the dates and durationValue
     * are kept.
     */
    private final void resetFields() {
        this.yearDiff = 0;
        this.monthDiff = 0;
        this.weekDiff = 0;
        this.dayDiff = 0;
        this.hourDiff = 0L;
        this.minuteDiff = 0L;
        this.secondDiff = 0L;
    }

    /**
     * Recomputes days from calendar positions rather than format's total, then splits them into
     * weeks and days. computeDayDiff sets monthDiff on the way.
     */
    private final void resetAndComputeDayFields() {
        this.resetFields();
        int totalDays = this.computeDayDiff();
        this.weekDiff = totalDays / 7;
        this.dayDiff = totalDays - this.weekDiff * 7;
    }

    /**
     * The order of tests matters. A dayDiff of exactly 1 wins first. After that the first fitting
     * test picks now, seconds, minutes, hours, days, weeks, months or years. For example, 90
     * seconds fail secondDiff < 60 but pass minuteDiff < 60, giving a minutes phrase.
     */
    private final String describeDifference() {
        int mode = GENERIC;
        if (this.dayDiff == 1) {
            mode = this.isFuture ? DAY_SINGULAR_FUTURE : DAY_SINGULAR_PAST;
        } else if (this.secondDiff == 0L) {
            mode = NOW;
        } else if (this.secondDiff < 60L) {
            mode = this.isFuture ? SECONDS_FUTURE : SECONDS_PAST;
        } else if (this.minuteDiff < 60L) {
            mode = this.isFuture ? MINUTES_FUTURE : MINUTES_PAST;
        } else if (this.hourDiff < 24L) {
            mode = this.isFuture ? HOURS_FUTURE : HOURS_PAST;
        } else if (this.dayDiff > 1 && this.weekDiff == 0) {
            mode = this.isFuture ? DAYS_PLURAL_FUTURE : DAYS_PLURAL_PAST;
        } else if (this.weekDiff == 1) {
            mode = this.isFuture ? WEEK_SINGULAR_FUTURE : WEEK_SINGULAR_PAST;
        } else if (this.weekDiff > 1 && this.monthDiff == 0) {
            mode = this.isFuture ? WEEKS_PLURAL_FUTURE : WEEKS_PLURAL_PAST;
        } else if (this.monthDiff == 1) {
            mode = this.isFuture ? MONTH_SINGULAR_FUTURE : MONTH_SINGULAR_PAST;
        } else if (this.monthDiff > 1 && this.yearDiff == 0) {
            mode = this.isFuture ? MONTHS_PLURAL_FUTURE : MONTHS_PLURAL_PAST;
        } else if (this.yearDiff == 1) {
            // The literal 1 here is the value of GENERIC.
            mode = this.isFuture ? 1 : YEAR_SINGULAR_PAST;
        } else {
            mode = this.isFuture ? FALLBACK_FUTURE : FALLBACK_PAST;
        }

        return this.getLocalizedPhrase(mode);
    }

    /**
     * Text whose parsed date is not valid is returned unchanged. The first call creates both date
     * objects; later calls set new values on the same objects.
     */
    public final String format(String dateText) {
        if (this.targetDate == null) {
            this.targetDate = new WDDateHeure(dateText);
        } else {
            this.targetDate.setValeur(dateText);
        }

        if (this.targetDate.isValid()) {
            if (this.currentDate == null) {
                this.currentDate = new WDDateHeure();
            } else {
                this.currentDate.setValeur(NumericUtils.toDateHeureString(new Date()));
            }

            this.isFuture = this.currentDate.compare(this.targetDate) > 0.0D;
            this.yearDiff = Math.abs(this.currentDate.getYear() - this.targetDate.getYear());
            int targetDay = this.targetDate.getDayNumber();
            int currentDay = this.currentDate.getDayNumber();
            this.dayDiff = Math.abs(targetDay - currentDay);
            // Same day and text of at most 8 characters give the SAME_DAY phrase with no further
            // arithmetic. Longer text takes the full path even on the same day.
            if (this.dayDiff == 0 && dateText.length() <= 8) {
                dateText = this.getLocalizedPhrase(SAME_DAY);
            } else {
                this.monthDiff = Math.abs(
                    this.currentDate.getMonth() + this.currentDate.getYear() * 12
                        - (this.targetDate.getMonth() + this.targetDate.getYear() * 12)
                );
                int targetDayOfWeek = this.targetDate.getDayOfWeek();
                // Both day numbers move back to day-of-week 1 of their week, so weekDiff counts
                // week starts crossed. Example: day numbers 100 (day of week 3) and 112 (day of
                // week 1) become 98 and 112, so weekDiff is 14 / 7 = 2.
                targetDay = targetDayOfWeek != 1 ? targetDay - targetDayOfWeek + 1 : targetDay;
                int currentDayOfWeek = this.currentDate.getDayOfWeek();
                currentDay = currentDayOfWeek != 1 ? currentDay - currentDayOfWeek + 1 : currentDay;
                this.weekDiff = Math.abs(targetDay - currentDay) / 7;
                this.durationValue = NumericUtils.toDuration(
                    DateUtils.getDurationString(this.targetDate, this.currentDate),
                    TEMPLATES[9]);
                // getLong() is divided by 1000 to give seconds; minutes and hours are whole totals
                // from that. For example, 7384000 gives 7384 s, 123 min and 2 h.
                this.secondDiff = Math.abs(this.durationValue.getLong()) / 1000L;
                this.minuteDiff = this.secondDiff / 60L;
                this.hourDiff = this.minuteDiff / 60L;
                String phrase = this.describeDifference();
                // An empty phrase leaves dateText as the string passed in.
                if (!StringUtils.isEmpty(phrase)) {
                    phrase = this.formatTemplate(phrase);
                    if (phrase.indexOf(TEMPLATES[8]) > 0) {
                        phrase = StringUtils.replace(phrase, TEMPLATES[8], this.pluralForm ? "" : "");
                    }

                    // Values are passed in the fixed order years, months, weeks, days, hours,
                    // minutes, seconds, so templates index them in that order.
                    dateText = StringUtils.format(phrase, new String[]{
                        String.valueOf(this.yearDiff),
                        String.valueOf(this.monthDiff),
                        String.valueOf(this.weekDiff),
                        String.valueOf(this.dayDiff),
                        String.valueOf(this.hourDiff),
                        String.valueOf(this.minuteDiff),
                        String.valueOf(this.secondDiff)
                    });
                }
            }
        }

        return dateText;
    }
}
