// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.database.hf.requete.parsing;

/** A query whose clause tree cannot be turned into SQL. */
public class WDInvalidSQLException extends Exception
{
	private static final long serialVersionUID = 1L;

	public WDInvalidSQLException(String message) { super(message); }
}
