/*
 * Chooses between two keys, authentication or non-repudiation, with no other value possible.
 */
package be.ralrilix.eidsdk;

public enum KeyType {
	KT_AUTHENTICATION_KEY,
	KT_NONREPUDIATION_KEY;
    }
