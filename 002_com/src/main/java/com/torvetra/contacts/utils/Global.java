/*
 * Holds app-wide settings: a mutable import flag, the API paths, and a builder that joins the
 * server address from FileAccessor with a path and an optional user id into an http URL.
 */
package com.torvetra.contacts.utils;

public class Global {
	public static final boolean TEST_ADDRESS = false;
	public static boolean isFromImport = false;
	public static boolean isFromImport() {
		return isFromImport;
	}

	public static void setIsFromImport(boolean isFromImport) {
		Global.isFromImport = isFromImport;
	}

	/**
	 * Get the address of the request server.
	 */
	public static String getServerAddress(){
	    // TEST_ADDRESS is false, so FileAccessor's non-online address is returned.
	    return FileAccessor.getServerAddress(TEST_ADDRESS);
	}
	public static class RequestUri{
		public static final String URI_CLIENT_AUTH_CODE = "/api/v1.1/AddPrivateContact";
		public static final String URI_CLIENT_UPDATE_CONTACT_CODE = "/api/v1.1/UpdatePrivateContact";
		public static final String URI_CLIENT_DELE_CONTACT_CODE = "/api/v1.1/DeletePrivateContact";	
        public static final String GET_PRIVATE_CONTACT = "/api/v1.1/GetPrivateContact";
	
	}
	
	
	
    public static String getRequestUrl(String URI){
        return getRequestUrl(URI,null);
    }
    /**
     * Build the request URL, appending the user id when given.
     */
    public static String getRequestUrl(String URI,String userid){
        String url = "http://"+getServerAddress()+URI;
        // A null userid leaves the path as is; otherwise the id becomes the last segment, so
        // GET_PRIVATE_CONTACT with "42" ends in /GetPrivateContact/42.
        if(userid!=null){
            url += "/"+userid;
        }
        return url;
    }
	
}
