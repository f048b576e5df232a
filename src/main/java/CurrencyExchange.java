/*
 * Registers a stored procedure that takes two country strings, asks a remote SOAP service for the
 * rate between them with a getRate call, and returns that rate as the single result value. The
 * metadata methods give the registry the name, a 3-parameter signature with 2 inputs and the
 * parameter descriptions, and declare that no database connection is needed.
 * executeProcedureWithParameters does the work on each call, and classForName supplies the
 * parameter type.
 */
import java.sql.Connection;
import java.util.Vector;

	public class CurrencyExchange extends OpenBaseProcedure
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
			return ("CurrencyExchange");
		}
		
		public int getNumberOfParameters()
		{
			return (3);
		}
		
		public int getNumberOfInParameters()
		{
			return (2);
		}
		
		public String getUsageDescription()
		{
			return ("call CurrencyExchange('OriginalCountry','ExchangedCountry')");
		}
		
		public void defineParamDescription()
		{
			addParamDescription("OriginalCountry",
								"This parameter represents the original country we want to exchange.");
			addParamDescription("ExchangedCountry",
								"This parameter represents the exchanged country we want to get.");
			addParamDescription("ExhangeRate",
								"This is the exchange rate.");
		}

		public boolean requiresDatabaseConnection()
		{
		    return (false);
		}
		
		/**
		 * The Connection argument is unused, as requiresDatabaseConnection returns false. The two
		 * inputs are read and cast before the try, so a short vector or a non-String element
		 * throws without the console message.
		 */
		public Vector executeProcedureWithParameters(Vector theParameters, Connection ignored) throws Exception
		{
			Vector theResult = new Vector();
			String country1 = (String)theParameters.elementAt(0);	
			String country2 = (String)theParameters.elementAt(1);	
			
			org.apache.soap.rpc.Call call = new org.apache.soap.rpc.Call();
			 // Set the encoding style, if non-default
			call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
			call.setTargetObjectURI("urn:xmethods-CurrencyExchange");
			call.setMethodName("getRate");
			
			Vector params = new Vector();
			// Each country is sent as a SOAP-encoded java.lang.String, in the order country1 then
			// country2, matching input positions 0 and 1.
			params.addElement(new org.apache.soap.rpc.Parameter("country1",
		                                                          classForName("java.lang.String"), country1,
		                                                          "http://schemas.xmlsoap.org/soap/encoding/" ));
			params.addElement(new org.apache.soap.rpc.Parameter("country2",
		                                                          classForName("java.lang.String"), country2,
		                                                          "http://schemas.xmlsoap.org/soap/encoding/" ));
			call.setParams(params);
			// Any failure here, a SOAP fault included, is printed to standard output and thrown
			// to the caller.
			try {
				java.net.URL url = new java.net.URL("http://services.xmethods.com:9090/soap");

                  	    	// The empty second argument is the SOAPAction header value.
                  	    	org.apache.soap.rpc.Response resp = call.invoke(url, "");
				if(resp.generatedFault())
					throw new Exception(resp.getFault().getFaultString());
				
				org.apache.soap.rpc.Parameter ret = resp.getReturnValue();
				// The rate comes back as text through toString; a null return value throws
				// NullPointerException, which the generic catch below reports and rethrows.
				String value = ret.getValue().toString();
				theResult.addElement(value);
                    }  catch (org.apache.soap.SOAPException e) {
                  	    // This catch must come before the Exception catch, since Java rejects a
                  	    // subclass catch placed after its superclass.
                  	    System.out.println("SOAPException= " + e + ", " + e.getMessage());
                  	    throw e;
                    } catch (Exception exception) {
                      	System.out.println("Exception= " + exception + ", " + exception.getMessage());
                      	throw exception;
                    }
		
			return (theResult);
		}

	   /**
	    * Turns the checked ClassNotFoundException into an unchecked error so the call can sit
	    * inline in the Parameter constructor arguments.
	    */
	   static Class classForName(String name) {
      		try {
         		return Class.forName(name);
      		} catch (ClassNotFoundException ex) {
         		throw new NoClassDefFoundError(ex.getMessage());
      		}
   	}
   
}
