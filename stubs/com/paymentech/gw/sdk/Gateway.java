package com.paymentech.gw.sdk;

import cards.CardGateway;
import com.paymentech.gw.sdk.request.Request;
import com.paymentech.gw.sdk.response.ResponseTransaction;

	/**
	 * Stand-in for Paymentech's gateway SDK and the gateway itself: it answers a request
	 * in-process and opens no connection.
	 */
	public class Gateway
	{
		/**
		 * Declines a bad card, expiry or amount, and a capture without a reference code; else
		 * approves. The AVS result: "Y" for a zip of 5 or 9 digits, "N" for another zip, "" for
		 * none.
		 */
		public static ResponseTransaction send(Request request)
		{
			String avsResponse = "";
			if(request.avs != null && request.avs.zip != null && !request.avs.zip.equals(""))
				avsResponse = (request.avs.zip.matches("[0-9]{5}|[0-9]{9}") ? "Y" : "N");
			
			if(!CardGateway.passesLuhn(request.paymentInfo.acct))
				return (new ResponseTransaction("14", "Invalid card number", "", "", avsResponse));
			if(!CardGateway.isValidExpiry(request.paymentInfo.expDate))
				return (new ResponseTransaction("54", "Invalid expiration date", "", "", avsResponse));
			if(!CardGateway.isPositiveAmount(request.order.amount))
				return (new ResponseTransaction("13", "Invalid amount", "", "", avsResponse));
			
			boolean capture = request.kind.equals("capture");
			if(capture && (request.refCode == null || request.refCode.equals("")))
				return (new ResponseTransaction("12", "Missing reference code", "", "", avsResponse));
			
			return (new ResponseTransaction("00", "Approved",
				(request.kind.equals("refund") ? "" : CardGateway.newCode(6)),
				(capture ? request.refCode : CardGateway.newCode(12)), avsResponse));
		}
	}
