/*
 * Runs the Paymentech stored procedures against the gateway in this process and reads their six
 * results by position: status, authorization, refCode, avsResponse, responseCode, remarks. pay()
 * writes a preference file into the test's temporary folder and passes the five shared inputs,
 * followed by the extra inputs each procedure needs. One test feeds an authorization's refCode
 * into a capture. Another overrides sendRequest to see the request that reaches the gateway.
 */
import static org.junit.Assert.*;

import com.paymentech.gw.sdk.request.Request;
import com.paymentech.gw.sdk.response.ResponseTransaction;
import java.util.Vector;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

	public class PaymentechProceduresTest
	{
		/**
		 * Reuses the Luhn-valid card and the future expiry of the Verisign suite, so both suites
		 * pass the same card checks.
		 */
		static final String CARD = VerisignProceduresTest.CARD;
		static final String EXPIRY = VerisignProceduresTest.EXPIRY;
		
		/**
		 * Gives each test a fresh folder that is deleted afterwards, so the preference files
		 * written by pay() don't outlive the test.
		 */
		@Rule
		public TemporaryFolder folder = new TemporaryFolder();
		
		/**
		 * Calls the procedure with card, expiry, amount, order number, a preference file that
		 * this writes, then the extra inputs; every call gives six results.
		 */
		Vector pay(PaymentechTransaction procedure, String acct, String... extra) throws Exception
		{
			// Each value is a plist element pasted in as is after its key, so getParameters gets a
			// String for each of the three properties.
			String preferences = VerisignProceduresTest.writePreferences(folder, "merchant", "<string>m</string>",
				"terminalID", "<string>001</string>", "bankIN", "<string>000002</string>");
			Vector theParameters = new Vector();
			// These follow the order getParameters reads: index 0 is the card, 1 the expiry, 2 the
			// amount (scale 2), 3 the order number and 4 the preference path.
			theParameters.addAll(java.util.Arrays.asList(acct, EXPIRY, "15.86", "ORD-1", preferences));
			// Extras start at index 5 and differ by procedure: street and zip for an
			// authorization, a refCode for a capture, none for a refund.
			theParameters.addAll(java.util.Arrays.asList(extra));
			Vector result = procedure.executeProcedureWithParameters(theParameters, null);
			
			// Holds for declines and errors too, since dealWithError pads its result to six
			// elements.
			assertEquals(6, result.size());
			return (result);
		}
		
		@Test
		public void paymentechAuthorizeIsApprovedWithAnAuthorizationAndARefCode() throws Exception
		{
			Vector result = pay(new PaymentechAuthorize(), CARD, "1 Main St", "94105");
			
			assertEquals("Approved", result.elementAt(0));
			assertNotEquals("", result.elementAt(1));
			assertNotEquals("", result.elementAt(2));
			// The gateway answers "Y" because the zip 94105 has five digits.
			assertEquals("Y", result.elementAt(3));
		}
		
		@Test
		public void paymentechAuthCaptureIsApproved() throws Exception
		{
			assertEquals("Approved", pay(new PaymentechAuthCapture(), CARD, "", "").elementAt(0));
		}
		
		@Test
		public void paymentechCaptureTakesTheRefCodeOfAnAuthorization() throws Exception
		{
			// Index 2 is the refCode; the capture below must echo this same code rather than get a
			// new one.
			String refCode = (String)pay(new PaymentechAuthorize(), CARD, "", "").elementAt(2);
			Vector result = pay(new PaymentechCapture(), CARD, refCode);
			
			assertEquals("Approved", result.elementAt(0));
			assertEquals(refCode, result.elementAt(2));
		}
		
		@Test
		public void paymentechRefundIsApproved() throws Exception
		{
			assertEquals("Approved", pay(new PaymentechRefund(), CARD).elementAt(0));
		}
		
		@Test
		public void aBadCardOrACaptureWithoutARefCodeIsDeclined() throws Exception
		{
			// Changing the last digit from 1 to 2 adds 1 to the Luhn sum, so the sum mod 10 is 1
			// and the card is declined before the amount is checked.
			assertEquals("Invalid card number", pay(new PaymentechRefund(), "4111111111111112").elementAt(0));
			// An empty refCode counts as missing, the same as a null one.
			assertEquals("Missing reference code", pay(new PaymentechCapture(), CARD, "").elementAt(0));
		}
		
		@Test
		public void aLongStreetReachesTheGatewayCutTo30() throws Exception
		{
			// A one-element array lets the anonymous subclass record the request, because a local
			// captured by it must be effectively final.
			final Request[] sent = new Request[1];
			PaymentechAuthorize procedure = new PaymentechAuthorize()
			{
				protected ResponseTransaction sendRequest(Request request) throws Exception
				{
					sent[0] = request;
					// Still sends the request, so pay() gets its six results.
					return (super.sendRequest(request));
				}
			};
			
			pay(procedure, CARD, "1234 A Street Name Longer Than Thirty Characters", "94105");
			// The expected value is the first 30 characters of the street: "1234 A Street Name
			// Longer Than".
			assertEquals("1234 A Street Name Longer Than", sent[0].avs.street);
		}
		
		@Test
		public void aMissingPreferenceFileGivesAnError() throws Exception
		{
			// Calls the procedure directly so the path can be one that doesn't exist;
			// getParameters fails before any gateway call.
			Vector result = SoapProceduresTest.call(new PaymentechRefund(), CARD, EXPIRY, "15.86", "ORD-1", "/no/such.plist");
			
			assertEquals(java.util.Arrays.asList("Error", "Can not open preference file '/no/such.plist'", "", "", "", ""), result);
		}
	}
