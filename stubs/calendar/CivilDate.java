// Stand-in for the missing calendar library: only what make.GetTime() calls.
package calendar;

import java.time.LocalDate;

/**
 * A Gregorian (civil) date; made with no arguments it holds today.
 */
public class CivilDate {
	final LocalDate date = LocalDate.now();
}
