// Stand-in for the Netscape browser's security class: every privilege asked for is granted.
package netscape.security;

public class PrivilegeManager {

	public static void enablePrivilege(String target) {
		}
}
