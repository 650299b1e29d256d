/*
 * Abstract test that subclasses implement to accept or reject an axu<aud> response by returning
 * true or false.
 */
package torvetra;

public  abstract  class ResponseFilter {

    public abstract  boolean accept(axu<aud> response);


}
