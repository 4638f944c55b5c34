/*
 * Stand-in for the maker's parameter library (jahuwaldt.js.ParamTools), which cannot be had:
 * written from its callers in this project.
 */
package jahuwaldt.js.ParamTools;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javolution.xml.XMLFormat;
import javolution.xml.stream.XMLStreamException;

/**
 * The parameters of one document, by label, in the order they were put in.
 */
public class ParamDatabase implements Iterable<Param> {
	private final Map<String, Param> params = new LinkedHashMap<>();

	/**
	 * The XML format: each parameter the database holds, read back one by one.
	 */
	protected static final XMLFormat<ParamDatabase> XML = new XMLFormat<ParamDatabase>(ParamDatabase.class) {
		@Override
		public void write(ParamDatabase db, OutputElement xml) throws XMLStreamException {
			for (Param param : db)
				xml.add(param);
		}

		@Override
		public void read(InputElement xml, ParamDatabase db) throws XMLStreamException {
			while (xml.hasNext()) {
				Param param = xml.getNext();
				if (param != null)
					db.put(param.getLabel(), param);
			}
		}
	};

	public void put(String label, Param param) {
		params.put(label, param);
	}

	public Param get(String label) {
		return params.get(label);
	}

	@Override
	public Iterator<Param> iterator() {
		return params.values().iterator();
	}
}
