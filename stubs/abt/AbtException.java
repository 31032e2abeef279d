// Stand-in for Firebase A/B Testing's failure.
package abt;

public class AbtException extends Exception {
}
