/*
 * Stand-in for the maker's parameter library (jahuwaldt.js.param), which cannot be had:
 * written from its callers in this project.
 */
package jahuwaldt.js.param;

import javax.measure.unit.Unit;

import javolution.xml.XMLFormat;
import javolution.xml.stream.XMLStreamException;

/**
 * A value with its unit.
 */
public class Parameter {
	private final double value;
	private final Unit<?> unit;

	/**
	 * The XML format: the value and the text of its unit.
	 */
	protected static final XMLFormat<Parameter> XML = new XMLFormat<Parameter>(Parameter.class) {
		@Override
		public Parameter newInstance(Class<Parameter> cls, InputElement xml) throws XMLStreamException {
			return new Parameter(xml.getAttribute("value", Double.NaN), Unit.valueOf(xml.getAttribute("unit", "")));
		}

		@Override
		public void read(InputElement xml, Parameter param) {
		}

		@Override
		public void write(Parameter param, OutputElement xml) throws XMLStreamException {
			xml.setAttribute("value", param.value);
			xml.setAttribute("unit", param.unit.toString());
		}
	};

	public Parameter(double value, Unit<?> unit) {
		this.value = value;
		this.unit = unit;
	}

	/**
	 * @return the value converted to the given unit.
	 */
	public double doubleValue(Unit<?> unit) {
		return this.unit.getConverterTo(unit).convert(value);
	}
}
