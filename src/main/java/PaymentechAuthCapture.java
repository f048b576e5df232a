/*
 * Sends an authorize-and-capture request through the payment gateway SDK. It inherits from the
 * authorization procedure its 13-parameter signature, its parameter descriptions and its
 * getParameters, and changes only the name, the usage text and the request wrapper.
 * executeProcedureWithParameters reads the inputs into inherited fields, builds the SDK request
 * objects from them, sends the request, and passes the response or any exception to inherited
 * helpers that fill the result vector.
 */
import com.paymentech.gw.sdk.request.AVS;
import com.paymentech.gw.sdk.request.BIN;
import com.paymentech.gw.sdk.request.Merchant;
import com.paymentech.gw.sdk.request.Order;
import com.paymentech.gw.sdk.request.PaymentInfo;
import com.paymentech.gw.sdk.request.Terminal;
import com.paymentech.gw.sdk.response.ResponseTransaction;
import com.paymentech.gw.sdk.wrapper.AuthCaptureRequest;

import java.sql.Connection;
import java.util.Vector;

	public class PaymentechAuthCapture extends PaymentechAuthorize
	{	
		public String getProcedureName()
		{
			return ("PaymentechAuthCapture");
		}
		
		public String getUsageDescription()
		{
			return ("call PaymentechAuthCapture(creditCardNumber, expDate, amount, orderNumber, pathToPreferenceFile, street, zip)");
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
				AVS avs = AVS.getInstance("", street, "", "", zip); 

				// Takes the same arguments as the plain authorization request; only the wrapper
				// type and its description text differ.
				AuthCaptureRequest ar = new AuthCaptureRequest(aMerchant, 
															aTerminal,
															bin,
															order,
															payinfo,
															avs,
															null,
															"This is an authorization capture request");
				
				ResponseTransaction transData = sendRequest(ar.getRequest());
			
				displayResult(transData, theResult);
			}
			catch(Exception e)
			{
				dealWithError(e, theResult);
			}
			
			return (theResult);
		}
	}
