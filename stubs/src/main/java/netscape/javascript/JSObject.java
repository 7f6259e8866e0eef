// Stand-in for the browser's bridge to the page's JavaScript: the window is this process, and a
// call to a page function is printed as one line, "name(arg, arg)", on standard output.
package netscape.javascript;

import java.applet.Applet;
import java.util.Arrays;
import java.util.stream.Collectors;

public class JSObject {

	public static JSObject getWindow(Applet applet) {
		return new JSObject();
		}

	/**
	 * Returns null, not the page function's result as a browser does.
	 */
	public Object call(String methodName, Object[] args) {
		System.out.println(methodName+"("+Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(", "))+")");
		return null;
		}
}
