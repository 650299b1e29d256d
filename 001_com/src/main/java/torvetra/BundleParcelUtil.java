/*
 * Writes a Bundle into a Parcel as a String-to-String map and reads it back, so only string values
 * survive the round trip; readBundle must be called at the Parcel position where writeBundle
 * wrote.
 */
package torvetra;

import android.os.Bundle;
import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BundleParcelUtil {
	public  static  void  writeBundle(Parcel  p,Bundle  bundle)  {
	       Map<String, String>  temp=new  HashMap<String,String>();
			if(bundle!=null){
			for(String  key:bundle.keySet()){
				// getString returns null for a non-String value, so such a key survives with a
				// null value.
				temp.put(key,bundle.getString(key));
				}
			
			}
			p.writeMap(temp);
		}
	
	public  static  Bundle   readBundle(Parcel  p) {
		Bundle  bundle=new  Bundle();
		Set<Map.Entry<String,String>> entries = p.readHashMap(String.class.getClassLoader()).entrySet();
		
		for  (Map.Entry<String, String> entry : entries) {
			bundle.putString(entry.getKey(), (String) entry.getValue());
		}
		return   bundle;
	}

}
