// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.api;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;

/**
 * CrypteStandard / DécrypteStandard: AES/CBC/PKCS5Padding with the first 16 bytes of the key
 * buffer (the app gives it a SHA-256); the result is a random 16-byte IV followed by the
 * ciphertext. The two int arguments (algorithm and mode as the app passes them) are not used.
 */
public final class WDAPICrypt
{
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final SecureRandom ms_aleatoire = new SecureRandom();

	private WDAPICrypt() {}

	public static WDBuffer crypteStandard(WDObjet donnees, WDObjet cle, int algorithme, int mode)
	{
		try
		{
			byte[] iv = new byte[16];
			ms_aleatoire.nextBytes(iv);
			Cipher c = Cipher.getInstance(TRANSFORMATION);
			c.init(Cipher.ENCRYPT_MODE, cleAES(cle), new IvParameterSpec(iv));
			byte[] chiffre = c.doFinal(donnees.getDonneeBinaire());
			byte[] sortie = Arrays.copyOf(iv, 16 + chiffre.length);
			System.arraycopy(chiffre, 0, sortie, 16, chiffre.length);
			return new WDBuffer(sortie);
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException("AES unavailable: " + e.getMessage(), e);
		}
	}

	/** Reverses crypteStandard; an empty buffer when the data cannot be decrypted. */
	public static WDBuffer decrypteStandard(WDObjet donnees, WDObjet cle, int algorithme, int mode)
	{
		byte[] d = donnees.getDonneeBinaire();
		if (d == null || d.length < 32 || d.length % 16 != 0) return new WDBuffer();
		try
		{
			Cipher c = Cipher.getInstance(TRANSFORMATION);
			c.init(Cipher.DECRYPT_MODE, cleAES(cle), new IvParameterSpec(d, 0, 16));
			return new WDBuffer(c.doFinal(d, 16, d.length - 16));
		}
		catch (GeneralSecurityException e)
		{
			return new WDBuffer();
		}
	}

	/** The first 16 bytes of the key (zero-padded when shorter). */
	private static SecretKeySpec cleAES(WDObjet cle)
	{
		byte[] k = cle == null ? new byte[0] : cle.getDonneeBinaire();
		return new SecretKeySpec(Arrays.copyOf(k == null ? new byte[0] : k, 16), "AES");
	}
}
