/*
 * Sends a capture for an earlier transaction, identified by a reference code, through the payment
 * gateway SDK. getParameters adds refCode, read from input position 5, to the common inputs that
 * the parent class reads. executeProcedureWithParameters builds a CaptureRequest from those fields
 * and hands the response or any exception to the inherited helpers that fill the result vector.
 */
import com.paymentech.gw.sdk.request.BIN;
import com.paymentech.gw.sdk.request.Merchant;
import com.paymentech.gw.sdk.request.Order;
import com.paymentech.gw.sdk.request.PaymentInfo;
import com.paymentech.gw.sdk.request.Terminal;
import com.paymentech.gw.sdk.response.ResponseTransaction;
import com.paymentech.gw.sdk.wrapper.CaptureRequest;

import java.sql.Connection;
import java.util.Vector;

	public class PaymentechCapture extends PaymentechTransaction
	{
		protected String refCode;
		
		public String getProcedureName()
		{
			return ("PaymentechCapture");
		}

		/**
		 * 12 parameters with 6 inputs, the five common inputs plus refCode, leaves 6 output
		 * positions.
		 */
		public int getNumberOfParameters()
		{
			return (12);
		}
		
		public int getNumberOfInParameters()
		{
			return (6);
		}
		
		public String getUsageDescription()
		{
			return ("call PaymentechCapture(creditCardNumber, expDate, amount, orderNumber, pathToPreferenceFile, refCode)");
		}
		
		public void defineParamDescription()
		{
			super.defineParamDescription();
			
			addParamDescription("refCode",
								"The transaction reference code.");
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

				// No address-check object is sent; refCode is passed in the argument position
				// where the authorization request passes its address data.
				CaptureRequest ar = new CaptureRequest(aMerchant, 
												aTerminal,
												bin,
												order,
												payinfo,
												refCode,
												"This is a capture request");
				
				ResponseTransaction transData = sendRequest(ar.getRequest());
				displayResult(transData, theResult);
			}
			catch(Exception e)
			{
				dealWithError(e, theResult);
			}

			return (theResult);
		}
	
		/**
		 * refCode is stored exactly as given, with no length check or trimming.
		 */
		protected void getParameters(Vector theParameters) throws Exception
		{
			super.getParameters(theParameters);
			
			refCode = (String)theParameters.elementAt(5);
		}
	
	}
