/*
 * Calls StockQuote and CurrencyExchange against the local SOAP server, which XMethodsServices
 * starts once for the whole class, and compares each first result with the server's own tables. A
 * SOAP Fault must reach the caller as an exception whose message names the bad input. call() also
 * serves the Paymentech and Verisign suites as a plain way to pass a list of inputs.
 */
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.util.Vector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

	public class SoapProceduresTest
	{
		static HttpServer server;
		
		@BeforeClass
		public static void startServices() throws Exception
		{
			server = XMethodsServices.start();
		}
		
		@AfterClass
		public static void stopServices()
		{
			// A delay of 0 stops the server at once and frees port 9090 for a later start().
			server.stop(0);
		}
		
		/**
		 * Passes the inputs in order, with no database connection.
		 */
		static Vector call(OpenBaseProcedure procedure, String... ins) throws Exception
		{
			Vector theParameters = new Vector();
			for(int i = 0; i < ins.length; i++)
				theParameters.addElement(ins[i]);
			return (procedure.executeProcedureWithParameters(theParameters, null));
		}
		
		@Test
		public void stockQuoteGivesThePriceOfAKnownSymbolAndAFaultForAnUnknownOne() throws Exception
		{
			assertEquals(XMethodsServices.prices.get("IBM").toString(), call(new StockQuote(), "IBM").elementAt(0));
			try
			{
				call(new StockQuote(), "NOSUCH");
				fail("a fault gave no error");
			}
			catch(Exception e)
			{
				assertTrue(e.getMessage(), e.getMessage().contains("NOSUCH"));
			}
		}
		
		@Test
		public void currencyExchangeGivesTheRateBothWaysAndAFaultForAnUnknownCountry() throws Exception
		{
			double japan = ((Double)XMethodsServices.unitsPerDollar.get("japan")).doubleValue();
			double canada = ((Double)XMethodsServices.unitsPerDollar.get("canada")).doubleValue();
			
			// getRate answers units of country2 over units of country1, so japan to canada is 1.36
			// / 150; the answer travels as a float, and the reverse 150 / 1.36 ≈ 110.29 is larger,
			// so its check needs the looser tolerance.
			assertEquals(canada / japan, Float.parseFloat((String)call(new CurrencyExchange(), "japan", "canada").elementAt(0)), 1e-6);
			assertEquals(japan / canada, Float.parseFloat((String)call(new CurrencyExchange(), "canada", "japan").elementAt(0)), 1e-4);
			try
			{
				call(new CurrencyExchange(), "atlantis", "canada");
				fail("a fault gave no error");
			}
			catch(Exception e)
			{
				// The server's Fault string names the unknown country, and the procedure's
				// exception carries it.
				assertTrue(e.getMessage(), e.getMessage().contains("atlantis"));
			}
		}
	}
