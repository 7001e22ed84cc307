/*
 * Prints each line of the file named by args[0] split on args[1] and rejoined with it, then
 * whether args[2] is a valid date for StringUtility.DATE_FORMAT. A read failure ends the run as a
 * MiscUtilException carrying the IOException.
 */
import java.io.IOException;
import java.util.ArrayList;

import com.pelletix.ri.rtc.util.MiscUtilException;
import com.pelletix.ri.rtc.util.StringUtility;

/*
 * Splits each line of a text file on a delimiter, joins the fields again, and tells whether
 * a date string is valid for StringUtility.DATE_FORMAT.
 * <br> usage: java -cp target/classes examples/DelimitedFile.java FILE DELIMITER DATE
 */
public class DelimitedFile {

	public static void main(String[] args) throws MiscUtilException {
		String[] lines;
		try {
			lines = StringUtility.readFileAsString(args[0]);
		} catch (IOException e) {
			throw new MiscUtilException("Cannot read " + args[0], e);
		}
		// an empty file gives no lines
		if (null != lines) {
			for (int i = 0; i < lines.length; i++) {
				// Fields are trimmed and empty ones kept, so "a ,,b" prints [a, , b] -> a,,b.
				ArrayList<String> fields = StringUtility.tokenDelimitedString2ArrayList(lines[i], args[1]);
				System.out.println(fields + " -> " + StringUtility.arrayListToString(fields, args[1]));
			}
		}
		System.out.println(args[2] + " valid for " + StringUtility.DATE_FORMAT + ": "
				+ StringUtility.validateADateString(args[2], StringUtility.DATE_FORMAT));
	}
}
