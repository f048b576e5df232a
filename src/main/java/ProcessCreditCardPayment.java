/*
 * Charges or refunds a card through a payment gateway client that talks to a remote host. Defaults
 * set in the constructor are overridden on each call from a preference file. buildParamList then
 * flattens the fields into a name=value list, which the client submits inside a context released
 * in a finally block. getResultStatus splits the reply into a table, from which three output
 * values are taken, and subclasses change only trxType and the procedure name.
 */
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

	// This stored procedure reads a preference file with the following properties:
	//  - name of property: 'certPath', value: The path to the VeriSign's certificate files
	//  - name of property: 'hostName', value: The name or IP address of VeriSign's machine used to process the transaction
	//  - name of property: 'vendor', value: The credit card processing merchant's 'vendor' id
	//  - name of property: 'user', value: The credit card processing merchant's 'user' id
	//  - name of property: 'password', value: The credit card processing merchant's 'password'
	
	public class ProcessCreditCardPayment extends OpenBaseProcedure
	{
		/**
		 * Connection settings and inputs live in instance fields that
		 * executeProcedureWithParameters and getPreferencesFromFile set and buildParamList reads,
		 * so calls on one instance share them.
		 */
		protected String certPath;
		protected String trxType;
		protected String tender;
		protected String partner;
		protected String vendor;
		protected String user;
		protected String password;
		protected String hostName;
		protected String acct;
		protected String expDate;
		protected String amount;
		protected String street;
		protected String zip;
		protected String proxyAddress;
		protected String proxyLogon;
		protected String proxyPassword;
		protected Integer hostPort;
		protected Integer timeOut;
		protected Integer proxyPort;
		
		/**
		 * These defaults hold only until a preference file overrides them; they are not reset per
		 * call, so a value read from one file stays for a later call whose file omits it.
		 */
		public ProcessCreditCardPayment()
		{
			certPath = "certs";
			trxType = "S";
			tender = "C";
			partner = "VeriSign";
			hostName = "test-payflow.verisign.com";
			proxyAddress = "";
			proxyLogon = "";
			proxyPassword = "";
			hostPort = new Integer(443);
			timeOut = new Integer(60);
			proxyPort = new Integer(0);
			
		}
		
		public void freeMemory() throws java.sql.SQLException
		{
		}
		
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
			return ("ProcessCreditCardPayment");
		}
		
		/**
		 * 9 parameters with 6 inputs leaves 3 outputs, matching the three descriptions below that
		 * pass 3 and the three values the execute method adds.
		 */
		public int getNumberOfParameters()
		{
			return (9);
		}
		
		public int getNumberOfInParameters()
		{
			return (6);
		}
	
		public String getUsageDescription()
		{
			return ("call " + getProcedureName() + "(creditCardNumber, expDate, amount, street, zip, pathToPreferenceFile)");
		}
		
		public void defineParamDescription()
		{
			addParamDescription("creditCardNumber",
								"The credit card's number.");
			addParamDescription("expDate",
								"The card holder's 'expDate' should be like '0203' for Feb 2003.");
			addParamDescription("amount", 
								"The 'amount' should always have a scale of 2 ('15.86' for a $15.86 amount).");
			addParamDescription("street", 
								"The user's street is an optional parameter.");
			addParamDescription("zip",
								"The user's zip code is a 5 to 9 digits string and is an optional parameter.");
			addParamDescription("pathToPreferenceFile",
								"The absolute path to the preferences file containing the Verisign account info.");
			addParamDescription("status",
								"Returns the execution status of this stored procedure.",
								3);
			addParamDescription("authorization", 
								"Returns the authorization code if the information provided is correct.",
								3);
			addParamDescription("remarks",
								"Returns the full status returned by VeriSign or any error found.",
								3);
	    	}

		public boolean requiresDatabaseConnection()
		{
		    	return (false);
		}

		/**
		 * Inputs come in the order card number, expiry, amount, street, zip, preference path; a
		 * short vector or a non-String element throws inside the try and is reported as an error
		 * row.
		 */
		public Vector executeProcedureWithParameters(Vector theParameters, java.sql.Connection ignored) throws Exception
		{
			Vector result = new Vector();
			String resultStatus = null;
			com.Verisign.payment.PFProAPI pn = new com.Verisign.payment.PFProAPI();
			
			try
			{
				acct = (String)theParameters.elementAt(0);
				expDate = (String)theParameters.elementAt(1);
				amount = (String)theParameters.elementAt(2);
				street = (String)theParameters.elementAt(3);
				zip = (String)theParameters.elementAt(4);
				String preferencesFile = (String)theParameters.elementAt(5);

				// Must run before SetCertPath and CreateContext, which read the host, certificate,
				// timeout and proxy fields that this call may replace.
				getPreferencesFromFile(preferencesFile);

				pn.SetCertPath(certPath);
				pn.CreateContext(hostName, hostPort, timeOut, proxyAddress, proxyPort, proxyLogon, proxyPassword);
				Hashtable resultDict;
				try
				{
					resultStatus = pn.SubmitTransaction(buildParamList());
					
					resultDict = getResultStatus(resultStatus);
				}
				
				finally
				{
					// Released even when building, submitting or parsing throws.
					pn.DestroyContext();
				}
				
				// The outputs are, in order, RESPMSG, AUTHCODE and the raw reply; a key absent
				// from the reply gives null in that position.
				result.addElement(resultDict.get("RESPMSG"));
				result.addElement(resultDict.get("AUTHCODE"));
				result.addElement(resultStatus);
			}
			
			catch(Exception e)
			{
				// Errors are not rethrown: the same three positions get 'Error', the message and
				// an empty string.
				String errorMsg = OBStoredProcedure.getErrorFromException(e);
			
				result.addElement("Error");
				result.addElement(errorMsg);
				result.addElement("");
	
				e.printStackTrace();
			}
			
			return (result);
		}
		
		/**
		 * Example: '$1,234.567' becomes '1234.567' after the filter and '1234.57' after rounding
		 * half up. A minus sign is dropped too, so '-5' gives '5.00'. Text left empty or holding
		 * two dots makes the BigDecimal constructor throw NumberFormatException, which the execute
		 * method reports.
		 */
		protected String getFormattedAmount(String auxAmount)
		{
			int len = auxAmount.length();
			StringBuffer buff = new StringBuffer(len);
			char currentChar;
	
			// Keep only digits and dots ('.').
			for(int i = 0; i < len; i++)		
			{
				currentChar = auxAmount.charAt(i);
				if(Character.isDigit(currentChar) || currentChar == '.')
					buff.append(currentChar);
			}
	
			String amount = buff.toString();		
			BigDecimal bd = new BigDecimal(amount);
			bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
			
			return(bd.toString()); 
	    	}
		
		/**
		 * Example: 'RESULT=0&RESPMSG=Approved' gives RESULT to '0' and RESPMSG to 'Approved', and
		 * the loop stops at the first segment with no '&' after its '='. A repeated key keeps its
		 * last value, and a segment without '=' makes substring throw.
		 */
		private Hashtable getResultStatus(String status)
		{
		    int equalPos;
		    int andPos;
		    int startKey = 0;
		    String aKey;
		    String aValue;
		    boolean keepGoing = true;
		    Hashtable resultDictionary = new Hashtable();
			
		    // The status has the form "KEY1=value1&KEY2=value2&...".
		    
		    while(keepGoing)
		    {
			equalPos = status.indexOf('=', startKey);
			aKey = status.substring(startKey, equalPos);
			andPos = status.indexOf('&', equalPos);
			if(andPos != -1)
			{
			    aValue = status.substring(equalPos + 1, andPos);
			    startKey = andPos + 1;
			}
			
			else
			{
			    aValue = status.substring(equalPos + 1);
			    keepGoing = false;
			}
			
			resultDictionary.put(aKey, aValue);
		    }
		    
		    return(resultDictionary);
		}
		
		/**
		 * vendor, user and password are read every time and may become null. hostName, certPath
		 * and partner keep their current value when absent or empty. timeOut and the proxy
		 * settings replace the current value whenever present, even if empty. The Integer casts
		 * throw ClassCastException if the stored value has another type.
		 */
		private void getPreferencesFromFile(String preferencesFile) throws Exception
		{
			com.openbase.pref.OB_PreferenceManager preferences = null;
			
			try
			{
				preferences = new com.openbase.pref.OB_PreferenceManager(preferencesFile);
			}
			
			catch(Exception e)
			{
				// The caught exception is discarded, so the reported message names only the file
				// path.
				throw(new Exception("Can not open preference file '" + preferencesFile + "'"));
			}
			
			vendor = (String)preferences.get("vendor");
			user = (String)preferences.get("user");
			password = (String)preferences.get("password");
	
			Object pref = preferences.get("hostName");
			if(pref != null && !pref.equals(""))
				hostName = (String)pref;
				
			pref = preferences.get("certPath");
			if(pref != null && !pref.equals(""))
				certPath = (String)pref;
				
			pref = preferences.get("partner");
			if(pref != null && !pref.equals(""))
				partner = (String)pref;
				
			pref = preferences.get("timeOut");
			if(pref != null)
				timeOut = (Integer)pref;
				
			pref = preferences.get("proxyAddress");
			if(pref != null)
				proxyAddress = (String)pref;
				
			pref = preferences.get("proxyLogon");
			if(pref != null)
				proxyLogon = (String)pref;
				
			pref = preferences.get("proxyPassword");
			if(pref != null)
				proxyPassword = (String)pref;
				
			pref = preferences.get("proxyPort");
			if(pref != null)
				proxyPort = (Integer)pref;
				
		}
		
		/**
		 * Pairs are joined with '&', and the password goes as "PWD[length]=value". user, acct,
		 * expDate, street and zip pass through filterString, so a null user or acct throws
		 * there. street and zip are sent only when non-empty.
		 */
		private String buildParamList()
		{
			StringBuffer theParamList = new StringBuffer(256);
			
			theParamList.append("TRXTYPE=").append(trxType);                
			theParamList.append("&TENDER=").append(tender);  
			theParamList.append("&PARTNER=").append(partner);
			theParamList.append("&VENDOR=").append(vendor);
			theParamList.append("&USER=").append(filterString(user));
			// The length tag lets the password hold '&' and '='.
			theParamList.append("&PWD[").append(String.valueOf(password).length()).append("]=").append(password);
			theParamList.append("&ACCT=").append(filterString(acct));
			theParamList.append("&EXPDATE=").append(filterString(expDate));
			// Unlike the other inputs, the amount goes through getFormattedAmount rather than
			// filterString.
			theParamList.append("&AMT=").append(getFormattedAmount(amount));
	
			if(street != null && !street.equals(""))
				theParamList.append("&STREET=").append(filterString(street));

			if(zip != null && !zip.equals(""))
				theParamList.append("&ZIP=").append(filterString(zip));
			
			return(theParamList.toString());
		}
		
		/**
		 * Example: "O'Brien & Co" becomes 'OBrien  Co', keeping both spaces; '=' is not removed.
		 */
		private String filterString(String str)
		{
			int len = str.length();
			StringBuffer resultBuff = new StringBuffer(len);
			char aChar;
			
			// Drop characters that would break the parameter list.
			for(int i = 0; i < len; i++)
			{
				aChar = str.charAt(i);
				if(aChar == '&' || aChar == '"' || aChar == '\'')
					continue;
				resultBuff.append(aChar);
			}
			
			return(resultBuff.toString());
		}
	}
