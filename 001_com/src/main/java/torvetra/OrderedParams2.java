/*
 * Keyed values that remember insertion order for keyAt.
 */
package torvetra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderedParams2 {
	private List<String> keys = null;
	private Map<String, Object> values = null;
	
	public OrderedParams2() {
		this.keys = new ArrayList<String>();
		this.values = new HashMap<String, Object>();
	}
	
	public void put(String key, Object value){
		// Putting an existing key moves it to the end: put a, b, a gives order b, a with the
		// newest value for a.
		if(keys.contains(key)){
			keys.remove(key);
		}
		keys.add(key);
		values.put(key, value);
	}
	
	public String keyAt(int position) {
		return keys.get(position);
	}
	
	public Object get(String key) {
		return values.get(key);
	}
	
	public int size() {
		return keys.size();
	}
	
	public boolean sizesMatch() {
		// put and clear change both collections together, so this stays true through them.
		return (keys.size() == values.size());
	}
	
	public void clear(){
		keys.clear();
		values.clear();
	}
}
