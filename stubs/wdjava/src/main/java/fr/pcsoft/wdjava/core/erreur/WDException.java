// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.erreur;

/** A WL error (for example an HF error) that a CAS ERREUR block catches. */
public class WDException extends RuntimeException
{
	private static WDException ms_derniere;
	private final int m_code;

	public WDException(int code, String message)
	{
		super(message);
		m_code = code;
		ms_derniere = this;
	}

	public int getCode() { return m_code; }

	public static WDException getDerniere() { return ms_derniere; }

	/** Ends the CAS ERREUR block: the error is forgotten. */
	public static void reset() { ms_derniere = null; }
}
