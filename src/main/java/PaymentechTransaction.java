import com.paymentech.gw.sdk.Gateway;
import com.paymentech.gw.sdk.request.Request;
import com.paymentech.gw.sdk.response.ResponseTransaction;

import java.util.Vector;

	// The Paymentech stored procedures read a preference file with the following properties:
	//  - name of property: 'merchant', value: The merchant's id
	//  - name of property: 'terminalID', value: The merchant's terminal id
	//  - name of property: 'bankIN', value: The bank identification number
	
	/**
	 * What the Paymentech stored procedures share: the five first inputs, the preference file,
	 * sending the request and the six results.
	 */
	public abstract class PaymentechTransaction extends OpenBaseProcedure
	{
		protected String acct;
		protected String expDate;
		protected String amount;
		protected String orderNumber;
		protected String merchant;
		protected String terminalID;
		protected String bankIN;
		
		public boolean needsToBeRegistered()
		{
			return (true);
		}

		public String getProcedureType()
		{
			return ("returnsResult");
		}
		
		public boolean requiresDatabaseConnection()
		{
			return (false);
		}
		
		public void defineParamDescription()
		{
			addParamDescription("creditCardNumber",
								"The credit card's number.");
			addParamDescription("expDate",
								"The card holder's 'expDate' should be like '0203' for Feb 2003.");
			addParamDescription("amount", 
								"The 'amount' should always have a scale of 2 ('15.86' for a $15.86 amount).");
			addParamDescription("orderNumber",
								"The merchant's number for this order.");
			addParamDescription("pathToPreferenceFile",
								"The absolute path to the preferences file containing the Paymentech account info.");
			addParamDescription("status",
								"Returns the execution status of this stored procedure.",
								3);
			addParamDescription("authorization", 
								"Returns the authorization code if the information provided is correct.",
								3);
			addParamDescription("refCode",
								"Returns the transaction reference code, which PaymentechCapture takes.",
								3);
			addParamDescription("avsResponse",
								"Returns the result of the address verification.",
								3);
			addParamDescription("responseCode",
								"Returns the response code of Paymentech's gateway.",
								3);
			addParamDescription("remarks",
								"Returns the full status returned by Paymentech or any error found.",
								3);
		}
		
		/**
		 * Reads the five first inputs, then the preference file; failure to open it is rethrown
		 * with the path in the message.
		 */
		protected void getParameters(Vector theParameters) throws Exception
		{
			acct = (String)theParameters.elementAt(0);
			expDate = (String)theParameters.elementAt(1);
			amount = (String)theParameters.elementAt(2);
			orderNumber = (String)theParameters.elementAt(3);
			String preferencesFile = (String)theParameters.elementAt(4);
			com.openbase.pref.OB_PreferenceManager preferences = null;
			
			try
			{
				preferences = new com.openbase.pref.OB_PreferenceManager(preferencesFile);
			}
			
			catch(Exception e)
			{
				throw(new Exception("Can not open preference file '" + preferencesFile + "'"));
			}
			
			merchant = (String)preferences.get("merchant");
			terminalID = (String)preferences.get("terminalID");
			bankIN = (String)preferences.get("bankIN");
		}
		
		protected ResponseTransaction sendRequest(Request request) throws Exception
		{
			return (Gateway.send(request));
		}
		
		/**
		 * The six results follow the order status, authorization, refCode, avsResponse,
		 * responseCode, remarks.
		 */
		protected void displayResult(ResponseTransaction transData, Vector theResult)
		{
			theResult.addElement(transData.message);
			theResult.addElement(transData.authCode);
			theResult.addElement(transData.refCode);
			theResult.addElement(transData.avsResponse);
			theResult.addElement(transData.responseCode);
			theResult.addElement(transData.toString());
		}
		
		/**
		 * "Error" and the error message, then four empty strings, so the caller gets six
		 * elements either way.
		 */
		protected void dealWithError(Exception e, Vector theResult)
		{
			theResult.addElement("Error");
			theResult.addElement(OBStoredProcedure.getErrorFromException(e));
			for(int i = 0; i < 4; i++)
				theResult.addElement("");
			
			e.printStackTrace();
		}
	}
