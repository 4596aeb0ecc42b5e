// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.database.hf.requete.parsing;

/** Options that a query's clause tree puts on its elements (value given as text). */
public enum EWDOptionRequete
{
	/** On an ORDER BY item: "1" = descending, "0" = ascending. */
	TRI,
	/** On an ORDER BY item: index of the item in the SELECT list (informative). */
	INDEX_RUB,
	/** On a BETWEEN expression: "0" = BETWEEN, anything else = NOT BETWEEN. */
	NOT_BETWEEN,
	/** On a LIKE expression: "0" = LIKE, anything else = NOT LIKE. */
	NOT_LIKE,
	/** On an IN expression: "0" = IN, anything else = NOT IN. */
	NOT_IN
}
