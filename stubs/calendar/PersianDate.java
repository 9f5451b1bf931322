// Stand-in for the missing calendar library: only what make.GetTime() calls.
package calendar;

/**
 * A Persian (Solar Hijri) date; months run from 1 (Farvardin) to 12 (Esfand).
 */
public class PersianDate {
	private final com.github.mfathi91.time.PersianDate date;

	PersianDate(com.github.mfathi91.time.PersianDate date) {
		this.date = date;
	}

	public int getYear() {
		return date.getYear();
	}

	public int getMonth() {
		return date.getMonthValue();
	}

	public int getDayOfMonth() {
		return date.getDayOfMonth();
	}
}
