// Stand-in for the Microsoft browser JVM's security class: every permission asserted is granted.
package com.ms.security;

public class PolicyEngine {

	public static void assertPermission(PermissionID permission) {
		}
}
