/*
 * Renders an OrderedParams2 as a JSON-style object text, one tab-indented key per line in
 * insertion order, with CRLF line ends.
 */
package torvetra;

public class JsonSerializer {
	public static final String KEY_SEPARATOR = ": ";
	public static final String OPEN_BRACE	= "{";
	public static final String CLOSE_BRACE	= "}";
	
	public static String toJson(OrderedParams2 params){
		StringBuffer buff = new StringBuffer(OPEN_BRACE +"\r\n");
		for(int i = 0; i < params.size(); i++){
			// Keys are lowercased, so "Name" and "name" both print as "name"; values are formatted
			// by JsonValueFormatter2.
			buff.append("\t\t\t" +"\"" + params.keyAt(i).toLowerCase() + "\"" + KEY_SEPARATOR)
			.append(JsonValueFormatter2.toJsonValue(params.get(params.keyAt(i))));
			if (i != params.size() - 1){
				buff.append(",");
			}
			buff.append("\r\n");
		}
		buff.append(CLOSE_BRACE);
		return buff.toString();
	}
}
