import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RealTimeQuoteTest {
	private static final String PROMPT="promptError(Symbol inputed is not valid)";
	private static final String HANDLE="1alice_PRI";
	/**
	 * Regex for the applet's close request: a handle made of one or more digits followed by
	 * alice_PRI, with the bars escaped.
	 */
	private static final String CLOSE="close\\|\\d+alice_PRI\\|";
	private final PrintStream console=System.out;
	// the page calls that the JSObject stand-in prints
	private final ByteArrayOutputStream page=new ByteArrayOutputStream();
	private ServerSocket dds;
	private RealTimeQuote quote;
	private BufferedReader fromApplet;
	private PrintWriter toApplet;

	@Before
	public void capturePage() {
		System.setOut(new PrintStream(page, true));
	}

	@After
	public void unload() throws Exception {
		// Only load sets quote, so tests without a connection skip stopping the applet and closing
		// the server socket.
		if (quote!=null) {
			quote.stop();
			dds.close();
		}
		System.setOut(console);
	}

	// the applet as the page loads it, connected to a DDS that the test stands for
	private void load() throws Exception {
		dds=new ServerSocket(9001);
		quote=new RealTimeQuote();
		quote.setStub(new QuotePage(new String[] {"userid=alice", "host=localhost"}));
		quote.init();
		Socket client=dds.accept();
		// A readLine that gets no line within five seconds throws and fails the test instead of
		// hanging it.
		client.setSoTimeout(5000);
		fromApplet=new BufferedReader(new InputStreamReader(client.getInputStream()));
		toApplet=new PrintWriter(client.getOutputStream(), true);
		Thread.sleep(300);	// until the applet's thread holds the connection
	}

	private void assertCalled(String... calls) throws InterruptedException {
		for (String call : calls) {
			// Polls up to 50 times at 100 ms, about five seconds, because the applet's own thread
			// makes the page calls.
			for (int i=0;i<50 && !page.toString().contains(call);i++) {
				Thread.sleep(100);
			}
			assertTrue(page.toString(), page.toString().contains(call));
		}
	}

	@Test
	public void shortSymbolsArePaddedToFiveDigits() {
		RealTimeQuote quote=new RealTimeQuote();
		assertEquals("00005", quote.checkSymbol("5"));
		assertEquals("00016", quote.checkSymbol("16"));
		assertEquals("00700", quote.checkSymbol("700"));
		assertEquals("01398", quote.checkSymbol("1398"));
		assertEquals("12345", quote.checkSymbol("12345"));
		assertFalse(page.toString().contains("promptError"));
	}

	@Test
	public void invalidSymbolsArePromptedAndRejected() {
		RealTimeQuote quote=new RealTimeQuote();
		assertEquals("", quote.checkSymbol("ab1"));
		assertEquals("", quote.checkSymbol("123456"));
		assertEquals("", quote.checkSymbol(""));
		// Each of the three rejected inputs prints the prompt once.
		assertEquals((PROMPT+"\n").repeat(3), page.toString());
	}

	@Test
	public void requestClosesTheHandleThenOpensTheSymbol() throws Exception {
		load();
		quote.getInput("5");
		String close=fromApplet.readLine();
		assertTrue(close, close.matches(CLOSE));
		// "close|" is six characters, so substring(6) is the handle with its trailing bar, such as
		// "1alice_PRI|". The open must reuse that handle for 00005.
		assertEquals("open|"+close.substring(6)+"00005|mode|both|", fromApplet.readLine());
	}

	@Test
	public void priceFieldsReachThePageAndCloseLinesAreSkipped() throws Exception {
		load();
		toApplet.println("close|"+HANDLE+"|");
		toApplet.println(HANDLE+"|00005|price|64.35|vol||");
		assertCalled("updatePrice("+HANDLE+", 00005)", "updatePrice(price, 64.35)", "updatePrice(vol, )");
		// A close line carries no quote and must not reach updatePrice.
		assertFalse(page.toString().contains("updatePrice(close"));
	}

	@Test
	public void indexLinesReachThePageAsIndexUpdates() throws Exception {
		load();
		toApplet.println(HANDLE+"|HSI|INDEX|17250.3|");
		assertCalled("updateIndex("+HANDLE+", HSI)", "updateIndex(INDEX, 17250.3)");
		assertFalse(page.toString().contains("updatePrice"));
	}

	@Test
	public void stopClosesTheHandleAndTheConnection() throws Exception {
		load();
		quote.stop();
		assertTrue(fromApplet.readLine().matches(CLOSE));
		// Null means the applet shut its end of the socket after sending close.
		assertNull(fromApplet.readLine());
	}
}
