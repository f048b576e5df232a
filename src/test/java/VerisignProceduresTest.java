/*
 * Runs the Verisign procedures against PFProAPI in this process and checks their three results:
 * status, authorization and the gateway's raw reply. The suite also holds fixtures that the other
 * suites share: a Luhn-valid card, an expiry that stays in the future, and writePreferences. One
 * test checks amount formatting, and that a failed call leaves no gateway context open.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

	public class VerisignProceduresTest
	{
		static final String CARD = "4111111111111111";
		/**
		 * December of next year keeps the date ahead of isValidExpiry's month check; %02d pads the
		 * year's remainder, so 5 becomes "05".
		 */
		static final String EXPIRY = String.format("12%02d", (Calendar.getInstance().get(Calendar.YEAR) + 1) % 100);
		
		@Rule
		public TemporaryFolder folder = new TemporaryFolder();
		
		/**
		 * Writes a property list dict of the given key and value pairs and gives its path.
		 */
		static String writePreferences(TemporaryFolder folder, String... pairs) throws Exception
		{
			StringBuffer dict = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\"><dict>");
			// Pairs come as key then value, so the loop steps by two; each value must already be a
			// plist element such as string or integer, and the count of arguments must be even.
			for(int i = 0; i < pairs.length; i += 2)
				dict.append("<key>").append(pairs[i]).append("</key>").append(pairs[i + 1]);
			File file = folder.newFile();
			Files.writeString(file.toPath(), dict.append("</dict></plist>").toString());
			return (file.getPath());
		}
		
		/**
		 * Pays with a password that holds '=' and '&'.
		 */
		Vector pay(ProcessCreditCardPayment procedure, String acct, String amount) throws Exception
		{
			// The XML's p=w&amp;1 reads back as p=w&1. An approval shows the password reached
			// PFProAPI whole: sent plainly, its '&' would end the value early and the rest would
			// be a field format error.
			String preferences = writePreferences(folder, "vendor", "<string>v</string>", "user", "<string>u</string>",
				"password", "<string>p=w&amp;1</string>", "timeOut", "<integer>30</integer>");
			// The inputs are card, expiry, amount, street, zip and preference path.
			return (SoapProceduresTest.call(procedure, acct, EXPIRY, amount, "1 Main St", "94105", preferences));
		}
		
		@Test
		public void processCreditCardPaymentIsApprovedWithAnAuthorization() throws Exception
		{
			Vector result = pay(new ProcessCreditCardPayment(), CARD, "15.86");
			
			assertEquals("Approved", result.elementAt(0));
			assertNotNull(result.elementAt(1));
			// Index 2 is the gateway's raw reply, where RESULT=0 means approved.
			assertTrue(((String)result.elementAt(2)).startsWith("RESULT=0&"));
		}
		
		@Test
		public void verisignAuthCaptureIsASale() throws Exception
		{
			Vector result = pay(new VerisignAuthCapture(), CARD, "15.86");
			
			assertEquals("Approved", result.elementAt(0));
			assertNotNull(result.elementAt(1));
		}
		
		@Test
		public void verisignRefundIsACreditWithNoAuthorization() throws Exception
		{
			Vector result = pay(new VerisignRefund(), CARD, "15.86");
			
			assertEquals("Approved", result.elementAt(0));
			// PFProAPI adds an AUTHCODE only for a sale (S), not for a credit (C), so the
			// authorization result is null.
			assertNull(result.elementAt(1));
			assertTrue(new VerisignRefund().getUsageDescription().startsWith("call VerisignRefund("));
		}
		
		@Test
		public void aBadCardOrAMissingPreferenceFileIsReported() throws Exception
		{
			Vector result = pay(new ProcessCreditCardPayment(), "4111111111111112", "15.86");
			// This is PFProAPI's RESULT=23, from the Luhn check.
			assertEquals("Invalid account number", result.elementAt(0));
			assertNull(result.elementAt(1));
			
			result = SoapProceduresTest.call(new ProcessCreditCardPayment(), CARD, EXPIRY, "15.86", "", "", "/no/such.plist");
			// Verisign errors give three results, against six for Paymentech: "Error", the message
			// and one empty string.
			assertEquals(Arrays.asList("Error", "Can not open preference file '/no/such.plist'", ""), result);
		}
		
		@Test
		public void theAmountIsFormattedAndQuotesAndAmpersandsAreDropped() throws Exception
		{
			ProcessCreditCardPayment procedure = new ProcessCreditCardPayment();
			// "$" and "," are dropped and the scale set to 2, so $1,234.5 gives 1234.50 and 12.345
			// gives 12.35.
			assertEquals("1234.50", procedure.getFormattedAmount("$1,234.5"));
			assertEquals("12.35", procedure.getFormattedAmount("12.345"));
			// "1.2.3" is not a number, so the call ends in "Error". openContexts counts across
			// every call in this process, so 0 means each context created so far was destroyed,
			// this failed call's included.
			assertEquals("Error", pay(procedure, CARD, "1.2.3").elementAt(0));
			assertEquals(0, com.Verisign.payment.PFProAPI.openContexts);
			
			// Quotes and ampersands in the card number are dropped before sending, which leaves
			// the digits of CARD; a kept '&' would split PFProAPI's KEY=value list.
			assertEquals("Approved", pay(procedure, "4111'1111&1111\"1111", "15.86").elementAt(0));
		}
	}
