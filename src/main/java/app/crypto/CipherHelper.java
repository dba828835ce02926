package app.crypto;

/**
 * Same helper under the name the bank-card code uses.
 */
public class CipherHelper extends app.cipher.CipherHelper {
}
