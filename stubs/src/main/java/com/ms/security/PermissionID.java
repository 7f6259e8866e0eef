// Stand-in for the Microsoft browser JVM's permission names.
package com.ms.security;

public class PermissionID {
	public static final PermissionID NETIO=new PermissionID();
	public static final PermissionID SYSTEM=new PermissionID();
}
