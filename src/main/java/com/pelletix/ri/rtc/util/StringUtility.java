package com.pelletix.ri.rtc.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StringUtility {
	
	private static final Logger logger = Logger.getLogger(StringUtility.class.getName());
	public static final String DATE_FORMAT = "dd-MM-yyyy";

	public static boolean validateADateString(String inputStr, String dateFormat) {
		logger.log(Level.INFO , "Validate a given date");
		boolean isValid = false;
		Date parsedDate = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		    // strict parsing, out-of-range fields are rejected instead of rolled over
		    sdf.setLenient(false);
		    // Only ParseException and IllegalArgumentException turn into false. The latter comes
		    // from a bad pattern, and any other exception reaches the caller.
		    // The whole string must be the date: text left after it is a ParseException too.
		    ParsePosition position = new ParsePosition(0);
		    parsedDate = sdf.parse(inputStr, position);
		    if (null == parsedDate || position.getIndex() != inputStr.length()) {
		    	throw new ParseException("Unparseable date: \"" + inputStr + "\"", position.getIndex());
		    }
		    logger.log(Level.INFO , "Date is ok = " + parsedDate + "(" +inputStr + ")" ) ;
		    isValid = true;
		} catch (ParseException e) {
			logger.log(Level.WARNING , "Invalid Date. ParseException: " + e.getMessage());
		} catch (IllegalArgumentException e) {
			logger.log(Level.WARNING , "Invalid Date. IllegalArgumentException: " + e.getMessage());
		}
		return isValid;
	}
	
	public static String convertStreamToString(InputStream is) {
	    /*
	     * Read the stream line by line, appending a newline after each line,
	     * and close the stream afterwards.
	     */
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
	    StringBuilder sb = new StringBuilder();

	    String line = null;
	    try {
	        while ((line = reader.readLine()) != null) {
	            // Every line, including the last, gets "\n", and "\r\n" becomes "\n". An
	            // IOException reaches the caller as an UncheckedIOException.
	            sb.append(line + "\n");
	        }
	    } catch (IOException e) {
	        throw new UncheckedIOException(e);
	    } finally {
	        try {
	            is.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	    return sb.toString();
	}

    public static String milliSecondsToDate( long milliSeconds , String dateFormat) {
    	DateFormat formatter ; 
    	formatter = new SimpleDateFormat(dateFormat);
    	Calendar calendar = Calendar.getInstance();
    	// Formatted in the JVM's default time zone.
    	calendar.setTimeInMillis(milliSeconds);
    	String time = formatter.format(calendar.getTime());
    	logger.log(Level.INFO , milliSeconds + " = " + time ) ;
    	return time;
    	
    }
    
	/*
	 * convert a token delimited string to String array
	 * 
	 */
	
	public static String[] tokenDelimitedString2Array(String input, String token) {
		String[] result = null;
		ArrayList<String> temp = tokenDelimitedString2ArrayList(input, token);
		// Returns null rather than an empty array when no elements are found.
		if( null== temp || 0 == temp.size()) {
			return result;
		} else {
			result = new String[temp.size()];
			for( int i=0; i< temp.size() ; i++ ) {
				result[i] = temp.get(i);
			}
		}
		return result;
	}

	/*
	 * convert a token delimited String to a String ArrayList
	 *   Support two adjuscent tokens --> automaitcal generate an empty elements for it
	 *   
	 */
	
	@SuppressWarnings("javadoc")
	public static ArrayList<String> tokenDelimitedString2ArrayList(String input, String token) {
		// Null or blank input returns null, not an empty list.
		if( null == input ||"".equals(input.trim()) ){
			return null;
		}
		// Delimiters come back as tokens so that adjacent and edge delimiters can be seen. For
		// example, "a,,b" gives [a, ",", ",", b] and then [a, "", b], and ",a" gives ["", a].
		StringTokenizer tokens = new StringTokenizer(input, token, true); 
	    ArrayList<String> result = new ArrayList<String>();
	    ArrayList<String> temp = new ArrayList<String>();
	    // iterate through tokens
	    while (tokens.hasMoreTokens()) 
	    {
	        String tokened = tokens.nextToken();
	        temp.add(tokened);
	    }
	    
	    for( int i = 0 ; i < temp.size() ; i++ ) {
	    	// A leading delimiter yields an empty first element and is then handled like any other
	    	// delimiter. Delimiters are dropped, and the elements are trimmed, so " a , b" gives [a, b].
	    	if(0==i && temp.get(i).trim().equals(token.trim()) ) {
	    		result.add(new String());
	    	}
	    	if (!temp.get(i).trim().equals(token.trim())) {
	    		// normally element
	    		result.add(temp.get(i).trim());
	    	} else if (temp.get(i).trim().equals(token.trim())) {
	    		// A delimiter followed by another delimiter adds one empty element, and a trailing
	    		// delimiter adds one. For example, "a," gives [a, ""] and ",," gives ["", "", ""].
	    		if( (i+1) < temp.size() && temp.get(i+1).trim().equals(token.trim()) ) {
	    			// handle when two adjuscent saperator!
	    			result.add(new String());
	    		} else if ( i == (temp.size() -1) && temp.get(i).trim().equals(token.trim()) ){
	    			// handle last token={ "a," } case
	    			result.add(new String());
	    		}  else {
	    			// only ignore and ignore current token
	    		}
	    	} 
	    }

		return result;      
		
	}

	/*
	 * turn the String array into a String ArrayList
	 * 
	 */
	
	@SuppressWarnings("javadoc")
	public static ArrayList<String> strArray2List(String[] arrays) {
		ArrayList<String> result = new ArrayList<String>();
		// Returns an empty list, never null. Elements are trimmed, so a null element throws.
		if ( null == arrays || 0 == arrays.length) {
			return result;
		} else {
			for (int i=0; i < arrays.length ; i++ ) {
				result.add(arrays[i].trim());
			}
		}
		return result;
	}

	/*
	 * turn the String arrayList into a String array
	 * 
	 */
	
	@SuppressWarnings("javadoc")
	public static String[] strListToArray(ArrayList<String> l ) {
		// Returns null, not an empty array.
		if (null == l || 0 ==l.size()) {
			return null;
		}
		String[] returnArray = new String[l.size()];
		for ( int i=0 ; i < l.size() ; i++) {
			returnArray[i] = l.get(i);
		}
		return returnArray;
	}

	/*
	 * convert a String ArrayList into a token delimited string
	 * 
	 */
	
	@SuppressWarnings("javadoc")
	public static String arrayListToString(ArrayList<String> l, String token ) {
		if (null == l || 0 ==l.size()) {
			return null;
		}
		String returnString= "";
		for ( int i=0 ; i < l.size() ; i++) {
			// The separator goes before every element but the first, so empty elements stay. For
			// example, ["", a] gives ",a", and [a, "", b] gives "a,,b".
			if (0 == i){
				returnString = l.get(i);
			} else {
				returnString = returnString + token + l.get(i);
			}
		}
		return returnString;
	}

	/*
	 * convert a normal object array into a token delimited string
	 * 
	 */
	
	@SuppressWarnings("javadoc")
	public static String genericArrayToString(Object[] input, String token) {
		if( null == input || 0 == input.length ) {
			// Empty input gives "", whereas arrayListToString gives null.
			return "";
		} else {
			String returnString = "";
			int i =0;
			for( i=0; i< input.length -1 ; i++ ) {
				returnString = returnString + input[i].toString() + token;
			}
			// The loop stops at length-1, so the last element gets no trailing separator. For
			// example, {1,2,3} with "," gives "1,2,3".
			return returnString + input[i].toString();
		}
	}

	/*
	 * convert a String array into a token delimited string
	 * 
	 */
	
	@SuppressWarnings("javadoc")
	public static String arrayToString(String[] input, String token) {
		if( null == input || 0 == input.length ) {
			return "";
		} else {
			String returnString = "";
			int i =0;
			for( i=0; i< input.length -1 ; i++ ) {
				returnString = returnString + input[i] + token;
			}
			return returnString + input[i];
		}
	}

	/*
	 * convert a int array into a token delimited string
	 * 
	 */
	
	@SuppressWarnings("javadoc")
	public static String intArray2TokenDelimitedString(int[] input, String token) {
		if( null == input || 0 == input.length ) {
			return "";
		} else {
			String result = "";
			int i = 0;
			for ( i=0; i< input.length -1 ; i++) {
				result = result + input[i] + token;
			}
			return result + input[i];
		}
	}

	/*
	 * return a full stack trace for a throwable instance
	 * 
	 */
	
	@SuppressWarnings({ "unused", "resource" })
	public static String getStackTrace(final Throwable aThrowable) {
      final Writer result = new StringWriter();
      final PrintWriter printWriter = new PrintWriter(result);
      // PrintWriter writes straight into the StringWriter, so the text is complete without
      // closing.
      aThrowable.printStackTrace(printWriter);
      return result.toString();
    }

	/*
	 * turn all the string element in the array to lower case
	 * 
	 */
	@SuppressWarnings("javadoc")
	public static String[] toLowerCase(String[] input ) {
		if ( null == input || 0 == input.length) {
			return null;
		} else {
			String[] result = new String[input.length];
			for ( int i=0 ; i <input.length; i++) {
				// Lower-casing uses the default locale. Returns null for empty input, unlike the
				// list version, which returns an empty list.
				result[i] = input[i].toLowerCase();
			}
			return result;
		}
	}

	/*
	 * turn all the string element in the ArrayList to lower case
	 * 
	 */
	
	@SuppressWarnings("javadoc")
	public static ArrayList<String> toLowerCase(ArrayList<String> input) {
		ArrayList<String> result = new ArrayList<String>();
		if ( null == input || 0 == input.size()) {
			return result;
		} else {
			for ( int i=0 ; i <input.size(); i++) {
				result.add(input.get(i).toLowerCase());
			}
			return result;
		}
	}

	/*
	 * check whether the  shortList is a subset of the longList
	 * <br> if yes, return true otherwise return false;
	 * <br> also output the missing elements of the shortList compare to longList 
	 * 
	 */
	
	@SuppressWarnings("javadoc")
	public static boolean isSubset(ArrayList<String> longList, ArrayList<String> shortList, ArrayList<String> missingList) {
		// An empty shortList returns true and leaves missingList as it was, without clearing it.
		if( null == shortList || 0 == shortList.size()) {
			return true;
		}
		
		// fill the caller's list so the missing elements reach the caller
		if (null == missingList) {
			// Without a list from the caller, the missing elements collect here and only the
			// boolean reaches the caller.
			missingList = new ArrayList<String>();
		} else {
			// Cleared so that only this call's result remains.
			missingList.clear();
		}
		if (null == longList || 0== longList.size()) {
			missingList.addAll(shortList);
			return false;
		}
		
		for( int i=0;i < shortList.size(); i++) {
			// Matching is case-sensitive. Duplicates in shortList are each reported, so [a, a]
			// against [b] gives missing [a, a].
			if ( ! longList.contains(shortList.get(i)) ) {
				missingList.add(shortList.get(i));
			}
		}
		
		if( 0== missingList.size()) {
			return true;
		}
		return false;
	}

	/*
	 * check whether the  shortList is a subset of the longList, ignore the case
	 * <br> if yes, return true otherwise return false;
	 * <br> also output the missing elements of the shortList compare to longList
	 * 
	 */
	
	@SuppressWarnings("javadoc")
	public static boolean isSubsetIgnoreCase(ArrayList<String> longList, ArrayList<String> shortList, ArrayList<String> missingList) {
		// missingList receives the lower-cased values, not the caller's original spelling.
		return (isSubset(toLowerCase(longList), toLowerCase(shortList), missingList));
	}

	/*
	 * format a copy of the given date with the given pattern
	 * 
	 */
	
	@SuppressWarnings("javadoc")
	public static String formatDate(Date pDate, String format) {
		// A null date or pattern throws here.
		Date inputDate = (Date) pDate.clone();
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.format(inputDate);
	}

	/*
	 * similar with formatDate(Date pDate, String format) but here expect a Calendar
  	   <p> see : formatDate(Date pDate, String format)
	 *  
	 */
	@SuppressWarnings("javadoc")
	public static String formatDate(Calendar cDate, String format) {
		Date inputDate = cDate.getTime();
		return (formatDate(inputDate , format));
	}

	/*
	 * return a calendar for a simple date in the form mm+sep+dd+sep+yyyy
	 * 
	 */
	@SuppressWarnings("javadoc")
	public static Calendar getCalendar(String input, String delimiter) {
		ArrayList<String> dateSetting = StringUtility.tokenDelimitedString2ArrayList(input , delimiter);
		// Fields are read in month, day, year order. Non-numeric text throws
		// NumberFormatException, fewer than three fields throw IndexOutOfBoundsException, and
		// blank input throws NullPointerException.
		int month = Integer.parseInt(dateSetting.get(0));
		int day = Integer.parseInt(dateSetting.get(1));
		int year = Integer.parseInt(dateSetting.get(2));
		// Calendar months start at 0, hence month-1. The calendar is lenient, so 02/30/2020
		// becomes 1 March 2020.
		return new GregorianCalendar(year, month-1, day);
	}

	/*
	 * return a calendar for a date in the form mm+sep+dd+sep+yyyy, strict check:
	 * <br> returns null if a field is negative
	 * <br> returns null if the built calendar, formatted with the given format, does not equal the input
	 * <br> returns null if the date lies in the future
	 * 
	 */
	
	@SuppressWarnings("javadoc")
	public static Calendar getCalendar(String input, String format, String delimiter) {
		
		Calendar calendar;
		ArrayList<String> dateSetting = StringUtility.tokenDelimitedString2ArrayList(input , delimiter);
		int month = Integer.parseInt(dateSetting.get(0));
		int day = Integer.parseInt(dateSetting.get(1));
		int year = Integer.parseInt(dateSetting.get(2));

		// Zero still passes this check and is left to the round trip below.
		if ( !(month >= 0 && day >=0 && year >=0) ) {
			return null;
		}
		// construct a new Calendar
		calendar= new GregorianCalendar(year , month -1, day);
		
		// check again the input string format is whether correct or not
		String output = StringUtility.formatDate(calendar, format);
		// The round trip rejects dates the lenient calendar rolled over and fields without the
		// padding the format expects. With "MM/dd/yyyy", "02/30/2020" formats as "03/01/2020", and
		// "2/3/2020" formats as "02/03/2020", so both return null.
		if ( ! input.equals(output) ) {
			return null;
		} else {
			// Dates after today return null. Today itself is accepted.
			if (StringUtility.isValidDate(calendar)) {
				return calendar;
			} else {
				return null;
			}
		}
	}

	/*
	 * valid check invoke by getCalendar(String input, String format, String delimiter)
	 * 
	 */
	
	@SuppressWarnings("javadoc")
	public static boolean isValidDate(Calendar calendar) {
		// whether this is a good date. imagine we are in the date the 2012-12-12 , we wont accept from the future , such as 2013-10-01
		Calendar curCalendar = new GregorianCalendar();
		// if year before now, good date
		if ( calendar.get(Calendar.YEAR) <= curCalendar.get(Calendar.YEAR)
				&&	( (calendar.get(Calendar.YEAR) != curCalendar.get(Calendar.YEAR)) || (calendar.get(Calendar.YEAR) == curCalendar.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) <= curCalendar.get(Calendar.MONTH) ) )
				&&	( (calendar.get(Calendar.YEAR) != curCalendar.get(Calendar.YEAR)) || (calendar.get(Calendar.YEAR) == curCalendar.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) != curCalendar.get(Calendar.MONTH)) || ( (calendar.get(Calendar.YEAR) == curCalendar.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == curCalendar.get(Calendar.MONTH)) && calendar.get(Calendar.DATE) <= curCalendar.get(Calendar.DATE) ))
			) {
			// Reached for an earlier year, for the same year with an earlier or equal month, or
			// for the same month with a day up to today's. The time of day plays no part, and
			// "now" is in the default time zone.
			return true;
		} else {
			return false;
		}
	}

	/*
	 * read the content of a file as an array of lines, null for an empty file
	 * 
	 */
	
	@SuppressWarnings("javadoc")
	public static String[] readFileAsString(String filePath) throws IOException {
        ArrayList<String> lines = new ArrayList<String>();
        // The reader is closed even when reading fails. The file is read with the default charset,
        // and line terminators are stripped.
        try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
            String line;
            while(null != (line = reader.readLine())) {
            	lines.add(line);
            }
        }
        return (strListToArray(lines));
    }

	/*
	 * return true if the input is null or blank
	 * 
	 */
	
	@SuppressWarnings("javadoc")
	public static boolean invalidStringInput(String input) {
		// trim() also removes control characters, so whitespace-only input counts as blank.
		if ( null == input || "".equals(input.trim())) {
			return true;
		} else {
			return false;
		}
	}
}
