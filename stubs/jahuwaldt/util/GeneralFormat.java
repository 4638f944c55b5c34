/*
 * Stand-in for the maker's utility library (jahuwaldt.util), which cannot be had: written from
 * its callers in this project.
 */
package jahuwaldt.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

/**
 * Writes a number in general form, to 5 significant digits, in fixed or exponent notation,
 * whichever is shorter; reads a decimal number as a user types it.
 */
public class GeneralFormat extends NumberFormat {
	private static final MathContext DIGITS = new MathContext(5);

	@Override
	public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
		if (!Double.isFinite(number))
			return toAppendTo.append(number);
		BigDecimal rounded = new BigDecimal(number).round(DIGITS).stripTrailingZeros();
		String fixed = rounded.toPlainString();
		String exponent = rounded.toString().replace("E+", "E");
		return toAppendTo.append(exponent.length() < fixed.length() ? exponent : fixed);
	}

	@Override
	public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
		return format((double) number, toAppendTo, pos);
	}

	/**
	 * Read the rest of the text, white space aside, as a decimal number such as "-1.5e3".
	 */
	@Override
	public Number parse(String source, ParsePosition pos) {
		String text = source.substring(pos.getIndex()).trim();
		if (!text.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?")) {
			pos.setErrorIndex(pos.getIndex());
			return null;
		}
		pos.setIndex(source.length());
		return Double.valueOf(text);
	}
}
