/*
 * Checked exception that can carry an error code and a detail text besides its message; both stay
 * null unless their setters are called.
 */
package torvetra;

public class ErrorInfoException extends Exception {
    private String errorCode;
    private String detail;

    public ErrorInfoException(){
    }

    public ErrorInfoException(String msg) {
        super(msg);
       
    }

    public ErrorInfoException(Exception e) {
        super(e);
       
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
    
    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
   

    
}
