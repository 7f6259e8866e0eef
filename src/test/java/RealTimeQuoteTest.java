import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RealTimeQuoteTest {
	private static final String PROMPT="promptError(Symbol inputed is not valid)";
	private final PrintStream console=System.out;
	// the page calls that the JSObject stand-in prints
	private final ByteArrayOutputStream page=new ByteArrayOutputStream();

	@Before
	public void capturePage() {
		System.setOut(new PrintStream(page, true));
	}

	@After
	public void restoreConsole() {
		System.setOut(console);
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
		assertEquals((PROMPT+"\n").repeat(3), page.toString());
	}
}
