/*
 * Wraps JCA RSA operations around keys passed as Base64 strings: private keys are read as PKCS#8
 * and public keys as X.509 SubjectPublicKeyInfo. sign and verify use SHA1withRSA over the UTF-8
 * bytes of the text and carry the signature as Base64. The four encrypt/decrypt methods each run a
 * single Cipher.doFinal with the provider's default RSA transformation. Each call rebuilds its key
 * and engine, so no state is shared between calls.
 */
package com.belvitro.iqoo.payment.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSASign {
	public static final String KEY_ALGORITHM = "RSA";

	/**
	 * JCA algorithm names are case-insensitive, so this matches SHA1withRSA.
	 */
	public static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";

	/**
	 * The signature is as long as the key modulus: a 1024-bit key gives 128 bytes, which Base64
	 * encodes as 172 characters. A null content throws NullPointerException at getBytes.
	 */
	public static String sign(String content, String privateKey)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, SignatureException,
			InvalidKeySpecException {
		byte[] keyBytes = Base64.decode(privateKey);

		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);

		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);

		PrivateKey key = keyFactory.generatePrivate(keySpec);

		Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);

		signature.initSign(key);

		signature.update(content.getBytes("utf-8"));

		return Base64.encode(signature.sign());
	}

	/**
	 * Returns false when the signature does not match; a signature of the wrong length or encoding
	 * can throw SignatureException instead.
	 */
	public static boolean verify(String content, String publicKey, String sign)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, SignatureException,
			InvalidKeySpecException {
		byte[] keyBytes = Base64.decode(publicKey);

		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);

		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);

		PublicKey key = keyFactory.generatePublic(keySpec);

		Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);

		signature.initVerify(key);

		signature.update(content.getBytes("utf-8"));
		return signature.verify(Base64.decode(sign));
	}

	public static byte[] decryptByPrivateKey(byte[] data, String privateKey)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		byte[] keyBytes = Base64.decode(privateKey);

		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);

		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);

		PrivateKey privateKeys = keyFactory.generatePrivate(keySpec);

		// Asking for "RSA" alone leaves mode and padding to the provider, so both ends must use
		// providers with the same defaults.
		Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());

		cipher.init(Cipher.DECRYPT_MODE, privateKeys);

		// Decrypts one block only; the input must be one full block from the matching encrypt
		// method, here encryptByPublicKey with the paired public key.
		return cipher.doFinal(data);
	}

	public static byte[] decryptByPublicKey(byte[] data, String publicKey)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		byte[] keyBytes = Base64.decode(publicKey);

		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);

		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);

		PublicKey publicKeys = keyFactory.generatePublic(keySpec);

		Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());

		cipher.init(Cipher.DECRYPT_MODE, publicKeys);

		// Reverses encryptByPrivateKey when the matching key pair is used.
		return cipher.doFinal(data);
	}

	public static byte[] encryptByPublicKey(byte[] data, String publicKey)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		byte[] keyBytes = Base64.decode(publicKey);

		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);

		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);

		PublicKey publicKeys = keyFactory.generatePublic(keySpec);

		Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());

		cipher.init(Cipher.ENCRYPT_MODE, publicKeys);

		// With PKCS#1 v1.5 padding, a 1024-bit key takes at most 128 - 11 = 117 bytes of data per
		// call; anything longer throws IllegalBlockSizeException.
		return cipher.doFinal(data);
	}

	public static byte[] encryptByPrivateKey(byte[] data, String privateKey)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		byte[] keyBytes = Base64.decode(privateKey);

		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);

		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);

		PrivateKey privateKeys = keyFactory.generatePrivate(keySpec);

		Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());

		cipher.init(Cipher.ENCRYPT_MODE, privateKeys);

		return cipher.doFinal(data);
	}

	/**
	 * Returns sign_type="RSA" with the double quotes included in the string.
	 */
	public static String getSignType() {
		return "sign_type=" + "\"RSA\"";
	}
}
