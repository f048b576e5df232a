package com.openbase.pref;

import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;
import java.io.File;

	/**
	 * Stand-in for the database server's preference file reader: an XML property list holding
	 * a dict of keys with string and integer values.
	 */
	public class OB_PreferenceManager
	{
		private NSDictionary dictionary;
		
		/**
		 * Throws when the file can't be opened or read as a dict.
		 */
		public OB_PreferenceManager(String path) throws Exception
		{
			dictionary = (NSDictionary)PropertyListParser.parse(new File(path));
		}
		
		/**
		 * A String for a string value, an Integer for an integer value, null for a missing key.
		 */
		public Object get(String key)
		{
			NSObject value = dictionary.objectForKey(key);
			
			return (value != null ? value.toJavaObject() : null);
		}
	}
