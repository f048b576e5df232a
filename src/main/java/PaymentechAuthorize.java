/*
 * Sends a card authorization through the payment gateway SDK, adding street and zip address-check
 * inputs to the common transaction inputs that the parent class reads. getParameters fills the
 * shared fields from the input vector. executeProcedureWithParameters turns those fields into SDK
 * objects and one AuthRequest, and the inherited sendRequest, displayResult and dealWithError
 * handle sending and output. The auth-capture procedure extends this class and reuses its fields
 * and parameter parsing.
 */
import com.paymentech.gw.sdk.request.AVS;
import com.paymentech.gw.sdk.request.BIN;
import com.paymentech.gw.sdk.request.Merchant;
import com.paymentech.gw.sdk.request.Order;
import com.paymentech.gw.sdk.request.PaymentInfo;
import com.paymentech.gw.sdk.request.Terminal;
import com.paymentech.gw.sdk.response.ResponseTransaction;
import com.paymentech.gw.sdk.wrapper.AuthRequest;

import java.sql.Connection;
import java.util.Vector;

	public class PaymentechAuthorize extends PaymentechTransaction
	{	
		protected String street;
		protected String zip;

		public String getProcedureName()
		{
			return ("PaymentechAuthorize");
		}
		
		/**
		 * 13 parameters with 7 inputs leaves 6 output positions; the 7 inputs are the five common
		 * ones followed by street and zip.
		 */
		public int getNumberOfParameters()
		{
			return (13);
		}
		
		public int getNumberOfInParameters()
		{
			return (7);
		}
	
		public String getUsageDescription()
		{
			return ("call PaymentechAuthorize(creditCardNumber, expDate, amount, orderNumber, pathToPreferenceFile, street, zip)");
		}
		
		public void defineParamDescription()
		{
			super.defineParamDescription();
			
			addParamDescription("street",
								"The user's street is an optional parameter.");
			addParamDescription("zip",
								"The user's zip code is a 5 to 9 digits string and is an optional parameter.");
		}
	
		public Vector executeProcedureWithParameters(Vector theParameters, Connection ignored) throws Exception
		{
			Vector theResult = new Vector();
			
			try
			{
				getParameters(theParameters);
				
				Merchant aMerchant = Merchant.getInstance(merchant);
				Terminal aTerminal = Terminal.getInstance("Terminal", terminalID);
				BIN bin = BIN.getInstance(bankIN);
				Order order = Order.getInstance(orderNumber, amount);
				PaymentInfo payinfo = PaymentInfo.getInstance(acct,expDate);
				// Only street and zip go to the address check; the other three fields are sent as
				// empty strings.
				AVS avs = AVS.getInstance("", street, "", "", zip); 

				AuthRequest ar = new AuthRequest(aMerchant, 
												aTerminal,
												bin,
												order,
												payinfo,
												avs,
												null,
												"This is an authorization request");
				
				ResponseTransaction transData = sendRequest(ar.getRequest());
				
				displayResult(transData, theResult);
			}
			catch(Exception e)
			{
				// Exceptions from reading the inputs, building the request or sending it are
				// handed to dealWithError with the result vector rather than rethrown here.
				dealWithError(e, theResult);
			}

			return (theResult);
		}
	
		/**
		 * Must run before the SDK objects are built, because they read the fields set here. super
		 * reads the common inputs first, then street and zip come from positions 5 and 6.
		 */
		protected void getParameters(Vector theParameters) throws Exception
		{
			super.getParameters(theParameters);
			street = (String)theParameters.elementAt(5);
		
			// The street is cut to 30 characters, so part of it may be lost.
			if(street != null && street.length() > 30)
				street = street.substring(0,30);
			zip = (String)theParameters.elementAt(6);
		}
	}
