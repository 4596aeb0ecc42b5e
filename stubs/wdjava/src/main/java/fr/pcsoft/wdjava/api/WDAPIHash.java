// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.api;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;

/** HashChaîne: the SHA-256 of the UTF-8 string (the algorithm the app asks for, 0). */
public final class WDAPIHash
{
	private WDAPIHash() {}

	public static WDBuffer hashChaine(int algorithme, WDObjet chaine)
	{
		if (algorithme != 0) throw new UnsupportedOperationException("hashChaine: only algorithm 0 (SHA-256) is in the stand-in, not " + algorithme);
		try
		{
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			return new WDBuffer(md.digest(chaine.getString().getBytes(StandardCharsets.UTF_8)));
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
