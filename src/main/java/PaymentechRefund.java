/*
 * Sends a refund through the payment gateway SDK using only the five common inputs read by the
 * inherited getParameters. executeProcedureWithParameters builds the merchant, terminal, BIN,
 * order and card objects from the shared fields and wraps them in a RefundRequest with no address
 * or reference data. It then hands the response or any exception to the inherited helpers that
 * fill the result vector.
 */
import com.paymentech.gw.sdk.request.BIN;
import com.paymentech.gw.sdk.request.Merchant;
import com.paymentech.gw.sdk.request.Order;
import com.paymentech.gw.sdk.request.PaymentInfo;
import com.paymentech.gw.sdk.request.Terminal;
import com.paymentech.gw.sdk.response.ResponseTransaction;
import com.paymentech.gw.sdk.wrapper.RefundRequest;

import java.sql.Connection;
import java.util.Vector;

	public class PaymentechRefund extends PaymentechTransaction
	{	
		public String getProcedureName()
		{
			return ("PaymentechRefund");
		}
		
		/**
		 * 11 parameters with 5 inputs leaves 6 output positions, the same output count as the
		 * other gateway procedures.
		 */
		public int getNumberOfParameters()
		{
			return (11);
		}
		
		public int getNumberOfInParameters()
		{
			return (5);
		}
		
		public String getUsageDescription()
		{
			return ("call PaymentechRefund(creditCardNumber, expDate, amount, orderNumber, pathToPreferenceFile)");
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

				RefundRequest ar = new RefundRequest(aMerchant, 
												aTerminal,
												bin,
												order,
												payinfo,
												"This is a Credit request");
				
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
