/*
 * Enumerates nine hash choices; HASH_ALGO_NONE comes first, so its ordinal is zero.
 */
package be.ralrilix.eidsdk;

public enum HashAlgo {
	HASH_ALGO_NONE,
	HASH_ALGO_MD2,
	HASH_ALGO_MD4,
	HASH_ALGO_MD5,
	HASH_ALGO_SHA1,
	HASH_ALGO_SHA_256,
	HASH_ALGO_SHA_384,
	HASH_ALGO_SHA_512,
	HASH_ALGO_RIPEMD160,
    }
