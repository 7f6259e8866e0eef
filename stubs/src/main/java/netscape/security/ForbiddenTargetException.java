// Stand-in for the Netscape browser's refusal of a privilege; the privilege stand-in never throws it.
package netscape.security;

public class ForbiddenTargetException extends RuntimeException {
}
