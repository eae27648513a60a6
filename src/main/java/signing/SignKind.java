/*
 * Lists the two signing kinds, IMAGE and SIGN.
 */
package signing;

public enum SignKind {
    IMAGE,
    SIGN
}
