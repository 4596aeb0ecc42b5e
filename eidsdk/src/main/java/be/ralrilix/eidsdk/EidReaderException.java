/*
 * Checked exception carrying a string error code, also used as its message and returned by
 * getErrorCode.
 */
package be.ralrilix.eidsdk;

public class EidReaderException extends Exception {
	private static final long serialVersionUID = 1L;
	private String errorCode;

	public EidReaderException(String errorCode) {
		super(errorCode);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return this.errorCode;
	}
}
