// Stand-in for the web page that holds the applet: it hands its arguments ("name=value") to the
// applet as parameters, starts it as a browser does, passes each line of standard input to
// getInput as the page's JavaScript would, and unloads the applet at the end of its input.
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Properties;

public class QuotePage implements AppletStub {
	private Properties parameters=new Properties();

	public QuotePage(String[] args) {
		for (String arg : args) {
			parameters.setProperty(arg.substring(0,arg.indexOf('=')), arg.substring(arg.indexOf('=')+1));
			}
		}

	public String getParameter(String name) {
		return parameters.getProperty(name);
		}

	/**
	 * Always true, unlike a browser's stub, which is false before start and after stop.
	 */
	public boolean isActive() {
		return true;
		}

	public URL getDocumentBase() {
		return null;
		}

	public URL getCodeBase() {
		return null;
		}

	public AppletContext getAppletContext() {
		return null;
		}

	public void appletResize(int width, int height) {
		}

	public static void main(String[] args) throws Exception {
		RealTimeQuote applet=new RealTimeQuote();
		applet.setStub(new QuotePage(args));
		applet.init();
		applet.start();
		BufferedReader page=new BufferedReader(new InputStreamReader(System.in));
		String symbol;
		while ((symbol=page.readLine())!=null) {
			applet.getInput(symbol);
			}
		applet.stop();
		applet.destroy();
		}
}
