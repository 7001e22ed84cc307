/*
 * Unit tests that pin down StringUtility's edge behavior: when it answers null, an empty result or
 * false, how it trims, splits, joins and lower-cases, and how it reads files and reads and checks
 * dates. UTC is made the default zone before any test and the machine's zone is restored after, so
 * texts built from millisecond values and calendars stay fixed. File tests write into a
 * TemporaryFolder that JUnit renews for each test.
 */
package com.pelletix.ri.rtc.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StringUtilityTest {

	private static TimeZone machineZone;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// The code formats and builds calendars in the default time zone: fix it so that the
	// expected texts hold on any machine.
	@BeforeClass
	public static void useUtc() {
		machineZone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
	}

	@AfterClass
	public static void restoreZone() {
		TimeZone.setDefault(machineZone);
	}

	/**
	 * Wraps Arrays.asList in a real ArrayList, since the methods under test take ArrayList and
	 * results are compared element by element.
	 */
	private static ArrayList<String> list(String... items) {
		return new ArrayList<String>(Arrays.asList(items));
	}

	@Test
	public void validatesADateStringStrictly() {
		// Leap day 2020 exists but 30-02 does not, so the check is not lenient; trailing text also
		// fails, so the whole string must parse.
		assertTrue(StringUtility.validateADateString("29-02-2020", StringUtility.DATE_FORMAT));
		assertFalse(StringUtility.validateADateString("30-02-2020", StringUtility.DATE_FORMAT));
		assertFalse(StringUtility.validateADateString("not a date", StringUtility.DATE_FORMAT));
		assertFalse(StringUtility.validateADateString("29-02-2020 and more", StringUtility.DATE_FORMAT));
		// a bad pattern is a false, not an exception
		assertFalse(StringUtility.validateADateString("29-02-2020", "dd-qq-yyyy"));
	}

	@Test
	public void convertsAStreamToTextAndClosesIt() {
		// A one-slot array lets the anonymous subclass record the close call, since a captured
		// local must be effectively final.
		final boolean[] closed = { false };
		ByteArrayInputStream in = new ByteArrayInputStream("a\r\nb".getBytes()) {
			@Override
			public void close() {
				closed[0] = true;
			}
		};
		// The CRLF between a and b and the missing final break both come out as a single \n after
		// each line.
		assertEquals("a\nb\n", StringUtility.convertStreamToString(in));
		assertTrue(closed[0]);
	}

	@Test
	public void formatsMilliSecondsWithTheCallersPattern() {
		assertEquals("1970-01-01", StringUtility.milliSecondsToDate(0L, "yyyy-MM-dd"));
		// 97440000 ms is 86400000 + 10800000 + 240000, one day, three hours and four minutes, so
		// in UTC it reads 02/01/1970 03:04.
		assertEquals("02/01/1970 03:04", StringUtility.milliSecondsToDate(97440000L, "dd/MM/yyyy HH:mm"));
	}

	@Test
	public void splitsADelimitedStringKeepingEmptyFields() {
		// Fields are trimmed, so " a " and " b" lose their spaces, while the empty field between
		// two commas stays as "".
		assertEquals(list("a", "", "b"), StringUtility.tokenDelimitedString2ArrayList(" a ,, b", ","));
		assertEquals(list("", "a"), StringUtility.tokenDelimitedString2ArrayList(",a", ","));
		assertEquals(list("a", ""), StringUtility.tokenDelimitedString2ArrayList("a,", ","));
		assertEquals(list("", "", "a"), StringUtility.tokenDelimitedString2ArrayList(",,a", ","));
		assertArrayEquals(new String[] { "a", "", "b" }, StringUtility.tokenDelimitedString2Array("a;;b", ";"));
		// blank input gives null, for the list and the array alike
		assertNull(StringUtility.tokenDelimitedString2ArrayList(" ", ","));
		assertNull(StringUtility.tokenDelimitedString2Array(null, ","));
	}

	@Test
	public void turnsAnArrayIntoAListAndBack() {
		assertEquals(list("a", "b"), StringUtility.strArray2List(new String[] { " a", "b " }));
		assertArrayEquals(new String[] { "a", "b" }, StringUtility.strListToArray(list("a", "b")));
		// empty input: an empty list one way, null the other
		assertEquals(0, StringUtility.strArray2List(null).size());
		assertNull(StringUtility.strListToArray(new ArrayList<String>()));
	}

	@Test
	public void joinsListsAndArrays() {
		// The delimiter goes between items only, never at the ends; genericArrayToString joins any
		// objects, so 1 and "x" become 1;x.
		assertEquals("a,,b", StringUtility.arrayListToString(list("a", "", "b"), ","));
		assertEquals("a-b", StringUtility.arrayToString(new String[] { "a", "b" }, "-"));
		assertEquals("1;x", StringUtility.genericArrayToString(new Object[] { 1, "x" }, ";"));
		assertEquals("1,2,3", StringUtility.intArray2TokenDelimitedString(new int[] { 1, 2, 3 }, ","));
	}

	@Test
	public void joiningKeepsLeadingEmptyFieldsAndTellsEmptyInput() {
		assertEquals(",a", StringUtility.arrayListToString(list("", "a"), ","));
		// Empty input answers differ by method: an empty list gives null, while a null array or an
		// empty Object array gives an empty string.
		assertNull(StringUtility.arrayListToString(new ArrayList<String>(), ","));
		assertEquals("", StringUtility.arrayToString(null, ","));
		assertEquals("", StringUtility.genericArrayToString(new Object[0], ","));
	}

	@Test
	public void givesAStackTraceAsText() {
		String trace = StringUtility.getStackTrace(new IllegalStateException("boom"));
		assertTrue(trace.startsWith("java.lang.IllegalStateException: boom"));
		assertTrue(trace.contains("givesAStackTraceAsText"));
	}

	@Test
	public void lowerCasesArraysAndLists() {
		assertArrayEquals(new String[] { "ab", "cd" }, StringUtility.toLowerCase(new String[] { "AB", "Cd" }));
		assertEquals(list("ab"), StringUtility.toLowerCase(list("aB")));
		// An empty array gives null while a null list gives an empty list, so callers need to
		// check for both.
		assertNull(StringUtility.toLowerCase(new String[0]));
		assertEquals(0, StringUtility.toLowerCase((ArrayList<String>) null).size());
	}

	@Test
	public void tellsASubsetAndWhatIsMissing() {
		ArrayList<String> missing = list("left over");
		// The second list is checked against the first: its items not found there, c and C with
		// case counting, replace whatever missing held.
		assertFalse(StringUtility.isSubset(list("a", "b"), list("a", "c", "C"), missing));
		assertEquals(list("c", "C"), missing);
		assertTrue(StringUtility.isSubset(list("a", "b"), list("b"), missing));
		assertEquals(0, missing.size());
		// Ignoring case, the leftover is reported lower-cased, so Z shows up as z.
		assertTrue(StringUtility.isSubsetIgnoreCase(list("A", "b"), list("a", "B"), missing));
		assertFalse(StringUtility.isSubsetIgnoreCase(list("A"), list("Z"), missing));
		assertEquals(list("z"), missing);
	}

	@Test
	public void subsetEdgeCases() {
		ArrayList<String> missing = list("kept");
		// an empty short list is a subset and leaves the missing list alone
		assertTrue(StringUtility.isSubset(list("a"), new ArrayList<String>(), missing));
		assertEquals(list("kept"), missing);
		// nothing to look in: all of the short list is missing
		assertFalse(StringUtility.isSubset(null, list("a", "b"), missing));
		assertEquals(list("a", "b"), missing);
		// without a missing list only the answer comes back
		assertFalse(StringUtility.isSubset(list("a"), list("b"), null));
	}

	@Test
	public void formatsDatesAndCalendars() {
		Calendar c = new GregorianCalendar(2021, Calendar.MARCH, 4);
		assertEquals("2021/03/04", StringUtility.formatDate(c.getTime(), "yyyy/MM/dd"));
		assertEquals("04.03.21", StringUtility.formatDate(c, "dd.MM.yy"));
	}

	@Test
	public void readsMonthDayYearIntoACalendar() {
		Calendar c = StringUtility.getCalendar("02/29/2020", "/");
		assertEquals(new GregorianCalendar(2020, Calendar.FEBRUARY, 29), c);
		// lenient: the day rolls over into March
		assertEquals(new GregorianCalendar(2020, Calendar.MARCH, 1), StringUtility.getCalendar("02/30/2020", "/"));
	}

	@Test
	public void readingACalendarRefusesBadFields() {
		try {
			// Fields go through integer parsing, so letters throw NumberFormatException; with only
			// two fields, reading a third runs past the end.
			StringUtility.getCalendar("ab/01/2020", "/");
			fail("non-numeric month");
		} catch (NumberFormatException expected) {
		}
		try {
			StringUtility.getCalendar("01/2020", "/");
			fail("two fields");
		} catch (IndexOutOfBoundsException expected) {
		}
	}

	@Test
	public void readsADateStrictly() {
		// Unlike the two-argument form, this one checks the text against the pattern and answers
		// null rather than throwing or rolling over.
		assertEquals(new GregorianCalendar(2020, Calendar.FEBRUARY, 29),
				StringUtility.getCalendar("02/29/2020", "MM/dd/yyyy", "/"));
		// rolled over, badly padded, negative
		assertNull(StringUtility.getCalendar("02/30/2020", "MM/dd/yyyy", "/"));
		assertNull(StringUtility.getCalendar("2/3/2020", "MM/dd/yyyy", "/"));
		assertNull(StringUtility.getCalendar("-1/03/2020", "MM/dd/yyyy", "/"));
	}

	@Test
	public void strictReadingAcceptsTodayAndRefusesTheFuture() {
		// Today comes from the clock at run time, so the test holds on any date; one day later is
		// refused as a future date.
		String today = StringUtility.formatDate(new GregorianCalendar(), "MM/dd/yyyy");
		assertNotNull(StringUtility.getCalendar(today, "MM/dd/yyyy", "/"));
		Calendar tomorrow = new GregorianCalendar();
		tomorrow.add(Calendar.DATE, 1);
		assertNull(StringUtility.getCalendar(StringUtility.formatDate(tomorrow, "MM/dd/yyyy"), "MM/dd/yyyy", "/"));
	}

	@Test
	public void tellsAPastDateFromAFutureOne() {
		// isValidDate accepts a date in a past year and refuses next month or next year, even
		// January; cloning now keeps each case independent of the last.
		Calendar now = new GregorianCalendar();
		Calendar c = (Calendar) now.clone();
		c.add(Calendar.YEAR, -1);
		c.set(Calendar.MONTH, Calendar.DECEMBER);
		assertTrue(StringUtility.isValidDate(c));
		c = (Calendar) now.clone();
		c.add(Calendar.MONTH, 1);
		assertFalse(StringUtility.isValidDate(c));
		c = (Calendar) now.clone();
		c.add(Calendar.YEAR, 1);
		c.set(Calendar.MONTH, Calendar.JANUARY);
		assertFalse(StringUtility.isValidDate(c));
	}

	@Test
	public void readsAFileAsLines() throws IOException {
		File f = folder.newFile("lines.txt");
		FileWriter w = new FileWriter(f);
		// Mixed CRLF and LF breaks with a blank middle line: the blank line stays as "", and the
		// final break adds no extra line.
		w.write("a,b\r\n\nc\n");
		w.close();
		assertArrayEquals(new String[] { "a,b", "", "c" }, StringUtility.readFileAsString(f.getPath()));
		// An empty file gives null rather than an empty array, which is why DelimitedFile checks
		// for null.
		assertNull(StringUtility.readFileAsString(folder.newFile("empty.txt").getPath()));
	}

	@Test(expected = IOException.class)
	public void readingAMissingFileThrows() throws IOException {
		// The path is built without creating the file, so the read throws IOException instead of
		// returning null.
		StringUtility.readFileAsString(new File(folder.getRoot(), "none.txt").getPath());
	}

	@Test
	public void tellsNullOrBlankInput() {
		// Null and whitespace-only text count as invalid; text with surrounding spaces but a
		// letter does not.
		assertTrue(StringUtility.invalidStringInput(null));
		assertTrue(StringUtility.invalidStringInput(" \t\n"));
		assertFalse(StringUtility.invalidStringInput(" a "));
	}
}
