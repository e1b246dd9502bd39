/*
 * Packs a calendar date, with its weekday and week of month, into one long built from a WDDate or
 * a Calendar. Equality, hashing and ordering use only day, month and year. toSortableString gives
 * a year-month-day digit string whose text order matches date order.
 */
package fr.pcsoft.wdjava.core.charset;

import fr.pcsoft.wdjava.core.NumericUtils;
import fr.pcsoft.wdjava.core.types.WDDate;

import java.util.Calendar;

public class PackedDate implements Comparable {
   // day in bits 0-7, month 8-15, year 16-31, weekday 32-39, week of month 40-47
   private long packedDate;

   /**
    * Builds the day, month and year bits; for example day 9 and month 12 give 0x0C09 in the low 16
    * bits.
    */
   private PackedDate(byte day, byte month, short year) {
      this.packedDate = 0L;
      this.packedDate = (year & 65535) << 16 | (month & 255) << 8 | day;
   }

   public PackedDate(WDDate date) {
      this((byte)date.getDay(), (byte)date.getMonth(), (short)date.getYear());
      // Week of month is ceil(day / 7): days 1 to 7 give 1, day 8 gives 2, and days 29 to 31 give
      // 5.
      byte weekOfMonth = (byte)((int)Math.ceil((double)date.getDay() / 7.0D));
      this.packedDate |= ((long)weekOfMonth & 255L) << 40;
      this.packedDate |= ((long)date.getDayOfWeek() & 255L) << 32;
   }

   public PackedDate(Calendar calendar) {
      int year = calendar.get(Calendar.YEAR);
      // Calendar months start at 0, so the month is converted to 1-based, and the weekday is
      // converted with DateUtils.toDayOfWeekCode.
      byte month = (byte)DateUtils.toOneBased(calendar.get(Calendar.MONTH));
      byte day = (byte)calendar.get(Calendar.DAY_OF_MONTH);
      byte weekDay = DateUtils.toDayOfWeekCode(calendar.get(Calendar.DAY_OF_WEEK));
      byte weekOfMonth = (byte)((int)Math.ceil((double)day / 7.0D));
      this.packedDate = (year & 65535) << 16 | ((long)month & 255L) << 8 | (long)day & 255L;
      this.packedDate |= ((long)weekDay & 255L) << 32;
      this.packedDate |= ((long)weekOfMonth & 255L) << 40;
   }

   public final byte getDay() {
      return (byte)((int)(this.packedDate & 255L));
   }

   /**
    * A null argument gives false. Weekday and week-of-month bits are ignored.
    */
   public boolean sameDate(PackedDate date) {
      return date != null && this.getDay() == date.getDay() && this.getMonth() == date.getMonth() && this.getYear() == date.getYear();
   }

   public final byte getWeekDay() {
      return (byte)((int)(this.packedDate >> 32 & 255L));
   }

   /**
    * Returns 1, 0 or -1. The argument must not be null because isAfter reads it before sameDate
    * checks for null.
    */
   public int compareDate(PackedDate date) {
      return this.isAfter(date)?1:(this.sameDate(date)?0:-1);
   }

   /**
    * Month 7 becomes "07", so for four-digit years, sorting these strings as text matches isAfter.
    */
   public String toSortableString() {
      StringBuffer buffer = new StringBuffer(8);
      buffer.append(NumericUtils.padWithZeros(this.getYear(), 4));
      buffer.append(NumericUtils.padWithZeros(this.getMonth(), 2));
      buffer.append(NumericUtils.padWithZeros(this.getDay(), 2));
      return buffer.toString();
   }

   /**
    * Strict comparison, checked in order: year, then month, then day.
    */
   public boolean isAfter(PackedDate date) {
      short year = this.getYear();
      byte month = this.getMonth();
      return year > date.getYear() || year == date.getYear() && (month > date.getMonth() || month == date.getMonth() && this.getDay() > date.getDay());
   }

   @Override
   public int compareTo(Object o) {
      return this.compareDate((PackedDate)o);
   }

   public final byte getWeekOfMonth() {
      return (byte)((int)(this.packedDate >> 40 & 255L));
   }

   public final short getYear() {
      return (short)((int)(this.packedDate >> 16 & 65535L));
   }

   @Override
   public boolean equals(Object obj) {
      // Any object that is not a PackedDate falls back to Object identity, so the result is false.
      return obj instanceof PackedDate?this.sameDate((PackedDate)obj):super.equals(obj);
   }

   public final byte getMonth() {
      return (byte)((int)(this.packedDate >> 8 & 255L));
   }

   @Override
   public int hashCode() {
      // Packs the same three fields that equals compares, which keeps hashing consistent with
      // equality.
      return (this.getYear() & 65535) << 16 | (this.getMonth() & 255) << 8 | this.getDay() & 255;
   }

   @Override
   public String toString() {
      return this.getDay() + "/" + this.getMonth() + "/" + this.getYear();
   }
}
