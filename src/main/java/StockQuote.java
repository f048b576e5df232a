/*
 * Registers a stored procedure that takes one stock symbol, asks a remote SOAP service for its
 * quote with a getQuote call, and returns the price as the single result value. The metadata
 * methods declare a 2-parameter signature with one input and say no database connection is needed.
 * executeProcedureWithParameters builds and invokes the call, and classForName supplies the String
 * parameter type.
 */
import java.sql.Connection;
import java.util.Vector;

	public class StockQuote extends OpenBaseProcedure
	{	
		public boolean needsToBeRegistered()
		{
			return (true);
		}

		public String getProcedureType()
		{
			return ("returnsResult");
		}	
		
		public String getProcedureName()
		{
			return ("StockQuote");
		}
		
		public int getNumberOfParameters()
		{
			return (2);
		}
		
		public int getNumberOfInParameters()
		{
			return (1);
		}
		
		public String getUsageDescription()
		{
			return ("call StockQuote('Stock Code')");
		}
		
		public void defineParamDescription()
		{
			addParamDescription("StockCode",
								"This parameter represents the Stock Code we want to fetch.");
			addParamDescription("Price",
								"This is the stock's price.");
		}

		public boolean requiresDatabaseConnection()
		{
		    return (false);
		}
		
		/**
		 * The symbol is read and cast before the try, so an empty vector or a non-String input
		 * throws without the console message.
		 */
		public Vector executeProcedureWithParameters(Vector theParameters, Connection ignored) throws Exception
		{
			Vector theResult = new Vector();
			String stockCode = (String)theParameters.elementAt(0);	
					
			org.apache.soap.rpc.Call call = new org.apache.soap.rpc.Call();
			 // Set the encoding style, if non-default
			call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
			call.setTargetObjectURI("urn:xmethods-delayed-quotes");
			call.setMethodName("getQuote");
			
			Vector params = new Vector();
			// The symbol is sent as a SOAP-encoded java.lang.String named 'symbol'.
			params.addElement(new org.apache.soap.rpc.Parameter("symbol",
		                                                          classForName("java.lang.String"), stockCode,
		                                                          "http://schemas.xmlsoap.org/soap/encoding/" ));
		
			call.setParams(params);
   
			// Any failure, a SOAP fault included, is printed to standard output and thrown to
			// the caller.
			try {
				java.net.URL url = new java.net.URL("http://services.xmethods.com:9090/soap");

                  	    	// The empty string is the SOAPAction header value.
                  	    	org.apache.soap.rpc.Response resp = call.invoke(url, "");
				if(resp.generatedFault())
					throw new Exception(resp.getFault().getFaultString());
				
				org.apache.soap.rpc.Parameter ret = resp.getReturnValue();
				// The price is returned as text through toString; a null return value throws
				// NullPointerException, which the generic catch reports and rethrows.
				String price = ret.getValue().toString();
				theResult.addElement(price);
                    }  catch (org.apache.soap.SOAPException e) {
                  	    // This catch must precede the Exception catch, which Java would otherwise
                  	    // reject as unreachable.
                  	    System.out.println("SOAPException= " + e + ", " + e.getMessage());
                  	    throw e;
                    } catch (Exception exception) {
                      	System.out.println("Exception= " + exception + ", " + exception.getMessage());
                      	throw exception;
                    }
		
			return (theResult);
		}

	   /**
	    * Converts the checked ClassNotFoundException into an unchecked error so the call can sit
	    * inside the Parameter constructor arguments.
	    */
	   static Class classForName(String name) {
      		try {
         		return Class.forName(name);
      		} catch (ClassNotFoundException ex) {
         		throw new NoClassDefFoundError(ex.getMessage());
      		}
   	}
   
}
