// Stand-in for the missing calendar library: only what make.GetTime() calls.
package calendar;

/**
 * Converts a civil date to the Persian (Solar Hijri) calendar; the arithmetic is handed on to
 * the persian-date-time library.
 */
public class DateConverter {
	public static PersianDate civilToPersian(CivilDate civil) {
		return new PersianDate(com.github.mfathi91.time.PersianDate.fromGregorian(civil.date));
	}
}
